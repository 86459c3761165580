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
import com.weldazo.sms.bo.Message;
import com.weldazo.sms.service.DraftList;
import com.weldazo.sms.service.InboxList;
import com.weldazo.sms.service.OutboxList;
import com.weldazo.startup.model.LaunchPadModel;
import com.weldazo.startup.ui.LaunchPadUI;
import com.weldazo.ut.UTDetails;

import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

import javax.swing.JOptionPane;

/**
 * This class is Controller Class which handles all Contacts related access
 * 
 */
public class ContactManager {

	public static boolean bret = false;

	private static ContactManager instance = null;

	private Map m_screenLabelsHashMap;

	public static String strNotAvailable = "";

	/**
	 * The method returns the object's Handler.
	 * 
	 * @return ContactsManager object
	 */
	public static ContactManager getObj() {
		// The instance is created on the first call and reused afterwards.
		if (instance == null) {
			instance = new ContactManager();
		}
		return instance;
	}

	/**
	 * Private Constructor for the Singlton Class
	 */
	private ContactManager() {
		try {
			// Load the screen labels for the contacts UI
			m_screenLabelsHashMap = ScreenResourceManager
					.getScreenElements("ContactsUI");
			// If the label file is missing, m_screenLabelsHashMap stays null and strNotAvailable
			// keeps its empty value.
			strNotAvailable = (String) m_screenLabelsHashMap
					.get("NotAvailable");
		} catch (FileNotFoundException e) {
			System.out.println("Exception" + e);
		}
	}

	/**
	 * This method is used to invoke the Action manager to call the Objects from
	 * the Model
	 * 
	 * @param action
	 *            String
	 * @return boolean
	 */
	private boolean performAction(String action) {
		return ActionManager.getActionManager().performAction(action);
	}

	/**
	 * This method is used to read the Contacts from UT device
	 */
	public void readContactListFromUT() {
		clearContactDetails();
		List SimContactList = new ArrayList();
		List UTContactList = new ArrayList();

		clearCPBSRespList();
		// send CPBS test command
		performAction("cpbs_test");
		// if response is not null
		if (!(getCPBSRespList() == null || getCPBSRespList().isEmpty())) {

			// This is only a holder. It is replaced by each contact read below and is never added
			// itself.
			Contact contact = new Contact("999", strNotAvailable, "",
					strNotAvailable, "");
			// get the supported list
			List memorySupportedList = getCPBSRespList();
			// This copy is iterated instead of the model's CPBS response, because sendRequest
			// clears the CPBS response and runs cpbs_set for each memory type. The copy keeps the
			// list of supported types fixed while the loop runs.
			List list = new ArrayList();
			for (int i = 0; i < memorySupportedList.size(); i++) {

				list.add(memorySupportedList.get(i));
			}
			System.out.println(" Size of the list is CPBS Test"
					+ memorySupportedList.size());
			System.out.println("Values in the List is :::"
					+ memorySupportedList);
			// for mem = SM and mem = ME exchange flow.
			for (Iterator it = list.iterator(); it.hasNext();) {
				String memtype = (String) it.next();
				if (memtype.equalsIgnoreCase("SM")) {
					// store the mem value
					ConstantClass.supportSIM = true;
					clearM_Storage();
					setM_Storage("\"SM\"");
					// send the cpbs set command for SIM book
					SimContactList = sendRequest();
				} else if (memtype.equalsIgnoreCase("ME")) {

					ConstantClass.supportUT = true;
					clearM_Storage();
					// send the cpbs set command for UT book
					setM_Storage("\"ME\"");
					UTContactList = sendRequest();

				}

			}
			// prepare the final list
			for (int i = 0; i < UTContactList.size(); i++) {
				contact = (Contact) UTContactList.get(i);
				UTList.getInstance().addContact(contact);
				AllList.getInstance().addContact(contact);
			}

			for (int i = 0; i < SimContactList.size(); i++) {
				contact = (Contact) SimContactList.get(i);
				SimList.getInstance().addContact(contact);
				AllList.getInstance().addContact(contact);
			}
		}
	}

