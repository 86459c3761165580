/*
 * Puts the selected contact into edit mode as soon as the listener is built. editContact stores a
 * copy of the selected contact in NewContactsUI.screenData and makes the name field and text pane
 * editable. It then adds Save and Cancel to the action combo box, disables the other buttons, sets
 * the shared edit flag and sets the action command to edit. With no selection, or on any
 * exception, a CTM_0010 warning is shown instead.
 */
package com.weldazo.contacts.event;

import com.weldazo.commonlib.ConstantClass;
import com.weldazo.commonlib.MessageHandler;
import com.weldazo.contacts.bo.Contact;
import com.weldazo.contacts.service.ScreenLabelHandler;
import com.weldazo.contacts.ui.screen.NewContactsUI;
import com.weldazo.log.service.LogController;
import com.weldazo.messaging.service.MessageController;

import java.util.HashMap;

import javax.swing.DefaultListModel;
import javax.swing.ImageIcon;
import javax.swing.JOptionPane;

/**
 * This class is the implementation for edit in Contacts. Once any condition is
 * breaked by the user, then this class will inform to the user in a dialog box.
 * 
 */
public class EditListener {

	/**
	 * This is the only message code used; getMessage falls back to a fixed edit prompt.
	 */
	private final String CTM_0010 = "CTM_0010";
	NewContactsUI parentUI;

	String iconPath = "";

	HashMap labels = null;

	ImageIcon icon = null;
	
	public HashMap m_hmScreenLabels;
	private String m_strScreenFile = "ContactsUI";

	/**
	 * To enter the object to create a contact window
	 * 
	 */
	public EditListener(NewContactsUI ui) {
		parentUI = ui;
		iconPath = "com/weldazo/startup/resource/images/Alert.gif";
		icon = new ImageIcon(ClassLoader.getSystemClassLoader().getResource(
				iconPath));
		labels = parentUI.getScreenLabels();
		editContact();
	}

	/**
	 * To edit the contact
	 */
	public void editContact() {
		m_hmScreenLabels = ScreenLabelHandler.getScreenLabels(m_strScreenFile);
		// The shared editCount is set before the check, so it holds -1 when nothing is selected.
		int selectedIndex = parentUI.getSelectedIndexofList();
		NewContactsUI.editCount = selectedIndex;
		try {
			if (selectedIndex != -1) {			
				Contact selectedData = (Contact) ((DefaultListModel) parentUI
						.getList().getModel()).elementAt(selectedIndex);
				// screenData gets a separate Contact from the copy constructor, which copies every
				// field except call type and time.
				NewContactsUI.screenData = new Contact(selectedData);
				parentUI.m_nameField.grabFocus();
				parentUI.m_nameField.setEditable(true);
				// The caret is put after the last character of the current name.
				parentUI.m_nameField.setCaretPosition(parentUI.m_nameField
						.getText().length());
				parentUI.addElement((String) m_hmScreenLabels.get("SaveButton"));
				parentUI.addElement((String) m_hmScreenLabels.get("CancelButton"));
				parentUI.m_textPane.setEditable(true);
				ConstantClass.m_editClicked = true;
				parentUI.disableButtons();
				parentUI.m_nameField.requestFocus();
				// This marks the combo box action as edit, as opposed to the add command set when
				// a new contact is created.
				parentUI.getComboBox().setActionCommand("edit");
			} else {
				JOptionPane.showMessageDialog(parentUI,
						getMessage(CTM_0010), (String) labels.get("AlertLable"),
						JOptionPane.WARNING_MESSAGE, icon);
				// calling setSelectedIndex() for removing the selection.
				parentUI.getComboBox().setSelectedIndex(0);
			}
		} catch (Exception execp) {
			// Any exception, such as a list model that is not a DefaultListModel, shows the same
			// warning but leaves the combo box selection as it is.
			JOptionPane.showMessageDialog(parentUI, getMessage(CTM_0010),
					(String) labels.get("AlertLable"), JOptionPane.WARNING_MESSAGE, icon);
		}

	}

	/**
	 * @param strMsgCode
	 * @return MessageString
	 */
	private String getMessage(String strMsgCode) {

		// If the lookup fails for any reason, the error is logged and the fixed edit prompt is
		// returned, whatever code was passed.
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
