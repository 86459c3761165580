/*
 * Builds and runs the phone-book panel. Its main part is a tabbed pane whose contacts tab shows a
 * top bar (refresh, all, search field, go), a scrolling contact list, read-only name and number
 * fields, and an action combo box that hands its choice to the add, edit, delete, save, cancel,
 * import and export listeners. start() must run first: it loads the screen labels, builds every
 * component through createGUI (normal or in-call layout), and attaches text styles and listeners
 * only when a connection exists. setData and updateDataofLists fill the shared list model from a
 * ContactListReader, merging and sorting the UT and SIM lists for the all tab. Many fields are
 * public or static, so other classes read and change this state, and the most recently started
 * instance is reachable through getContactUI.
 */
package com.weldazo.contacts.ui.screen;

import com.weldazo.commonlib.ConstantClass;
import com.weldazo.contacts.bo.Contact;
import com.weldazo.contacts.event.AddListener;
import com.weldazo.contacts.event.CancelListener;
import com.weldazo.contacts.event.DeleteListener;
import com.weldazo.contacts.event.EditListener;
import com.weldazo.contacts.event.ExportListener;
import com.weldazo.contacts.event.GoListener;
import com.weldazo.contacts.event.ImportListener;
import com.weldazo.contacts.event.ListDataHandler;
import com.weldazo.contacts.event.SaveListener;
import com.weldazo.contacts.event.ShowAllListener;
import com.weldazo.contacts.resource.ContactListReader;
import com.weldazo.contacts.service.ContactListHelper;
import com.weldazo.contacts.service.ScreenLabelHandler;
import com.weldazo.contacts.ui.UIHelper;
import com.weldazo.contacts.ui.UIObjectHolder;
import com.weldazo.log.service.LogController;
import com.weldazo.sms.service.SimStatusHandler;
import com.weldazo.startup.service.StartupManager;
import com.weldazo.telephony.bo.CallHistory;
import com.weldazo.telephony.service.TelephonyManager;
import com.weldazo.telephony.ui.CallHistoryPanel;
import com.weldazo.telephony.ui.DiallingPad;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.DefaultListModel;
import javax.swing.ImageIcon;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.border.AbstractBorder;
import javax.swing.border.EtchedBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.text.MutableAttributeSet;
import javax.swing.text.SimpleAttributeSet;
import javax.swing.text.StyleConstants;
import javax.swing.text.StyledDocument;

/**
 * This class creates the Contacts UI components.
 */
public class NewContactsUI extends JPanel implements ActionListener 
{
	
	/**
	 * Label on the left of the top bar of the Contacts Screen
	 */
	private JLabel m_leftLabel = null;
	
	/**
	 * To set   leftLabel,SrchLabel,SrchField,GoButton,Refreshbutton and AllButton 
	 * on the Top of Contacts Screen
	 */
	public JPanel m_LabelPanel = null;
	
	/**
	 * Holds the contacts list and the details panel
	 */
	public JPanel m_listPanel = null;
	
	/**
	 * To display Contact details in SIM and UT
	 */
	public JTabbedPane m_mainTabbedPane =  null;
	
	/**
	 * To Create a panel for the contacts option.
	 */
	public JPanel m_tabPanel = null;
	
	/**
	 * To add ComboBox and SelectButton.
	 */
	public JPanel m_buttonPanel = null;
	
	/**
	 * To Add JTabbedPane and Buttons Panel
	 */
	public JPanel m_mainPanel = null;
	
	/**
	 * To display Contacts Name and Number(i.e only for details of Person)
	 */
	public JPanel m_textPanel = null;
	
	/**
	 * To add nameLabel and nameField Components
	 */
	public JPanel m_namePanel = null;
	
	 /**
	  * To set Name Label
	  */
     public JLabel m_nameLabel = null;
     
     /**
      * To get Details of Person
      */
     public JTextField  m_nameField = null;
	
     
     /**
	  * To add telLabel and textPane Components
	  */
     public JPanel m_telPanel = null;
     
     /**
      * To set Telephone Label
      */
     public JLabel m_telLabel = null;
     
     /**
      * List of contacts
      */
     public JList m_list = null;
     
     /**
      * To get phone number of a person
      */
     public JTextField  m_textPane = null;
     
     /**
 	 * To get Scrolling in phone contacts list
 	 */
     private JScrollPane m_listScroll =  null;  
    
     
     /**
      * To fix the location for left side of the UI.
      */
     public static int m_nLocationX = 0;
    
     /**
      * To fix the location for top side of the UI. 
      */
     public static int m_nLocationY = 0;
 
 	 /**
      * To display all Contact details in the PhoneBook
      */
     private ContactsRoundButton m_allButton = null;
 	
     private int flag=0 ;
 	private AddListener objAddListener = null;
 	 /**
      * to display AddButton, EditButton, DeleteButton, Save Button, ImportButton, ExportButton, Cancel Button
      */
 	public  JComboBox m_objComboBox = null;
 	/**
      * To retrieve data(i.e for SIM and UT Server) by clicking this button
      */
     public ContactsRoundButton m_refreshbutton=null;
 	public  static  String m_strPhoneNumber=null;
 	
 	 /**
      * To get All components to be added to the panel.
      */
     public Container m_contentPane = null;
 	
 	
 	 /**
      * To set Data to List
      */
     public  DefaultListModel  m_dlm = null;
 	
 	
 	/** List of Contacts */
 	public static List m_simList =null ;
 	/**
 	 * UT-side contacts. The field is static, so all instances share it, and every argument-taking
 	 * constructor resets it to null.
 	 */
 	public static List m_utList=null;
 	/**
 	 * UT contacts followed by SIM contacts, sorted with the ContactListHelper comparator; it backs
 	 * the all tab and is rebuilt by setListData and updateDataofLists.
 	 */
 	public static List m_dataList=null;
 	/**
 	 * A new reader is created by each connected setListData call. updateDataofLists reads its
 	 * lists again, so that method needs a connected setListData to have run first.
 	 */
 	private static ContactListReader m_clr = null;
 	
 	
 		/**
 	     * To display Search with the TextField.
 	     */
 		public JLabel  m_searchLabel = null;
 		
 		/**
 	     * To get SearchField for particular Name in the contacts 
 	     */
 	    public JTextField  m_searchField = null;
 	    
 	    
 	      /**
 	       * To search for particular name
 	       */
 	   public ContactsRoundButton m_goButton = null;
 	    

 	    /**Maintains list of attributes that can be added to the Strings*/
     public MutableAttributeSet m_standard, m_header,m_normal;
     /**
      * Label texts loaded in createGUI from the ContactsUI screen file under keys such as
      * AddButton or SimTab. Combo box items are added, removed and matched by these values, so
      * every lookup must use the same key.
      */
     public HashMap m_hmScreenLabels = null;
     