	/**
	 * This method is used to send Request to Set the memory storage
	 * 
	 * @return List from the Contact data model
	 */
	private List<Contact> sendRequest() {
		List<Contact> cpbrinfolist = new ArrayList<Contact>();
		clearCPBSRespList();
		// This holder is added when cpbr_set yields null, a String or an empty list. Once CPBS and
		// the CPBR test succeed, the returned list always has at least one entry. An empty list is
		// returned only when one of those two steps fails.
		Contact contact = new Contact("", strNotAvailable, "", strNotAvailable,
				"");
		performAction("cpbs_set");
		if (getCPBSRespList() == null) {
			System.out.println("ContactManager.sendRequest()::::CPBS=null");
		} else {
			clearCPBRRespList();
			performAction("cpbr_test");
			if (getCPBRRespList() == null) {
				System.out
						.println("ContactManager.sendRequest():::::CPBR Test CPBR=null");
			} else {

				// Element 1 of the CPBR test response is taken as the storage range, so that
				// response needs at least two elements. The same range is also set on AllList.
				if (getM_Storage() == "\"SM\"") {
					SimList.getInstance().setStorageLocations(
							(String) getCPBRRespList().get(1));
					AllList.getInstance().setStorageLocations(
							(String) getCPBRRespList().get(1));
					System.out.println("ContactManager.sendRequest()"
							+ SimList.getInstance().getMaxStorageIndex());
				}
				if (getM_Storage() == "\"ME\"") {

					UTList.getInstance().setStorageLocations(
							(String) getCPBRRespList().get(1));
					AllList.getInstance().setStorageLocations(
							(String) getCPBRRespList().get(1));
				}

				performAction("cpbr_set");

				if (getCPBRRespList() == null) {
					System.out
							.println("ContactManager.sendRequest()::::::CPBR SET Cpbr=null");
					cpbrinfolist.add(contact);
				} else if (((Object) getCPBRRespList()) instanceof String) {
					System.out
							.println("ContactManager.sendRequest():::::CBPRresponse is instance of string");
					cpbrinfolist.add(contact);
				} else {
					List list = getCPBRRespList();
					if (list.isEmpty())
						{
						System.out.println("ContactManager.sendRequest()::List is empty");
						cpbrinfolist.add(contact);
						}
					else {
						for (int i = 0; i < list.size(); i++)

						{
							cpbrinfolist.add((Contact) list.get(i));
						}

					}
				}
			}

		}
		return cpbrinfolist;
	}

	/**
	 * This method is used to get the contact list
	 * 
	 * @return List from the Contact data model
	 */
	public List<Contact> getSimContactList() {
		return ContactDataModel.getObject().getSimContactList();
	}

	/**
	 * This method is used to add contact to contact list
	 * 
	 * @param contact
	 */
	public void addSimContact(Contact contact) {
		ContactDataModel.getObject().addSimContact(contact);
	}

	/**
	 * This method is used to remove contact from contact list
	 * 
	 * @param contact
	 */
	public void removeSimContact(Contact contact) {
		ContactDataModel.getObject().removeSimContact(contact);
	}

	/**
	 * This method is used to get the contact list
	 */
	public List<Contact> getTerminalContactList() {
		return ContactDataModel.getObject().getTerminalContactList();
	}

	/**
	 * This method is used to add contact to contact list
	 * 
	 * @param contact
	 */
	public void addTerminalContact(Contact contact) {
		ContactDataModel.getObject().addTerminalContact(contact);
	}

	/**
	 * This method is used to remove contact from contact list
	 * 
	 * @param contact
	 */
	public void removeTerminalContact(Contact contact) {
		ContactDataModel.getObject().removeTerminalContact(contact);
	}

	/**
	 * This method is used to get the contact list
	 */
	public List<Contact> getAllContactList() {
		return ContactDataModel.getObject().getAllContactList();
	}

	/**
	 * This method is used to add contact to contact list
	 * 
	 * @param contact
	 */
	public void addAllContact(Contact contact) {
		System.out.println("ContactManager.addAllContact()");
		ContactDataModel.getObject().addAllContactList(contact);
	}

	/**
	 * This method is used to remove contact from contact list
	 * 
	 * @param contact
	 */
	public void removeAllContact(Contact contact) {
		ContactDataModel.getObject().removeAllContact(contact);
	}

	/**
	 * This method is used to clear contact details
	 */
	public void clearContactDetails() {
		ContactDataModel.getObject().clearContactDetails();
	}

