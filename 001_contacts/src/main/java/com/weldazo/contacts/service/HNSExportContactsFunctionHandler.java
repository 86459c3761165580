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
 * Processes the export contact request from Contact Controller and forwards the
 * response to the Controller class.
 * For HNS Phones
 * 
 */
public class HNSExportContactsFunctionHandler implements FunctionHandler {

	private CPBSCommand m_cpbs = new CPBSCommand();
	private CPBWCommand m_cpbw;
	private String m_strResponse = new String();
	private UTResponse m_utResponse; // bo class for holding the response
	private List m_lstExportList; // list of contacts selected by the user for
									// exporting
	private String m_strTargetBookType; // book type to which contact are to
										// be exported

	/**
	 * Initializes the command objects.
	 */
	HNSExportContactsFunctionHandler() {
		// The constructor is package-private, so only classes in this package can create this
		// handler.
		m_cpbw = new CPBWCommand();
	}

	/**
	 * Exports the contacts from one book type to another book type
	 * 
	 * @param param
	 *            list containing the contacts selected by user and the target
	 *            book type
	 * @return UTResponse
	 */
	public UTResponse processRequest(Object param)
			throws UTStateErrorException, UTStateFatalException,
			TimeOutException, ConnectionException {
		// The param is a two-element List: the Contact list at index 0 and the target book type
		// string, such as "SM" or "ME", at index 1.
		List paramList = (List) param; // list containing the selected contact
										// list and target book type
		m_lstExportList = (List) paramList.get(0); // contact list
		m_strTargetBookType = (String) paramList.get(1); // book type to
															// which contacts
															// is to be
															// exported

		Contact contact;
		StringBuffer sb = new StringBuffer("");

		// if ack sent for CPBS, contacts are written to the target storage
		// else total response is ERROR
		if (setStorage(m_strTargetBookType)) {

			// The storage is selected once for the whole list, and every write in the loop goes to
			// the target book.
			for (int i = 0; i < m_lstExportList.size(); i++) {
				contact = (Contact) m_lstExportList.get(i);

				// for adding contact from one storage to another if both book
				// types are not same
				if (!contact.getBookType().equals(m_strTargetBookType)) {
					// A contact from another book is written at its own index in the target book,
					// even when that index is empty.
					sb.append(contact.getIndex()).append(",");
					// The loop stops at the first failed write; contacts written before it stay in
					// the target book.
					if (!sendData(contact, sb))
						break;
				} else {
					// if both book types are same and index is not empty
					if (!contact.getIndex().equals("")) {
						// A contact already in the target book is rewritten only when it has an
						// index. One with an empty index is skipped.
						sb.append(contact.getIndex()).append(",");
						if (!sendData(contact, sb))
							break;
					}
				}

				// Clearing the shared buffer keeps one contact per CPBW. Without it, parameters
				// would pile up across contacts.
				sb.delete(0, sb.length());
			}
		}

		// This reflects only the last CPBW sent, or the CPBS error. If no contact was written, it
		// is not assigned by this call.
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
		sb.append("\"").append(strStorage).append("\"");

		// Command Execution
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
	 * Adds the contacts to the target book type.
	 * 
	 * @param newContact
	 *            contact to be exported
	 * @param sb
	 *            command parameters already holding the index
	 * @return true if the contact was added successfully to the phone
	 */
	private boolean sendData(Contact newContact, StringBuffer sb)
			throws UTStateErrorException, UTStateFatalException,
			TimeOutException, ConnectionException {

		// Creating the Command Parameter from the contact
		boolean bRet = true;

		// sb already holds "index,", so for index 3 this completes 3,"555",129,"Ann".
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
