/*
 * Handles the add, save and edit commands of the contacts screen, starting as soon as the listener
 * is built. saveContact waits two seconds and stops, disabling the screen, when no connection is
 * available. Otherwise it gathers contacts from the form, validates them with checksum and
 * isNumeric and sets each address type with numberTypeCheck. The contacts then go to
 * SaveContactsListenerHelper, or to updateContact for an edit. buttonsValidation then locks the
 * fields and drops the Save and Cancel choices, using labels that saveContact loads first.
 */
package com.weldazo.contacts.event;

import com.weldazo.commonlib.ConstantClass;
import com.weldazo.commonlib.MessageHandler;
import com.weldazo.contacts.bo.Contact;
import com.weldazo.contacts.service.ContactServiceHandler;
import com.weldazo.contacts.service.ScreenLabelHandler;
import com.weldazo.contacts.ui.UIHelper;
import com.weldazo.contacts.ui.screen.NewContactsUI;
import com.weldazo.log.service.LogController;
import com.weldazo.messaging.service.MessageController;
import com.weldazo.sms.ui.InmarsatSMS;
import com.weldazo.startup.service.StartupManager;

import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.swing.DefaultListModel;
import javax.swing.ImageIcon;
import javax.swing.JOptionPane;

/**
 * This is an Event Class to add a New Contact to SIM or UT or for Save
 * operation. ( Edit operation is done here.)
 */
public class SaveListener
{

	NewContactsUI				 parentUI;

	String						 iconPath2	= "";

	ImageIcon					 iconError	= null;

	HashMap						 labels		= null;

	SaveContactsListenerHelper	 saveContacts;

	public HashMap				 m_hmScreenLabels;

	private String				 m_strScreenFile = "ContactsUI";

	public SaveListener(NewContactsUI m_parentUI, ActionEvent e)
	{
		this.parentUI = m_parentUI;
		iconPath2 = "com/weldazo/startup/resource/images/Error.gif";
		iconError = new ImageIcon(ClassLoader.getSystemClassLoader()
				.getResource(iconPath2));
		labels = m_parentUI.getScreenLabels();
		saveContact(e);
	}

