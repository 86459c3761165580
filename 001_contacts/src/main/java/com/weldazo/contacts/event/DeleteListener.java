/*
 * Deletes contacts or ends a pending new, edit or transfer action, starting as soon as the
 * listener is built. deleteContact first checks whether Save is in the action combo box and the
 * list has rows. If so, the shared ConstantClass flags decide: an unsaved contact, marked by an
 * empty index, is dropped from the end of the list, while a saved one goes through DeleteContacts.
 * Otherwise DeleteContacts confirms with the user, deletes the selected rows through
 * ContactServiceHandler and rebuilds the list. editStatus ends the editing state.
 */
package com.weldazo.contacts.event;

import com.weldazo.commonlib.ConstantClass;
import com.weldazo.commonlib.MessageHandler;
import com.weldazo.contacts.bo.Contact;
import com.weldazo.contacts.service.ContactServiceHandler;
import com.weldazo.contacts.service.ScreenLabelHandler;
import com.weldazo.contacts.ui.screen.NewContactsUI;
import com.weldazo.log.service.LogController;
import com.weldazo.messaging.service.MessageController;

import java.util.HashMap;

import javax.swing.ImageIcon;
import javax.swing.JOptionPane;

/**
 * This class is the implementation for delete in Contacts. Once any condition is
 * breaked by the user, then this class will inform to the user in a dialog box.
 * 
 */
public class DeleteListener {

	/** Reference for Contacts class. */
	private NewContactsUI m_parent;

	/**
	 * These message codes are passed to MessageController; getMessage has built-in English
	 * fallbacks for CTM_0011, CTM_0022 and CTM_0023 only.
	 */
	private final String CTM_0011 = "CTM_0011";

	private final String CTM_0022 = "CTM_0022";

	private final String CTM_0023 = "CTM_0023";

	private final String CTM_0026 = "CTM_0026";

	private final String CTM_0027 = "CTM_0027";
	
	private final String CTM_0035 = "CTM_0035";
	

	/**
	 * Each path is set, and its icon loaded from the system class loader, in the constructor.
	 */
	String iconPath1 = "";

	ImageIcon iconInfo = null;

	String iconPath2 = "";

	ImageIcon iconError = null;

	String iconPath3 = "";

	ImageIcon iconAlert = null;
	
	/**
	 * Taken from the parent screen and used for dialog titles, while m_hmScreenLabels is reloaded
	 * on every deleteContact call and used for the button labels.
	 */
	HashMap labels = null;
	
	public HashMap m_hmScreenLabels;
	private String m_strScreenFile = "ContactsUI";

	/**
	 * To enter the object to create a contact window
	 * 
	 */
	public DeleteListener(NewContactsUI ui) {
		m_parent = ui;
		iconPath1 = "com/weldazo/startup/resource/images/Info.gif";
		iconInfo = new ImageIcon(ClassLoader.getSystemClassLoader()
				.getResource(iconPath1));
		iconPath2 = "com/weldazo/startup/resource/images/Error.gif";
		iconError = new ImageIcon(ClassLoader.getSystemClassLoader()
				.getResource(iconPath2));
		iconPath3 = "com/weldazo/startup/resource/images/Alert.gif";
		iconAlert = new ImageIcon(ClassLoader.getSystemClassLoader()
				.getResource(iconPath3));
		labels = m_parent.getScreenLabels();
		// The deletion runs inside the constructor, so each delete needs a new instance.
		deleteContact();
	}

