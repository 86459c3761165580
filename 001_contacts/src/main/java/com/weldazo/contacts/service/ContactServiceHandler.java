package com.weldazo.contacts.service;

import com.weldazo.commonlib.UTResponse;
import com.weldazo.contacts.bo.Contact;
import com.weldazo.contacts.ui.UIObjectHolder;
import com.weldazo.exception.BusinessException;
import com.weldazo.log.service.LogController;
import com.weldazo.messaging.service.MessageController;
import com.weldazo.resourcemgt.ScreenResourceManager;
import com.weldazo.startup.service.StartupManager;

import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.DefaultListModel;
import javax.swing.ImageIcon;
import javax.swing.JOptionPane;

/**
 * class acts as intermediator between UI and CIF components . This initiates
 * the request for CUD performed on Contacts . Also acts as controller for List
 * (Sim/Local) and  Updates the List.
 */
public class ContactServiceHandler
{
	/**
	 * The UT name is read once from the session when the handler is created, and every request
	 * from this instance is sent to that UT.
	 */
	private String m_strUtName = com.weldazo.security.service.SecurityManager.getSecurityManager().getSessionInfo().getUTName();
	HashMap labels  = null;
	private String m_strScreenFile = "ContactsUI";
	String iconPath1	="";
	ImageIcon iconInfo = null;
	String iconPath3 = "";
	ImageIcon iconAlert = null;
	
	/**
	 * @algorithm part of algorithm[steps to be followed]
	 * 1 send the add request object as list for finding error conditions for addContact()
	 * 2 Get the UTResponse for selected UT 
	 * 3 if response is valid add contact to respective list (sm/ut) with response (index)
	 */

   /**
    * Constructor
    */
   public ContactServiceHandler()
   {
   	
	//Get Screen labels
	labels = ScreenLabelHandler.getScreenLabels(m_strScreenFile);
   		iconPath1 = "com/weldazo/startup/resource/images/Info.gif";	
		iconInfo = new ImageIcon(ClassLoader.getSystemClassLoader().getResource(iconPath1));
		iconPath3 = "com/weldazo/startup/resource/images/Alert.gif";
		iconAlert = new ImageIcon(ClassLoader.getSystemClassLoader().getResource(iconPath3));
   }

	/**
	* @return boolean result of the operation
	* @param newData
	* @algorithm algorithm of addContact
	* 1. run command for selected UT
	* 2. the response is used to add to list
	* 3. if failure of command resource is maintained and failure is handled
	*/
	public boolean addContact(Contact newData)
	{
			
		String CTM_0001= "CTM_0001";
		boolean bRet = true;
		try
		{
			//get index number from book type is equal to selected book type
			if(newData.inSim())
				{
					// The index is the first free slot of the target book. It is set before the
					// request so the UT command and the local list entry carry the same index. A
					// contact in neither book keeps the index it had.
					newData.setIndex(String.valueOf((SimList.getInstance().getFreeLocation())));				
				}
			else if(newData.inUT())
				{
					LogController.getLogController();
					LogController.addLogMsg("debug",
							"info",this.getClass().getName() + ":" + "@@@@free location is "+ 
							UTList.getInstance().getFreeLocation());
				
					newData.setIndex(String.valueOf((UTList.getInstance().getFreeLocation())));
				}
			// if there is connection with UT send request for updating entry to ut
			// else no effect
			if (StartupManager.isConnectionAvailable())
			{
				//send request to process contact
				// string passing method name is used for refleciton
				ContactRequestProcessor crp = ContactRequestProcessor.getInstance();
				// This is only reached with a connection. Without one the contact is neither sent
				// nor added to a list, and the method still returns true.
				UTResponse response = crp.processRequest(m_strUtName, "AddContact", newData);
				//get response from the above function
				//if response has no error add the contact to respective list
				//else display error
		
				if (!response.hasErrors())
				{
					// The local list changes only after the UT accepted the command, so the list
					// follows what the UT holds.
					if(newData.inSim())
						{
							SimList.getInstance().addContact(newData);
						}		
					else if(newData.inUT())
						{
							UTList.getInstance().addContact(newData);
						}
				}		
				else
				{
					bRet = false;
					String strErrorDisplay="";
					try 
				    {
				    	strErrorDisplay= MessageController.getMessage(CTM_0001);			    		
				    		// Only the text after the first colon is shown. For example,
				    		// "CODE:text" becomes "text".
				    		int i = strErrorDisplay.indexOf(":");
				    		if(i!=-1)
				    		{
				    		 strErrorDisplay = strErrorDisplay.substring(i+1, strErrorDisplay.length());
				    		}
				    			// The book name is appended so the user sees which book refused
				    			// the contact.
				    			if(newData.inSim())
				    			{
				    				strErrorDisplay += " " + "Sim";
				    			}
				    		else if(newData.inUT())
				    		{
				    			strErrorDisplay +=  " " + "UT";
				    		}
				    		  	
				    } 
				    catch (Exception ec) 
				    {
				    	// If the message cannot be loaded, the exception text is shown in its
				    	// place.
				    	strErrorDisplay = ec.getMessage();
				    }
					
					new ContactsErrorHandler().handleUTError(response.getError(),strErrorDisplay);
				}
			}
		}
		catch(Exception e)
		{
			// Any exception, including one thrown before the request is sent, returns false and
			// shows the CTM_0001 system message.
			bRet = false;
			//Send Proper Error Message
			new ContactsErrorHandler().handleSystemException(e.getMessage(),"CTM_0001");
			
		}
		
		return bRet;
	}

