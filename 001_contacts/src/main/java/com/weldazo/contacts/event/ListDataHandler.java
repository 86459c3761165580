/*
 * Mouse handler for the contacts tabbed pane that keeps the shown list and panels in step with the
 * clicked tab. Each click reloads the screen labels and stops when there is no connection. It
 * hides some tabs for one brand and writes pending edits back into the model. When a new or
 * transferred contact is unsaved, it asks before switching. Otherwise completeList rebuilds the
 * view for the selected tab and records that tab, so a later "yes" answer can return to it.
 */
package com.weldazo.contacts.event;

import com.weldazo.commonlib.ComponentUIHandler;
import com.weldazo.commonlib.ConstantClass;
import com.weldazo.contacts.bo.Contact;
import com.weldazo.contacts.service.ScreenLabelHandler;
import com.weldazo.contacts.ui.screen.NewContactsUI;
import com.weldazo.sms.service.SimStatusHandler;
import com.weldazo.startup.service.StartupManager;
import com.weldazo.startup.ui.ControlHandlers;
import com.weldazo.telephony.ui.TelephonyUIHandler;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.HashMap;

import javax.swing.DefaultListModel;
import javax.swing.ImageIcon;
import javax.swing.JOptionPane;
import javax.swing.JTabbedPane;

public class ListDataHandler  extends MouseAdapter{
	
	NewContactsUI m_parentUI;

	/**
	 * The tab index that completeList last settled on; it stays 0 until completeList first runs.
	 */
	int LastSelectedIndex = 0;
	JTabbedPane tabbedPane ;
	
	String iconPath = "";
	ImageIcon icon = null;
	HashMap labels = null;
	public HashMap m_hmScreenLabels;
	private String m_strScreenFile = "ContactsUI";

	public ListDataHandler(NewContactsUI ui){
		m_parentUI = ui;
		iconPath = "com/weldazo/startup/resource/images/Alert.gif";
		icon = new ImageIcon(ClassLoader.getSystemClassLoader().getResource(iconPath));
		labels = m_parentUI.getScreenLabels();
	}

	@Override
	public void mouseClicked(MouseEvent e) {
	
		m_hmScreenLabels = ScreenLabelHandler.getScreenLabels(m_strScreenFile);
		
		if(!StartupManager.isConnectionAvailable()) 
			return;
		
		// The event source is cast straight to JTabbedPane, so this handler must only be
		// registered on a tabbed pane.
		tabbedPane = (JTabbedPane)e.getSource();
		
		int index= tabbedPane.getSelectedIndex();
		
		String strBrandName = com.weldazo.security.service.SecurityManager.getSecurityManager().getSessionInfo().getBrandName();
		
		ComponentUIHandler componentUIHandler = ControlHandlers.getControlHandlers().getActiveComponentUIHandler();
		
		// Only when no save button is present, the telephony handler is active and the session
		// brand matches a fixed name, the components of tabs 3 and 2 are hidden, unless that tab
		// is the one just selected.
		if(!m_parentUI.isPresent((String)m_hmScreenLabels.get("SaveButton"))) {
			if(componentUIHandler instanceof TelephonyUIHandler){
			if(index != 3  && ((strBrandName.equalsIgnoreCase("Sabre 1")) && (tabbedPane.getTabCount() > 3) && (tabbedPane.getComponentAt(3)!= null))){
				tabbedPane.getComponentAt(3).setVisible(false);
			}
			if(( index != 2 ) && (com.weldazo.security.service.SecurityManager.getSecurityManager().getSessionInfo().getBrandName().equalsIgnoreCase("Sabre 1")) && (tabbedPane.getTabCount() > 2) && (tabbedPane.getComponentAt(2)!= null)){
				tabbedPane.getComponentAt(2).setVisible(false); 
			}
		}}
		
		//to store updated values 
		 if(m_parentUI.isPresent((String)m_hmScreenLabels.get("SaveButton"))){
			 // With an edit in progress, the contact at editCount takes its name and first phone
			 // from screenData and is set back into the model, so the list shows the change.
			 if (ConstantClass.m_editClicked) {   
				 Contact newData = ((Contact)m_parentUI.getDataModel().getElementAt(NewContactsUI.editCount));
				 
				 newData.setName(NewContactsUI.screenData.getName());
				 newData.setPhone1(NewContactsUI.screenData.getPhone1());
				 m_parentUI.getDataModel().set(NewContactsUI.editCount, newData);
			 }
		 }
		 
		 
		if(m_parentUI.isPresent((String)m_hmScreenLabels.get("SaveButton")) && (ConstantClass.m_newClicked || ConstantClass.m_transferClicked)) //for new contact 
		{                   
			int result=JOptionPane.showConfirmDialog(m_parentUI,(String)labels.get("SaveMessage"), (String)labels.get("AlertLable"),JOptionPane.YES_NO_OPTION,JOptionPane.INFORMATION_MESSAGE,icon);                   
			// On yes, the text of both input fields is stashed in static fields. The tab then
			// flips to none and back to LastSelectedIndex, the trailing rows are reselected, and
			// the stashed text is written back.
			if(result==JOptionPane.YES_OPTION)
            {
				tabbedPane.setSelectedIndex(-1);
				NewContactsUI.m_strName = m_parentUI.m_textPane.getText();
				NewContactsUI.m_strNumber= m_parentUI.m_nameField.getText();
				tabbedPane.revalidate();
				tabbedPane.repaint();
				tabbedPane.setSelectedIndex(LastSelectedIndex);

				int dlmlen = m_parentUI.getDataModel().getSize();
				
				// On the "All" tab the last two rows are selected once the list has at least three
				// entries, so a size of 5 selects rows 3 and 4. Other tabs select only the last
				// row once the list has at least two entries.
				if (tabbedPane.getTitleAt(LastSelectedIndex).trim().equalsIgnoreCase(NewContactsUI.strAll.trim())){
					int arr[] = {dlmlen-2, dlmlen-1};
					if (m_parentUI.getList().getModel().getSize() >= 3)
						m_parentUI.getList().setSelectedIndices(arr);
				} 
				else {
					if (m_parentUI.getList().getModel().getSize() >= 2)
						m_parentUI.getList().setSelectedIndex(dlmlen - 1);
				}
				
				if (m_parentUI.getList().getModel().getSize() > 0){
					m_parentUI.m_textPane.setText(NewContactsUI.m_strName);
					m_parentUI.m_nameField.setText(NewContactsUI.m_strNumber);
				}
			}
        	else { //user selected "NO"	
				//for deselect case of new contact 
				completeList();
				m_parentUI.SaveButtonCheck();
			}
		}
		else if(SimStatusHandler.getPBStatus()){ 
			// When the phonebook status is set, the list is rebuilt for the new tab, and any
			// exception from that is ignored.
			try{
				completeList();
			}
			catch(Exception ex){
				//do nothing
			}
			m_parentUI.SaveButtonCheck();
		}
		String tabTitle = "";
		int selectedIndex = tabbedPane.getSelectedIndex();
		if(selectedIndex != -1) 
			tabTitle = tabbedPane.getTitleAt(selectedIndex).trim();
		
		// The dial pad stays visible only while the selected tab's title matches the dial tab
		// title.
		if(!tabTitle.equalsIgnoreCase(m_parentUI.m_strDial.trim())  && (m_parentUI!=null) && (m_parentUI.getDialPad()!=null))
			m_parentUI.getDialPad().setVisible(false);
		
		tabbedPane.revalidate();
		tabbedPane.repaint();
		m_parentUI.getComboBox().setSelectedIndex(0);
		e.consume();
		
	}
	
