package com.weldazo.contacts.service;

import com.weldazo.cif.exception.ConnectionException;
import com.weldazo.command.Response;
import com.weldazo.command.at3gpp.CPBRCommand;
import com.weldazo.command.at3gpp.CPBSCommand;
import com.weldazo.commonlib.ConstantClass;
import com.weldazo.commonlib.FunctionHandler;
import com.weldazo.commonlib.MessageHandler;
import com.weldazo.commonlib.UTResponse;
import com.weldazo.exception.TimeOutException;
import com.weldazo.exception.UTStateErrorException;
import com.weldazo.exception.UTStateFatalException;
import com.weldazo.log.service.LogController;
import com.weldazo.messaging.service.MessageController;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

/*
 * Processes the requests of Reading a Contact content and
 * passes the response back to Contact Controller class
 * For HNS Phones
 * 
 */
public class HNSReadContactFunctionHandler implements FunctionHandler {
	private CPBSCommand m_cpbs;
	private CPBRCommand m_cpbr;
	private String m_strResponse;

	private List m_lstStorageList;// list of storage for the phone stored by the
									// function
	private List m_lstContactList; // list of contact objects from the phone
	private String m_strMinIndex; // minimum index of the contact in the phone
	private String m_strMaxIndex; // maximum index of the contact in the phone
	/**
	 * "0" stays as the maximum SIM index when SM is absent or its index test fails. The same holds
	 * for m_strMaxUTIndex and ME.
	 */
	private String m_strMaxSimIndex = "0";
	private String m_strMaxUTIndex = "0";

	private UTResponse m_utResponse; // bo class for holding the response

	private List m_arlResponseList; // holds the values for response for the
									// total op of the function

	private String m_strError = null;

	/**
	 * Initializes the commands and variables
	 */

	public HNSReadContactFunctionHandler() {

		m_cpbs = new CPBSCommand();
		m_strResponse = new String();
		m_lstContactList = new ArrayList();
		m_arlResponseList = new ArrayList();
		m_lstStorageList = new ArrayList();
		m_cpbr = new CPBRCommand();
	}

	/**
	 * Reading contact data from phone.
	 * 
	 * @param parameters
	 *            not used
	 * @return operation of reading contact
	 */
	public UTResponse processRequest(Object parameters)
			throws UTStateErrorException, UTStateFatalException,
			TimeOutException, ConnectionException {
		// Getting Storage List and searching whether it has SM, if yes
		// mark SIM as supported else not
		String CTM_0012 = "CTM_0012";
		String strMsg = "";
		LogController logController = null;

		// If the storage test fails, nothing else is sent and the CPBS error response is returned.
		if (getStorageList()) {
			// If the phone has no SM storage an error is logged, else the
			// SIM contacts are read

			if (!m_lstStorageList.contains("SM")) {
				// The ConstantClass flags are static, so they change what the whole application
				// treats as supported, not just this handler.
				ConstantClass.supportSIM = false;

				// Logging problems are shown to the user and never stop the read.
				try {
					logController = LogController.getLogController();
				} catch (Exception ioe) {
					MessageHandler.displayMessage(ioe.getMessage());

				}

				try {
					strMsg = MessageController.getMessage(CTM_0012);
					logController.addLogMsg("event", "error", strMsg);

				} catch (Exception ec) {
					MessageHandler.displayMessage(ec.getMessage());

				}

			} else {
				ConstantClass.supportSIM = true;

				// The result is not checked. A SIM read failure still lets the ME read run, and
				// its error text stays in m_strError.
				if (getContactList("SM")) {
				}
			}

			// If the phone has no ME storage an error is logged, else the
			// phone contacts are read

			if (!m_lstStorageList.contains("ME")) {
				ConstantClass.supportUT = false;

				try {
					logController = LogController.getLogController();
				} catch (Exception ioe) {
					MessageHandler.displayMessage(ioe.getMessage());

				}

				try {
					strMsg = MessageController.getMessage(CTM_0012);
					logController.addLogMsg("event", "error", strMsg);

				} catch (Exception ec) {
					MessageHandler.displayMessage(ec.getMessage());

				}

			} else {
				ConstantClass.supportUT = true;

				getContactList("ME");
			}

			// The response list order is fixed: maximum SIM index, maximum ME index, then the
			// contacts from both storages with SIM first.
			m_arlResponseList.add(m_strMaxSimIndex);
			m_arlResponseList.add(m_strMaxUTIndex);
			m_arlResponseList.add(m_lstContactList);

			// m_strError holds the last error from any step, so partial results can come back
			// together with an error.
			m_utResponse = new UTResponse(m_arlResponseList, m_strError);
		}
		return m_utResponse;

	}

	/**
	 * Checks the storage type in the phone .
	 * 
	 * @return boolean for true value of command CPBSCommand
	 */
	private boolean getStorageList() throws UTStateErrorException,
			UTStateFatalException, TimeOutException, ConnectionException {
		// storage test
		boolean bRet = true;
		m_strResponse = new FunctionHandlerHelper().sendCommand(m_cpbs, "test",
				null, "CPBS");
		Response cmdResponse = m_cpbs.processResponse(m_strResponse);

		if (cmdResponse.hasErrors()) {
			m_strError = cmdResponse.getError();
			m_utResponse = new UTResponse(null, m_strError);
			bRet = false;
		} else
			m_lstStorageList.addAll((List) cmdResponse.getResponse());

		return bRet;
	}