	/**
	* @return boolean result of the operation
	* @param oldData
	* @param newData
	* @algorithm algorithm of addContact
	* 1. run command for selected UT for new Data
	* 2. the response is used to update the list
	* 3. if failure of command resource is maintained and failure is handled
	*/
	public boolean updateContact(Contact oldData, Contact newData)
	{
		boolean bRetValue = true;
		List lstParams = null;
		String CTM_0002= "CTM_0002";
		
		// Only name, phone1, book type and address type are compared. If none of them changed, no
		// request is sent and true is returned.
		if (isDifferent(oldData, newData))
		{	
			try
			{
				// The same book keeps the old index, so the entry is changed in place. A move to
				// the other book takes a free slot there.
				lstParams = new ArrayList();
				// if booktypes are same
				if (newData.getBookType().equals(oldData.getBookType()))
				{
				//set index for newdata as index for olddata
					newData.setIndex(oldData.getIndex());
				}
				else
				{
					//get free location
					// for newdata book type
					if(newData.inSim())
					{
						newData.setIndex(String.valueOf((SimList.getInstance().getFreeLocation())));
					}		
					else if(newData.inUT())
					{
						newData.setIndex(String.valueOf((UTList.getInstance().getFreeLocation())));
					}
				}
			
				// The UpdateContact request receives the old contact first and the new one second.
				lstParams.add(oldData);
				lstParams.add(newData);
				
			if (StartupManager.isConnectionAvailable())
			{
				ContactRequestProcessor crp = ContactRequestProcessor.getInstance();
				UTResponse response = crp.processRequest(m_strUtName, "UpdateContact", lstParams);
				
				if (!response.hasErrors())
				{
					// The lists change only when the UT reports no error.
					updateContactList(oldData, newData);
				}
				else
				{
					bRetValue = false;
					new ContactsErrorHandler().handleUTError(response.getError(),"CTM_0002");
				}
			}
			}
			catch(Exception e)
				{
					bRetValue = false;
					e.printStackTrace();
					StringBuilder stringBuilder = new StringBuilder();

			        stringBuilder.append(e.toString() + "\n");
			        StackTraceElement[] stackTraceElements = e.getStackTrace();
			        for (StackTraceElement traceElement : stackTraceElements)
			            stringBuilder.append(traceElement.toString() + "\n");
			        
			        System.err.println(stringBuilder);
			        
			        LogController.getLogController();
					LogController.addLogMsg("debug",
							"info",this.getClass().getName() + ":" + 
							"IN ContactsServiceHandler.updateContact()--->"+stringBuilder);
						
					
					new ContactsErrorHandler().handleSystemException(e.getMessage(),"CTM_0002");
				}
		}
		
		return bRetValue;
	}

