/*
 * Handles the OK and Cancel buttons of the address book chooser. OK either exports a given list of
 * contacts to the SIM ("SM") or phone ("ME") book or, when no export list was passed, imports
 * contacts from a file into the chosen book. Import is limited by the book's free slots: an alert
 * shows when none are free, and a yes/no prompt when the file holds more contacts than fit. The
 * static NewContactsUI.importCheck flag records that the user was already told why nothing was
 * imported, so the generic failure message is skipped. OK then closes the dialog and calls
 * ChooseExportType.exit().
 */
package com.weldazo.contacts.event;

import com.weldazo.commonlib.MessageHandler;
import com.weldazo.contacts.service.ContactServiceHandler;
import com.weldazo.contacts.service.FileHelper;
import com.weldazo.contacts.service.SimList;
import com.weldazo.contacts.service.UTList;
import com.weldazo.contacts.ui.screen.ChooseExportType;
import com.weldazo.contacts.ui.screen.NewContactsUI;
import com.weldazo.contacts.ui.screen.SelectAddressBook;
import com.weldazo.log.service.LogController;
import com.weldazo.messaging.service.MessageController;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.HashMap;
import java.util.List;

import javax.swing.ImageIcon;
import javax.swing.JOptionPane;

public class SelectAddressBookListener implements ActionListener
{
	List				m_lstExportList;

	SelectAddressBook	m_parentUI;

	String				m_strTargetBookType;

	String				m_strImportFileName;

	NewContactsUI		m_parent;

	String				iconPath1	= "";

	ImageIcon			iconInfo	= null;

	String				iconPath2	= "";

	ImageIcon			iconError	= null;

	String				iconPath3	= "";

	ImageIcon			iconAlert	= null;

	HashMap				labels		= null;

	public SelectAddressBookListener(
			List lstExportList,
			SelectAddressBook sab,
			String strImportFileName,
			NewContactsUI m_parent)
	{
		m_lstExportList = lstExportList;
		m_parentUI = sab;
		m_strImportFileName = strImportFileName;
		m_strTargetBookType = new String();
		this.m_parent = m_parent;
		iconPath1 = "com/weldazo/startup/resource/images/Info.gif";
		iconInfo = new ImageIcon(ClassLoader.getSystemClassLoader()
				.getResource(iconPath1));
		iconPath2 = "com/weldazo/startup/resource/images/Error.gif";
		iconError = new ImageIcon(ClassLoader.getSystemClassLoader()
				.getResource(iconPath2));
		labels = m_parent.getScreenLabels();
		iconPath3 = "com/weldazo/startup/resource/images/Alert.gif";
		iconAlert = new ImageIcon(ClassLoader.getSystemClassLoader()
				.getResource(iconPath3));
	}

