/*
 * Builds and holds the single contacts screen: a search bar, a tabbed table of phone-book contacts
 * and a row of action buttons. The constructor scans ContactManager's response list, where an "SM"
 * entry sets ConstantClass.supportSIM and an "ME" entry sets supportUT. Those flags decide both
 * the tabs built in setNormalSize and the order of models in modelList, so a tab index picks the
 * matching model. Button presses and tab changes go to listener classes, which call back into
 * setModel, setSearchContacts, refreshContacts and fireDataStructureChanged to swap or refresh the
 * table model. Each swap rebuilds the table columns, so the first-column renderer is set again
 * afterwards, and setModel then works out which buttons to enable.
 */
package com.weldazo.contacts.ui.screen;

import com.weldazo.bootstrap.LaunchPadMain;
import com.weldazo.commonlib.ConstantClass;
import com.weldazo.commonlib.RoundPanelUI;
import com.weldazo.contacts.bo.Contact;
import com.weldazo.contacts.event.AddListener;
import com.weldazo.contacts.event.DeleteListener;
import com.weldazo.contacts.event.EditListener;
import com.weldazo.contacts.event.ExportListener;
import com.weldazo.contacts.event.GoListener;
import com.weldazo.contacts.event.ImportListener;
import com.weldazo.contacts.event.RefreshListener;
import com.weldazo.contacts.event.ShowAllListener;
import com.weldazo.contacts.event.TableHandler;
import com.weldazo.contacts.service.AllList;
import com.weldazo.contacts.service.ContactManager;
import com.weldazo.contacts.service.ScreenLabelHandler;
import com.weldazo.contacts.service.SimList;
import com.weldazo.contacts.service.UTList;
import com.weldazo.contacts.ui.ContactsTableCellRenderer;
import com.weldazo.contacts.ui.ContactsUIHandler;
import com.weldazo.help.service.IMDHelpBroker;
import com.weldazo.startup.model.LaunchPadModel;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.ScrollPaneConstants;
import javax.swing.border.EtchedBorder;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableModel;

/**
 * Only one instance exists at a time, reached through getContactUI; some widgets and titles are
 * static so listener classes can reach them without holding the instance.
 */
public class NewContactsUI extends RoundPanelUI 
{
	private JPanel m_LabelPanel=null;
	private JPanel m_listPanel = null;
	

	private JTabbedPane m_mainTabbedPane = null;	    
		public JPanel m_tabPanel = null;	
		private JPanel m_buttonPanel = null;
		private JPanel m_mainPanel = null;
		private JPanel m_textPanel = null;
		private JPanel m_namePanel=null;
			private JLabel m_nameLabel = null;
			public JTextField m_nameField = null;
			
	
	
