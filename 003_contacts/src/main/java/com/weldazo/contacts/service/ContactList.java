package com.weldazo.contacts.service;

import com.weldazo.contacts.bo.Contact;

import java.util.ArrayList;
import java.util.List;

/**
 * Base for the contact lists; contacts are identified by their string index, and getNumber looks
 * one up by name.
 */
public abstract class ContactList {
	
	/*
	 * Add the Contact to the List.
	 */
	public abstract void addContact (Contact aData);
	
	/*
	 * Update the Contact in the List.
	 */
	public abstract void updateContact (Contact aOldData, Contact aNewData);
	
	/*
	 * Delete the Contact from the List.
	 */
	public abstract void deleteContact (Contact aData);
	/**
	 * Removes every contact in the given list; its elements are cast to Contact.
	 */
	public abstract void deleteContact (ArrayList aData);
	/*
	 * Check whether contact is present in the Contact List.
	 */
	public abstract boolean isPresent (String strIndex);
	
	/*
	 * Get the contact infornmation of the contact with the specified index.
	 */
	public abstract Contact getContact (String strIndex);
	
	/*
	 * Returns the count of the contacts in the list.
	 */
	public abstract int getCount ();
	
	public abstract List getList();
	
	public abstract String getNumber(String aName);
	
}