	public void actionPerformed(ActionEvent e)
	{

		String strDisplayString = "";
		int ContactsListType = 0;
		int m_maxStorage = 0;
		int m_maxCount = 0;
		int m_availableCount = 0;
		int retValue = 0;

		boolean m_success = false;
		boolean bRet = false;

		// Commands other than "ok" and "cancel" are ignored.
		if (e.getActionCommand().equals("ok"))
		{
			// If neither radio button is selected, the book type stays empty, no capacity is read
			// and the list type stays 0.
			if (m_parentUI.m_simJRadioButton.isSelected())
			{
				m_strTargetBookType = "SM";
				ContactsListType = 1;
			}
			else if (m_parentUI.m_utJRadioButton.isSelected())
			{
				m_strTargetBookType = "ME";
				ContactsListType = 2;
			}

			ContactServiceHandler csh = new ContactServiceHandler();

			// A non-null export list means export, and a failed export shows no message.
			if (m_lstExportList != null)
			{
				m_success = csh.exportContacts(m_lstExportList, m_strTargetBookType);

				if (m_success)
				{
					m_parent.updateDataofLists(0);
					strDisplayString = getMessage("CTM_0016");

					JOptionPane.showMessageDialog(
							m_parentUI,
							strDisplayString,
							(String) labels.get("MessageLbl"),
							JOptionPane.INFORMATION_MESSAGE,
							iconInfo);
				}
			}
			else
			{

				if (m_strTargetBookType.equalsIgnoreCase("SM"))
				{
					m_maxStorage = SimList.getInstance()
							.getMaxStorageIndex();
					m_maxCount = SimList.getInstance().getCount();
				}
				else if (m_strTargetBookType.equalsIgnoreCase("ME"))
				{
					m_maxStorage = UTList.getInstance()
							.getMaxStorageIndex();
					m_maxCount = UTList.getInstance().getCount();
				}

				// This is the number of free slots in the target book; a limit of 250 with 240
				// stored leaves 10.
				m_availableCount = m_maxStorage - m_maxCount;

				// Cleared before each import so that an earlier run's value cannot hide this run's
				// failure message.
				NewContactsUI.importCheck = false;
				FileHelper helper = new FileHelper(m_strImportFileName);

				try
				{
					List lstImportedContacts = helper.readFromFile();
					if (lstImportedContacts != null)
					{
						// A null or empty file list leaves bRet and importCheck false, so the
						// CTM_0018 format error is shown.
						if (lstImportedContacts.size() == 0)
						{
							bRet = false;
							NewContactsUI.importCheck = false;
						}
						else if (m_availableCount >= lstImportedContacts.size())
						{
							LogController.getLogController();
							LogController.addLogMsg("debug", "info", getClass()
									.getName()
									+ ":" + "In first loop ....");
							retValue = csh.updateContactListForImport(
									lstImportedContacts,
									m_strTargetBookType,
									m_maxCount,
									m_maxStorage);

							if (retValue == 0)
								bRet = false;
							else
								bRet = true;

						}
						else
						{
							if (m_availableCount == 0)
							{
								JOptionPane.showMessageDialog(
										m_parent,
										getMessage("CTM_0039"),
										(String) labels.get("MessageLbl"),
										JOptionPane.INFORMATION_MESSAGE,
										iconAlert);
								bRet = false;
								NewContactsUI.importCheck = true;

							}
							else
							{
								// With 3 free slots and 5 contacts in the file, the user is asked
								// whether to go on. A yes passes the full list, with the count and
								// limit, to updateContactListForImport. A no sets importCheck, so
								// no failure dialog follows.
								int result = JOptionPane.showConfirmDialog(
										m_parent,
										getMessage("CTM_0038"),
										(String) labels.get("MessageLbl"),
										JOptionPane.YES_NO_OPTION,
										JOptionPane.INFORMATION_MESSAGE,
										iconAlert);

								if (result == JOptionPane.YES_OPTION)
								{
									retValue = csh.updateContactListForImport(
											lstImportedContacts,
											m_strTargetBookType,
											m_maxCount,
											m_maxStorage);

									if (retValue == 0)
										bRet = false;
									else
										bRet = true;
								}
								else
									NewContactsUI.importCheck = true;
							}
						}
					}
				}
				catch (Exception ex)
				{
					// a failed import leaves bRet false and is reported below
				}
				if (bRet)
				{
					// Only a return of 1 refreshes the list and shows the success message; any
					// other non-zero value counts as success but shows nothing.
					if (retValue == 1)
					{
						strDisplayString = getMessage("CTM_0017");
						m_parent.updateDataofLists(ContactsListType);

						JOptionPane.showMessageDialog(
								m_parentUI,
								strDisplayString,
								(String) labels.get("MessageLbl"),
								JOptionPane.INFORMATION_MESSAGE,
								iconInfo);
						m_parent.getComboBox().setSelectedIndex(0);
					}

				}
				else
				{
					if (!NewContactsUI.importCheck)
					{

						strDisplayString = getMessage("CTM_0018");
						JOptionPane.showMessageDialog(
								m_parentUI,
								strDisplayString,
								(String) labels.get("MessageLbl"),
								JOptionPane.INFORMATION_MESSAGE,
								iconError);
						m_parent.getComboBox().setSelectedIndex(0);
					}
				}
			}

			// This runs after export and import alike, whatever the outcome.
			m_parentUI.dispose();
			ChooseExportType.exit();
		}
		else if (e.getActionCommand().equals("cancel"))
		{
			// Cancel closes only this dialog and does not call ChooseExportType.exit().
			m_parentUI.dispose();
		}

	}

	/**
	 * On a failed lookup the error is logged, and only CTM_0016, CTM_0017 and CTM_0018 get
	 * built-in English text; other codes yield an empty string.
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
			else if (strMsgCode.equals("CTM_0017"))
				strMsg = "Succesfully imported contacts from file !";
			else if (strMsgCode.equals("CTM_0018"))
				strMsg = "Could not import contacts : Incorrect file format";
		}

		return strMsg;
	}

}
