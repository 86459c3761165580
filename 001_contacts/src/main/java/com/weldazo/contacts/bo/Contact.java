package com.weldazo.contacts.bo;

/**
 * This class contains the Functions for different activities on Contact
 * 
 */
public class Contact
{
	
    /**
     * Every field starts as "" so an object made with the no-arg constructor returns "" instead of
     * null from its getters, inSim, inUT and toString.
     */
    private String m_strName ="";   
    private String m_strEmail = "";
    private String m_strPhone1="";
    private String m_strPhone2 = "";
    private String m_strMobile = "";
    private String m_strRemarks = "";
    private String m_strBookType= "";
    private String m_strAddrType ="";
    private String m_strId ="";
    private String m_strIndex= "";
    /**
     * This counter is static, so all instances share it. Only the two constructors that build an
     * Id increase it, and it never goes back down.
     */
    private static int m_nstCount =0;
    private String m_strCallType="";
    private String m_strTime = "";
	/**
	 * Constructor
	 *
	 */
    public Contact(){
    	
    }

	/**
	 * Constructor
	 * 
	 */
    public Contact(String strName,String strNumber){
		m_strName = strName;
		m_strPhone1 = strNumber;
		// strNumber must not be null here, because startsWith would throw. A leading "+" picks
		// address type "145", anything else picks "129".
		if(m_strPhone1.startsWith("+"))
			m_strAddrType = "145"; //TON, ISDN
		else
			m_strAddrType = "129"; //NPI UNKNOWN
    }

	/**
	 * Constructor
	 * 
	 */
    public Contact(String strName,String strNumber, String strBookType){
		m_strName = strName;
		m_strPhone1 = strNumber;
		m_strBookType = strBookType;
		if(m_strPhone1.startsWith("+"))
			m_strAddrType = "145"; //TON, ISDN
		else
			m_strAddrType = "129"; //NPI UNKNOWN
    }
    
	/**
	 * Constructor
	 * 
	 */
    public Contact(String strName,String strNumber, String callType, String time){
		// This constructor sets no book type, address type or Id. All three stay "", so inSim and
		// inUT both return false.
		m_strName = strName;
		m_strPhone1 = strNumber;
		m_strCallType = callType;
		m_strTime = time;
    }
      
	/**
	 * Constructor
	 * 
	 */
    public Contact(Contact obj){
    	   	
		// The call type, the time and the static counter are not copied. The copy keeps the
		// source's Id and gets "" for the call type and time.
		m_strName = obj.m_strName;
		m_strEmail = obj.m_strEmail;
		m_strPhone1 = obj.m_strPhone1;
		m_strPhone2 = obj.m_strPhone2;
		m_strMobile = obj.m_strMobile;
		m_strRemarks = obj.m_strRemarks;		
		m_strBookType = obj.m_strBookType;
		m_strId = obj.m_strId;
		m_strIndex = obj.m_strIndex;	
		m_strAddrType = obj.m_strAddrType;	
		
    }      
    
	/**
	 * Constructor
	 * 
	 */
    public Contact(String strIndex,String strNumber,  String strType, String strName, String strBookType){
    	
		m_strIndex = strIndex;
		m_strName = strName;
		m_strAddrType = strType;
		m_strPhone1 = strNumber;
		m_strBookType = strBookType;
		// The count is raised before it is appended, so the first Id is "1" after the book type,
		// e.g. "ME1". The next is "ME2", whatever its book type.
		m_nstCount++;		
		m_strId = strBookType+String.valueOf(m_nstCount);		
		
    }
    
