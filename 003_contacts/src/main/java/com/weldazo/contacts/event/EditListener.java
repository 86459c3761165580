/*
 * Opens the add-contact dialog in edit mode for the selected table row, prefilled with that
 * contact's name and number. The contact comes from the list that matches the tab title, or from
 * GoListener's shared search results whenever those exist, using the same row index. The selected
 * row is stored in the screen's editCount, and the shared flags mark an edit rather than a new
 * entry.
 */
package com.weldazo.contacts.event;

import com.weldazo.commonlib.ConstantClass;
import com.weldazo.commonlib.MessageHandler;
import com.weldazo.contacts.bo.Contact;
import com.weldazo.contacts.service.ContactManager;
import com.weldazo.contacts.ui.screen.AddContact;
import com.weldazo.contacts.ui.screen.NewContactsUI;
import com.weldazo.resourcemgt.ResourceManager;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.HashMap;

import javax.swing.ImageIcon;

public class EditListener implements ActionListener
{
	private final String CTM_0010 = "CTM_0010";
	NewContactsUI parentUI;
	
	String iconPath="";
	HashMap labels=null;
	ImageIcon icon=null;
	public EditListener(NewContactsUI ui) 
    {
		parentUI = ui;
		iconPath = "com/weldazo/startup/resource/images/Alert.gif";
		icon = new ImageIcon(ResourceManager.getResourceManager().getResourceURL(iconPath));	
		labels=parentUI.getScreenLabels();
    }

    public void actionPerformed(ActionEvent e) 
    {
		int selectedIndex = parentUI.getSelectedIndexofTable();
		parentUI.editCount = selectedIndex;
		int tabindex= parentUI.getTabbedPane().getSelectedIndex();
		
		String tabtitle=parentUI.getTabbedPane().getTitleAt(tabindex);
    	String name = "";
    	String number = "";
    	Contact con=null;
    	System.out.println("EditListener.actionPerformed()"+selectedIndex);
		try
		{
	    	// With no selected row (-1), CTM_0010 is shown instead of the dialog.
	    	if (selectedIndex != -1) 
	    	{
		    	{
		    		// Search results take precedence over the tab's contact list
		    		if(tabtitle.equalsIgnoreCase((String)labels.get("AllTab"))){
			    		con=ContactManager.getObj().getAllContactList().get(selectedIndex);
			    		if(GoListener.srchList!=null){
			    			con=(Contact)GoListener.srchList.get(selectedIndex);
			    		}
		    		}
		    		else if(tabtitle.equalsIgnoreCase("SIM")){
			    		con=ContactManager.getObj().getSimContactList().get(selectedIndex);
			    		if(GoListener.srchList!=null){
			    			con=(Contact)GoListener.srchList.get(selectedIndex);
			    		}
		    		}
		    		else if(tabtitle.equalsIgnoreCase((String)labels.get("UtTab"))){
			    		con=ContactManager.getObj().getTerminalContactList().get(selectedIndex);
			    		if(GoListener.srchList!=null){
			    			con=(Contact)GoListener.srchList.get(selectedIndex);
			    		}
		    		}
		    		// If no tab title matches, con stays null and this throws. That case, like an
		    		// index beyond the chosen list, ends in the catch below, which also shows
		    		// CTM_0010.
		    		name=con.getName();
			    	number=con.getNumber();
		    	}
		    	parentUI.m_editButton.requestFocus();
		    	ConstantClass.m_editClicked=true;
				ConstantClass.m_newClicked=false;
				AddContact addcontact = new AddContact(number);
				addcontact.M_Storage.setEnabled(false);
				System.out.println("In the IF BLOCK");
				addcontact.m_name.setText(name);
            	addcontact.m_number.setText(number);
		    	// Sets the "Edit" command on the dialog's add button; AddListener sets the
		    	// triggering command there instead.
		    	addcontact.m_addJButton.setActionCommand("Edit");
		    	addcontact.start();
			}
			else
			{
				MessageHandler.displayMessage(CTM_0010);
				
			}
		}
		catch(Exception execp){
			System.out.println("EditListener.actionPerformed()"+execp);
			MessageHandler.displayMessage(CTM_0010);
		}
    }
}