     /**
      * Screen name passed to ScreenLabelHandler to fetch this panel's labels.
      */
     private String m_strScreenFile = "ContactsUI";
     /**
      * Counts start() calls across all instances, since it is static.
      */
     private static int count=0;
     /**
      * Width used by the layout methods. It stays 0 with the two-int, three-argument and
      * no-argument constructors, and setInCallSize sets it to 320.
      */
     private int m_availWidth  = 0;
     /**
      * Set only by the four-argument constructor. It selects the taller 229-pixel layout and is
      * passed on to the import and export listeners.
      */
     private boolean m_TelSource = false;
     /**
      * Chooses the in-call layout, with its Call and Dial tabs and the 260-pixel height.
      */
     public boolean m_bInCallSupport = false;
     /**
      * Connection state read once at start(); later checks call StartupManager again instead of
      * using this field.
      */
     boolean utConnectionStatus=false;
     public static Contact screenData=null;
     public static int editCount=0;
     /**
      * Tab titles read from the labels in createGUI. They are static, so a later instance
      * overwrites them for every panel.
      */
     public static String strAll = "",strSim = "",strUT = "";
     public  static boolean importCheck=false;
     /**
      * Most recent instance registered by start() and returned by getContactUI.
      */
     private static NewContactsUI contactsUI = null;
     /**
      * Read once when the class loads. createGUI places the refresh button only when this name
      * equals AddValue, ignoring case.
      */
     private static String UTName = com.weldazo.security.service.SecurityManager.getSecurityManager().getSessionInfo().getUTName(); 
     /**
      * Created only by setInCallSize, so it stays null in the normal layout; disableComponents
      * guards its use with m_bInCallSupport.
      */
     private DiallingPad m_dialPanel = null;
     private CallHistoryPanel m_phoneCallPanel = null;
     /**
      * Call and Dial tab titles, filled by setTabbedPane in the in-call layout only.
      */
     public String m_strCall = "", m_strDial = "";
     
     /* variable to determine contact add in case of call or dial */
     public static boolean contactAdd = false;
     /**
      * Static snapshot of the two details fields, taken by setData before the list is reloaded.
      */
     public static String m_strName=null,m_strNumber=null;

    /**
     * Draws a rounded rectangle with 10-pixel corner arcs in the component's foreground colour,
     * two pixels smaller than the given area so the stroke stays inside it.
     */
    class CustomRoundBorder extends AbstractBorder {
    		public void paintBorder(Component c, Graphics g, int x, int y, int width, int height) {
    			g.setColor(c.getForeground());
    	        g.drawRoundRect(x, y, width - 2, height -2,10,10);
    	         }
     }
    
    
    /**
     * Clears the shared static lists and reader and stores the position. The width stays 0 and
     * neither layout flag is set, so start() sizes the panel to 0 by 200.
     */
    public NewContactsUI(int x, int y) {
		super();
		//Initialize all outer objects for the UI
		m_contentPane = null;
		m_mainTabbedPane =  null;
		m_dlm = null;
		m_list = null;
		m_simList =null ;
		m_utList=null;
		m_dataList=null;
		m_clr = null;
		m_textPane=null;
		m_nLocationX = x;
		m_nLocationY = y;
	}
    
    /**
     * Telephony-source variant: keeps bTel and the available width, which start() and
     * setNormalSize use for the taller layout.
     */
    public NewContactsUI (int x, int y, boolean bTel, int availWidth )
	{
    		super();
   		m_TelSource = bTel;
		//Initialize all outer objects for the UI
		m_contentPane = null;
		m_mainTabbedPane =  null;
		m_dlm = null;
		m_list = null;
		m_simList =null ;
		m_utList=null;
		m_dataList=null;
		m_clr = null;
		m_textPane = null;
		m_nLocationX = x;
		m_nLocationY = y;
		m_availWidth = availWidth;
	}
    
    /**
     * In-call variant. The width is left at 0 here; setInCallSize later sets it to 320.
     */
    public NewContactsUI(int x, int y, boolean  inCall)
   	{
		super();
		//Initialize all outer objects for the UI
		m_contentPane = null;
		m_mainTabbedPane =  null;
		m_dlm = null;
		m_list = null;
		m_simList =null ;
		m_utList=null;
		m_dataList=null;
		m_clr = null;
		m_textPane = null;
		m_nLocationX = x;
		m_nLocationY = y;
		m_bInCallSupport = inCall;
	}


	/**
	 * Leaves every field at its default and does not clear the static lists; start() would then
	 * use the static location last set by another instance.
	 */
	public NewContactsUI() 
	{
		super();
	}
	


	/**
	 * Method to start the UI.
	 */
	public void start() 
	{
		utConnectionStatus=StartupManager.isConnectionAvailable(); 
		SwingUtilities.updateComponentTreeUI(this);
		// createGUI returns false when no screen labels exist. Size, location, styles and
		// listeners are then skipped, but the panel is still registered and made visible below.
		if(createGUI(m_nLocationX, m_nLocationY))
		{ 
			ConstantClass.m_editClicked = false;
			ConstantClass.m_newClicked = false;
			// Heights match the layout methods: 229 for the telephony layout, 260 for in-call and
			// 200 otherwise.
			if(m_TelSource){
				setSize(m_availWidth,229);
			}
			else if(m_bInCallSupport){
				setSize(m_availWidth,260);
		    } else {
			setSize(m_availWidth,200);   // Setting the Contacts UI size by default
		    }
			setLocation(m_nLocationX, m_nLocationY);
			// Without a connection the styles and listeners are never attached, and
			// disableComponents(false) leaves only the select entry in the action box, since it
			// removes the five actions and Save and Cancel.
			if(StartupManager.isConnectionAvailable()){
				createTextStyles();
				addListeners();
			}else{
				disableComponents(false);
				
			}
		}
		count++;
		LogController.getLogController();
		LogController.addLogMsg("debug", "info", getClass().getName()+":"+"Setting UI.....................");
		// Registers this panel as the shared instance and with UIObjectHolder, so later lookups
		// from other classes reach the newest panel.
		setContactUI(this);
		new UIObjectHolder().setUI(this);
	    setVisible(true);
	    updateUI();
	}

	public static void setContactUI(NewContactsUI conUI){
		contactsUI = conUI;
	}
	
	public static NewContactsUI getContactUI(){
		return contactsUI;
	}
	/**
	 * Method to set the Data with the role of lists.
	 */
	public void setData()  
	{    
		ClassLoader classLoader = getClass().getClassLoader();
		// Set Data into  List and display in PhoneBook UI. 
		m_strName=m_textPane.getText();
		m_strNumber=m_nameField.getText();
		// setListData returns false only when the UT read fails. The first row is selected only
		// when that read succeeded and a connection exists, which also fills the details through
		// the selection listener.
		if(setListData()){
		if(StartupManager.isConnectionAvailable())m_list.setSelectedIndex(0);
		}
		// The in-call layout rebuilds its tabs here. The call log panel is refreshed, the contacts
		// tab is re-added under the SIM or UT title according to the support flags, and the Call
		// and Dial tabs are added last.
		if(m_bInCallSupport) {
			/* get the call logs and panel with new logs */
			CallHistory calllog  = TelephonyManager.getInstance().getCallLogs(); 
			m_phoneCallPanel.refresh(calllog);
			m_mainTabbedPane.removeAll();
			/* add panels based on how the panel features are added/ controlled */
		    if(ConstantClass.supportSIM && !ConstantClass.supportUT) {
		    	m_mainTabbedPane.addTab(strSim,m_tabPanel);
		    }else if(!ConstantClass.supportSIM && ConstantClass.supportUT ){
		    	m_mainTabbedPane.addTab(strUT,m_tabPanel);
		    }
		   else if(ConstantClass. supportSIM && ConstantClass.supportUT ){
			 m_mainTabbedPane.addTab(strSim,m_tabPanel);
		     m_mainTabbedPane.addTab(strUT,null);
		    m_dlm.clear();
		     if(m_simList != null){
		    		  for(int i = 0; i < m_simList.size(); i++){
		    			  m_dlm.addElement(m_simList.get(i));
		    		  }
		    	  }
		      m_list.setModel(m_dlm);
		    }
         	m_mainTabbedPane.addTab(m_strCall,m_phoneCallPanel);
         	m_mainTabbedPane.addTab(m_strDial,m_dialPanel);
        } else {
           // In the normal layout the tabs are rebuilt only when exactly one source is supported;
           // otherwise the All, SIM and UT tabs added by setNormalSize stay.
           if(ConstantClass.supportSIM && !ConstantClass.supportUT){
           m_mainTabbedPane.removeAll();
           m_mainTabbedPane.addTab(strSim,new 
    	   ImageIcon(classLoader.getResource("com/weldazo/contacts/resource/SIM.gif")),m_tabPanel ); 
           }else if(!ConstantClass.supportSIM && ConstantClass.supportUT ){
               m_mainTabbedPane.removeAll();
               m_mainTabbedPane.addTab(strUT ,new 
        	   ImageIcon(classLoader.getResource("com/weldazo/contacts/resource/UT.gif")), m_tabPanel ); 
           }
		}
		// Clearing the selection and then choosing index 0 makes the first tab selected even if it
		// already was, so a change event fires.
		m_mainTabbedPane.setSelectedIndex(-1);
		m_mainTabbedPane.setSelectedIndex(0);
		m_mainTabbedPane.getSelectedIndex();
		m_mainTabbedPane.revalidate();     
		//Setting false to buttons if the Device is locked on Basis of PB Lock
		if(!SimStatusHandler.getPBStatus())
			checkButtonsForPB(false);
		
	}
 
