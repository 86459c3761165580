/*
 * Edits a phone-book entry, possibly moving it between storages, by issuing AT commands. When the
 * old and new contacts name different book types, the old storage is selected with CPBS and the
 * old entry is cleared with a CPBW that carries only its index. Then the new storage is selected
 * and the new entry is written with a full CPBW. Each step stores its outcome in m_utResponse, so
 * the value returned is that of the last step reached, and a failing step stops the sequence.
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

public class AddValueUpdateContactFunctionHandler implements FunctionHandler {
	
	/**
	 * Replaced with a fresh command on each storage selection, while m_cpbw is reused for both
	 * writes.
	 */
	private CPBSCommand m_cpbs;
	private CPBWCommand m_cpbw = new CPBWCommand();
	private String m_strResponse = new String();
	private UTResponse m_utResponse;

	public UTResponse processRequest(Object param)
			throws UTStateErrorException, UTStateFatalException,
			TimeOutException, ConnectionException {
		// The parameter must be a List holding the current contact at index 0 and the edited
		// contact at index 1.
		Contact oldContact = (Contact)((List)param).get(0);
		Contact newContact = (Contact)((List)param).get(1);
		String strStorage = newContact.getBookType();

		
		if(!oldContact.getBookType().equals(strStorage)) {
			String strOldContactStorage = oldContact.getBookType();
			
			// Short-circuits: a failed storage selection skips the delete, and either failure
			// returns its error response without writing the new entry.
			if (!setStorage(strOldContactStorage) || !deleteOldContact(oldContact))
				return m_utResponse;
		}
		
		// When the book types match, no delete is sent and the entry is written directly at the
		// new contact's index.
		if (setStorage(strStorage))
			sendContact(oldContact,newContact);
		
		return m_utResponse;		
	}
	
	private boolean setStorage(String strStorage) throws UTStateErrorException, UTStateFatalException, TimeOutException, ConnectionException {
		boolean bRet = true;
		m_cpbs = new CPBSCommand();
		StringBuffer sb = new StringBuffer("");
		// The storage name is quoted, so SM is sent as "SM".
		sb.append("\"").append(strStorage).append("\"");
		m_strResponse = new FunctionHandlerHelper().sendCommand(m_cpbs,"set",sb.toString(),"CPBS");
		Response cmdResponse = m_cpbs.processResponse(m_strResponse);
		
		// Success leaves m_utResponse untouched, so a result stored by an earlier step is kept.
		if (cmdResponse.hasErrors()) {
			m_utResponse = new UTResponse(null,cmdResponse.getError());
			bRet = false;
		}
		
		return bRet;
	}
	
	private boolean deleteOldContact(Contact oldContact) throws UTStateErrorException, UTStateFatalException, TimeOutException, ConnectionException {
		StringBuffer sb = null;
		boolean bRet = true;
		
		sb = new StringBuffer("");
		// Only the index is sent, with no number or name, which 3GPP CPBW treats as a request to
		// clear that entry.
		sb.append(oldContact.getIndex());
		
		m_strResponse = new FunctionHandlerHelper().sendCommand(m_cpbw,"set",sb.toString(),"CPBW");
		
		Response cmdResponses = m_cpbw.processResponse(m_strResponse);
		if (cmdResponses.hasErrors()) {
			m_utResponse = new UTResponse(null,cmdResponses.getError());
			bRet = false;
		} else {
			m_utResponse = new UTResponse(cmdResponses.getResponse(),null);
		}
		return bRet;
	}
	
	private boolean sendContact(Contact oldContact, Contact newContact) throws UTStateErrorException, UTStateFatalException, TimeOutException, ConnectionException {
		boolean bRet = true;
		StringBuffer sb = null;
		
		sb = new StringBuffer("");
		sb.append(newContact.getIndex()).append(",");
		sb = create2GFormat(sb,oldContact,newContact);
		
		m_strResponse = new FunctionHandlerHelper().sendCommand(m_cpbw,"set",sb.toString(),"CPBW");
		
		Response cmdResponses = m_cpbw.processResponse(m_strResponse);
		if (cmdResponses.hasErrors()) {
			m_utResponse = new UTResponse(null,cmdResponses.getError());
			bRet = false;
		} else {
			m_utResponse = new UTResponse(cmdResponses.getResponse(),null);
		}
		return bRet;
		
	}
	
	/**
	 * Appends quoted phone, address type and quoted name after the index; with index 5, phone 123,
	 * type 7 and name Bob, the argument becomes 5,"123",7,"Bob".
	 */
	private StringBuffer create2GFormat(StringBuffer sb, Contact oldContact, Contact newContact) {
		sb.append("\"").append(newContact.getPhone1()).append("\"").append(",");
		sb.append(newContact.getAddrType()).append(",");
		sb.append("\"").append(newContact.getName()).append("\"");
		return sb;
	}	
}
