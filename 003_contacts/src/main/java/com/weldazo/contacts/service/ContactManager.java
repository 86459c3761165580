/*
 * Drives phone-book reads, writes and deletes on a connected device through one lazily created
 * instance. Each step follows the same order: clear a response list in the shared
 * ContactDataModel, set the storage ("\"SM\"" or "\"ME\"") or CPBW parameters, run a named action
 * through ActionManager, then read the response list back. A null response after an action counts
 * as failure. Results go into the SimList, UTList and AllList singletons and the model lists, and
 * row deletions are handed to DeleteContact.
 */
package com.weldazo.contacts.service;

import com.weldazo.commonlib.ActionManager;
import com.weldazo.commonlib.ConstantClass;
import com.weldazo.commonlib.JOptionDialog;
import com.weldazo.contacts.bo.Contact;
import com.weldazo.contacts.event.GoListener;
import com.weldazo.contacts.model.ContactDataModel;
import com.weldazo.contacts.ui.screen.AddContact;
import com.weldazo.contacts.ui.screen.NewContactsUI;
import com.weldazo.messaging.exception.InvalidKeyException;
import com.weldazo.messaging.exception.NullCodeException;
import com.weldazo.messaging.exception.ResourceFileNotFoundException;
import com.weldazo.messaging.service.MessageController;
import com.weldazo.resourcemgt.ScreenResourceManager;
import com.weldazo.startup.model.LaunchPadModel;
import com.weldazo.startup.ui.LaunchPadUI;

import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.swing.JOptionPane;

public class ContactManager
{
	/**
	 * Set to true by updateContact after a successful edit made from the All tab, and never reset
	 * in this class.
	 */
	public static boolean bret=false;
	/**
	 * Created on the first getObj call and returned by every later call.
	 */
	private static ContactManager obj=null;
	/**
	 * Labels for the "ContactsUI" screen, used to match tab titles and to build dialog texts; it
	 * stays null if the resource file is not found.
	 */
	private Map m_screenLabelsHashMap;
	/**
	 * Text shown as name and number of placeholder contacts; filled from the "NotAvailable" label
	 * when the instance is constructed.
	 */
	public static String strNotAvailable="";
	public static ContactManager getObj()
	{
		if(obj==null)
		{
			obj=new ContactManager();
		}
		return obj;
	}
	/**
	 * The constructor is private so that getObj is the only way to obtain the instance.
	 */
	private ContactManager()
	{
		try
		{
			m_screenLabelsHashMap=ScreenResourceManager.getScreenElements("ContactsUI");
			strNotAvailable=(String) m_screenLabelsHashMap.get("NotAvailable");
		}
		catch (FileNotFoundException e)
		{
			System.out.println("Exception"+e);
		}
	}
	
	/**
	 * Callers ignore the returned boolean and judge success by whether the matching response list
	 * in the model is non-null afterwards.
	 */
	private boolean performAction(String action)
	{
		return ActionManager.getActionManager().performAction(action);
	}
	
