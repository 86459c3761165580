package com.weldazo.contacts.service;

import com.weldazo.commonlib.MessageHandler;
import com.weldazo.log.service.LogController;
import com.weldazo.resourcemgt.ScreenResourceManager;

import java.util.HashMap;

/**
 * <p>Title: ScreenLabelHandler</p>
 * <p>Description: This class is to get Screen labels for Contacts module</p>
 */
public class ScreenLabelHandler {

	/**
	 * Gets the Text to be displayed as labels and text fields
	 *
	 */
	public static HashMap getScreenLabels(String strScreenName) 
	{           
	      String strErrorMessage = "";
	      HashMap hmScreenLabels = null;
	      try 
	      {
	    	  hmScreenLabels = ScreenResourceManager.getScreenElements(strScreenName);	    	  	    	  	    	  
	      } 
	      catch (Exception fnfe) 
	      {
	    	  strErrorMessage = fnfe.getMessage();
	    	  try {  
	    		  LogController.getLogController();
	    		  LogController.addLogMsg("event", "fatal", strErrorMessage);
	    	  }catch (Exception e) {
	    		  MessageHandler.displayMessage(e.getMessage());
	    	  }	 	    	   		
	      }
	      return hmScreenLabels;   
	 }
}
