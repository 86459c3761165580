package com.weldazo.contacts.event;

import com.weldazo.commonlib.ConstantClass;
import com.weldazo.commonlib.JOptionDialog;
import com.weldazo.commonlib.MessageHandler;
import com.weldazo.contacts.ui.screen.NewContactsUI;
import com.weldazo.contacts.ui.screen.SelectAddressBook;
import com.weldazo.resourcemgt.ResourceManager;
import com.weldazo.startup.ui.LaunchPadUI;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.util.HashMap;

import javax.swing.ImageIcon;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JOptionPane;

/**
 * Class will handle button events like Import, i.e open file chooser to import csv file.
 * Invoke select address book window to choose the target book for the imported contacts.
 * 
 */
public class ImportListener implements ActionListener {

    /**
     * variable hold gui component for contacts application.
     */
    NewContactsUI m_parent;

    JFrame parentFrame = null;

    String iconPath = "";

    ImageIcon icon = null;

    HashMap labels = null;

    String CTM_0032 = "CTM_0032";

    /**
     * ImportListener constructor initialize instance level GUI component.
     * 
     * @param ui
     *                hold parent GUI component.
     */
    public ImportListener(NewContactsUI ui) {
        m_parent = ui;

        iconPath = "com/weldazo/startup/resource/images/Alert.gif";

        icon = new ImageIcon(ResourceManager.getResourceManager().getResourceURL(iconPath));

        // Labels are captured once, at construction. The storage error dialog reads its title and
        // text from them.
        labels = m_parent.getScreenLabels();
    }

    /**
     * Overrides abstract method of ActionListener class, opens a file chooser and lets the user
     * pick the address book to import the selected file into.
     */
    public void actionPerformed(ActionEvent e) {

        System.out.println("ImportListener.actionPerformed()");

        parentFrame = LaunchPadUI.getLaunchPadUI().getMainFrame();

        // The chooser is offered only when UT or SIM storage is supported. With neither, the
        // storage error dialog is shown instead.
        if (ConstantClass.supportUT || ConstantClass.supportSIM) {
            JFileChooser chooser = new JFileChooser();
            chooser.setSize(300, 200);
            chooser.setSelectedFile(new File("."));

            CSVFileFilter filter = new CSVFileFilter();
            filter.addExtension("csv");
            chooser.setFileFilter(filter);

            int nRetValue = chooser.showOpenDialog(m_parent);

            // if user clicked on ok button.
            if (nRetValue == JFileChooser.APPROVE_OPTION) {

                File file = chooser.getSelectedFile();

                String strFile = file.getName();

                // The name check accepts .csv and .txt and is case-sensitive, so "book.CSV" is
                // rejected with CTM_0032.
                if (strFile.endsWith(".csv") || strFile.endsWith(".txt")) {
                    SelectAddressBook sab = new SelectAddressBook(null, file.getAbsolutePath(), m_parent,
                            true, parentFrame);
                    sab.showGUI();
                } else {
                    //display error message
                    MessageHandler.displayMessage(CTM_0032);
                }
            }
        } else // No storage supported: show the storage error message
        {
            JOptionDialog.showMessageDialog(m_parent, (String) labels.get("Storage"), (String) labels
                    .get("ErrorLable"), JOptionPane.ERROR_MESSAGE);
        }

        // Runs on every path, including cancel, a rejected file and the storage error. The
        // contacts view is always refreshed, and its model is reset to the tab selected after
        // goClick.
        NewContactsUI.getContactUI().goClick();

        int index = NewContactsUI.getContactUI().getTabbedPane().getSelectedIndex();

        NewContactsUI.getContactUI().setModel(index);
    }
}