		private JButton m_allButton  =null; 
		private JButton m_refreshButton = null;


private JButton m_exportButton = null;
private JButton m_importButton = null;
public JButton m_deleteButton = null;
public JButton m_editButton = null;
public JButton m_addButton = null;
private JButton m_closeButton = null;
/**
 * Static, so the search listeners can reach the Go button and search field directly; each new
 * instance built by createUI replaces both, so they belong to the latest screen.
 */
public static JButton m_goButton = null;
public static JTextField m_searchField = null;


private HashMap m_hmScreenLabels;
/**
 * Name passed to ScreenLabelHandler to load this screen's label map; button, tab and column titles
 * are read from that map by key.
 */
private String m_strScreenFile="ContactsUI";

public static boolean importCheck=false;
public boolean isNotAvailable=true;

/**
 * Width in pixels shared by the label panel, button panel, tabbed pane and main panel sizes set in
 * setNormalSize.
 */
private int m_availWidth=598;

/**
 * Trimmed tab titles taken from the label map in createUI; refreshContacts compares the selected
 * tab's title against them to pick a model.
 */
public static  String strAll="";
public static  String strSim="";
public static  String strUT="";
public static int editCount=0;
public static Contact screenData=null;
private JScrollPane m_oCmdTabScroll; 
private static NewContactsUI obj = null;
public static String m_strName = null;
public static String m_strNumber = null;
private JTable m_oCmdTable = null;

/**
 * Column 0 whose renderer was last set; it is reassigned each time a model is installed, because
 * the old column object is discarded when columns are rebuilt.
 */
private TableColumn column = null;
private JTableHeader tableheader = null;
private SimTableModel simModel= null;
private AllTableModel allModel= null;
private TerminalTableModel terminalModel=null;

/**
 * Holds only the models for supported storages, in tab order, so tab index i maps to
 * modelList.get(i). Example: with SIM and UT both supported it holds All, SIM, UT; with only UT it
 * holds just the terminal model.
 */
private ArrayList<MyModel> modelList=null;
private JPanel m_searchPanel; 
private JPanel m_viewBtnPanel;

/**
 * Column header titles for the table models; createUI reads them before any model is built,
 * because each model copies them into its colheads when constructed.
 */
private String strName = null;
private String strNumber = null;
private Boolean status=true;
Dimension btnminimumDimension = new Dimension(50,20);
/**
 * Set outside this class; while true, a click on the first column header does not sort.
 */
public static boolean isInSearchingMode = false;
private JButton m_helpButton = null;

/**
 * Sets the shared support flags before createUI reads them to choose tabs and models; when the
 * response list is null both flags keep their current values, which are false after clearObject.
 */
private NewContactsUI()
{
	modelList=new ArrayList<MyModel>();
	if(ContactManager.getObj().getCPBSRespList()!=null)
	{
		List m_RespList = ContactManager.getObj().getCPBSRespList();
		for (int i = 0; i < m_RespList.size() ; i++) 
		{
			System.out.println("NewContactsUI.NewContactsUI()"+(String)m_RespList.get(i));
			if(((String)m_RespList.get(i)).equals("SM"))
			{				
				ConstantClass.supportSIM=true;
			}
			if(((String)m_RespList.get(i)).equals("ME"))
			{				
				ConstantClass.supportUT=true;
			}
		}	
	}
	createUI();	
}

/**
 * Builds the screen on the first call and returns that same instance until clearObject sets obj
 * back to null.
 */
public static NewContactsUI getContactUI() 
{
	if(obj == null) 
		obj = new NewContactsUI();
	return obj;
}

/**
 * Empties the main panel and resets both support flags, so the next getContactUI reads the
 * response list again and builds tabs and models from scratch; references already held to this
 * instance keep pointing at the emptied screen.
 */
public void clearObject() 
{	
	if(m_mainPanel != null)
	{
		m_mainPanel.removeAll();
		m_mainPanel = null;
	}
		
	ConstantClass.supportSIM=false;
	ConstantClass.supportUT=false;
	obj = null;
}

/**
 * Sets all ten buttons, close and help included, to the same state; unlike disableComponents it
 * leaves the text fields and the tabs untouched.
 */
public void checkButtonsForPB(boolean pbStatus)
{
	m_addButton.setEnabled(pbStatus);
	m_editButton.setEnabled(pbStatus);
	m_importButton.setEnabled(pbStatus);
	m_exportButton.setEnabled(pbStatus);
	m_deleteButton.setEnabled(pbStatus);
	m_closeButton.setEnabled(pbStatus);	
	m_goButton.setEnabled(pbStatus);
	m_allButton.setEnabled(pbStatus);
	m_refreshButton.setEnabled(pbStatus);
	m_helpButton.setEnabled(pbStatus);
}


public JTabbedPane getTabbedPane() 
{
	return m_mainTabbedPane;
}

/**
 * Builds the widgets in a fixed order: labels first, since the table models copy the name and
 * number titles when created, then the models, table, tabs and buttons, then setNormalSize to size
 * and place them. Returns this panel.
 */
private JPanel createUI() 
{
	m_hmScreenLabels = ScreenLabelHandler.getScreenLabels(m_strScreenFile);
	strName = (String) m_hmScreenLabels.get("NameLabel");
	strNumber = (String) m_hmScreenLabels.get("TelLabel");
	this.setLayout(new BoxLayout(this, BoxLayout.X_AXIS));
	this.setSize(m_availWidth,260);
	
	m_LabelPanel = new JPanel();
	m_LabelPanel.setLayout(new BoxLayout(m_LabelPanel, BoxLayout.X_AXIS));
	JLabel m_searchLabel= new JLabel((String) m_hmScreenLabels.get("SearchLabel"));
    FlowLayout objFlowSearchPanel  = new FlowLayout(FlowLayout.LEADING);
    
    objFlowSearchPanel.setHgap(1);
    objFlowSearchPanel.setVgap(1);
    
    m_searchPanel = new JPanel();
    m_searchPanel.setLayout(objFlowSearchPanel);
    
    m_viewBtnPanel = new JPanel();
    FlowLayout objLayout = new FlowLayout(FlowLayout.TRAILING);
    objLayout.setHgap(0);
    objLayout.setVgap(1);
    m_viewBtnPanel.setLayout(objLayout);
 
	m_searchPanel.setBackground(Color.white);
	m_viewBtnPanel.setBackground(Color.white);
	m_searchField = new JTextField();
	m_searchField.setBackground(Color.white);
	// Go starts disabled; the key listener added in addListeners enables it once the search field
	// holds non-blank text.
	m_goButton = new JButton((String) m_hmScreenLabels.get("GoButton"));
		m_goButton.setMinimumSize(new Dimension(50, 20));
		m_goButton.setEnabled(false);
	m_refreshButton = new JButton((String) m_hmScreenLabels.get("RefreshButton"));
			m_refreshButton.setMinimumSize(new Dimension(50, 20));
	m_allButton = new JButton((String) m_hmScreenLabels.get("ViewAll"));
		m_allButton.setMinimumSize(new Dimension(50, 20));
	
    
	m_searchPanel.add(m_searchLabel);
	m_searchPanel.add(m_searchField);
	m_searchPanel.add(m_goButton);
	m_searchPanel.add(m_allButton);
	
	m_viewBtnPanel.add(m_refreshButton);
	
	m_LabelPanel.add(m_searchPanel);
	m_LabelPanel.add(m_viewBtnPanel);
	
	simModel=new SimTableModel();
	allModel=new AllTableModel();
	terminalModel=new TerminalTableModel();
	// model order matches the tab order built in setNormalSize()
	if(ConstantClass.supportSIM && ConstantClass.supportUT)
		modelList.add(allModel);
	if(ConstantClass.supportSIM)
		modelList.add(simModel);
	if(ConstantClass.supportUT)
		modelList.add(terminalModel);
	
	m_oCmdTable = new JTable();
	// The All model is installed whatever tabs exist; setModel later swaps in the model that
	// belongs to the selected tab.
	m_oCmdTable.setModel(allModel);
	m_oCmdTable.setBackground(Color.WHITE);
	m_oCmdTable.setShowHorizontalLines(false);
	m_oCmdTable.setShowVerticalLines(false);
	// Default storage name for AddContact; updateSelectedTabData replaces it with the selected
	// tab's title.
	AddContact.m_storage = (String) m_hmScreenLabels.get("AllTab");
	

			int v = ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED;
			int h = ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED;
					
			column = m_oCmdTable.getColumnModel().getColumn(0);
			// Column 0 cells are String arrays produced by the models, so they need this renderer;
			// it must be set again whenever the column model is rebuilt.
			column.setCellRenderer(new ContactsTableCellRenderer());
			tableheader = m_oCmdTable.getTableHeader();
			tableheader.setReorderingAllowed(false);
			tableheader.setOpaque(true);
			m_oCmdTabScroll = new JScrollPane(m_oCmdTable,v,h);
			m_oCmdTabScroll.getViewport().setBackground(Color.white);
			m_oCmdTabScroll.setBackground(Color.WHITE);	 
            
	m_listPanel = new JPanel();
	m_listPanel.setLayout(new BoxLayout(m_listPanel,BoxLayout.X_AXIS));
	m_listPanel.setBackground(Color.white);
	
	m_textPanel = new JPanel();
	m_textPanel.setLayout(new BoxLayout(m_textPanel, BoxLayout.Y_AXIS));
	m_textPanel.setBackground(Color.white);
	m_textPanel.setAlignmentY(Component.TOP_ALIGNMENT);
	
	 m_namePanel = new JPanel();
	m_namePanel.setLayout(new BoxLayout(m_namePanel, BoxLayout.X_AXIS));
	m_namePanel.add(Box.createHorizontalStrut(0));
	m_namePanel.setBackground(Color.white);
	
	m_nameLabel = new JLabel((String) m_hmScreenLabels.get("NameLabel")); 
	m_nameLabel.setFont(ConstantClass.T3FONT);
	m_nameField = new JTextField();  
	m_nameField.setColumns(20);
	m_nameField.setBorder(BorderFactory.createEmptyBorder());
	m_nameField.setFont(ConstantClass.T3FONT);
	m_nameField.setEditable(false);
	m_nameField.setBackground(Color.white);
	m_namePanel.add(m_nameLabel);
	m_namePanel.add(Box.createVerticalStrut(5));
	m_namePanel.add(m_nameField);

	
	m_tabPanel = new JPanel();
	m_tabPanel.setLayout(new BoxLayout(m_tabPanel, BoxLayout.Y_AXIS));
	m_tabPanel.setBackground(Color.white);
	m_tabPanel.setForeground(Color.WHITE); 
	m_mainTabbedPane = new JTabbedPane();
	m_mainTabbedPane.setFont(ConstantClass.T3FONT_BOLD);
	m_mainTabbedPane.setAlignmentX(LEFT_ALIGNMENT);
	m_mainTabbedPane.setAlignmentY(TOP_ALIGNMENT);
	m_mainTabbedPane.setBackground(Color.WHITE);
	// Only logs the selected index; the actual tab switching is handled by TableHandler, attached
	// in addListeners.
	m_mainTabbedPane.addMouseListener(new MouseAdapter()
	{
		public void mouseClicked(MouseEvent e)
		{
			System.out.println(".mouseClicked()-----------------"+ NewContactsUI.this.m_mainTabbedPane.getSelectedIndex());
		}
	});
	// Each tab key must exist in the label map; a missing key makes trim() throw a
	// NullPointerException while the screen is built.
	strAll = ((String) m_hmScreenLabels.get("AllTab")).trim();
	strSim = ((String) m_hmScreenLabels.get("SimTab")).trim();
	strUT = ((String) m_hmScreenLabels.get("UtTab")).trim();
	m_buttonPanel = new JPanel();
	m_buttonPanel.setAlignmentX(Component.LEFT_ALIGNMENT);
	m_buttonPanel.setBackground(Color.white);
	m_buttonPanel.setLayout(new BoxLayout(m_buttonPanel,BoxLayout.X_AXIS));
	m_buttonPanel.setAlignmentY(Component.TOP_ALIGNMENT);
	
	m_exportButton = new JButton((String) m_hmScreenLabels.get("ExportButton"));
	m_importButton = new JButton((String) m_hmScreenLabels.get("ImportButton"));
		m_importButton.setMinimumSize(btnminimumDimension);
	m_deleteButton = new JButton((String) m_hmScreenLabels.get("DeleteButton"));
		m_deleteButton.setMinimumSize(btnminimumDimension);
	m_editButton = new JButton((String) m_hmScreenLabels.get("EditButton"));
		m_editButton.setMinimumSize(btnminimumDimension);
	m_addButton = new JButton((String) m_hmScreenLabels.get("AddButton"));
		m_addButton.setMinimumSize(btnminimumDimension);
	
	m_addButton.setFont(ConstantClass.T3FONT);
	m_addButton.setActionCommand("New");

	m_exportButton.setFont(ConstantClass.T3FONT);
		m_exportButton.setMinimumSize(btnminimumDimension);
	
	m_importButton.setFont(ConstantClass.T3FONT);
		m_importButton.setMinimumSize(btnminimumDimension);
	m_deleteButton.setFont(ConstantClass.T3FONT);
		m_deleteButton.setMinimumSize(btnminimumDimension);
	m_editButton.setFont(ConstantClass.T3FONT);
		m_editButton.setMinimumSize(btnminimumDimension);
	m_helpButton = new JButton(LaunchPadMain.commonValuesMap.get("help"));
		m_helpButton.setMinimumSize(btnminimumDimension);
		m_helpButton.setFont(ConstantClass.T3FONT);
	m_closeButton = new JButton((String) m_hmScreenLabels.get("Close"));
		m_closeButton.setMinimumSize(btnminimumDimension);
	m_closeButton.setFont(ConstantClass.T3FONT);	
	
    JPanel m_LabelPanel = new JPanel();
	m_LabelPanel.setLayout(new BoxLayout(m_LabelPanel, BoxLayout.X_AXIS));
	m_LabelPanel.setBackground(Color.white);
    FlowLayout objFlowLayout  = new FlowLayout(FlowLayout.LEADING);
    
    objFlowLayout.setHgap(1);
    objFlowLayout.setVgap(8);
    
    JPanel m_actionBtnPanel = new JPanel();

    m_actionBtnPanel.setLayout(objFlowLayout);
    
    m_actionBtnPanel.add(m_addButton);
    m_actionBtnPanel.add(m_editButton);
    m_actionBtnPanel.add(m_deleteButton);
    m_actionBtnPanel.add(m_exportButton);
    m_actionBtnPanel.add(m_importButton);
    
    FlowLayout objFlowLayout1  = new FlowLayout(FlowLayout.RIGHT);
    objFlowLayout1.setHgap(1);
    objFlowLayout1.setVgap(8);
    JPanel m_advBtnPanel = new JPanel();
    m_advBtnPanel.setLayout(objFlowLayout1);
    m_advBtnPanel.add(m_helpButton);
    m_advBtnPanel.add(m_closeButton);
    
    m_actionBtnPanel.setBackground(Color.white);
    m_advBtnPanel.setAlignmentX(4.0F);
    m_advBtnPanel.setBackground(Color.white);
    m_buttonPanel.add(m_actionBtnPanel);
    m_buttonPanel.add(m_advBtnPanel);
	m_mainPanel = new JPanel();	
	m_mainPanel.setAlignmentX(Component.LEFT_ALIGNMENT);
	m_mainPanel.setAlignmentY(Component.TOP_ALIGNMENT);
	m_mainPanel.setLayout(new BoxLayout(m_mainPanel,BoxLayout.X_AXIS));
	m_mainPanel.setBackground(Color.white);
	// setNormalSize both sizes the panels and adds the tabs and the middle panel into m_mainPanel,
	// so it must run after every panel above exists.
	setNormalSize();

	this.add(m_mainPanel);
	
	m_searchLabel.setFont(ConstantClass.T3FONT);
	m_searchField.setFont(ConstantClass.T3FONT);
	m_goButton.setFont(ConstantClass.T3FONT);
	m_allButton.setFont(ConstantClass.T3FONT);
	m_refreshButton.setFont(ConstantClass.T3FONT);
	this.setVisible(true);
	// Resets the shared add and edit flags each time the screen is built.
	ConstantClass.m_editClicked=false;
	ConstantClass.m_newClicked=false;
	if(LaunchPadModel.getLaunchPadModel().isConnectedToUT())
	{
		addListeners();
	}
	else
	{
		// Without a connection no listeners are attached here, and every control is disabled,
		// including close and help.
		disableComponents(false);
	}
	
	return this;
}


