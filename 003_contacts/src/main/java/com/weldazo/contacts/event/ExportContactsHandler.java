/*
 * Handles the export dialog's buttons. "cancel" hides the dialog. Any other command sends the
 * dialog's selected contacts to a file, to an address book, or to both, depending on which check
 * boxes are ticked. The file branch asks for a path with a save chooser and writes through
 * FileHelper, reporting success with CTM_0014 and failure with CTM_0030. The address-book branch
 * hands the same list to a SelectAddressBook window.
 */
package com.weldazo.contacts.event;

import com.weldazo.commonlib.MessageHandler;
import com.weldazo.contacts.service.FileHelper;
import com.weldazo.contacts.ui.screen.ChooseExportType;
import com.weldazo.contacts.ui.screen.NewContactsUI;
import com.weldazo.contacts.ui.screen.SelectAddressBook;
import com.weldazo.resourcemgt.ResourceManager;

import java.awt.event.ActionEvent;
import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;

import javax.swing.AbstractAction;
import javax.swing.ImageIcon;
import javax.swing.JFileChooser;
import javax.swing.JFrame;

public class ExportContactsHandler extends AbstractAction
{
	private ChooseExportType m_exportDialog;
	private List m_lstExportData;
	public NewContactsUI m_parent;
	JFrame m_parentFrame=null;
	String iconPath="";
	ImageIcon icon=null;
	
	String iconPath2="";
	ImageIcon icon2=null;
	HashMap labels=null;
	
	String CTM_0014 = "CTM_0014";
	String CTM_0030 = "CTM_0030";
	
	public ExportContactsHandler(ChooseExportType exportDialog, NewContactsUI ui, JFrame parentFrame)
	{
		m_exportDialog=exportDialog;
		m_parent=ui;
		m_parentFrame=parentFrame;
		iconPath = "com/weldazo/startup/resource/images/Alert.gif";
		icon = new ImageIcon(ResourceManager.getResourceManager().getResourceURL(iconPath));
		iconPath2 = "com/weldazo/startup/resource/images/Error.gif";
		icon2 = new ImageIcon(ResourceManager.getResourceManager().getResourceURL(iconPath2));
		labels=m_parent.getScreenLabels();
		
	}
	
	public void actionPerformed(ActionEvent e)
	{
		if(e.getActionCommand().equals("cancel"))
		{
			m_exportDialog.setVisible(false);
		}
		else
		{
			// The selection is read once here and the same list goes to both targets.
			m_lstExportData = m_exportDialog.getSelectedList();
			if(m_exportDialog.m_fileJCheckBox.isSelected())
			{
		        JFileChooser fchooser = new JFileChooser();
		        fchooser.setSize(300, 200);
		        fchooser.setSelectedFile(new File("Contacts"));
		        CSVFileFilter csv = new CSVFileFilter();
		        csv.addExtension("csv");
		        fchooser.setFileFilter(csv);
		        
		        int nRetValue = fchooser.showSaveDialog(m_parent);
		        if (nRetValue == JFileChooser.APPROVE_OPTION) 
		        {
		            File file = fchooser.getSelectedFile();
		            String strFile = file.getName();
		            // A name ending in ".csv" or ".txt" is kept as typed.
		            if(strFile.endsWith(".csv") || strFile.endsWith(".txt"))
		            {
		            	boolean bSuccess = exportToFile(m_lstExportData, file.getAbsolutePath());
		            	// The dialog is disposed only after a successful write. On failure,
		            	// exportToFile has already shown CTM_0030 and the dialog stays open.
		            	if(bSuccess)
		            	{
		            		MessageHandler.displayMessage(CTM_0014);

		            		m_exportDialog.dispose();
		            		
		            	}
		            }
		            else
		            {
		            	// Append the .csv extension when none was given
		            	String newFilepath = file.getAbsolutePath() + ".csv";
		            	File newFile = new File(newFilepath);
		            	// Example: a chosen name "Contacts" writes to "Contacts.csv" in the chosen
		            	// folder, and "list.dat" becomes "list.dat.csv".
		            	boolean bSuccess = exportToFile(m_lstExportData, newFile.getAbsolutePath());
		            	if(bSuccess)
		            	{
		            		MessageHandler.displayMessage(CTM_0014);

		            		m_exportDialog.dispose();
		            	}
		            	
		            }
		            
		        }
			}
			// Checked independently of the file branch, so it runs even after that branch disposed
			// the dialog or the chooser was cancelled.
			if(m_exportDialog.m_abJCheckBox.isSelected())
			{
				SelectAddressBook sab = new SelectAddressBook(m_lstExportData, null, m_parent, false, m_parentFrame);
				sab.showGUI();
			}
			
		}
	}
	
	/**
	 * Returns true unless writeToFile throws IOException, in which case the error message is shown
	 * here. Other exceptions propagate to the caller.
	 */
	public boolean exportToFile(List lstSelected, String strFile)
	{
		boolean bRetValue = true;
		FileHelper helper = new FileHelper(strFile);
		
		try 
		{
			helper.writeToFile(lstSelected);
		} catch (IOException e)
		{
			bRetValue = false;
			MessageHandler.displayMessage(CTM_0030);
		}
		return bRetValue;
	}
	
	public void setExportDialogVisible(boolean isVisible)
	{
		m_exportDialog.setVisible(isVisible);
	}
}
