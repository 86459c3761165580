/*
 * Refills the shared contact list for the selected tab when the user asks to show all contacts.
 * The tab title is trimmed and compared, ignoring case, with NewContactsUI.strSim, strUT and
 * strAll. The matching branch clears the search field, calls SaveButtonCheck, empties the data
 * model and copies the matching static list (m_simList, m_utList or m_dataList) into it in order.
 * Afterwards the list selection and the combo box are reset, whether or not any branch ran.
 */
package com.weldazo.contacts.event;

import com.weldazo.contacts.ui.screen.NewContactsUI;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.DefaultListModel;

public class ShowAllListener implements ActionListener
{
	NewContactsUI m_parentUI;
	
	public ShowAllListener(NewContactsUI ui)
	{
		super();
		m_parentUI=ui;		
	}
	
	public void actionPerformed(ActionEvent e)
	{
		// Retrieving the index of selected Tab Pan 
		int selectedIndex=m_parentUI.getTabbedPane().getSelectedIndex();
		// Title of selected Tab Pan 
		String tabTitle=m_parentUI.getTabbedPane().getTitleAt(selectedIndex).trim();
		// Call show all for SIM Tab pan
		if(tabTitle.equalsIgnoreCase(NewContactsUI.strSim.trim()))
		{			
			// Each branch clears the search text before refilling, so the field shows no query
			// that the full list would not match.
			m_parentUI.m_searchField.setText("");				
			m_parentUI.SaveButtonCheck();
					
			if(m_parentUI.getList() !=null)
			{				
				DefaultListModel dlm = m_parentUI.getDataModel();
				if(dlm != null)
				{					
			   	 	dlm.clear();
				}
			}
			
			// A null static list leaves the model empty after the clear, so the tab shows no
			// contacts.
			if(NewContactsUI.m_simList !=null)
			{
				for(int i=0;i<NewContactsUI.m_simList.size();i++)
				{
					m_parentUI.getDataModel().addElement(NewContactsUI.m_simList.get(i));
				}
			}			
		}
		// Call show all for Ut Tab pan
		if(tabTitle.equalsIgnoreCase(NewContactsUI.strUT.trim()))
		{
			
			m_parentUI.m_searchField.setText("");				
			m_parentUI.SaveButtonCheck();
			if(m_parentUI.getDataModel() !=null)
			{
				m_parentUI.getDataModel().clear();
			}
			if(NewContactsUI.m_utList !=null)
			{				
				for(int i=0;i<NewContactsUI.m_utList.size();i++)
				{
					m_parentUI.getDataModel().addElement(NewContactsUI.m_utList.get(i));
				}
			}				
		}
		// Call show all for  All Tab pan
		if(tabTitle.equalsIgnoreCase(NewContactsUI.strAll.trim()))
		{			
			m_parentUI.m_searchField.setText("");				
			m_parentUI.SaveButtonCheck();
			if(m_parentUI.getDataModel() !=null)
			{
				m_parentUI.getDataModel().clear();
			}
			if(NewContactsUI.m_dataList !=null)
			{
				for(int i=0;i<NewContactsUI.m_dataList.size();i++)
				{
					// Reading data from the ArrayLists Array
					m_parentUI.getDataModel().addElement(NewContactsUI.m_dataList.get(i));										
				}
			}			
		}

		// This runs even when the tab title matches none of the three titles. setSelectedIndex(0)
		// requires the combo box to hold at least one item.
		m_parentUI.setSelectedIndexofList();
		m_parentUI.getComboBox().setSelectedIndex(0);	
	}		
}
