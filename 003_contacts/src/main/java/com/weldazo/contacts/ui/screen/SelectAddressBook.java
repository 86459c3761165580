package com.weldazo.contacts.ui.screen;

import com.weldazo.commonlib.ConstantClass;
import com.weldazo.commonlib.MessageHandler;
import com.weldazo.contacts.event.SelectAddressBookListener;
import com.weldazo.contacts.service.ScreenLabelHandler;

import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.HashMap;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

/**
 * This class produces the GUI for asking which address book (UT/SIM) to use.
 */
public class SelectAddressBook extends JDialog
{
	/**
	 * This variable holds the reference to the Main Panel of the Class
	 */
	private JPanel				m_mainJPanel			= new JPanel();
	/**
	 * This variable holds the reference to the JLabel which display the select label.
	 */
	private JLabel				m_selectJLabel;
	/**
	 * This variable holds the reference to the JLabel which display the select label.
	 */
	private JLabel				m_selectJLabel1;
	/**
	 * This variable holds the reference to the JButton which decides if select needs to be called.
	 */
	private JButton				m_okJButton;
	/**
	 * This variable holds the reference to the JButton which decides if select needs to be cancelled.
	 */
	private JButton				m_cancelJButton;
	/**
	 * This variable holds the reference to the List which contains the selected entries.
	 */
	private List 				m_lstSelectedList;
	/**
	 * This variable holds the reference to the JRadioButton to select SIM.
	 */
	public JRadioButton				m_simJRadioButton;
	/**
	 * This variable holds the reference to the JRadioButton to select UT.
	 */
	public JRadioButton				m_utJRadioButton;
	/**
	 * This variable holds the name of the import file.
	 */
	private String					m_strImportFileName;
	/**
	 * This Variable holds the reference to the Labels present in this screen
	 */
	private HashMap				m_hmScreenLabels;
	/**
	 * This Variable holds the name of this screen. To be used while getting labels.
	 */
	private String				m_strScreenFile			= "SelectAddressBook";
	/**
	 * This variable holds the reference to the current active SelectAddressBook Object
	 */
	private static SelectAddressBook	m_instance;
	/**
	 * The handler to the Contacts Level
	 */
	public NewContactsUI	m_parent;
	/**
	 * Flag deciding which select label text is shown.
	 */
	public boolean m_labelCheck;	
	/**
	 * This is the constructor for SelectAddressBook Class. It does the following.<br>
	 * 1. Initialises the member variables.<br>
	 * 2. Instantiates the GUI Widgets of the class.<br>
	 * 3. Adds event handling to the GUI.
	 * @param lstSelectedList List containing the contacts to select
	 * @param strImportFileName name of the import file
	 * @param parent reference to the NewContacts Class
	 * @param label flag deciding which select label text is shown
	 * @param parentFrame the owner frame of this dialog.
	 */
	public SelectAddressBook(List lstSelectedList, String strImportFileName, NewContactsUI parent, boolean label, JFrame parentFrame)
	{
		// The dialog is owned by the parent frame, so it stays above that frame and closes with
		// it.
		super(parentFrame);
	    String CTM_0019 = "CTM_0019";
		m_parent				= parent	;
		// Setting the List to the instance variable.
		m_lstSelectedList = lstSelectedList	;
		
		m_strImportFileName = strImportFileName;
		m_labelCheck = label;
		// This is set before the labels are checked, so exit() disposes the latest dialog even
		// when it has no widgets.
		m_instance = this	;
		m_hmScreenLabels = ScreenLabelHandler.getScreenLabels(m_strScreenFile);
		
		if (m_hmScreenLabels != null)
		{
			// Setting the Title Of the Screen.
			setTitle((String)m_hmScreenLabels.get("Title"));

			BorderFactory.createTitledBorder("");
			// With a null layout every child is placed only by its setBounds call.
			m_mainJPanel.setLayout(null);

			// When true, SelectLabel and SelectLabel1 are joined without a space; when false,
			// SelectLabel2 follows after a space.
			if(m_labelCheck)
			{
				// Label talking about the Select.
			m_selectJLabel1 = new JLabel( (
						"<HTML>" + (String) (m_hmScreenLabels.get("SelectLabel")) +
						  (String) (m_hmScreenLabels.get("SelectLabel1"))  + "</HTML>" ));
			}
			else
			{
			m_selectJLabel1 = new JLabel( (
						"<HTML>" + (String) (m_hmScreenLabels.get("SelectLabel")) + " " +
						  (String) (m_hmScreenLabels.get("SelectLabel2"))  + "</HTML>" ));
			} 
			m_selectJLabel1.setBounds(30,30,260,40);
			m_mainJPanel.add(m_selectJLabel1);

			// Creating The JRadiobuttons.
			m_simJRadioButton = new JRadioButton((String)m_hmScreenLabels.get("SimButton"));
			m_simJRadioButton.setActionCommand("sim");
			m_utJRadioButton = new JRadioButton((String)m_hmScreenLabels.get("UtButton"));
			m_utJRadioButton.setActionCommand("ut");
			// The group keeps at most one of the two radio buttons selected.
			ButtonGroup Group = new ButtonGroup();
			Group.add(m_simJRadioButton);
			Group.add(m_utJRadioButton);

			// Both flags set shows SIM and UT with SIM preselected. With one flag set, only that
			// button is shown at y = 105, midway between 88 and 118. With neither set, no button
			// is shown or selected.
			if(ConstantClass.supportUT && ConstantClass.supportSIM)
			{
				m_simJRadioButton.setBounds(30,88,150,30);
				m_utJRadioButton.setBounds(30,118,150,30);
				m_simJRadioButton.setSelected(true);
				m_mainJPanel.add(m_simJRadioButton);
				m_mainJPanel.add(m_utJRadioButton);
			}
			else if(ConstantClass.supportUT && !ConstantClass.supportSIM)
			{
				m_utJRadioButton.setBounds(30,105,150,30);
				m_utJRadioButton.setSelected(true);
				m_mainJPanel.add(m_utJRadioButton);
			}
			else if(!ConstantClass.supportUT && ConstantClass.supportSIM)
			{
				m_simJRadioButton.setBounds(30,105,150,30);
				m_simJRadioButton.setSelected(true); 
				m_mainJPanel.add(m_simJRadioButton);
			}

			// Adding the panel to put the buttons. 
			JPanel buttonPanel = new JPanel();
			buttonPanel.setLayout(new BoxLayout(buttonPanel,BoxLayout.X_AXIS));
			buttonPanel.setBounds(30,165,260,40);

			// Creating the JButton
			m_okJButton = new JButton(((String )(m_hmScreenLabels.get("OkButton"))));
			m_okJButton.setActionCommand("ok");
			buttonPanel.add(m_okJButton);

			// Creating the JButton
			m_cancelJButton= new JButton(((String )(m_hmScreenLabels.get("CancelButton"))));
			m_cancelJButton.setActionCommand("cancel");
			buttonPanel.add(Box.createHorizontalGlue());
			buttonPanel.add(m_cancelJButton);

			m_mainJPanel.add(buttonPanel);
			// Adds a key listener. 
			addKeyListener(new MyKeyListener());

			// A radio button is selected when it gains focus and cleared when it loses focus, so
			// the choice follows keyboard focus.
			m_utJRadioButton.addFocusListener(new MyFocusListener(m_utJRadioButton));
			m_simJRadioButton.addFocusListener(new MyFocusListener(m_simJRadioButton));

			// OK passes the selected list, while Cancel passes null in its place.
			m_okJButton.addActionListener(new SelectAddressBookListener(m_lstSelectedList, this, strImportFileName, parent));
			m_cancelJButton.addActionListener(new SelectAddressBookListener(null, this, strImportFileName, parent));
		}
		else
		{  
			MessageHandler.displayMessage(CTM_0019);
		}
	}
	
