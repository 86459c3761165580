/*
 * Reads the phone book contents of both storages, SIM ("SM") and phone ("ME"), over CPBS and CPBR
 * commands. It first asks which storages exist, records support in ConstantClass flags and logs a
 * message for each missing one. For each supported storage it selects it, reads its index range
 * and then reads every entry in that range into one shared list. The result holds the SIM maximum
 * index, the phone maximum index and the combined contacts, with the most recent error, if any, as
 * the UTResponse error.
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
 * This class performs the processing associated with readContacts command.
 * To read the contacts from SIM/UT. 
 */ 
public class TTReadContactFunctionHandler implements FunctionHandler
{
	private CPBSCommand 		m_cpbs;
	private CPBRCommand 		m_cpbr;
	private String 				m_strResponse;
	private List			 	m_lstStorageList;
	private List				m_lstContactList;
	private String				m_strMinIndex;
	private String				m_strMaxIndex;
	/**
	 * Stays "0" when the SIM storage is unsupported or its index range could not be read.
	 */
	private String 				m_strMaxSimIndex = "0";
	private String 				m_strMaxUTIndex = "0";
	private UTResponse 			m_utResponse;	
	/**
	 * Created once per handler and only appended to, so a second processRequest call on the same
	 * instance adds a second set of entries.
	 */
	private List 				m_arlResponseList;//Array List
	/**
	 * Each failing step overwrites this, so only the last error reaches the response.
	 */
	private String				m_strError = null;
	
	public TTReadContactFunctionHandler()
	{
		m_cpbs = new CPBSCommand();
		m_strResponse = new String();
		m_lstContactList = new ArrayList();
		m_arlResponseList = new ArrayList();
		m_lstStorageList = new ArrayList();
		m_cpbr = new CPBRCommand();
	}
	
	public UTResponse processRequest(Object parameters) 
	throws 
	UTStateErrorException,
	UTStateFatalException,
	TimeOutException,  
	ConnectionException
 	{
		String CTM_0012 = "CTM_0012";
		String strMsg = "";
		LogController logController = null;
		// When the storage query fails, the response built by getStorageList with only the error
		// is returned.
		if (getStorageList())
		{
			if(!m_lstStorageList.contains("SM")) //If SIM storage is not supported
			{
				ConstantClass.supportSIM = false;
				try {
					logController = LogController.getLogController();
				} catch (Exception ioe) {
					MessageHandler.displayMessage(ioe.getMessage());			
				}
				// This block runs even if getting the log controller failed; any exception from
				// it, including calling addLogMsg on a null controller, is shown through
				// MessageHandler.
				try {
					strMsg = MessageController.getMessage(CTM_0012);
					logController.addLogMsg("event","error",strMsg);
				} catch (Exception ec) {
					MessageHandler.displayMessage(ec.getMessage());
				}
				
			}
			else
			{
				ConstantClass.supportSIM = true;
				// The result is ignored: a SIM read failure leaves its error in m_strError and
				// reading continues with the phone storage.
				if (getContactList("SM"))
					;
			}
					
			if(!m_lstStorageList.contains("ME")) //If mobile storage is not supported
			{
				ConstantClass.supportUT = false;
				try {
					logController = LogController.getLogController();
				} catch (Exception ioe) {
					MessageHandler.displayMessage(ioe.getMessage());			
				}
				try {
					strMsg = MessageController.getMessage(CTM_0012);
					logController.addLogMsg("event","error",strMsg);
				} catch (Exception ec) {
					MessageHandler.displayMessage(ec.getMessage());
				}
				
			}
			else
			{
				ConstantClass.supportUT = true;
				getContactList("ME");
			}
		
			m_arlResponseList.add(m_strMaxSimIndex);//Max index of SIM 
			m_arlResponseList.add(m_strMaxUTIndex);//Max index of UT
			m_arlResponseList.add(m_lstContactList);
			// A response can carry both data and an error when one storage failed and the other
			// was read.
			m_utResponse = new UTResponse(m_arlResponseList,m_strError);
		}
				
		return m_utResponse;
	}	
	
	/*
	 * Reads the Storage Type
	 */
	private boolean getStorageList()
	throws UTStateErrorException, UTStateFatalException, TimeOutException, 
		ConnectionException
	{
		boolean bRet = true;
		m_strResponse = new FunctionHandlerHelper().sendCommand(m_cpbs,"test",null,"CPBS");
		Response cmdResponse = m_cpbs.processResponse(m_strResponse);
		if(cmdResponse.hasErrors())
		{
			m_strError = cmdResponse.getError();
			m_utResponse = new UTResponse(null,m_strError);
			bRet = false; 
		}
		else
			m_lstStorageList.addAll((List)cmdResponse.getResponse());
		
		return bRet;
	}
	
