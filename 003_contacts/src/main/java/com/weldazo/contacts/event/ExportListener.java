/*
 * Starts an export of the contacts selected in the table through the ContactManager singleton. An
 * empty selection shows CTM_0009, as does any exception thrown during the export.
 */
package com.weldazo.contacts.event;

import com.weldazo.commonlib.MessageHandler;
import com.weldazo.contacts.service.ContactManager;
import com.weldazo.contacts.ui.screen.NewContactsUI;
import com.weldazo.resourcemgt.ResourceManager;
import com.weldazo.sms.ui.FrameBean;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.HashMap;

import javax.swing.ImageIcon;
import javax.swing.JFrame;

public class ExportListener implements ActionListener
{
	NewContactsUI m_parent;
	JFrame parentFrame=null;
	String iconPath2="";
	ImageIcon icon2=null;
	
	String iconPath3="";
	ImageIcon icon3=null;
	HashMap labels=null;
	
    public ExportListener(NewContactsUI ui) 
    {
    	this.m_parent = ui;
    	iconPath2 = "com/weldazo/startup/resource/images/Error.gif";
		icon2 = new ImageIcon(ResourceManager.getResourceManager().getResourceURL(iconPath2));
		
		iconPath3 = "com/weldazo/startup/resource/images/Alert.gif";
		icon3 = new ImageIcon(ResourceManager.getResourceManager().getResourceURL(iconPath3));
		labels=m_parent.getScreenLabels();
    }

    public void actionPerformed(ActionEvent e) 
    {
    	System.out.println("ExportListener.actionPerformed()");
    	String CTM_0009= "CTM_0009";
		parentFrame = FrameBean.getFrame();
		int[] selected = m_parent.getSelectedIndicesofTable();
		try 
		{
			if (selected.length == 0)
			{
				// Cleared here too, so the check below shows no success message when nothing was
				// selected.
				SelectAddressBookListener.m_success = false;
				MessageHandler.displayMessage(CTM_0009);
			} else
			{
				// The flag is cleared before exporting so that CTM_0016 is shown only when the
				// export sets it again during this call.
				SelectAddressBookListener.m_success = false;
				ContactManager.getObj().exportContact();				
			}
			if(SelectAddressBookListener.m_success)
            {
            	 MessageHandler.displayMessage("CTM_0016");
            }
		} catch (Exception exep)
		{
			MessageHandler.displayMessage(CTM_0009);
		}
       	
        
    }
    
}
