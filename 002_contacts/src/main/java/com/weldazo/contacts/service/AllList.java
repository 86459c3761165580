package com.weldazo.contacts.service;

import com.weldazo.contacts.bo.Contact;
import com.weldazo.contacts.ui.screen.NewContactsUI;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class AllList extends ContactList
{
   ArrayList<Contact> contacts = null;

   private static AllList instance = null;
   /**
    * Marks which storage indices hold a contact. getFreeLocation never hands out slot 0, so usable
    * indices start at 1.
    */
   private static boolean bStorageLocation[];
   
   /** Flag used to check if the ALL_NOT_AVAILABLE contact is present in the ALL tab */
   public static boolean isALLNotAvailable = true;
   
   private static boolean isAsc = true;
  
   private static boolean flag = false;

   protected AllList()
   {
      contacts = new ArrayList<Contact>();
      // Default capacity until setStorageLocations resizes it: indices 1 to 99 are usable.
      bStorageLocation = new boolean[100];
      Arrays.fill(bStorageLocation, false);
   }

   public static AllList getInstance()
   {
      if (instance == null)
      {
         instance = new AllList();
      }

      return instance;
   }

   public void setStorageLocations(String strMaxIndex)
   {
      int nMaxIndex = Integer.parseInt(strMaxIndex);

      // Sized as max index plus one so the max index itself fits; "50" gives 51 slots, 1 to 50
      // usable. A non-numeric string throws NumberFormatException.
      bStorageLocation = new boolean[nMaxIndex + 1];
      Arrays.fill(bStorageLocation, false);
   }

   /**
    * Returns the lowest free index from 1, or the array length when every slot is taken. An empty
    * array is replaced by one slot, flag is set so later adds grow the array, and 1 is returned.
    */
   public int getFreeLocation()
   {
      int i = 0;

      if (bStorageLocation.length != 0)
      {
         for (i = 1; i < bStorageLocation.length; i++)
         {
            if (bStorageLocation[i] == false)
            {
               break;
            }
         }
      }
      else
      {
         bStorageLocation = new boolean[i + 1];
         flag = true;
      }

      if (i == 0)
      {
         bStorageLocation[i] = true;
         i++;
      }

      return i;
   }

   // As the currentFreeLocation will be a directly usable index value, 
   // always return a index value which we can directly use in pushing to bStorageLocation array.
   public int getNextFreeLocation(int currentFreeLocation)
   {
      // Returns the first free index after currentFreeLocation, the array length if none is free,
      // or 0 when the array is empty.
      int j = 0;

      if (bStorageLocation.length != 0)
      {
         for (j = currentFreeLocation + 1; j < bStorageLocation.length; j++)
         {
            if (bStorageLocation[j] == false)
            {
               break;
            }
         }
      }

      return j;
   }

   @Override
   public void addContact(Contact contact)
   {
      // removing the not available entry from the All list when a real entry is added
      // By checking the ContactManager class for the name or number as "Not Available"
      if (!contact.getIndex().equals(""))
      {
         // A lone "Not Available" placeholder is dropped before a real entry goes in.
         List alllist = getInstance().contacts;
         if (alllist.size() == 1)
         {
            Contact contact1 = (Contact) alllist.get(0);
            if (contact1.getName().equalsIgnoreCase(ContactManager.strNotAvailable) || contact1.getNumber().equalsIgnoreCase(ContactManager.strNotAvailable))
            {
               clearList();
            }
         }
      }
      // After updating the UT list the new entry will have nil index. By checking this the entry is updated in the ALL list
      if (contact.getIndex().equals(""))
      {
         List utlist = UTList.getInstance().contacts;
         if (utlist.size() == 1)
         {
            Contact contact1 = (Contact) utlist.get(0);
            if (contact1.getName().equalsIgnoreCase(ContactManager.strNotAvailable) || contact1.getNumber().equalsIgnoreCase(ContactManager.strNotAvailable))
            {
               clearList();
               System.out.println("FROM :::::::: ALL LIST ");

               contacts.add(contact1);
            }

         }
      }
      else
      {

         contacts.add(contact);

         // Once getFreeLocation has met an empty array, each add lengthens the array by one so the
         // next free index stays in range.
         if (flag)
         {
            boolean temp[] = new boolean[bStorageLocation.length];
            System.arraycopy(bStorageLocation, 0, temp, 0, bStorageLocation.length);
            int newLength = bStorageLocation.length + 1;
            bStorageLocation = new boolean[newLength];
            System.arraycopy(temp, 0, bStorageLocation, 0, temp.length);

         }

         // Indices at or beyond the array length stay in the list but are not marked as occupied.
         if (bStorageLocation.length > Integer.parseInt(contact.getIndex()))
         {
            bStorageLocation[Integer.parseInt(contact.getIndex())] = true;
         }

         // Flipped here and flipped back in ordersort, so isAsc ends unchanged and the sort runs
         // with its opposite: ascending by name while isAsc is true.
         isAsc = !isAsc;
         ordersort();

      }

   }

   @Override
   public void updateContact(Contact oldContact, Contact newContact)
   {
      // oldContact must be in the list; otherwise indexOf gives -1 and remove throws.
      int index = contacts.indexOf(oldContact);
      contacts.remove(index);
      if (bStorageLocation.length > Integer.parseInt(oldContact.getIndex()))
         bStorageLocation[Integer.parseInt(oldContact.getIndex())] = false;
      contacts.add(index, newContact);
      if (bStorageLocation.length > Integer.parseInt(newContact.getIndex()))
         bStorageLocation[Integer.parseInt(newContact.getIndex())] = true;

      // isAsc = true/ sort in ascending order
      // isAsc = false/ sort in descending order
      isAsc = !isAsc;
      ordersort();
   }

   @Override
   public void deleteContact(Contact data)
   {
      // Remove the contact data from the list
      // save the index of the deleted data
      int index = contacts.indexOf(data);
      if (index != -1)
      {
         contacts.remove(index);
         if (Integer.parseInt(data.getIndex()) < bStorageLocation.length)
         {
            bStorageLocation[Integer.parseInt(data.getIndex())] = false;
         }

         isAsc = !isAsc;
         ordersort();

      }
      // The list is not left empty: a placeholder takes the last contact's place and the tab is
      // refreshed.
      if (contacts.isEmpty())
      {
         contacts.add(new Contact("", ContactManager.strNotAvailable, "", ContactManager.strNotAvailable, ""));
         isALLNotAvailable = false;
         NewContactsUI.getContactUI().updateSelectedTabData();
         return;
      }

   }

   /**
    * This method will accept a list of contacts to be deleted
    *     
    * @param selected list of contacts to delete
    */
   @Override
   public void deleteContact(ArrayList selected)
   {
      // Remove the contact data from the list
      for (int i = 0; i < selected.size(); i++)
      {
         Contact data = (Contact) selected.get(i);
         int index = contacts.indexOf(selected.get(i));

         if (index != -1)
         {
            contacts.remove(index);
         }
         // The slot is freed even when the contact was not in the list. Unlike the single delete,
         // an emptied list gets no placeholder, and sorting happens once after the loop.
         if (Integer.parseInt(data.getIndex()) < bStorageLocation.length)
         {
            bStorageLocation[Integer.parseInt(((Contact) selected.get(i)).getIndex())] = false;
         }
      }
      isAsc = !isAsc;
      ordersort();

   }

   @Override
   public boolean isPresent(String index)
   {
      boolean ret = false;
      Contact entry;
      for (int i = 0; i < contacts.size(); i++)
      {
         entry = contacts.get(i);
         if (entry.getIndex().equals(index))
         {
            ret = true;
            break;
         }
      }
      return ret;
   }

   @Override
   public Contact getContact(String index)
   {
      Contact entry = null;
      for (int i = 0; i < contacts.size(); i++)
      {
         entry = contacts.get(i);
         if (entry.getIndex().equals(index))
         {
            return entry;
         }
      }
      return null;
   }

   @Override
   public int getCount()
   {
      return contacts.size();
   }

   private void sort()
   {
      Collections.sort(contacts, new ContactListHelper().getComparator());
   }

   @Override
   public java.util.List<Contact> getList()
   {
      // The live list is returned; changes made through it bypass the slot tracking.
      return contacts;
   }

   @Override
   public String getNumber(String strName)
   {
      // When several names match, the last one's phone1 wins; "" if none match.
      String strRet = "";

      for (int i = 0; i < contacts.size(); i++)
      {
         Contact contactEntry = contacts.get(i);
         if (contactEntry.getName().equalsIgnoreCase(strName))
         {
            strRet = contactEntry.getPhone1();
         }
      }

      return strRet;
   }

   public void clearList()
   {
      if (contacts != null)
      {
         contacts.clear();
      }

      // All slots are freed but the array keeps its size.
      Arrays.fill(bStorageLocation, false);
   }

   public int getMaxStorageIndex()
   {
      // One more than the highest usable index.
      return bStorageLocation.length;
   }

   /**This method is to sort all list entries by order - asc/desc /alpha
    *  
    */

   public void ordersort()
   {
      // Each direct call reverses the direction of the next one, since isAsc flips after sorting.
      Collections.sort(this.contacts, new ContactListOrderHelper(isAsc).getComparator());
      isAsc = !isAsc;
   }

   public void indexsort()
   {
      Collections.sort(this.contacts, new ContactListOrderHelper(isAsc).getIndexComparator());
      isAsc = !isAsc;
   }
}
