package com.weldazo.contacts.service;

import com.weldazo.commonlib.ConstantClass;
import com.weldazo.contacts.bo.Contact;
import com.weldazo.contacts.ui.UIObjectHolder;
import com.weldazo.contacts.ui.screen.NewContactsUI;
import com.weldazo.sms.bo.SMSContact;

import java.util.List;
import java.util.Vector;

import javax.swing.DefaultListModel;
import javax.swing.JList;

/**
 * The application uses this class to do operations related to Contacts/PhoneBook.
 *
 */
public class ContactManager {
	
	/**
	 * Saves the contact
	 * @param strName - Name of the contact
	 * @param strPhone - Phone number of the contact
	 * @param parentUI - UI objet
	 */
	public void savePhoneNumber(String strName, String strPhone, NewContactsUI parentUI) {
		Contact contact;
		JList list = parentUI.getList();
		DefaultListModel dlm = (DefaultListModel)list.getModel();
		// Throws if no tab is selected, since getSelectedIndex then returns -1.
		String tabTitle = parentUI.getTabbedPane().getTitleAt(parentUI.getTabbedPane().getSelectedIndex()).trim();
		
		// Adds only when neither flag is set. validations sets m_transferClicked to true, so later
		// calls add nothing until that flag is reset.
		if(!ConstantClass.m_newClicked && !ConstantClass.m_transferClicked) {
			// The All tab gets one entry per supported storage. With both SIM and UT supported,
			// the same name and number appear twice, once as "SM" and once as "ME".
			if(tabTitle.equalsIgnoreCase(NewContactsUI.strAll.trim())){
				if(ConstantClass.supportSIM){
					contact = new Contact(strName,"",strPhone,"","SM","","","","");
					dlm.addElement(contact);
				}
				if(ConstantClass.supportUT){
					contact = new Contact(strName,"",strPhone,"","ME","","","","");
					dlm.addElement(contact);
				}
				// On the All tab, the UI is unlocked even if neither storage is supported. On the
				// SIM and UT tabs, it is unlocked only when an entry was added.
				validations(true,parentUI);
			}else if(tabTitle.equalsIgnoreCase(NewContactsUI.strSim.trim())){
				if(ConstantClass.supportSIM){
					contact = new Contact(strName,"",strPhone,"","SM","","","","");
					dlm.addElement(contact);
					validations(true,parentUI);
				}
				
			}else if(tabTitle.equalsIgnoreCase(NewContactsUI.strUT.trim())){
				if(ConstantClass.supportUT){
					contact = new Contact(strName,"",strPhone,"","ME","","","","");
					dlm.addElement(contact);
					validations(true,parentUI);
				}
			
			}
		}
	}
	
	/**
	 * Save the contacts 
	 * @param contacts - Contacts to be saved in the SIM/PhoneBook
	 * @param contactsUI - UI Object
	 */
	public void saveContacts(Vector contacts, NewContactsUI contactsUI) {
		Contact utcontact;
		Contact simcontact;
		SMSContact smsContact;
		
		JList list = contactsUI.getList();
		DefaultListModel dlm = (DefaultListModel)list.getModel();
		boolean simSupport = false;
		boolean utSupport = false;
		
		String tabTitle = contactsUI.getTabbedPane().getTitleAt(contactsUI.getTabbedPane().getSelectedIndex()).trim();
		
		if(ConstantClass.supportSIM){
			simSupport = true;
		}
		if(ConstantClass.supportUT){
			utSupport = true;
		}
		
		// Unlike savePhoneNumber, this does not check the clicked flags. An empty Vector adds
		// nothing and leaves the UI unchanged.
		for(int i=0;i<contacts.size();i++) {
			smsContact = (SMSContact) contacts.get(i);
			if(tabTitle.equalsIgnoreCase(NewContactsUI.strAll.trim())){
				if(simSupport && utSupport){
					simcontact = new Contact(smsContact.getName(),"",smsContact.getNumber(),"","SM","","","","");
					utcontact = new Contact(smsContact.getName(),"",smsContact.getNumber(),"","ME","","","","");
					dlm.addElement(simcontact);
					dlm.addElement(utcontact);	
				} 
				if(simSupport && !utSupport){
					simcontact = new Contact(smsContact.getName(),"",smsContact.getNumber(),"","SM","","","","");
					dlm.addElement(simcontact);	
				}
				if(!simSupport && utSupport){
					utcontact = new Contact(smsContact.getName(),"",smsContact.getNumber(),"","ME","","","","");
					dlm.addElement(utcontact);	
				}
				
				validations(true,contactsUI);
			}else if(tabTitle.equalsIgnoreCase(NewContactsUI.strSim.trim())){
				// The contact is built even when SIM is unsupported and is then dropped.
				simcontact = new Contact(smsContact.getName(),"",smsContact.getNumber(),"","SM","","","","");
				if(simSupport){
					dlm.addElement(simcontact);	
					validations(true,contactsUI);
				}
				
			}else if(tabTitle.equalsIgnoreCase(NewContactsUI.strUT.trim())){
				utcontact = new Contact(smsContact.getName(),"",smsContact.getNumber(),"","ME","","","","");
				if(utSupport){
					dlm.addElement(utcontact);	
					validations(true,contactsUI);
				}
			}
		}
	}
	
