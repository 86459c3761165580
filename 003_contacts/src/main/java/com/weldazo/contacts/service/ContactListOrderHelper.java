/*
 * Supplies a case-insensitive name comparator for Contact objects, with its direction fixed by the
 * isAsc flag given at construction.
 */
package com.weldazo.contacts.service;

import com.weldazo.contacts.bo.Contact;

import java.util.Comparator;

public class ContactListOrderHelper {

	boolean isAsc;
	
	class ContactsListOrderComparator implements Comparator {
		
		public int compare (Object o1, Object o2) {
			 // Arguments are read in swapped order, so isAsc true sorts names descending, e.g.
			 // "bob" before "amy".
			 Contact c1 = (Contact)o2;
			 Contact c2 = (Contact)o1;
			 
			 int nCompareValue = (c1.getName()).compareToIgnoreCase(c2.getName());
			 
			 if (!isAsc) 
			 {
				 nCompareValue = -nCompareValue;
			 }
			return nCompareValue;
		}
	}
	public ContactListOrderHelper (boolean isAsc) {
		this.isAsc = isAsc;
	}
	
	public Comparator getComparator () {
		return new ContactsListOrderComparator ();
	}
}
