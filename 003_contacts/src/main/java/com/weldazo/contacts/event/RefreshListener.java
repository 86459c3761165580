package com.weldazo.contacts.event;

import com.weldazo.contacts.bo.Contact;
import com.weldazo.contacts.ui.screen.NewContactsUI;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.List;

/**
 * RefreshListener will be called when click on Refresh button.
 * 
 * Class will refresh contacts model with modified contacts.
 * 
 */
public class RefreshListener implements ActionListener {
    NewContactsUI m_parentUI = null;

    int nSelectedIndex = 0;

    String tabTitle = null;

    List<Contact> srchList = null;

    /**
     * Constructor will Initialize member variable.
     * 
     * @param objContactsUI
     *                hold reference of NewContactsUI.
     */
    public RefreshListener(NewContactsUI objContactsUI) {
        m_parentUI = objContactsUI;
    }

    /**
     * Overriding abstract method of ActionListener class.
     */
    public void actionPerformed(ActionEvent e) {

        // Assumes a tab is selected. With no tabs, getSelectedIndex returns -1 and getTitleAt
        // throws.
        nSelectedIndex = m_parentUI.getTabbedPane().getSelectedIndex();

        tabTitle = m_parentUI.getTabbedPane().getTitleAt(nSelectedIndex).trim();

        // Data is reloaded before refreshContacts rebuilds the views. Search mode is cleared only
        // after both have run.
        m_parentUI.retrieveDataFromUT();
        m_parentUI.refreshContacts();

        NewContactsUI.isInSearchingMode = false;
    }

}