	/**
	 * Asks ContactManager to reload contacts only while connected; any exception is printed and
	 * swallowed, so callers receive no failure signal.
	 */
	public static void retrieveDataFromUT()
	{
		System.out.println("NewContactsUI.retrieveDataFromUT() "+LaunchPadModel.getLaunchPadModel().isConnectedToUT());
		if(LaunchPadModel.getLaunchPadModel().isConnectedToUT())
		{
			try
			{
				ContactManager.getObj().readContactListFromUT();
			}
			catch(Exception e)
			{
				e.printStackTrace();
			}
			
		}
	}

	/**
	 * Besides fixing sizes, adds the label panel and the table scroll pane to m_tabPanel and
	 * creates the tabs from the support flags, giving the tab order that modelList mirrors. Each
	 * run adds tabs and a new middle panel again.
	 */
	public void setNormalSize() 
	{
		m_LabelPanel.setMaximumSize(new Dimension(m_availWidth,25));
		m_LabelPanel.setPreferredSize(new Dimension(m_availWidth,25));
		m_namePanel.setMaximumSize(new Dimension(170,20));
		m_namePanel.setPreferredSize(new Dimension(170,20));
		m_nameField.setMaximumSize(new Dimension(100,20));
		m_nameField.setPreferredSize(new Dimension(100,20));
		m_buttonPanel.setMaximumSize(new Dimension(m_availWidth,40));
		m_buttonPanel.setPreferredSize(new Dimension(m_availWidth,40));
		m_buttonPanel.setMinimumSize(new Dimension(m_availWidth,40));
		m_searchField.setPreferredSize(new Dimension(220,22));
			m_searchField.setMaximumSize(new Dimension(220,22));
		
		System.out.println("NewContactsUI.setNormalSize()======Devon===========");
		m_mainTabbedPane.setPreferredSize(new Dimension(m_availWidth,216));
		m_listPanel.setMaximumSize(new Dimension(m_availWidth,115));
		m_textPanel.setMaximumSize(new Dimension(170,112));
		m_tabPanel.setMaximumSize(new Dimension(m_availWidth,140));
		
		m_mainTabbedPane.setMaximumSize(new Dimension(m_availWidth,216));
		m_mainPanel.setBounds(3,10,m_availWidth,260);
		m_tabPanel.add(m_LabelPanel);
		m_tabPanel.add(Box.createVerticalStrut(1));
		m_tabPanel.add(Box.createHorizontalStrut(0));
		m_tabPanel.add(m_oCmdTabScroll);
		ClassLoader classLoader =getClass().getClassLoader();

		// Icons are loaded as classpath resources through this class's loader.
		Icon simIcon=new ImageIcon(classLoader.getResource("com/weldazo/contacts/resource/SIM.gif"));
		Icon utIcon=new ImageIcon(classLoader.getResource("com/weldazo/contacts/resource/UT.gif"));
		// With both storages only the All tab holds m_tabPanel and the SIM and UT tabs get no
		// component, so one table serves all three and is switched by model. With one storage its
		// single tab holds m_tabPanel. With neither flag set no tab is added.
		if(ConstantClass.supportSIM && ConstantClass.supportUT){
			m_mainTabbedPane.addTab(strAll,null,m_tabPanel);
			m_mainTabbedPane.addTab(strSim,simIcon,null);
			m_mainTabbedPane.addTab(strUT,utIcon,null);
		}
		else
		{
			if(ConstantClass.supportSIM){
			m_mainTabbedPane.addTab(strSim,simIcon,m_tabPanel);
			}
			if(ConstantClass.supportUT){
			m_mainTabbedPane.addTab(strUT,utIcon,m_tabPanel);
			}
		}
		
		m_mainTabbedPane.setBorder(new EtchedBorder());
		JPanel middlePanel=new JPanel();
		middlePanel.setBackground(Color.WHITE);
			middlePanel.setLayout(new BoxLayout(middlePanel,BoxLayout.Y_AXIS));
			middlePanel.add(m_mainTabbedPane);
			middlePanel.add(Box.createVerticalStrut(0));
			middlePanel.add(m_buttonPanel);
		m_mainPanel.add(middlePanel);
	}
	
	
	
