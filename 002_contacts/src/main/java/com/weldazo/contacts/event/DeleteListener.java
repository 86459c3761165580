/*
 * Deletes the contacts selected in the contacts table after a Yes/No confirmation. actionPerformed
 * first copies the row count, selected index and current tab title into fields, and DeleteContacts
 * then reads them, so DeleteContacts depends on that call order. A confirmed delete picks the
 * storage from the tab, deletes through ContactManager and re-sorts the cached All, SIM and UT
 * lists. It re-reads from the UT when flash memory is supported, then rebinds the table model for
 * the current tab.
 */
package com.weldazo.contacts.event;

import com.weldazo.bootstrap.LaunchPadMain;
import com.weldazo.commonlib.MessageHandler;
import com.weldazo.contacts.service.AllList;
import com.weldazo.contacts.service.ContactManager;
import com.weldazo.contacts.service.SimList;
import com.weldazo.contacts.service.UTList;
import com.weldazo.contacts.ui.screen.NewContactsUI;
import com.weldazo.resourcemgt.ResourceManager;
import com.weldazo.ut.UTDetails;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.HashMap;

import javax.swing.ImageIcon;
import javax.swing.JOptionPane;

/**
 * This class is used to delete the existing contact
 * 
 */
public class DeleteListener implements ActionListener {
	private NewContactsUI m_parent;

	private final String CTM_0011 ="CTM_0011";
	private final String CTM_0035="CTM_0035";
	/**
	 * This variable stores the number of records in a table.
	 */
	private int rowcount;
	/**
	 * This variable stores the selected index of a table.
	 */
	private int selectedIndex;
	/**
	 * Static, so the title last captured by any DeleteListener instance is the one DeleteContacts
	 * compares.
	 */
	private static String tabTitle;

	String iconPath1 = "";
	ImageIcon iconInfo = null;
	String iconPath2 = "";
	ImageIcon iconError = null;
	String iconPath3 = "";
	ImageIcon iconAlert = null;
	HashMap<String,String> labels = null;
	
	public DeleteListener(NewContactsUI ui) {
		m_parent = ui;
		//Retrieving icon info from resource manager
		iconPath1 = "com/weldazo/startup/resource/images/Info.gif";
		iconInfo = new ImageIcon(ResourceManager.getResourceManager().getResourceURL(iconPath1));
		//Retrieving icon error from resource manager
		iconPath2 = "com/weldazo/startup/resource/images/Error.gif";
		iconError = new ImageIcon(ResourceManager.getResourceManager().getResourceURL(iconPath2));
		//Retrieving icon alert from resource manager
		iconPath3 = "com/weldazo/startup/resource/images/Alert.gif";
		iconAlert = new ImageIcon(ResourceManager.getResourceManager().getResourceURL(iconPath3));
		//retrieving labels from the parent screen
		labels = m_parent.getScreenLabels();
	}

	public void actionPerformed(ActionEvent e) {
		System.out.println("DeleteListener.actionPerformed()");
		
		rowcount = m_parent.getRowCount();
		selectedIndex= m_parent.getSelectedIndexofTable();
		
		int m_selectedTabIndex = m_parent.getTabbedPane().getSelectedIndex();
		// Trimmed so the comparison with tab labels in DeleteContacts ignores padding around the
		// title.
		tabTitle = m_parent.getTabbedPane().getTitleAt(m_selectedTabIndex).trim();
		DeleteContacts();
		NewContactsUI.getContactUI().m_deleteButton.requestFocus();
	}

	/**
	 * The checks run in order: an empty table shows CTM_0035, no selected row shows CTM_0011, and
	 * only a non-empty selection reaches the dialog. The first two checks use the values cached by
	 * actionPerformed, not fresh ones.
	 */
	public void DeleteContacts() {
		int[] selected = m_parent.getSelectedIndicesofTable();
		System.out.println("DeleteListener.DeleteContacts()" + selected.length);
		
		if (rowcount == 0) {
			MessageHandler.displayMessage(CTM_0035);
		} 
		else if (selectedIndex == -1) {
			MessageHandler.displayMessage(CTM_0011);
		} 
		else if (selected.length != 0) {
			Object[] options = { LaunchPadMain.commonValuesMap.get("Yes"),LaunchPadMain.commonValuesMap.get("No") };
			// Yes/No confirmation dialog
			int iResult = JOptionPane.showOptionDialog(m_parent, labels.get("ConfirmDelete"), labels.get("ConfirmDeleteTitle"),
					 JOptionPane.YES_NO_OPTION,JOptionPane.INFORMATION_MESSAGE,iconInfo,options,options[0]);
			
			// showOptionDialog returns the index of the chosen option, so 0 is the first entry,
			// Yes. No or closing the dialog deletes nothing.
			if (iResult == 0) {
				
				/**
				 * @category SelectedTab
				 * @comment set flags based on tab selection
				 */
				if (tabTitle.equalsIgnoreCase(labels.get("AllTab"))) {
					ContactManager.getObj().clearM_Storage();
					ContactManager.getObj().setM_Storage("\"SM\"");
				} else if (tabTitle.equalsIgnoreCase("SIM")) {
					ContactManager.getObj().clearM_Storage();
					ContactManager.getObj().setM_Storage("\"SM\"");
				} else {
					ContactManager.getObj().clearM_Storage();
					ContactManager.getObj().setM_Storage("\"ME\"");
				}
				
				// Deletes by the selected table row indices, within the storage just set.
				ContactManager.getObj().deleteContact(selected);
				
				m_parent.fireDataStructureChanged();
				
				/**
				 * @category SortCacheList
				 * @comment re-sorting cached lists
				 */
				
				AllList.getInstance().ordersort();
				SimList.getInstance().ordersort();
				UTList.getInstance().ordersort();
				
				if(UTDetails.getDetails().isFlashMemorySupported()){
					ContactManager.getObj().readContactListFromUT();
				}
				
				/**
				 * @category Setting Current TabModel
				 */
				
				int index = NewContactsUI.getContactUI().getTabbedPane().getSelectedIndex();
				// Rebinds the table to the refreshed list of whichever tab is now selected.
				NewContactsUI.getContactUI().setModel(index);
			
				m_parent.repaint();
				m_parent.revalidate();
			}
		}
	}
}