	/**
	 * This method is used to get CPBS response value
	 * 
	 * @return List CPBS response
	 */
	public List getCPBSRespList() {
		return ContactDataModel.getObject().getM_CPBSRespList();
	}

	/**
	 * This method is used to get CPBR response value
	 * 
	 * @return List
	 */
	public List getCPBRRespList() {
		return ContactDataModel.getObject().getM_CPBRRespList();
	}

	/**
	 * This method is used to get CPBW response value
	 */
	public List getCPBWRespList() {
		return ContactDataModel.getObject().getM_CPBWRespList();
	}

	/**
	 * This method is used to get Memory Storage
	 * 
	 * @return String memory storage from the Contact data model
	 */
	public String getM_Storage() {
		return ContactDataModel.getObject().getM_Storage();
	}

	/**
	 * This method is used to set Memory Storage
	 * 
	 * @param m_Storage
	 *            String
	 */
	public void setM_Storage(String m_Storage) {
		ContactDataModel.getObject().setM_Storage(m_Storage);
	}

	/**
	 * This method is used to set CPBW parameters value in the Contact data model
	 * for writing to Contact list
	 * 
	 * @param arg
	 */
	public void setCPBWParams(String arg) {
		ContactDataModel.getObject().setCPBWParams(arg);
	}

	/**
	 * This method is used to get CPBW parameters value from the Contact data
	 * model
	 * 
	 * @return String
	 */
	public String getCPBWParams() {
		return ContactDataModel.getObject().getCPBWParams();
	}

	/**
	 * This method is used to clear M Storage value
	 */
	public void clearM_Storage() {
		ContactDataModel.getObject().clearM_Storage();
	}

	/**
	 * This method is used to clear CPBW parameters value
	 */
	public void clearCPBWParams() {
		ContactDataModel.getObject().clearCPBWParams();
	}

	/**
	 * This method is used to clear CPBR response value
	 */
	public void clearCPBRRespList() {
		ContactDataModel.getObject().clearCPBRRespList();
	}

	/**
	 * This method is used to clear CPBS response value
	 */
	public void clearCPBSRespList() {
		ContactDataModel.getObject().clearCPBSRespList();
	}

	/**
	 * This method is used to clear CPBW response value
	 */
	public void clearCPBWRespList() {
		ContactDataModel.getObject().clearCPBWRespList();
	}

	/**
	 * This method is used to set Book for the newly added Contact
	 * 
	 * @param book
	 *            String
	 */
	public void setAddContactStorage(String book) {
		AddContact.setM_storage(book);
	}

	/**
	 * This method is used to set CPBR list to the CPBR response value in the
	 * Contact data model
	 * 
	 * @param m_CPBRRespList
	 *            List
	 */
	public void setM_CPBRRespList(List m_CPBRRespList) {
		ContactDataModel.getObject().setM_CPBRRespList(m_CPBRRespList);
	}

	/**
	 * This method is used to set CPBS list to the CPBS response value in the
	 * Contact data model
	 * 
	 * @param m_CPBSRespList
	 *            List
	 */
	public void setM_CPBSRespList(List m_CPBSRespList) {
		ContactDataModel.getObject().setM_CPBSRespList(m_CPBSRespList);
	}

	/**
	 * This method is used to set CPBW list to the CPBW response value in the
	 * Contact data model
	 * 
	 * @param m_CPBWRespList
	 *            List
	 */
	public void setM_CPBWRespList(List m_CPBWRespList) {
		ContactDataModel.getObject().setM_CPBWRespList(m_CPBWRespList);
	}

