package com.weldazo.contacts.resource;

import com.weldazo.commonlib.UTResponse;
import com.weldazo.contacts.bo.Contact;
import com.weldazo.contacts.exception.ContactSystemException;
import com.weldazo.contacts.service.ContactRequestProcessor;
import com.weldazo.contacts.service.ContactsErrorHandler;
import com.weldazo.contacts.service.SimList;
import com.weldazo.contacts.service.UTList;
import com.weldazo.exception.BusinessException;
import com.weldazo.sms.service.SimStatusHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * This class is responsible for reading contact data from SIM and Ut
 */

public class ContactListReader
{	
	private SimList m_simList;
	private UTList m_utList;
	private String m_strUtName;
	 
	/**
	 * Set on every fetch attempt, whatever its outcome; only resetDataFlag clears it.
	 */
	private static boolean m_bDataFetched = false;
	// Declaring variable for the resultset of Max Index of SIM and UT
	public String strSIMMaxIndex="0";
	public String strUTMaxIndex="0";
	
	public ContactListReader()
	{
		m_strUtName = com.weldazo.security.service.SecurityManager.getSecurityManager().getSessionInfo().getUTName();
	}
	
	/**
	 * This method reads data from UT and find the max index for SIM and UT, 
	 * content from UT is read and add into appropriate ArrayList
	 */
	public boolean getContactsFromUT()
	{
	 	ArrayList arlContactList = null; 
		ContactRequestProcessor crp = null;
		UTResponse response = null;
		ArrayList arlResponseList = null;
		Contact c = null;
		boolean bRetValue = true ;
		String CTM_0012 = "CTM_0012";
		
		m_bDataFetched = true;
		
		try
		{
			// When the phonebook status check is false nothing is read and true is returned,
			// leaving the lists and max indexes as they were.
			if(SimStatusHandler.getPBStatus())
			{
				crp = ContactRequestProcessor.getInstance(); 
				
				response = crp.processRequest(m_strUtName, "ReadContact", null);
				if(response.hasErrors()) // If Any error in getting contact list 
				{
					// Using the ContactsErrorHandler class to handle error coming from UT
				    new ContactsErrorHandler().handleUTError(response.getError(), CTM_0012);
				}
				
				// The response list is read by position: max SIM index, max UT index, then the
				// contact list.
				arlResponseList = (ArrayList)response.getResponse(); 
				
				
				if(arlResponseList!=null)
				{
					// An empty response list leaves both lists and their storage locations
					// untouched.
					if(arlResponseList.size()!=0)
					{
						strSIMMaxIndex=(String)arlResponseList.get(0);
						strUTMaxIndex=(String)arlResponseList.get(1);
						arlContactList = (ArrayList)arlResponseList.get(2);			
								
						// Getting the instance of SimList class
						m_simList = SimList.getInstance();
		
						m_simList.setStorageLocations(strSIMMaxIndex);
		
						// Getting the instance of UTList class
						m_utList = UTList.getInstance();
						m_utList.setStorageLocations(strUTMaxIndex);
		       
						// Lists are cleared only once a non-empty response has arrived, so a
						// failed read keeps the old contacts.
						m_simList.clearList();
						m_utList.clearList();
						
						
						for ( int i=0; arlContactList!=null && i < arlContactList.size(); i++)
						{
							c = (Contact)arlContactList.get(i);		
							// The two checks are independent, so a contact stored in both places
							// lands in both lists.
							if(c.inSim())
							{
								m_simList.addContact(c); // checking list in sim to add in the list (SIMList)
							}
							if(c.inUT())
							{
								m_utList.addContact(c); // checking list in UT to add in the list (UTList)
							}						
						}
					}
				}
				else // In case the ArList for combined Contact from SIM and UT is Returned NULL, then setting the Sim and UT to 0
				{
					m_simList = SimList.getInstance();			
					m_simList.setStorageLocations("0");
					m_utList = UTList.getInstance();
					m_utList.setStorageLocations("0");
				}
			}	
		}
		// If catching exception in fetching contact list 
		catch(ContactSystemException  e)
		{
			// On either exception both storage locations drop to "0" but the lists keep their
			// previous contents, and false is returned.
			bRetValue = false;
			// Getting the instance of SimList class
 			m_simList = SimList.getInstance();				 			
 			m_simList.setStorageLocations("0");
 			m_utList = UTList.getInstance();
 			m_utList.setStorageLocations("0"); 			
			// Using the ContactsErrorHandler class to handle exception
			new ContactsErrorHandler().handleSystemException(e.getMessage(), CTM_0012);
			
		}
		catch(BusinessException be)
		{
 			m_simList = SimList.getInstance();			
 			m_simList.setStorageLocations("0");
 			m_utList = UTList.getInstance();
 			m_utList.setStorageLocations("0");
 			bRetValue = false;
 			new ContactsErrorHandler().handleSystemException(be.getMessage(), CTM_0012);
		}	
		
		
		return bRetValue;
	}
	
	public List getSimList()
	{
		return SimList.getInstance().getList();
	}
	
	public List getUtList()
	{
		return UTList.getInstance().getList();
	}
	
	public static void resetDataFlag()
	{
		m_bDataFetched = false;
	}
}
