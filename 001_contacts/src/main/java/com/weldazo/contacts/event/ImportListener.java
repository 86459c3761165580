/*
 * Starts a contacts import as soon as it is constructed, since the constructor calls
 * importContact. When neither UT nor SIM storage is supported, it only shows an error. Otherwise a
 * file chooser asks for the source file; a .csv or .txt file is passed by path to
 * SelectAddressBook, and any other name gets an explanatory message. On every path the parent's
 * combo box is reset to its first entry.
 */
package com.weldazo.contacts.event;

import com.weldazo.commonlib.ConstantClass;
import com.weldazo.commonlib.MessageHandler;
import com.weldazo.contacts.ui.screen.NewContactsUI;
import com.weldazo.contacts.ui.screen.SelectAddressBook;
import com.weldazo.log.service.LogController;
import com.weldazo.messaging.service.MessageController;
import com.weldazo.sms.ui.FrameBean;
import com.weldazo.startup.ui.LaunchPad;

import java.io.File;
import java.util.HashMap;

import javax.swing.ImageIcon;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JOptionPane;

public class ImportListener {
	NewContactsUI m_parent ;
	boolean m_TelSource = false;
	
	JFrame parentFrame = null;
	String iconPath = "";
	ImageIcon icon = null;
	HashMap labels = null;   
	
	public ImportListener(NewContactsUI ui,boolean Source) {
		m_parent = ui ;
		m_TelSource =Source;
		
		iconPath = "com/weldazo/startup/resource/images/Alert.gif";
		icon = new ImageIcon(ClassLoader.getSystemClassLoader().getResource(iconPath));
		labels = m_parent.getScreenLabels(); 
		importContact();
	}
	
	public void importContact(){
		//get the launchpad and handsetmamnager frame instance
		if(m_TelSource)
			parentFrame=LaunchPad.getLaunchPadFrame();
		else
			parentFrame=FrameBean.getFrame();  
		
		// With both storage flags false there is nowhere to import into, so no chooser is shown.
		if (!(ConstantClass.supportUT) && !(ConstantClass.supportSIM)) {
			JOptionPane.showMessageDialog(m_parent,(String)labels.get("Storage"),(String)labels.get("ErrorLable"), JOptionPane.ERROR_MESSAGE);
		}
		else {
			JFileChooser chooser = new JFileChooser();
			chooser.setSize(300,200);
			chooser.setSelectedFile(new File("."));
			CSVFileFilter filter = new CSVFileFilter();
			filter.addExtension("csv");
			chooser.setFileFilter(filter);
			int nRetValue = chooser.showOpenDialog(m_parent);
			if (nRetValue == JFileChooser.APPROVE_OPTION){
				File file = chooser.getSelectedFile();
				String strFile = file.getName();
				// Only csv is added to the chooser's filter, but this check also accepts .txt:
				// "people.txt" is imported, while "people.xls" gets message CTM_0032.
				if (strFile.endsWith(".csv") || strFile.endsWith(".txt")) {
					// The export path passes a contact list and false; this call instead passes no
					// list, the file path and true.
					SelectAddressBook sab = new SelectAddressBook(null, file.getAbsolutePath(), m_parent, true, parentFrame);
					sab.showGUI();
				}
				else{
					JOptionPane.showMessageDialog(m_parent, getMessage("CTM_0032"), (String)labels.get("AlertLable"), JOptionPane.INFORMATION_MESSAGE,icon);
				}
			}
		}
		m_parent.getComboBox().setSelectedIndex(0);
	}
	
	/**
	 * A lookup failure is logged, and only CTM_0032 has a built-in English fallback; any other
	 * code returns an empty string.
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
			if(strMsgCode.equals("CTM_0032"))
				strMsg = "Supports only .csv and .txt files to import contacts.";
	    }
	    return strMsg;
 	}
}