	/**
	 * Adds or removes the add, edit, delete, export, import and save entries of the action box,
	 * then enables or disables go, all and refresh together. Adding goes through addElement, which
	 * skips labels already present, so repeated calls with true do not duplicate entries.
	 */
	public void checkButtonsForPB(boolean pbStatus){
		if(pbStatus){
			addElement((String)m_hmScreenLabels.get("AddButton")); 
    		addElement((String)m_hmScreenLabels.get("EditButton"));  
    		addElement((String)m_hmScreenLabels.get("DeleteButton")); 
    		addElement((String)m_hmScreenLabels.get("ExportButton"));
    		addElement((String)m_hmScreenLabels.get("ImportButton"));
    		addElement((String)m_hmScreenLabels.get("SaveButton"));
		}
		else{
			m_objComboBox.removeItem((String)m_hmScreenLabels.get("AddButton"));
    		m_objComboBox.removeItem((String)m_hmScreenLabels.get("EditButton"));  
    		m_objComboBox.removeItem((String)m_hmScreenLabels.get("DeleteButton"));
    		m_objComboBox.removeItem((String)m_hmScreenLabels.get("ExportButton"));
    		m_objComboBox.removeItem((String)m_hmScreenLabels.get("ImportButton"));
    		m_objComboBox.removeItem((String)m_hmScreenLabels.get("SaveButton"));
		}
		m_goButton.setEnabled(pbStatus);
		m_allButton.setEnabled(pbStatus);
		m_refreshbutton.setEnabled(pbStatus);
	}
	/**
	 * Shows the given model on the list, selects its first row and fills the details from that
	 * model. The field m_dlm is left unchanged, so later calls that use m_dlm see the old data.
	 */
	public void setData(DefaultListModel dlm){
		 m_list.setModel(dlm);
		m_list.setSelectedIndex(0);
		setDataInDetailsZone(dlm);
	}
	
  /**
  * Access method for the dlm property.
  */
	public DefaultListModel  getDataModel() 
   {
    return m_dlm;
   }
 
  /**
    * Access method for the contacts list
    */
   
   public JList getList()
   {
	   return m_list;
   }
  
      /**
    * Access method for the tabbedpane
    */
   
   public JTabbedPane getTabbedPane()
   {
	   return m_mainTabbedPane;
   }
  /** 
   * Creates the contacts UI components.
   */
 
