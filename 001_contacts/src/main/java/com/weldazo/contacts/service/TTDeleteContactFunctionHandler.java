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

/**
 * This class performs the processing associated with the command. To delete the
 * contact from SIM/ME.
 */

public class TTDeleteContactFunctionHandler implements FunctionHandler
{
	private CPBSCommand		m_cpbs;
	private CPBWCommand		m_cpbw;
	private String			m_strResponse;
	private UTResponse		m_utResponse;

	/**
	 * This constructor initializes the response string; the command objects
	 * are created when they are used
	 */
	public TTDeleteContactFunctionHandler()
	{
		// The command objects are created afresh each time setStorage or delete runs.
		m_strResponse = new String();
	}


	/**
	 * Performs the processing associated with the command
	 * @param param
	 *		An Object containing array list of contacts to be deleted
	 * @return
	 *        an Object of UTResponse
	 * @exception   UTStateErrorException
	 * @exception   UTStateFatalException
	 * @exception   TimeOutException
	 * @exception   ConnectionException
	 */
	public UTResponse processRequest(Object param)
	throws
	UTStateErrorException,
	UTStateFatalException,
	TimeOutException,
	ConnectionException
	{
		// Splits the contacts by inSim: SIM entries are deleted under storage "SM" and the others
		// under "ME".
		int count = 0;
		// param must be an ArrayList of Contact.
		ArrayList deleteList = (ArrayList) param;
		List smArray = new ArrayList();
		List meArray = new ArrayList();

		//sort contacts in delete Array based on Book Type
		for (int i = 0; i < deleteList.size(); i++)
		{
			Contact data = (Contact)deleteList.get(i);
			if (data.inSim())
				smArray.add(data);
			else
				meArray.add(data);
			count++;
		}

		//call private method setStorage() and pass parameter to it
		if (smArray.size() != 0 && (!setStorage("SM") || !delete(smArray)))
			return m_utResponse;

		// The ME group is handled only when the SIM group was empty or fully deleted. After a SIM
		// failure, its error is returned and no ME contact is touched.
		if (meArray.size() != 0 && setStorage("ME"))
			delete(meArray);

		// With an empty list neither step runs, so whatever m_utResponse already holds is
		// returned, which is null on first use.
		return m_utResponse;
	}


	/*
	 * Set the storage location of deleting contact
	 */
	private boolean setStorage(String strStorage)
	throws
		UTStateErrorException,
		UTStateFatalException,
		TimeOutException,
		ConnectionException
	{
		boolean bRet = true;

		//create object of CPBSCommand
		m_cpbs = new CPBSCommand();
		//create StringBuffer object and clear string to ""
		StringBuffer sb = new StringBuffer("");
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
	 * Deletes the contact from SIM/ME based on its index position
	 */
	private boolean delete(List selected)
	throws UTStateErrorException, UTStateFatalException, TimeOutException,
		ConnectionException
	{
		boolean bRet = true;
		StringBuffer sb = null;
		Response cmdResponse = null;
		//create object of CPBWCommand
		m_cpbw = new CPBWCommand();
		//create object of StringBuffer and clear string to ""
		sb = new StringBuffer("");

		for (int i = 0; i < selected.size(); i++)
		{
			// Writing only an index, with no number or name, clears that phonebook location.
			sb.append(((Contact)selected.get(i)).getIndex());
			//send command
			m_strResponse = new FunctionHandlerHelper().sendCommand(m_cpbw,"set",sb.toString(),"CPBW");
			cmdResponse = m_cpbw.processResponse(m_strResponse);
			if(cmdResponse.hasErrors())
			{
				m_utResponse = new UTResponse(null,cmdResponse.getError());
				bRet = false;
				// Stops at the first failure; the contacts already handled stay deleted.
				break;
			}
			// The buffer is cleared so that the next command carries only the next index.
			sb.delete(0, sb.length());
		}

		// delete is only called with a non-empty list, so cmdResponse has been set by the time
		// this runs. The success response comes from the last command.
		if (bRet)
			m_utResponse = new UTResponse(cmdResponse.getResponse(),null);

		return bRet;

	}

}
