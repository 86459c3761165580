/*
 * Opens the add-contact screen, set up by whichever constructor built the listener: a blank
 * contact from the contacts screen, one seeded with a phone number, or one built from a message
 * and its tab. On each action it resets the shared new and edit flags on ConstantClass and
 * NewContactsUI and builds an AddContact. It then decides whether the screen's storage selector is
 * enabled, stores the action command on AddContact's static add button, and starts the screen.
 */
package com.weldazo.contacts.event;

import com.weldazo.commonlib.ConstantClass;
import com.weldazo.contacts.ui.screen.AddContact;
import com.weldazo.contacts.ui.screen.NewContactsUI;
import com.weldazo.sms.bo.Message;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Opens the add contact screen.
 * 
 */
public class AddListener implements ActionListener
{
	NewContactsUI parentUI;
	String strPhoneNumber;
	String strText = "";
	private Message m_objMessage = null;
	private String m_strSelectedTab = "";
	
	public AddListener(NewContactsUI ui)
	{
		parentUI = ui;
		strPhoneNumber = "";
		strText = "Contact";
	}
	
	public AddListener(String str)
	{
		System.out.println("AddListener.AddListener()" + str);
		strPhoneNumber = str;
		strText = "Contact";
	}
	
	public AddListener(String strSelectedTab, Message objMessage)
	{
		strPhoneNumber = objMessage.getAddress();
		strText = "Text";
		m_objMessage = objMessage;
		m_strSelectedTab = strSelectedTab;
	}
	
	public void actionPerformed(ActionEvent e)
	{
		System.out.println("AddListener.actionPerformed()" + e.getActionCommand());
		ConstantClass.m_newClicked = true;
		NewContactsUI.editCount = 0; 
		ConstantClass.m_editClicked = false;
		AddContact addcontact = null;
		// strText is "Text" only when the message constructor was used, so only that path builds
		// the screen from the message and selected tab.
		if(strText.equals("Text"))
		{
			addcontact = new AddContact(m_objMessage,m_strSelectedTab);			
		}
		else
		{
			addcontact = new AddContact(strPhoneNumber);
		}
		// The storage choice is disabled for the "New" command. For any other command it is
		// enabled only when both SIM and UT are supported.
		if (e.getActionCommand().equalsIgnoreCase("New"))
        {
			addcontact.M_Storage.setEnabled(false);  
			System.out.println("In the IF BLOCK");
        }else if(ConstantClass.supportSIM && ConstantClass.supportUT){
        	addcontact.M_Storage.setEnabled(true);
        }else
        {
        	addcontact.M_Storage.setEnabled(false);
        }
		// Called with true, so m_newClicked ends up true whichever branch ran above.
		validations(true,e.getActionCommand());
		addcontact.start();		
		
	}
	
	/**
	 * Sets the "new" flag and the add button's action command.
	 * @param support
	 * @param strActionCommand
	 */
	
	private void validations(boolean support,String strActionCommand)
	{
		System.out.println("AddListener.validations()" + support);
		ConstantClass.m_newClicked = support;
		AddContact.m_addJButton.setActionCommand(strActionCommand);
	}

}