	/**
	 * Rebuilds every contact list from the device. It runs "cpbs_test" to learn the supported
	 * memory types, then loads each "SM" or "ME" book through sendRequest. Terminal contacts are
	 * added to AllList before SIM contacts, so AllList lists terminal entries first.
	 */
	public void readContactListFromUT()
	{
		clearContactDetails();
		List SimContactList=new ArrayList();
		List UTContactList=new ArrayList();
		List list=new ArrayList();
		clearCPBSRespList();
		String memtype=null;
		performAction("cpbs_test");
		
		if((getCPBSRespList()!=null)&&(!getCPBSRespList().isEmpty()))
		{
			// Serves only as the loop variable below; the placeholder values are overwritten by
			// the first contact read.
			Contact contact=new Contact("999",strNotAvailable,"",strNotAvailable,"");
			List memorySupportedList=getCPBSRespList();
			for(int i=0;i<memorySupportedList.size();i++)
			{
				list.add(memorySupportedList.get(i));
				
			}
			System.out.println(" Size of the list is CPBS Test"+memorySupportedList.size());
			System.out.println("Values in the List is :::"+memorySupportedList);
			Iterator iter=list.iterator();
			while(iter.hasNext())
			{
				memtype=(String)iter.next();
				// Types other than "SM" and "ME" are ignored. A repeated type reloads its book and
				// replaces the earlier result.
				if(memtype.equalsIgnoreCase("SM"))
				{
					ConstantClass.supportSIM=true;
					clearM_Storage();
					setM_Storage("\"SM\"");
					SimContactList=sendRequest();
					continue;
				}
				if(memtype.equalsIgnoreCase("ME"))
				{
					ConstantClass.supportUT=true;
					clearM_Storage();
					setM_Storage("\"ME\"");
					UTContactList=sendRequest();
				}
			}
			for( int i=0;i<UTContactList.size();i++)
			{
				contact=(Contact)UTContactList.get(i);
				UTList.getInstance().addContact(contact);
				AllList.getInstance().addContact(contact);
			}
			for( int i=0;i<SimContactList.size();i++)
			{
				contact=(Contact)SimContactList.get(i);
				SimList.getInstance().addContact(contact);
				AllList.getInstance().addContact(contact);
			}
		}
	}
	
	/**
	 * Reads the book named by the model's current storage in three actions: "cpbs_set" selects the
	 * storage, "cpbr_test" gets the index range, and "cpbr_set" reads the entries. If either of
	 * the first two fails, the list comes back empty. If the read fails or returns nothing, the
	 * list holds one placeholder contact with a blank index.
	 */
	private List<Contact> sendRequest()
	{
		Contact contact;
		List<Contact>cpbrinfolist=new ArrayList<Contact>();
		clearCPBSRespList();
		contact = new Contact("",strNotAvailable,"",strNotAvailable,"");
		performAction("cpbs_set");
		if(getCPBSRespList()==null)
		{
			System.out.println("ContactManager.sendRequest()::::CPBS=null");
		}
		else
		{

			clearCPBRRespList();
			performAction("cpbr_test");
			if(getCPBRRespList()==null)
			{
				System.out.println("ContactManager.sendRequest():::::CPBR Test CPBR=null");
			}
			else
			{
				// Element 1 of the CPBR test response is stored as the storage locations of the
				// book being read and of AllList, so AllList keeps the range of whichever book was
				// read last.
				if(getM_Storage()=="\"SM\"")
				{
					SimList.getInstance().setStorageLocations((String)getCPBRRespList().get(1));
					AllList.getInstance().setStorageLocations((String)getCPBRRespList().get(1));
					System.out.println("ContactManager.sendRequest()"+SimList.getInstance().getMaxStorageIndex());
				}
				if(getM_Storage()=="\"ME\"")
				{
					UTList.getInstance().setStorageLocations((String)getCPBRRespList().get(1));
					AllList.getInstance().setStorageLocations((String)getCPBRRespList().get(1));
				}
				performAction("cpbr_set");
				if(getCPBRRespList()==null)
				{
					System.out.println("ContactManager.sendRequest()::::::CPBR SET Cpbr=null");
					cpbrinfolist.add(contact);
				}
				else
				{
					Object obj=getCPBRRespList();
					if(obj instanceof String)
					{
						System.out.println("ContactManager.sendRequest():::::CBPRresponse is instance of string");
						cpbrinfolist.add(contact);
					}
					else
					{
						List list=(List)obj;
						if(list.isEmpty())
						{
							System.out.println("ContactManager.sendRequest()::List is empty");
							cpbrinfolist.add(contact);
						}
						else
						{
							for( int i =0;i<list.size();i++)
							{
								cpbrinfolist.add((Contact)list.get(i));
							}
						}
					}
				}
			}
		}
		return cpbrinfolist;
	}
	
	/**
	 * The following accessors only delegate to the shared ContactDataModel. It holds the contact
	 * lists, the CPBS, CPBR and CPBW response lists, the selected storage and the CPBW parameters.
	 */
	public List<Contact> getSimContactList()
	{
		return ContactDataModel.getObject().getSimContactList();
	}
	
