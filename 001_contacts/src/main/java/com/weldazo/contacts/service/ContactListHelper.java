package com.weldazo.contacts.service;

import java.util.Comparator;

import com.weldazo.contacts.bo.Contact;

/**
 * Sorts contacts by name, A to Z, ignoring case.
 */
public class ContactListHelper
{
	/**
	 * Returns the comparator of contacts by name.
	 * @return Comparator
	 */
	public Comparator getComparator()
	{
		return new ContactNameComparator();
	}

	class ContactNameComparator implements Comparator<Contact>
	{
		public int compare(Contact c1, Contact c2)
		{
			return getName(c1).compareToIgnoreCase(getName(c2));
		}

		private String getName(Contact c)
		{
			return c.getName() == null ? "" : c.getName();
		}
	}
}
