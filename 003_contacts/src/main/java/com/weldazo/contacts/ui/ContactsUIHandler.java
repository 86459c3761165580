/*
 * Builds the contacts tab inside the shared control panel through one lazily created instance.
 * createCompUI clears the panel, may send two unsolicited iMeter requests, installs the
 * NewContactsUI instance, refreshes the launch pad and then loads tab data on a new thread.
 * setShowUI decides whether the middle panel is needed. When hiding, it resets the selected button
 * and gives control back to the home handler.
 */
package com.weldazo.contacts.ui;

import com.weldazo.commonlib.ComponentUIHandler;
import com.weldazo.commonlib.ConstantClass;
import com.weldazo.contacts.event.GoListener;
import com.weldazo.contacts.ui.screen.NewContactsUI;
import com.weldazo.startup.event.ControlButtonsListener;
import com.weldazo.startup.ui.ControlHandlers;
import com.weldazo.startup.ui.LaunchPadUI;
import com.weldazo.util.service.UtilServiceManager;

import javax.swing.JPanel;

/**
 * @description This class is responsible for creating the GUI of the contacts tab
 *
 */
public class ContactsUIHandler implements ComponentUIHandler 
{
	private boolean showUI = true;
	private static ContactsUIHandler contactsUIHandler=null;
	private UtilServiceManager m_objUtilServiceManager;
	private NewContactsUI m_contacttab;
	private ContactsUIHandler(){
		
	}
	
	public void createCompUI(JPanel controlPanel, boolean bUTConnected)
	{
		// Clearing the static search list here and the search field below means each opening
		// starts with no earlier search.
		GoListener.srchList=null;
		showUI=true;
		System.out.println("ContactsTabUIHandler.createCompUI()");
		if (ConstantClass.Check_IMETER_unsolic)
		  {
			System.out.println("ConstantClass.Check_IMETER_unsolic :- "+ConstantClass.Check_IMETER_unsolic );
			
			// Two requests go out, first for "PS" and then for "CS", both with mode "1".
			String counter  = "PS";
			String mode      = "1";
			m_objUtilServiceManager = UtilServiceManager.getUtilServiceManagerInstance();
	        m_objUtilServiceManager.ImeterUnsolic(counter,mode);
	        
	        counter  = "CS";
			mode      = "1";
			m_objUtilServiceManager.ImeterUnsolic(counter,mode);
			
		   }	
		 // Removing first leaves the contacts tab as the panel's only child.
		 controlPanel.removeAll();
		 
		 m_contacttab=NewContactsUI.getContactUI();

		  NewContactsUI.m_searchField.setText("");
		  controlPanel.add(m_contacttab);
		  
          LaunchPadUI.setControlPanel(controlPanel);
          LaunchPadUI.updateUI();
          
  		// The data load runs off the calling thread. The finally block resets the action-started
  		// state even if the update throws.
  		new Thread(new Runnable()
        {
           public void run()
           {
              try 
              {
            		NewContactsUI. getContactUI().updateSelectedTabData(); 
              } 
              finally 
              {
            	  ControlButtonsListener.getControlButtonsListener().resetActionStarted();
              }
         }
      }).start();	
	}
	
	public boolean isMiddlePanelRequired()
	{ 
		return showUI; 	
	}
	
	 public void setShowUI(boolean showUI) {
		  
		  this.showUI = showUI;
		  // Order when hiding: reset the button, refresh the launch pad, then switch the active
		  // handler to home.
		  if(!showUI){
		   ControlButtonsListener.resetSelectedButton();
		  }
		  LaunchPadUI.updateUI();
		  if(!showUI){
		   ControlHandlers.getControlHandlers().setActiveComponentUIHandler(ControlHandlers.getControlHandlers().getHomeComponentUIHandler());
		  }
		 }
	
	
	public static ContactsUIHandler getContactsUIHandler(){
		// Created on the first call; every later call returns that same instance.
		if(contactsUIHandler==null){
			contactsUIHandler= new ContactsUIHandler();
	}
		return contactsUIHandler;
	}

	public String getActionCommand() 
	{
		return "contacts";
	}
}
