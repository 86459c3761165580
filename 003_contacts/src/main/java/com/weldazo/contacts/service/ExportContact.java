/*
 * Exports selected contacts into the SIM ("SM") or terminal phonebook of a connected device, and
 * screens out copies that would duplicate an entry already there. exportContact collects the
 * selected contacts from the current tab and hands them to a ChooseExportType dialog, which is
 * given the UI and frame. exportContacts copies each contact and gives it the next free slot in
 * the target list. It then selects the target storage through setStorage and writes each contact
 * with sendData, both going through ContactManager's action calls. The responseList field carries
 * the last write response from sendData back to exportContacts, which only records the contacts in
 * ContactManager when that response is non-null.
 */
package com.weldazo.contacts.service;

import com.weldazo.cif.exception.ConnectionException;
import com.weldazo.commonlib.JOptionDialog;
import com.weldazo.contacts.bo.Contact;
import com.weldazo.contacts.event.GoListener;
import com.weldazo.contacts.ui.screen.ChooseExportType;
import com.weldazo.contacts.ui.screen.NewContactsUI;
import com.weldazo.exception.TimeOutException;
import com.weldazo.exception.UTStateErrorException;
import com.weldazo.exception.UTStateFatalException;
import com.weldazo.resourcemgt.ResourceManager;
import com.weldazo.startup.model.LaunchPadModel;
import com.weldazo.startup.ui.LaunchPadUI;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JOptionPane;

public class ExportContact  {
    JFrame parentFrame = null;	

  NewContactsUI m_parent;  
  /**
   * Screen labels from ScreenLabelHandler; these are null when the labels could not be loaded.
   */
  HashMap labels=null;
  		private String m_strScreenFile		= "ContactsUI";
  		String iconPath1		= "";
		ImageIcon iconInfo = null;
		String iconPath3		= "";
		ImageIcon iconAlert = null;
		/**
		 * Set only by a successful sendData and never cleared, so it keeps its value from earlier
		 * exports.
		 */
		List responseList;
   
	/**
	 * Labels and the two icons are loaded once here; only iconAlert is used by the code below.
	 */
	public ExportContact() {
		labels=ScreenLabelHandler.getScreenLabels(m_strScreenFile);
		iconPath1 = "com/weldazo/startup/resource/images/Info.gif";
		iconInfo = new ImageIcon(ResourceManager.getResourceManager().getResourceURL(iconPath1));
		iconPath3 = "com/weldazo/startup/resource/images/Alert.gif";
		iconAlert = new ImageIcon(ResourceManager.getResourceManager().getResourceURL(iconPath3));
		
	}
    
	public void exportContact() {
    
	// m_parent is assigned only here, and duplicateEntries uses it as the parent of its dialog.
	m_parent=NewContactsUI.getContactUI(); 
	parentFrame = LaunchPadUI.getLaunchPadUI().getMainFrame();
	// Selected indices are positions in the table, which shows search results when a search is
	// active.
	int[] selected = m_parent.getSelectedIndicesofTable();	                  
        System.out.println("DeleteListener.DeleteContacts()"+selected.length);
      int m_selectedTabIndex= m_parent.getTabbedPane().getSelectedIndex();
        
       String tabtitle = m_parent.getTabbedPane().getTitleAt(m_selectedTabIndex).trim();
       
       List<Contact> lstSelectedContacts = new ArrayList<Contact>();				
       List lstContacts = new ArrayList();	
       
       // On each tab the tab's list is replaced by GoListener.srchList when a search result
       // exists, so table indices line up with the filtered rows.
       if(tabtitle.equalsIgnoreCase((String)labels.get("AllTab"))){
            lstContacts = ContactManager.getObj().getAllContactList();
            if(GoListener.srchList!=null){
                lstContacts=GoListener.srchList;
            }
    		for(int i=0;i<selected.length;i++){
    			lstSelectedContacts.add( (Contact)lstContacts.get(selected[i])); 
    		}
        } else if(tabtitle.equalsIgnoreCase("SIM")) {
            lstContacts = ContactManager.getObj().getSimContactList();
            if(GoListener.srchList!=null){
                lstContacts=GoListener.srchList;
            }
            for(int i=0;i<selected.length;i++){
    			lstSelectedContacts.add( (Contact)lstContacts.get(selected[i])); 
    		}
        } else if(tabtitle.equalsIgnoreCase((String)labels.get("UtTab"))) {
            lstContacts = ContactManager.getObj().getTerminalContactList();
            if(GoListener.srchList!=null){
                lstContacts=GoListener.srchList;
            }
            for(int i=0;i<selected.length;i++){
    			lstSelectedContacts.add( (Contact)lstContacts.get(selected[i])); 
    		}
		} 
   		
        // The selected contacts are handed to the export-type dialog, which carries the export on
        // from there.
        ChooseExportType chooseDialog=new ChooseExportType(lstSelectedContacts,m_parent,parentFrame);    		
            chooseDialog.start();     
   }
   