	public void addSimContact(Contact contact)
	{
		ContactDataModel.getObject().addSimContact(contact);
	}
	
	public void removeSimContact(Contact contact)
	{
		ContactDataModel.getObject().removeSimContact(contact);
	}
	
	public List<Contact> getTerminalContactList()
	{
		return ContactDataModel.getObject().getTerminalContactList();
	}
	
	public void addTerminalContact(Contact contact)
	{
		ContactDataModel.getObject().addTerminalContact(contact);
	}
	
	public void removeTerminalContact(Contact contact)
	{
		ContactDataModel.getObject().removeTerminalContact(contact);
	}
	
	public List<Contact> getAllContactList()
	{
		return ContactDataModel.getObject().getAllContactList();
	}
	
	public void addAllContact(Contact contact)
	{
		System.out.println("ContactManager.addAllContact()");
		ContactDataModel.getObject().addAllContactList(contact);
	}
	
	public void removeAllContact(Contact contact)
	{
		ContactDataModel.getObject().removeAllContact(contact);
	}
	
	public void clearContactDetails()
	{
		ContactDataModel.getObject().clearContactDetails();
	}
	
	public List getCPBSRespList()
	{
		return ContactDataModel.getObject().getM_CPBSRespList();
	}
	
	public List getCPBRRespList()
	{
		return ContactDataModel.getObject().getM_CPBRRespList();
	}
	
	public List getCPBWRespList()
	{
		return ContactDataModel.getObject().getM_CPBWRespList();
	}
	
	public String getM_Storage()
	{
		return ContactDataModel.getObject().getM_Storage();
	}
	
	public void setM_Storage(String storage)
	{
		ContactDataModel.getObject().setM_Storage(storage);
	}
	
	public void setCPBWParams(String params)
	{
		ContactDataModel.getObject().setCPBWParams(params);
	}
	
	public String getCPBWParams()
	{
		return ContactDataModel.getObject().getCPBWParams();
	}
	
	public void clearM_Storage()
	{
		ContactDataModel.getObject().clearM_Storage();
	}
	
	public void clearCPBWParams()
	{
		ContactDataModel.getObject().clearCPBWParams();
	}
	
	public void clearCPBRRespList()
	{
		ContactDataModel.getObject().clearCPBRRespList();
	}
	
	public void clearCPBSRespList()
	{
		ContactDataModel.getObject().clearCPBSRespList();
	}
	
	public void clearCPBWRespList()
	{
		ContactDataModel.getObject().clearCPBWRespList();
	}
	
	/**
	 * Sets the storage on the AddContact screen rather than in the model.
	 */
	public void setAddContactStorage(String storage)
	{
		AddContact.setM_storage(storage);
	}
	
	public void setM_CPBRRespList(List respList)
	{
		ContactDataModel.getObject().setM_CPBRRespList(respList);
	}
	
	public void setM_CPBSRespList(List respList)
	{
		ContactDataModel.getObject().setM_CPBSRespList(respList);
	}
	
	public void setM_CPBWRespList(List respList)
	{
		ContactDataModel.getObject().setM_CPBWRespList(respList);
	}
	
