/*
 * Builds and runs a modal dialog that creates or edits a contact from a name, a number and a
 * storage choice: the SIM book, the terminal book or both. It also merges SIM and terminal lists
 * into the shared list singletons. The storage choice lives in the static m_storage, which
 * setM_storage can set before the dialog is built; createUI reads it to preselect the combo box,
 * and the Save listener reads it to decide where to write. On Save, checksum validates the fields
 * and duplicateEntries rejects an identical entry in the target book. ContactManager is then given
 * the target storage (SM or ME) before addContact or updateContact runs. Afterwards the contact
 * lists and NewContactsUI are refreshed.
 */
package com.weldazo.contacts.ui.screen;

import com.weldazo.commonlib.ConstantClass;
import com.weldazo.commonlib.JOptionDialog;
import com.weldazo.commonlib.MessageHandler;
import com.weldazo.contacts.bo.Contact;
import com.weldazo.contacts.event.GoListener;
import com.weldazo.contacts.service.AllList;
import com.weldazo.contacts.service.ContactManager;
import com.weldazo.contacts.service.SimList;
import com.weldazo.contacts.service.UTList;
import com.weldazo.log.service.LogController;
import com.weldazo.messaging.service.MessageController;
import com.weldazo.resourcemgt.ResourceManager;
import com.weldazo.resourcemgt.ScreenResourceManager;
import com.weldazo.sms.bo.Message;
import com.weldazo.sms.service.DraftList;
import com.weldazo.sms.service.InboxList;
import com.weldazo.sms.service.OutboxList;
import com.weldazo.sms.ui.InmarsatSMS;
import com.weldazo.startup.ui.LaunchPadUI;
import com.weldazo.ut.UTDetails;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.List;
import java.util.Map;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.border.EmptyBorder;
import javax.swing.border.EtchedBorder;

/**************************************************************************************
 * 
 * Name : AddContact.java
 * 
 * Description : 				
 * This file is responsible to show a GUI through which contacts can be Added
 * in the contact book in the Contacts Application  
 *  
 * 
 *************************************************************************************/

public class AddContact extends JDialog
{
	// Main Panel declaration
	private JPanel m_mainJPanel = new JPanel();
	
	// Button Panel declaration
	private JPanel m_ButtonJPanel = new JPanel();
	
	// Add Button
	public static JButton m_addJButton;
	
	// Name Label
	private JLabel m_Name;
	
	private JLabel m_Storagelbl;
	
	// Cancel Button
	private JButton m_cancelJButton;
	
	// Name TextField
	public static JTextField m_name = null;
	// Number TextField
	public static JTextField m_number = null;
	
	private JLabel m_Number;
	
	/**
	 * Labels of the ContactsDetails screen; the static block loads them and every createUI call
	 * loads them again.
	 */
	private static Map m_hmScreenLabels;
	
	/**
	 * Storage choice shared by all instances: it preselects the combo box and follows every later
	 * selection. It is compared, ignoring case, with the AllTab, SimTab or SIM, and UtTab labels.
	 */
	public static String m_storage = "";
	/**
	 * Its items depend on ConstantClass.supportSIM and supportUT, so the position of an entry is
	 * not fixed.
	 */
	public JComboBox M_Storage;
	
	Contact newcontact = null;
	
	/**
	 * Path of the alert icon shown in the duplicate-contact dialog.
	 */
	private static String iconPath2 = "";
	private static ImageIcon iconError = null;
	
	/**
	 * Combo index that createUI derives from m_storage before the combo exists.
	 */
	int selIndex;
	
	// List searched for duplicate entries
	List contactList = null;
	
	
	private final String m_strME="ME";
	private final String m_strSM="SM";
	
	/**
	 * Number that fills the Number field, taken from the message address or from the constructor
	 * argument.
	 */
	String m_PhoneNumber;
	/**
	 * An All-storage add sets this false when either book is at capacity; while it is false, that
	 * add saves nothing.
	 */
	boolean flag=true;
	
	/**
	 * Message whose address is being saved. It is null for the number-only constructor, and then
	 * the number field stays editable.
	 */
	private Message m_objMessage;
	/**
	 * Message tab name (Draft, Inbox or Outbox) that updateContact uses to pick the message list.
	 */
	private String strSelectedTab="";
	/**
	 * Labels of the ContactsUI screen, which supply the AllTab, SimTab and UtTab texts compared
	 * with m_storage.
	 */
	private static Map m_screenLabelsHashMap;
	