    /**
     * Returns true when every selected contact was exported; any exception, failed response, or
     * duplicate entry skipped before the final loop makes it false.
     */
    public boolean exportContacts(List lstSelected, String strTargetBookType) {
    	List lstParamList = new ArrayList();
    	List<Contact> maintainList=new ArrayList<Contact>();
    	boolean bRet = true;    	
    	try {
    		// Both free slots are read up front even though only the one for the target book is
    		// used.
    		int utFreeloc= UTList.getInstance().getFreeLocation();
    		int smFreeloc= SimList.getInstance().getFreeLocation();
                        for (int i = 0; i < lstSelected.size(); i++) {
                            Contact s = (Contact) lstSelected.get(i);
                            // A copy is exported, so the index set below does not change the
                            // selected contact itself.
                            Contact c = new Contact(s.getName(), s.getEmail(), s.getPhone1(), s.getPhone2(), s.getBookType(), s.getMobile(), s.getRemark(), s.getIndex(), s.getAddrType());
                            if (strTargetBookType.equalsIgnoreCase("SM")) {
                                if (duplicateEntries(c.getName(), c.getPhone1(), strTargetBookType) == false) {

                                    // Example: if the SIM's free location is 5, this contact gets
                                    // index "5" and the next one gets whatever
                                    // getNextFreeLocation(5) returns.
                                    c.setIndex(String.valueOf(smFreeloc));
                                    smFreeloc = SimList.getInstance().getNextFreeLocation(smFreeloc);

                                    maintainList.add(c);
                                } else {
                                    // The duplicate is skipped rather than stopping the export;
                                    // duplicateEntries has already shown a message about it.
                                    bRet = false;
                                }
                            }
                            else {
                                if (duplicateEntries(c.getName(), c.getPhone1(), strTargetBookType) == false) {
                                c.setIndex(String.valueOf(utFreeloc));
                                utFreeloc = UTList.getInstance().getNextFreeLocation(utFreeloc);

                                maintainList.add(c);
                                } else {
                                    bRet = false;
                                }
                            }
                        }
                        
			// Nothing is sent when every selected contact turned out to be a duplicate.
			if(maintainList.size() != 0)
			{
				lstParamList.add(maintainList);
				lstParamList.add(strTargetBookType);
					if (LaunchPadModel.getLaunchPadModel().isConnectedToUT()) {
						List<Contact> m_lstNewMaintainList=new ArrayList<Contact>();
                                                // This is the same list object as maintainList, so
                                                // clearing part of it below also shortens
                                                // maintainList.
                                                List m_lstExportList = (java.util.List)lstParamList.get(0);
											String m_strTargetBookType = (String)lstParamList.get(1);
                                        StringBuffer sb=new StringBuffer("");
                                        Contact objContact=null;
                                        Contact contact=null;
							// The target storage must be selected on the device before any entry
							// is written; if that fails no contact is sent.
							if(setStorage(m_strTargetBookType)){										
								for(int i = 0; i < m_lstExportList.size(); i++) {
										contact = (Contact)m_lstExportList.get(i);
                                                if(!contact.getBookType().equals(m_strTargetBookType))
                                                {
                                                    // sb starts with the contact's index and a comma,
                                                    // and sendData appends the rest of the parameter
                                                    // string.
                                                    sb.append(contact.getIndex()).append(",");
                                                    if(sendData(contact,sb)==false)
                                                    {
                                                        // On the first failed write this contact and all
                                                        // later ones are cut from the list, so only the
                                                        // contacts already written are recorded below.
                                                        m_lstExportList.subList(i, m_lstExportList.size()).clear();
                                                        break;
                                                    }
                                                    
                                                }
                                                else
                                                {
                                                    // A contact already in the target book with an empty
                                                    // index is neither sent nor removed from the list.
                                                    if(!contact.getIndex().equals("")){
                                                        sb.append(contact.getIndex()).append(",");
                                                        if(sendData(contact,sb)==false)
                                                        {
                                                            m_lstExportList.subList(i, m_lstExportList.size()).clear();
                                                            break;
                                                    }
                                                    }
                                                                                                        
                                                }
                                                // The buffer is emptied so the next contact's
                                                // parameters start fresh.
                                                sb.delete(0, sb.length());
                                                
								}
							}
                                                // A null response means no write in this or any
                                                // earlier call succeeded, and nothing is recorded in
                                                // ContactManager.
                                                if(responseList!=null)
                                                {
                                                    for(int i=0;i<maintainList.size();i++)
                                                    {
                                                        Contact c = maintainList.get(i);
				// Each recorded contact gets book type "SM" for a SIM export and "ME" otherwise,
				// keeping the index assigned above.
				if (strTargetBookType.equalsIgnoreCase("SM")) {
                                     objContact=new Contact(c.getName(),c.getEmail(),c.getPhone1(),c.getPhone2(),
                                            "SM",c.getMobile(),c.getRemark(),c.getIndex(),c.getAddrType());
                                                                       
					// The result is set back to true here, so a duplicate skipped earlier does not
					// make the return false once this loop runs.
					bRet = true;
				} else {
                                    objContact=new Contact(c.getName(),c.getEmail(),c.getPhone1(),c.getPhone2(),
                                            "ME",c.getMobile(),c.getRemark(),c.getIndex(),c.getAddrType());
                                                                       
					bRet = true;
				}
                                m_lstNewMaintainList.add(objContact);
                                                    }
                                        // Only the contacts left in maintainList after any
                                        // truncation are passed to updateContactList.
                                        ContactManager.getObj().updateContactList(m_lstNewMaintainList, strTargetBookType);
                                                }
                                                else
                                                {
                                                    bRet = false;
                                                    System.out.println("ExportContact.exportContacts():::::ERROR");
                                                }
				}
			   }			
			} catch(Exception e) {
				// Any exception, including those from the device actions, ends the export with
				// false.
				bRet = false;
				System.out.println("ExportContact.exportContacts()::::::Error");
			}
               return(bRet);		
    }
    