	/*
	 * Gets the contacts from Sim/ME
	 */
	private boolean getContactList(String strStorage)
	throws UTStateErrorException, UTStateFatalException, TimeOutException,
		 ConnectionException
	{
		// Runs its three steps in order and stops at the first failure; the order matters because
		// readContactList uses the index range that getStorageIndex stores in shared fields.
		boolean bRet = true;
			
		//set storage location
		if (!setStorage(strStorage))
			bRet = false;
		//find max index value of storage location
		else if (!getStorageIndex(strStorage))
			bRet = false;
		//read contact details from storage location
		else if (!readContactList(strStorage))
			bRet = false;
		
		return bRet;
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
		sb.append("\"").append(strStorage).append("\"");
		//send command
		m_strResponse = new FunctionHandlerHelper().sendCommand(m_cpbs,"set",sb.toString(),"CPBS");
		
		Response cmdResponse = m_cpbs.processResponse(m_strResponse);
		if(cmdResponse.hasErrors())
		{
			m_strError = cmdResponse.getError();
			m_utResponse = new UTResponse(null,cmdResponse.getError());
			bRet = false; 
		}
		
		return bRet;
	}
	
	/*
	 * Find the Max index of Storage
	 */
	private boolean getStorageIndex(String strStorage)
	throws UTStateErrorException, UTStateFatalException, TimeOutException,
		ConnectionException
	{
		boolean bRet = true;
		
		// CPBR test applies to the storage selected by the preceding setStorage call.
		m_strResponse = new FunctionHandlerHelper().sendCommand(m_cpbr,"test",null,"CPBR");
		Response cmdResponse = m_cpbr.processResponse(m_strResponse);
		if(cmdResponse.hasErrors())
		{
			m_strError = cmdResponse.getError();	
			m_utResponse = new UTResponse(null,cmdResponse.getError());
			bRet = false; 
		}
		else
		{
			//set the min index and max index
			List lstCmdResponse = (List)cmdResponse.getResponse();
			// Position 0 is the lowest index and position 1 the highest; both are overwritten for
			// each storage read.
			m_strMinIndex = (String)lstCmdResponse.get(0);
			m_strMaxIndex = (String)lstCmdResponse.get(1);           
			//number and name lengths are present only in a four-element response
			if (lstCmdResponse.size() == 4)
            {
				ConstantClass.strNumberLength = (String)lstCmdResponse.get(2);
				ConstantClass.strNameLength = (String)lstCmdResponse.get(3);
			}
			// Only the highest index is kept per storage; the lowest is used just for the
			// following read.
			if (strStorage.equals("SM"))
				m_strMaxSimIndex = m_strMaxIndex;
			else if (strStorage.equals("ME"))
				m_strMaxUTIndex = m_strMaxIndex;
		}
		
		return bRet;
	}

	/*
	 * Reads the Contact and details
	 */
	private boolean readContactList(String strStorage)
	throws UTStateErrorException, UTStateFatalException, TimeOutException, 
		ConnectionException
	{
		boolean bRet = true;
		List lstContacts = null;
		//set Vector variable with Storage that needed to set and send command
		Vector params = new Vector();
		params.add(strStorage);
		//set StringBuffer with MinIndex and MaxIndex
		StringBuffer sb = new StringBuffer("");
		// Builds the range argument from the stored bounds, for example "1,250" when the test
		// reported 1 and 250.
		sb.append(m_strMinIndex + "," + m_strMaxIndex);
		params.add(sb.toString());
				
		m_strResponse = new FunctionHandlerHelper().sendCommand(m_cpbr,"set",params,"CPBR");

		Response cmdResponse = m_cpbr.processResponse(m_strResponse);
		if(cmdResponse.hasErrors())
		{
			m_strError = cmdResponse.getError();
			m_utResponse = new UTResponse(null,cmdResponse.getError());
			bRet = false; 
		}
		else
		{
			lstContacts = ((List)cmdResponse.getResponse());
			// Contacts from both storages go into the same list, SIM entries first when both are
			// supported.
			m_lstContactList.addAll(lstContacts);	
		}
		
		return bRet;	
	}

}