	/**
	 * Close and help are set disabled whatever utStatus is; the other buttons, both text fields
	 * and the tabbed pane follow utStatus.
	 */
	public void disableComponents(boolean utStatus)
	{
		m_addButton.setEnabled(utStatus);
		m_editButton.setEnabled(utStatus);
		m_importButton.setEnabled(utStatus);
		m_exportButton.setEnabled(utStatus);
		m_deleteButton.setEnabled(utStatus);
		m_goButton.setEnabled(utStatus);
		m_allButton.setEnabled(utStatus);
		m_refreshButton.setEnabled(utStatus);
		m_nameField.setEditable(utStatus);
		m_searchField.setEditable(utStatus);
		m_mainTabbedPane.setEnabled(utStatus);
		m_closeButton.setEnabled(false);
		m_helpButton.setEnabled(false);
	}


	private void addListeners() 
	{
		// Checked after every key release: Go is enabled only while the trimmed search text is
		// non-empty.
		m_searchField.addKeyListener(new KeyAdapter() 
		{
			public void keyReleased(KeyEvent e)
			{
				if(m_searchField.getText().trim().length()>0){
					m_goButton.setEnabled(true);
				}
				else
				{
					m_goButton.setEnabled(false);
				}	
			}
		});			
		// Each listener receives this screen so it can call back into the model-swapping and
		// button-state methods.
		m_goButton.addActionListener(new GoListener(this));
		m_allButton.addActionListener(new ShowAllListener(this));
		m_refreshButton.addActionListener(new RefreshListener(this));
		
		m_addButton.addActionListener(new AddListener(this));
		m_editButton.addActionListener(new EditListener(this));
		m_deleteButton.addActionListener(new DeleteListener(this));
		m_exportButton.addActionListener(new ExportListener(this));
		m_importButton.addActionListener(new ImportListener(this));
		m_helpButton.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				IMDHelpBroker.getIMDHelpBroker().displayHelpInMainWindow("CONTACTS",true);
			}
		});
		m_closeButton.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				ContactsUIHandler.getContactsUIHandler().setShowUI(false);
			}
		});
		m_mainTabbedPane.addChangeListener(new TableHandler(this));
		// clicking the first column header sorts the list of the selected tab
		 tableheader.addMouseListener(new MouseAdapter() 
		 {
			 public void mouseClicked(MouseEvent e) 
			 {
		            // The selected tab's title decides which list is sorted; getColumnIndexAtX
		            // returns -1 outside any column, so only a click on the first column sorts.
		            int index = getTabbedPane().getSelectedIndex();
			    	String tabTitle = getTabbedPane().getTitleAt(index).trim() ;   
			        TableColumnModel colModel = ((JTableHeader) e.getSource()).getColumnModel();
				    int vColIndex = colModel.getColumnIndexAtX(e.getX());
				    System.out.println("column"+ vColIndex);
				    System.out.println("isInSearchingMode : "+isInSearchingMode );
			        if(vColIndex == 0 && isInSearchingMode == false)
				      {
			        	if(tabTitle.equalsIgnoreCase((String) m_hmScreenLabels.get("AllTab"))){			        		
			        		 AllList.getInstance().ordersort();			        		 	
						  }
							   else if((tabTitle.equalsIgnoreCase("SIM"))){   
								   if (ConstantClass.supportSIM)
									  SimList.getInstance().ordersort() ;
								   
							   }
							   else{
								   if (ConstantClass.supportUT)
									  UTList.getInstance().ordersort();
									  
							   }		           
				            // Order matters: the structure change rebuilds the columns and drops
				            // the renderer, then setModel reinstalls the tab's model, sets the
				            // renderer again and recomputes the button states.
				            fireDataStructureChanged();
				            NewContactsUI.getContactUI().setModel(index);
				            return;  
				      }
			          	    
			   }
		   });	
			
	}
	
	

