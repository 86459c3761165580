/*
 * Reads the device phonebook with AT commands and returns it with the highest index of each
 * storage. processRequest first asks CPBS which storages exist; for SM and then ME it either
 * records that the storage is unsupported and logs message CTM_0012, or getContactList selects it,
 * reads its index range with a CPBR test and reads every entry in that range with a CPBR set. The
 * helpers share state through fields: the range from getStorageIndex feeds readContactList,
 * contacts from both storages gather in one list, and the most recent failure text is kept in
 * m_strError.
 */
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

/**
 * <p>Title: NeraReadContactFunctionHandler</p>
 * <p>Description: Handles the Read Contact function of the UE</p>
 */
public class NeraReadContactFunctionHandler implements FunctionHandler {
	private CPBSCommand m_cpbs;
	private CPBRCommand m_cpbr;
	private String m_strResponse;
	/**
	 * Storage names reported by the CPBS test, checked for "SM" and "ME".
	 */
	private List m_lstStorageList;
	/**
	 * Contacts of both storages, SIM entries before phone-memory entries.
	 */
	private List m_lstContactList;
	private String m_strMinIndex;
	private String m_strMaxIndex;
	/**
	 * Stay "0" when a storage is missing or fails before its index range is read.
	 */
	private String m_strMaxSimIndex = "0";
	private String m_strMaxUTIndex = "0";
	private UTResponse m_utResponse;
	/**
	 * Created once here; each successful processRequest appends the SIM maximum, the phone maximum
	 * and the contact list to it.
	 */
	private List m_arlResponseList;
	/**
	 * Set by any failing command and not cleared by later successes, so the final response can
	 * carry contacts together with an error.
	 */
	private String m_strError = null;
	
	/**
	 * This constructor is to initialize the commands
	 *
	 */
	public NeraReadContactFunctionHandler() {
		m_cpbs = new CPBSCommand();
		m_strResponse = new String();
		m_lstContactList = new ArrayList();
		m_arlResponseList = new ArrayList();
		m_lstStorageList = new ArrayList();
		m_cpbr = new CPBRCommand();
	}
	
	/**
	 * @param parameters not used
	 * @return Response
	 */
	public UTResponse processRequest(Object parameters) throws UTStateErrorException, 
	UTStateFatalException, TimeOutException, ConnectionException {
			
		boolean bRet;
		String CTM_0012 = "CTM_0012";
		String strMsg = "";
		LogController logController = null;
		
		
		// If the storage list cannot be read, m_utResponse already holds its error and is returned
		// without data.
		bRet = getStorageList();
	    if(bRet) 
	    { // storage list was read successfully
	        // a storage type is supported only when it is in the supported memory list
	        if(!m_lstStorageList.contains("SM"))
	    	{     			    	
	          // ConstantClass flags are static, so the result is visible outside this handler.
	          ConstantClass.supportSIM = false;	    	  
			  try {
				logController = LogController.getLogController();
			    } catch (Exception ioe) {
					MessageHandler.displayMessage(ioe.getMessage());
				}
				try {
					strMsg = MessageController.getMessage(CTM_0012);
					LogController.addLogMsg("event", "error", strMsg);
				}catch (Exception ec) {
					MessageHandler.displayMessage(ec.getMessage());
				} 										 
	        } 
	        else
	        {    	
	        	// read the contact list of the SIM storage
	        	ConstantClass.supportSIM = true;
	        	// A failed SIM read is not fatal: the phone memory is still read and the error
	        	// reaches the caller through m_strError.
	        	bRet = getContactList("SM");
	        	if (!bRet){
	        		
	        	}
	        }
	        
	        
	        if(!m_lstStorageList.contains("ME"))
	        {  
	          ConstantClass.supportUT = false;
	          try {
				logController = LogController.getLogController();
			    } catch (Exception ioe) {
					MessageHandler.displayMessage(ioe.getMessage());
				}
				try {
					strMsg = MessageController.getMessage(CTM_0012);
					LogController.addLogMsg("event", "error", strMsg);
				}catch (Exception ec) {
					MessageHandler.displayMessage(ec.getMessage());
				}
	        }
	        else 
	        {
	        	ConstantClass.supportUT = true;
	        	bRet = getContactList("ME");
	        }

	        // Response data order is fixed: SIM maximum index, phone maximum index, then the
	        // combined contact list.
	        m_arlResponseList.add(m_strMaxSimIndex);
	        m_arlResponseList.add(m_strMaxUTIndex);
	        m_arlResponseList.add(m_lstContactList);
	        m_utResponse = new UTResponse(m_arlResponseList,m_strError);	
	    }	
		return m_utResponse;
	}
	