	/**
	* @return boolean result of the operation
	* @param oldData
	* @param newData
	* @algorithm algorithm of isDifferent
	* 1. check the parameters of two contacts parameters
	* 2. if any are different set the  boolean flag to true
	*/
	private boolean isDifferent(Contact oldData, Contact newData)
	{
		// The old contact's name, phone1, book type and address type must not be null, because
		// equals is called on them.
		boolean bRet = false;
		if( ! oldData.getName().equals(newData.getName()) ||
			! oldData.getPhone1().equals(newData.getPhone1()) ||
			! oldData.getBookType().equals(newData.getBookType()) ||
			! oldData.getAddrType().equals(newData.getAddrType())
			)
		{
			//then data is not same
			bRet = true;
		}
		return bRet;
	}

	/**
	* @return boolean result of the operation
	* @param oldData
	* @param newData
	* @algorithm algorithm for isSameBookType
	* 1. get booktype for basic parameters
	* 2. check for equality
	*/
	private boolean isSameBookType(Contact oldData, Contact newData)
	{
		boolean bRet = false;
		if(oldData.getBookType().equals(newData.getBookType()))
		{
			bRet = true;
		}
		return bRet;
	}
	
	
	/**
	* @return nothing
	* @param oldData
	* @param newData
	* @algorithm algorithm of updateContactList
	* 1. if booktype is same for olddata and newdata
	*	1.1 if booktype is sim then update sim list with old contact and new contact
	*	1.2 if book type is Ut then udate ut list with old contact and new contact
	* 2. else if booktype is different
	*	2.1 if booktype of old contact is sim then delete the old contact from simmlist
	* 	2.2 if old book type is ut then deleteoldcontact from ut list
	*	2.3 if new contact book type is sim then add the new contact to sim list
	*	2.4 if new contact book type is ut then add the new contact ut list
	*/
	private void updateContactList(Contact oldData, Contact newData)
	{
		// Within one book the entry is updated in place. Across books it is deleted from the old
		// book's list and added to the new one.
		if(isSameBookType(oldData, newData))
		{
			if(oldData.inSim())//check whether old book type is sim
			{
				SimList.getInstance().updateContact(oldData, newData);
			}
			else if(oldData.inUT())
			{
				UTList.getInstance().updateContact(oldData, newData);
			}
		}
		else
		{
				if(oldData.inSim())
				{
					SimList.getInstance().deleteContact(oldData);
				}
				else if(oldData.inUT())
				{
					UTList.getInstance().deleteContact(oldData);
				}
				
				if(newData.inSim())
					{
						SimList.getInstance().addContact(newData);
					}
				else if(newData.inUT())
					{
						UTList.getInstance().addContact(newData);
					}
		}
	}


