/*
 * Starts a contacts export as soon as it is constructed, since the constructor calls
 * exportContact. The parent frame is taken from the launch pad or from FrameBean, depending on the
 * source flag. The selected rows of the parent's list become new Contact objects, which are handed
 * to a ChooseExportType dialog that carries the rest of the export.
 */
package com.weldazo.contacts.event;

import com.weldazo.commonlib.MessageHandler;
import com.weldazo.contacts.bo.Contact;
import com.weldazo.contacts.ui.screen.ChooseExportType;
import com.weldazo.contacts.ui.screen.NewContactsUI;
import com.weldazo.log.service.LogController;
import com.weldazo.messaging.service.MessageController;
import com.weldazo.sms.ui.FrameBean;
import com.weldazo.startup.ui.LaunchPad;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.swing.DefaultListModel;
import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JOptionPane;

public class ExportListener {
	
	NewContactsUI m_parent ;
	boolean m_TelSource = false;
	
	JFrame parentFrame = null;
	String iconPath2 = "";
	ImageIcon icon2 = null;  
	String iconPath3 = "";
	ImageIcon icon3 = null; 
	HashMap labels = null;

    public ExportListener(NewContactsUI ui, boolean Source) {
    	m_parent = ui ;
    	m_TelSource =Source;
    	
    	iconPath2 = "com/weldazo/startup/resource/images/Error.gif";
    	icon2 = new ImageIcon(ClassLoader.getSystemClassLoader().getResource(iconPath2));
    	iconPath3 = "com/weldazo/startup/resource/images/Alert.gif";
    	icon3 = new ImageIcon(ClassLoader.getSystemClassLoader().getResource(iconPath3));
    	labels = m_parent.getScreenLabels();  
    	exportContact();
    }

    public void exportContact() {
    	
    	String CTM_0009="CTM_0009";
    	
    	//get the launchpad and handsetmamnager frame instance
    	if(m_TelSource)
    		parentFrame=LaunchPad.getLaunchPadFrame();
    	else
    		parentFrame=FrameBean.getFrame(); 
    	
    	// An empty selection shows message CTM_0009 instead of opening the export dialog.
    	int[] selected = m_parent.getList().getSelectedIndices();
    	try {
    		if (selected.length == 0) {
    			JOptionPane.showMessageDialog(m_parent,getMessage(CTM_0009), (String)labels.get("ClickOk"), JOptionPane.ERROR_MESSAGE,icon3);
	        } else {
	            DefaultListModel dlm= m_parent.getDataModel();
	            List lstSelectedContacts = new ArrayList();
	            
	            // Each selected index picks its element from the data model; for example, selected
	            // rows {0, 4} yield two new Contacts built from elements 0 and 4, in that order.
	            for(int i=0; i< selected.length; i++) {
	               Contact newContact = new Contact((Contact)dlm.getElementAt(selected[i]));
	               lstSelectedContacts.add(newContact);
	            }
	            
	            ChooseExportType chooseDialog = new ChooseExportType(lstSelectedContacts, m_parent, parentFrame);
	            chooseDialog.start();
	         }   
	         // The combo box is reset after both the empty and the non-empty case, but this step
	         // is skipped when an exception jumps to the catch block.
	         m_parent.getComboBox().setSelectedIndex(0);
    	} catch (Exception exep) {
    		// Any failure during selection or dialog setup shows the same CTM_0009 text, here with
    		// the error icon rather than the alert icon.
    		JOptionPane.showMessageDialog(m_parent, getMessage(CTM_0009), (String)labels.get("ClickOk"), JOptionPane.ERROR_MESSAGE,icon2);
    	}
	}
	/**
	 * If the lookup fails, the fallback text is the selection prompt, whatever code was asked for.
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
			strMsg = "Please select the contacts you wish to export";
	    }
	    return strMsg;
 	}  
}
