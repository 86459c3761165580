package com.weldazo.contacts.service;

import com.weldazo.contacts.bo.Contact;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 *  This class contains the logic to manage the
 *  in memory ArrayList of the address book contacts.
 *
 **/

public class UTList extends ContactList
{
    ArrayList contacts = null;
    private static UTList instance = null;
    /**
     * Element i is true when phone book location i is taken. Locations run from 1 to length-1. The
     * array is static, so every instance shares it.
     */
    private static boolean[] bStorageLocation = null;
    private static boolean flag = false ;
    /**
     * Constructor of UTList. Creates a new instance
     * of the ArrayList.
     */
    protected UTList()
    {
		contacts = new ArrayList();
    }
    
    
    /**
     * This method returns the single instance of
     * UTList.
     * @return
     */
    public static UTList getInstance()
    {
        if(instance == null)
            instance = new UTList();

        return instance;
    }


     /**
      * strMaxIndex must parse as an int. Size is max+1 so a location number is its own array
      * position, e.g. "250" gives positions 1..250. All locations start free.
      */
     public void setStorageLocations(String strMaxIndex)
     {
        int nMaxIndex = Integer.parseInt(strMaxIndex);
        bStorageLocation = new boolean[nMaxIndex + 1];
        Arrays.fill(bStorageLocation, false);
     }

     /**
      * Returns the lowest free location from 1 up, or 0 when all are taken. setStorageLocations
      * must have run first.
      */
     public int getFreeLocation()
     {
         int j= 0;
         int i=0;
        
        if(bStorageLocation.length != 0)
        {

            for( i = 1; i < bStorageLocation.length; i++)
            {
                if(bStorageLocation[i] == false)
                {
                    j = i;                  
                    break;
                }
            }
        }
        else
        {
        	// With no configured maximum, this starts a growable table: slot 0 is marked taken, 1
        	// is returned, and flag makes addContact grow the table by one per add.
        	i = 0;
			bStorageLocation = new boolean[i+1];
			flag = true;
        }
        if(i == 0)
        {
        	bStorageLocation[i] = true;
			
			i++;
			j = i;
        }
        return j;
     }
     
     /**
      * Returns the first free location after currentFreeLocation. It returns length when none is
      * free (e.g. length 6 with 4 and 5 taken, from 3, gives 6), and 0 when the table is empty.
      */
     public int getNextFreeLocation(int currentFreeLocation)
     {
         int j= 0;
       
        if(bStorageLocation.length != 0)
        {
        	
            for( j = currentFreeLocation + 1; j < bStorageLocation.length; j++)
            {
                if(bStorageLocation[j] == false)
                    break;               
            }
            
        }
        return j;
     }

    /**
     * This method adds a new contact in the ArrayList
     * and also does sorting.
     * @param contact
     */

	public void addContact(Contact contact)
	{
		contacts.add(contact);
		if(flag)
		{
			boolean [] temp = new boolean[bStorageLocation.length];
			System.arraycopy(bStorageLocation, 0, temp, 0, bStorageLocation.length);
			int newLength = bStorageLocation.length + 1;
			bStorageLocation = new boolean[newLength];
			System.arraycopy(temp, 0, bStorageLocation, 0, temp.length);
		}
		// Contacts whose index lies beyond the table are still listed but not marked. The index
		// must parse as an int.
		if(bStorageLocation.length > Integer.parseInt(contact.getIndex()))
			bStorageLocation[Integer.parseInt(contact.getIndex())] = true;
		sort();
	}

    /**
     * This method updates a particular contact in the ArrayList
     * and also does sorting.
     * @param oldContact
     * @param newContact
     */
    public void updateContact(Contact oldContact,Contact newContact)
    {
    	// oldContact must be in the list and both indexes inside the table, since neither is
    	// checked here.
    	int index = contacts.indexOf(oldContact);
    	contacts.remove(index);
        bStorageLocation[Integer.parseInt(oldContact.getIndex())] = false;
        
        contacts.add(newContact);
        bStorageLocation[Integer.parseInt(newContact.getIndex())] = true;
        sort();
    }

    /**
     * This method deletes the specified selected contact
     * from the ArrayList.
     * @param data
     */
    public void deleteContact(Contact data)
    {
        // Contacts not in the list are ignored, and indexes outside the table only leave the list.
        int index = contacts.indexOf(data);

        if (index != -1)
        {
            contacts.remove(index);

			if(Integer.parseInt(data.getIndex()) < bStorageLocation.length)
			{
				bStorageLocation[Integer.parseInt(data.getIndex())] = false;
			}

			sort();
        }
    }

    /**
     * This method deletes the specified group of contacts
     * from the ArrayList.
     * @param selected
     */
    public void deleteContact(ArrayList selected)
    {
        // Every selected contact must be in the list, or remove(-1) throws.
        for (int i=0; i<selected.size(); i++)
        {
        	Contact data = (Contact)selected.get(i);
            int index = contacts.indexOf(selected.get(i));
            contacts.remove(index);

            if(Integer.parseInt(data.getIndex()) < bStorageLocation.length)
				bStorageLocation[Integer.parseInt(((Contact)selected.get(i)).getIndex())] = false;
        }

        sort();
    }


    /**
     * This method checks if a particular
     * contact is present in the list.
     * @param index
     * @return
     */
    public boolean isPresent(String index)
    {
        boolean ret = false;

        for (int i=0; i<contacts.size(); i++)
        {
            Contact entry = (Contact)contacts.get(i);

            if (entry.getIndex().equals(index))
            {
                ret = true;
                break;
            }
        }

        return ret;
    }

    /**
     * This method returns the specified
     * element, specified by its index in the ArrayList.
     * @param index
     * @return
     */
    public Contact getContact(String index)
    {
        Contact entry = null;

        for (int i=0; i<contacts.size(); i++)
        {
            entry = (Contact)contacts.get(i);

            // Matches the index string exactly, so "05" and "5" differ.
            if (entry.getIndex().equals(index))
                break;
            entry = null;
        }

        return entry;
    }

    /**
     * This method returns the number of contacts
     * present in the ArrayList.
     */
    public int getCount()
    {
        return contacts.size();
    }

    /**
     * This method sorts the contacts in the
     * ArrayList.
     *
     */
    private void sort()
    {
        Collections.sort(contacts, new ContactListHelper().getComparator());
    }

    /**
     * This method returns the Arraylist of
     * present the contacts.
     * @return
     */
    public List getList()
    {     
        // Returns the live list itself, so changes by the caller reach this store.
        return contacts;
    }

    /**
     * This method returns the number (String) for a particular
     * name, passed as a parameter.
     * @param strName
     * @return
     */
    public String getNumber(String strName)
    {
        String strRet = "";

        for (int i=0; i<contacts.size(); i++)
        {
            Contact contactEntry = (Contact)contacts.get(i);

            // Case-insensitive, and the last match wins. The result is "" when no name matches.
            if (contactEntry.getName().equalsIgnoreCase(strName))
                strRet = contactEntry.getPhone1();
        }

        return strRet;
    }
    
	public void clearList()
	{
		if(contacts != null)
			contacts.clear();

		// The table keeps its size and only its marks are cleared.
		Arrays.fill(bStorageLocation, false);
	}
	
	public int getMaxStorageIndex()
	{
		// Highest usable location, e.g. length 251 gives 250, and an empty table gives -1.
		return (bStorageLocation.length -1);
	}
	
}
