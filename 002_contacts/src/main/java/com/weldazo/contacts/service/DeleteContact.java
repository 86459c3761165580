/*
 * Deletes the contacts selected on the contacts screen, choosing the source list by the title of
 * the open tab (all, SIM or terminal). deleteContact maps the selected row numbers to Contact
 * objects and refreshes the text tab for each one. While a terminal connection is reported, it
 * passes them to deleteContactList, which removes each from the storage lists through
 * ContactManager and then triggers the screen's goClick. Tab titles are compared with labels
 * loaded once in the constructor.
 */
package com.weldazo.contacts.service;

import com.weldazo.commonlib.ConstantClass;
import com.weldazo.contacts.bo.Contact;
import com.weldazo.contacts.ui.screen.NewContactsUI;
import com.weldazo.resourcemgt.ScreenResourceManager;
import com.weldazo.startup.model.LaunchPadModel;

import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class DeleteContact {
	
	private Map m_screenLabelsHashMap;

	/**
	 * Loads the "ContactsUI" screen labels used for the All and UT tab titles; if the resource
	 * file is missing, the exception is only printed and the map stays null.
	 */
	public DeleteContact() {
		try {
			m_screenLabelsHashMap = ScreenResourceManager.getScreenElements("ContactsUI");
		} catch (final FileNotFoundException e) {
			System.out.println("Exception" + e);
		}
	}
	/*
	 * common for all three tabs
	 */
	public void deleteContact (int[] selected) {
		final int tabindex = NewContactsUI.getContactUI().getTabbedPane().getSelectedIndex();
		// Titles match case-insensitively: the All and UT titles come from the label map, while
		// the SIM title is the literal "SIM".
		final String tabtitle = NewContactsUI.getContactUI().getTabbedPane().getTitleAt(tabindex);
		List lstSelectedContacts = new ArrayList();
		List lstContacts = new ArrayList();
		String CTM_0003="CTM_0003";
		// With no rows on screen nothing is collected, so the removal step below is skipped too.
		if (NewContactsUI.getContactUI().getRowCount()!= 0) {
			for(int i =0; i< selected.length; i++ ) {
				if (tabtitle.equalsIgnoreCase((String)m_screenLabelsHashMap.get("AllTab"))){
					lstContacts = ContactManager.getObj().getAllContactList();

					lstSelectedContacts.add(lstContacts.get(selected[i])) ;
				} else if (tabtitle.equalsIgnoreCase("SIM")) {
					lstContacts = ContactManager.getObj().getSimContactList();
					lstSelectedContacts.add(lstContacts.get(selected[i])) ;
					// A SIM-tab contact with no copy in the terminal list is dropped from the
					// all-contacts list at once, but only while connected.
					if(ContactManager.getObj().getTerminalContactList().indexOf((Contact)lstContacts.get(selected[i]))== -1 && LaunchPadModel.getLaunchPadModel().isConnectedToUT()){
						ContactManager.getObj().removeAllContact((Contact)lstContacts.get(selected[i]));
					}
				}else if(tabtitle.equalsIgnoreCase((String)m_screenLabelsHashMap.get("UtTab"))){
					lstContacts = ContactManager.getObj().getTerminalContactList();
					lstSelectedContacts.add(lstContacts.get(selected[i])) ;
					// if this contact is not present in SIM then delete it permanently
					if(ContactManager.getObj().getSimContactList().indexOf((Contact)lstContacts.get(selected[i]))== -1 && LaunchPadModel.getLaunchPadModel().isConnectedToUT()){
						ContactManager.getObj().removeAllContact((Contact)lstContacts.get(selected[i]));
					}
				} 
				final Contact objContact = (Contact)lstContacts.get(selected[i]);
				// The refresh gets a new Contact whose two constructor arguments are both the
				// selected contact's number.
				ContactManager.getObj().refreshTextTab(new Contact(objContact.getNumber(),objContact.getNumber()));
			}
		}
		if (lstSelectedContacts.size() != 0) {
			System.out.println("ContactManager.deleteContact()");
			// Storage removal runs only while connected; offline, nothing is removed from any
			// list.
			if(LaunchPadModel.getLaunchPadModel().isConnectedToUT()){
				System.out.println("ContactManager.deleteContact()");
				deleteContactList(lstSelectedContacts,tabtitle);
			}  
		}

	}
	
	/**
	 * Each contact's own storage flags decide where it is removed from, and the tab title matters
	 * only when neither flag is set or when the All tab is open. The UI refresh runs once, after
	 * the whole list.
	 */
	private void deleteContactList(List lstSelectedContacts,String tabTitle) {
		System.out.println("ContactManager.deleteContactList()");
		for (int i =0; i < lstSelectedContacts.size(); i++) {
			final Contact data = (Contact)lstSelectedContacts.get(i);
			// inSim is tested first, so a contact flagged for both stores is removed only from the
			// SIM list here.
			if(data.inSim()){
				ContactManager.getObj().removeSimContact(data);
				if (tabTitle.equalsIgnoreCase((String)m_screenLabelsHashMap.get("AllTab"))){
					ContactManager.getObj().removeAllContact(data);
				}
			}   else if(data.inUT()){               ContactManager.getObj().removeTerminalContact(data);
			if (tabTitle.equalsIgnoreCase((String)m_screenLabelsHashMap.get("AllTab"))){
				ContactManager.getObj().removeAllContact(data);
			}
			}else{
				// With neither flag set, the All tab removes the contact everywhere, limited to
				// the stores that ConstantClass says are supported.
				if (tabTitle.equalsIgnoreCase((String)m_screenLabelsHashMap.get("AllTab"))){
					ContactManager.getObj().removeAllContact(data);
					if(ConstantClass.supportSIM){
						ContactManager.getObj().removeSimContact(data);
					}
					if(ConstantClass.supportUT)
					{
						ContactManager.getObj().removeTerminalContact(data);
					}
				} else if (tabTitle.equalsIgnoreCase("SIM")) {
					ContactManager.getObj().removeSimContact(data);
				} else if (tabTitle.equalsIgnoreCase((String)m_screenLabelsHashMap.get("UtTab"))) {
					ContactManager.getObj().removeTerminalContact(data);
				}
			}
		}
		NewContactsUI.getContactUI().goClick();
	}	


}
