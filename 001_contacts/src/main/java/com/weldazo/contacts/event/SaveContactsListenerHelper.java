/*
 * Saves a list of contacts into the SIM or UT address book, and all the work runs inside the
 * constructor. Each contact goes to a book by its inSim and inUT flags. It is checked against that
 * book's free capacity and, in "add" mode, against duplicates, then passed to
 * ContactServiceHandler.addContact. ShowMessage reports each result and resets the parent screen
 * on failure, using the nBookType set just before each add.
 */
package com.weldazo.contacts.event;

import com.weldazo.commonlib.MessageHandler;
import com.weldazo.contacts.bo.Contact;
import com.weldazo.contacts.service.ContactServiceHandler;
import com.weldazo.contacts.service.SimList;
import com.weldazo.contacts.service.UTList;
import com.weldazo.contacts.ui.screen.NewContactsUI;
import com.weldazo.log.service.LogController;
import com.weldazo.messaging.service.MessageController;

import java.util.HashMap;
import java.util.List;

import javax.swing.ImageIcon;
import javax.swing.JOptionPane;

public class SaveContactsListenerHelper
{
	List				  m_lstContactsList;

	String				  m_strTargetBookType;

	String				  m_strMode;

	String				  typedString	   = "";

	NewContactsUI		  m_parent;
	/**
	 * The SIM and UT counts and limits are read once when the helper is built, so every contact in
	 * one run is checked against the same numbers.
	 */
	int					  m_SimCount	   = SimList.getInstance()
													   .getCount();
	int					  m_UTCount		   = UTList.getInstance().getCount();

	int					  m_SimMaxStorage  = SimList.getInstance()
													   .getMaxStorageIndex();

	int					  m_UTMaxStorage   = UTList.getInstance()
													   .getMaxStorageIndex();

	String				  iconPath1		   = "";

	ImageIcon			  iconInfo		   = null;

	String				  iconPath3		   = "";

	ImageIcon			  iconAlert		   = null;

	HashMap				  labels		   = null;

	/**
	 * Set to 1 for SIM or 2 for UT before each add. ShowMessage and updateDataofLists read it, and
	 * for a contact in neither book it keeps its last value, starting at 0.
	 */
	int					  nBookType		   = 0;

