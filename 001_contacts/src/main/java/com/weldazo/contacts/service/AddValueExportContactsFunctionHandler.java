/*
 * Copies contacts into one target phonebook storage. The parameter is a list whose first element
 * is the contact list and whose second is the target book type. Once that storage is selected with
 * CPBS, each qualifying contact is written with a CPBW command built from its own index, phone,
 * address type and name. The first failed write stops the loop. m_utResponse then holds that
 * error, or otherwise the reply to the last write.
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

import java.util.List;

public class AddValueExportContactsFunctionHandler implements FunctionHandler
{
	private CPBSCommand m_cpbs;
	private CPBWCommand m_cpbw;
	
	private String m_strResponse;	

	private UTResponse m_utResponse;
	private List m_lstExportList;
	private String m_strTargetBookType;
	
	/**
	 * The constructor is package-private, so only classes in this package can create the handler.
	 */
	AddValueExportContactsFunctionHandler()
	{
		m_cpbs = new CPBSCommand();
		m_strResponse = new String();
		
		m_cpbw = new CPBWCommand();
	}

	public UTResponse processRequest( Object param ) throws UTStateErrorException, UTStateFatalException, TimeOutException, ConnectionException 
	{
    	
		List paramList = (List)param;
		
		m_lstExportList = (List)paramList.get(0);
		m_strTargetBookType = (String)paramList.get(1);
		
		StringBuffer sb = new StringBuffer("");
		if(setStorage(m_strTargetBookType))
		{
			for(int i=0;i<m_lstExportList.size();i++)
			{
			 	
				Contact contact = (Contact)m_lstExportList.get(i);
				// A contact from another book is always written, even with an empty index. In that
				// case the argument starts with a comma, as in ,"555",1,"Ann".
				if(!contact.getBookType().equals(m_strTargetBookType))
				{
					sb.append(contact.getIndex()).append(",");
					if(!sendData(contact, sb))
					{
						break;
					}	
				}
				else if((!contact.getIndex().equals("")))
				 {
					sb.append(contact.getIndex()).append(",");
					if(!sendData(contact, sb))
					{
						break;
					}
				 }	
				// The buffer is cleared after every contact, including skipped ones, so each write
				// starts from an empty argument.
				sb.delete(0, sb.length());
			}		
		}
		return m_utResponse;
	}
	
	private boolean setStorage(String strStorage) throws UTStateErrorException, UTStateFatalException, TimeOutException, ConnectionException		
	{
		// Intializing flag	
		boolean bRet = true;
		StringBuffer sb = new StringBuffer("");
		sb.append("\"").append(strStorage).append("\""); 
		m_strResponse = new FunctionHandlerHelper().sendCommand(m_cpbs, "set", sb.toString(),"CPBS");
		Response cmdResponse = m_cpbs.processResponse(m_strResponse);
		if ( cmdResponse.hasErrors( ) )
		{
			// Cpbs responce has error
			m_utResponse = new UTResponse(null, cmdResponse.getError());
			bRet = false;
		}
		return bRet;
	}
	
	
	
	/**
	 * The caller must already have appended the index and a comma to sb. This method adds quoted
	 * phone, address type and quoted name, then sends the command and records its result in
	 * m_utResponse.
	 */
	private boolean sendData(Contact newContact, StringBuffer sb) throws UTStateErrorException, UTStateFatalException, TimeOutException, ConnectionException
	{
		//Initialising flag
		boolean bRet = true;
				 		
		sb.append("\"").append(newContact.getPhone1()).append("\"").append(",");
		sb.append(newContact.getAddrType()).append(",");
		sb.append("\"").append(newContact.getName()).append("\"");
		m_strResponse = new FunctionHandlerHelper().sendCommand(m_cpbw, "set", sb.toString(),"CPBW");
		Response cmdResponses = m_cpbw.processResponse(m_strResponse);
		if ( cmdResponses.hasErrors( ) )
		{
			//Response is error
			m_utResponse = new UTResponse(null, cmdResponses.getError());
			bRet = false;
		}
		else
		{
			m_utResponse = new UTResponse(cmdResponses.getResponse(), null);
		}
		
		return bRet;
	}	
}
