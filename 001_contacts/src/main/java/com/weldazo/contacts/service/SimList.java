package com.weldazo.contacts.service;

import com.weldazo.contacts.bo.Contact;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Keeps the contacts held on the SIM, together with a table of which SIM storage locations are in
 * use, so that a free location can be chosen for a new entry.
 */
public class SimList extends ContactList
{
	
   /**
    * This is the list itself; getList hands it out directly, so changes made by callers show up
    * here.
    */
   ArrayList 			 contacts = null;
   private static SimList	instance = null;
   
   /**
    * Entry i is true when location i is occupied. The length is the maximum index plus one, so
    * locations 1 to max map straight onto their slots. The table is static and shared.
    */
   private static boolean[] bStorageLocation;
   private static boolean   flag = false;

   protected SimList()
   {
       super();
       //singleton
      contacts = new ArrayList();
   }

   /**
    * Returns an instance of the <code>SimList</code> class.
    *
    * @return  the instance of the <code>SimList</code> class.
    */
   public static SimList getInstance()
   {
      if (instance == null)
      {
         instance = new SimList();
      }
      return instance;
   }

	/**
	 *@param	String
	 *@return	void
	 *Creates the storage location table for the given
	 *maximum index, with every location marked as free
	 */
	public void setStorageLocations(String strMaxIndex)
	{
		int nMaxIndex = Integer.parseInt(strMaxIndex);
		// For example, "250" gives 251 entries: slot 0 is not a storage location, and locations 1
		// to 250 all start free.
		bStorageLocation = new boolean[nMaxIndex + 1];
		Arrays.fill(bStorageLocation, false);
	}

	/**
	 *@return	int
	 *Marks the Occupied locations on the SIM
	 *and returns the First free entry location.
	 */
	public int getFreeLocation()
	{
		// Returns 0 when every location from 1 to max is occupied.
		int j=0;
		int i;

		if(bStorageLocation.length != 0)
		{
			for( i=1;i<bStorageLocation.length;i++)
			{
				if(!bStorageLocation[i])
				{
					j=i;
					break;
				}
			}
		}
		else
		{
			// An empty table is replaced with one slot, and flag is set so that each later
			// addContact grows the table by one.
			i=0;
			bStorageLocation = new boolean[i+1] ;
			flag = true;
		}
		// i is 0 only after the empty-table branch, because the loop otherwise starts at 1. In
		// that case slot 0 is marked and location 1 is returned.
		if (i == 0)
		{
			bStorageLocation[i] = true;
			i++;
			j = i;
		}

		return j;
	}

	/**
	 *@return	int
	 *Returns the first free location after the given one,
	 *or the table length if no later location is free
	 */
	public int getNextFreeLocation(int currentFreeLocation)
	{
		int j=0;
		if(bStorageLocation.length != 0)
		{
			// For example, with 251 slots and every later location taken, this returns 251.
			for( j=(currentFreeLocation+1);j<bStorageLocation.length && bStorageLocation[j];j++)
				;
		}

		return j;
	}

	public void addContact(Contact contact)
	{
		// Contacts without an index are ignored and are not added to the list.
		if (contact.getIndex().equals(""))
			return;

		contacts.add(contact);

		if (flag)
		{
			boolean[] temp = new boolean[bStorageLocation.length];
			System.arraycopy(bStorageLocation,0,temp,0,bStorageLocation.length);

			int newLength = bStorageLocation.length + 1;
			bStorageLocation = new boolean[newLength];
			System.arraycopy(temp,0,bStorageLocation,0,temp.length);
		}

		// An index beyond the table is kept in the list but is not marked.
		if(bStorageLocation.length > Integer.parseInt(contact.getIndex()))
			bStorageLocation[Integer.parseInt(contact.getIndex())] = true;

		sort();
	}

	public void updateContact(Contact oldContact, Contact newContact)
	{
		int index = contacts.indexOf(oldContact);

		contacts.remove(index);
		// The old location is freed before the new one is marked, so an update that keeps the same
		// index leaves it occupied.
		bStorageLocation[Integer.parseInt(oldContact.getIndex())] = false;
		contacts.add(newContact);
		bStorageLocation[Integer.parseInt(newContact.getIndex())] = true;

		sort();
	}

	public void deleteContact(Contact data)
	{
		int index = contacts.indexOf(data);
		if (index != -1)
		{
			contacts.remove(index);
			if( Integer.parseInt(data.getIndex()) < bStorageLocation.length)
			{
				bStorageLocation[Integer.parseInt(data.getIndex())] = false;
			}

			sort();
		}
	}

	public void deleteContact(ArrayList selected)
	{
		for (int i = 0; i < selected.size(); i++)
		{
			Contact data = (Contact)selected.get(i);
			int index = contacts.indexOf(selected.get(i));
			contacts.remove(index);

			if( Integer.parseInt(data.getIndex()) < bStorageLocation.length)
			{
				bStorageLocation[Integer.parseInt(((Contact)selected.get(i)).getIndex())] = false;
			}

		}

		sort();
	}

	public boolean isPresent(String index)
	{
		boolean ret = false;

		for (int i = 0; i < contacts.size(); i++)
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

	public Contact getContact(String index)
	{
		Contact entry = null;

		for (int i = 0; i < contacts.size(); i++)
		{
			entry = (Contact)contacts.get(i);
			if (entry.getIndex().equals(index))
			{
				break;
			}
			entry = null;
		}

		return entry;
	}

	public int getCount()
	{
		return contacts.size();
	}

    	/**
    	 * Every change re-sorts, so the list always stays in ContactListHelper order.
    	 */
    	private void sort()
    	{
        	Collections.sort(contacts, new ContactListHelper().getComparator());
    	}

	public List getList()
	{
		return contacts;
	}


	/**
	 *@param	String
	 *@return String
	 *Returns the contacts number from sim list
	 *for the corresponding name
	 */
	public String getNumber(String strName)
	{
		String strRet = "";

		// The whole list is scanned, so the last case-insensitive name match wins. Returns "" when
		// no name matches.
		for (int i=0; i < contacts.size(); i++)
		{
			Contact contactEntry = (Contact)contacts.get(i);
			if (contactEntry.getName().equalsIgnoreCase(strName))
				strRet = contactEntry.getPhone1();
		}

		return strRet;
	}

	/**
	 *@param	None
	 *@return void
	 *Clears the existing sim list
	 *This method is invoked during
	 *refresh of the contacts on the simlist
	 */
	public void clearList()
	{
		if(contacts != null)
			contacts.clear();
		Arrays.fill(bStorageLocation, false);
	}

	/**
	 *@param	None
	 *@return int
	 *Returns the maximum storage location of sim
	 */
	public int getMaxStorageIndex()
	{
		// For example, a table of 251 slots gives 250.
		return (bStorageLocation.length-1);
	}
}