	/**
	 * Processes SM and ME gets the contact info .
	 * 
	 * @param strStorage
	 *            book type of contact
	 * @return boolean for true value of commands executed
	 */
	private boolean getContactList(String strStorage)
			throws UTStateErrorException, UTStateFatalException,
			TimeOutException, ConnectionException {
		// setting the storage
		boolean bRet = true;
		// These steps must run in this order. The CPBR test and read act on the storage just
		// selected, and the read needs the index range from the test. The first failing step ends
		// the chain.
		if (!setStorage(strStorage)) {
			bRet = false;
		}

		// getting the storage index
		else if (!getStorageIndex(strStorage)) {
			bRet = false;
		}

		// process phonebookreading

		else if (!readContactList(strStorage)) {
			bRet = false;
		}

		return bRet;
	}

	/**
	 * Sets the storage for sending the command CPBR.
	 * 
	 * @param strStorage
	 *            book type to be set as storage
	 * @return boolean for true value of command CPBS (storage)
	 */
	private boolean setStorage(String strStorage) throws UTStateErrorException,
			UTStateFatalException, TimeOutException, ConnectionException {

		boolean bRet = true;

		// Command Parameters
		StringBuffer sb = new StringBuffer("");
		sb.append("\"").append(strStorage).append("\"");
		m_strResponse = new FunctionHandlerHelper().sendCommand(m_cpbs, "set",
				sb.toString(), "CPBS");

		// Processing the response
		Response cmdResponse = m_cpbs.processResponse(m_strResponse);

		// If error encountered make bRet false
		if (cmdResponse.hasErrors()) {
			m_strError = cmdResponse.getError();
			m_utResponse = new UTResponse(null, cmdResponse.getError());
			bRet = false;
		}

		return bRet;
	}

	/**
	 * Gets the index of the storage book.
	 * 
	 * @param strStorage
	 *            book type for index
	 * @return boolean for true for command CPBR test
	 */
	private boolean getStorageIndex(String strStorage)
			throws UTStateErrorException, UTStateFatalException,
			TimeOutException, ConnectionException {

		boolean bRet = true;
		// Writing the test command
		m_strResponse = new FunctionHandlerHelper().sendCommand(m_cpbr, "test",
				null, "CPBR");
		// Processing the response
		Response cmdResponse = m_cpbr.processResponse(m_strResponse);
		if (cmdResponse.hasErrors()) {
			m_strError = cmdResponse.getError();
			m_utResponse = new UTResponse(null, cmdResponse.getError());
			bRet = false;
		} else {
			List lstCmdResponse = (List) cmdResponse.getResponse();
			// The CPBR test answer starts with the minimum and maximum index. A four-item answer
			// also fills ConstantClass.strNumberLength and strNameLength, which are shared across
			// the application.
			m_strMinIndex = (String) lstCmdResponse.get(0);
			m_strMaxIndex = (String) lstCmdResponse.get(1);

			if (lstCmdResponse.size() == 4) {
				ConstantClass.strNumberLength = (String) lstCmdResponse.get(2);

				ConstantClass.strNameLength = (String) lstCmdResponse.get(3);
			}

			// Only SM and ME are recorded; any other storage name leaves both maximum indexes
			// unchanged.
			if (strStorage.equals("SM"))
				m_strMaxSimIndex = m_strMaxIndex;
			else {
				if (strStorage.equals("ME"))
					m_strMaxUTIndex = m_strMaxIndex;
			}
		}

		return bRet;

	}

	/**
	 * Reads the list of contact in the phone.
	 * 
	 * @param strStorage
	 *            book type by which contact are read from phone
	 * @return boolean for true value for command CPBR
	 */
	private boolean readContactList(String strStorage)
			throws UTStateErrorException, UTStateFatalException,
			TimeOutException, ConnectionException {

		boolean bRet = true;
		// Command is processed and the ACK is directly converted to the contact
		// object list
		List lstContacts = null;

		Vector params = new Vector();
		params.add(strStorage);
		StringBuffer sb = new StringBuffer("");
		// For an index range of 1 to 250 the second parameter is "1,250", so the whole selected
		// storage is read in one command.
		sb.append(m_strMinIndex + "," + m_strMaxIndex);
		params.add(sb.toString());
		m_strResponse = new FunctionHandlerHelper().sendCommand(m_cpbr, "set",
				params, "CPBR");
		// Processing the ACK for the function
		Response cmdResponse = m_cpbr.processResponse(m_strResponse);

		if (cmdResponse.hasErrors()) {
			m_strError = cmdResponse.getError();
			m_utResponse = new UTResponse(null, cmdResponse.getError());
			bRet = false;
		} else {
			lstContacts = (List) cmdResponse.getResponse();
			// Contacts are appended, so the SIM and ME entries end up in one list.
			m_lstContactList.addAll(lstContacts);

		}
		return bRet;
	}
}
