/*
 * Keeps one shared, name-sorted contact list plus a slot table, bStorageLocation, whose entry n is
 * true while a listed contact has index n. Add, update and delete keep both in step and resort the
 * list, while getFreeLocation and getNextFreeLocation read the table to suggest new indexes. An
 * empty list holds one placeholder contact whose name and number are
 * ContactManager.strNotAvailable, which later adds remove again.
 */
package com.weldazo.contacts.service;

import com.weldazo.contacts.bo.Contact;
import com.weldazo.contacts.ui.screen.NewContactsUI;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class AllList extends ContactList {
	
	ArrayList<Contact> contacts = null;
	private static AllList instance = null;
	/**
	 * Static, but the constructor replaces it with 100 slots; setStorageLocations resizes it and
	 * drops every mark.
	 */
	private static boolean[] bStorageLocation;
	public static boolean isALLNotAvailable = true;
	private static boolean isAsc = true;
	/**
	 * Set once getFreeLocation meets an empty table; afterwards each add with an index grows the
	 * table by one slot.
	 */
	private static boolean flag = false;
	protected AllList () 
	{
		contacts = new ArrayList<Contact>();	
		bStorageLocation = new boolean[100]; 
		Arrays.fill(bStorageLocation, false);
	}
	
	public static AllList getInstance () {
		if (instance == null) {
			instance = new AllList ();
		}
		return instance;
	}
	
	public void setStorageLocations (String strMaxIndex) {
		int nMaxIndex = Integer.parseInt(strMaxIndex);
		bStorageLocation = new boolean[nMaxIndex];
		Arrays.fill(bStorageLocation, false);
	}
	
	/**
	 * Slot 0 is never offered: the scan starts at 1 and returns the length when all slots are
	 * taken, e.g. length 3 with slots 1 and 2 set gives 3. An empty table gets one marked slot and
	 * yields 1.
	 */
	public int  getFreeLocation () {
		int i = 0;
		if(bStorageLocation.length != 0){
		i = 1;
		while (i < bStorageLocation.length && bStorageLocation[i]) {
			i++;
		}
		}
		else{
			// No locations known yet: create one slot and let the array grow on add
			bStorageLocation = new boolean[i + 1];
			flag = true;
		}
		if(i==0){
			bStorageLocation[i] = true;
			i = i +1;
		}
		return i;
	}
	
	/**
	 * Returns 0 for an empty table.
	 */
	public int  getNextFreeLocation (int currentFreeLocation) {
		int i = 0;
		if(bStorageLocation.length != 0){
			i = currentFreeLocation+1;
			while (i < bStorageLocation.length && bStorageLocation[i]) {
				i++;
			}
		}
		return i;
	}
	
	public void addContact(Contact aContact) {
		// A first real entry with index "1" replaces a lone placeholder; clearList also wipes the
		// slot marks.
		if(aContact.getIndex().equalsIgnoreCase("1")){
			List alllist = this.getInstance().contacts; 
			if(alllist.size() == 1){
				Contact contact = (Contact) alllist.get(0);
				if(contact.getName().equalsIgnoreCase(ContactManager.strNotAvailable) || contact.getNumber().equalsIgnoreCase(ContactManager.strNotAvailable) ){
					clearList();
				}
			}
		}
		// An empty index adds nothing of its own: it only copies a lone placeholder from UTList
		// in, after clearing this list.
		if(aContact.getIndex().equals("")){
			List utlist = UTList.getInstance().contacts;
			if(utlist.size() == 1){
				Contact contact = (Contact) utlist.get(0);
				if(contact.getName().equalsIgnoreCase(ContactManager.strNotAvailable) || contact.getNumber().equalsIgnoreCase(ContactManager.strNotAvailable) ){
					clearList();
					System.out.println("FROM :::::::: ALL LIST ");
					contacts.add((Contact) utlist.get(0));
				}
			}
		}else{
		contacts.add(aContact);
		if(flag){
			boolean[] temp = new boolean[bStorageLocation.length];
			System.arraycopy(bStorageLocation, 0, temp, 0, bStorageLocation.length);
			int newLength = bStorageLocation.length + 1;
			bStorageLocation = new boolean[newLength];
			System.arraycopy(temp, 0, bStorageLocation, 0, temp.length);
		}
		if(bStorageLocation.length > Integer.parseInt(aContact.getIndex())){
			bStorageLocation[Integer.parseInt(aContact.getIndex())] = true;
		}
		// Flipped here and flipped back inside ordersort, so these internal sorts use the opposite
		// of the stored flag; starting from true, they sort names A to Z.
		isAsc = !isAsc;
		ordersort();
		}
	}

	/**
	 * Reuses the old contact's list position, or appends when it is absent; the old slot is freed
	 * before the new one is marked.
	 */
	public void updateContact(Contact aOldContact, Contact aNewContact) {
		int index = contacts.indexOf(aOldContact); 
		if(index != -1)
		{
			contacts.remove(index);
			if(bStorageLocation.length > Integer.parseInt(aOldContact.getIndex())){
				bStorageLocation[Integer.parseInt(aOldContact.getIndex())] = false;
			}
		}
		else
		{
			index = contacts.size();
		}
		contacts.add(index, aNewContact);
		if(bStorageLocation.length > Integer.parseInt(aNewContact.getIndex())){
			bStorageLocation[Integer.parseInt(aNewContact.getIndex())] = true;
		}
		isAsc = !isAsc;
		ordersort();
	}

	public void deleteContact(Contact aContact) {
		
		int index = contacts.indexOf(aContact);
		if(index != -1)
		{
			contacts.remove(index);
			if(Integer.parseInt(aContact.getIndex()) < bStorageLocation.length ){
				bStorageLocation[Integer.parseInt(aContact.getIndex())] = false;
			}
			isAsc = !isAsc;
			ordersort();
		}
		// Runs even when nothing was removed, so an empty list is refilled with the placeholder
		// and the UI tab is refreshed.
		if(contacts.isEmpty()){
			contacts.add(new Contact("", ContactManager.strNotAvailable, "", ContactManager.strNotAvailable, ""));
			isALLNotAvailable = false;
			NewContactsUI.getContactUI().updateSelectedTabData();
		}
	}	

	
	
	/**
	 * Check if a contact with the given index is present in the list
	 * @param index to be compared 
	 * @return true if present, false otherwise
	 */	
	 public boolean isPresent(String index){
		
		boolean ret = false;
		Contact entry = null;
	
		for(int i = 0; i < contacts.size();i++ ){
			
			entry = contacts.get(i);
						
			if(entry.getIndex().equals(index)){
			
				ret = true;
				break;		
			}
			
		}
		
		return ret;
	}
	
	
	 public Contact getContact(String index){
		Contact entry = null;
		
		for(int i = 0; i < contacts.size();i++ ){
			
			entry = contacts.get(i);
						
			if(entry.getIndex().equals(index)){
			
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
	 
	/**
	 * Frees each contact's slot even when it was not found, then resorts once after the loop.
	 */
	public void deleteContact(ArrayList selected) {
		
		
		for(int i = 0; i < selected.size(); i++)
		{
		Contact data = (Contact) selected.get(i);
		
		int index = contacts.indexOf(selected.get(i));
		if(index != -1)
		{
		contacts.remove(index);
		}
		
		if(Integer.parseInt(data.getIndex()) < bStorageLocation.length)
		{
		bStorageLocation[Integer.parseInt(((Contact) selected.get(i)).getIndex())] = false;
		}
		}
		isAsc = !isAsc;
		ordersort();
	}
	
	private void sort () {
		Collections.sort (contacts, new ContactListHelper ().getComparator());
	}
	
	public  List<Contact> getList()
	{
		return contacts;
	}
	 /**
	  * Matches names ignoring case with no early exit, so the last match's phone1 wins; returns an
	  * empty string when none match.
	  */
	 public String getNumber(String aName)
	 {
			Contact contactEntry = null;
			String strRet = "";
			
			for(int i = 0; i < contacts.size();i++ ){
				
				contactEntry = contacts.get(i);
				
				if(contactEntry.getName().equalsIgnoreCase(aName)){
				
					strRet = contactEntry.getPhone1();
				}
			}
			return strRet;
	 }

	
	public void clearList() {
		if(contacts != null)
			contacts.clear();
		Arrays.fill(bStorageLocation, false);
	}
	
	public int getMaxStorageIndex(){
		return bStorageLocation.length;
	}
	
	/**
	 * A direct call sorts with the stored flag and then toggles it, so two calls in a row give
	 * opposite orders.
	 */
	public void ordersort () {
		Collections.sort (contacts, new ContactListOrderHelper (isAsc).getComparator());
		isAsc = !isAsc;
	}
}