	/**
	 * Deletes the rows selected in the current tab by sending each entry's device index, with
	 * nothing else, as CPBW parameters. The table positions of the entries the device accepted are
	 * then passed to DeleteContact, which removes them from the lists.
	 */
	public void deleteContact(int[] selected)
	{
		List<Contact> lstAllContacts=new ArrayList<Contact>(); 
		List<Contact> lstSimContacts=new ArrayList<Contact>(); 
		List<Contact> lstTerminalContacts=new ArrayList<Contact>(); 
       // Collects All-list positions of accepted deletions; only the first n entries are used.
       int [] selected_search=new int[selected.length];
	   int tabindex=NewContactsUI.getContactUI().getTabbedPane().getSelectedIndex();
	   String tabtitle = NewContactsUI.getContactUI().getTabbedPane().getTitleAt(tabindex);
	   StringBuffer sb=new StringBuffer("");
	   DeleteContact delcontact=new DeleteContact();
	   lstAllContacts=getObj().getAllContactList();
	   // While a search is active, all three local lists are the search result, so the selected
	   // row numbers refer to it.
	   if(GoListener.srchList !=null)
	   {
		   lstAllContacts=GoListener.srchList;
		   lstSimContacts=GoListener.srchList;
		   lstTerminalContacts=GoListener.srchList;
	   }
	   else
	   {
		   lstSimContacts=getObj().getSimContactList();
		   lstTerminalContacts=getObj().getTerminalContactList();
	   }
	   Contact deletecontact=null;
	   // From the All tab, a contact may live in either book, so the SIM pass runs first and the
	   // terminal pass second; each pass skips contacts that are not in its own book.
	   if(tabtitle.equalsIgnoreCase((String) m_screenLabelsHashMap.get("AllTab")))
	   {
		   int n=0;
		   for(int z=0;z<2;z++)
		   {
			   if((z==0 && ConstantClass.supportSIM) || (z==1 && ConstantClass.supportUT))
			   {
				   clearM_Storage();
				   setM_Storage(z==0 ? "\"SM\"" : "\"ME\"");
				   clearCPBSRespList();
				   performAction("cpbs_set");
				   if(getCPBSRespList()!=null)
					{
					   for(int i=0;i<selected.length;i++)
						{
							clearCPBWRespList();
							if(GoListener.srchList !=null)
							{
								// Maps a search row to its position in the full All list. If the
								// contact is not found, deletecontact keeps the previous row's
								// value.
								int index=getObj().getAllContactList().indexOf(lstAllContacts.get(selected[i]));
							  if(index!=-1)
							  {
								 deletecontact=getObj().getAllContactList().get(index);
							  }
							}
							else
							{
								deletecontact=getObj().getAllContactList().get(selected[i]);
							}
							
							if(getM_Storage().equals("\"SM\""))
							{
								if(getObj().getSimContactList().indexOf(deletecontact)!=-1)
								{ 
									Contact deletecontact1=lstSimContacts.get(lstSimContacts.indexOf(deletecontact));
									sb.append(deletecontact1.getIndex());
									clearCPBWParams();
									setCPBWParams(sb.toString());
									performAction("cpbw_set");
									sb.delete(0,sb.length());
									if(getCPBWRespList()==null)
									{
										// The first rejected write ends the pass over the current
										// book; selections not yet processed in that book stay
										// undeleted.
										break;
									}
									selected_search[n++]=getObj().getAllContactList().indexOf(deletecontact);
								}
							}
							else if(getM_Storage().equals("\"ME\""))
							{
								if(getObj().getTerminalContactList().indexOf(deletecontact)!=-1)
								{ 
									System.out.println("ContactManager.deleteContact()::::");

									Contact deletecontact1=lstTerminalContacts.get(lstTerminalContacts.indexOf(deletecontact));
									System.out.println("ContactManager.deleteContact()::::");

									sb.append(deletecontact1.getIndex());
									clearCPBWParams();
									setCPBWParams(sb.toString());
									performAction("cpbw_set");
									sb.delete(0,sb.length());
									if(getCPBWRespList()==null)
									{
										break;
									}
									selected_search[n++]=getObj().getAllContactList().indexOf(deletecontact);
								}
							}
						}
					}
					// If the terminal book is unsupported, the loop ends here, which also skips
					// the terminal pass.
					if(!ConstantClass.supportUT)
					 break;
					else
					{
						clearM_Storage();
						setM_Storage("\"ME\"");
					}
				}
		    }
		   // Trimmed to the n accepted deletions; for example, 3 selected rows with 2 accepted
		   // gives an array of length 2.
		   delcontact.deleteContact(Arrays.copyOf(selected_search, n));
	   }
	   else
	   {
		   // Outside the All tab, the storage already held in the model is selected again, with no
		   // change of book.
		   clearCPBSRespList();
		   performAction("cpbs_set");
		   if(getCPBSRespList()!=null)
		   {
			   // The SIM tab is matched by the fixed title "SIM", while the terminal tab is
			   // matched by the "UtTab" label.
			   if(tabtitle.equalsIgnoreCase("SIM"))
			   {
				   for(int i=0;i<selected.length;i++)
				   {
					   sb.append(lstSimContacts.get(selected[i]).getIndex());
					   clearCPBWParams();
					   setCPBWParams(sb.toString());
					   performAction("cpbw_set");
					   sb.delete(0,sb.length());
					   if(getCPBWRespList()==null)
					   {
						   // Cuts the selection to the rows already deleted, so DeleteContact
						   // removes only the entries the device accepted.
						   selected=Arrays.copyOf(selected, i);
						   break;
					   }
					   else
					   {
						   // DeleteContact is given positions in the full SIM list, so a search
						   // row is replaced by the contact's position there.
						   if(GoListener.srchList!=null)
						   {
							   int index=getObj().getSimContactList().indexOf(lstSimContacts.get(selected[i]));

							   if(index!=-1)
							   {
								   selected[i]=index;
							   }
						   }
					   }
				   }
				   delcontact.deleteContact(selected);

			   }
			   else if(tabtitle.equalsIgnoreCase((String) m_screenLabelsHashMap.get("UtTab")))
			   {
				   for(int i=0;i<selected.length;i++)
				   {
					   sb.append(lstTerminalContacts.get(selected[i]).getIndex());
					   clearCPBWParams();
					   setCPBWParams(sb.toString());
					   performAction("cpbw_set");
					   sb.delete(0,sb.length());
					   if(getCPBWRespList()==null)
					   {
						   selected=Arrays.copyOf(selected, i);
						   break;
					   }
					   else
					   {
						   if(GoListener.srchList!=null)
						   {
							   int index=getObj().getTerminalContactList().indexOf(lstTerminalContacts.get(selected[i]));
							   if(index!=-1)
							   {
								   selected[i]=index;
							   }
						   }
					   }
				   }
				   delcontact.deleteContact(selected);
			   }
		   }
	   }
	}
	
