/*
 * Cancels a pending new, edit or transfer action on the contacts screen as soon as it is built
 * from the given screen object. The shared ConstantClass flags pick the cleanup, and both blocks
 * run in one call when the transfer flag is set together with the new or edit flag. Each block
 * ends by re-checking the Save button and returning the action combo box to its first entry.
 */
package com.weldazo.contacts.event;

import com.weldazo.commonlib.ConstantClass;
import com.weldazo.commonlib.MessageHandler;
import com.weldazo.contacts.service.ScreenLabelHandler;
import com.weldazo.contacts.ui.screen.NewContactsUI;
import com.weldazo.log.service.LogController;
import com.weldazo.messaging.service.MessageController;

import java.util.HashMap;

/**
 * This class is the implementation for cancel in Contacts.
 * 
 */
public class CancelListener {

	NewContactsUI parentUI;
	public HashMap m_hmScreenLabels;
	private String m_strScreenFile = "ContactsUI";
	/**
	 * To enter the object to create a contact window
	 * 
	 */
	public CancelListener(NewContactsUI ui) {
		parentUI = ui;
		// The whole cancel runs inside the constructor, so each cancel needs a new instance.
		deleteContact();
	}
	
	/**
	 * To cancel the current new, edit or transfer action
	 */
	public void deleteContact() {
		// Labels are reloaded on every call; here only the AllTab entry is read, to compare with
		// the trimmed title of the selected tab.
		m_hmScreenLabels = ScreenLabelHandler.getScreenLabels(m_strScreenFile);
		int m_selectedTabIndex = parentUI.getTabbedPane().getSelectedIndex();
		String tabTitle = parentUI.getTabbedPane().getTitleAt(
				m_selectedTabIndex).trim();

		// The selection is restored for both new and edit, but rows are only taken off the list
		// for a new contact, since an edit adds no rows.
		if (ConstantClass.m_newClicked || ConstantClass.m_editClicked) {
			if (ConstantClass.m_newClicked)
				parentUI.updateDataofLists(0);	// takes the new contact's rows off the list
			parentUI.setSelectedIndexofList();
			parentUI.SaveButtonCheck();
			parentUI.getComboBox().setSelectedIndex(0);
		}
		
		// The selected row is removed first. On the All tab a second removal then takes whatever
		// row the list reports as selected after the first removal, because a transfer there is
		// shown as two rows.
		if (ConstantClass.m_transferClicked) {
			parentUI.getDataModel().remove(parentUI.getList().getSelectedIndex());
			if(tabTitle.equals(m_hmScreenLabels.get("AllTab")))
				parentUI.getDataModel().remove(parentUI.getList().getSelectedIndex());
			parentUI.getList().setSelectedIndex(0);
			parentUI.SaveButtonCheck();
			parentUI.getComboBox().setSelectedIndex(0);
		}
		
	}

	/**
	 * @param strMsgCode
	 * @return MessageString
	 */
	private String getMessage(String strMsgCode) {

		String strMsg = "";

		try {
			strMsg = MessageController.getMessage(strMsgCode);
		} catch (Exception ec) {
			try {
				LogController.getLogController();
				LogController.addLogMsg("event", "error", ec.getMessage());
			} catch (Exception ioe) {
				MessageHandler.displayMessage(ioe.getMessage());
			}
			strMsg = "Please select a Contact from the list to edit !";
		}
		return strMsg;
	}
}
