/*
 * Builds the contacts screen inside the launch pad's control panel and decides whether that middle
 * panel stays shown. A single shared handler is handed out by getContactsUIHandler. createCompUI
 * resets the search state, optionally sends two ImeterUnsolic requests, may reload contacts
 * through ContactManager, and refreshes and mounts the NewContactsUI. It then refreshes the
 * selected tab again on a background thread. setShowUI hides the panel by handing control back to
 * the home handler.
 */
package com.weldazo.contacts.ui;

import com.weldazo.commonlib.ComponentUIHandler;
import com.weldazo.commonlib.ConstantClass;
import com.weldazo.contacts.event.GoListener;
import com.weldazo.contacts.service.ContactManager;
import com.weldazo.contacts.ui.screen.NewContactsUI;
import com.weldazo.startup.event.ControlButtonsListener;
import com.weldazo.startup.model.LaunchPadModel;
import com.weldazo.startup.ui.ControlHandlers;
import com.weldazo.startup.ui.LaunchPadUI;
import com.weldazo.util.service.UtilServiceManager;

import javax.swing.JPanel;

public class ContactsUIHandler implements ComponentUIHandler {

    private boolean showUI = true;
    /**
     * Created on the first getContactsUIHandler call and returned by every later call.
     */
    private static ContactsUIHandler contactsUIHandler = null;
    private UtilServiceManager m_objUtilServiceManager;

    private NewContactsUI m_contacttab;

    private ContactsUIHandler() {
    }

    public void createCompUI(JPanel controlPanel, boolean bUTConnected) {
        GoListener.srchList = null;//Show complete Data
        showUI = true;
        System.out.println("ContactsTabUIHandler.createCompUI()");
        // Sends the "PS" request and then the "CS" request, both with mode "1".
        if (ConstantClass.Check_IMETER_unsolic) {
            System.out.println("ConstantClass.Check_IMETER_unsolic :- " + ConstantClass.Check_IMETER_unsolic);
            String counter = "PS";
            String mode = "1";
            m_objUtilServiceManager = UtilServiceManager.getUtilServiceManagerInstance();
            m_objUtilServiceManager.ImeterUnsolic(counter, mode);
            counter = "CS";
            mode = "1";
            m_objUtilServiceManager.ImeterUnsolic(counter, mode);
        }
        // The panel is emptied first so the contacts view is its only content.
        controlPanel.removeAll();
        // Contacts are read only when connected to the UT and caching is off; otherwise the data
        // already loaded is shown.
        if (LaunchPadModel.getLaunchPadModel().isConnectedToUT() && (!ConstantClass.isCachingON)) {
            ContactManager.getObj().readContactListFromUT();
        }
        //If there is already a contacts UI then based on the tab it will update the data
        m_contacttab = NewContactsUI.getContactUI();
        m_contacttab.updateSelectedTabData();
        // Clearing the field keeps it consistent with srchList, which was reset to null above.
        NewContactsUI.m_searchField.setText("");
        controlPanel.add(m_contacttab);
        LaunchPadUI.setControlPanel(controlPanel);
        LaunchPadUI.updateUI();

        // Refresh the selected tab in the background, then release the control buttons
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The finally block runs resetActionStarted even if the refresh throws, so the
                // control buttons are never left in the started state.
                try {
                    NewContactsUI.getContactUI().updateSelectedTabData();
                } finally {
                    ControlButtonsListener.getControlButtonsListener().resetActionStarted();
                }
            }
        }).start();
    }

    @Override
    public boolean isMiddlePanelRequired() {
        // createCompUI sets this to true on every call; only setShowUI(false) turns it off.
        return this.showUI;
    }

    public void setShowUI(boolean showUI) {
        this.showUI = showUI;
        if (showUI == false) {
            ControlButtonsListener.resetSelectedButton();
        }
        LaunchPadUI.updateUI();
        // The screen is repainted before the home handler becomes active.
        if (!showUI) {
            ControlHandlers.getControlHandlers().setActiveComponentUIHandler(ControlHandlers.getControlHandlers().getHomeComponentUIHandler());
        }
    }

    public static ContactsUIHandler getContactsUIHandler() {

        if (contactsUIHandler == null) {
            contactsUIHandler = new ContactsUIHandler();
        }
        return contactsUIHandler;
    }

    public String getActionCommand() {
        return "contacts";
    }
}