	/**
	 * Rebuilds the view for the tab now selected in tabbedPane, which mouseClicked must already
	 * have set. The SIM, UT and All tabs clear the search field and the model, then refill the
	 * model in order from the matching static list, leaving it empty when that list is null. The
	 * call and dial tabs hide the tab panel and show their own panel instead.
	 */
	public void completeList() {
		
		if((m_parentUI!=null) && (m_parentUI.getDialPad()!=null))
			m_parentUI.getDialPad().setVisible(false);
	
		int selectedIndex = tabbedPane.getSelectedIndex();
		String tabTitle = "";
		if(selectedIndex != -1) 
			tabTitle = tabbedPane.getTitleAt(selectedIndex).trim();
		if (tabTitle.equalsIgnoreCase(NewContactsUI.strSim.trim())) {
			m_parentUI.m_searchField.setText("");
			 if (m_parentUI.getList() != null ){
				 DefaultListModel dlm= m_parentUI.getDataModel();
	             if (dlm != null){
	                 dlm.clear();
				}
			}
			if (NewContactsUI.m_simList != null){
				for (int i=0; i < NewContactsUI.m_simList.size(); i++) {
					m_parentUI.getDataModel().addElement(NewContactsUI.m_simList.get(i));
				}
			}
		} 
		else if  (tabTitle.equalsIgnoreCase(NewContactsUI.strUT.trim())) {
			m_parentUI.m_searchField.setText("");
			if (m_parentUI.getDataModel()!= null)
				m_parentUI.getDataModel().clear();
			if (NewContactsUI.m_utList != null) {
				for (int i=0; i < NewContactsUI.m_utList.size(); i++) {
					m_parentUI.getDataModel().addElement(NewContactsUI.m_utList.get(i));
				}
			}
			// With in-call support, the UT tab also makes the tab panel and its first component
			// visible; the call and dial branches set that panel invisible.
			if (m_parentUI.m_bInCallSupport) {
				if (!m_parentUI.m_tabPanel.getComponent(0).isVisible())
					m_parentUI.m_tabPanel.getComponent(0).setVisible(true);
				m_parentUI.m_tabPanel.revalidate();
				m_parentUI.m_tabPanel.setVisible(true);
			}
		}
		else if (tabTitle.equalsIgnoreCase(NewContactsUI.strAll.trim())) {
			m_parentUI.m_searchField.setText("");
			if (m_parentUI.getDataModel() != null)
				m_parentUI.getDataModel().clear();
			if (NewContactsUI.m_dataList != null) {
				for (int i = 0; i < NewContactsUI.m_dataList.size(); i++) {
					m_parentUI.getDataModel().addElement(NewContactsUI.m_dataList.get(i));
				}
			}
		}
		else if (tabTitle.equalsIgnoreCase(m_parentUI.m_strCall.trim())) {
			m_parentUI.m_tabPanel.setVisible(false);
         	m_parentUI.getphoneCallPanel().setVisible(true);
		}
		else if (tabTitle.equalsIgnoreCase(m_parentUI.m_strDial.trim())) {
			m_parentUI.m_tabPanel.setVisible(false);
         	m_parentUI.getDialPad().setVisible(true);
		}
		m_parentUI.setSelectedIndexofList();
		// Remembered here so that the save prompt in mouseClicked can switch back to this tab.
		LastSelectedIndex = tabbedPane.getSelectedIndex();
	}
}