    /**
     * Clears the previous storage response and value, sets the storage name in quotes, and runs
     * the "cpbs_set" action. A null response list means failure.
     */
    private boolean setStorage(String strStorage)throws UTStateErrorException, UTStateFatalException, TimeOutException, ConnectionException
	{
    	boolean bRet = true;
    	StringBuffer sb = new StringBuffer("");
		// Example: a strStorage of SM becomes the parameter "SM", quotes included.
		sb.append("\"").append(strStorage).append("\"");		
		ContactManager.getObj().clearCPBSRespList();
		ContactManager.getObj().clearM_Storage();
		ContactManager.getObj().setM_Storage(sb.toString());		
		ContactManager.getObj().performContactActions("cpbs_set");
		if (ContactManager.getObj().getCPBSRespList() == null) {
			bRet = false;
		} 
		return(bRet);
	}
    
    /**
     * Completes the parameter string begun by the caller and runs the "cpbw_set" action. A null
     * response list means failure; otherwise the response is kept in responseList.
     */
    private boolean sendData(Contact newContact,StringBuffer sb)throws UTStateErrorException, UTStateFatalException, TimeOutException, ConnectionException {
		boolean bRet = true;
        // Example: index 7, phone 555 and name Ann give 7,"555",T,"Ann", where T is the contact's
        // address type.
        sb.append("\"").append(newContact.getPhone1()).append("\"").append(",");
        sb.append(newContact.getAddrType()).append(",");
		sb.append("\"").append(newContact.getName()).append("\"");
		ContactManager.getObj().clearCPBWRespList();
		ContactManager.getObj().clearCPBWParams();
		ContactManager.getObj().setCPBWParams(sb.toString());	
		ContactManager.getObj().performContactActions("cpbw_set");
		if (ContactManager.getObj().getCPBWRespList() == null) 
                    bRet = false;
                else
                {
                    responseList=ContactManager.getObj().getCPBWRespList();
                }
		return(bRet);
	}

    
    /**
     * Finds an entry in the target store that exactly matches both name and first phone
     * (case-sensitive); if one exists, shows a dialog and returns true.
     */
    public boolean duplicateEntries(String strName,String strNumber, String tabTitle){
    	List contactList = null;
    	// "SIM" and "SM" both select the SIM list; any other title selects the terminal list.
    	if(tabTitle.equalsIgnoreCase("SIM") || tabTitle.equalsIgnoreCase("SM")){
    		contactList = SimList.getInstance().getList();
    	} else{
    		contactList = UTList.getInstance().getList();
    	}
    	for(int i=0;i<contactList.size();i++){
    		if(strNumber.equals(((Contact)contactList.get(i)).getPhone1())){
    			if(strName.equals(((Contact)contactList.get(i)).getName())){					
					JOptionDialog.showMessageDialog(m_parent,strName+" ("+strNumber+") "+(String)labels.get("DuplicateMsg1")+tabTitle,(String)labels.get("DuplicateContact"),JOptionPane.INFORMATION_MESSAGE,iconAlert);
					return true;
    		}
    	}
    }
    	return false;
}
}
