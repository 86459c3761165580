/*
 * Runs a contact search when its action fires. After a two-second pause it takes the search
 * field's text and picks the SIM, UT or full contact list by the selected tab's title. It passes
 * both to SearchContactHelper, then refreshes the save button state and resets the combo box.
 */
package com.weldazo.contacts.event;

import com.weldazo.contacts.service.SearchContactHelper;
import com.weldazo.contacts.ui.screen.NewContactsUI;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class GoListener  implements ActionListener{
	NewContactsUI parentUI;
	SearchContactHelper sch;

	public GoListener(NewContactsUI ui) {
		parentUI = ui;
		sch = new SearchContactHelper(parentUI);
	}

	public void actionPerformed(ActionEvent e) {
		try{
			// Pauses the thread that delivered the event for two seconds before the field is read.
			Thread.sleep(2000);
		} catch(InterruptedException e1){
			e1.printStackTrace();
		}
		String strTypedString = "";
		strTypedString = parentUI.m_searchField.getText();
		int nSelectedIndex = parentUI.getTabbedPane().getSelectedIndex();
		String tabTitle = parentUI.getTabbedPane().getTitleAt(nSelectedIndex).trim();

		if (tabTitle.equalsIgnoreCase(NewContactsUI.strSim.trim())) {
			sch.search(NewContactsUI.m_simList, strTypedString);
		} 
		else if (tabTitle.equalsIgnoreCase(NewContactsUI.strUT.trim())) {
			sch.search(NewContactsUI.m_utList, strTypedString);
		} 
		else {
			// Any tab whose title matches neither the SIM nor the UT title searches the full list.
			sch.search(NewContactsUI.m_dataList, strTypedString);
		}

		parentUI.SaveButtonCheck();
		parentUI.getComboBox().setSelectedIndex(0);
	}

}
