/*
 * Deletes a list of contacts from the device phonebook. The list is split into SIM contacts and
 * all others. SIM entries are handled first: "SM" storage is selected with CPBS, then each index
 * is sent with CPBW. Other entries are handled the same way under "ME". Any failure in the SIM
 * pass returns its error at once, so the ME pass runs only after a fully successful SIM pass. The
 * returned m_utResponse holds the last CPBW response or the first error hit.
 */
package com.weldazo.contacts.service;

import com.weldazo.cif.exception.ConnectionException;
import com.weldazo.command.Response;
import com.weldazo.command.at3gpp.CPBSCommand;
import com.weldazo.command.at3gpp.CPBWCommand;
import com.weldazo.commonlib.FunctionHandler;
import com.weldazo.commonlib.UTResponse;
import com.weldazo.contacts.bo.Contact;
import com.weldazo.exception.TimeOutException;
import com.weldazo.exception.UTStateErrorException;
import com.weldazo.exception.UTStateFatalException;

import java.util.ArrayList;
import java.util.List;

public class AddValueDeleteContactFunctionHandler implements FunctionHandler
{
	private CPBSCommand m_cpbs;
	private CPBWCommand m_cpbw;
	
	private String m_strResponse;
	
	private UTResponse m_utResponse;
	
	public AddValueDeleteContactFunctionHandler()
	{
		m_strResponse = new String();
	}
	
	/* (non-Javadoc)
	 * @see com.weldazo.commonlib.FunctionHandler#processRequest(java.lang.Object)
	 */
	public UTResponse processRequest( Object param ) throws UTStateErrorException, UTStateFatalException, TimeOutException, ConnectionException 
	{
		int  count = 0;
		//Cast selected contact to delete list
		ArrayList deleteList =(ArrayList)param;
		List smArray = new  ArrayList();
		List meArray = new  ArrayList();

		// Separating data selected for delete
		for(int i=deleteList.size()-1;i>=0;i--)
		{
			// Walking from the end puts each sub-list, and so the delete order, in the reverse of
			// the order in the parameter.
			Contact data = (Contact)deleteList.get(i);
			if(data.inSim())
			{ 
				smArray.add(data); // array populated with SM contact
			}
			else
			{
				// Any contact that is not in the SIM goes to the ME list, including one that
				// reports neither location.
				meArray.add(data); // array populated with ME contact
			}	
			count++;
		}
		// The || short-circuits, so no delete is sent when selecting SM storage fails. Either
		// failure returns the error that setStorage or delete stored.
		if(smArray.size() != 0)
		{
			//If set storage or the delete fails, its error is the response
			if(!setStorage("SM") || !delete(smArray))
			{
				return m_utResponse;
			}
		}
		
		// The result of the ME pass is not checked here. Its error or success is carried back only
		// through m_utResponse.
		if(meArray.size() != 0) 
		{
			//If set storage is successful for delete
			if(setStorage("ME"))
			{
				delete(meArray);			
			}			
		}
		return m_utResponse;
	}
	
	private boolean setStorage(String strStorage) throws UTStateErrorException, UTStateFatalException, TimeOutException, ConnectionException		
	{
		// Intializing flag	
		boolean bRet = true;
		m_cpbs = new CPBSCommand();
		StringBuffer sb = new StringBuffer("");
		sb.append("\"").append(strStorage).append("\""); 
		m_strResponse = new FunctionHandlerHelper().sendCommand(m_cpbs, "set", sb.toString(),"CPBS");
		Response cmdResponse = m_cpbs.processResponse(m_strResponse);
		if ( cmdResponse.hasErrors( ) )
		{
			m_utResponse = new UTResponse(null, cmdResponse.getError());
			bRet = false;
		}
		return bRet;
	}

	private boolean delete(List selected) throws UTStateErrorException,UTStateFatalException,TimeOutException,ConnectionException
	{
		boolean bRet = true;
		StringBuffer sb = null;		
		Response cmdResponse = null;
		
		m_cpbw = new CPBWCommand();		
		sb = new StringBuffer("");						
		
		for(int i=0;i<selected.size();i++ )
		{			
			// Only the index is written, for example 4. The standard phonebook write command
			// treats a write carrying only an index as clearing that slot.
			sb.append(((Contact)selected.get(i)).getIndex());
			m_strResponse = new FunctionHandlerHelper().sendCommand(m_cpbw, "set", sb.toString(),"CPBW");
			cmdResponse = m_cpbw.processResponse(m_strResponse);
						
			if(cmdResponse.hasErrors())
			{
				//Response is error				
				m_utResponse = new UTResponse(null, cmdResponse.getError());
				bRet = false;
				// The loop stops at the first failed delete, so the contacts after it in the list
				// are not sent.
				break;
			}
			// The buffer is emptied so that the next index is sent alone: 4 then 9, not 49.
			sb.delete(0, sb.length());
		}				
		// delete is only called with a non-empty list, so cmdResponse here is the reply to the
		// last contact sent and is never null.
		if(bRet)
		{
			m_utResponse = new UTResponse(cmdResponse.getResponse(), null);
		}				
		return bRet;
	}	
}