	// Used for handling the focus events which is on JRadioButtons.
	private class MyFocusListener implements FocusListener
	{
		/**
		 * The JRadioButton reference.
		 */
		JRadioButton component;
		MyFocusListener(JRadioButton rb)
		{
			component = rb;
		}
		public void focusGained(FocusEvent e)
		{
			// When the focus is gained, the radio button is selected.
			component.setSelected(true);
		}
		public void focusLost(FocusEvent e)
		{
			// When the focus is lost, the radio button is set unselected.
			component.setSelected(false);
		}
	}
	// Used for handling the keyboard events.
	private class MyKeyListener implements KeyListener
	{
		// Do Nothing.
	public void keyTyped(KeyEvent e)
	{
	}
		/**
		 * This method is used to handle the keys pressed.
		 */
	public void keyPressed(KeyEvent e)
	{
		if (e.getKeyCode()==KeyEvent.VK_UP && (m_utJRadioButton.isSelected()))
		{
			m_utJRadioButton.setSelected(false);
			m_simJRadioButton.setSelected(true);
			m_simJRadioButton.requestFocus();
		}
		// The UT test runs before the SIM test, so a Down press starting on SIM ends with UT
		// selected and focused.
		if (e.getKeyCode()==KeyEvent.VK_DOWN)
		{
			if((m_utJRadioButton.isSelected()))
				m_utJRadioButton.setSelected(false);
			if((m_simJRadioButton.isSelected()))
			{
				m_simJRadioButton.setSelected(false);
				m_utJRadioButton.setSelected(true);
				m_utJRadioButton.requestFocus();
			}
		}
	}
		// Do Nothing.
	public void keyReleased(KeyEvent e)
	{
	}
	}
	/**
	 * This is used to start the GUI.
	 */
	public void showGUI()
	{
			// The main panel is attached here, not in the constructor, so nothing shows until
			// showGUI runs.
			getContentPane().add(m_mainJPanel);
			// The dialog is made modal before show(), so show() blocks until the dialog is hidden
			// or disposed.
			setModal(true);
			setResizable(false);
			setSize(325,240);
			Dimension d = Toolkit.getDefaultToolkit().getScreenSize();
			// This centres the dialog; on a 1280x800 screen a 325x240 dialog goes to (477, 280).
			setLocation((d.width-this.getSize().width)/2,(d.height-this.getSize().height)/2);
			show();
	}

	/**
	 * This is used to terminate the GUI.
	 */
	public static void exit()
{
		// Only the most recently built instance is disposed.
		if (m_instance != null)
		{
			// Dispose the currently active instance.
			m_instance.dispose();
		}
	}
}
