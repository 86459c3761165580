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

/*
 * Processes the requests of Deleting a Contacts In Phone and
 * passes the response back to Contact Controller class
 * For HNS Phones
 * 
 */
public class HNSDeleteContactFunctionHandler implements FunctionHandler {
	private CPBSCommand m_cpbs;
	private CPBWCommand m_cpbw;
	private String m_strResponse = new String();
	private UTResponse m_utResponse; // bo class for holding the response

	/**
	 * Process Deleting Contacts request from contacts controller and calls the
	 * corresponding communication helper.
	 * 
	 * @param param
	 *            contacts to be deleted from phone
	 * @return UTResponse of the CPBS and CPBW commands
	 */
	public UTResponse processRequest(Object param)
			throws UTStateErrorException, UTStateFatalException, TimeOutException,
			ConnectionException {
		int count = 0; // count value for the selection list
		// The param must be an ArrayList of Contact. Contacts are split by inSim() so each storage
		// is selected once, not once per contact.
		ArrayList deleteList = (ArrayList) param; // list of contacts selected
													// by user for deleting from
													// phone

		List smArray = new ArrayList(); // array list for maintaining contacts
										// selected in SM
		List meArray = new ArrayList(); // array list for maintaining contacts
										// selected in ME

		// Classifying the contacts by storage (SIM or phone)
		for (int i = 0; i < deleteList.size(); i++) {
			Contact data = (Contact) deleteList.get(i);

			if (data.inSim())
				smArray.add(data);
			else
				meArray.add(data);

			count++;
		}

		// if ack sent for CPBS, deletion is made in the SM storage else
		// total response is ERROR

		if (smArray.size() != 0 && (!setStorage("SM") || !delete(smArray))) {
			// SM is handled first. If selecting SM or deleting any SIM contact fails, ME contacts
			// are never touched and that error is returned.
			return m_utResponse;
		}

		// if ack sent for CPBS, deletion is made in the ME storage else
		// total response is ERROR

		if (meArray.size() != 0 && setStorage("ME")) {
			// An ME failure does not return early. Its error is already in m_utResponse, so the
			// caller still receives it.
			delete(meArray);
		}

		// With both lists empty no command is sent and m_utResponse is not assigned by this call.
		return m_utResponse;
	}

	/**
	 * Sets the storage by using command object for CPBS.
	 * 
	 * @param strStorage
	 *            the storage in which the contact to be deleted a)SM b)ME
	 * @return boolean value for cpbs set response.
	 */
	private boolean setStorage(String strStorage) throws UTStateErrorException,
			UTStateFatalException, TimeOutException, ConnectionException {

		boolean bRet = true;
		m_cpbs = new CPBSCommand(); // Initializing the command

		// Command Parameters
		StringBuffer sb = new StringBuffer("");
		sb.append("\"").append(strStorage).append("\"");

		m_strResponse = new FunctionHandlerHelper().sendCommand(m_cpbs, "set",
				sb.toString(), "CPBS");

		// Processing CPBS response
		Response cmdResponse = m_cpbs.processResponse(m_strResponse);

		// If error encountered make bRet false
		if (cmdResponse.hasErrors()) {
			m_utResponse = new UTResponse(null, cmdResponse.getError());
			bRet = false;
		}

		return bRet;
	}

	/**
	 * It deletes the contacts selected by the user from phone.
	 * 
	 * @param selected
	 *            array of contacts selected by user for deletion from phone
	 * @return boolean value for cpbw command set response.
	 * @see com.weldazo.command.at3gpp.CPBSCommand
	 * @see com.weldazo.commonlib.UTResponse
	 * @see com.weldazo.contacts.bo.Contact
	 */
	private boolean delete(List selected) throws UTStateErrorException,
			UTStateFatalException, TimeOutException, ConnectionException {
		boolean bRet = true;
		StringBuffer sb = null;
		Response cmdResponse = null;

		// Initializing the command for CPBW
		m_cpbw = new CPBWCommand();

		sb = new StringBuffer("");

		for (int i = 0; i < selected.size(); i++) {
			// The buffer is emptied after each success, so each CPBW carries exactly one index. An
			// index with no number or name makes CPBW clear that entry.
			sb.append(((Contact) selected.get(i)).getIndex());
			m_strResponse = new FunctionHandlerHelper().sendCommand(m_cpbw,
					"set", sb.toString(), "CPBW");

			// Processing the ack of command
			cmdResponse = m_cpbw.processResponse(m_strResponse);

			if (cmdResponse.hasErrors()) {
				m_utResponse = new UTResponse(null, cmdResponse.getError());
				bRet = false;
				// Deletion stops at the first failure; entries cleared before it stay cleared.
				break;
			} else
				sb.delete(0, sb.length());

		}

		if (bRet) {
			// cmdResponse is not null here because callers pass only non-empty lists, so the loop
			// ran at least once. On success this is the response of the last CPBW.
			m_utResponse = new UTResponse(cmdResponse.getResponse(), null);
		}

		return bRet;
	}
}
