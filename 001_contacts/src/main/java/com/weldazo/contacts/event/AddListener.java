package com.weldazo.contacts.event;

import com.weldazo.commonlib.ConstantClass;
import com.weldazo.contacts.bo.Contact;
import com.weldazo.contacts.service.ScreenLabelHandler;
import com.weldazo.contacts.ui.UIHelper;
import com.weldazo.contacts.ui.screen.NewContactsUI;

import java.util.HashMap;

/**
 * This class is the implementation for new in Contacts.
 * 
 */
public class AddListener {

	NewContactsUI parentUI;
	public HashMap m_hmScreenLabels;
	private String m_strScreenFile = "ContactsUI";
	/**
	 * To enter the object to create a contact window
	 * 
	 */
	public AddListener(NewContactsUI ui) {
		parentUI = ui;
		// Creating the object performs the add at once.
		addContact();
	}

	/**
	 * To add the contact
	 */
	public void addContact() {
		
		m_hmScreenLabels = ScreenLabelHandler.getScreenLabels(m_strScreenFile);
		
		// Clears any edit state so a new entry never starts while an edit is flagged.
		NewContactsUI.editCount = 0;
		ConstantClass.m_editClicked = false;
		// Size before adding, so this is the row the first new blank contact lands in. For
		// example, with 5 rows the UT blank goes to 5 and the SIM blank to 6.
		int index = parentUI.getDataModel().getSize();
		int tabIndex = parentUI.getTabbedPane().getSelectedIndex();
		String tabTitle = parentUI.getTabbedPane().getTitleAt(tabIndex).trim();

		// Nothing is added while a new or transfer action is already open, so at most one pending
		// blank entry set exists.
		if (!ConstantClass.m_newClicked && !ConstantClass.m_transferClicked) {
			
			// When the All tab is selected then Add new feature in All tab
			if (tabTitle.equalsIgnoreCase(NewContactsUI.strAll.trim())) {
				 boolean utSupport = false;
				 boolean simSupport = false;
				// Creating a new contact in UT
				 if ( ConstantClass.supportUT ) {
					 // The UT blank is added before the SIM blank. With both books the UT row is
					 // at index and the SIM row at index+1.
					 parentUI.getDataModel().addElement(new Contact("", "", "ME"));
					 utSupport = true;
				 }				
				 //Creating a new contact in Sim
				 if ( ConstantClass.supportSIM ) {
					 parentUI.getDataModel().addElement(new Contact("", "", "SM"));
					 simSupport = true;
				 }
				 
				 // Adding SIM & UT Contacts Indexes
				 //This will set selected contacts index with SIM and UT with check condition.  
				 if( simSupport && utSupport  ) {
	                 int[] arr = { index , index+1 };
	                 parentUI.getList().setSelectedIndices(arr);
	            
	             	// Clears the contact details shown on screen
	             	Contact c = new Contact("", "", "");
	             	new UIHelper().formatContactDetails( parentUI.m_nameField, parentUI.m_textPane, c, parentUI.m_normal, parentUI.m_header);
				 } else {
					 int[] arr = { index };
					 parentUI.getList().setSelectedIndices(arr);	
				 }
				 
				 parentUI.m_objComboBox.setActionCommand("add");
				 validations(true);
			} else if (tabTitle.equalsIgnoreCase(NewContactsUI.strSim.trim())) {
				// When the SIM tab is selected then Add new feature in SIM tab
					Contact c = new Contact("", "", "SM");
				if ( ConstantClass.supportSIM ) {
					parentUI.getDataModel().addElement(c);
					parentUI.getList().setSelectedIndex(index);
					new UIHelper().formatContactDetails( parentUI.m_nameField, parentUI.m_textPane, c, parentUI.m_normal, parentUI.m_header);
					// Save/Cancel and new mode are set up only when the combo shows the Add label.
					// Otherwise the blank contact stays in the list with validations(false).
					if(parentUI.getComboBox().getSelectedItem().equals((String) m_hmScreenLabels.get("AddButton")))	{
						parentUI.m_objComboBox.setActionCommand("add");
						validations(true);
					} else {
						validations(false);
					}
				}
			} else if (tabTitle.equalsIgnoreCase(NewContactsUI.strUT.trim())) {
					Contact c = new Contact("", "", "ME");
					// On the UT tab the first row is selected before the support check, whether or
					// not anything is added.
					parentUI.getList().setSelectedIndex(0);
					if ( ConstantClass.supportUT ) {
						parentUI.getDataModel().addElement(c);
						parentUI.getList().setSelectedIndex(index);
						new UIHelper().formatContactDetails( parentUI.m_nameField, parentUI.m_textPane, c, parentUI.m_normal, parentUI.m_header);
						if(parentUI.getComboBox().getSelectedItem().equals((String) m_hmScreenLabels.get("AddButton")))	{
							parentUI.getComboBox().setActionCommand("add");
							validations(true);
						} else {
							validations(false);
						}
					}	
			}
		}
	}

	/**
	 * To validate the values
	 * 
	 * @param supportValue
	 */
	private void validations(boolean supportValue) {

		// true makes the fields editable, adds Save/Cancel and disables other buttons. false makes
		// them read-only and removes Save/Cancel unless Edit is the selected item.
		parentUI.m_textPane.setEditable(supportValue);
		parentUI.m_nameField.setEditable(supportValue);
		parentUI.m_nameField.requestFocus();
		if (supportValue) {
			parentUI.addElement((String) m_hmScreenLabels.get("SaveButton"));
			parentUI.addElement((String) m_hmScreenLabels.get("CancelButton"));
			parentUI.disableButtons();
		} else {
			if (!parentUI.getComboBox().getSelectedItem().equals((String) m_hmScreenLabels.get("EditButton"))) {
				parentUI.getComboBox()
						.removeItem((String) m_hmScreenLabels.get("SaveButton"));
				parentUI.getComboBox()
						.removeItem((String) m_hmScreenLabels.get("CancelButton"));
			}
		}
		// Cancel and Delete read this flag to know that unsaved blank rows are pending.
		ConstantClass.m_newClicked = supportValue;
	}
}