	/**
	 * Loads both label maps and the alert icon once, when the class is initialised. A missing
	 * resource file is only printed, and the maps it did not reach stay null.
	 */
	static 
	{
		try
		{
			if(m_screenLabelsHashMap == null)
			{
				m_screenLabelsHashMap = ScreenResourceManager.getScreenElements("ContactsUI");
			}
			
			if(m_hmScreenLabels == null)
			{
				m_hmScreenLabels = ScreenResourceManager.getScreenElements("ContactsDetails");
				iconPath2 = "com/weldazo/startup/resource/images/Alert.gif";
				iconError = new ImageIcon( ResourceManager.getResourceManager().
						getResourceURL(iconPath2));
					
			}
		}
		catch( FileNotFoundException  e)
		{
				System.out.println("Exception"+e);
		}
	}
	
	/**
	 * Builds no UI; only the other two constructors call createUI.
	 */
	public AddContact(){}
	/**
	 ***************************************************************************************
	 * Description: Constructor used to save the address of a message as a contact
	 *  
	 *  Input parameter:  objMessage - message whose address is saved,
	 *                    strTab - tab in which the message is listed
	 * 
	 *  Return Type:  None
	 *  
	 **************************************************************************************
	 */
	public AddContact(Message objMessage,String strTab)
	{
		// The dialog is owned by the launch pad's main frame.
		super(LaunchPadUI.getLaunchPadUI().getMainFrame());
		// The message address prefills the number field; because m_objMessage is then set,
		// createUI disables that field.
		m_PhoneNumber = objMessage.getAddress();
		m_objMessage = objMessage;
		strSelectedTab = strTab;
		createUI();
	
	}
	
	/**
	 * Prepares the dialog with a given number. m_objMessage stays null, so the number field
	 * remains editable.
	 */
	public AddContact(String num)
	{
		super(LaunchPadUI.getLaunchPadUI().getMainFrame());
		m_PhoneNumber = num;
		
		createUI();
	}
	