	public void saveContact(ActionEvent e)
	{

		// Loaded before anything else, because the offline path and buttonsValidation both look up
		// button labels in this map.
		m_hmScreenLabels = ScreenLabelHandler.getScreenLabels(m_strScreenFile);

		try
		{
			Thread.sleep(2000);
		}
		catch (InterruptedException e1)
		{
			e1.printStackTrace();
		}

		// Offline, the Save and Cancel choices are removed and the screen is disabled, along with
		// the SMS window's buttons when one exists, and nothing is saved.
		if (!StartupManager.isConnectionAvailable())
		{
			parentUI.getComboBox().removeItem(
					(String) m_hmScreenLabels.get("SaveButton"));
			parentUI.getComboBox().removeItem(
					(String) m_hmScreenLabels.get("CancelButton"));
			parentUI.disableComponents(false);
			if (InmarsatSMS.getInstance() != null)
			{
				InmarsatSMS.getInstance().disableButtons(false);
			}

			return;

		}
		int nSelectedIndices[] = parentUI.getList().getSelectedIndices();
		List savedList = new ArrayList();
		List newDataList = new ArrayList();
		if ("add".equals(e.getActionCommand()))
		{
			newDataList = new UIHelper().getContactDetails(
					parentUI,
					"add");
			// Only the first contact from the form is validated; if it fails, the combo box
			// returns to the Add choice and nothing is saved.
			if (checksum(newDataList))
			{
				for (int k = 0; k < newDataList.size(); k++)
				{
					Contact newData = (Contact) newDataList.get(k);

					numberTypeCheck(newData, newData.getPhone1());

					savedList.add(newData);
				}
				// After a transfer, each of the last two model entries is also saved when its
				// index is the empty string; the model must hold at least two entries here.
				if (ConstantClass.m_transferClicked)
				{
					Contact newData1 = (Contact) parentUI.getDataModel()
							.getElementAt(parentUI.getDataModel().getSize() - 1);
					Contact newData2 = (Contact) parentUI.getDataModel()
							.getElementAt(parentUI.getDataModel().getSize() - 2);

					if (newData1.getIndex().equals(""))
					{
						savedList.add(newData1);
					}
					if (newData2.getIndex().equals(""))
					{
						savedList.add(newData2);
					}

					ConstantClass.m_transferClicked = false;
				}

				saveContacts = new SaveContactsListenerHelper(
						savedList,
						"add",
						parentUI);
				ConstantClass.m_newClicked = false;
				buttonsValidation();
				parentUI.getComboBox().setSelectedIndex(0);

			}
			else
				parentUI.getComboBox().setSelectedItem(
						(String) m_hmScreenLabels.get("AddButton"));
		}
		else if ("save".equals(e.getActionCommand()))
		{

			// Every selected row gets the current name and number from the form. At least one row
			// must be selected, since checksum reads the first element of savedList.
			for (int i = 0; i < nSelectedIndices.length; i++)
			{
				Contact recentData = (Contact) parentUI.getDataModel()
						.getElementAt(nSelectedIndices[i]);

				recentData.setPhone1(parentUI.m_textPane.getText());
				recentData.setName(parentUI.m_nameField.getText());

				numberTypeCheck(recentData, parentUI.m_textPane.getText());

				savedList.add(recentData);
			}

			if (checksum(savedList))
			{
				NewContactsUI.m_strPhoneNumber = null;
				saveContacts = new SaveContactsListenerHelper(
						savedList,
						"save",
						parentUI);

				ConstantClass.m_transferClicked = false;
				buttonsValidation();
			}
			parentUI.getComboBox().setSelectedIndex(0);
		}
		else if ("edit".equals(e.getActionCommand()))
		{
			int nBookType = 0;
			int selectedIndex = parentUI.getSelectedIndexofList();
			ContactServiceHandler serviceHandler = new ContactServiceHandler();
			newDataList = new UIHelper().getContactDetails(
					parentUI,
					"edit");

			Contact selectedData = (Contact) ((DefaultListModel) parentUI.getList()
					.getModel()).elementAt(selectedIndex);

			if (checksum(newDataList))
			{
				Contact newData = (Contact) newDataList.get(0);

				// changedData carries the new name and number on a copy of the selected contact.
				// selectedData is set back to the values in NewContactsUI.screenData, so
				// updateContact receives the old and new versions as a pair.
				Contact changedData = new Contact(selectedData);
				changedData.setName(newData.getName());
				changedData.setPhone1(newData.getPhone1());

				selectedData.setName(NewContactsUI.screenData.getName());
				selectedData.setPhone1(NewContactsUI.screenData.getPhone1());

				numberTypeCheck(changedData, changedData.getPhone1());

				// A duplicate name and number in the same book skips the update without a message,
				// but the edit flag is still cleared.
				if (!serviceHandler.duplicateEntries(
						newData.getName(),
						newData.getPhone1(),
						changedData.getBookType()))
				{
					if (serviceHandler.updateContact(
							selectedData,
							changedData))
					{
						if (changedData.inSim()) // if Sim
							nBookType = 1;
						else
							nBookType = 2;

						parentUI.updateDataofLists(nBookType);
					}
					else
					{
						// When the update fails, the old contact is written back to the model and
						// the form, undoing the edit on screen.
						parentUI.getDataModel().set(selectedIndex, selectedData);
						parentUI.m_nameField.setText(selectedData.getName());
						parentUI.m_textPane.setText(selectedData.getPhone1());
					}
				}
				ConstantClass.m_editClicked = false;
				buttonsValidation();
			}
			parentUI.getComboBox().setSelectedIndex(0);
		}
	}

	/**
	 * Only the first character decides the address type: "+4412" gets "145" and "4412" gets "129".
	 * The number itself is stored unchanged.
	 */
	public void numberTypeCheck(Contact newData, String strPhone)
	{
		if (strPhone.startsWith("+"))
		{
			newData.setAddrType("145");
			newData.setPhone1(strPhone);
		}
		else
		{
			newData.setAddrType("129");
			newData.setPhone1(strPhone);
		}
	}

