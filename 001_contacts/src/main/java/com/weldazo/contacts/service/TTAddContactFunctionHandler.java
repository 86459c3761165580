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

/**
 * Writes one contact: it first selects the storage named by the contact's book type, then writes
 * the entry there.
 */
public class TTAddContactFunctionHandler implements FunctionHandler
{
	private CPBSCommand 	m_cpbs;
	private CPBWCommand 	m_cpbw;
	private String	 		m_strResponse;
	/**
	 * Holds the result of the last step that ran; processRequest returns it.
	 */
	private UTResponse 		m_utResponse;

	/**
	 * This method creates CPBSCommand and CPBWCommand objects in constructor
	 */
	public TTAddContactFunctionHandler()
	{
		//create CPBSCommand object
		m_cpbs = new CPBSCommand();
		//create CPBWCommand object
		m_cpbw = new CPBWCommand();
		m_strResponse = new String();
	}

	/**
	 * Performs processing associated with the command. To add the contact in
	 * SIM/ME device.
	 * @param param
	 * 		The message associated with the command.This parameter will be an
	 * 		Object of Contact associated with command.
	 * @return
	 *		The Object of <code>UTResponse</code> is returned.
	 * @exception	UTStateErrorException
	 * @exception	UTStateFatalException
	 * @exception	TimeOutException
	 * @exception	ConnectionException
	 */
	public UTResponse processRequest(Object param) throws
	UTStateErrorException,
	UTStateFatalException,
	TimeOutException,
	ConnectionException
 	{

		Contact newContact = (Contact)param;
		// The entry is written only if selecting the storage succeeds; otherwise the storage error
		// is returned.
		String strStorage = newContact.getBookType();
		//set storage type
		if (setStorage(strStorage))
			sendContact(newContact);
		//return object of UTResponse
		return m_utResponse;
	}

	/*
	 * Sets the storage of contact
	 */
	private boolean setStorage(String strStorage)
	throws UTStateErrorException, UTStateFatalException, TimeOutException,
		ConnectionException
	{
		boolean bRet = true;
		StringBuffer sb = new StringBuffer("");
		// The storage name is sent quoted, so SM becomes "SM".
		sb.append("\"").append(strStorage).append("\"");
		//send command
		m_strResponse = new FunctionHandlerHelper().sendCommand(m_cpbs,"set",sb.toString(),"CPBS");

		Response cmdResponse = m_cpbs.processResponse(m_strResponse);
		if(cmdResponse.hasErrors())
		{
			m_utResponse = new UTResponse(null,cmdResponse.getError());
			bRet = false;
		}

		return bRet;
	}

	/*
	 * Adds the contact.
	 */
	private boolean sendContact(Contact newContact)
	throws UTStateErrorException, UTStateFatalException, TimeOutException,
			ConnectionException
 	{
		boolean bRet = true;
		StringBuffer sb = null;
		//clear string to "" and append string
        sb = new StringBuffer("");
		// The argument has the form index,"number",type,"name", for example 5,"555",type,"Ann".
		sb.append(newContact.getIndex()).append(",");
		sb.append("\"").append(newContact.getPhone1()).append("\"").append(",");
		sb.append(newContact.getAddrType()).append(",");
		sb.append("\"").append(newContact.getName()).append("\"");
		//send command
		m_strResponse = new FunctionHandlerHelper().sendCommand(m_cpbw,"set",sb.toString(),"CPBW");
		Response cmdResponses = m_cpbw.processResponse(m_strResponse);
		if (cmdResponses.hasErrors())
		{
			m_utResponse = new UTResponse(null,cmdResponses.getError());
			bRet = false;
		}
		else
			//create object of UTResponse class
			m_utResponse = new UTResponse(cmdResponses.getResponse(),null);

		return bRet;
 	}
}
