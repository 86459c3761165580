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

/**
 * Updates one phone book entry. When the storage changes, the old entry is erased from its old
 * storage first, then the new entry is written to the new storage.
 */
public class TTUpdateContactFunctionHandler implements FunctionHandler
{
    private CPBSCommand m_cpbs;
    private CPBWCommand m_cpbw = new CPBWCommand();
    private String m_strResponse = "";
    private UTResponse m_utResponse; 

    /**
     * This method sends the contact to the phone
     * and returns the result of the operation. 
     * @param param list holding the old contact and the new contact
     * @return UTResponse
     * @throws UTStateErrorException
     * @throws UTStateFatalException
     * @throws TimeOutException
     */
    public UTResponse processRequest(Object param)
        throws UTStateErrorException, UTStateFatalException, TimeOutException, ConnectionException
    {
        // param must be a List with the old contact at position 0 and the new one at 1. Any other
        // shape throws before anything is sent.
        Contact oldContact = (Contact)((List)param).get(0);
        Contact newContact = (Contact)((List)param).get(1);        
        
        String strStorage = newContact.getBookType();
        // if the storage type has changed, delete the old contact
        if(!oldContact.getBookType().equals(strStorage))
        {
        	String strOldContactStorage = 
    			((Contact)((List)param).get(0)).getBookType();

            // CPBW acts on whichever storage CPBS selected last, so the old storage is selected
            // before the erase. If either step fails, its error response is returned and nothing
            // new is written.
            if(!setStorage(strOldContactStorage) || !deleteOldContact(oldContact))
                return m_utResponse;
        }       
        

        // Selecting storage again is needed after a delete, because the old storage would still be
        // active. If this fails, the CPBS error becomes the result.
        if(setStorage(strStorage))
            sendContact(oldContact, newContact);        

        // The result lives in an instance field, so each call overwrites the previous call's
        // response.
        return m_utResponse;
    }

    /**
     * This method sets the specified storage type.
     * @return boolean, false in case of error
     * @throws UTStateErrorException
     * @throws UTStateFatalException
     * @throws TimeOutException
     */
    private boolean setStorage(String strStorage)
        throws UTStateErrorException, UTStateFatalException,TimeOutException, ConnectionException
    {
        boolean bRet = true;        
        m_cpbs = new CPBSCommand();
        
        StringBuffer sb = new StringBuffer("");
        // The storage name is sent quoted, e.g. SM becomes "SM".
        sb.append("\"").append(strStorage).append("\"");   
       
        // Command without AT, 
        m_strResponse = new FunctionHandlerHelper().sendCommand(m_cpbs, "set", sb.toString(), "CPBS");
        
        Response cmdResponse = m_cpbs.processResponse(m_strResponse);
        if(cmdResponse.hasErrors())
        {
            // On success nothing is stored here, so m_utResponse keeps whatever an earlier step
            // set.
            m_utResponse = new UTResponse(null, cmdResponse.getError());
            bRet = false;
        }         

        return bRet;
    } 

    /**
     * This method deletes the old contact from 
     * the phone
     * @throws UTStateErrorException
     * @throws UTStateFatalException
     * @throws TimeOutException
     */
    private boolean deleteOldContact(Contact oldContact)
        throws UTStateErrorException, UTStateFatalException, TimeOutException, ConnectionException
    {
        StringBuffer sb = null;
        boolean bRet = true; 
        
        sb = new StringBuffer("");
        // A CPBW set with only an index and no number erases that location.
        sb.append(oldContact.getIndex());       
        
        // Command without AT, 
        m_strResponse = new FunctionHandlerHelper().sendCommand(m_cpbw, "set", sb.toString(), "CPBW");
        
        Response cmdResponses = m_cpbw.processResponse(m_strResponse);
        if(cmdResponses.hasErrors())
        {
            m_utResponse = new UTResponse(null, cmdResponses.getError());
            bRet = false;
        }
        else
        {
            m_utResponse = new UTResponse(cmdResponses.getResponse(), null);
        }            
            
        return bRet;       
    }

    /** 
     * This method sends the modified contact to the phone.
     * @param oldContact
     * @param newContact
     * @throws UTStateErrorException
     * @throws UTStateFatalException
     * @throws TimeOutException
     */
    private boolean sendContact(Contact oldContact, Contact newContact)
        throws UTStateErrorException, UTStateFatalException, TimeOutException, ConnectionException
    {        
        boolean bRet = true;
        StringBuffer sb = null;   
          
        sb = new StringBuffer("");   

        // The resulting argument is index,"number",type,"name", e.g. 3,"5551234",145,"Ann".
        sb.append(newContact.getIndex()).append(",");
        sb = create2GFormat(sb, oldContact, newContact);               

        // Command without AT, 
        m_strResponse = new FunctionHandlerHelper().sendCommand(m_cpbw, "set", sb.toString(), "CPBW");       
             
        Response cmdResponses = m_cpbw.processResponse(m_strResponse);
        if(cmdResponses.hasErrors())
        {
            m_utResponse = new UTResponse(null, cmdResponses.getError());
            bRet = false;
        }
        else
        {
            m_utResponse = new UTResponse(cmdResponses.getResponse(), null);
        }  

        return bRet;
    }

    /**
     * Creates and returns a StringBuffer which contains 
     * the contact and its attributes represented for a device 
     * of 2G mode.
     * @param sb
     * @param oldContact
     * @param newContact
     * @return StringBuffer
     */
    private StringBuffer create2GFormat(StringBuffer sb, 
        Contact oldContact, Contact newContact)
    {             
        sb.append("\"").append(newContact.getPhone1()).append("\"").append(",");
        sb.append(newContact.getAddrType()).append(",");   
        sb.append("\"").append(newContact.getName()).append("\"");
        
        return sb;
    }
}