  private boolean createGUI(int x, int y ) 
	    {

  	
  	// The method returns false and builds nothing when ScreenLabelHandler has no labels for the
  	// screen file; start() then skips sizing and listeners.
  	boolean bRetValue = true;
  	
       // get all the screen specific labels
  	if((m_hmScreenLabels=ScreenLabelHandler.getScreenLabels(m_strScreenFile))==null)
  		bRetValue = false;
  	else 
  	{

  		// Initialize the main JPanel for this screen.
  		setLayout(new BoxLayout(this,BoxLayout.X_AXIS));

  		// add a panel with information labels(lefLabel,srchLabel,srchField and allButton)
  		m_LabelPanel = new JPanel();			
  		m_LabelPanel.setLayout(new BoxLayout(m_LabelPanel,BoxLayout.X_AXIS));
  		 m_LabelPanel.setBackground(Color.white);
  		
  		m_leftLabel = new JLabel((String)m_hmScreenLabels.get("LeftLabel"));
  		m_leftLabel.setFont(ConstantClass.T3FONT);
  		
  		final JLabel m_searchLabel = new JLabel((String)m_hmScreenLabels.get("SearchLabel"));
  		m_searchLabel.setFont(ConstantClass.T3FONT);
  		
  		m_searchField  = new JTextField();
  		m_searchField.setFont(ConstantClass.T3FONT);
  		m_searchField.setBackground(Color.white);
  		
  		m_goButton  =new ContactsRoundButton ((String)m_hmScreenLabels.get("GoButton"));
  		m_goButton.setFont(ConstantClass.T3FONT);
	
  		m_allButton = new ContactsRoundButton ((String)m_hmScreenLabels.get("AllButton"));
  		m_allButton.setFont(ConstantClass.T3FONT);
  		
  		// Refresh button rereads the contacts and resets the search and the action box
  		m_refreshbutton=new ContactsRoundButton((String)m_hmScreenLabels.get("RefreshButton"));
  		m_refreshbutton.setFont(ConstantClass.T3FONT);
  		m_refreshbutton.setMaximumSize(new Dimension(35,16));
  		m_refreshbutton.addActionListener(new ActionListener(){
  			public void actionPerformed(ActionEvent e){
  					rereadContacts();
  					m_searchField.setText("");  					
  					// SaveButtonCheck clears the new, edit and transfer flags, removes Save and
  					// Cancel and restores the five actions before the box is reset.
  					SaveButtonCheck();
  					// Index 0 is the select label, which actionPerformed ignores, so this reset
  					// triggers no action.
  					m_objComboBox.setSelectedIndex(0);
  			}
  			
  		});
  		
  		
  		m_LabelPanel.add(Box.createHorizontalStrut(5));  		
  		m_LabelPanel.add(m_leftLabel); 
  		
  		// The refresh button and its struts are placed only for the AddValue session name;
  		// otherwise a 25-pixel strut sits between the left label and the all button.
  		if(UTName.equalsIgnoreCase("AddValue")){
  	  		m_LabelPanel.add(Box.createHorizontalStrut(10));  		
  	  		m_LabelPanel.add(m_refreshbutton);
 	  		m_LabelPanel.add(Box.createHorizontalStrut(5));
  		}else{
  	  		m_LabelPanel.add(Box.createHorizontalStrut(25));  		
  		}
  		
   		m_LabelPanel.add(m_allButton);
   		m_LabelPanel.add(Box.createHorizontalStrut(10));
   		m_LabelPanel.add(m_searchLabel);		
  		m_LabelPanel.add(Box.createHorizontalStrut(5));  		
  		m_LabelPanel.add(m_searchField);
  		m_LabelPanel.add(Box.createHorizontalStrut(5));  		
  		m_LabelPanel.add(m_goButton);
  		m_LabelPanel.add(Box.createHorizontalStrut(2));
  		
  		// Add a panel with contacts list and textPane( To display contacts information) 
  		m_listPanel = new JPanel();
  		m_listPanel.setLayout(new BoxLayout(m_listPanel,BoxLayout.X_AXIS));
  		m_listPanel.setBackground(Color.white);
		
  		m_list = new JList();
  		// The renderer gets the connection state at build time; setListData installs a new
  		// renderer after each connected reload.
  		m_list.setCellRenderer(new ContactsListCellRenderer (StartupManager.isConnectionAvailable()));
  		
  		
  		/**Set the scrolling feature*/
  		m_listScroll = new JScrollPane(m_list,JScrollPane.VERTICAL_SCROLLBAR_ALWAYS,JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
  		m_listScroll.setFont(ConstantClass.T3FONT);
  		m_listScroll.setMaximumSize(new Dimension(140,108));
  		m_listScroll.setPreferredSize(new Dimension(140,108));
  		m_listScroll.setBackground(Color.white);
  		m_listScroll.setAlignmentY(Component.TOP_ALIGNMENT);
  		m_listScroll.setBorder(BorderFactory.createEmptyBorder());
  	
  		
  		m_textPanel = new JPanel();
  		m_textPanel.setLayout(new BoxLayout(m_textPanel,BoxLayout.Y_AXIS));
  		m_textPanel.setBackground(Color.white);
   		m_textPanel.setAlignmentY(Component.TOP_ALIGNMENT);
  		
  		
  		// m_namePanel holds the name label and the name field
  		m_namePanel = new JPanel();
  		m_namePanel.setLayout(new BoxLayout(m_namePanel, BoxLayout.X_AXIS));
  		m_namePanel.setBackground(Color.white);
     	m_nameLabel = new JLabel((String)m_hmScreenLabels.get("NameLabel"));
   		m_nameLabel.setFont(ConstantClass.T3FONT);
  		m_nameField = new JTextField();
  		m_nameField.setColumns(20);
  		m_nameField.setBorder(BorderFactory.createEmptyBorder());
  		m_nameField.setFont(ConstantClass.T3FONT);
  		m_nameField.setEditable(false);
  		m_nameField.setBackground(Color.white);
  		m_namePanel.add(Box.createHorizontalStrut(10));
  		m_namePanel.add(m_nameLabel);
  		m_namePanel.add(Box.createHorizontalStrut(10));
  		m_namePanel.add(m_nameField);
  		
  		
  		// m_telPanel holds the telephone label and the number field
  		m_telPanel = new JPanel();
  		m_telPanel.setLayout(new BoxLayout(m_telPanel, BoxLayout.X_AXIS));
  		m_telPanel.setBackground(Color.white);
  		m_telLabel = new JLabel((String)m_hmScreenLabels.get("TelLabel"));
  		m_telLabel.setAlignmentY(Component.TOP_ALIGNMENT);
  		m_telLabel.setFont(ConstantClass.T3FONT);
  		m_telLabel.setBackground(Color.white);
  		m_textPane = new JTextField();
  		m_textPane.setAlignmentY(Component.TOP_ALIGNMENT);
  		m_textPane.setFont(ConstantClass.T3FONT);
  		m_textPane.setEditable(false);
  		m_textPane.setBorder(BorderFactory.createEmptyBorder());
  		m_textPane.setBackground(Color.white);
  		// The number field's default document is replaced by a LimitedStyledDocument.
  		// createTextStyles casts this document to StyledDocument, so any replacement must stay a
  		// styled document.
  		m_textPane.setDocument(new LimitedStyledDocument(15));
	 	m_telPanel.add(Box.createHorizontalStrut(10));
  		m_telPanel.add(m_telLabel);
 		m_telPanel.add(m_textPane);
   		m_telPanel.add(Box.createGlue());
  		
  		m_textPanel.add(Box.createVerticalStrut(2));
  		m_textPanel.add(m_namePanel);
  		m_textPanel.add(m_telPanel);
  		m_listPanel.add(m_listScroll);
  		m_listPanel.add(m_textPanel);
  		
  		
  		// add a panel with LabelPanel and listPanels.
  		m_tabPanel = new JPanel();
	  	m_tabPanel.setLayout(new BoxLayout(m_tabPanel,BoxLayout.Y_AXIS));
  		m_tabPanel.setBackground(Color.black);
  		
  		// Create the main JTabbedPane
  		m_mainTabbedPane = new JTabbedPane();
	    m_mainTabbedPane.setFont(ConstantClass.T3FONT_BOLD);
  		m_mainTabbedPane.setAlignmentX(Component.TOP_ALIGNMENT);
  		m_mainTabbedPane.setAlignmentY(Component.TOP_ALIGNMENT);
	    // Titles are trimmed here, and the tab comparisons elsewhere trim the tab title too, so
	    // labels with surrounding spaces still match. A missing AllTab, SimTab or UtTab label
	    // throws on trim.
	    strAll = ((String)m_hmScreenLabels.get("AllTab")).trim();
	    strSim = ((String)m_hmScreenLabels.get("SimTab")).trim();
	    strUT = ((String)m_hmScreenLabels.get("UtTab")).trim();
	      
	    m_buttonPanel = new JPanel();
	    m_buttonPanel.setAlignmentX(Component.TOP_ALIGNMENT);
	    m_buttonPanel.setBackground(Color.white);
	    // With a null layout the combo box needs explicit bounds, which are set below.
	    m_buttonPanel.setLayout(null);
	    
	   		 // Initial items are the select label followed by five actions. Save and Cancel are
	   		 // not in this list; enableSave adds both, and checkButtonsForPB(true) adds Save.
	   		 String[] strButtonNames = {(String)m_hmScreenLabels.get("SelectButton"), (String)m_hmScreenLabels.get("AddButton"),
     		 (String)m_hmScreenLabels.get("EditButton"), (String)m_hmScreenLabels.get("DeleteButton"),
       		 (String)m_hmScreenLabels.get("ImportButton"), (String)m_hmScreenLabels.get("ExportButton")};
   		  m_objComboBox = new JComboBox(strButtonNames);
		  
			m_objComboBox.setSelectedIndex(0);
			// The width is at least 150 pixels and grows to the box's preferred width. For
			// example, a preferred width of 172 gives 172, and one of 120 gives 150.
			int width=150;
			Dimension d = m_objComboBox.getPreferredSize();
		    if (d.width > width)
		    	width=d.width;
		    
			m_objComboBox.setPreferredSize(new Dimension(width,d.height));
			// The new panel's y is 0 here, so the box sits at x=2, y=12.
			m_objComboBox.setBounds(2,m_buttonPanel.getY()+12,width,d.height);
	    
			m_buttonPanel.add(m_objComboBox);
			// This panel handles the box's actions in actionPerformed. This listener is attached
			// even without a connection, unlike those in addListeners.
			m_objComboBox.addActionListener(this);
			
  		m_mainPanel = new JPanel();
  		m_mainPanel.setAlignmentX(Component.TOP_ALIGNMENT);
  		m_mainPanel.setAlignmentY(Component.TOP_ALIGNMENT);
  		m_mainPanel.setLayout(new BoxLayout(m_mainPanel,BoxLayout.Y_AXIS));
  		// Both layout methods add the tabbed pane to m_mainPanel, so they must run after every
  		// component above exists.
  		if(m_bInCallSupport){
  			setInCallSize();
  		}
		else {
			setNormalSize();
		}
		add(m_mainPanel);
		/* draw a rounded border around this panel */
	    setBorder(new CustomRoundBorder());
  	}
  	return bRetValue;
  	
	}
/**
 * Sizes the normal layout, puts the label bar and list inside the contacts tab, and adds All, SIM
 * and UT tabs; only All holds the contacts panel, while SIM and UT carry icons and no component.
 * The button panel is placed below the tabbed pane, not inside it.
 */
public void setNormalSize(){
	m_LabelPanel.setMaximumSize(new Dimension(m_availWidth,25));
		m_LabelPanel.setPreferredSize(new Dimension(m_availWidth,25));

		m_namePanel.setMaximumSize(new Dimension(170,20));
		m_namePanel.setPreferredSize(new Dimension(170,20));

		m_nameField.setMaximumSize(new Dimension(100,20));
		m_nameField.setPreferredSize(new Dimension(100,20));

		m_telPanel.setMaximumSize(new Dimension(170,50));
		m_telPanel.setPreferredSize(new Dimension(170,50));

		m_telLabel.setMaximumSize(new Dimension(50,20));
		m_telLabel.setPreferredSize(new Dimension(50,20));

		m_textPane.setMaximumSize(new Dimension(110,22));
		m_textPane.setPreferredSize(new Dimension(110,22));

		m_buttonPanel.setMaximumSize(new Dimension(m_availWidth,42));
		m_buttonPanel.setPreferredSize(new Dimension(m_availWidth,42));
		m_buttonPanel.setMinimumSize(new Dimension(m_availWidth,42));
		
		m_searchField.setPreferredSize(new Dimension(50,17));
		m_goButton.setPreferredSize(new Dimension(30,16));
		m_allButton.setPreferredSize(new Dimension(35,16));
		ClassLoader classLoader = getClass().getClassLoader();
		 // At any width other than 310 the search field, go and all buttons may grow to 94, 35 and
		 // 40 pixels. At exactly 310 they are capped at 50, 30 and 40.
		 if (m_availWidth != 310){	
			 
			 m_searchField.setMaximumSize(new Dimension(94,17));
			 m_goButton.setMaximumSize(new Dimension(35,16));m_allButton.setMaximumSize(new Dimension(40,16));
			 
		 }else{	
			 
			 m_searchField.setMaximumSize(new Dimension(50,17));
			 m_goButton.setMaximumSize(new Dimension(30,16));m_allButton.setMaximumSize(new Dimension(40,16));
		 }
		
			
			// The telephony layout has a taller list, details area and tabs, with the main panel
			// 229 high, which matches start(). Otherwise the main panel is 199 high, within
			// start's 200.
			if(!m_TelSource){
				m_listPanel.setPreferredSize(new Dimension(m_availWidth,115));
				m_listScroll.setPreferredSize(new Dimension(140,108));
				m_textPanel.setPreferredSize(new Dimension(170,112));
				m_tabPanel.setPreferredSize(new Dimension(m_availWidth,140));
				m_mainTabbedPane.setPreferredSize(new Dimension(m_availWidth,158));
				m_mainPanel.setPreferredSize(new Dimension(m_availWidth,199));
				
				m_listPanel.setMaximumSize(new Dimension(m_availWidth,115));
				m_listScroll.setMaximumSize(new Dimension(140,108));
				m_textPanel.setMaximumSize(new Dimension(170,112));
				m_tabPanel.setMaximumSize(new Dimension(m_availWidth,140));
				m_mainTabbedPane.setMaximumSize(new Dimension(m_availWidth,158));
				m_mainPanel.setBounds(0,0, m_availWidth,199 );
				
				m_mainPanel.setMaximumSize(new Dimension(m_availWidth,199));
			}else{
				m_listPanel.setPreferredSize(new Dimension(m_availWidth,140));
				m_listScroll.setPreferredSize(new Dimension(140,142));
				m_textPanel.setPreferredSize(new Dimension(170,136));
				m_tabPanel.setPreferredSize(new Dimension(m_availWidth,165));
				m_mainTabbedPane.setPreferredSize(new Dimension(m_availWidth,187));
				m_mainPanel.setPreferredSize(new Dimension(m_availWidth,229));
				
				m_listPanel.setMaximumSize(new Dimension(m_availWidth,140));
				m_listScroll.setMaximumSize(new Dimension(140,142));
		  		m_listScroll.getVerticalScrollBar().setBackground(Color.white);
		  		m_listScroll.getHorizontalScrollBar().setBackground(Color.white);
				m_textPanel.setMaximumSize(new Dimension(170,136));
				m_telPanel.setMaximumSize(new Dimension(170,50));
				m_tabPanel.setMaximumSize(new Dimension(m_availWidth,165));
				m_mainTabbedPane.setMaximumSize(new Dimension(m_availWidth,187));
				
				m_mainPanel.setBackground(Color.white);
				m_mainPanel.setBounds(0,0,m_availWidth,229);
				m_mainPanel.setMaximumSize(new Dimension(m_availWidth,229));
			}
					
		m_tabPanel.add(m_LabelPanel);
		m_tabPanel.add(Box.createVerticalStrut(1));
		m_tabPanel.add(m_listPanel);
		m_buttonPanel.setBorder(new EtchedBorder ()); 
		m_mainTabbedPane.addTab(strAll , null, m_tabPanel );
		m_mainTabbedPane.addTab(strSim , new 
		ImageIcon(classLoader.getResource("com/weldazo/contacts/resource/SIM.gif")), null );
		m_mainTabbedPane.addTab(strUT ,new 
        ImageIcon(classLoader.getResource("com/weldazo/contacts/resource/UT.gif")), null); 
		m_mainPanel.add(m_mainTabbedPane);
	    m_mainPanel.add(m_buttonPanel);
	}
 
	/**
	 * Sets the width to 320 and the height to 260 whatever the constructor was given, and sizes
	 * every part for that frame. The button panel goes inside the contacts tab rather than below
	 * the tabs. The call history and dialling panels are created here, before setTabbedPane adds
	 * them.
	 */
	public void setInCallSize()
	{
		m_availWidth = 320;   // Setting the Contacts UI size for in-call use
		setSize(new Dimension(m_availWidth, 260));		

		m_LabelPanel.setMaximumSize(new Dimension(m_availWidth,30));
		m_LabelPanel.setPreferredSize(new Dimension(m_availWidth,30));
		m_LabelPanel.setAlignmentX(Component.LEFT_ALIGNMENT);
		
		m_searchField.setMaximumSize(new Dimension(94,20));
		m_searchField.setPreferredSize(new Dimension(94,20));
		m_goButton.setMaximumSize(new Dimension(35,20));
		m_goButton.setPreferredSize(new Dimension(35,20));
		m_allButton.setMaximumSize(new Dimension(40,20));
		m_allButton.setPreferredSize(new Dimension(40,20));


		m_listPanel.setMaximumSize(new Dimension(m_availWidth,160));
		m_listPanel.setPreferredSize(new Dimension(m_availWidth,160));
		m_listPanel.setAlignmentX(Component.LEFT_ALIGNMENT);

		m_listScroll.setMaximumSize(new Dimension(145,162));
		m_listScroll.setPreferredSize(new Dimension(145,162));
  		m_listScroll.getVerticalScrollBar().setBackground(Color.white);
  		m_listScroll.getHorizontalScrollBar().setBackground(Color.white);
		
		m_textPanel.setMaximumSize(new Dimension(175,160));
		
		m_namePanel.setMaximumSize(new Dimension(170,30));
		m_nameField.setMaximumSize(new Dimension(100,30));
		m_telPanel.setMaximumSize(new Dimension(170,50));
		m_telLabel.setMaximumSize(new Dimension(50,20));
		m_textPane.setMaximumSize(new Dimension(110,22));
		m_tabPanel.setMaximumSize(new Dimension(m_availWidth,238));
		
		m_textPanel.setPreferredSize(new Dimension(175,160));
		m_namePanel.setPreferredSize(new Dimension(170,30));
		m_nameField.setPreferredSize(new Dimension(100,30));
		m_telPanel.setPreferredSize(new Dimension(170,50));
		m_telLabel.setPreferredSize(new Dimension(50,20));
		m_textPane.setPreferredSize(new Dimension(110,22));
		m_tabPanel.setPreferredSize(new Dimension(m_availWidth,238));

		
		m_mainTabbedPane.setMaximumSize(new Dimension(m_availWidth,260));
		m_mainTabbedPane.setPreferredSize(new Dimension(m_availWidth,260));

		m_buttonPanel.setMaximumSize(new Dimension(m_availWidth,48));
		m_buttonPanel.setPreferredSize(new Dimension(m_availWidth,48));
		m_buttonPanel.setAlignmentX(Component.LEFT_ALIGNMENT);

		m_mainPanel.setBounds(0,0,m_availWidth,260);
		m_tabPanel.add(m_LabelPanel);
		m_tabPanel.add(Box.createVerticalStrut(1));
		m_tabPanel.add(m_listPanel);
		m_tabPanel.add(Box.createVerticalStrut(1));
		m_tabPanel.add(m_buttonPanel);
		// The call history panel is 20 pixels narrower than the frame, so 300 by 220.
		m_phoneCallPanel = new CallHistoryPanel(m_availWidth-20,220);
		m_dialPanel = new DiallingPad(m_availWidth,238);
		setTabbedPane();
		m_mainPanel.add(m_mainTabbedPane);			
	}
	/**
	 * Adds four tabs in the order SIM, UT, Call, Dial. SIM holds the contacts panel and UT holds
	 * none; setData rebuilds the same set according to the supported sources. A missing Call or
	 * Dial label throws on trim.
	 */
	private void setTabbedPane() {
		m_strCall = ((String)m_hmScreenLabels.get("Call")).trim();
		m_strDial = ((String)m_hmScreenLabels.get("Dial")).trim();
		m_mainTabbedPane.addTab(strSim,m_tabPanel);
	    m_mainTabbedPane.addTab(strUT,null);	    
     	m_mainTabbedPane.addTab(m_strCall,m_phoneCallPanel);
     	m_mainTabbedPane.addTab(m_strDial,m_dialPanel);	
	}
	/**
	 * Method to Disable Components
	 * @param utStatus 
	 */
	
	 public void disableComponents(boolean utStatus){
	 /* to remove and change the items based on UT connectivity */
		
			    if (utStatus){
			    		// With a connection the five actions are re-added through addElement,
			    		// which skips any already present.
			    		addElement((String)m_hmScreenLabels.get("AddButton")); 
			    		addElement((String)m_hmScreenLabels.get("EditButton"));  
			    		addElement((String)m_hmScreenLabels.get("DeleteButton")); 
			    		addElement((String)m_hmScreenLabels.get("ExportButton"));
			    		addElement((String)m_hmScreenLabels.get("ImportButton"));	
			    }
			    else {
			    		m_objComboBox.removeItem((String)m_hmScreenLabels.get("AddButton"));
			    		m_objComboBox.removeItem((String)m_hmScreenLabels.get("EditButton"));  
			    		m_objComboBox.removeItem((String)m_hmScreenLabels.get("DeleteButton"));
			    		m_objComboBox.removeItem((String)m_hmScreenLabels.get("ExportButton"));
			    		m_objComboBox.removeItem((String)m_hmScreenLabels.get("ImportButton"));
			    }
			    
			    m_goButton.setEnabled(utStatus);
			    m_allButton.setEnabled(utStatus);
				
			    m_nameField.setEditable(utStatus);
				m_textPane.setEditable(utStatus);	
				m_searchField.setEditable(utStatus);
							
			    	     
				m_mainTabbedPane.setEnabled(utStatus);
				// Save and Cancel are removed whatever utStatus is.
				m_objComboBox.removeItem((String)m_hmScreenLabels.get("SaveButton"));
				m_objComboBox.removeItem((String)m_hmScreenLabels.get("CancelButton"));
				m_refreshbutton.setEnabled(utStatus);
	// The dialling pad exists only in the in-call layout, hence this guard.
	if(m_bInCallSupport)
		m_dialPanel.changeStatus(utStatus);
	 }
	
	
	
	/**
	 * Called by the refresh button; setData reloads the lists, rebuilds the tabs and reselects the
	 * first row.
	 */
	public void  rereadContacts(){
		setData();
		
	}
	
	/**
	 * Method to set the Data to JLists
	 */
	private boolean setListData()
	{
		// The method returns false only when the UT read fails; the disconnected branch always
		// returns true.
		boolean bRetValue = true;
		if(!StartupManager.isConnectionAvailable()){
			
			 // Without a connection the model holds a single entry, the NotAvailable label string.
			 // The temporary JList is used only to read that string back from its model.
			 m_dataList = new ArrayList();
			 String str[]={(String)m_hmScreenLabels.get("NotAvailable")};
			 JList notavail=new JList(str);
          m_dataList .add(notavail.getModel().getElementAt(0));
          m_dlm = new DefaultListModel();		
		  for(int i = 0; i < m_dataList.size(); i++)
		
 		  {
	          m_dlm .addElement(m_dataList .get(i));
	      }
		  m_list.setModel(m_dlm);
		
		}
		else
		{
			
			m_clr = new ContactListReader();
				
			
			   m_dataList = new ArrayList();
		 	
        
		  // When the read fails, m_simList and m_utList keep their previous values and m_dataList
		  // stays empty, but an empty sorted model is still installed below.
		  if(!m_clr.getContactsFromUT())
		  bRetValue = false;
   		  
		  if (bRetValue){
			  m_simList = m_clr.getSimList();
			  m_utList= m_clr.getUtList();
		  }
	      if (bRetValue){
	    	  // UT contacts are added before SIM contacts. Collections.sort is stable, so this
	    	  // order decides only between entries the comparator ranks equal.
	    	  for(int i = 0; i < m_utList.size(); i++){
    			  m_dataList.add(m_utList.get(i));
    		  }
	    	  for(int i = 0; i < m_simList.size(); i++){
    			  m_dataList.add(m_simList.get(i));
    		  }
		  }
	      
	      Collections.sort(m_dataList,new ContactListHelper().getComparator());
				
		m_dlm = new DefaultListModel();		
		  for(int i = 0; i < m_dataList.size(); i++)
		
 		  {
	          	m_dlm .addElement(m_dataList .get(i));
	      }

	      m_list.setModel(m_dlm);
	    	// The renderer is replaced after each connected reload so that it carries the current
	    	// connection state.
	    	m_list.setCellRenderer(new ContactsListCellRenderer (StartupManager.isConnectionAvailable()));	    	
		}
    	      return bRetValue;
	      
	}
	/**
	 * Method to Create Styles for the document , Headings, Contents,  Messages
	 */
	private void createTextStyles() 
	{
		//Gets the styled document of the number field
		StyledDocument doc = (StyledDocument) m_textPane.getDocument();
		
		//Creates a SimpleAttributeSet for the text
		m_standard = new SimpleAttributeSet();
		// A 20-point left indent and left alignment replace the paragraph attributes at offset 0
		// of the number field's document.
		StyleConstants.setLeftIndent(m_standard, 20.0f);
		StyleConstants.setAlignment(m_standard,StyleConstants.ALIGN_LEFT);
		doc.setParagraphAttributes(0, 0, m_standard, true);
		
		// Create Header and Normal SimpleAttributeSets
		m_header = new SimpleAttributeSet();
		// Header and normal sets are kept in fields and passed to UIHelper.formatContactDetails.
		// They stay null without a connection, because start() calls this method only when
		// connected.
		StyleConstants.setFontFamily(m_header,"Arial");
		StyleConstants.setFontSize(m_header,13);
		StyleConstants.setBold(m_header, true);
		m_normal = new SimpleAttributeSet();
		StyleConstants.setFontFamily(m_normal,"Arial");
		StyleConstants.setFontSize(m_normal,11);
		
		
	}
	
	

	
	
	/**
	 * Adds the required listeners for this screen.
	 */
	private void addListeners()
	{
		
		// This method runs only when connected, so a disconnected panel has no search, show-all,
		// list or tab handlers.
		m_goButton.addActionListener(new GoListener(this));
		m_allButton.addActionListener(new ShowAllListener(this));		
		// Two separate instances are attached: one reacts to selection changes and the other to
		// mouse clicks on the list.
		m_list.addListSelectionListener(new MyListSelectionListener());
		
		// mouselistener added to show textfield disable when press any where on the screen
		m_list.addMouseListener(new MyListSelectionListener());
		// Tab clicks are handled by ListDataHandler through mouse events, not through a change
		// listener.
		m_mainTabbedPane.addMouseListener(new ListDataHandler(this));
	}
	
	

	/**
	 * Method to set the data of name and number in the corresponding fields rendering data from selected items of Contacts lists.
	 * Sets the content in a txtPane with formated text.
	 * 
	 */
	private void setDataInDetailsZone()
	{
	/* if a contact was just added from call/dial panel, leave the details zone as it is */	
		if(contactAdd){			
			// The flag is consumed here, so only this one refresh of the details is skipped after
			// a contact add.
			contactAdd = false;
			return;
		}
		if(m_list.getSelectedIndex() != -1){
		
		if(m_dlm != null){
			if(m_dlm.getSize()!= 0){			
				// setSelectedIndexofList installs m_dlm on the list before calling this, so the
				// selected index refers to this model.
				Contact c = (Contact)m_dlm.getElementAt(m_list.getSelectedIndex());
				new UIHelper().formatContactDetails(m_nameField, m_textPane,c ,m_normal,m_header);
			}
			else {
				
				  m_nameField.setText("");
				  m_textPane.setText("");
			}
		}
	}
		else {
			
			m_nameField.setText("");
			m_textPane.setText("");
		}
	}
	
	/**
	 * Same as the no-argument form, but it reads from the given model and ignores contactAdd.
	 */
	private void setDataInDetailsZone(DefaultListModel newdlm) 	{

		if(m_list.getSelectedIndex() != -1){
			
			if(newdlm != null){
				if(newdlm.getSize()!= 0){			
					Contact c = (Contact)newdlm.getElementAt(m_list.getSelectedIndex());
					new UIHelper().formatContactDetails(m_nameField, m_textPane,c ,m_normal,m_header);
				}
				else {
					
					  m_nameField.setText("");
					  m_textPane.setText("");
				}
			}
		}
		else {
					
			m_nameField.setText("");
			m_textPane.setText("");
		}

	}
	
	public DiallingPad getDialPad() {
		return m_dialPanel;
	}
	public CallHistoryPanel getphoneCallPanel(){
		return m_phoneCallPanel;
	}
	
	public int getSelectedIndexofList() {
		return m_list.getSelectedIndex();
	}
	
	public HashMap getScreenLabels(){
		return m_hmScreenLabels;
	}
	
	/**
	 * Shows m_dlm again, selects its first row and refreshes the details. With an empty model,
	 * JList ignores index 0, nothing is selected, and the fields are cleared.
	 */
	public void setSelectedIndexofList(){
		m_list.setModel(m_dlm);
		m_list.setSelectedIndex(0);
		setDataInDetailsZone();
	}
	
	/**
	 * Listener for the contacts list: shows the details of the selected contact
	 * and resets the action box on a click.
	 */
	class MyListSelectionListener extends MouseAdapter implements ListSelectionListener
	{
		/**
		 * A click ends any add, edit or transfer state when the phone book is unlocked, and always
		 * returns the action box to its select entry.
		 */
		public 	void mouseClicked(MouseEvent e) {
			if(SimStatusHandler.getPBStatus())
				SaveButtonCheck();
		    m_objComboBox.setSelectedIndex(0);
			
		}
	
		public void valueChanged(ListSelectionEvent e)
	    {
			if(!StartupManager.isConnectionAvailable()) return;
				// Edit is offered again only when the phone book is unlocked, no edit, new or
				// transfer is in progress, and at most one row is selected.
				if(SimStatusHandler.getPBStatus() && !ConstantClass.m_editClicked && !ConstantClass.m_newClicked && !ConstantClass.m_transferClicked && m_list.getSelectedIndices().length <= 1)
					addElement((String)m_hmScreenLabels.get("EditButton"));
		
			if(m_list.getSelectedIndex() != -1){
			   if(m_dlm != null){
				  if(m_dlm.getSize()!= 0){ 
				
				// There is no else branch, so clearing the selection leaves the details fields as
				// they were.
				Contact c = (Contact)m_dlm.getElementAt(m_list.getSelectedIndex());
				new UIHelper().formatContactDetails(m_nameField, m_textPane, c,m_normal,m_header);
				  } 
			   }
	      }
	}
		
   }
		
	
	
	/**
	 * Reloads lists from the reader made by the last connected setListData: 1 refreshes SIM, 2
	 * refreshes UT, 0 refreshes both, and any other value refreshes neither. It then rebuilds the
	 * sorted merged list and refills the shared model with the list matching the selected tab
	 * title; on the SIM tab, for example, only SIM contacts are shown. It needs m_clr and
	 * m_dataList set and a tab selected.
	 */
	public void updateDataofLists(int nBookType)
	{
		List CList=new ArrayList();
	
		int nSelectedIndex = getTabbedPane().getSelectedIndex(); 
		String tabTitle = getTabbedPane().getTitleAt(nSelectedIndex).trim();
		// This local shadows the field but refers to the same model object, so the list updates in
		// place.
		DefaultListModel m_dlm = getDataModel();
	
         if(nBookType == 1)	  
          {
 	         m_simList =  m_clr.getSimList();
          } else if(nBookType ==2 )
          {
 	        m_utList = m_clr.getUtList();
          }
          else if(nBookType==0)
          {
        	  m_simList =  m_clr.getSimList();
        	  m_utList= m_clr.getUtList();
          }
          m_dataList.clear();  
          	if (m_utList != null){
	    			  for(int i = 0; i < m_utList.size(); i++){
	    				  m_dataList.add(m_utList.get(i));
	    			  }
          	}
	    	  if (m_simList != null){
	    		  for(int i = 0; i < m_simList.size(); i++){
	    			  m_dataList.add(m_simList.get(i));
	    		  }
	    	  }
	    	  Collections.sort(m_dataList,new ContactListHelper().getComparator());
	    	  // If the tab title matches none of the three titles, the model is left empty.
	    	  m_dlm.clear();
	    	if(tabTitle.equalsIgnoreCase(strSim.trim()))
	    	{
	    		if(m_simList != null){
	    			  for(int i = 0; i < m_simList.size(); i++){
	    				  m_dlm.addElement(m_simList.get(i));
	    			  }
	    		  }
	    	}
	    	else if (tabTitle.equalsIgnoreCase(strUT.trim())){
	    		if(m_utList != null){
	    			  for(int i = 0; i < m_utList.size(); i++){
	    				  m_dlm.addElement(m_utList.get(i));
	    			  }
	    		  }
	    	}
	    	else if (tabTitle.equalsIgnoreCase(strAll.trim())){
	    		
	    		for(int i = 0; i < m_dataList.size(); i++){
  				  m_dlm.addElement(m_dataList.get(i));
	    		}
	    		
	    	}
	
			
	}
	/**
	 * Adds Save and Cancel, then selects the last rows of the model. On the All tab with both
	 * sources it selects the last two (a size of 10 selects 8 and 9); otherwise it selects the
	 * last one. When supportValue is set it also sets the save command and removes the other
	 * actions.
	 */
	public void enableSave(boolean supportValue)
	{	
		addElement((String)m_hmScreenLabels.get("SaveButton"));
		addElement((String)m_hmScreenLabels.get("CancelButton"));
		int index= m_dlm.getSize();
		if(m_mainTabbedPane.getTitleAt(
			m_mainTabbedPane.getSelectedIndex()).trim().equalsIgnoreCase(strAll.trim()))
		{ 
			boolean simSupport = false, utSupport = false;
			if(ConstantClass.supportSIM)
				simSupport = true;
			if(ConstantClass.supportUT)
				utSupport = true;
			if(simSupport && utSupport){
				int[] arr = {index-2, index-1};
				getList().setSelectedIndices(arr);
			} else {
				int[] arr = {index-1};
				getList().setSelectedIndices(arr);
			}
		 }else
		 {
			 getList().setSelectedIndex(index-1);
		 }
		if(supportValue)
		{		 
			// disableButtons keeps Edit or Add when it is the selected item, so the chosen action
			// stays shown in the box.
			m_objComboBox.setActionCommand("save");
			disableButtons();

		}
		
	}
		
	/**
	 * Clears the transfer, new and edit flags, removes Save and Cancel, restores the five actions
	 * and makes both details fields read-only again.
	 */
	public void SaveButtonCheck()
	{	
		LogController.getLogController();
		LogController.addLogMsg("debug", "info", getClass().getName()+":"+"in save button check method");
		if(ConstantClass.m_transferClicked)
		{
			ConstantClass.m_transferClicked = false;
		}
		if(ConstantClass.m_newClicked)
		{
			ConstantClass.m_newClicked = false;
		}
		if(ConstantClass.m_editClicked)
			ConstantClass.m_editClicked = false;
		
		m_objComboBox.removeItem((String)m_hmScreenLabels.get("SaveButton"));
		m_objComboBox.removeItem((String)m_hmScreenLabels.get("CancelButton"));
		enableButtons();
		m_textPane.setEditable(false);
		m_nameField.setEditable(false);
		
	}
	
	/**
	 * Removes the edit, add, delete, import and export actions. Edit or Add is kept when it is the
	 * selected item, so the selected item is not removed here.
	 */
	public void  disableButtons()
	{
		if(!(m_objComboBox.getSelectedItem().equals((String)m_hmScreenLabels.get("EditButton"))))
			m_objComboBox.removeItem((String)m_hmScreenLabels.get("EditButton"));
		if(!(m_objComboBox.getSelectedItem().equals((String)m_hmScreenLabels.get("AddButton"))))
			m_objComboBox.removeItem((String)m_hmScreenLabels.get("AddButton"));
		
		m_objComboBox.removeItem((String)m_hmScreenLabels.get("DeleteButton"));		
        m_objComboBox.removeItem((String)m_hmScreenLabels.get("ImportButton"));
        m_objComboBox.removeItem((String)m_hmScreenLabels.get("ExportButton"));
		
	}
	
	/**
	 * Each missing action is appended at the end of the box by addElement, so the order can differ
	 * from the initial one.
	 */
	public void enableButtons()
	{
		addElement((String)m_hmScreenLabels.get("AddButton"));
		addElement((String)m_hmScreenLabels.get("EditButton"));
		addElement((String)m_hmScreenLabels.get("DeleteButton"));
        addElement((String)m_hmScreenLabels.get("ImportButton"));
        addElement((String)m_hmScreenLabels.get("ExportButton"));
		
	}
	/**
	 * Scans every item with equals and returns true if any item matches str.
	 */
	public boolean isPresent(String str)
	{
		boolean isPresent = false;
		for(int i=0; i<m_objComboBox.getItemCount();i++)
		{
			if((m_objComboBox.getItemAt(i)).equals(str))
				isPresent = true;
		}
		return isPresent;
		
	}

	/**
	 * Appends str when it is not already an item. The check sits inside a loop over the current
	 * items, so an empty box receives nothing, and after the first append isPresent prevents
	 * further copies.
	 */
	public void addElement(String str)
	{
         boolean isPresent = false;
         for(int i=0; i<m_objComboBox.getItemCount();i++)
     	{
     		if(!isPresent(str))
     			m_objComboBox.addItem(str);
     		
     	}
		
	}
	
	/**
	 * Index 0 is the select entry and does nothing. For any other entry, the selected label is
	 * matched against the screen labels and a listener object is constructed with this panel (plus
	 * the event for save and the telephony flag for import and export); no reference to it is
	 * kept. Selection changes made in code, such as setSelectedIndex(0), also reach this method.
	 */
	@Override
	public void actionPerformed(ActionEvent e) {
		
			if(m_objComboBox.getSelectedIndex() > 0)
			{
				
				if((m_objComboBox.getSelectedItem()).equals((String)m_hmScreenLabels.get("EditButton")))
					new EditListener(this) ;
				else if((m_objComboBox.getSelectedItem()).equals((String)m_hmScreenLabels.get("AddButton")))
					new AddListener(this) ;
				else if((m_objComboBox.getSelectedItem()).equals((String)m_hmScreenLabels.get("DeleteButton")))
					new DeleteListener(this) ;
				else if((m_objComboBox.getSelectedItem()).equals((String)m_hmScreenLabels.get("SaveButton")))
					new SaveListener(this,e);
				else if((m_objComboBox.getSelectedItem()).equals((String)m_hmScreenLabels.get("ImportButton")))
					new ImportListener(this,m_TelSource);
				else if((m_objComboBox.getSelectedItem()).equals((String)m_hmScreenLabels.get("ExportButton")))
					new ExportListener(this,m_TelSource);
				else if((m_objComboBox.getSelectedItem()).equals((String)m_hmScreenLabels.get("CancelButton")))
					new CancelListener(this);
			
			}
		
	}

	
	public JComboBox getComboBox()
	{
		return m_objComboBox;
			
	}
	
 }