	/**
	 * This method takes care of enabling and disabling UI 
	 */
	private void validations(boolean supportvalue, NewContactsUI parentUI) {
		// Also marks a transfer as in progress, which blocks savePhoneNumber.
		ConstantClass.m_transferClicked = supportvalue;
		parentUI.enableSave(supportvalue);
		parentUI.m_textPane.setEditable(supportvalue);
		parentUI.m_nameField.setEditable(supportvalue);
		parentUI.m_nameField.requestFocus();
	}
	
	/**
	 * Gets the number of the contact with the given name,
	 * looking in the SIM list first and then in the UT list.
	 * @return - the number, or an empty String if not found in the SIM list
	 */
	public String getNumber(String strName) {
		String strNumber="";		
			strNumber = SimList.getInstance().getNumber(strName);
			// The UT list is searched only when the SIM lookup returns exactly the empty String.
			if(strNumber.equals("")){
				strNumber = UTList.getInstance().getNumber(strName);
			}
		return strNumber;
	}
	
	/**
	 * Gets the name and the mobile number(s) of the selected contacts
	 * since this is a selectable list we could get multiple mobile numbers
	 * and hence store them in a Vector.
	 * @return - Object of type Vector
	 */
	public Vector getSelectedContacts(NewContactsUI contactsUI) {
		Vector smsContacts = new Vector();
		JList list = contactsUI.getList();
		DefaultListModel dlm = (DefaultListModel)list.getModel();
		// Returns an empty Vector when the list is empty or nothing is selected. Otherwise entries
		// follow the ascending order of the selected indices.
		if (!dlm.isEmpty()) {
			int[] nSelectedContacts = list.getSelectedIndices();
			if (nSelectedContacts.length >= 1) {
				//Get all the selected contacts.			
				for(int i=0;i<nSelectedContacts.length;i++){
					Contact contact = (Contact) dlm.get(nSelectedContacts[i]);
					SMSContact smsContact = new SMSContact(contact.getName(),contact.getPhone1(),contact.getAddrType());
					smsContacts.add(smsContact);			
				}
			}
		}
		return smsContacts;
	}
	
	/**
	 * Gets the phone number of the selected contact
	 * @return - Object of type String
	 */
	public String getPhoneNumber() {
		String strPhone = "";
		JList list = new UIObjectHolder().getUI().getList();
		DefaultListModel dlm = (DefaultListModel)list.getModel();
		int nSelectedContact = list.getSelectedIndex();
		// -1 means no selection, and the empty String is returned.
		if (nSelectedContact != -1) {
			Contact contact = (Contact)dlm.get(nSelectedContact);
			strPhone = contact.getPhone1();
		}
		return strPhone;
	}
	
	/**
	 * Returns the first contact whose name and phone both match exactly, case-sensitive, or null
	 * if none does. The printed index is the 1-based position in the list.
	 */
	public Contact searchContactInList(List lstContact, Contact c) {
		Contact objContact = null;
		Contact contact = null;
		for(int i =1;i<=lstContact.size();i++){
		objContact = (Contact)lstContact.get(i-1);
		if(objContact.getName().equals(c.getName()) && objContact.getPhone1().equals(c.getPhone1())){
		contact = objContact;	
		System.out.println("index : "+i);	
		break;
		}
		}
		return contact;
	}
}
