/*
 * Swing action behind the export-type dialog that sends the contacts chosen there to a CSV file,
 * to an address book, or to both. A "cancel" command only hides the dialog. Any other command
 * reads the dialog's selected list and then checks its two check boxes in turn, file first and
 * address book second, so one click can run both exports. The file export goes through
 * ContactServiceHandler. On success it shows a confirmation, disposes the dialog and resets the
 * parent's combo box to its first entry.
 */
package com.weldazo.contacts.event;

import com.weldazo.commonlib.MessageHandler;
import com.weldazo.contacts.service.ContactServiceHandler;
import com.weldazo.contacts.ui.screen.ChooseExportType;
import com.weldazo.contacts.ui.screen.NewContactsUI;
import com.weldazo.contacts.ui.screen.SelectAddressBook;
import com.weldazo.log.service.LogController;
import com.weldazo.messaging.service.MessageController;

import java.awt.event.ActionEvent;
import java.io.File;
import java.util.HashMap;
import java.util.List;

import javax.swing.AbstractAction;
import javax.swing.ImageIcon;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JOptionPane;

public class ExportContactsHandler extends AbstractAction {

   private ChooseExportType m_exportDialog;
   private List m_lstExportData;
   public NewContactsUI m_parent;
   
   JFrame m_parentFrame = null;
   String iconPath = "";
   ImageIcon icon = null;
   String iconPath2 = "";
   ImageIcon icon2 = null;
   HashMap labels = null;   
   String iconPath1 = "";
   ImageIcon iconInfo = null;
   
   public ExportContactsHandler(ChooseExportType dlg, 
   		                        NewContactsUI ui,
   		                        JFrame parentFrame) 
   {
      m_exportDialog=dlg;
      m_parent = ui;
      m_parentFrame = parentFrame;
      iconPath = "com/weldazo/startup/resource/images/Alert.gif";
      iconPath1 = "com/weldazo/startup/resource/images/Info.gif";
      icon = new ImageIcon(ClassLoader.getSystemClassLoader().getResource(iconPath));
      iconInfo = new ImageIcon(ClassLoader.getSystemClassLoader().getResource(iconPath1));
      iconPath2 = "com/weldazo/startup/resource/images/Error.gif";
      icon2 = new ImageIcon(ClassLoader.getSystemClassLoader().getResource(iconPath2));
      // Screen labels are read from the parent UI once, at construction, and supply the title of
      // the confirmation dialog.
      labels = m_parent.getScreenLabels();
   }
   
   public void actionPerformed(ActionEvent e) {
      
      if (e.getActionCommand().equals("cancel")) {
         m_exportDialog.setVisible(false);
      }  else {
         
         // Read before either branch so that the file export and the address-book export see the
         // same list.
         m_lstExportData = m_exportDialog.getSelectedList();
         if (m_exportDialog.m_fileJCheckBox.isSelected()) {
            JFileChooser chooser = new JFileChooser();
            chooser.setSize(300,200);
            // Seeding the chooser with a bare ".csv" name puts the extension in the save dialog's
            // name field from the start.
            chooser.setSelectedFile(new File(".csv"));
	   		CSVFileFilter filter = new CSVFileFilter();
	     	filter.addExtension("csv");
	     	chooser.setFileFilter(filter);
	 		int nRetValue = chooser.showSaveDialog(m_parent);
     		if (nRetValue == JFileChooser.APPROVE_OPTION){
     	  		File file = chooser.getSelectedFile();
         		ContactServiceHandler csh = new ContactServiceHandler();
         		String strFile = file.getName();
	         	// A name ending in neither .csv nor .txt gets ".csv" appended, so "contacts" is
	         	// written as "contacts.csv" while "list.txt" is kept as given.
	         	if (!strFile.endsWith(".csv") && !strFile.endsWith(".txt")){
    	     		String newFilepath = file.getAbsolutePath() + ".csv";  
		     		File newFile = new File(newFilepath);
     				// When exportToFile returns false, no message is shown and the dialog stays
     				// open.
     				if(csh.exportToFile(m_lstExportData, newFile.getAbsolutePath())){
     					JOptionPane.showMessageDialog(m_exportDialog, getMessage("CTM_0014"),(String)labels.get("MessageLbl"), JOptionPane.INFORMATION_MESSAGE,iconInfo);
	        			m_exportDialog.dispose();
    	    		    m_parent.getComboBox().setSelectedIndex(0);
     				}
         		}
         		else{
         			if(csh.exportToFile(m_lstExportData, file.getAbsolutePath())){
	     				JOptionPane.showMessageDialog(m_exportDialog, getMessage("CTM_0014"),(String)labels.get("MessageLbl"), JOptionPane.INFORMATION_MESSAGE,iconInfo);
     					m_exportDialog.dispose();
	         			m_parent.getComboBox().setSelectedIndex(0);
		     		}
         		}
     		}
         }
         
         // This runs independently of the file branch, so when this box is ticked the address-book
         // picker opens whether the file save was cancelled or completed.
         if (m_exportDialog.m_abJCheckBox.isSelected()) {
            SelectAddressBook sab = new SelectAddressBook(
                m_lstExportData, null, m_parent, false, m_parentFrame);
            sab.showGUI();
         }
      }
   }
   
   /**
    * Looks up message text by code. If the lookup throws, the error is logged, and if logging also
    * fails, that logging error is displayed instead. Only CTM_0014 has a built-in English
    * fallback; any other code returns an empty string.
    */
   private String getMessage(String strMsgCode) {
		String strMsg = "";
		try {
			strMsg = MessageController.getMessage(strMsgCode);
		} catch (Exception ec) {
			try{
				LogController.getLogController();
            	LogController.addLogMsg("event","error",ec.getMessage());
			}catch (Exception ioe) {
				MessageHandler.displayMessage(ioe.getMessage());
			}
			if(strMsgCode.equals("CTM_0014"))
				strMsg = "Succesfully exported contacts to file !";
	    }
	    return strMsg;
 	} 
}
