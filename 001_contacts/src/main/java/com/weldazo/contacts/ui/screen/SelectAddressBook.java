/*
 * Builds a modal dialog in which the user picks one address book, SIM or UT, for the file named at
 * construction. Strings come from the screen-label map for "SelectAddressBook", and the radio
 * buttons share a ButtonGroup so only one stays selected. The constructor builds the components,
 * and showGUI() must then be called, because it is what adds the main panel to the content pane
 * before sizing, centring and showing it. OK's SelectAddressBookListener receives the selected
 * list and Cancel's receives null, and the static m_instance lets exit() dispose the latest
 * dialog.
 */
package com.weldazo.contacts.ui.screen;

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
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

/**
 * This class creates the GUI for selecting an address book
 */
public class SelectAddressBook extends JDialog
{

	/**
	 * Uses a null layout; children are placed by absolute bounds inside the 325x240 size that
	 * showGUI() sets.
	 */
	private JPanel m_mainJPanel = new JPanel();
	private JLabel m_selectJLabel;
	private JLabel m_selectJLabel1;
	private JButton m_okJButton;
	private JButton m_cancelJButton;
	private List m_lstSelectedList;
	public JRadioButton m_simJRadioButton;
	public JRadioButton m_utJRadioButton;
	/**
	 * Passed on, unchanged, to both button listeners.
	 */
	private String m_strImportFileName;
	private HashMap m_hmScreenLabels;
	private String m_strScreenFile = "SelectAddressBook";
	private static SelectAddressBook m_instance;
	public NewContactsUI m_parent;
    public boolean m_labelCheck;

	/**
	 * Constructor
	 *	@param lstSelectedList List
	 * @param strImportFileName String
	 * @param m_parent NewContactsUI
      	 * @param labelValue boolean
	 */
	public SelectAddressBook(List lstSelectedList, String strImportFileName, NewContactsUI m_parent, boolean labelValue,JFrame parentFrame)
	{
		super(parentFrame);
		this.m_parent = m_parent;
		m_lstSelectedList = lstSelectedList;
		m_strImportFileName = strImportFileName;
        m_labelCheck = labelValue;

		// Overwritten by each construction, so exit() only disposes the newest dialog.
		m_instance = this;
		m_hmScreenLabels = com.weldazo.contacts.service.ScreenLabelHandler.getScreenLabels(m_strScreenFile);
		if (m_hmScreenLabels != null)
		{
			setTitle((String) m_hmScreenLabels.get("Title"));
			BorderFactory.createTitledBorder("");
			m_mainJPanel.setLayout(null);

	  //Do not change the formatting of the labels with HTML code, else unexpected results could occur
		  //conditional to check whether the label has to be printed in a single line or in two lines
    		  if (labelValue)
              {
            		// When labelValue is true, SelectLabel and SelectLabel1 are joined with no
            		// space. When it is false, SelectLabel, a space and SelectLabel2 are joined.
            		// HTML lets the result break over lines within the 260x40 bounds.
            		m_selectJLabel1 = new JLabel("<HTML>"+(String) m_hmScreenLabels.get("SelectLabel")+(String) m_hmScreenLabels.get("SelectLabel1")+"</HTML>");
              }
              else
		  {
	            m_selectJLabel1 = new JLabel("<HTML>"+(String) m_hmScreenLabels.get("SelectLabel")+" "+(String) m_hmScreenLabels.get("SelectLabel2")+"</HTML>");
	          }
			m_selectJLabel1.setBounds(30, 30, 260, 40);
			m_mainJPanel.add(m_selectJLabel1);

			m_simJRadioButton = new JRadioButton((String) m_hmScreenLabels.get("SimButton"));
			m_simJRadioButton.setActionCommand("sim");

			m_utJRadioButton = new JRadioButton((String) m_hmScreenLabels.get("UtButton"));
			m_utJRadioButton.setActionCommand("ut");

		    // The group makes selection exclusive, so selecting one button clears the other.
		    ButtonGroup group = new ButtonGroup();
			group.add(m_simJRadioButton);
			group.add(m_utJRadioButton);

			//when both the contact source are available
			if (com.weldazo.commonlib.ConstantClass.supportUT && com.weldazo.commonlib.ConstantClass.supportSIM)
			{
				// With both sources, SIM at y 88 is preselected and UT sits at y 118. With one
				// source, only that button is added, preselected, at y 105. With neither flag set,
				// no radio button is added or selected.
				m_simJRadioButton.setBounds(30, 88, 150, 30);
				m_utJRadioButton.setBounds(30, 118, 150, 30);
				m_simJRadioButton.setSelected(true);

				m_mainJPanel.add(m_simJRadioButton);
				m_mainJPanel.add(m_utJRadioButton);
			}
			//when only either of them is available
			else if (com.weldazo.commonlib.ConstantClass.supportUT && !com.weldazo.commonlib.ConstantClass.supportSIM)
			{
				m_utJRadioButton.setBounds(30, 105, 150, 30);
				m_utJRadioButton.setSelected(true);

				m_mainJPanel.add(m_utJRadioButton);
			}
			else if(!com.weldazo.commonlib.ConstantClass.supportUT && com.weldazo.commonlib.ConstantClass.supportSIM)
			{
				m_simJRadioButton.setBounds(30, 105, 150, 30);
				m_simJRadioButton.setSelected(true);

				m_mainJPanel.add(m_simJRadioButton);
			}

			JPanel buttonPanel = new JPanel();
			buttonPanel.setLayout(new BoxLayout(buttonPanel, BoxLayout.X_AXIS));
			// Placed at y 165 with the same left offset of 30 and width of 260 as the label.
			buttonPanel.setBounds(30,165, 260, 40);

			m_okJButton = new JButton((String) m_hmScreenLabels.get("OkButton"));
			m_okJButton.setActionCommand("ok");

			buttonPanel.add(m_okJButton);

			m_cancelJButton = new JButton((String) m_hmScreenLabels.get("CancelButton"));
			m_cancelJButton.setActionCommand("cancel");

			// Glue pushes Cancel to the right end of the panel, away from OK.
			buttonPanel.add(Box.createHorizontalGlue());
			buttonPanel.add(m_cancelJButton);

			m_mainJPanel.add(buttonPanel);

			addKeyListener(new MyKeyListener() );

			// Each button selects itself when it gains focus, so tabbing onto a button also
			// chooses it.
			m_utJRadioButton.addFocusListener(new MyFocusListener(m_utJRadioButton));
			m_simJRadioButton.addFocusListener(new MyFocusListener(m_simJRadioButton));

			m_okJButton.addActionListener(new com.weldazo.contacts.event.SelectAddressBookListener(m_lstSelectedList, this, m_strImportFileName, m_parent));
			// The Cancel listener is built with null instead of the selected list, while sharing
			// the dialog, file name and parent with OK.
			m_cancelJButton.addActionListener(new com.weldazo.contacts.event.SelectAddressBookListener(null, this, m_strImportFileName, m_parent));
		}
		else
		{
			// Because this getMessage has no fallback text, a failed lookup shows an empty message
			// in the error dialog.
			JOptionPane.showMessageDialog(m_parent, getMessage("CTM_0019"), "Error", JOptionPane.ERROR_MESSAGE);
		}
	}

