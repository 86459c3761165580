/*
 * Helper for the contacts dialogs. exitAll calls exit on two screens and resets a data flag in
 * ContactListReader. formatContactDetails copies a contact's name and number into two text fields.
 * getContactDetails reads the dialog's name and number fields and turns them into Contact objects.
 * It picks the storage from the mode and the selected tab, and adds each "add" contact to the
 * dialog's data model.
 */
package com.weldazo.contacts.ui;

import com.weldazo.commonlib.ConstantClass;
import com.weldazo.commonlib.MessageHandler;
import com.weldazo.contacts.bo.Contact;
import com.weldazo.contacts.resource.ContactListReader;
import com.weldazo.contacts.ui.screen.ChooseExportType;
import com.weldazo.contacts.ui.screen.NewContactsUI;
import com.weldazo.contacts.ui.screen.SelectAddressBook;
import com.weldazo.log.service.LogController;
import com.weldazo.messaging.exception.InvalidKeyException;
import com.weldazo.messaging.exception.NullCodeException;
import com.weldazo.messaging.exception.ResourceFileNotFoundException;
import com.weldazo.messaging.service.MessageController;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JTextField;
import javax.swing.text.MutableAttributeSet;

public class UIHelper
{
	public UIHelper(){}

    /**
     * Exits all UI screens
     */
    public static void exitAll()
    {
    	ChooseExportType.exit();
        SelectAddressBook.exit();
        ContactListReader.resetDataFlag();
    }

    /**
     * Fills the name and number fields with the contact's details,
     * prefixing international numbers with '+'.
     *
     */
    public void formatContactDetails(JTextField txtField, JTextField pane,
        Contact contact,MutableAttributeSet masNormal,MutableAttributeSet masHeader)
    {
        String CTM_9014 = "CTM_9014";

        // A null pane is only logged here; the later setText on it throws, and the catch below
        // handles that.
        if(pane == null)
        {
            LogController.getLogController();
            LogController.addLogMsg("debug","info",getClass().getName() + ":" + "text pane is null..............");
        }

        String phone = contact.getPhone1();

        // A '+' is added only when the address type is the string "145" and the number has no
        // leading '+'. For example, 4912345 becomes +4912345.
        if (contact.getAddrType().equals("145") && !phone.startsWith("+"))
            phone = "+" + phone;

        try
        {
            txtField.setText(contact.getName());
            pane.setText(phone);
        }
        catch (Exception e)
        {
            // The message lookup can throw one of three checked exceptions. Each handler logs that
            // exception's own message as fatal. If logging itself fails, the logging error is
            // shown through MessageHandler.
            String strError;
			try
			{
				strError = MessageController.getMessage(CTM_9014);
				try
				{
					LogController.getLogController();
					LogController.addLogMsg("event", "warning", strError);
				}
				catch (Exception ioe)
				{
					MessageHandler.displayMessage(ioe.getMessage());
				}
			}
			catch (NullCodeException nullCodeException) {
				try
				{
					LogController.getLogController();
					LogController.addLogMsg("event", "fatal", nullCodeException.getMessage());
				}
				catch (Exception ioe)
				{
					MessageHandler.displayMessage(ioe.getMessage());
				}
			}
			catch (InvalidKeyException invKeyException) {
				try
				{
					LogController.getLogController();
					LogController.addLogMsg("event", "fatal", invKeyException.getMessage());
				}
				catch (Exception ioe)
				{
					MessageHandler.displayMessage(ioe.getMessage());
				}
			}
			catch (ResourceFileNotFoundException resFileNotFoundException) {
				try
				{
					LogController.getLogController();
					LogController.addLogMsg("event", "fatal", resFileNotFoundException.getMessage());
				}
				catch (Exception ioe)
				{
					MessageHandler.displayMessage(ioe.getMessage());
				}
			}
        }
    }
    
	/**
	 * Gets contacts details from edit and add contact dialog
	 * @param parentUI
	 * @param str mode, "edit" or "add"
	 * @return
	 */
	public List getContactDetails(NewContactsUI parentUI,String str)
	{
		List newDataList = new ArrayList();
		Contact newData;
		String strName = "";
		String strNumber = "";
		
		// If reading either field fails, the error is shown and the method carries on with the
		// empty-string defaults.
		try
		{
			strName = parentUI.m_nameField.getText();
			strNumber = parentUI.m_textPane.getText();			
		}
		catch(Exception e)
		{
			MessageHandler.displayMessage(e.getMessage());
		}
		
		// Edit mode yields a single contact built without a storage type. A mode that is neither
		// "edit" nor "add" returns an empty list.
		if (str.equals("edit"))
		{
			newData = new Contact(strName, strNumber);
			newDataList.add(newData);
		}
		else if (str.equals("add"))
		{
			String tabTitle = parentUI.getTabbedPane().getTitleAt(parentUI.getTabbedPane().getSelectedIndex()).trim();
            
			// On the combined tab, one contact is created for each supported storage, "SM" and/or
			// "ME", so the list can hold two, one or none.
			if(tabTitle.equalsIgnoreCase(NewContactsUI.strAll.trim()))
			{
				if (ConstantClass.supportSIM)
				{
					newData = new Contact(strName, strNumber, "SM");
					parentUI.getDataModel().addElement(newData);
					newDataList.add(newData);
				}
				  
				if (ConstantClass.supportUT)
				{  
					newData = new Contact(strName, strNumber, "ME");
					parentUI.getDataModel().addElement(newData);
					newDataList.add(newData);
				}
			}
			  
			else if(tabTitle.equalsIgnoreCase(NewContactsUI.strSim.trim()))
			{
			  
				// On the SIM and UT tabs, the contact goes into the data model even when that
				// storage is unsupported. It is returned only when the matching support flag is
				// set.
				newData = new Contact(strName, strNumber, "SM");
				parentUI.getDataModel().addElement(newData);
				
				if (ConstantClass.supportSIM)
					newDataList.add(newData);
			}
			
			else if(tabTitle.equalsIgnoreCase(NewContactsUI.strUT.trim()))
			{
				newData = new Contact(strName, strNumber, "ME");
				parentUI.getDataModel().addElement(newData);
				if (ConstantClass.supportUT)
					newDataList.add(newData);
			}
		}
		return newDataList;
	}

}