	/**
	 * This method is used to get the Indices of the selected Contact list
	 * 
	 * @param selected
	 *            int
	 * @param objContactsList
	 *            List
	 * @return Set indices of List
	 */
	public Set getIndices(int[] selected, List<Contact> objContactsList) {
		// The positions in selected refer to objContactsList, which may be a search result. They
		// are mapped to positions in the full list of the selected tab. The tab title must match
		// the AllTab or UtTab label or "SIM", otherwise objContactList stays null.
		int tabindex = NewContactsUI.getContactUI().getTabbedPane()
				.getSelectedIndex();
		String tabtitle = NewContactsUI.getContactUI().getTabbedPane()
				.getTitleAt(tabindex);
		List<Contact> objContactList = null;
		if (tabtitle.equalsIgnoreCase((String) m_screenLabelsHashMap
				.get("AllTab"))) {
			objContactList = getObj().getAllContactList();
		} else if (tabtitle.equalsIgnoreCase((String) m_screenLabelsHashMap
				.get("UtTab"))) {
			objContactList = getObj()
					.getTerminalContactList();
		} else if (tabtitle.equalsIgnoreCase("SIM")) {
			objContactList = getObj().getSimContactList();
		}
		/*
		 * The user selected indices are sorted in descending order, so they
		 * are deleted starting from the high indices to the low. This will not
		 * delete different records other than the one selected by the user
		 */

		List<Integer> objList = new ArrayList<Integer>();
		for (int i : selected) {
			// This relies on Contact equality. A contact missing from the tab's list yields -1.
			int index = objContactList.indexOf(objContactsList.get(i));
			objList.add(index);
		}
		return sortDesc(objList);
	}

	/**
	 * This method is used to sort the list.
	 * 
	 * @param objNewList
	 *            List
	 * @return TreeSet
	 */
	private TreeSet<Integer> sortDesc(List<Integer> objNewList) {
		/*
		 * The list needs Descending ordered values
		 */
		TreeSet<Integer> treeSetObj = new TreeSet<Integer>(
				new Comparator<Integer>() {
					@Override
					public int compare(Integer i1, Integer i2) {
						// Arguments are reversed, so the set iterates from high to low and
						// collapses duplicates. For example, [2, 7, 2] becomes {7, 2}. Deleting
						// from the highest position down keeps the lower positions valid.
						return i2.compareTo(i1);
					}

				});
		treeSetObj.addAll(objNewList);
		return treeSetObj;
	}