	/**
	* @param selected
	* @return boolean result of the operation
	* @algorithm algorithm algorithm for deleteContact
	* 1. get the respective list based on the current book type is sim or ut
	* 2. send selected rows to be deleted
	* 3. if no connection the maintain resource
	* 4. handle error conditions if any
	* 5. update the List
	*/
	public boolean deleteContact(int[] selected)
	{
		boolean bRet = false;
		// The values in selected are row indices into the UI data model. An index outside the
		// model throws here, outside the try block, so the exception reaches the caller.
		List lstSelectedContacts = new ArrayList();
		String CTM_0003= "CTM_0003";
		
		//get list from complete view
		DefaultListModel dlm = new UIObjectHolder().getUI().getDataModel();
		
		//if any rows are selected
		if(! dlm.isEmpty())
		{
			//get elements for selected rows
			for(int i =0; i< selected.length; i++)
			{
				//store selected rows in a liststring passing method name
				lstSelectedContacts.add(dlm.getElementAt(selected[i]));
			}
		}
		
		try
		{
			// With an empty selection or no connection, no request is sent and false is returned.
			if(lstSelectedContacts.size() !=0)
				{
					if(StartupManager.isConnectionAvailable())
					{
						//send the selected values for delete operation
						// string passing method name is used for refleciton
						ContactRequestProcessor crp = ContactRequestProcessor.getInstance();
						UTResponse response = crp.processRequest(m_strUtName, "DeleteContact", lstSelectedContacts);
					//resource not maintained
					//if response has no errors the using the selected values delete from respective List
					// else display error
						if (!response.hasErrors())
							{
								deleteContactList(lstSelectedContacts);
								bRet = true;
							}
						else 
							{
								bRet = false;
								new ContactsErrorHandler().handleUTError(response.getError(),"CTM_0003");
							}
					}
				}
		}
		catch(BusinessException e)
		{
			// Only BusinessException is caught here. Any other exception from the request reaches
			// the caller.
			new ContactsErrorHandler().handleSystemException(e.getMessage(),"CTM_0003");
		}
		return bRet;
	}
	
	/**
	 * @param lstSelectedContacts
	 * @algorithm algorithm deleteContactList
	 * 1. the selected contacts are parsed either for sim book type or ut book type
	 * 2. deleting keys from respective list
	 */
	private void deleteContactList(List lstSelectedContacts)
	{
		// Each contact is removed from the list of its own book. A contact in neither book is
		// skipped.
		for(int i = 0; i< lstSelectedContacts.size(); i++)
		{
			Contact data = (Contact)lstSelectedContacts.get(i);
			if(data.inSim())
			{
				SimList.getInstance().deleteContact(data);
			}
			else if(data.inUT())
			{
				UTList.getInstance().deleteContact(data);
			}
		}
	}
	
	
	/**
	 * @param lstSelected
	 * @param strTargetBookType
	 * @return boolean result of the operation
	 * @algorithm algorithm exportContacts
	 * 1. get the list instance based on the current booktype is sim or ut
	 */
	public boolean exportContacts(List lstSelected, String strTargetBookType)
	{
		List lstParamList = new ArrayList();
		List maintainList = new ArrayList();
		List duplicateList = new ArrayList();
		String CTM_0012= "CTM_0012";
		String CTM_0033 = "CTM_0033";
		
		boolean bRet = true;
		
		try
		{	
			
			// The free slots are read once and then advanced per exported contact, so each one
			// gets a distinct index. For example, if slot 3 is free and getNextFreeLocation(3)
			// returns 5, the first contact gets 3 and the second gets 5.
			int utFreeloc = UTList.getInstance().getFreeLocation();
			int smFreeloc = SimList.getInstance().getFreeLocation();
			
			for (int i =0; i< lstSelected.size(); i++)
				{
					Contact c = (Contact)lstSelected.get(i);
				// Any target other than "SM" (in any case) is treated as the UT book.
				if(strTargetBookType.equalsIgnoreCase("SM"))
					{ 
						
						// duplicateEntries shows a warning dialog for each duplicate. Duplicates
						// are collected and never sent.
						if(!duplicateEntries(c.getName(), c.getPhone1(),strTargetBookType))
						{
							// The index is written on the caller's contact objects before the
							// request is sent, and it stays set if the request fails.
							c.setIndex((String.valueOf(smFreeloc)));
							smFreeloc = SimList.getInstance().getNextFreeLocation(smFreeloc);
							maintainList.add(c);
						}
						else
						{
							duplicateList.add(c);
						}
					}
				else
					{
						if(!duplicateEntries(c.getName(), c.getPhone1(),strTargetBookType))
						{
							c.setIndex((String.valueOf(utFreeloc)));
							utFreeloc = UTList.getInstance().getNextFreeLocation(utFreeloc);
							maintainList.add(c);
						}
						else
						{
							duplicateList.add(c);
						}
					}
				}
						
			if(maintainList.size() != 0)
			{
				lstParamList.add(maintainList);
				lstParamList.add(strTargetBookType);
				
				if(StartupManager.isConnectionAvailable())
					{
						//send the selected values to be exported to other book type
						ContactRequestProcessor crp = ContactRequestProcessor.getInstance();
						UTResponse response = crp.processRequest(m_strUtName, "ExportContacts", lstParamList); 
						//resource not maintained
					 	if (!response.hasErrors())
							{//set the target book type on the exported contacts
								// The book type is set only after success, so the list update
								// files each contact under the target book.
								for (int i =0; i< maintainList.size(); i++)
								{
									Contact c = (Contact)maintainList.get(i);							
									if(strTargetBookType.equalsIgnoreCase("SM"))
									{	
										c.setToSim();
									}
									else
									{
										c.setToUT();
									}
								}
							
								updateContactList(maintainList, strTargetBookType);
							}
						else 
							{
								bRet = false;
								new ContactsErrorHandler().handleUTError(response.getError(),"CTM_0012");
							}
					}
			}
			
			if(duplicateList.size() != 0)
			{
				String dupNames = "";
				String dupMsg = "";
				int j = 0;
				for(j = 0;j <duplicateList.size();j++)
				{
					Contact con = (Contact)duplicateList.get(j);
					dupNames = dupNames+con.getName()+" ";
				}
				
				 try 
				    {
					 	dupMsg = MessageController.getMessage(CTM_0033);
					 	dupMsg = dupNames + dupMsg;
				    } 
				 catch (Exception ec) 
			    	{
					 dupMsg = ec.getMessage();
			    	}
				
				// Any duplicate makes the result false, even when the other contacts were
				// exported.
				bRet = false;
			}
			
		}
		catch(Exception e)
		{
			bRet = false;
			new ContactsErrorHandler().handleSystemException(e.getMessage(),"CTM_0012");
		}
		return bRet;
	}