	/**
	 * Writes newContact over its index on the device, using the storage currently held in the
	 * model, and only while a device is connected. The local lists are updated only if the write
	 * returns a response.
	 */
	public void updateContact(Contact oldContact, Contact newContact)
	{
		int tabindex=NewContactsUI.getContactUI().getTabbedPane().getSelectedIndex();
		String tabTitle = NewContactsUI.getContactUI().getTabbedPane().getTitleAt(tabindex);
		System.out.println("ContactManager.updateContact()"+LaunchPadModel.getLaunchPadModel().isConnectedToUT());
		if(LaunchPadModel.getLaunchPadModel().isConnectedToUT())
		{
			clearCPBSRespList();
			performAction("cpbs_set");
			if(getCPBSRespList()!=null)
			{
				clearCPBWParams();
				StringBuffer sb=null;
				sb=new StringBuffer("");
				// Parameters take the form index,"number",addrType,"name"; for example, index 3,
				// number 555, type 1 and name Ann give 3,"555",1,"Ann".
				sb.append(newContact.getIndex()).append(",");
				sb.append("\""+newContact.getNumber()+"\"").append(",");
				sb.append(newContact.getAddrType()).append(",");
				sb.append("\""+newContact.getName()+"\"");
				setCPBWParams(sb.toString());
				performAction("cpbw_set");
				if(getCPBWRespList()!=null)
				{
					System.out.println("ContactManager.addContact()::::::Contacts Edited Succesfully");	
					// From the All tab, the model's current storage decides which book list is
					// updated, and AllList is always updated as well.
					if(tabTitle.equalsIgnoreCase((String) m_screenLabelsHashMap.get("AllTab")))
					{
						if(getM_Storage().equals("\"ME\""))
						{
							if(getTerminalContactList().indexOf(oldContact)!=-1)
							{
								UTList.getInstance().updateContact(oldContact, newContact);
							}
						}
						else
						if(getM_Storage().equals("\"SM\""))
						{
							if(getSimContactList().indexOf(oldContact)!=-1)
							{
								SimList.getInstance().updateContact(oldContact, newContact);
							}

						}
						if(!bret)
						{
							bret=true;
						}
						AllList.getInstance().updateContact(oldContact, newContact);
					} 
					else if(tabTitle.equalsIgnoreCase("SIM"))
					{
						SimList.getInstance().updateContact(oldContact, newContact);
						List terminallist=getTerminalContactList();
						// If the old contact is also in the terminal list, the new contact is
						// appended to the All list instead of replacing the old one there.
						if(terminallist.indexOf(oldContact)!=-1)
						{
							getAllContactList().add(newContact);
						}
						else
						{
							AllList.getInstance().updateContact(oldContact, newContact);
						}
					}
					else if(tabTitle.equalsIgnoreCase((String) m_screenLabelsHashMap.get("UtTab")))
					{
						System.out.println("ContactManager.updateContact()::::UT");
						UTList.getInstance().updateContact(oldContact, newContact);
						if(getSimContactList().indexOf(oldContact)!=-1)
						{
							getAllContactList().add(newContact);
						}
						else
						{
							AllList.getInstance().updateContact(oldContact, newContact);
						}
					}
				}
			}
		}
	}
	