	/**
	 * This method is used to delete the selected Contact
	 * 
	 * @param selected
	 *            int
	 */
	public void deleteContact(int[] selected) {
		int[] selected_search = new int[selected.length];
		int tabindex = NewContactsUI.getContactUI().getTabbedPane()
				.getSelectedIndex();
		String tabtitle = NewContactsUI.getContactUI().getTabbedPane()
				.getTitleAt(tabindex);
		StringBuffer sb = new StringBuffer("");
		int i = 0;
		DeleteContact delcontact = new DeleteContact();
		List<Contact> objAllList = new ArrayList<Contact>();
		List<Contact> objTerminalList = new ArrayList<Contact>();
		List<Contact> objSimList = new ArrayList<Contact>();
		List<Contact> lstAllContacts = getObj().getAllContactList();
		List<Contact> lstSimContacts = getObj().getSimContactList();
		List<Contact> lstTerminalContacts = getObj().getTerminalContactList();
		// These are copies for index mapping. The lst lists remain the model's own lists.
		objAllList.addAll(lstAllContacts);
		objTerminalList.addAll(lstTerminalContacts);
		objSimList.addAll(lstSimContacts);

		// When a search result is active, all three lists are replaced by it, so the selected
		// positions refer to the search result.
		if (null != GoListener.srchList) {
			objAllList = GoListener.srchList;
			objSimList = GoListener.srchList;
			objTerminalList = GoListener.srchList;

		}
		/*
		 * The Indices are to remove the selected items from the list after
		 * deleting it from the List
		 */
		Contact deletecontact = null;
		// The three lists are sorted before getIndices runs, because the indices it returns refer
		// to positions in these sorted lists and are used directly with lstAllContacts,
		// lstSimContacts and lstTerminalContacts below.
		AllList.getInstance().indexsort();
		SimList.getInstance().indexsort();
		UTList.getInstance().indexsort();
		// check all tab is selected
		if (tabtitle.equalsIgnoreCase((String) m_screenLabelsHashMap
				.get("AllTab"))) {
			// Run the loop Twice for Both UT and SIM
			i = 0;
			// The All tab makes up to two passes, one with the current storage and one after
			// switching the storage to "ME". Both passes run only when supportSIM is set, and the
			// second only when supportUT is set. selected_search and i are shared across the
			// passes.
			for (int z = 0; z < 2; z++) {
				// is supportSim true
				if (ConstantClass.supportSIM) {
					clearCPBSRespList();
					performAction("cpbs_set");
					if (getCPBSRespList() != null) {
						// get the respective index value
						Set objNewSelected = getIndices(selected, objAllList);
						Iterator itr = objNewSelected.iterator();
						while (itr.hasNext()) {
							// get the actual index value
							int newIndex = (Integer) itr.next();
							clearCPBWRespList();
							// create contact object to set actual property
							deletecontact = lstAllContacts.get(newIndex);
							// if storage is SM then do the below steps
							if (getM_Storage().equals("\"SM\"")) {
								// if the contact is available in the SIM then
								// delete
								if (getObj().getSimContactList().indexOf(
										deletecontact) != -1) {
									// Only contacts that are present in the current storage's list
									// are recorded. A failed CPBW write breaks out of the current
									// pass but not out of the outer loop.
									selected_search[i] = newIndex;
									Contact deletecontact1 = lstSimContacts
											.get(lstSimContacts
													.indexOf(deletecontact));
									// Only the stored entry index is written as the CPBW parameter
									// for a delete. The add and update paths also send the number,
									// type and name.
									sb.append(deletecontact1.getIndex());
									// set the parameter for the delete the
									// contact
									clearCPBWParams();
									setCPBWParams(sb.toString());
									performAction("cpbw_set");
									sb.delete(0, sb.length());
									if (getCPBWRespList() != null) {
										i++;
										continue;
									}

									break;
								}
								// if the storage is UT then follow the below
								// steps
							} else if (getM_Storage().equals("\"ME\"")) {
								if (getObj().getTerminalContactList().indexOf(
										deletecontact) != -1) {
									selected_search[i] = newIndex;
									Contact deletecontact1 = lstTerminalContacts
											.get(lstTerminalContacts
													.indexOf(deletecontact));
									sb.append(deletecontact1.getIndex());
									// set the parameter to delete the contact
									clearCPBWParams();
									setCPBWParams(sb.toString());
									performAction("cpbw_set");
									sb.delete(0, sb.length());
									if (getCPBWRespList() != null) {
										i++;
										continue;
									}

									break;
								}
							}
						}

					}
					if (ConstantClass.supportUT) {
						clearM_Storage();
						setM_Storage("\"ME\"");

					} else
						break;

				}
			}
			// remove the deleted contacts locally unless flash memory is
			// supported

			if (!(UTDetails.getDetails().isFlashMemorySupported()))
				delcontact.deleteContact(Arrays.copyOf(selected_search, i));
			// selected_search is cut to the i successful writes. For example, with 3 selected and
			// the third write failing, copyOf(selected_search, 2) is passed for local removal.
			return;

		}
		else {

			// SIM or UT tab: execute the cpbs steps
			i = 0;
			clearCPBSRespList();
			performAction("cpbs_set");
			if (getCPBSRespList() != null) {
				// if SIM is selected
				if (tabtitle.equalsIgnoreCase("SIM")) {
					// get the respective index value

					Set objNewSelected = getIndices(selected, objSimList);
					Iterator itr = objNewSelected.iterator();
					while (itr.hasNext()) {
						// get the actual index
						int newIndex = (Integer) itr.next();
						// Unlike the All tab, every selected position is recorded without checking
						// membership. The loop stops at the first failed CPBW write.
						selected_search[i] = newIndex;
						sb.append(lstSimContacts.get(newIndex).getIndex());
						// set the parameter for delete the contact
						clearCPBWParams();
						setCPBWParams(sb.toString());
						performAction("cpbw_set");
						sb.delete(0, sb.length());
						if (getCPBWRespList() != null) {
							i++;
							continue;
						}

						break;
					}
					// remove the deleted contacts locally unless flash memory
					// is supported

					if (!(UTDetails.getDetails().isFlashMemorySupported()))
						delcontact.deleteContact(Arrays.copyOf(selected_search, i));
					return;
				} else if (tabtitle.equalsIgnoreCase((String) m_screenLabelsHashMap
						.get("UtTab"))) {
					// get the respective index
					i = 0;
					Set objNewSelected = getIndices(selected, objTerminalList);
					Iterator itr = objNewSelected.iterator();
					while (itr.hasNext()) {
						// get the actual index
						int newIndex = (Integer) itr.next();
						selected_search[i] = newIndex;
						sb.append(lstTerminalContacts.get(newIndex).getIndex());
						clearCPBWParams();
						// set the parameter for the delete operation
						setCPBWParams(sb.toString());
						performAction("cpbw_set");
						sb.delete(0, sb.length());
						if (getCPBWRespList() != null) {
							i++;
							continue;
						}

						break;
					}
					// remove the deleted contacts locally unless flash memory
					// is supported

					if (!(UTDetails.getDetails().isFlashMemorySupported())) {
						delcontact.deleteContact(Arrays.copyOf(selected_search, i));
					}
					return;
				}
			} else {
				// When CPBS selection fails, nothing is written and the local lists are left
				// unchanged.
				return;
			}
		}
	}