	public SaveContactsListenerHelper(
			List lstContactsList,
			String strMode,
			NewContactsUI parentUI)
	{

		m_lstContactsList = lstContactsList;
		m_strTargetBookType = new String();
		m_strMode = strMode;
		m_parent = parentUI;
		String strDisplayString = "";
		boolean m_bsuccess = false;
		iconPath1 = "com/weldazo/startup/resource/images/Info.gif";
		iconInfo = new ImageIcon(ClassLoader.getSystemClassLoader()
				.getResource(iconPath1));
		iconPath3 = "com/weldazo/startup/resource/images/Alert.gif";
		iconAlert = new ImageIcon(ClassLoader.getSystemClassLoader()
				.getResource(iconPath3));
		labels = m_parent.getScreenLabels();

		ContactServiceHandler csh = new ContactServiceHandler();
		// The two modes differ in two ways: "add" skips contacts that duplicateEntries reports for
		// the same name, first phone and book type, with no dialog for a skipped one, and "save"
		// also locks the phone field after each contact. Any other mode does nothing.
		if (m_strMode == "add")
		{
			strDisplayString = getMessage("CTM_0021");

			for (int i = 0; i < m_lstContactsList.size(); i++)
			{
				Contact newData = (Contact) m_lstContactsList.get(i);

				if (newData.inSim())
				{
					nBookType = 1;
					if (!csh.duplicateEntries(
							newData.getName(),
							newData.getPhone1(),
							newData.getBookType()))
					{
						// A book takes a contact only while its highest storage index exceeds its
						// count; with a limit of 250 and 250 stored, the CTM_0036 alert shows
						// instead.
						if (m_SimMaxStorage > m_SimCount)
						{
							m_bsuccess = csh.addContact(newData);
							ShowMessage(m_bsuccess, strDisplayString);
						}
						else
							JOptionPane.showMessageDialog(
									m_parent,
									getMessage("CTM_0036"),
									(String) labels.get("MessageLbl"),
									JOptionPane.INFORMATION_MESSAGE,
									iconAlert);
					}
				}

				// Not an else, so a contact flagged for both books is added once per book and
				// nBookType ends at 2.
				if (newData.inUT())
				{
					nBookType = 2;
					if (!csh.duplicateEntries(
							newData.getName(),
							newData.getPhone1(),
							newData.getBookType()))
					{
						if (m_UTMaxStorage > m_UTCount)
						{
							m_bsuccess = csh.addContact(newData);
							ShowMessage(m_bsuccess, strDisplayString);
						}
						else
							JOptionPane.showMessageDialog(
									m_parent,
									getMessage("CTM_0037"),
									(String) labels.get("MessageLbl"),
									JOptionPane.INFORMATION_MESSAGE,
									iconAlert);
					}
				}
				m_parent.updateDataofLists(nBookType);
			}
		}
		else if (m_strMode == "save")
		{

			strDisplayString = getMessage("CTM_0021");

			for (int i = 0; i < m_lstContactsList.size(); i++)
			{
				Contact newData = (Contact) m_lstContactsList.get(i);
				if (newData.inSim())
				{
					nBookType = 1;
					if (m_SimMaxStorage > m_SimCount)
					{
						m_bsuccess = csh.addContact(newData);
						ShowMessage(m_bsuccess, strDisplayString);
					}
					else
						JOptionPane.showMessageDialog(
								m_parent,
								getMessage("CTM_0036"),
								(String) labels.get("MessageLbl"),
								JOptionPane.INFORMATION_MESSAGE,
								iconAlert);
				}

				if (newData.inUT())
				{
					nBookType = 2;
					if (m_UTMaxStorage > m_UTCount)
					{
						m_bsuccess = csh.addContact(newData);
						ShowMessage(m_bsuccess, strDisplayString);
					}
					else
						JOptionPane.showMessageDialog(
								m_parent,
								getMessage("CTM_0037"),
								(String) labels.get("MessageLbl"),
								JOptionPane.INFORMATION_MESSAGE,
								iconAlert);
				}
				m_parent.updateDataofLists(nBookType);
				m_parent.m_textPane.setEditable(false);
			}
		}
	}

	public void ShowMessage(boolean successVal, String msgstring)
	{

		// Any nBookType other than 1 counts as the phone memory, so the built-in text reads e.g.
		// "Successfully added contacts in SIM !".
		String mem = null;
		if (nBookType == 1)
			mem = "SIM !";
		else
			mem = "ME !";

		if (successVal)
		{
			JOptionPane.showMessageDialog(
					m_parent,
					msgstring + " " + mem,
					(String) labels.get("MessageLbl"),
					JOptionPane.INFORMATION_MESSAGE,
					iconInfo);

			// reread the address book into the application
			if (com.weldazo.security.service.SecurityManager.getSecurityManager()
					.getSessionInfo()
					.getUTName()
					.equalsIgnoreCase("AddValue"))
				m_parent.rereadContacts();
		}
		else
		{
			// After a failed add the screen is reset: the first entry is selected when the list
			// has any, otherwise the name and phone fields are cleared.
			if (m_parent.getList().getModel().getSize() != 0)
			{
				m_parent.getList().setSelectedIndex(0);
			}
			else
			{
				m_parent.m_nameField.setText("");
				m_parent.m_textPane.setText("");
			}
		}
	}

	/**
	 * If the lookup throws, the error is logged, or shown when logging throws too. Only CTM_0016
	 * and CTM_0021 then get built-in English text, and every other code yields an empty string.
	 */
	private String getMessage(String strMsgCode)
	{
		String strMsg = "";
		try
		{
			strMsg = MessageController.getMessage(strMsgCode);
		}
		catch (Exception ec)
		{
			try
			{
				LogController.getLogController();
				LogController.addLogMsg("event", "error", ec.getMessage());
			}
			catch (Exception ioe)
			{
				MessageHandler.displayMessage(ioe.getMessage());
			}
			if (strMsgCode.equals("CTM_0016"))
				strMsg = "Successfully exported contacts !";
			if (strMsgCode.equals("CTM_0021"))
				strMsg = "Successfully added contacts in ";
		}
		return strMsg;
	}
}
