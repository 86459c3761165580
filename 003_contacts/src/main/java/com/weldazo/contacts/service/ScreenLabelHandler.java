/*
 * Looks up a screen's label map through ScreenResourceManager. Any lookup failure is logged as
 * fatal and null is returned. If the logging itself throws IOException, its message goes to
 * MessageHandler instead.
 */
package com.weldazo.contacts.service;

import com.weldazo.commonlib.MessageHandler;
import com.weldazo.log.service.LogController;
import com.weldazo.resourcemgt.ScreenResourceManager;

import java.io.IOException;
import java.util.HashMap;

public class ScreenLabelHandler {
	
	public ScreenLabelHandler(){
	}
	
	public static HashMap getScreenLabels(String strScreenName) {
		String strErrorMessage="";
		HashMap hmScreenLabels = null;
		try {
			hmScreenLabels = ScreenResourceManager.getScreenElements(strScreenName);
		} catch(Exception fnfe) {
			strErrorMessage = fnfe.getMessage();
			try {
				LogController logController = LogController.getLogController();
				logController.addLogMsg("event","fatal",strErrorMessage);
			} catch(IOException e) {				
				MessageHandler.getMessageHandler();
				MessageHandler.displayMessage(e.getMessage());
			}
		}	
		// Callers get null whenever the lookup failed.
		return hmScreenLabels;
	}		
}
