/*
 * Filters the contact list of the selected tab by the text in the screen's search field and shows
 * the matches. The results are kept in the static srchList, which EditListener reads in place of
 * the tab's list. They therefore stay in effect across events until srchList is reassigned.
 */
package com.weldazo.contacts.event;

import com.weldazo.contacts.bo.Contact;
import com.weldazo.contacts.service.ContactManager;
import com.weldazo.contacts.service.SearchContactHelper;
import com.weldazo.contacts.ui.screen.NewContactsUI;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;

public class GoListener implements ActionListener
{
	NewContactsUI parentUI;
	public static List srchList=null;
	SearchContactHelper sch;
	
	public GoListener(NewContactsUI ui) 
	{
		parentUI = ui;
		sch=new SearchContactHelper(parentUI);
	}

	public GoListener(){
		
	}

    public void actionPerformed(ActionEvent e) 
    {
    	
		// Receives a copy of the earlier results before srchList is replaced by the new search.
		List tempList=new ArrayList(1);
        
    	System.err.println("GoListener2.actionPerformed()");
		String strTypedString = "";
		strTypedString = NewContactsUI.m_searchField.getText();
		int nSelectedIndex = parentUI.getTabbedPane().getSelectedIndex();
		String tabTitle = parentUI.getTabbedPane().getTitleAt(nSelectedIndex).trim();
			// Keep the previous results to fall back on when the new search finds nothing
			if(srchList!=null){
				if(!srchList.isEmpty()){
					for(int i=0;i<srchList.size();i++){
						System.out.println("GoListener.actionPerformed()"+((Contact)srchList.get(i)).getName());
			        	tempList.add(srchList.get(i));
			        }
				}
			}
			
			
			// The tab title is compared with the screen's SIM and terminal titles; any other tab
			// searches the combined list.
			if(tabTitle.equalsIgnoreCase(NewContactsUI.strSim.trim())){
				srchList=sch.search(ContactManager.getObj().getSimContactList(), strTypedString);
	        }else if(tabTitle.equalsIgnoreCase(NewContactsUI.strUT.trim())){
	        	srchList=sch.search(ContactManager.getObj().getTerminalContactList(), strTypedString);
		
	        }else{
	        	srchList=sch.search(ContactManager.getObj().getAllContactList(), strTypedString);
	        	
	        }
			
			// A null result clears and refocuses the search field. The copied earlier results, if
			// there were any, are restored and shown again with search mode on.
			if(srchList!=null)
		    	  NewContactsUI.getContactUI().setSearchContacts(srchList,nSelectedIndex);
			  else{
				  NewContactsUI.m_searchField.setText("");
				  NewContactsUI.m_searchField.requestFocus();
				  if(!tempList.isEmpty()){
					  srchList=tempList;
					  NewContactsUI.isInSearchingMode=true;
					  NewContactsUI.getContactUI().setSearchContacts(tempList,nSelectedIndex);
				  }
			  }
	
    }

}
