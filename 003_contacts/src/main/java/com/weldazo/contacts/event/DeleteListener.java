/*
 * Deletes the rows selected in the contacts table after a yes/no confirmation. actionPerformed
 * first captures the row count, selected row and trimmed tab title into fields, and DeleteContacts
 * then reads them, so calling DeleteContacts directly relies on that earlier capture. The
 * ContactManager singleton's storage is set from the tab before deleteContact runs. Afterwards the
 * screen's model is rebuilt for the current tab.
 */
package com.weldazo.contacts.event;

import com.weldazo.bootstrap.LaunchPadMain;
import com.weldazo.commonlib.MessageHandler;
import com.weldazo.contacts.service.ContactManager;
import com.weldazo.contacts.ui.screen.NewContactsUI;
import com.weldazo.resourcemgt.ResourceManager;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.HashMap;

import javax.swing.ImageIcon;
import javax.swing.JOptionPane;

public class DeleteListener implements ActionListener
{
	private NewContactsUI m_parent;
	private final String CTM_0011 = "CTM_0011";
	private final String CTM_0035= "CTM_0035";
	private int rowcount;
	private int selectedIndex;
	/**
	 * Static, so the title captured by the latest action is shared by every DeleteListener
	 * instance.
	 */
	private static String tabTitle;
	String iconPath1 = "";
	ImageIcon iconInfo = null;
	
	String iconPath2 = "";
	ImageIcon iconError = null;
	
	String iconPath3 = "";
	ImageIcon iconAlert = null;
	
	HashMap<String,String> labels=null;
	
	public DeleteListener(NewContactsUI ui) 
    {
		m_parent = ui;
		iconPath1 = "com/weldazo/startup/resource/images/Info.gif";
		iconInfo = new ImageIcon(ResourceManager.getResourceManager().getResourceURL(iconPath1));
		
		iconPath2 = "com/weldazo/startup/resource/images/Error.gif";
		iconError = new ImageIcon(ResourceManager.getResourceManager().getResourceURL(iconPath2));
		
		iconPath3 = "com/weldazo/startup/resource/images/Alert.gif";
		iconAlert = new ImageIcon(ResourceManager.getResourceManager().getResourceURL(iconPath3));
		
		// Labels are read from the parent screen once, at construction. They supply the dialog
		// text and the All tab title compared in DeleteContacts.
		labels=m_parent.getScreenLabels();
    }

    public void actionPerformed(ActionEvent e) 
    {
    	System.out.println("DeleteListener.actionPerformed()");
		rowcount = m_parent.getRowCount();
		selectedIndex = m_parent.getSelectedIndexofTable();
		int m_selectedTabIndex = m_parent.getTabbedPane().getSelectedIndex();
		tabTitle = (m_parent.getTabbedPane().getTitleAt(m_selectedTabIndex)).trim();
		DeleteContacts();
		NewContactsUI.getContactUI().m_deleteButton.requestFocus();
	        
    }
    
    public void DeleteContacts()
    {
    	int[] selected = m_parent.getSelectedIndicesofTable(); 
    	System.out.println("DeleteListener.DeleteContacts()"+selected.length);
    	// An empty table shows CTM_0035, and a table with no selected row shows CTM_0011; neither
    	// case deletes anything.
    	if (rowcount == 0) 
    	{
    		MessageHandler.displayMessage(CTM_0035);
    	}
    	else
    	{
    		if (selectedIndex == -1) 
	    	{
    			MessageHandler.displayMessage(CTM_0011);
	    	}
	    	else
	    	{
	    		if (selected.length != 0)
		        {
	    			Object[] options = {LaunchPadMain.commonValuesMap.get("Yes"), LaunchPadMain.commonValuesMap.get("No")};
		    		
		    		int iResult = JOptionPane.showOptionDialog(m_parent, labels.get("ConfirmDelete"),labels.get("ConfirmDeleteTitle"),JOptionPane.YES_NO_OPTION, JOptionPane.INFORMATION_MESSAGE, iconInfo, options, options[0]);
        			
			    	// Result 0 is the first option, Yes; choosing No or closing the dialog returns
			    	// another value and leaves the contacts untouched.
			    	if(iResult == 0)
		        	{
			    		// Select the storage the contacts are deleted from
			    		if(tabTitle.equalsIgnoreCase(labels.get("AllTab"))) 
			    		{
			    			// The All tab and the SIM tab both delete from SIM storage, passed
			    			// with its surrounding quotes; any other tab uses terminal storage.
			    			ContactManager.getObj().clearM_Storage();
			    			ContactManager.getObj().setM_Storage("\"SM\"");
			    		} else if(tabTitle.equalsIgnoreCase("SIM")) 
			    		{
			    			ContactManager.getObj().clearM_Storage();
			    			ContactManager.getObj().setM_Storage("\"SM\"");
			    		} else 
			    		{
			    			ContactManager.getObj().clearM_Storage();
			    			ContactManager.getObj().setM_Storage("\"ME\"");
			    		}
				    	ContactManager.getObj().deleteContact(selected);
				    	// After deletion the data is refreshed and the table model is reset for
				    	// the tab selected now, then the screen is laid out again.
				    	m_parent.fireDataStructureChanged();
				    	
				    	int index= NewContactsUI.getContactUI().getTabbedPane().getSelectedIndex();
				    	
				    	 NewContactsUI.getContactUI().setModel(index);
					    
					    m_parent.repaint();
					    m_parent.revalidate();
		        	}
				}
	    	}
    	}
    }
    
        
}