	/**
	 * @param lstSelectedContacts
	 * @param strTargetBookType
	 * @algorithm algorithm updateContactList
	 * if u want delete the selected entries udate the lists
	 * 
	 */
	private void updateContactList(List lstSelectedContacts ,String strTargetBookType)
	{
		// Only "SM" and "ME" select a list, so the target must be one of these two values.
		ContactList listRef = null;

		if(strTargetBookType.equalsIgnoreCase("SM"))
		{
			listRef = SimList.getInstance();
		}
		else if(strTargetBookType.equalsIgnoreCase("ME"))
		{
			listRef = UTList.getInstance();
		}
		
		for(int i =0; i< lstSelectedContacts.size(); i++)
		{
			Contact data = (Contact)lstSelectedContacts.get(i);
			
			// If the contact is already in the target book, any entry at its index is removed
			// first, so that slot holds only one contact.
			if(data.getBookType().equals(strTargetBookType))
			{
				//update the changed data
				if (listRef.isPresent(data.getIndex()))
				{
					Contact oldData = listRef.getContact(data.getIndex());
					listRef.deleteContact(oldData);
				}
			}
			else if(strTargetBookType.equalsIgnoreCase("SM"))
			{
				data.setToSim(); 
			}
			else if(strTargetBookType.equalsIgnoreCase("ME"))
			{
				data.setToUT();
			}
			listRef.addContact(data);
		}
	}

	
	/**
	 * @algorithm algorithm of exportToFile
	 * 1. object is created for filehelper class to write the file
	 * 2. the selected list and string passing method name written to excel file
	 * @param lstSelected
	 * @param strFile
	 * @return  boolean result of the operation
	 */
	public boolean exportToFile(List lstSelected, String strFile)
	{
		boolean bRetValue = true;
		FileHelper helper = new FileHelper(strFile);
		
		try
		{
			helper.writeToFile(lstSelected);
		}
		catch(Exception e)
		{
			
			bRetValue = false;
			// Any write failure shows the CTM_0030 message with empty details and returns false.
			Exception ioe = new Exception("CTM_0030");
			new ContactsErrorHandler().handleSystemException("",ioe.getMessage());
		}
		return bRetValue;
	}
	