	/**
	 * Each export call uses a new ExportContact.
	 */
	public void exportContact()
	{
		new ExportContact().exportContact();		
	}
	
	public boolean exportContacts(List lstSelected, String strTargetBookType)
	{
		return new ExportContact().exportContacts(lstSelected, strTargetBookType);
	}
	
	/**
	 * Writes a new entry with the same parameter format as updateContact. On success it adds the
	 * entry to the All list and to the list of its book type, then shows a confirmation naming
	 * that book. A book type other than "SM" or "ME" updates no list and leaves the book name
	 * empty.
	 */
	public void addContact(Contact newcontact)
	{
		
		if(LaunchPadModel.getLaunchPadModel().isConnectedToUT())
		{

			clearCPBSRespList();
			clearCPBSRespList();
			performAction("cpbs_set");
			if(getCPBSRespList()!=null)
			{
				clearCPBWParams();
				StringBuffer sb=null;
				sb=new StringBuffer("");
				sb.append(newcontact.getIndex()).append(",");
				sb.append("\""+newcontact.getNumber()+"\"").append(",");
				sb.append(newcontact.getAddrType()).append(",");
				sb.append("\""+newcontact.getName()+"\"");
				// The CPBW response is cleared first, so a non-null value afterwards belongs to
				// this write. updateContactListForImport relies on this as its success signal.
				clearCPBWRespList();
				setCPBWParams(sb.toString());
				performAction("cpbw_set");
				String  mem="";
				if(getCPBWRespList()!=null)
				{
					System.out.println("ContactManager.addContact()::::::Contacts Added Succesfully");
					if(newcontact.getBookType().equals("SM"))
					{
						addAllContact(newcontact);
						addSimContact(newcontact);
						mem=(String) m_screenLabelsHashMap.get("SimTab");
					}
					else if(newcontact.getBookType().equals("ME"))
					{
						addAllContact(newcontact);
						addTerminalContact(newcontact);
						mem=(String) m_screenLabelsHashMap.get("UtTab");
					}

					// If the message text cannot be looked up, the exception is printed and no
					// dialog appears; the lists are already updated by then.
					try
					{
						String strMessage=MessageController.getMessage("CTM_0021")+" "+mem;
		
						JOptionDialog.showMessageDialog(LaunchPadUI.getLaunchPadUI().getMainFrame(),strMessage,(String) m_screenLabelsHashMap.get("MessageLbl"), JOptionPane.INFORMATION_MESSAGE);
		
					}
					catch (NullCodeException e)
					{
							e.printStackTrace();
					}
					catch (InvalidKeyException e)
					{
							e.printStackTrace();
					}
					catch (ResourceFileNotFoundException e)
					{
							e.printStackTrace();
					}
				}

			}

		}

	}
	
