/*
 * Filters a contact list by name prefix for the contacts screen and sets the screen's static
 * searching-mode flag from the outcome.
 */
package com.weldazo.contacts.service;

import com.weldazo.commonlib.MessageHandler;
import com.weldazo.contacts.bo.Contact;
import com.weldazo.contacts.ui.screen.NewContactsUI;
import com.weldazo.resourcemgt.ResourceManager;

import java.util.ArrayList;
import java.util.List;

import javax.swing.ImageIcon;

public class SearchContactHelper {
	
	NewContactsUI m_parent;
	 String iconPath3		= "";
		ImageIcon iconAlert = null;
	/**
	 * A single list is cleared and reused, so each search empties the list returned by the
	 * previous one.
	 */
	List<Contact> searchList = new ArrayList<Contact>(1);  
	String CTM_0025="CTM_0025";
	public SearchContactHelper(NewContactsUI contactUI) {           
        m_parent = contactUI;	
        iconPath3 = "com/weldazo/startup/resource/images/Alert.gif";
		iconAlert = new ImageIcon(ResourceManager.getResourceManager().getResourceURL(iconPath3));    
    }
	    
    /**
     * Both key and names are lower-cased, so "an" matches "Ann"; the key is trimmed first, and an
     * empty key matches every contact.
     */
    public List search(List lstDataList,String strKey) {    	
    	boolean found = false;
        searchList.clear();
        strKey=strKey.trim();                                                       
		for(int i=0;i<lstDataList.size();i++) {		
			Contact ctc=((Contact)lstDataList.get(i));
                        if(ctc.getName().toLowerCase().startsWith(strKey.toLowerCase())) {
				found = true;
				searchList.add(ctc);
			}
		}//end for		
                // With no match, searching mode is switched off, message CTM_0025 is shown and
                // null is returned.
                if(found==false){
                    NewContactsUI.isInSearchingMode=false;
                    MessageHandler.displayMessage(CTM_0025); 
                    return null;
                }
                else
                {
                    NewContactsUI.isInSearchingMode=true;
                    return searchList;
                }
    }
}