public HashMap getScreenLabels() 
{
	return m_hmScreenLabels;
}
	/**
	 * Disables the five editing buttons; close, help, search and the tabs keep their state.
	 */
	public void disableButtons() 
	{
		m_addButton.setEnabled(false);
		m_deleteButton.setEnabled(false);
		m_importButton.setEnabled(false);
		m_editButton.setEnabled(false);
		m_exportButton.setEnabled(false);
	}
	
	/**
	 * Leaves Add and Import untouched so a new contact can still be created or contacts imported.
	 */
	public void disableButtonsExceptNew() 
		{
			m_deleteButton.setEnabled(false);
			m_editButton.setEnabled(false);
			m_exportButton.setEnabled(false);
		}
	
		/**
		 * Turns the five editing buttons back on and asks for keyboard focus on this panel.
		 */
		public void enableButtons() 
		{
			m_addButton.setEnabled(true);
			m_deleteButton.setEnabled(true);
			if(m_importButton!=null)
			m_importButton.setEnabled(true);
			m_editButton.setEnabled(true);
			m_exportButton.setEnabled(true);
			requestFocus();
		}
/**
 * Installs modelList.get(index), so index must be valid for modelList, and sets the renderer
 * again. Button states are then set in two passes; the second pass below can override the first.
 */
