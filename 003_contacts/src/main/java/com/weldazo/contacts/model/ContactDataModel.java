package com.weldazo.contacts.model;

import com.weldazo.contacts.bo.Contact;
import com.weldazo.contacts.service.AllList;
import com.weldazo.contacts.service.SimList;
import com.weldazo.contacts.service.UTList;

import java.util.List;

/**
 * Single shared holder for phonebook AT-command state (+CPBS, +CPBR, +CPBW) and a facade over the
 * SIM, terminal and combined contact lists.
 */
public class ContactDataModel {
    String currentMemory;

    private String m_Storage;

    /*
     * +CPBS command's response list.
     */
    private List m_CPBSRespList;
    /*
     * +CPBR response list, which has the list of phonebook entries 
     * from AT interface
     */
    private List m_CPBRRespList;
    /*
     * This values holds the index to be read from AT CPBR command
     */
    private String m_Index;
    /*
     * +CPBW command response list
     */
    private List m_CPBWRespList;
    /*
     * This value holds the params to be set via +CPBW command
     */
    private String m_CPBWParam;
    
    private static ContactDataModel obj = null;
    
    
    /**
     * Creates the instance on the first call; every later call returns that same object.
     */
    public static ContactDataModel getObject(){
    	if(obj == null){
    		obj = new ContactDataModel();
    	}
    	return obj;
    }
    
    private ContactDataModel() {
    	currentMemory = "";
    }
	
	/**
	 * returns the list of all the contacts saved in SIM
	 */
	 public List<Contact> getSimContactList() {
		 return SimList.getInstance().getList();	
	 }

	/**
	 * Adds the contact to the SimList
	 */
	 public void addSimContact(Contact aContact) {
		 System.out.println("Adding to all conatcts--------------------------ContactDataModel.addSimContactList()");
		 SimList.getInstance().addContact(aContact);
	}
	 
	 /**
	  * Removes from the SIM list only; the combined list changes only through removeAllContact.
	  */
	 public void removeSimContact(Contact aContact) {
		SimList.getInstance().deleteContact(aContact); 
	}
	 
	 
	 /**
		 * returns the list of all the contacts saved in Terminal
		 */
		 public List<Contact> getTerminalContactList() {
		    return  UTList.getInstance().getList();
		 }
		

		/**
		 * Adds the contact to the terminal list
		 */
		 public void addTerminalContact(Contact aContact) {
			 System.out.println("Adding to all conatcts--------------------------ContactDataModel.addterminalContactList()");
			 UTList.getInstance().addContact(aContact);
		}
		 
		
		 
		 public void removeTerminalContact(Contact aContact) {
			 UTList.getInstance().deleteContact(aContact);
		}
		 
		 
		 public List<Contact> getAllContactList(){
			 return  AllList.getInstance().getList();
		 }
		 public void addAllContactList(Contact aContact) {
			 System.out.println("Adding to all conatcts--------------------------ContactDataModel.addAllContactList()");
			 AllList.getInstance().addContact(aContact);
		}
		 
		 public void removeAllContact(Contact aContact) {
			 AllList.getInstance().deleteContact(aContact);
		}
	 
		 /**
		  * Empties all three lists together; AllList also drops its occupied-slot marks here, so
		  * the lists and slots stay in step.
		  */
		 public void clearContactDetails(){
			 SimList.getInstance().clearList();
			 UTList.getInstance().clearList();
			 AllList.getInstance().clearList();
		 }
		/**
		 * @return the m_Storage
		 */
		public String getM_Storage() {
			return m_Storage;
		}
		/**
		 * @param storage the m_Storage to set
		 */
		public void setM_Storage(String storage) {
			m_Storage = storage;
		}
		
		/**
		 * Resets to an empty string rather than null, unlike the response-list clears below.
		 */
		public void clearM_Storage() {
			m_Storage = "";
		}
		/**
		 * @return the m_CPBWRespList
		 */
		public List getM_CPBWRespList() {
			return m_CPBWRespList;
		}
		/**
		 * @param respList the m_CPBWRespList to set
		 */
		public void setM_CPBWRespList(List respList) {
			m_CPBWRespList = respList;
		}
		
		public void clearCPBWRespList() {
			m_CPBWRespList = null;
		}
		
		public void setCPBWParams(String aParam){
			m_CPBWParam = aParam;
		}
		public String getCPBWParams(){
			return m_CPBWParam;
		}
		
		/**
		 * Clears both the write parameter and the +CPBW response list, so a new write starts with
		 * no stale response.
		 */
		public void clearCPBWParams(){
			m_CPBWParam = "";
			m_CPBWRespList = null;
		}
		
		/**
		 * @return the m_Index
		 */
		public String getM_Index() {
			return m_Index;
		}
		/**
		 * @param index the m_Index to set
		 */
		public void setM_Index(String index) {
			m_Index = index;
		}
		/**
		 * @return the m_CPBSRespList
		 */
		public List getM_CPBSRespList() {
			return m_CPBSRespList;
		}
		/**
		 * @param respList the m_CPBSRespList to set
		 */
		public void setM_CPBSRespList(List respList) {
			m_CPBSRespList = respList;
		}
		
		public void clearCPBSRespList() {
			m_CPBSRespList = null;
		}
		/**
		 * @return the m_CPBRRespList
		 */
		public List getM_CPBRRespList() {
			return m_CPBRRespList;
		}
		/**
		 * @param respList the m_CPBRRespList to set
		 */
		public void setM_CPBRRespList(List respList) {
			m_CPBRRespList = respList;
		}
		
		public void clearCPBRRespList() {
			m_CPBRRespList = null;
		}

		
}