	/**
	 * Builds the null-layout form, the storage combo, the Save and Cancel buttons and the key
	 * bindings; it must run before start shows the dialog.
	 */
	private void createUI()
	{
		System.out.println("AddContact.AddContact()"+m_storage);
		// With both books supported, the combo holds All, SIM and UT in that order, so m_storage
		// maps to index 0, 1 or 2; for example "SIM" gives 1. Otherwise index 0 is used, the first
		// item of the list.
		if(ConstantClass.supportSIM && ConstantClass.supportUT)
		{
			if(m_storage.equalsIgnoreCase((String)m_screenLabelsHashMap.get("AllTab"))){
				selIndex =0;
				}
			else if(m_storage.equalsIgnoreCase("SIM")){
				selIndex =1;
				}
			else{
				selIndex =2;
			}
		}
		else{
			selIndex =0;
		}
		
		
		try
		{
			// Loads the labels and icon again on every build, so the fields below use the current
			// resource content.
			m_hmScreenLabels = ScreenResourceManager.getScreenElements("ContactsDetails");
			iconPath2 = "com/weldazo/startup/resource/images/Alert.gif";
			
			iconError = new ImageIcon( ResourceManager.getResourceManager().
					getResourceURL(iconPath2));
		}
		catch (FileNotFoundException e1) {
			e1.printStackTrace();
		}
		
		BorderFactory.createTitledBorder(
				"");
		//set the border of main Panel
		m_mainJPanel.setBorder(
				new EmptyBorder(0,0,0,0));

		//set the backgroundColor of main Panel to white
		m_mainJPanel.setBackground(Color.white);

		//set layout of main panel to null layout
		m_mainJPanel.setLayout(null);
		
		//Create Name Label
		m_Name =
			new JLabel((String)m_hmScreenLabels.get("NameLabel"));
		// Absolute layout: labels at x=30 and fields at x=120, with rows 40 pixels apart (label y
		// values 15, 55 and 95).
		m_Name.setBounds(30,15,130,30);
		m_mainJPanel.add(m_Name);
		m_Name.setFont(ConstantClass.T3FONT);

		//Create Number Label
		m_Number =
			new JLabel((String)m_hmScreenLabels.get("NumberLabel"));
		m_Number.setBounds(30,55,130,30);
		m_mainJPanel.add(m_Number);
		m_Number.setFont(ConstantClass.T3FONT);


		//Create the Name TextField
		m_name=new JTextField();
		m_name.setBounds(120,20,150,21);
		m_name.requestFocus();
		m_name.setBorder(BorderFactory.createEtchedBorder());
		m_mainJPanel.add(m_name);
		m_name.setFont(ConstantClass.T3FONT);
		
		//Create the Number TextField
		m_number = new JTextField();
		m_number.setBounds(120,60,150,21);
		m_number.setText(m_PhoneNumber);
		m_number.requestFocus();
		m_number.setBorder(BorderFactory.createEtchedBorder());
		// A number taken from a message is shown but locked, and the white background keeps it
		// looking like an editable field.
		if(m_objMessage==null)
			m_number.setEnabled(true);
		else
		{
			m_number.setBackground(Color.WHITE);
			m_number.setEnabled(false);
		}
		
		
		m_mainJPanel.add(m_number);
		
		m_Storagelbl =
			new JLabel((String)m_hmScreenLabels.get("StorageLabel"));
		m_Storagelbl.setFont(ConstantClass.T3FONT);
		m_Storagelbl.setBounds(30,95,130,30);
		m_mainJPanel.add(m_Storagelbl);
		
		//Create  Storage ComboBox
		M_Storage= new JComboBox();
		M_Storage.setFont(ConstantClass.T3FONT);
		// Items are added in the order All, SIM, UT, which matches the indexes chosen for selIndex
		// above.
		if(ConstantClass.supportSIM && ConstantClass.supportUT){
			M_Storage.addItem((String)m_screenLabelsHashMap.get("AllTab"));
		}
		if(ConstantClass.supportSIM)
			M_Storage.addItem("SIM");
		if(ConstantClass.supportUT)
			M_Storage.addItem((String)m_screenLabelsHashMap.get("UtTab"));
		M_Storage.setSelectedIndex(selIndex);
		// Synchronises m_storage with the combo at once, so a save made without touching the combo
		// uses the preselected item's text.
		m_storage = (String)M_Storage.getSelectedItem();
		M_Storage.addActionListener(new java.awt.event.ActionListener() 
		{
			public void actionPerformed(java.awt.event.ActionEvent e) 
			{
				// Tracks every selection. Because m_storage is static, the choice carries over to
				// the next dialog.
				m_storage = (String)M_Storage.getSelectedItem();
			}
		});
		//Add the Panel to the JPanel
		M_Storage.setBounds(120,100,100,25);
		m_mainJPanel.add(M_Storage);
		
		// Create Add Button
		
		m_addJButton = new JButton((String)m_hmScreenLabels.get("SaveButton"));
		m_addJButton.setFont(ConstantClass.T3FONT);
		m_addJButton.setBounds(60,145,70,25);
		// The title follows the global new and edit flags; if neither is set, no title is given.
		if( ConstantClass.m_newClicked )
		{
			this.setTitle((String)m_hmScreenLabels.get("AddContactLabel"));
		}
		else if( ConstantClass.m_editClicked )
		{
			this.setTitle((String)m_hmScreenLabels.get("EditContactLabel"));
		}
		
		
		/***********************************************
		 * On click of "Add Button" following important method will be called.
		 *  call to add and edit functions are mapped here.
		 ***********************************************/
		 // Add An ActionListener for "Add" button
		m_addJButton.addActionListener(new ActionListener(){
			// On click of "Add" button....
			public void actionPerformed(ActionEvent evt){
				//Validate the Entries done in the Name TextField and the Number TextField
				
				System.out.println(".AddContact()"+m_addJButton.getActionCommand());
				// strBookType becomes ME for the UT label, SM for the SimTab label, or stays empty
				// for All. When it is empty, duplicateEntries takes the book type from the list
				// entries.
				String strBookType="";
				if(ConstantClass.supportUT && (m_storage.equalsIgnoreCase((String)m_screenLabelsHashMap.get("UtTab"))))
				{
					strBookType="ME";
				}
				if(ConstantClass.supportSIM && (m_storage.equalsIgnoreCase((String)m_screenLabelsHashMap.get("SimTab"))))
				{
					strBookType="SM";
				}
					
						// Nothing is saved unless checksum accepts the trimmed name and the
						// number. On a failure checksum has already shown the error, and the
						// dialog stays open.
						if( checksum(m_name.getText().trim(), m_number.getText()) )
						{
							int selectedIndex=-1;
							
								// The button's action command selects the mode: New, Add or Add
								// Contact create a contact, and Edit updates the selected one.
								if(evt.getActionCommand().equals("New")||evt.getActionCommand().equalsIgnoreCase("Add")|| evt.getActionCommand().equalsIgnoreCase("Add Contact"))
								{
									System.out.println(".AddContact():::::Add");
									
										//adding contact to AllContaxtListUI
										if(m_storage.equalsIgnoreCase((String)m_screenLabelsHashMap.get("AllTab"))){
											
											// Saving to All needs room in both books. If either
											// book is full, its message is shown and the whole
											// save is blocked.
											if(SimList.getInstance().getCount() >= SimList.getInstance().getMaxStorageIndex()){
												MessageHandler.displayMessage("CTM_0036");
												flag=false;	
											}
											if(UTList.getInstance().getCount() >= UTList.getInstance().getMaxStorageIndex()){
												MessageHandler.displayMessage("CTM_0037");
												flag=false;
											}
											
											Object objCheck=new Object();
											if(flag){
												// The dialog is disposed before saving. A duplicate
												// found after this is reported by duplicateEntries,
												// and nothing is written to that book.
												dispose();
												if(ConstantClass.supportSIM)
												{
													// Checks the All list for an SM entry with this name
													// and number. A match skips only the SIM copy; the
													// terminal save below still runs.
													if(duplicateEntries(m_name.getText().trim(),(m_number.getText()), "SM"))
													{
														
													}
													
													else
													{
														newcontact= new Contact(m_name.getText(),m_number.getText(),"SM");
														
														// The SIM contact takes the first free SIM slot as
														// its index, stored as a string.
														newcontact.setIndex(""+SimList.getInstance().getFreeLocation());
														// ContactManager's storage is cleared and set to the
														// quoted SM code just before addContact, so the add
														// runs with SIM storage selected.
														ContactManager.getObj().clearM_Storage();
														ContactManager.getObj().setM_Storage("\"SM\"");
														ContactManager.getObj().addContact(newcontact);
														
													}
													
													
												}
												
												if(ConstantClass.supportUT)
												{
													if(duplicateEntries(m_name.getText().trim(),(m_number.getText()), "ME"))
													{
														
													}
													
													else
													{
														
														// Same sequence for the terminal book, using code ME
														// and the first free UT slot.
														newcontact= new Contact(m_name.getText(),m_number.getText(),"ME");
														
														newcontact.setIndex(""+UTList.getInstance().getFreeLocation());
														ContactManager.getObj().clearM_Storage();
														ContactManager.getObj().setM_Storage("\"ME\"");
														ContactManager.getObj().addContact(newcontact);
													}
												}
												
											}
										}
										
										//adding contact to simContaxtListUI
										else if(m_storage.equalsIgnoreCase((String)m_screenLabelsHashMap.get("SimTab"))){
											// A full SIM book shows its message and leaves the
											// dialog open, so the user can choose other storage.
											if(ConstantClass.supportSIM)
											{
												
												if(SimList.getInstance().getCount() >= SimList.getInstance().getMaxStorageIndex()){
													MessageHandler.displayMessage("CTM_0036");
												}
												else{
													dispose();
													// strBookType is SM here, because this branch
													// matched the SimTab label and SIM is supported.
													if(duplicateEntries(m_name.getText().trim(),(m_number.getText()),strBookType))
													{
														
													}
													
													else
													{
														newcontact= new Contact(m_name.getText(),m_number.getText(),"SM");
														System.out.println("@@@@free location in Sim is "+SimList.getInstance().getFreeLocation());
														newcontact.setIndex(""+SimList.getInstance().getFreeLocation());
														ContactManager.getObj().clearM_Storage();
														ContactManager.getObj().setM_Storage("\"SM\"");
														ContactManager.getObj().addContact(newcontact);
													}
												}
											}
												
										}
										
										//adding contact to UTContaxtListUI
										else if(m_storage.equalsIgnoreCase((String)m_screenLabelsHashMap.get("UtTab")) && ConstantClass.supportUT){
											// Mirrors the SIM case, using UT capacity, message
											// CTM_0037 and the ME code.
											if(UTList.getInstance().getCount() >= UTList.getInstance().getMaxStorageIndex()){
												MessageHandler.displayMessage("CTM_0037");
											}
											else{
												
												dispose();
												if(duplicateEntries(m_name.getText().trim(),(m_number.getText()),strBookType))
												{
													
												}
												else
												{
													newcontact= new Contact(m_name.getText(),m_number.getText(),"ME");
													System.out.println("@@@@free location in UT is "+UTList.getInstance().getFreeLocation());
													newcontact.setIndex(""+UTList.getInstance().getFreeLocation());
													ContactManager.getObj().clearM_Storage();
													ContactManager.getObj().setM_Storage("\"ME\"");
													ContactManager.getObj().addContact(newcontact);
												}
											}
										}
									
									// Every command except Add refreshes the contacts screen's
									// data and buttons here; the reload below runs after any add
									// command.
									if(!evt.getActionCommand().equalsIgnoreCase("Add")){
									NewContactsUI.getContactUI().fireDataStructureChanged();
									NewContactsUI.getContactUI().enableButtons();
								}
									// For Add Contact, updateContact also writes the entered name
									// onto m_objMessage in its message list.
									if(evt.getActionCommand().equalsIgnoreCase("Add Contact"))
									{
										updateContact();
									}	
									// All three list flags are raised on every add path, including
									// paths that saved nothing, before refreshContacts runs.
									AllList.isALLNotAvailable = true;
									SimList.isSIMNotAvailable = true;
									UTList.isUTNotAvailable   = true;
									NewContactsUI.getContactUI().refreshContacts();
									NewContactsUI.getContactUI().m_addButton.requestFocus();
								}else if(evt.getActionCommand().equals("Edit")){
									Contact con= null;
									Contact objContact=null;
									System.out.println(".AddContact():::::EDIT");
									// The contact being edited is found by the selected table row.
									// When GoListener.srchList exists, its entry at that row
									// replaces the one from the full list.
									selectedIndex=NewContactsUI.getContactUI().getSelectedIndexofTable();
									System.out.println("AddContact.AddContact()ssssssssst"+m_storage);
										if(m_storage.equalsIgnoreCase((String)m_screenLabelsHashMap.get("AllTab"))){
											
											// For All, the row indexes the combined list, and the
											// contact's own book type decides which book receives
											// the update.
											con=ContactManager.getObj().getAllContactList().get(selectedIndex);
											
											if(GoListener.srchList!=null)
												con=(Contact)GoListener.srchList.get(selectedIndex);
											
											// The replacement keeps the old contact's book type
											// and storage index, so the update targets the same
											// index.
											Contact newcon= new Contact(m_name.getText(),m_number.getText(),con.getBookType());
											newcon.setIndex(con.getIndex());
											System.out.println("AddContact.AddContact()"+con.getBookType());
											if(con.getBookType().equals("SM")){
												dispose();
												if(duplicateEntries(m_name.getText().trim(),(m_number.getText()),"SM"))
												{
												}
												else
												{
													ContactManager.getObj().clearM_Storage();
													ContactManager.getObj().setM_Storage("\"SM\"");
													ContactManager.bret= true;
											
													ContactManager.getObj().updateContact(con,newcon);
												}
											}
											else if(con.getBookType().equals("ME")){
												dispose();
												if(duplicateEntries(m_name.getText().trim(),(m_number.getText()),"ME"))
												{
													
												}
												else
												{
													ContactManager.getObj().clearM_Storage();
													ContactManager.getObj().setM_Storage("\"ME\"");
													ContactManager.getObj().updateContact(con,newcon);
												}
											}
											objContact=newcon;
											
										}
										else if(m_storage.equalsIgnoreCase("SIM")){
											// For SIM storage, the row is looked up in the SIM
											// list only after the duplicate check passes.
											if(ConstantClass.supportSIM)
											{
												dispose();
												if(duplicateEntries(m_name.getText().trim(),(m_number.getText()),strBookType))
												{
													
												}
												else
												{
													con=ContactManager.getObj().getSimContactList().get(selectedIndex);
													
													if(GoListener.srchList!=null)
														con=(Contact)GoListener.srchList.get(selectedIndex);
													ContactManager.getObj().clearM_Storage();
													ContactManager.getObj().setM_Storage("\"SM\"");
													Contact newcon= new Contact(m_name.getText(),m_number.getText(),con.getBookType());
													newcon.setIndex(con.getIndex());
													ContactManager.getObj().updateContact(con,newcon);
													objContact=newcon;
												}
												
											}
										}
										else if(m_storage.equalsIgnoreCase((String)m_screenLabelsHashMap.get("UtTab")) && ConstantClass.supportUT){
											// The terminal edit follows the SIM edit, using the
											// terminal list and the ME code.
											dispose();
											if(duplicateEntries(m_name.getText().trim(),(m_number.getText()),strBookType))
											{
												
											}
											else
											{
												con=ContactManager.getObj().getTerminalContactList().get(selectedIndex);
												
												if(GoListener.srchList!=null)
													con=(Contact)GoListener.srchList.get(selectedIndex);
												ContactManager.getObj().clearM_Storage();
												ContactManager.getObj().setM_Storage("\"ME\"");
												Contact newcon= new Contact(m_name.getText(),m_number.getText(),con.getBookType());
												newcon.setIndex(con.getIndex());
												ContactManager.getObj().updateContact(con,newcon);
												objContact=newcon;
											}
											
										}
										
									
									// After an edit, the message text tab and the SMS list are
									// refreshed with the new contact, and goClick then reloads the
									// contacts table.
									ContactManager.getObj().refreshTextTab(objContact);
									InmarsatSMS.refreshList();
									NewContactsUI.getContactUI().fireDataStructureChanged();
									NewContactsUI.getContactUI().enableButtons();
									NewContactsUI.getContactUI().goClick();
									NewContactsUI.getContactUI().m_editButton.requestFocus();
								}
							
							// When the terminal reports flash-memory support, the contact list is
							// read again from the terminal after any accepted save.
							if(UTDetails.getDetails().isFlashMemorySupported()){
								ContactManager.getObj().readContactListFromUT();
							}
							// Rebuilds the model of the currently selected contacts tab, then
							// hides the dialog.
							int index=NewContactsUI.getContactUI().getTabbedPane().getSelectedIndex();
						    
							NewContactsUI.getContactUI().setModel(index);
							setVisible(false);
						}
			}
		});
		FlowLayout objFlowLayout =
			new FlowLayout();
		m_ButtonJPanel = new JPanel(objFlowLayout);
		m_ButtonJPanel.setBorder(new EtchedBorder());
		objFlowLayout.setHgap(10);
		objFlowLayout.setVgap(8);
		// The button strip spans the bottom of the dialog from y 130 to 185; FlowLayout places the
		// buttons and overrides their own bounds.
		m_ButtonJPanel.setBounds(0,130,305,55);
		m_ButtonJPanel.setBackground(Color.white);
		m_ButtonJPanel.add(m_addJButton);
		
		//Create Cancel Button
		
		m_cancelJButton = new JButton((String)m_hmScreenLabels.get("CancelButton"));
		m_cancelJButton.setBounds(220,146,80,25);
		m_cancelJButton.setFont(ConstantClass.T3FONT);
		m_ButtonJPanel.add(m_cancelJButton);
		m_mainJPanel.add(m_ButtonJPanel);
		
		//Add an ActionListener for Cancel Button
		
		m_cancelJButton.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent evt){
				// Cancel disposes the dialog without saving; the static m_storage keeps whatever
				// the combo last selected.
				dispose();		
			}
		});
		getContentPane().add(m_mainJPanel);
		
		// Escape only hides the dialog, while Cancel disposes it.
		KeyStroke escapeKeyStroke = KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0, false);
		Action escapeAction = new AbstractAction() {
		    public void actionPerformed(ActionEvent e) {
		        setVisible(false);
		      
		    }
		};
		getRootPane().getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).
		                   put(escapeKeyStroke, "ESCAPE");
		getRootPane().getActionMap().put("ESCAPE", escapeAction);
		
		KeyStroke enterKeyStroke = KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0, false);
		getRootPane().getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).
		                   put(enterKeyStroke, "ENTER");
		
	}
	
	// Start the AddContact Dialog
	public void start(){
		// Fixed 300x198 size, centred on the screen; on a 1920x1080 screen the corner lands at
		// (810, 441). Because the dialog is modal, setVisible blocks until it closes.
		setSize(300,198);
		setModal(true);
		setResizable(false);
		Dimension d = Toolkit.getDefaultToolkit().getScreenSize();
		setLocation((d.width - getSize().width)/ 2, (d.height - getSize().height)/ 2);
		setVisible(true);
		                   
	}
	
	/**
	 ***************************************************************************************
	 * Description: verifies the correctness of the data entered in the TextField  
	 * for name and the PhoneNumber.
	 *  
	 *  @param param1: strName  specifies the name of the contact	 
	 *  @param param2: strNumber specifies the number of the contact
	 *  
	 *  Return Type: true if correct field else  false
	 *  @return notempty - true if both entries are valid
	 **************************************************************************************
	 */
	
	public boolean checksum(String strName, String strNumber)
	{
		// The name checks stop at the first failure, but every number check runs, so one bad
		// number can show several messages. Each failure moves focus to its field.
		boolean notempty=true;
		String CTM_0006 = "CTM_0006";
		String CTM_0007 = "CTM_0007";
		String CTM_0008 = "CTM_0008";
		String CTM_0034 ="CTM_0034";
        	
			// The caller passes the trimmed name, so a name of only spaces counts as empty. A name
			// longer than ConstantClass.strNameLength, parsed on every call, fails with CTM_0034.
			if(strName.equals("")){
				MessageHandler.displayMessage(CTM_0006);
				m_name.requestFocus();
				notempty=false;
			}
			else if( strName.length() > Integer.parseInt(ConstantClass.strNameLength) )
			{
				MessageHandler.displayMessage(CTM_0034);
				m_name.requestFocus();
				notempty=false;
			}
			else
			{
				if(strNumber.equals(""))
				{
					MessageHandler.displayMessage(CTM_0007);
					m_number.requestFocus();
					notempty=false;
				}
				
				
			
				// isNumeric accepts an empty string, so an empty number is reported only by the
				// check above.
				if (isNumeric(strNumber)==false)
				{
					MessageHandler.displayMessage(CTM_0008);
					m_number.requestFocus();
					notempty=false;
				}
				
				// The limit counts the whole string, including a leading plus; with a limit of 20,
				// a 21-character number fails.
				if( strNumber.length() > Integer.parseInt(ConstantClass.strNumberLength) )
				{	
					MessageHandler.displayMessage(CTM_0034);
					m_number.requestFocus();
					notempty=false;
				}
		
			}
		
		// The Save button is re-enabled whatever the outcome.
		m_addJButton.setEnabled(true);
		return notempty;
	}
	
	
	/**
	 * Looks up a message text by code. On any failure it logs the error and returns an empty
	 * string; if logging also fails, the IOException message is shown instead.
	 */
	private String getMessageString(String strMsgCode)
	{
		String strMsgString = "";
		try
		{
			strMsgString = MessageController.getMessage(strMsgCode);
		}
		catch(Exception ec)
		{
			try 
			{
				LogController logController = LogController.getLogController();
				logController.addLogMsg("event", "error", ec.getMessage());
			}
			catch (IOException ioe) 
			{
				
				MessageHandler.displayMessage(ioe.getMessage());
			}
		}
		return strMsgString;
	}
	
	/**
	 * Skips one leading plus, then accepts only digits, * and #: "+44*12#" passes and "12-34"
	 * fails. Character.isDigit also accepts non-ASCII digits.
	 */
	private boolean isNumeric(String strNumber){
		boolean bRet = true;
		if(strNumber.startsWith("+")){
			strNumber = strNumber.substring(1,strNumber.length());
		}
		for(int i=0; i<strNumber.length(); i++){
			char ch = strNumber.charAt(i);
			if(!Character.isDigit(ch)){
				String ctr=ch+"";
				if((!ctr.equals("*")) && (!ctr.equals("#")))
				{	
					bRet = false;
					break;
				}
			}
		}
		return bRet;
	}
	/**
	 * Merges the SIM and terminal lists into SimList, UTList and AllList. A contact with the same
	 * name and phone1 in both lists becomes one All-type contact added to all three lists. An
	 * unmatched contact goes to its own list, and also to AllList unless its number equals
	 * ContactManager.strNotAvailable. SimContactList must be non-null, because its isEmpty is
	 * always called.
	 */
	public void addContactsInList(List SimContactList,List UTContactList)
	{
		Contact simcon=null;
		Contact utcon=null;
		Contact allcon=null;
		// Marks that the current SIM contact matched a terminal contact, so the merged contact is
		// added after the inner loop.
		boolean bret=false;
		if(!SimContactList.isEmpty())
		{
			for(int i=0;i<SimContactList.size();i++){
				
				simcon=(Contact) SimContactList.get(i);
				
				 if(UTContactList!=null){					
					 for(int j=0;j<UTContactList.size();j++){
						
						 utcon=(Contact) UTContactList.get(j);
						 // A match needs an equal name and an equal phone1; the inner loop stops
						 // at the first match.
						 if(simcon.getName().equals(utcon.getName()) == true && simcon.getPhone1().equals(utcon.getPhone1()) == true){
							 allcon=new Contact(simcon.getName(),simcon.getPhone1(),"All");
							 allcon.setIndex(simcon.getIndex());
							 bret=true;
							 break;
						 }
						 else{	
							 // A SIM contact counts as unmatched only when the last terminal entry
							 // has been compared without a match, so it is added once rather than
							 // once per comparison.
							 if(UTContactList.size()-1==j)
							 {
								SimList.getInstance().addContact(simcon);
								
								if(!simcon.getNumber().equalsIgnoreCase( ContactManager.strNotAvailable )){
									AllList.getInstance().addContact(simcon);
								}
							 }
							
							
						} 
						 
					 }
				 }
				 // no terminal contact to compare with: the SIM contact is added alone
				 if(UTContactList==null || UTContactList.isEmpty()){
					SimList.getInstance().addContact(simcon);
					if(!simcon.getNumber().equalsIgnoreCase( ContactManager.strNotAvailable )){
						AllList.getInstance().addContact(simcon);
					}
				 }
				 // The merged contact is added to SimList and AllList while it carries the SIM
				 // index. setIndex then switches it to the terminal index before UTList receives
				 // it.
				 if(bret){
					 bret=false;
					  SimList.getInstance().addContact(allcon);
					  AllList.getInstance().addContact(allcon);
					  allcon.setIndex(utcon.getIndex());
					  UTList.getInstance().addContact(allcon);
				 }
				 
			}
		}
		// The second pass adds only terminal contacts without a SIM match; matched ones were added
		// as All contacts in the first pass.
		if(UTContactList!=null)
		{
			for(int i=0;i<UTContactList.size();i++){
				
				utcon=(Contact) UTContactList.get(i);
				
				 if(SimContactList!=null){					
					 for(int j=0;j<SimContactList.size();j++){
						 
						 simcon=(Contact) SimContactList.get(j);
						 if(simcon.getName().equals(utcon.getName()) == true && simcon.getPhone1().equals(utcon.getPhone1()) == true){
							 break;
						 }
						 else{	
							 
							 // Same last-comparison rule as the first pass, so each unmatched
							 // terminal contact is added once.
							 if(SimContactList.size()-1==j)
							 {
								 UTList.getInstance().addContact(utcon);
									
									if(!utcon.getNumber().equalsIgnoreCase( ContactManager.strNotAvailable ))
											{
										AllList.getInstance().addContact(utcon);
											}
							 }

							
							
						} 
						 
					 }
				 }
				 // no SIM contact to compare with: the terminal contact is added alone
				 if(SimContactList.isEmpty()){
					// With an empty SIM list, each terminal contact is added directly.
					UTList.getInstance().addContact(utcon);
					if(!utcon.getNumber().equalsIgnoreCase( ContactManager.strNotAvailable )){
						AllList.getInstance().addContact(utcon);
					}
				 }
				 
			}
		}
	}
	