public void setModel(int index) 
{
	MyModel model=modelList.get(index);
	m_oCmdTable.setModel((TableModel)model);
	column = m_oCmdTable.getColumnModel().getColumn(0);
	column.setCellRenderer(new ContactsTableCellRenderer()); 
	
	int tabindex = NewContactsUI.getContactUI().getTabbedPane().getSelectedIndex();
	String tabtitle = NewContactsUI.getContactUI().getTabbedPane().getTitleAt(tabindex);
	
	
	
	// First pass: if the selected tab's not-available flag is still true, every editing button is
	// enabled, otherwise only Add and Import stay. The table models clear these flags in
	// getValueAt whenever they render a first-column value equal to
	// ContactManager.strNotAvailable.
	if(tabtitle.equalsIgnoreCase((String) m_hmScreenLabels.get("AllTab")) && AllList.isALLNotAvailable){
		
		enableButtons();
	} 
	else 
	{
	if(tabtitle.equalsIgnoreCase("SIM") && SimList.getInstance().isSIMNotAvailable){
		enableButtons();
	}else
	{
		if(tabtitle.equalsIgnoreCase((String) m_hmScreenLabels.get("UtTab")) && UTList.getInstance().isUTNotAvailable){
			enableButtons();
		}else{
		disableButtonsExceptNew();
		}
	}
	}
		// Second pass: on the All tab with exactly one contact, buttons are enabled only if
		// neither its name nor its number is the placeholder text.
		if(AllList.getInstance().getList().size() == 1 && tabtitle.equalsIgnoreCase((String) m_hmScreenLabels.get("AllTab"))){
			Contact contact = AllList.getInstance().getList().get(0);
			if(!contact.getName().equalsIgnoreCase(ContactManager.strNotAvailable) && !contact.getNumber().equalsIgnoreCase(ContactManager.strNotAvailable)){
				
				enableButtons();
			}else
			{
				disableButtonsExceptNew();
			}
			}
		else if(UTList.getInstance().getList().size() == 1 && tabtitle.equalsIgnoreCase((String) m_hmScreenLabels.get("UtTab"))){
			Contact contact = UTList.getInstance().getList().get(0);
			if(contact.getName().equalsIgnoreCase(ContactManager.strNotAvailable) || contact.getNumber().equalsIgnoreCase(ContactManager.strNotAvailable)){
				
				disableButtonsExceptNew();
			}
		}else if(SimList.getInstance().getList().size() == 1 && tabtitle.equalsIgnoreCase("SIM")){
			Contact contact = SimList.getInstance().getList().get(0);
			if(contact.getName().equalsIgnoreCase(ContactManager.strNotAvailable) || contact.getNumber().equalsIgnoreCase(ContactManager.strNotAvailable)){
			disableButtonsExceptNew();
			}
		
		}
		
		else
		{
			// Every other case enables all buttons and replaces the first pass. Example: on the UT
			// tab with three UT contacts, the UT and SIM checks fail on size and this branch runs.
			enableButtons();
		}
	
}