	/**
	 * retrieves the error message
	 * @param strMsgCode String
	 * @return String
	 */
	private String getMessage(String strMsgCode)
	{
		String strMsg = "";
		try
		{
			strMsg = com.weldazo.messaging.service.MessageController.getMessage(strMsgCode);
		}
		catch (Exception ec)
		{
			// A failure while logging is caught and shown through MessageHandler, so the method
			// always returns.
			try
			{
				com.weldazo.log.service.LogController.getLogController();
				com.weldazo.log.service.LogController.addLogMsg("event", "error", ec.getMessage());
			}
			catch (Exception ioe)
			{
				com.weldazo.commonlib.MessageHandler.displayMessage(ioe.getMessage());
			}
		}
		return strMsg;
	}

	/**
	 * FocusListener is added to the radio buttons so that when it gets focus, it is selected
	 **/
	private class MyFocusListener implements FocusListener
	{
		/**
		 * The radio button this listener was attached to; each button gets its own listener
		 * instance.
		 */
		JRadioButton component;
		MyFocusListener(JRadioButton button)
		{
			component = button;
		}

		public void focusGained(FocusEvent e)
			{
				component.setSelected(true);
			}

		public void focusLost(FocusEvent e)
			{
				component.setSelected(false);
			}
	}

	/**
	 * KeyListener is added so that radio buttons can be operated using arrow keys
	 **/
	private class MyKeyListener implements KeyListener
	{

		public void keyPressed(KeyEvent e)
		{
			// Up moves the choice and the focus from UT to SIM, and only when UT is currently
			// selected.
			if (e.getKeyCode() == KeyEvent.VK_UP)
			{
				if(m_utJRadioButton.isSelected())
				{	m_utJRadioButton.setSelected(false);
					m_simJRadioButton.setSelected(true);
					m_simJRadioButton.requestFocus();
				}
			}
			if (e.getKeyCode() == KeyEvent.VK_DOWN)
			{
				if(m_utJRadioButton.isSelected())
				{
					m_utJRadioButton.setSelected(false);
				}
				// On Down, a selected SIM button hands the choice and the focus to UT.
				if(m_simJRadioButton.isSelected())
				{
					m_simJRadioButton.setSelected(false);
					m_utJRadioButton.setSelected(true);
					m_utJRadioButton.requestFocus();
				}
			}
		}

		public void keyReleased(KeyEvent e)
		{
		}

		public void keyTyped(KeyEvent e)
		{
		}
	}

	/**
	 * Displays the GUI
	 */
	public void showGUI()
	{
		// The main panel is attached here rather than in the constructor, so the dialog shows
		// nothing until this method runs.
		getContentPane().add(m_mainJPanel);
		// Set before show(), so show() blocks the caller until the dialog is hidden or disposed.
		setModal(true);
		setResizable(false);
		setSize(325, 240);

		Dimension d = Toolkit.getDefaultToolkit().getScreenSize();
		// Centres the dialog on the screen. For example, on a 1366x768 screen this gives (1041/2,
		// 528/2) = (520, 264) with integer division.
		setLocation((d.width - getSize().width) / 2, (d.height - getSize().height) / 2);
		show();
	}

	/**
	 * Closes the GUI
	 */
	public static void exit()
	{
		// The guard covers a call made before any dialog has been constructed.
		if (m_instance != null)
			m_instance.dispose();
	}
}
