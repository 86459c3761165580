package com.weldazo.contacts.event;

import com.weldazo.contacts.service.ContactManager;
import com.weldazo.contacts.ui.screen.NewContactsUI;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;

/**
 *ShowAllListener
 *When the showAll button is clicked, clears the search and shows all contacts of the selected tab.
 * 
 * 
 */
public class ShowAllListener implements ActionListener {

    /**
     * NewContactsUI use to get access components.
     */
    NewContactsUI m_parentUI;

    /**
     * Constructor initialize instance level member variable.
     * 
     * @param ui
     *                container gui component.
     */
    public ShowAllListener(NewContactsUI ui) {
        m_parentUI = ui;
    }

    /**
     * Overrides abstract method of ActionListener class.
     * 
     * @param e :
     *                actionEvent
     */
    public void actionPerformed(ActionEvent e) {

        // Previous search results and text are cleared first. Go is disabled because the field is
        // now empty.
        GoListener.srchList = null;
        NewContactsUI.m_searchField.setText("");
        NewContactsUI.m_goButton.setEnabled(false);
        List srchList = new ArrayList();

        int nSelectedIndex = m_parentUI.getTabbedPane().getSelectedIndex();
        String tabTitle = m_parentUI.getTabbedPane().getTitleAt(nSelectedIndex).trim();

        // The three checks are independent ifs on the trimmed title, compared without case. A
        // title matching none leaves the table unchanged, but search mode is still switched off
        // below.
        if (tabTitle.equalsIgnoreCase(NewContactsUI.strSim.trim())) {
            srchList = ContactManager.getObj().getSimContactList();
            NewContactsUI.getContactUI().setSearchContacts(srchList, nSelectedIndex);
        }
        if (tabTitle.equalsIgnoreCase(NewContactsUI.strUT.trim())) {
            srchList = ContactManager.getObj().getTerminalContactList();
            NewContactsUI.getContactUI().setSearchContacts(srchList, nSelectedIndex);
        }
        if (tabTitle.equalsIgnoreCase(NewContactsUI.strAll.trim())) {
            srchList = ContactManager.getObj().getAllContactList();
            NewContactsUI.getContactUI().setSearchContacts(srchList, nSelectedIndex);
        }

        NewContactsUI.isInSearchingMode = false;
    }

}