/**
 * Sets the shared storage choice that the next createUI uses to preselect the combo.
 */
public static void setM_storage(String m_storage) {
		AddContact.m_storage = m_storage;
	}

/**
 * Searches the All list when m_storage is the All label, and otherwise the SIM or terminal list
 * chosen by book type. On an entry with the same number, name and book type, it shows the
 * duplicate dialog and returns true.
 */
public boolean duplicateEntries(String strName, String strNumber, String strBookType)
{
	
	
	String CTM_0033 = "CTM_0033";
	if(m_storage.equalsIgnoreCase((String)m_screenLabelsHashMap.get("AllTab"))){
		
		contactList=ContactManager.getObj().getAllContactList();
	}
	else if(strBookType.equalsIgnoreCase("SM")){
		
		contactList=ContactManager.getObj().getSimContactList();
	}
	else if(strBookType.equalsIgnoreCase("ME")){
		contactList=ContactManager.getObj().getTerminalContactList();
	}
	for(int i=0;i< contactList.size();i++)
	{
		
		// An empty book type is replaced by the first entry's type and kept for the rest of the
		// loop. The identity test matches the listener's empty literal, because equal string
		// literals share one instance.
		if(strBookType=="")
			strBookType=((Contact)contactList.get(i)).getBookType();
		
		// Number and name compare exactly and book type ignores case; the caller trims the name
		// but not the number.
		if((strNumber.equals(((Contact)contactList.get(i)).getNumber())) && (strName.equals(((Contact)contactList.get(i)).getName())) && ( strBookType.equalsIgnoreCase(((Contact)contactList.get(i)).getBookType())) )
		{
			
			// The dialog text reads name (number), then the CTM_0033 text, then the book type.
			JOptionDialog.showMessageDialog(this,strName +" ("+ strNumber + ") " +getMessageString(CTM_0033)+" "+strBookType , 
					(String)m_hmScreenLabels.get("DuplicateContact"), JOptionPane.INFORMATION_MESSAGE,iconError);
					return true;
		}
		
	}
	return false;
}

/**
 * Writes the entered name onto m_objMessage inside the Draft, Inbox or Outbox list named by
 * strSelectedTab. The message keeps its position because it is removed and inserted again at the
 * same index.
 */
private void updateContact() {
		List objMessages = null;		
		if (strSelectedTab.equalsIgnoreCase("Draft")) {			
			objMessages = DraftList.getInstance().getList();
		}
		else
		if(strSelectedTab.equalsIgnoreCase("Inbox"))
		{
			objMessages = InboxList.getInstance().getList();
		}
		else if(strSelectedTab.equalsIgnoreCase("Outbox"))
		{
			objMessages = OutboxList.getInstance().getList();
		}	
		Message objAdd = m_objMessage;
		// indexOf and remove use Message equality. Index -1 leaves the list untouched, and the SMS
		// list is refreshed either way.
		int index = objMessages.indexOf(m_objMessage);
		if(index != -1)
		{	
			objMessages.remove(m_objMessage);
			objAdd.setName(m_name.getText());
			objMessages.add(index,objAdd);
		}		
		InmarsatSMS.refreshList();
	}
}
