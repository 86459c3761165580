package com.weldazo.contacts.ui.screen;

import com.weldazo.commonlib.ConstantClass;
import com.weldazo.commonlib.MessageHandler;
import com.weldazo.contacts.event.ExportContactsHandler;
import com.weldazo.contacts.service.ScreenLabelHandler;

import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.HashMap;
import java.util.List;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.KeyStroke;
import javax.swing.border.EtchedBorder;

/**
 * This class produces the GUI for asking where to export the contacts to.
 */
public class ChooseExportType extends JDialog
{
	/**
	 * This variable holds the reference to the Main Panel of the Class
	 */
	private JPanel					m_mainJPanel				= new JPanel();
	/**
	 * This variable holds the reference to the JLabel which display the Export label.
	 */
	private JLabel					m_exportJLabel;
	/**
	 * This variable holds the reference to the JButton which decides if export needs to be called.
	 */
	private JButton					m_okJButton;
	/**
	 * This variable holds the reference to the JButton which decides if export needs to be cancelled.
	 */
	private JButton					m_cancelJButton;
	/**
	 * This variable holds the reference to the List which contains the selected entries to export.
	 */
	private List 					m_lstSelectedList;
	/**
	 * This variable holds the reference to the first export option JCheckBox.
	 */
	public JCheckBox				m_fileJCheckBox;
	/**
	 * This variable holds the reference to the second export option JCheckBox.
	 */
	public JCheckBox				m_abJCheckBox;
	/**
	 * This variable holds the reference to the current active ChooseExportType Object
	 */
	private static ChooseExportType	m_stInstance;
	/**
	 * This Variable holds the reference to the Labels present in this screen
	 */
	private HashMap					m_hmScreenLabels;
	/**
	 * This Variable holds the name of this screen. To be used while getting labels.
	 */
	private String					m_strScreenFile				= "ChooseExportType";
	/**
	 * The handler to the NewContacts class
	 */
	public NewContactsUI			m_parent;
	JFrame 							m_parentFrame				= null;
	/**
	 * String/ImageIcon which holds the image related to Error Message of message display.
	 */
	String iconPath2 						= 	"";
	ImageIcon iconError 					= 	null;

	/**
	 * This is the constructor for ChooseExportType Class. It does the following.<br>
	 * 1. Initialises the member variables.<br>
	 * 2. Instantiates the GUI Widgets of the class.<br>
	 * 3. Adds event handling to the GUI.
	 * @param lstSelectedList List containing the contacts to export
	 * @param parent reference to the NewContacts Class
	 * @param parentFrame the owner frame of this dialog.
	 */
	public ChooseExportType(
		List lstSelectedList,
		NewContactsUI parent, JFrame parentFrame)
	{
		// The dialog is owned by the parent frame, so it stays above that frame and closes with
		// it.
		super(parentFrame);
		m_parentFrame = parentFrame;
	    String CTM_0019 = "CTM_0019";
		m_parent = parent;
		iconPath2      	=   "com/weldazo/startup/resource/images/Error.gif";
	    // The image is looked up through the system class loader, so the path is relative to the
	    // classpath root and has no leading slash.
	    iconError = new ImageIcon(ClassLoader.getSystemClassLoader().getResource(iconPath2));
		// This is set before the labels are checked, so exit() disposes the most recently built
		// dialog even when its widgets were never created.
		m_stInstance = this;
		m_hmScreenLabels = ScreenLabelHandler.getScreenLabels(m_strScreenFile);
		// Without screen labels no widgets are built and only the message is shown; the checkbox
		// and button fields stay null.
		if (m_hmScreenLabels != null)
		{
			// Set the Title Of the Screen.
			setTitle((String)m_hmScreenLabels.get("Title"));

			BorderFactory.createTitledBorder("");
			// With a null layout every child is placed only by its setBounds call; a child added
			// without bounds has zero size and is not seen.
			m_mainJPanel.setLayout(null);
			// The content pane keeps its own layout, so these bounds are replaced and the panel
			// fills the dialog.
			m_mainJPanel.setBounds(0,0,300,240);
			
			JPanel topPanel = new JPanel();
			topPanel.setBounds(3,3,290,150);
			topPanel.setBorder(new EtchedBorder());
			topPanel.setLayout(null);
			
			// The HTML wrapper lets the two label texts wrap inside the 245-pixel width.
			m_exportJLabel = new JLabel(	"<HTML>"+(String )(m_hmScreenLabels.get("ExportLabel"))+" "+
										"" + (String )(m_hmScreenLabels.get("ExportLabel1")) + "</HTML>");
			m_exportJLabel.setBounds(30,20,245,40);
			topPanel.add(m_exportJLabel);

			// Creating The JCheckbox.
			m_fileJCheckBox = new JCheckBox((String )(m_hmScreenLabels.get("FileCheckBox")));
			m_abJCheckBox = new JCheckBox("<HTML>" + m_hmScreenLabels.get("AbCheckBox") + "</HTML>");
		
			// Both flags set shows two options; exactly one set shows only the first checkbox;
			// neither set adds no checkbox at all.
			if(ConstantClass.supportUT && ConstantClass.supportSIM)
			{
				m_fileJCheckBox.setBounds(30,75,150,30);
				m_abJCheckBox.setBounds(30,105,245,30);
				topPanel.add(m_fileJCheckBox);
				topPanel.add(m_abJCheckBox);	
			}
			else if((ConstantClass.supportUT && !ConstantClass.supportSIM) || (!ConstantClass.supportUT && ConstantClass.supportSIM))
			{
				// Only one checkbox is shown in this case.
				m_fileJCheckBox.setBounds(30,75,150,30);
				topPanel.add(m_fileJCheckBox);		
			}

			// Select the first checkbox by default.
			m_fileJCheckBox.setSelected(true);

			JPanel buttonPanel = new JPanel();
			buttonPanel.setLayout(new BoxLayout(buttonPanel,BoxLayout.X_AXIS));
			// y = 154 puts this panel one pixel below the top panel, which ends at 3 + 150 = 153.
			buttonPanel.setBounds(3,154,290,40);
			buttonPanel.setBorder(new EtchedBorder());
			// Creating the JButton
			m_okJButton = new JButton(((String )(m_hmScreenLabels.get("OkButton"))));
			m_okJButton.setActionCommand("ok");
			// OK and Cancel each get their own ExportContactsHandler; only their action commands
			// differ.
			m_okJButton.addActionListener(new ExportContactsHandler(this, m_parent, m_parentFrame));
			buttonPanel.add(Box.createGlue());
			buttonPanel.add(m_okJButton);

			// Creating the JButton
			m_cancelJButton= new JButton(((String )(m_hmScreenLabels.get("CancelButton"))));
			m_cancelJButton.setActionCommand("cancel");
			m_cancelJButton.addActionListener(new ExportContactsHandler(this, m_parent, m_parentFrame));
			buttonPanel.add(Box.createHorizontalStrut(5));
			buttonPanel.add(m_cancelJButton);
			buttonPanel.add(Box.createGlue());
			
			m_mainJPanel.add(topPanel);
			m_mainJPanel.add(buttonPanel);
			// Setting the List to the instance variable.
			m_lstSelectedList = lstSelectedList ;
			// Adding the Main panel to the ContentPane
			getContentPane().add(m_mainJPanel);

			// Adds a key listener.
			// To respond to the event when the up down arrow is pressed.
			addKeyListener(new MyKeyListener());

	            // Escape is bound for the whole window, so it works whichever child has focus; it
	            // only hides the dialog and does not dispose it.
	            KeyStroke escapeKeyStroke =
	                    KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0, false);
	            Action escapeAction =
	                    new AbstractAction()
			{
		                public void actionPerformed(ActionEvent e)
				{
					setVisible(false);
		                }
	            };
	            getRootPane().getInputMap(JComponent.
	                    WHEN_IN_FOCUSED_WINDOW).
	                            put(escapeKeyStroke, "ESCAPE");
	            getRootPane().getActionMap().put("ESCAPE", escapeAction);

	            KeyStroke enterKeyStroke =
	                    KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0, false);