	/**
	 * Reads the list of supported storages ("SM", "ME") into m_lstStorageList
	 * @return false if the command failed
	 */
	private boolean getStorageList() throws UTStateErrorException, 
	UTStateFatalException, TimeOutException, ConnectionException {
		boolean bRet = true;
		Response cmdResponse ;

		m_strResponse = new FunctionHandlerHelper().sendCommand(m_cpbs,"test",null,"CPBS");
		cmdResponse = m_cpbs.processResponse(m_strResponse);
		if(cmdResponse.hasErrors()) {
			m_strError = cmdResponse.getError();
		    m_utResponse = new UTResponse(null, cmdResponse.getError());  
		    bRet = false;
		}else{
			m_lstStorageList.addAll((List)cmdResponse.getResponse());
		}
		return bRet;	
	}
	
	/*
	 * Selects the storage, reads its index range and then reads its contacts.
	 */
	private boolean getContactList(String strStorage) throws UTStateErrorException, 
	UTStateFatalException, TimeOutException, ConnectionException {
		// Steps run in order and stop at the first failure, since the index range is only valid
		// for the selected storage.
		boolean bRet = true;
		if(!setStorage(strStorage)) {
			bRet = false;
		}
		else if(!getStorageIndex(strStorage)) {
			bRet = false;
		}
		else if(!readContactList(strStorage)) {
			bRet = false;
		}
		return bRet;
	}
	
	
	private boolean setStorage(String strStorage) throws UTStateErrorException, 
	UTStateFatalException, TimeOutException, ConnectionException {
		boolean bRet = true;
		Response cmdResponse ;

		StringBuffer sb = new StringBuffer("");
		sb.append("\"").append(strStorage).append("\""); 
		m_strResponse = new FunctionHandlerHelper().sendCommand(m_cpbs,"set",sb.toString(),"CPBS");
		cmdResponse = m_cpbs.processResponse(m_strResponse);
		if(cmdResponse.hasErrors()) {
			m_strError = cmdResponse.getError();
		    m_utResponse = new UTResponse(null, cmdResponse.getError());  
		    bRet = false;
		}	
		return bRet;	
	}
	
	private boolean getStorageIndex(String strStorage) throws UTStateErrorException, 
	UTStateFatalException, TimeOutException, ConnectionException {
		
		boolean bRet = true;
		Response cmdResponse;

		// The CPBR test reply lists the minimum and maximum index, optionally followed by the
		// number and name lengths.
		m_strResponse = new FunctionHandlerHelper().sendCommand(m_cpbr,"test",null,"CPBR");
		cmdResponse = m_cpbr.processResponse(m_strResponse);
		if(cmdResponse.hasErrors()) {
			m_strError = cmdResponse.getError();
		    m_utResponse = new UTResponse(null, cmdResponse.getError());  
		    bRet = false;
		}	
		else {
					
			List lstCmdResponse =(List)cmdResponse.getResponse();			
			m_strMinIndex = (String)lstCmdResponse.get(0);		
			m_strMaxIndex = (String)lstCmdResponse.get(1);											
			
			/*Read strNumberLength and strNameLength*/
			if(lstCmdResponse.size()==4){
				ConstantClass.strNumberLength = (String)lstCmdResponse.get(2);
				ConstantClass.strNameLength = (String)lstCmdResponse.get(3);	
			}
			// The maximum for any other storage name is read but not recorded.
			if(strStorage.equals("SM")){
				m_strMaxSimIndex = m_strMaxIndex;
			}
			else if(strStorage.equals("ME")){
				m_strMaxUTIndex = m_strMaxIndex;
			}
		}
		return bRet;
	}
	
	private boolean readContactList(String strStorage) throws UTStateErrorException, 
	UTStateFatalException, TimeOutException, ConnectionException {
		
		boolean bRet = true;
		List lstContacts=null;
		// The CPBR set takes the storage name and the index range, e.g. min 1 and max 250 give
		// 1,250.
		Vector params = new Vector();
		params.add(strStorage);
		StringBuffer sb = new StringBuffer("");
		sb.append(m_strMinIndex+","+m_strMaxIndex);  
		params.add(sb.toString());
		m_strResponse = new FunctionHandlerHelper().sendCommand(m_cpbr,"set",params,"CPBR");
		Response cmdResponse = m_cpbr.processResponse(m_strResponse);
		if(cmdResponse.hasErrors()) {
			m_strError = cmdResponse.getError();
		    m_utResponse = new UTResponse(null, cmdResponse.getError());  
		    bRet = false;
		}	
		else {
			lstContacts =(List)cmdResponse.getResponse();
	        // Appended rather than replaced, so the ME read adds to the SM contacts.
	        m_lstContactList.addAll(lstContacts);	
		}
		
		
		
		return bRet;
	}
}