		/**
		 * @param lstSelectedContacts
		 * @param strTargetBookType
		 * @param maxCount
		 * @param maxStorage 
		 * @algorithm algorithm for updateContactListForImport
		 * when we import, the ut selection gives storage for sim and local .
		 * if u enter the number in the selected storage, give alert, do n't import ut's beyond selected
		 * @return 1 if contacts were added, 2 if none were added, 0 on failure
		 */
		 public int updateContactListForImport(List lstSelectedContacts , String strTargetBookType, int maxCount,int maxStorage)
		 {		
			 // maxStorage is the capacity and maxCount is the current count. For example, with
			 // maxStorage 10 and maxCount 8, at most 2 contacts are added before the loop stops.
			 int m_maxStorage = maxStorage;
			 int m_maxCount = maxCount;
			 int importbRet = 1;
			 try
			 {				 				 				 
				if (lstSelectedContacts != null)
				{
					for(int i =0; i< lstSelectedContacts.size(); i++)
					{
						Contact data = (Contact)lstSelectedContacts.get(i);
						if(strTargetBookType.equalsIgnoreCase("SM"))
						{
							// The book type is set before the duplicate check, so the check looks
							// in the target book. Any other target keeps the contact's own book.
							data.setToSim();
						}
						else if(strTargetBookType.equalsIgnoreCase("ME"))
						{
							data.setToUT();
						}
						if(m_maxStorage <= m_maxCount)
						{
							break;
						}					
						if(!duplicateEntries(data.getName(), data.getPhone1(),data.getBookType()))
						{
							if(addContact(data))
								m_maxCount++;
						}
					}
					// if no contacts are added
					if(maxCount == m_maxCount)
					{
						importbRet = 2;
					}					 
				}
				else
				{
					importbRet = 0;
				}
			 }
			 catch(Exception e)
			 {
				 importbRet = 0;
			 }
			 return importbRet;
		 }
		
		 /**
		  * @param strName
		  * @param strNumber
		  * @param tabTitle
		  * @return  boolean
		  * including checking for local +sim contacts and giving error message
		  */
		  public boolean duplicateEntries(String strName, String strNumber,String tabTitle)
		  {
			  String CTM_0033= "CTM_0033";
			  List contactList = null;			 
			  new ScreenResourceManager();
			  try
			  {
				  
				  // If the Messages file is missing, mapping keeps its earlier value, which is
				  // null before the first successful load.
				  mapping = ScreenResourceManager.getScreenElements("Messages");  
			  }
			  catch(FileNotFoundException e)
			  {
				  String message1 = "is already exist in";
			  }
			  
			  // "BGAN SIM" or "SM" (in any case) selects the SIM list. Any other title selects the
			  // UT list.
			  if(tabTitle.equalsIgnoreCase("BGAN SIM") || tabTitle.equalsIgnoreCase("SM"))
				  {
				  	contactList = SimList.getInstance().getList();
				  }
				  else
				  {
					  contactList = UTList.getInstance().getList();
				  }
			  
			  
			  
			  for(int i = 0; i < contactList.size(); i++)
			  {
				  // A match needs an exact, case-sensitive equality of both the number and the
				  // name. The first match shows a warning and returns true.
				  if(strNumber.equals(((Contact)contactList.get(i)).getPhone1()) && strName.equals(((Contact)contactList.get(i)).getName()))
				  {
					  JOptionPane.showMessageDialog(null,strName+" ("+strNumber+") "+(String) mapping.get("message1")+tabTitle, (String)mapping.get("message4"),JOptionPane.WARNING_MESSAGE);					
					  return true;
				  }				
			  }
			  return false;
		  }
		  
		/**
		 * This is filled by duplicateEntries and kept between calls.
		 */
		private Map mapping;
}
