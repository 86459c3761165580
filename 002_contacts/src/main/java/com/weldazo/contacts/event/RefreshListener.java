/*
 * Reloads contacts from the UT through the static NewContactsUI.retrieveDataFromUT, redraws the
 * list with refreshContacts, and then leaves search mode, so the refreshed list shows all contacts
 * instead of search results.
 */
package com.weldazo.contacts.event;

import com.weldazo.contacts.bo.Contact;
import com.weldazo.contacts.ui.screen.NewContactsUI;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.List;

/**
 * this class refreshes the contact list.
 * 
 *
 */

public class RefreshListener implements ActionListener {

	NewContactsUI m_parentUI = null;
	int nSelectedIndex = 0;
	String tabTitle = null;
	List<Contact> srchList = null;

	public RefreshListener(NewContactsUI objContactsUI) {
		m_parentUI = objContactsUI;
	}

	public void actionPerformed(ActionEvent e) {
		nSelectedIndex = m_parentUI.getTabbedPane().getSelectedIndex();
		tabTitle = m_parentUI.getTabbedPane().getTitleAt(nSelectedIndex)
				.trim();

		NewContactsUI.retrieveDataFromUT();
		
		m_parentUI.refreshContacts();
		NewContactsUI.isInSearchingMode = false;
		
	}
	
	
}