	/**
	 * This method is used to update Contact
	 * 
	 * @param oldContact
	 * @param newContact
	 */
	public void updateContact(Contact oldContact, Contact newContact) {
		int tabindex = NewContactsUI.getContactUI().getTabbedPane()
				.getSelectedIndex();
		String tabTitle = NewContactsUI.getContactUI().getTabbedPane()
				.getTitleAt(tabindex);

		System.out.println("ContactManager.updateContact()"
				+ LaunchPadModel.getLaunchPadModel().isConnectedToUT());
		if (LaunchPadModel.getLaunchPadModel().isConnectedToUT()) {

			clearCPBSRespList();
			performAction("cpbs_set");
			if (getCPBSRespList() != null) {
				clearCPBWParams();
				StringBuffer sb = null;
				// Parameters are built as index,"number",type,"name". For example, index 5, number
				// 12345 and name Ann give 5,"12345",<type>,"Ann". Only the number and the name are
				// quoted.
				sb = new StringBuffer("");
				// append the Contact information
				sb.append(newContact.getIndex()).append(",");
				sb.append("\"").append(newContact.getNumber()).append("\"")
						.append(",");
				sb.append(newContact.getAddrType()).append(",");
				sb.append("\"").append(newContact.getName()).append("\"");
				// set the parameter for this contact
				setCPBWParams(sb.toString());
				performAction("cpbw_set");
				if (getCPBWRespList() != null) {
					// if the contact updated successfully replace the old
					// contact with the new one in the lists
					System.out
							.println("ContactManager.addContact()::::::Contacts Edited Succesfully");
					if (tabTitle
							.equalsIgnoreCase((String) m_screenLabelsHashMap
									.get("AllTab"))) {
						// if the storage is UT based then update the contact
						// in the UT list
						if (getM_Storage().equals("\"ME\"")) {
							if (getTerminalContactList().indexOf(oldContact) != -1) {
								UTList.getInstance().updateContact(oldContact,
										newContact);
							}
						}
						// if the storage is SIM based then update the contact
						// in the SIM list
						else if (getM_Storage().equals("\"SM\"")) {
							if (getSimContactList().indexOf(oldContact) != -1) {
								SimList.getInstance().updateContact(oldContact,
										newContact);
							}
						}
						// This flag is set on the first All-tab edit and is not reset in this
						// class.
						if (!bret) {
							// the first edit sets the flag
							bret = true;
						}
						// delete the old contact from AllList and add the
						// contact entry
						AllList.getInstance().updateContact(oldContact,
								newContact);

					}
					// if the selected tab is Sim
					else if (tabTitle.equalsIgnoreCase("SIM")) {
						// remove the selected contact from Sim and add the new
						// contact. If it is available in UT then add the new
						// contact to the all list
						SimList.getInstance().updateContact(oldContact,
								newContact);
						// When the old contact is also in the UT list, the new contact is appended
						// to the All list rather than replacing the old entry there.
						List terminallist = getTerminalContactList();
						if (terminallist.indexOf(oldContact) != -1)
							getAllContactList().add(newContact);
						else {
							AllList.getInstance().updateContact(oldContact,
									newContact);

						}
					}
					// if the selected tab is UT
					else if (tabTitle.equalsIgnoreCase((String) m_screenLabelsHashMap
							.get("UtTab"))) {
						// remove the selected contact from UT and add the new
						// contact. If it is available in SIM then add the new
						// contact to the all list
						System.out
								.println("ContactManager.updateContact()::::UT");
						UTList.getInstance().updateContact(oldContact,
								newContact);
						List simlist = getSimContactList();
						// When the old contact is also in the SIM list, the new contact is
						// appended to the All list rather than replacing the old entry there.
						if (simlist.indexOf(oldContact) != -1)
							getAllContactList().add(newContact);
						else {
							AllList.getInstance().updateContact(oldContact,
									newContact);

						}

					}

				}
			}
		}

	}

