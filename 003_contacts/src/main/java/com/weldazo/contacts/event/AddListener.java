/*
 * Opens the add-contact dialog, preloading the phone number given to the constructor, which is
 * empty for the UI-based one. Before starting the dialog it sets the shared new and edit flags and
 * resets the edit row. It also stores the triggering action command on the dialog's static add
 * button.
 */
package com.weldazo.contacts.event;

import com.weldazo.commonlib.ConstantClass;
import com.weldazo.contacts.ui.screen.AddContact;
import com.weldazo.contacts.ui.screen.NewContactsUI;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class AddListener implements ActionListener
{
	
	
	NewContactsUI parentUI;
	String strPhoneNumber;
	

	public AddListener(NewContactsUI ui) 
	{
		parentUI = ui;
		strPhoneNumber="";
	}
	
	public AddListener(String phoneNumber){
		System.out.println("AddListener.AddListener()"+phoneNumber);
		strPhoneNumber=phoneNumber;
	}

    public void actionPerformed(ActionEvent e) 
    {
    	System.out.println("AddListener.actionPerformed()"+e.getActionCommand());
		ConstantClass.m_newClicked=true;
		NewContactsUI.editCount = 0;
		ConstantClass.m_editClicked = false;
		AddContact addcontact = new AddContact(strPhoneNumber);
		
		// The storage selector is enabled only for commands other than "New", and only when both
		// SIM and terminal storage are supported.
		if(e.getActionCommand().equalsIgnoreCase("New")){
			addcontact.M_Storage.setEnabled(false);
			System.out.println("In the IF BLOCK");
		}
		else if(ConstantClass.supportSIM && ConstantClass.supportUT)
		{						
			addcontact.M_Storage.setEnabled(true);
		}
		else
		{
			addcontact.M_Storage.setEnabled(false);
		}
		validations(true,e.getActionCommand());
		addcontact.start();
    }
    
    private void validations(boolean supportValue,String actionCmd)
    {
    	System.out.println("AddListener.validations()"+supportValue);
    	ConstantClass.m_newClicked=supportValue;
    	AddContact.m_addJButton.setActionCommand(actionCmd);
    }
}
