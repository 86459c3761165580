/*
 * Turns error codes into messages for the user. Both handlers log the code first. For codes
 * starting with "CTM_", they look up the message text, keep only the part after the first colon
 * and display it next to the UT error or the exception details. Other codes are shown as given by
 * handleUTError, while handleSystemException shows only the details.
 */
package com.weldazo.contacts.service;

import com.weldazo.commonlib.MessageHandler;
import com.weldazo.log.service.LogController;
import com.weldazo.messaging.service.MessageController;

/*
* Class used to handle the error conditions
*/
public class ContactsErrorHandler
{
	String strErrorMessage;
	/**
	 * Holds the message last resolved by handleUTError; it is an instance field, so it carries
	 * over between calls on the same handler.
	 */
	String strErrorDisplay;

	 /**
	   * Method used to handle UT error
	   * @param strUTError
	   * @param customErrorCode
	   * @return nothing
	   */
		public void handleUTError(String strUTError, String customErrorCode )
		{
			LogController.getLogController();
			LogController.addLogMsg("debug",
					"info",this.getClass().getName() + ":" + 
					"IN ContactsErrorHandler UTerror code"+customErrorCode);
				
			if(customErrorCode.startsWith("CTM_"))
	    	{
				 try 
			      {
			    	  strErrorDisplay= MessageController.getMessage(customErrorCode);
			    	  // For "CTM_0003: Delete failed" the colon is at 8, leaving " Delete failed"
			    	  // with its leading space, since nothing is trimmed.
			    	  int i = strErrorDisplay.indexOf(":");
			    		if(i!=-1)
			    		{
			    			strErrorDisplay = strErrorDisplay.substring(i+1, strErrorDisplay.length());
			    		}
			    	
			      } 
			     catch (Exception ec) 
			      {
			    	// If the lookup throws, that exception's message is displayed instead.
			    	strErrorDisplay = ec.getMessage();
			      }
			     MessageHandler.displayMessage(strUTError, strErrorDisplay);
	    	}
			else
			{
				MessageHandler.displayMessage(strUTError,customErrorCode);
			}
		}
		
		

	  /**
	   * 
	   * @param strExceptionDetails
	   * @param strCustomErrorCode
	   * @return nothing
	   */
		public void handleSystemException(String strExceptionDetails, String strCustomErrorCode)		
		{
			String strErrorMessage = ""; 

			LogController.getLogController();
			LogController.addLogMsg("debug",
					"info",this.getClass().getName() + ":" + 
					"IN ContactsErrorHandler custom error code"+strCustomErrorCode);
				
				// Codes without the "CTM_" prefix are not shown here, only the details.
				if(strCustomErrorCode.startsWith("CTM_"))
		    	{
					 try 
				      {
				    	  strErrorMessage= MessageController.getMessage(strCustomErrorCode);
				    	  int i = strErrorMessage.indexOf(":");
				    		if(i!=-1)
				    		{
				    			strErrorMessage = strErrorMessage.substring(i+1, strErrorMessage.length());
				    		}
				    	
				      } 
				     catch (Exception ec) 
				      {
				    	strErrorMessage = ec.getMessage();
				      }
				     MessageHandler.displayMessage(strExceptionDetails, strErrorMessage);
		    	}
				else
				{
					// no custom error code: show the exception details only
					MessageHandler.displayMessage(strExceptionDetails);
				}
		}
}