	/**
	 * To delete the contact
	 */
	public void deleteContact() {
			
		m_hmScreenLabels = ScreenLabelHandler.getScreenLabels(m_strScreenFile);
		
		int m_selectedTabIndex = m_parent.getTabbedPane().getSelectedIndex();
		String tabTitle = m_parent.getTabbedPane()
				.getTitleAt(m_selectedTabIndex).trim();
		// A Save entry in the combo box means a new, edit or transfer action is under way. With an
		// empty list every case goes to DeleteContacts, which then shows the empty-list warning.
		if (m_parent.isPresent((String) m_hmScreenLabels.get("SaveButton"))
				&& (m_parent.getList().getModel().getSize() != 0)) {
			if (ConstantClass.m_transferClicked) {
				Contact newData = (Contact) m_parent.getDataModel()
						.getElementAt(m_parent.getList().getSelectedIndex());
				// An empty index marks a contact that was never stored; the Contact constructors
				// used for fresh rows leave the index empty.
				if (newData.getIndex().equals("")) {
					int result = JOptionPane.showConfirmDialog( m_parent, getMessage("CTM_0022"),
							(String) labels.get("DeleteAlert"), JOptionPane.YES_NO_OPTION,
							JOptionPane.INFORMATION_MESSAGE, iconInfo);
					if (result == JOptionPane.YES_OPTION) {
						if (tabTitle.equalsIgnoreCase(NewContactsUI.strAll.trim())) {
							// On the All tab the transfer occupies the last two rows. They are
							// removed only when the list has at least three rows; for example,
							// size 5 gives removeRange(3, 4). Editing still ends when nothing is
							// removed.
							if ((m_parent.getList().getModel().getSize()) >= 3) {
								m_parent.getDataModel().removeRange(
										m_parent.getDataModel().getSize() - 2,
										m_parent.getDataModel().getSize() - 1);
							}
						} else {
							// On the other tabs only the last row is removed, and only when the
							// list has at least two rows.
							if ((m_parent.getList().getModel().getSize()) >= 2) {
								m_parent.getDataModel().removeElementAt(
										m_parent.getDataModel().getSize() - 1);
							}
						}
						editStatus();
						ConstantClass.m_transferClicked = false;
					} else {
						// A No answer keeps the transfer pending: the flag stays set, and the
						// unsaved rows are selected again so they can be saved. For example, on
						// the All tab with size 5, rows 3 and 4 are selected.
						JOptionPane.showConfirmDialog( m_parent, getMessage("CTM_0023"),
								(String) labels.get("SaveAlert"), JOptionPane.DEFAULT_OPTION,
								JOptionPane.INFORMATION_MESSAGE, iconAlert);
						if (tabTitle.equalsIgnoreCase(NewContactsUI.strAll.trim())) {
							int[] arr = { m_parent.getDataModel().getSize() - 2,
									m_parent.getDataModel().getSize() - 1 };
							m_parent.getList().setSelectedIndices(arr);
						} else {
							m_parent.getList().setSelectedIndex(
									m_parent.getDataModel().getSize() - 1);
						}
			
					}
				} else {
					// delete the saved Transferred Contact details.
					editStatus();
					// Editing ends and the flag is cleared before the confirm dialog in
					// DeleteContacts, so both happen whatever the user answers there.
					ConstantClass.m_transferClicked = false;
					DeleteContacts();
				}

			} else if (ConstantClass.m_newClicked) {
				Contact newData = (Contact) m_parent.getDataModel()
						.getElementAt(m_parent.getList().getSelectedIndex());
				if (newData.getIndex().equals("")) {
					// On the All tab with both books supported, New added a UT row and a SIM row,
					// so the last two rows go; otherwise New added a single row.
					if (tabTitle.equalsIgnoreCase(NewContactsUI.strAll.trim()) && ConstantClass.supportSIM && ConstantClass.supportUT) {
						m_parent.getDataModel().removeRange(
								m_parent.getDataModel().getSize() - 2,
								m_parent.getDataModel().getSize() - 1);
					} else {
						m_parent.getDataModel().removeElementAt(
								m_parent.getDataModel().getSize() - 1);
					}
					// The first remaining row is selected, or the name field and text pane are
					// cleared when the list is now empty.
					if (m_parent.getList().getModel().getSize() != 0) {
						m_parent.getList().setSelectedIndex(0);
					} else {
						m_parent.m_nameField.setText("");
						m_parent.m_textPane.setText("");		
					}
				} else {
					// delete the saved New Contact.
					DeleteContacts();
				}
				// This runs for both the unsaved and the saved new contact.
				editStatus();
				ConstantClass.m_newClicked = false;
			} else if (ConstantClass.m_editClicked) {
				// The edit ends before the delete dialog, so if the user declines the delete, the
				// edit is still closed.
				editStatus();
				ConstantClass.m_editClicked = false;
				DeleteContacts();
			}
		} else {
			// deleting the contact in calling UT or Sim
			DeleteContacts();
		}
		// Every path returns the action combo box to its first entry.
		m_parent.m_objComboBox.setSelectedIndex(0);
	}

