/*
 * Handles the OK and Cancel buttons of the address-book chooser dialog. On OK it maps the selected
 * radio button to a storage code, "SM" for SIM or "ME" for UT, and then takes one of two paths. If
 * an export list was given, it hands that list to ContactManager. Otherwise it reads the import
 * file through FileHelper, compares the number of contacts read with the free slots in SimList or
 * UTList, and calls ContactManager to store them. Results are shared through static flags such as
 * m_success, NewContactsUI.importCheck and the list "NotAvailable" flags, and are reported by
 * message code through MessageHandler.
 */
package com.weldazo.contacts.event;

import com.weldazo.commonlib.ConstantClass;
import com.weldazo.commonlib.JOptionDialog;
import com.weldazo.commonlib.MessageHandler;
import com.weldazo.contacts.model.ContactDataModel;
import com.weldazo.contacts.service.AllList;
import com.weldazo.contacts.service.ContactManager;
import com.weldazo.contacts.service.FileHelper;
import com.weldazo.contacts.service.SimList;
import com.weldazo.contacts.service.UTList;
import com.weldazo.contacts.ui.screen.ChooseExportType;
import com.weldazo.contacts.ui.screen.NewContactsUI;
import com.weldazo.contacts.ui.screen.SelectAddressBook;
import com.weldazo.log.service.LogController;
import com.weldazo.messaging.service.MessageController;
import com.weldazo.resourcemgt.ResourceManager;
import com.weldazo.resourcemgt.ScreenResourceManager;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.ImageIcon;
import javax.swing.JOptionPane;

/**
 * ActionListener class called on button action.
 * 
 * 
 */
public class SelectAddressBookListener implements ActionListener {

    /**
     * List variable exportList hold list of contact which need to export.
     */
    List m_lstExportList;

    /**
     * SelectAddressBook instance which hold reference of SelectAddressBook GUI.
     */
    SelectAddressBook m_parentUI;

    /**
     * String variable targetBookType hold target book type like either UT or SIM.
     */
    String m_strTargetBookType;

    /**
     * String variable strImportFileName hold import file name.
     */
    String m_strImportFileName;

    /**
     * use to access components.
     */
    NewContactsUI m_parent;

    String iconPath1 = "";

    ImageIcon iconInfo = null;

    String iconPath2 = "";

    ImageIcon iconError = null;

    String iconPath3 = "";

    ImageIcon iconAlert = null;

    HashMap labels = null;

    String CTM_0016 = "CTM_0016";

    String CTM_0039 = "CTM_0039";

    String CTM_0038 = "CTM_0038";

    String CTM_0017 = "CTM_0017";

    String CTM_0018 = "CTM_0018";

    /**
     * Reset to false at the start of every action and set only on the export path, so after an
     * import it always reads false.
     */
    public static boolean m_success = false;

    /**
     * Constructor will Initialize member variable.
     * 
     * @param lstExportList
     *                hold list of contact which want to export.
     * @param sab
     *                hold instance of SelectAddress class.
     * @param strImportFileName
     *                File Name while import
     * @param m_parent
     *                container
     */
    public SelectAddressBookListener(List lstExportList, SelectAddressBook sab, String strImportFileName,
            NewContactsUI m_parent) {
        // A non-null export list selects the export path in actionPerformed; null selects the
        // import path, which uses m_strImportFileName.
        m_lstExportList = lstExportList;
        m_parentUI = sab;
        m_strImportFileName = strImportFileName;
        // Starts empty. If neither radio button is selected it stays empty, so neither storage
        // branch runs, both limits stay 0 and the free count is 0.
        m_strTargetBookType = new String();
        this.m_parent = m_parent;

        iconPath1 = "com/weldazo/startup/resource/images/Info.gif";

        iconInfo = new ImageIcon(ResourceManager.getResourceManager().getResourceURL(iconPath1));

        iconPath2 = "com/weldazo/startup/resource/images/Error.gif";

        iconError = new ImageIcon(ResourceManager.getResourceManager().getResourceURL(iconPath2));

        // Labels come from the parent once; "MessageLbl" later titles the confirm dialog.
        labels = m_parent.getScreenLabels();

        iconPath3 = "com/weldazo/startup/resource/images/Alert.gif";

        iconAlert = new ImageIcon(ResourceManager.getResourceManager().getResourceURL(iconPath3));

    }