	/**
	 * This method is used to export contact
	 */
	public void exportContact() {
		new ExportContact().exportContact();
	}

	public boolean exportContacts(List lstSelected, String strTargetBookType) {
		return new ExportContact().exportContacts(lstSelected, strTargetBookType);
	}

	/**
	 * This method is used to add contact
	 * 
	 * @param newcontact
	 */
	public void addContact(Contact newcontact) {
		// if connected to UT
		if (LaunchPadModel.getLaunchPadModel().isConnectedToUT()) {

			clearCPBSRespList();
			clearCPBSRespList();
			performAction("cpbs_set");
			if (getCPBSRespList() != null) {
				// clear the CPBW parameter from the object
				clearCPBWParams();
				StringBuffer sb = null;
				sb = new StringBuffer("");
				// append the Contact Information
				sb.append(newcontact.getIndex()).append(",");
				sb.append("\"").append(newcontact.getNumber()).append("\"")
						.append(",");
				sb.append(newcontact.getAddrType()).append(",");
				sb.append("\"").append(newcontact.getName()).append("\"");

				clearCPBWRespList();
				// set the Parameters
				setCPBWParams(sb.toString());
				performAction("cpbw_set");
				// mem stays empty when the book type is neither "SM" nor "ME". The lists are then
				// left unchanged, but the dialog is still shown.
				String mem = "";
				if (getCPBWRespList() != null) {
					System.out
							.println("ContactManager.addContact()::::::Contacts Added Succesfully");
					// add the contact to Alllist and SIMlist or UTList based on
					// the where the contact is added
					String bookType = newcontact.getBookType();
					if (bookType.equals("SM")) {
						addAllContact(newcontact);
						addSimContact(newcontact);
						mem = (String) m_screenLabelsHashMap.get("SimTab");
					} else if (bookType.equals("ME")) {
						addAllContact(newcontact);
						addTerminalContact(newcontact);
						mem = (String) m_screenLabelsHashMap.get("UtTab");
					}

					try {
						String strMessage = MessageController
								.getMessage("CTM_0021")
								+ " " + mem;
						JOptionDialog.showMessageDialog(LaunchPadUI
								.getLaunchPadUI().getMainFrame(), strMessage,
								(String) m_screenLabelsHashMap
										.get("MessageLbl"),
								JOptionPane.INFORMATION_MESSAGE);
						// If a message lookup throws, the text tab refresh is skipped as well.
						refreshTextTab(newcontact);
					} catch (NullCodeException e) {
						e.printStackTrace();
					} catch (InvalidKeyException e) {
						e.printStackTrace();
					} catch (ResourceFileNotFoundException e) {
						e.printStackTrace();
					}
				}

			}
		}

	}

	/*
	 * The TextTab list refreshed if the Address of the Contact is modified in
	 * contact
	 */
	public void refreshTextTab(Contact objContact) {
		List objInboxList = InboxList.getInstance().getList();
		iterateMessage(objInboxList, objContact);
		List objOutboxList = OutboxList.getInstance().getList();
		iterateMessage(objOutboxList, objContact);
		List objDraftList = DraftList.getInstance().getList();
		iterateMessage(objDraftList,objContact);
	}

	/**
	 * This method is used to set the contact name on the messages whose
	 * address matches the contact number.
	 * 
	 * @param objMessageList
	 *            List
	 * @param objContact
	 *            Contact
	 */
	private void iterateMessage(List<Message> objMessageList, Contact objContact) {
		// A null contact leaves the message lists unchanged.
		if (objContact != null) {
			String strNumber = objContact.getNumber();
			String strName = objContact.getName();
			List<Message> objNewList = new ArrayList<Message>();
			objNewList.addAll(objMessageList);
			for (Message objMessage : objNewList) {
				if (strNumber.equals(objMessage.getAddress())) {
					// The loop runs over a copy so the original can be changed inside it. Each
					// message is put back at the position it had, so positions in the copy keep
					// matching the original.
					int index = objNewList.indexOf(objMessage);
					Message objNewMessage = objMessage;
					objMessageList.remove(objMessage);
					objNewMessage.setName(strName);
					objMessageList.add(index, objNewMessage);
				}
			}

		}
	}