	public void buttonsValidation()
	{
		parentUI.m_textPane.setEditable(false);
		parentUI.m_nameField.setEditable(false);

		parentUI.getComboBox().setSelectedIndex(0);

		// The labels come from m_hmScreenLabels, so saveContact must have loaded them first.
		parentUI.getComboBox().removeItem((String) m_hmScreenLabels.get("SaveButton"));
		parentUI.getComboBox().removeItem(
				(String) m_hmScreenLabels.get("CancelButton"));
		System.out.println("Selected item : "
				+ parentUI.getComboBox().getSelectedItem());

		parentUI.enableButtons();
	}

	/**
	 * Returns false if the first contact fails any check, and shows one error dialog per failed
	 * check. dataList must hold at least one contact, since get(0) throws on an empty list.
	 */
	public boolean checksum(List dataList)
	{
		boolean notempty = true;

		String CTM_0006 = "CTM_0006";
		String CTM_0007 = "CTM_0007";
		String CTM_0008 = "CTM_0008";
		String CTM_0034 = "CTM_0034";

		Contact newData = (Contact) dataList.get(0);

		String strName = newData.getName();
		String strNumber = newData.getPhone1();

		if (strName.equals(""))
		{
			JOptionPane.showMessageDialog(
					parentUI,
					getMessageString(CTM_0006),
					(String) labels.get("ErrorLable"),
					JOptionPane.ERROR_MESSAGE,
					iconError);
			parentUI.m_nameField.requestFocus();
			notempty = false;
		}
		else if (strName.length() > Integer.parseInt(ConstantClass.strNameLength))
		{
			JOptionPane.showMessageDialog(
					parentUI,
					getMessageString(CTM_0034),
					(String) labels.get("ErrorLable"),
					JOptionPane.ERROR_MESSAGE,
					iconError);

			parentUI.m_nameField.requestFocus();

			notempty = false;
		}
		else
		{

			// The three number checks are independent, so a number with letters that is also
			// longer than ConstantClass.strNumberLength raises both the CTM_0008 and CTM_0034
			// dialogs. An empty number passes isNumeric, so it raises only CTM_0007.
			if (strNumber.equals(""))
			{
				JOptionPane.showMessageDialog(
						parentUI,
						getMessageString(CTM_0007),
						(String) labels.get("ErrorLable"),
						JOptionPane.ERROR_MESSAGE,
						iconError);
				parentUI.m_textPane.requestFocus();
				notempty = false;
			}

			if (!isNumeric(strNumber))
			{
				JOptionPane.showMessageDialog(
						parentUI,
						getMessageString(CTM_0008),
						(String) labels.get("ErrorLable"),
						JOptionPane.ERROR_MESSAGE,
						iconError);
				parentUI.m_textPane.requestFocus();
				notempty = false;
			}
			if (strNumber.length() > Integer.parseInt(ConstantClass.strNumberLength))
			{
				JOptionPane.showMessageDialog(
						parentUI,
						getMessageString(CTM_0034),
						(String) labels.get("ErrorLable"),
						JOptionPane.ERROR_MESSAGE,
						iconError);
				parentUI.m_textPane.requestFocus();
				notempty = false;
			}
		}
		return notempty;
	}

	/**
	 * One leading '+' is dropped, and every remaining character must then be a digit, '*' or '#'.
	 * "+12*#" passes, "+1-2" fails at '-', and "" or "+" passes because nothing is left to test.
	 */
	public boolean isNumeric(String strNumber)
	{
		boolean bRet = true;

		if (strNumber.startsWith("+"))
		{
			strNumber = strNumber.substring(1, strNumber.length());
		}
		for (int i = 0; i < strNumber.length(); i++)
		{
			char ch = strNumber.charAt(i);
			if (!Character.isDigit(ch))
			{
				String ctr = ch + "";
				// only '*' and '#' are allowed besides digits
				if(!ctr.equals("*") && !ctr.equals("#"))
				{
					bRet = false;
					break;	
				}
			}
		}
		return bRet;
	}

	/**
	 * A failed lookup is logged and yields an empty string, with no built-in fallback text.
	 */
	private String getMessageString(String strMsgCode)
	{
		String strMsgString = "";

		try
		{
			strMsgString = MessageController.getMessage(strMsgCode);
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
		}
		return strMsgString;
	}

}