/**
 * Fires a structure change on whichever model is installed, so the table rebuilds its columns; the
 * caller must set the column 0 renderer again afterwards, as setModel does.
 */
public void fireDataStructureChanged() 
{
	MyModel model = (MyModel) m_oCmdTable.getModel();
	model.dataModified();
}


 /**
  * Model over the combined contact list; it keeps a reference to the list it is given, so later
  * changes to that list show up after dataModified.
  */
 class AllTableModel extends AbstractTableModel  implements MyModel
 {
	 private static final long serialVersionUID = 1L; 
		/**
		 * Copied from the screen's header titles at construction; later changes to strName or
		 * strNumber do not reach an existing model.
		 */
		final String[]    colheads = {strName, strNumber};
	 		List<Contact>    data = null;

			public AllTableModel()
			{			
				data=ContactManager.getObj().getAllContactList();
			}
			
			public AllTableModel(List<Contact> alldata)
			{			
				data=alldata;
			}

			public int getColumnCount()    { return colheads.length;}
			public int getRowCount()       { return data.size();    }

			/**
			 * Column 0 returns a two-element String array, the cell value and the contact's book
			 * type, for ContactsTableCellRenderer; other columns return getData(col). Rendering a
			 * placeholder value clears AllList.isALLNotAvailable, which setModel reads.
			 */
			public Object getValueAt(int row, int col) {
				Object object = null;
				Contact contact = data.get(row);
				if(col==0)
				{
					String strValue[] = new String[2];
					 contact = data.get(row);
					String value =contact.getData(col);
					String strBookType =contact.getBookType();
					strValue[0]= value;
					strValue[1]= strBookType;
					if(strValue[0].equalsIgnoreCase(ContactManager.strNotAvailable))
					{
						AllList.isALLNotAvailable =false;
					}		
					object = strValue;
				}else
				{
					object = contact.getData(col);
				}
					return object;
			}

			public boolean isCellEditable(int row, int col)
			{
				return false;	
			}
			
			
			public String getColumnName(int col)                { return colheads[col]; }

			/**
			 * Fires a structure change rather than a data change, so the JTable recreates its
			 * columns from getColumnCount and getColumnName.
			 */
			public void dataModified()
			{
				fireTableStructureChanged();
			}
 }

 /**
  * Lets the screen refresh whichever model is installed with one call, without knowing its class.
  */
 interface MyModel
 {
	 public void dataModified();
	 
 }
  
 
 class SimTableModel extends AbstractTableModel implements MyModel
 {
	 private static final long serialVersionUID = 1L;
		final String[]    colheads = {strName, strNumber};
	    List<Contact>    data = null;
			SimTableModel()
			{			
				data=ContactManager.getObj().getSimContactList();
			}
			public SimTableModel(List alldata)
			{			
				data=alldata;
			}

			public int getColumnCount()    { return colheads.length;}
			public int getRowCount()       { return data.size();    }

			/**
			 * Same cell shape as AllTableModel but with an empty book type; a placeholder clears
			 * both the SIM and the All not-available flags.
			 */
			public Object getValueAt(int row, int col) {
				Object object = null;
				Contact contact = data.get(row);
				if(col==0)
				{
					String strValue[] = new String[2];
					contact = data.get(row);
					String value =contact.getData(col);
					strValue[0]= value;
					strValue[1]= "";
					if(strValue[0].equalsIgnoreCase(ContactManager.strNotAvailable))
					{
						SimList.getInstance().isSIMNotAvailable=false;
						AllList.getInstance().isALLNotAvailable =false;
					}		
					object = strValue;
				}else
				{
					object = contact.getData(col);
				}
					
				return object;
			}

			public boolean isCellEditable(int row, int col)
			{
				return false;	
			}
			
			
			public String getColumnName(int col)                { return colheads[col]; }
			public void dataModified()
			{
				fireTableStructureChanged();
			}
	 
	 
 }

 /**
  * Model over the terminal contact list; it holds a raw List and casts each row to Contact, so any
  * other element type throws a ClassCastException when rendered.
  */
 class TerminalTableModel extends AbstractTableModel implements MyModel

	 {
	 			final String[]    colheads = {strName, strNumber};
         	    List data = null;
         	    TerminalTableModel()
         	    {			
         	    	data=ContactManager.getObj().getTerminalContactList();
         	    }
         	   public TerminalTableModel(List alldata)
         	    {			
         		  data=alldata;
         	    }
         	    public int getColumnCount()    { return colheads.length;}
         	    public int getRowCount()       { return data.size();    }
         	    
         	    /**
         	     * A placeholder value in column 0 clears both the UT and the All not-available
         	     * flags.
         	     */
         	    public Object getValueAt(int row, int col)
				{
         	    	Object object = null;
         	    	Contact contact = (Contact)data.get(row);
					if(col==0)
         			{
         				String strValue[] = new String[2];
         				contact = (Contact)data.get(row);
         				String value =contact.getData(col);
						strValue[0]= value;
						strValue[1]= "";
						if(strValue[0].equalsIgnoreCase(ContactManager.strNotAvailable))
						{
							UTList.getInstance().isUTNotAvailable=false;
							AllList.getInstance().isALLNotAvailable =false;
						}		
         				object = strValue;
         			}else
         			{
         				object = contact.getData(col);
         			}
         				
         			return object;
         	       
         	    }
         	    public boolean isCellEditable(int row, int col)
         	    {
         	        return false;	
         	    }
         	    public String getColumnName(int col)                { return colheads[col];}
         	    public void dataModified()
             	{
             		fireTableStructureChanged();
             	}
	 
	 }

	/**
	 * Returns -1 when no row is selected.
	 */
	public int getSelectedIndexofTable() 
	{
		return m_oCmdTable.getSelectedRow();
	}
	
	public int getRowCount() 
	{
		return m_oCmdTable.getRowCount();
	}


	/**
	 * Returns an empty array when no row is selected.
	 */
	public int[] getSelectedIndicesofTable() 
	{
		return m_oCmdTable.getSelectedRows();
	}

	public JTable getJTable() 
	{
		return m_oCmdTable;
	}

	/**
	 * index picks the model by fixed position, 0 All, 1 SIM and anything else terminal,
	 * independent of modelList; the new model is not stored there, so a later setModel reinstalls
	 * the tab's original model. dataModified runs before the renderer is set because it rebuilds
	 * the columns.
	 */
	public void setSearchContacts(List srchList , int index) 
	{
		MyModel model ;
		
		if(index == 0){
			model= new NewContactsUI.AllTableModel(srchList) ;
		}
		else if(index == 1){
			model= new NewContactsUI.SimTableModel(srchList);
		}
		else
			model= new NewContactsUI.TerminalTableModel(srchList);
		
		m_oCmdTable.setModel((TableModel)model);
		model.dataModified();
		
		column = m_oCmdTable.getColumnModel().getColumn(0);
		column.setCellRenderer(new ContactsTableCellRenderer());
	}

	/**
	 * Clears the shared search result, wraps the current ContactManager lists in fresh models and
	 * installs the one whose title matches strAll or strSim, falling back to terminal. Example: a
	 * tab titled like strSim gets a SimTableModel over getSimContactList. With no tab selected
	 * getTitleAt(-1) throws.
	 */
	public void refreshContacts() 
	{
		GoListener.srchList = null;
		List<Contact> allList=ContactManager.getObj().getAllContactList();
		List<Contact> simList=ContactManager.getObj().getSimContactList();
		List<Contact> utList=ContactManager.getObj().getTerminalContactList();
		int index = getTabbedPane().getSelectedIndex();
		 MyModel model ;
		String tabTitle = getTabbedPane().getTitleAt(index).trim() ;
		
		if(tabTitle.equalsIgnoreCase(strAll.trim()))
		{
			model= new NewContactsUI.AllTableModel(allList) ;
		}
		else if(tabTitle.equalsIgnoreCase(strSim.trim()))
		{
			model= new NewContactsUI.SimTableModel(simList);
		}
		else
			model= new NewContactsUI.TerminalTableModel(utList);
		
		m_oCmdTable.setModel((TableModel)model);
		model.dataModified();
		
		column = m_oCmdTable.getColumnModel().getColumn(0);
		column.setCellRenderer(new ContactsTableCellRenderer());
	}

	/**
	 * Returns early when no tab is selected; otherwise records the tab title as AddContact's
	 * storage and installs that tab's model with fresh button states.
	 */
	public void updateSelectedTabData() 
	{
		int index = m_mainTabbedPane.getSelectedIndex();
		System.err.println("index-----------"+index);
		if(index == -1)
			return;
		String tabTitle = m_mainTabbedPane.getTitleAt(index).trim();
		AddContact.m_storage = tabTitle;
		setModel(index);
	}

	/**
	 * Simulates a press of the view-all button, so ShowAllListener runs only if addListeners
	 * attached it.
	 */
	public void goClick() {
		m_allButton.doClick();
	}	


}