	/**
	 * This method is used to update contact list
	 * 
	 * @param lstSelectedContacts
	 *            List
	 * @param strTargetBookType
	 *            String
	 */
	public void updateContactList(List lstSelectedContacts,
			String strTargetBookType) {
		// strTargetBookType must be "SM" or "ME", otherwise listRef stays null when it is first
		// used.
		ContactList listRef = null;
		
		if (strTargetBookType.equalsIgnoreCase("SM"))
		{
			listRef = SimList.getInstance();
		}
		else if (strTargetBookType.equalsIgnoreCase("ME"))
		{
			listRef = UTList.getInstance();
		}
		for (int i = 0; i < lstSelectedContacts.size(); i++) {
			Contact data = (Contact) lstSelectedContacts.get(i);
			// In the same book, an existing entry at this index is removed so the contact replaces
			// it. Otherwise the contact is moved to the target book and that book's not-available
			// flag is set.
			if (data.getBookType().equals(strTargetBookType)) {
				if (listRef.isPresent(data.getIndex())) {
					Contact oldData = listRef.getContact(data.getIndex());
					listRef.deleteContact(oldData);
				}
			} else {
				if (strTargetBookType.equalsIgnoreCase("SM")) {
					data.setToSim();
					SimList.isSIMNotAvailable = true;
				} else if (strTargetBookType.equalsIgnoreCase("ME")) {
					data.setToUT();
					UTList.isUTNotAvailable = true;
				}
			}
			listRef.addContact(data);
			AllList.getInstance().addContact(data);
		}

	}

	/**
	 * This method is used to update contact list for import
	 * 
	 * @param lstSelectedContacts
	 *            List
	 * @param strTargetBookType
	 *            String
	 * @param maxCount
	 *            int
	 * @param maxStorage
	 *            int
	 * @return 0 on failure, 2 if no contact was added, otherwise 1
	 */
	public int updateContactListForImport(List lstSelectedContacts,
			String strTargetBookType, int maxCount, int maxStorage) {
		System.out.println("ContactManager.updateContactListForImport()"
				+ strTargetBookType);
		int m_maxStorage = maxStorage;
		int m_maxCount = maxCount;
		int importbRet = 1;
		AddContact addcon = new AddContact();
		try {
			if (lstSelectedContacts != null) {
				for (int i = 0; i < lstSelectedContacts.size(); i++) {
					Contact data = (Contact) lstSelectedContacts.get(i);
					if (strTargetBookType.equalsIgnoreCase("SM"))

					{
						// A free location is assigned before the duplicate check, so every contact
						// in the list gets a new index even if it is skipped.
						data.setToSim();
						data.setIndex(String.valueOf(SimList.getInstance()
								.getFreeLocation()));
					} else if (strTargetBookType.equalsIgnoreCase("ME")) {
						data.setToUT();
						data.setIndex(String.valueOf(UTList.getInstance()
								.getFreeLocation()));
					}

					// The import stops at the first contact once the count reaches maxStorage. For
					// example, with maxCount 10, maxStorage 12 and 5 contacts, at most 2 are added
					// before the loop breaks.
					if (m_maxStorage > m_maxCount) {
						if (!addcon.duplicateEntries(data.getName(),
								data.getNumber(), strTargetBookType)) {
							// The CPBW response is cleared before each add so that a non-null
							// response afterwards reflects this contact's write and not the
							// previous one. Only then is the count advanced.
							clearCPBWRespList();
							addContact(data);
							if (getCPBWRespList() != null) {
								m_maxCount++;
							}
						}

					} else
						break;
				}
				// The result is 2 when nothing was added, for instance when all contacts are
				// duplicates or the storage was already full.
				if (maxCount == m_maxCount) {
					importbRet = 2;

				}
				NewContactsUI.getContactUI().fireDataStructureChanged();

				int index = NewContactsUI.getContactUI().getTabbedPane()
						.getSelectedIndex();
				NewContactsUI.getContactUI().setModel(index);

			} else {
				importbRet = 0;
			}
		} catch (Exception e) {
			// Any exception, including one from the UI refresh, makes the result 0.
			importbRet = 0;
		}
		return importbRet;

	}

	/**
	 * This method is used to perform the Contact Action mentioned
	 * 
	 * @param str_action
	 *            String action to perform
	 */
	public void performContactActions(String str_action) {
		performAction(str_action);
		return;
	}

}