	/**
	 * To delete the contacts in UT and SIM
	 */
	public void DeleteContacts() {
		// The selection is read before any dialog. An empty list warns with CTM_0035 and no
		// selection warns with CTM_0011; otherwise the user confirms with CTM_0027 as the text and
		// CTM_0026 as the title.
		int[] selected = m_parent.getList().getSelectedIndices();
		if (m_parent.getList().getModel().getSize() == 0) {
			JOptionPane.showMessageDialog(m_parent, getMessage("CTM_0035"),
					(String) labels.get("AlertLable"), JOptionPane.WARNING_MESSAGE, iconAlert);
		} else if (selected.length == 0) {
			JOptionPane.showMessageDialog(m_parent, getMessage("CTM_0011"),
					(String) labels.get("AlertLable"), JOptionPane.WARNING_MESSAGE, iconAlert);
		} else if (selected.length != 0) {
			int iResult = JOptionPane.showConfirmDialog(m_parent,
					getMessage(CTM_0027), getMessage(CTM_0026),
						JOptionPane.YES_NO_OPTION, JOptionPane.INFORMATION_MESSAGE,
							iconInfo);
			if (iResult == JOptionPane.YES_OPTION) {
				ContactServiceHandler csh = new ContactServiceHandler();
				// The selected list positions are passed to the service. Only when it reports
				// success and the session's UT name equals AddValue, ignoring case, are the
				// contacts reread.
				boolean ret= csh.deleteContact(selected);
				if (ret) {
					if(com.weldazo.security.service.SecurityManager.getSecurityManager().getSessionInfo()
							.getUTName().equalsIgnoreCase("AddValue")){
						//re-read the contacts
						m_parent.rereadContacts();			
					}
				}
				// After a confirmed delete the list is rebuilt even when the service reports
				// failure.
				m_parent.updateDataofLists(0);
				if (m_parent.getList().getModel().getSize() != 0) {
					m_parent.getList().setSelectedIndex(0);
				} else {
					m_parent.m_nameField.setText("");
					m_parent.m_textPane.setText("");		
				}
				// refresh the screen after the delete
				m_parent.repaint();
				m_parent.revalidate();
			}
		}
	}
	/**
	 * To end the editing state and enable the buttons again
	 */
	public void editStatus() {
		// Removes the Save entry, makes the name field and text pane read-only, and enables the
		// buttons again.
		m_parent.getComboBox().removeItem((String) m_hmScreenLabels.get("SaveButton"));
		m_parent.m_textPane.setEditable(false);
		m_parent.m_nameField.setEditable(false);
		m_parent.enableButtons();
	}

	/**
	 * @param strMsgCode
	 * @return MessageString
	 */
	private String getMessage(String strMsgCode) {

		// When lookup throws, the error is logged; if logging also throws, its message is shown
		// through MessageHandler. Codes without a fallback then return an empty string, for
		// example CTM_0035.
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
			if (strMsgCode.equals(CTM_0011))
				strMsg = "Please select a Contact from the list to delete !";
			else if (strMsgCode.equals(CTM_0022))
				strMsg = "You did not save Transferred contact.\n Do you want to delete it? ";
			else if (strMsgCode.equals(CTM_0023))
				strMsg = "You did not save Transferred contact.\n Please save it.";
		}
		return strMsg;
	}
}