	/**
	 * Places the selected contacts into the target book ("SM" or "ME") and into AllList. A contact
	 * already in that book first has any entry at its index removed. A contact from the other book
	 * is converted to the target type, and the target list's not-available flag is set.
	 */
	public void updateContactList(List lstSelectedContacts, String strTargetBookType)
	{
		ContactList listRef = null;
		if(strTargetBookType.equalsIgnoreCase("SM"))
		{
			listRef = SimList.getInstance();
		}
		else if(strTargetBookType.equalsIgnoreCase("ME"))
		{
			listRef = UTList.getInstance();
		}
		
		for(int i = 0; i < lstSelectedContacts.size(); i++)
		{
			Contact data = (Contact) lstSelectedContacts.get(i);
			if(data.getBookType().equals(strTargetBookType))
			{
				if(listRef.isPresent(data.getIndex()))
				{
					Contact oldData = listRef.getContact(data.getIndex());
					listRef.deleteContact(oldData);
				}
			}
			else
			if(strTargetBookType.equalsIgnoreCase("SM"))
			{
				data.setToSim();
				SimList.isSIMNotAvailable=true;
			}
			else if(strTargetBookType.equalsIgnoreCase("ME"))
			{
				data.setToUT();
				UTList.isUTNotAvailable=true;
			}
			
			listRef.addContact(data);
			AllList.getInstance().addContact(data);
		}
	}
	
	/**
	 * Imports contacts into the target book one at a time through addContact. It returns 1 when at
	 * least one contact was written, 2 when none was, and 0 when the list is null or any exception
	 * occurs.
	 */
	public int updateContactListForImport(List lstSelectedContacts, String strTargetBookType,int maxCount,int maxStorage)
	{
		System.out.println("ContactManager.updateContactListForImport()"+strTargetBookType);
		int m_maxStorage=maxStorage;
		int m_maxCount=maxCount;
		int importbRet=1;
		AddContact addcon=new AddContact();
		try
		{
			if(lstSelectedContacts !=null)
			{
				for(int i = 0; i < lstSelectedContacts.size(); i++)
				{
					Contact data = (Contact) lstSelectedContacts.get(i);
					if(strTargetBookType.equalsIgnoreCase("SM"))
					{
						data.setToSim();
						// Each contact gets the book's next free location as its index before the
						// capacity check below.
						data.setIndex(String.valueOf(SimList.getInstance().getFreeLocation()));
					}
					else if(strTargetBookType.equalsIgnoreCase("ME"))
					{
						data.setToUT();
						data.setIndex(String.valueOf(UTList.getInstance().getFreeLocation()));
					}
					 // Stops once the count reaches the capacity; for example, maxStorage 250 and
					 // maxCount 248 allow at most 2 imports.
					 if(m_maxStorage<=m_maxCount)
					 {
						 break;
					 }
					// Contacts whose name and number already exist in the target book, according
					// to AddContact, are skipped and not counted.
					if(!addcon.duplicateEntries(data.getName(),data.getNumber(),strTargetBookType))
					{
						clearCPBWRespList();
						addContact(data);
						if(getCPBWRespList()!=null)
						{
							m_maxCount++;
						}
					}
				 }
				 // When the count did not grow, nothing was imported.
				 if(maxCount==m_maxCount)
				 {
					 importbRet=2;//no contact was imported
				 }
				 // The table model of the selected tab is rebuilt so the imported entries appear.
				 NewContactsUI.getContactUI().fireDataStructureChanged();
				 int index=NewContactsUI.getContactUI().getTabbedPane().getSelectedIndex();
				 NewContactsUI.getContactUI().setModel(index);
			 }
			 else
			  importbRet=0;
		}
		catch(Exception e){importbRet=0;}
			return importbRet;
	}
	
	/**
	 * Public entry for running any named action, with its result discarded.
	 */
	public void performContactActions(String str_action) 
	{
		performAction(str_action);
	}
}
