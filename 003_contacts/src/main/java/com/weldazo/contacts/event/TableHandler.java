package com.weldazo.contacts.event;

import com.weldazo.commonlib.ConstantClass;
import com.weldazo.contacts.bo.Contact;
import com.weldazo.contacts.service.AllList;
import com.weldazo.contacts.service.ContactManager;
import com.weldazo.contacts.service.ScreenLabelHandler;
import com.weldazo.contacts.service.SimList;
import com.weldazo.contacts.service.UTList;
import com.weldazo.contacts.ui.screen.AddContact;
import com.weldazo.contacts.ui.screen.NewContactsUI;

import java.util.HashMap;
import java.util.List;

import javax.swing.JTabbedPane;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * TableHandler is a listener which will be notify when
 * selection of tabbedpane changed. It change the 
 * respective model.
 * 
 *  
 */
public class TableHandler implements ChangeListener {

	/**
	 * Container (GUI)
	 */
	NewContactsUI m_parentUI;
	
	JTabbedPane tabbedPane;
	

	/**
	 * Constructor
	 */
	public TableHandler(NewContactsUI ui) {
		m_parentUI = ui;
	}

	/**
	 * Overridden method of interface ChangeListener
	 */
	public void stateChanged(ChangeEvent e) {		
		//Code for text word based on locale
		
		HashMap m_hmScreenLabels	= null;
		String m_strScreenFile		= "ContactsUI";	
		
		// Labels are reloaded on every tab change. All and UT are matched against them, while SIM
		// is matched by the literal "SIM".
		m_hmScreenLabels = ScreenLabelHandler.getScreenLabels(m_strScreenFile);		
		GoListener.srchList=null;
		// A single space is written here, whereas ShowAllListener clears the field to empty text.
		NewContactsUI.m_searchField.setText(" ");

		// This code is use to retrieved the index selected in the GUI
		int index = m_parentUI.getTabbedPane().getSelectedIndex();
		
		// Retrieved the Storage String of current selected tab pannel. 
		String tabtitle = m_parentUI.getTabbedPane().getTitleAt(index).trim();
		
		//Set the current storage
		AddContact.m_storage = tabtitle;
		
		boolean isNotAvail = false;
		List<Contact> objList = null;
		if (tabtitle.equalsIgnoreCase((String)m_hmScreenLabels.get("AllTab"))) {
			objList = AllList.getInstance().getList();
		} else if (tabtitle.equalsIgnoreCase("SIM")) {
			objList = SimList.getInstance().getList();
		} else if (tabtitle.equalsIgnoreCase((String)m_hmScreenLabels.get("UtTab"))) {
			objList = UTList.getInstance().getList();
		}
		String[] strValue = new String[2];
		
		// Requires the tab title to match one of the three lists, and that list to hold at least
		// one entry. Only the first entry is checked for the not-available placeholder.
		Contact contact = objList.get(0);
		if (contact.getName().equalsIgnoreCase(ContactManager.strNotAvailable)) {
			isNotAvail = true;
		}
		// When the placeholder is present, the shown tab's flag is cleared before setModel runs.
		if (isNotAvail && tabtitle.equalsIgnoreCase((String) m_hmScreenLabels.get("AllTab"))) {
			AllList.isALLNotAvailable = false;
		} else if (isNotAvail && tabtitle.equalsIgnoreCase("SIM")) {
			SimList.isSIMNotAvailable = false;
		} else if (isNotAvail && tabtitle.equalsIgnoreCase((String)m_hmScreenLabels.get("UtTab"))) {
			UTList.isUTNotAvailable = false;
		}
	
		NewContactsUI.getContactUI().setModel(index);
		
		// Without UT support, the tab at index 2 gets its buttons disabled after the model is set.
		if(!ConstantClass.supportUT) {
			if(index==2){
				NewContactsUI.getContactUI().disableButtons();
			}					
		}
	}

}