    /**
     * override class implement method of ActionListener class.
     */
    public void actionPerformed(ActionEvent e) {
        int ContactsListType = 0;
        int m_maxStorage = 0;
        int m_maxCount = 0;
        int m_availableCount = 0;
        // Cleared so the static result reflects only this click.
        m_success = false;
        boolean bRet = false;
        int retValue = 0;
        Map m_screenLabelsHashMap = null;
        
        try{
       		// This map holds the localized "AllTab" and "UtTab" titles that are compared with the
       		// current tab after an import.
       		m_screenLabelsHashMap = ScreenResourceManager.getScreenElements("ContactsUI");
       	}
      catch(FileNotFoundException e1){
       	System.out.println("Exception"+e1);
       }
        
        // The tab title is captured here and used only after a successful import, to choose which
        // cached lists to flag.
        int tabindex = NewContactsUI.getContactUI().getTabbedPane().getSelectedIndex();
        String tabtitle = NewContactsUI.getContactUI().getTabbedPane().getTitleAt(tabindex);
        if (e.getActionCommand().equals("ok")) {
        	// The dialog is disposed before export or import runs, so any message that follows
        	// appears with the chooser already closed.
        	m_parentUI.dispose();
            System.out.println("SelectAddressBookListener.actionPerformed()IMPort File Name"
                    + m_strImportFileName);
            // The SIM button is checked first; if both report selected, "SM" wins.
            if (m_parentUI.m_simJRadioButton.isSelected()) {
                m_strTargetBookType = "SM";
                ContactsListType = 1;
            } else if (m_parentUI.m_utJRadioButton.isSelected()) {
                m_strTargetBookType = "ME";
                ContactsListType = 2;
            }
            

            ContactManager contactmgr = ContactManager.getObj();

            if (m_lstExportList != null) {

                // Code for exporting
                m_success = contactmgr.exportContacts(m_lstExportList, m_strTargetBookType);
                if (m_success) {
                    
                    // On a successful export both the SIM and UT lists are flagged. A failed
                    // export refreshes nothing and shows no message here.
                    m_parent.refreshContacts();
                    SimList.isSIMNotAvailable = true;
                    UTList.isUTNotAvailable = true;
                    

                }

                    

            } else {
                // Code for importing
                NewContactsUI.importCheck = false;
                // The storage selection is changed only when the platform supports that storage,
                // but the capacity and count are read from the list either way.
                if (m_strTargetBookType.equalsIgnoreCase("SM")) {
                    if (ConstantClass.supportSIM) {
                        ContactDataModel.getObject().clearM_Storage();
                        ContactDataModel.getObject().setM_Storage("\"SM\"");
                    }
                    m_maxStorage = SimList.getInstance().getMaxStorageIndex();
                    m_maxCount = SimList.getInstance().getCount();
                    AllList.isALLNotAvailable = true;
                    SimList.isSIMNotAvailable = true;
                } else if (m_strTargetBookType.equalsIgnoreCase("ME")) {
                    if (ConstantClass.supportUT) {
                        ContactDataModel.getObject().clearM_Storage();
                        ContactDataModel.getObject().setM_Storage("\"ME\"");
                    }
                    m_maxStorage = UTList.getInstance().getMaxStorageIndex();
                    m_maxCount = UTList.getInstance().getCount();
                    AllList.isALLNotAvailable = true;
                    UTList.isUTNotAvailable = true;
                }

                // For example, 250 slots with 240 used leaves 10. Importing 8 contacts stores them
                // directly, importing 15 asks for confirmation first, and 0 free slots shows
                // CTM_0039 instead.
                m_availableCount = m_maxStorage - m_maxCount;

                FileHelper helper = new FileHelper(m_strImportFileName);
                try {
                    
                    // A null result leaves bRet false with importCheck false, so the generic
                    // CTM_0018 failure message is shown. A caught IOException ends the same way.
                    List lstImportedContacts = helper.readFromFile(m_strTargetBookType);
                    if (lstImportedContacts != null) {
                        // The empty-file case is tested first, so an empty file never reaches the
                        // capacity checks and ends with the failure message.
                        if (lstImportedContacts.size() == 0) {
                            bRet = false;
                            NewContactsUI.importCheck = false;
                        }

                        else if (m_availableCount >= lstImportedContacts.size()) {

                            System.out.println("In first loop ....");
                            // The same call and arguments are used in the confirmed case below. A
                            // return of 0 counts as failure and any other value as success, but
                            // only 1 shows the success message.
                            retValue = contactmgr.updateContactListForImport(lstImportedContacts,
                                    m_strTargetBookType, m_maxCount, m_maxStorage);

                            if (retValue == 0) {
                                bRet = false;
                            } else {
                                bRet = true;
                            }
                        } else if (m_availableCount == 0) {
                            // Setting importCheck here suppresses the generic failure message,
                            // since CTM_0039 already explains the problem.
                            MessageHandler.displayMessage(CTM_0039);
                            bRet = false;
                            NewContactsUI.importCheck = true;
                        } else {
                            // This branch is reached when the file has more contacts than the free
                            // slots (and the free count is not 0). The user chooses whether to go
                            // on.
                            int result = JOptionDialog.showConfirmDialog(m_parent, getMessage(CTM_0038),
                                    (String) labels.get("MessageLbl"), JOptionPane.YES_NO_OPTION,
                                    JOptionPane.INFORMATION_MESSAGE, iconAlert);

                            if (result == JOptionPane.YES_OPTION) {
                                retValue = contactmgr.updateContactListForImport(lstImportedContacts,
                                        m_strTargetBookType, m_maxCount, m_maxStorage);

                                if (retValue == 0) {
                                    bRet = false;
                                } else {
                                    bRet = true;
                                }
                            } else {
                                // Declining also sets importCheck, so no failure message follows.
                                NewContactsUI.importCheck = true;
                            }
                        }
                    }

                } catch (IOException ex) {
                }

                if (bRet) {
                    if (retValue == 1) {
                        MessageHandler.displayMessage(CTM_0017);
                    }

                    // The tab title is matched against localized labels for All and UT, but
                    // against the literal "SIM" for the SIM tab.
                    if (tabtitle.equalsIgnoreCase((String) m_screenLabelsHashMap.get("AllTab"))) {
                        AllList.isALLNotAvailable = true;
                    } else if (tabtitle.equalsIgnoreCase("SIM") && m_strTargetBookType.equalsIgnoreCase("SM")) {
                        AllList.isALLNotAvailable = true;
                        SimList.isSIMNotAvailable = true;
                    } else if (tabtitle.equalsIgnoreCase((String) m_screenLabelsHashMap.get("UtTab")) && m_strTargetBookType.equalsIgnoreCase("ME")) {
                        AllList.isALLNotAvailable = true;
                        UTList.isUTNotAvailable = true;
                    }

                } else {
                    // This shows CTM_0018 only if no specific message was already given during
                    // this import.
                    if(!NewContactsUI.importCheck){
                    MessageHandler.displayMessage(CTM_0018); // Could not import contacts!!
                    }
                }
            }

            // Called after both export and import on OK, but not on Cancel.
            ChooseExportType.exit();

        } else if (e.getActionCommand().equals("cancel")) {
            m_parentUI.dispose();
        }
    }

    /*
     * Looks up the message text for the given code, falling back to a built-in text
     * for some codes when the lookup fails.
     */
    private String getMessage(String strMsgCode) {
        // Stays empty when the lookup fails and the code has no built-in fallback.
        String strMsg = "";

        try {
            strMsg = MessageController.getMessage(strMsgCode);

        } catch (Exception ec) {
            try {
                // If writing the log itself fails, that IOException's message is shown to the user
                // instead.
                LogController logController = LogController.getLogController();
                logController.addLogMsg("event", "error", ec.getMessage());
            } catch (IOException ioe) {
                MessageHandler.displayMessage(ioe.getMessage());
            }

            // Fallback texts exist only for CTM_0016, CTM_0017 and CTM_0018. CTM_0038, the only
            // code this class passes in, falls back to an empty string.
            if (strMsgCode.equals(CTM_0016))
                strMsg = "Successfully exported contacts !";
            else if (strMsgCode.equals(CTM_0017))
                strMsg = "Succesfully imported contacts from file !";
            else if (strMsgCode.equals(CTM_0018))
                strMsg = "Could not import contacts : Incorrect file format";
        }
        return strMsg;
    }
}