	            // Enter fires when any component inside the root pane has focus, unless that
	            // component handles Enter itself.
	            getRootPane().getInputMap(JComponent.
	                    WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).
	                            put(enterKeyStroke, "ENTER");

	            // A third handler instance serves Enter, so it is stored in the action map and
	            // must be an Action.
	            getRootPane().getActionMap().put("ENTER",
				(new ExportContactsHandler(this, m_parent, m_parentFrame)));

		}
		else
		{
			MessageHandler.displayMessage(CTM_0019);
		}
	}
	/**
	 * This is used to start the GUI of Class ChooseExportType
	 */
	public void start()
	{
		setSize(295,218);
		// The dialog is made modal before show(), so show() blocks until the dialog is hidden.
		setModal(true);

		setResizable(false);
		Dimension d = Toolkit.getDefaultToolkit().getScreenSize();
		// This centres the dialog; on a 1024x768 screen a 295x218 dialog goes to (364, 275).
		setLocation((d.width-this.getSize().width)/2,(d.height-this.getSize().height)/2);
		show();
	}
	/**
	 * Exits from the GUI.
	 */
	public static void exit()
	{
		// Only the most recently built instance is disposed; earlier dialogs are not tracked.
		if (m_stInstance != null)
		{
			m_stInstance.dispose();
		}
	}
	/**
	 * Returns the Selected List object
	 */
	public List getSelectedList()
	{
		return m_lstSelectedList;
	}
	// Used for handling the keyboard events.
	private class MyKeyListener implements KeyListener
	{
		// Do Nothing.
	public void keyTyped(KeyEvent e)
	{
	}
		// On the up/down arrow, select the corresponding checkbox and
		// unselect the other one.
	public void keyPressed(KeyEvent e)
	{
		// Up moves from the second option back to the first. Down moves to the second option only
		// when both options are shown.
		if (e.getKeyCode()==KeyEvent.VK_UP && (m_abJCheckBox.isSelected()))
		{
			m_abJCheckBox.setSelected(false);
			m_fileJCheckBox.setSelected(true);
			m_fileJCheckBox.requestFocus();
		}
		if (e.getKeyCode()==KeyEvent.VK_DOWN && (m_fileJCheckBox.isSelected()) && ConstantClass.supportUT && ConstantClass.supportSIM)
		{
			m_fileJCheckBox.setSelected(false);
			m_abJCheckBox.setSelected(true);
			m_abJCheckBox.requestFocus();
		}
	}
		// Do Nothing.
	public void keyReleased(KeyEvent e)
	{
	}
	}
}
