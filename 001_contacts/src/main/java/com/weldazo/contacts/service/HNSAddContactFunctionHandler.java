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

/*
 * Processes the requests of Adding a Contact In Phone and
 * passes the response back to Contact Controller class
 * For HNS Phones
 * 
 */

public class HNSAddContactFunctionHandler implements FunctionHandler {

	private CPBSCommand m_cpbs = new CPBSCommand();
	private CPBWCommand m_cpbw;
	private String m_strResponse = new String();
	private UTResponse m_utResponse; // bo class for holding the response

	/**
	 * Initializes Command Objects.
	 */
	public HNSAddContactFunctionHandler() {
		m_cpbw = new CPBWCommand();
	}

	/**
	 * Processes the Adding Contact request by sending the commands through
	 * FunctionHandlerHelper.
	 * 
	 * @param param
	 *            Contact created by user for adding in phone
	 * @return UTResponse object after the request is processed
	 */

	public UTResponse processRequest(Object param)
			throws UTStateErrorException, UTStateFatalException,
			TimeOutException, ConnectionException {
		// The param must be a Contact; any other type fails here with a ClassCastException.
		Contact newContact = (Contact) param;
		String strStorage = newContact.getBookType();

		// if ACK for CPBS is not ERROR then contact is sent else
		// total response is ERROR
		if (setStorage(strStorage)) {
			// Storage is selected first because CPBW writes into whichever phonebook storage the
			// phone has selected last. The boolean from sendContact is not needed, since it
			// records its outcome in m_utResponse.
			sendContact(newContact);
		}

		// After a storage error this holds only the CPBS error; otherwise it holds the outcome of
		// the CPBW write.
		return m_utResponse;
	}

	/**
	 * Sets the storage by using command object for CPBS.
	 * 
	 * @param strStorage
	 *            the storage in which the contact to be stored a)SM b)ME
	 * @return total success value
	 */
	private boolean setStorage(String strStorage) throws UTStateErrorException,
			UTStateFatalException, TimeOutException, ConnectionException {

		boolean bRet = true;

		// Command Parameters
		StringBuffer sb = new StringBuffer("");
		// The storage name is sent in double quotes, so "SM" goes out as the parameter "SM" with
		// its quotes.
		sb.append("\"").append(strStorage).append("\"");
		m_strResponse = new FunctionHandlerHelper().sendCommand(m_cpbs, "set",
				sb.toString(), "CPBS");

		// Processing the response
		Response cmdResponse = m_cpbs.processResponse(m_strResponse);

		// If error encountered make bRet false
		if (cmdResponse.hasErrors()) {
			m_utResponse = new UTResponse(null, cmdResponse.getError());
			bRet = false;
		}
		return bRet;
	}

	/**
	 * It writes contact details in the phone.
	 * 
	 * @param newContact
	 *            contact created by user for adding to phone
	 * @return true if the contact was added successfully to the phone
	 */
	private boolean sendContact(Contact newContact)
			throws UTStateErrorException, UTStateFatalException,
			TimeOutException, ConnectionException {

		// Creating the Command Parameter from the contact
		boolean bRet = true;
		StringBuffer sb = null;
		sb = new StringBuffer("");

		// Storing at the Index value of the contact
		sb.append(newContact.getIndex()).append(",");
		// For index 7, number 555, type 129 and name Ann this builds 7,"555",129,"Ann". The number
		// and the name are quoted; the index and the type are not.
		sb.append("\"").append(newContact.getPhone1()).append("\"").append(",");
		sb.append(newContact.getAddrType()).append(",");
		sb.append("\"").append(newContact.getName()).append("\"");

		// Command Execution
		m_strResponse = new FunctionHandlerHelper().sendCommand(m_cpbw, "set",
				sb.toString(), "CPBW");

		// Processing the ACK for the command
		Response cmdResponses = m_cpbw.processResponse(m_strResponse);

		// if ACK is error, then total response is error
		if (cmdResponses.hasErrors()) {
			m_utResponse = new UTResponse(null, cmdResponses.getError());
			bRet = false;
		} else {
			m_utResponse = new UTResponse(cmdResponses.getResponse(), null);
		}

		return bRet;
	}

}