    /**
	 * Constructor this parameterized constructor is used to create the contact
	 * object
	 */
	public Contact(String strName, String strEmail, String strPhone1,
			String strPhone2, String strBookType, String strMobile,
			String strRemarks, String strIndex, String strAddrType) {

		m_strName = strName;
		m_strEmail = strEmail;
		m_strPhone1 = strPhone1;
		m_strPhone2 = strPhone2;
		m_strMobile = strMobile;				
		m_strRemarks = strRemarks;		
		m_strBookType = strBookType;
		m_nstCount++;
		m_strId = strBookType+String.valueOf(m_nstCount);
		m_strIndex = strIndex;
				
		// A non-empty address type always wins. A null or "" value falls back to the "+" prefix
		// rule, which needs a non-null phone1.
		if( strAddrType !=null && !strAddrType.equals("") ){
			m_strAddrType = strAddrType;
		} else if (m_strPhone1.startsWith("+")) {
			m_strAddrType = "145"; // TON, ISDN
		} else {
			m_strAddrType = "129"; // NPI UNKNOWN
		}
	}

	/**
	 * @return Returns the m_strName.
	 */
	public String getName() {
		return m_strName;
	}
	
	/**
	 * @return Returns the m_strEmail.
	 */
	public String getEmail() {
		return m_strEmail;
	}
	/**
	 * @return Returns the m_strPhone1.
	 */
	public String getPhone1() {
		
		return m_strPhone1 ;
	}
	
	/**
	 * @param phone1 the new m_strPhone1.
	 */
	public void setPhone1(String phone1) {
		
		m_strPhone1 = phone1 ;
	}
	
	/**
	 * @return Returns the m_strPhone2.
	 */
	public String getPhone2() {
		return  m_strPhone2	;
	}
	/**
	 * @return Returns the m_strMobile.
	 */

	public String getMobile(){
		return m_strMobile; 
	}	
	/**
	 * @return Returns the m_strRemarks.
	 */
	public String getRemark() {
		return m_strRemarks;
	}
	
	/**
	 * @return Returns the m_strBookType.
	 */
	public String getBookType() {
		return m_strBookType;
	}	
	
	/**
	 * @return Returns the m_strIndex.
	 */
	public String getIndex() {
		return m_strIndex;
	}

	/**
	 * @return Returns the Id of the Contacts.
	 */
	public String getId(){
		return m_strId;
	}
	
	public void setId(String strId){
		m_strId = strId;
	}
	
	/**
	 * @param strIndex the new m_strIndex.
	 */
	public void setIndex(String strIndex){
		m_strIndex = strIndex;
	}

	/**
	 * @param strName the new m_strName.
	 */
	public void setName(String strName) {
		m_strName = strName;
	}
	
	/**
	 * @return Returns the m_strAddrType.
	 */
	public String getAddrType(){
		return m_strAddrType;
	}	
	
	/**
	 * @param strAddr the new m_strAddrType.
	 */
	public void setAddrType(String strAddr){		
		m_strAddrType = strAddr;		
	}
	/**
	 * @return true if the contact is in the SIM book
	 */
	public boolean inSim(){

		// The comparison ignores case, so "sm" counts as SIM as well. A null book type would
		// throw.
		if(m_strBookType.equalsIgnoreCase("SM"))
			return true;
		else 
			return false;

	}
	
	/**
	 * @return true if the contact is in the UT book
	 */
	public boolean inUT(){

		if(m_strBookType.equalsIgnoreCase("ME"))
			return true;
		else 
			return false;

	}
	
	/**
	 * To set the value as Sim
	 */
	public void setToSim(){
		m_strBookType = "SM";
		
	}
	
	/**
	 * To set the value as UT
	 */
	public void setToUT(){
		m_strBookType = "ME";
		
	}	
	
	/**
	 * Shows the name, or the phone number when the name is empty. A list that renders its items by
	 * toString displays this text.
	 */
	public String toString(){
		String strDisplay;
		if(m_strName.length()==0)
			strDisplay = m_strPhone1;
		else
			strDisplay = m_strName;

		return strDisplay;
		
	}
	
	public String getCallType(){
		return m_strCallType;
	}
	
	public String getTime(){
		return m_strTime;
	}
	
}
