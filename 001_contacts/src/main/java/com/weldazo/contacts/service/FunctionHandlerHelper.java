package com.weldazo.contacts.service;

import com.weldazo.cif.exception.ConnectionException;
import com.weldazo.cif.service.InterfaceManager;
import com.weldazo.cif.service.ResponseProcessor;
import com.weldazo.cif.service.UTContext;
import com.weldazo.cif.service.UTState;
import com.weldazo.command.Command;
import com.weldazo.exception.TimeOutException;
import com.weldazo.exception.UTStateErrorException;
import com.weldazo.exception.UTStateFatalException;

/**
 * This class sends Command to the specific UT obtained from FunctionHandlerFactory 
 * <p>
 */

public class FunctionHandlerHelper
{
	/**
	 * This Method sends command to UT and returns the response as string.
	 * @param cmd
	 * @param strMode
	 * @param objParam
	 * @param strCmdName
	 * @return String
	 * @throws UTStateErrorException
	 * @throws UTStateFatalException
	 * @throws TimeOutException
	 * @throws ConnectionException
	 * @algorithm
	 * 1. request for context
	 * 2. if the state received from contact is fatal thorw exception
	 * 3. if state is error or asleep then throw exception
	 * 4. if state is idle then register with ResponseProcessor for the specific command
	 * 5. invoke command to send the command to the specified UT and wait
	 * 6. if response is obtained before the time out period then get the response from ResponseProcessor 
	 *    else if time out occurs then notify to state-resource and throw a time out exception
	 * 
	 */
	public String sendCommand(Command cmd, String strMode, Object objParam, String strCmdName)
							   throws UTStateErrorException, UTStateFatalException, TimeOutException,ConnectionException
	{
		// The timeout is counted down by the wait period on each attempt. For example, a timeout
		// of 5000 with a wait of 500 gives up to 11 attempts.
		int nResponseTimeOut = InterfaceManager.getInstance().getTimeOutPeriod(strCmdName);
		int nTriedFor = InterfaceManager.getInstance().getWaitPeriod(); 	// wait for( in ms)
		boolean bTimeOutFlag = true;
		UTState utState = null;
		String strResponse = "";
		String MMI_9011= "MMI_9011";
		String MMI_9010= "MMI_9010";
		
		boolean bCommandSent = false;
		
		// the remaining time out is reduced by the wait period after every attempt
		for(; nResponseTimeOut >= 0; nResponseTimeOut -= nTriedFor) 
		{
			try
			{
				// wait needs the monitor of this object, so the state check, the send and the wait
				// all run inside this block.
				synchronized(this)
				{
				
					// The state is checked again on every attempt. A fatal, error or asleep state
					// ends the call at once with an exception.
					utState = UTContext.requestToSend();
				 
					if(utState.isFatal())
					{
						throw new UTStateFatalException(MMI_9011);
					}
					//error
					else if(utState.isError() || utState.isAsleep())
					{  
						throw new UTStateErrorException(MMI_9010);
					}
					// idle state
					else if(utState.isIdle())
					{
						//registers the command with the response processor
						ResponseProcessor.register(strCmdName);
						cmd.execute(strMode,objParam,utState);
						bCommandSent = true; // valid only if the issued command is complete, otherwise an exception is thrown...
					}
				
					// checks for response is come within specified time
					wait(nTriedFor);
					
					// A response is accepted only if a command was sent in this attempt or an
					// earlier one.
					if(ResponseProcessor.hasResponseCome() && bCommandSent) // continue only if command is sent
					{
						bTimeOutFlag = false;
						strResponse = ResponseProcessor.getResponse();
						break;
					}
				}
			}
			catch(InterruptedException ie)
			{
				// An interrupt still uses up the attempt, because the loop step reduces the
				// remaining timeout.
				continue;
			}
		
			
		}
		
		if(bTimeOutFlag)
		{
			//Response is not received. So notify to state-resource
			UTContext.notify("IDLE");
			ResponseProcessor.responseTimedOut(true);
			throw new TimeOutException("MMI_9012");
		}
		
		return strResponse;
		
	}
}
