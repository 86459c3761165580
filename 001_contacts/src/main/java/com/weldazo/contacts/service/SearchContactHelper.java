package com.weldazo.contacts.service;

import com.weldazo.contacts.bo.Contact;
import com.weldazo.contacts.ui.screen.NewContactsUI;
import com.weldazo.messaging.service.MessageController;

import java.util.List;

import javax.swing.DefaultListModel;
import javax.swing.ImageIcon;
import javax.swing.JOptionPane;

/**
 * <p>Title: SearchContactHelper</p>
 * <p>Description: This Class filters the contact list by the start of the contact name on hitting search</p>
 */
public class SearchContactHelper {
	
	NewContactsUI m_parent;

	String iconPath3 = "";
	ImageIcon iconAlert = null;
	/**
	 * Constructor
	 *
	 */
	public SearchContactHelper(NewContactsUI con)
	{		
        m_parent = con;
        iconPath3 = "com/weldazo/startup/resource/images/Alert.gif";
    	iconAlert = new ImageIcon(ClassLoader.getSystemClassLoader().getResource(iconPath3));
	}
	
	/**
	 * The method searches in the list based on the searchkey
	 * @param lstDataList list of contacts to search
	 * @param strKey search key
	 */
	public void search(List lstDataList, String strKey)
	{
		boolean found = false;
		DefaultListModel m_dlm = null;

		m_dlm = m_parent.getDataModel();
		m_dlm.clear();
		strKey = strKey.trim();
		for(int i = 0; i < lstDataList.size(); i++)
		{
			Contact ctc = (Contact)lstDataList.get(i);
			if (ctc.getName().toLowerCase().startsWith(strKey.toLowerCase()))
			{
				found = true;				
				m_dlm.addElement(lstDataList.get(i));				
			}
		}	

		// Handle if no match is found
		if (!found)
		{
			String strListEmptyMessage = "" ;
			String strListEmptyTitle = "";
					
			// Built-in text is used if the message lookup fails, so the dialog still shows.
			try {
				strListEmptyTitle = MessageController.getMessage("CTM_0024");
				strListEmptyMessage = MessageController.getMessage("CTM_0025");
			}
			catch (Exception e)
			{							
				strListEmptyTitle = "Search Warning";
				strListEmptyMessage = "Contact not found.";
			}
			// The dialog is modal, so the emptied list is set on the parent only after it is
			// closed.
			JOptionPane.showMessageDialog(m_parent,strListEmptyMessage,strListEmptyTitle,JOptionPane.INFORMATION_MESSAGE,iconAlert);
		}			
		m_parent.setData(m_dlm);
	}
}
