/*
 * Keeps the contacts read from SIM storage together with a table of which numbered storage slots
 * are taken. A single shared instance is reached through getInstance. Adds, updates and deletes
 * keep the contact list and the slot table in step, then re-sort. When the last contact is
 * deleted, a placeholder entry marked not available takes its place; the next add at index "1"
 * clears that placeholder. The slot table and the sort direction are static, so every instance and
 * caller shares them.
 */
package com.weldazo.contacts.service;

import com.weldazo.contacts.bo.Contact;
import com.weldazo.contacts.ui.screen.NewContactsUI;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class SimList extends ContactList{
	ArrayList<Contact> contacts = null;
	private static SimList instance= null;
	/**
	 * bStorageLocation[n] is true while a contact stored at index n is held. Slot 0 is not handed
	 * out while the table is non-empty.
	 */
	private static boolean[] bStorageLocation;
	public static boolean isSIMNotAvailable = true;
	private static boolean isAsc = true;
	/**
	 * Set when getFreeLocation finds an empty table. From then on, every real add grows the table
	 * by one slot.
	 */
	private static boolean flag = false;
	
	protected SimList(){
		this.contacts = new ArrayList<Contact>();
		bStorageLocation = new boolean[100];
		Arrays.fill(bStorageLocation, false);
	}

	public static SimList getInstance(){
		if(instance == null){
			instance = new SimList();
		}
		return instance;
	}
	
	/**
	 * A maximum index of "10" gives 11 slots, 0 to 10, all free.
	 */
	public void setStorageLocations(final String strMaxIndex)
	{
		final int nMaxIndex = Integer.parseInt(strMaxIndex);
		bStorageLocation = new boolean[nMaxIndex + 1];
		Arrays.fill(bStorageLocation, false);
	}

	/**
	 * Returns the lowest free slot from 1 upward, or the table length when slots 1 and up are all
	 * taken. For example, with length 5 and slots 1-4 set, it returns 5. An empty table is
	 * replaced by one slot, slot 0 is marked, and 1 is returned.
	 */
	public int getFreeLocation()
	{
		int i = 0;
		System.out.println("SimList.getFreeLocation()"+bStorageLocation.length);
		if(bStorageLocation.length!=0){
			for(i=1;i<bStorageLocation.length;i++)
			{
				if(bStorageLocation[i] == false)
				{
					break;
				}
			}
		}else{
			i=0;
			bStorageLocation = new boolean[i+1];
			flag = true;
		}
		if(i==0){
			bStorageLocation[i] = true;
			i = i+1;
		}
		return i;
	}
	/**
	 * Scans from the slot after currentFreeLocation. Returns the table length if none is free, or
	 * 0 for an empty table.
	 */
	public int getNextFreeLocation(final int currentFreeLocation)
	{
		int j = 0;
		if(bStorageLocation.length!=0){
			for(j=currentFreeLocation+1;j<bStorageLocation.length;j++)
			{
				if(bStorageLocation[j] == false)
				{
					break;
				}
			}
		}
		return j;
	}
	
	/**
	 * Placeholder numbers are added to the list but take no slot and cause no re-sort.
	 */
	@Override
	public void addContact(final Contact contact){
		if(contact.getIndex().equalsIgnoreCase("1")){
			List simlist = SimList.getInstance().contacts;
			if(simlist.size() == 1){
				final Contact contact1 = (Contact) simlist.get(0);
				if(contact1.getName().equalsIgnoreCase(ContactManager.strNotAvailable) || contact1.getNumber().equalsIgnoreCase(ContactManager.strNotAvailable)){
					SimList.getInstance().clearList();
				}
			}
		}
		this.contacts.add(contact);	
		if(!contact.getNumber().equalsIgnoreCase(ContactManager.strNotAvailable))
		{
			// storage was created empty: grow it by one slot
			if(flag){
				// For example, after getFreeLocation returns 1 on an empty table the length is 1,
				// and growing it to 2 lets slot 1 be marked.
				final boolean[] temp = new boolean[bStorageLocation.length];
				System.arraycopy(bStorageLocation, 0, temp, 0, bStorageLocation.length);
				final int newLength = (bStorageLocation.length+1);
				bStorageLocation = new boolean[newLength];
				System.arraycopy(temp, 0, bStorageLocation, 0, temp.length);
			}			
			// An index at or beyond the table length is added without being recorded in the table.
			if(bStorageLocation.length >Integer.parseInt(contact.getIndex())){
				bStorageLocation[Integer.parseInt(contact.getIndex())] = true;
			}
			// ordersort flips isAsc again after sorting, so this pre-flip leaves the stored
			// direction unchanged once the call returns.
			isAsc = !isAsc;
			ordersort();
		}
	}
	
	/**
	 * Keeps the new contact at the old one's position before re-sorting. oldContact must be in the
	 * list, or remove(-1) throws.
	 */
	@Override
	public void updateContact(final Contact oldContact, final Contact newContact) {
		System.out.println("SimList.updateContact() old contact..................."+oldContact);
		final int index = this.contacts.indexOf(oldContact);
		System.out.println("SimList.updateContact()aaaaaaaaaazorvin"+index);
		this.contacts.remove(index);
		bStorageLocation[Integer.parseInt(oldContact.getIndex())] = false;
		this.contacts.add(index, newContact);
		bStorageLocation[Integer.parseInt(newContact.getIndex())] = true;
		isAsc = !isAsc;
		ordersort();
	}

	@Override
	public void deleteContact(final Contact data) {
		final int index = this.contacts.indexOf(data);
		if(index != -1)
		{
			this.contacts.remove(index);
			// An index equal to the table length, which getFreeLocation returns when full, has no
			// slot to clear.
			if(Integer.parseInt(data.getIndex())!= bStorageLocation.length){
				bStorageLocation[Integer.parseInt(data.getIndex())] = false;
			}
			isAsc = !isAsc;
			ordersort();
		}
		// The check also runs when data was not found, so an empty list always receives the
		// placeholder.
		if (this.contacts.isEmpty()){
			this.contacts.add(new Contact("",ContactManager.strNotAvailable,"",ContactManager.strNotAvailable,""));
			isSIMNotAvailable = false;
			NewContactsUI.getContactUI().updateSelectedTabData();
			return;
		}
	}
	
	/**
	 * Frees each contact's slot whether or not it was found in the list, and sorts once at the
	 * end.
	 */
	@Override
	public void deleteContact(final ArrayList selected) {
		for(int i=0; i<selected.size();i++)
		{
			final Contact data = (Contact)selected.get(i);
			final int index = this.contacts.indexOf(selected.get(i));
			if(index !=-1)
			{
				this.contacts.remove(index);
			}
			if(Integer.parseInt(data.getIndex())!= bStorageLocation.length){
				bStorageLocation[Integer.parseInt(((Contact)selected.get(i)).getIndex())] = false;
			}
		}
		isAsc = !isAsc;
		ordersort();
	}
	
	@Override
	public boolean isPresent(final String index) {
		boolean ret = false;

		for (int i = 0; i < this.contacts.size(); i++) {
			final Contact entry = this.contacts.get(i); 
			if (entry.getIndex().equals(index)) {
				ret = true;
				break;				
			}
		}

		return ret;
	}

	/**
	 * Returns the first contact whose index matches, or null when the list is empty.
	 */
	@Override
	public Contact getContact(final String index) {
		Contact entry = null;

		for (int i = 0; i < this.contacts.size(); i++) {
			entry = this.contacts.get(i); 
			if (entry.getIndex().equals(index)) {
				break;				
			}
		}

		return entry;
	}

	@Override
	public int getCount() {
		return this.contacts.size();
	}

	private void sort() {
		Collections.sort(this.contacts, new ContactListHelper().getComparator());
	}

	@Override
	public List<Contact> getList() {
		return this.contacts;
	}

	/**
	 * Matches names case-insensitively. The last match's phone1 wins, and "" is returned when none
	 * match.
	 */
	@Override
	public String getNumber(final String strName) {
		String strRet = "";

		for (int i=0; i < this.contacts.size(); i++)
		{
			final Contact contactEntry = this.contacts.get(i);
			if (contactEntry.getName().equalsIgnoreCase(strName))
			{
				strRet = contactEntry.getPhone1();
			}
		}
		return strRet;
	}

	/**
	 * Frees every slot but keeps the table length.
	 */
	public void clearList()
	{
		if (this.contacts!=null)
			this.contacts.clear();
		Arrays.fill(bStorageLocation, false);
	}
	
    /**
     * With 11 slots, from setStorageLocations("10"), this gives 10.
     */
    public int getMaxStorageIndex()
    {
        return bStorageLocation.length - 1;
    }
    
    /**
     * Sorts in the current direction, then reverses it, so successive direct calls alternate
     * between ascending and descending.
     */
    public void ordersort() {
		Collections.sort(this.contacts, new ContactListOrderHelper(isAsc).getComparator());
		isAsc= !isAsc;
	}
    public void indexsort() {
		Collections.sort(this.contacts, new ContactListOrderHelper(isAsc).getIndexComparator());
		isAsc= !isAsc;
	}


}
