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

/*
 * Processes the requests of Updating a Contact In Phone and
 * passes the response back to Contact Controller class
 * For HNS Phones
 * 
 */

public class HNSUpdateContactFunctionHandler implements FunctionHandler {

	private CPBSCommand m_cpbs;
	private CPBWCommand m_cpbw = new CPBWCommand();
	private String m_strResponse = "";
	private UTResponse m_utResponse; // bo class for holding the response

	/**
	 * Write the new Contact changes in the phone, deleting the old contact
	 * first when its storage differs from the new one.
	 * 
	 * @param param
	 *            List contains two contact objects i.e oldContact and newContact
	 * @return UTResponse object returns the result response of both delete and
	 *         add
	 */
	public UTResponse processRequest(Object param)
			throws UTStateErrorException, UTStateFatalException,
			TimeOutException, ConnectionException {

		// Obtaining the new Contact and old Contact
		Contact oldContact = (Contact) ((List) param).get(0);
		// The param must be a List with the old Contact at index 0 and the new Contact at index 1.
		Contact newContact = (Contact) ((List) param).get(1);

		// Setting the storage to the new contact
		String strStorage = newContact.getBookType();

		// When the book type changes, the old entry is removed from its own storage first, because
		// the later write only reaches the new storage.
		if (!oldContact.getBookType().equals(strStorage)) {
			String strOldContactStorage = oldContact.getBookType();

			// If selecting the old storage or deleting the entry fails, nothing is written and
			// that error is returned.
			if (!setStorage(strOldContactStorage) || !deleteOldContact(oldContact))
				return m_utResponse;
		}

		// With an unchanged book type no delete is sent. The write overwrites whatever sits at the
		// new contact's index.
		if (setStorage(strStorage))
			sendContact(oldContact, newContact);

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
		m_cpbs = new CPBSCommand();

		// Command Parameters
		StringBuffer sb = new StringBuffer("");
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
	 * Deletes the old contact from the currently set storage.
	 * 
	 * @param oldContact
	 *            contact to be deleted
	 * @return false if the phone reported an error
	 */
	private boolean deleteOldContact(Contact oldContact)
			throws UTStateErrorException, UTStateFatalException,
			TimeOutException, ConnectionException {

		StringBuffer sb = null;
		boolean bRet = true;
		sb = new StringBuffer("");

		// An index with no number or name makes CPBW clear the entry.
		sb.append(oldContact.getIndex());

		m_strResponse = new FunctionHandlerHelper().sendCommand(m_cpbw, "set",
				sb.toString(), "CPBW");

		Response cmdResponses = m_cpbw.processResponse(m_strResponse);

		// if ack is error, then total response is error
		if (cmdResponses.hasErrors()) {
			m_utResponse = new UTResponse(null, cmdResponses.getError());
			bRet = false;
		} else {
			// This success response is replaced by the result of the following storage selection
			// or write.
			m_utResponse = new UTResponse(cmdResponses.getResponse(), null);
		}

		return bRet;
	}

	/**
	 * It writes contact details in the phone.
	 * 
	 * @param oldContact
	 *            old contact which is to be updated
	 * @param newContact
	 *            updated contact
	 * @return true if the contact was written successfully to the phone
	 */
	private boolean sendContact(Contact oldContact, Contact newContact)
			throws UTStateErrorException, UTStateFatalException,
			TimeOutException, ConnectionException {

		boolean bRet = true;

		StringBuffer sb = null;
		sb = new StringBuffer("");

		// The write uses the new contact's index in the new storage. For index 4 the full
		// parameter becomes 4,"555",129,"Ann".
		sb.append(newContact.getIndex()).append(",");

		// Only newContact's fields are appended here.
		sb = create2GFormat(sb, oldContact, newContact);

		m_strResponse = new FunctionHandlerHelper().sendCommand(m_cpbw, "set",
				sb.toString(), "CPBW");

		Response cmdResponses = m_cpbw.processResponse(m_strResponse);

		// if ack is error, then total response is error
		if (cmdResponses.hasErrors()) {
			m_utResponse = new UTResponse(null, cmdResponses.getError());
			bRet = false;
		} else {
			m_utResponse = new UTResponse(cmdResponses.getResponse(), null);
		}

		return bRet;
	}

	/**
	 * Appends the number, address type and name of the new contact to the
	 * command parameters.
	 * 
	 * @param sb
	 *            command parameters
	 * @param oldContact
	 *            old contact which is to be updated
	 * @param newContact
	 *            updated contact
	 * @return the given buffer with the contact details appended
	 */

	private StringBuffer create2GFormat(StringBuffer sb, Contact oldContact,
			Contact newContact) {

		sb.append("\"").append(newContact.getPhone1()).append("\"").append(",");
		sb.append(newContact.getAddrType()).append(",");
		sb.append("\"").append(newContact.getName()).append("\"");
		return sb;
	}

}
