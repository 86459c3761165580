/*
 * Builds a dialog in which the user ticks where contacts are exported to. Every visible string is
 * looked up by key in the screen-label map for "ChooseExportType". The constructor assembles the
 * component tree and binds keys, and start() must then be called to size, centre and show it
 * modally. OK, Cancel and the Enter key each get their own ExportContactsHandler, built with this
 * dialog, the NewContactsUI and the owner frame. The dialog exposes its checkboxes as public
 * fields and the contacts list through getSelectedList(), and a static reference to the latest
 * instance lets exit() dispose it.
 */
package com.weldazo.contacts.ui.screen;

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
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.KeyStroke;


/**
 * This class creates the GUI for selecting export destination
 */
public class ChooseExportType extends JDialog
{

    /**
     * Uses a null layout, so every child is placed by absolute bounds inside a 300x240 area that
     * matches the size start() gives the dialog.
     */
    private JPanel m_mainJPanel = new JPanel();
    private JLabel m_exportJLabel;
    private JLabel m_exportJLabel1 ;

    private JButton m_okJButton;
    private JButton m_cancelJButton;

    /**
     * Assigned only when the screen labels load, so it stays null on the error path and
     * getSelectedList() then returns null.
     */
    private List m_lstSelectedList;
    public JCheckBox m_fileJCheckBox;
    public JCheckBox m_abJCheckBox;
    /**
     * Overwritten by each construction, so exit() only ever disposes the most recently built
     * dialog.
     */
    private static ChooseExportType m_stInstance;
    private HashMap m_hmScreenLabels;
    private String m_strScreenFile = "ChooseExportType";
    public NewContactsUI m_parent;	
    JFrame m_parentFrame  = null;


    String iconPath2 = ""; // Messagebox icon
    ImageIcon iconError = null;

    /**
     * Constructor
     *
     * @param selectedList
     *
     * @param ncUI NewContactsUI
     * @param mainFrame
     */
    public ChooseExportType(List selectedList, NewContactsUI ncUI,JFrame mainFrame)
    {
        super(mainFrame);
        m_parentFrame = mainFrame;
        m_parent = ncUI;

        iconPath2 = "com/weldazo/startup/resource/images/Error.gif";
        // Loaded through the system class loader and used only for the error dialog shown when the
        // labels are missing.
        iconError = new ImageIcon(ClassLoader.getSystemClassLoader().getResource(iconPath2));

        m_stInstance = this;
        // A null map means the labels could not be read; in that case the else branch builds no
        // components and only shows an error message.
        m_hmScreenLabels = com.weldazo.contacts.service.ScreenLabelHandler.getScreenLabels(m_strScreenFile);
        if (m_hmScreenLabels != null)
        {
            setTitle((String) m_hmScreenLabels.get("Title"));
            BorderFactory.createTitledBorder("");
            m_mainJPanel.setLayout(null);
            m_mainJPanel.setBounds(0, 0, 300, 240);

            //this panel contains the label and the checkboxes
            JPanel topPanel = new JPanel();
            // The top panel also uses absolute positions; its 150-pixel height leaves room for the
            // buttons placed at y 160.
            topPanel.setBounds(0,0,300,150);
            topPanel.setLayout(null);

            //Do not change the formatting of the labels with HTML code, else unexpected results could occur
            m_exportJLabel = new JLabel("<HTML>"+(String) m_hmScreenLabels.get("ExportLabel")+ " "+(String) m_hmScreenLabels.get("ExportLabel1")+"</HTML>");
            // The HTML wrapper joins the two label keys with a space and lets the text break over
            // lines inside these 245x40 bounds.
            m_exportJLabel.setBounds(30, 30, 245, 40);
            topPanel.add(m_exportJLabel);

            //Do not change the formatting of the labels with HTML code, else unexpected results could occur
            m_fileJCheckBox = new JCheckBox((String) m_hmScreenLabels.get("FileCheckBox"));
            // Also wrapped in HTML so that long text can break within its 245-pixel width when it
            // is shown.
            m_abJCheckBox = new JCheckBox("<HTML>"+m_hmScreenLabels.get("AbCheckBox")+"</HTML>");

            //if both UT and SIM are available, display 2 checkboxes
            if (com.weldazo.commonlib.ConstantClass.supportUT && com.weldazo.commonlib.ConstantClass.supportSIM)
            {
                // With both flags set, the two boxes sit at y 88 and y 118. With exactly one flag
                // set, only the file box is added, at y 105. With neither, no checkbox is added.
                // The other box still exists when it is not added, and its null parent is what the
                // Down-arrow handler tests.
                m_fileJCheckBox.setBounds(30, 88, 150, 30);
                m_abJCheckBox.setBounds(30, 118, 245, 30);
                topPanel.add(m_fileJCheckBox);
                topPanel.add(m_abJCheckBox);
            }
            else if ((com.weldazo.commonlib.ConstantClass.supportUT && !com.weldazo.commonlib.ConstantClass.supportSIM) || (!com.weldazo.commonlib.ConstantClass.supportUT && com.weldazo.commonlib.ConstantClass.supportSIM))
            {
                m_fileJCheckBox.setBounds(30, 105, 150, 30);
                topPanel.add(m_fileJCheckBox);
            }
            // The file box starts ticked in every case, even when it was not added to the panel.
            m_fileJCheckBox.setSelected(true);

            JPanel buttonPanel = new JPanel();
            buttonPanel.setLayout(new BoxLayout(buttonPanel, BoxLayout.X_AXIS));
            // Sits below the top panel with the same left offset of 30 and width of 245 as the
            // label.
            buttonPanel.setBounds(30,160, 245, 40);

            m_okJButton = new JButton((String) m_hmScreenLabels.get("OkButton"));
            m_okJButton.setActionCommand("ok");
            // The action command set just before this listener is added is what it receives in
            // each ActionEvent, so "ok" and "cancel" tell the two buttons apart.
            m_okJButton.addActionListener(new com.weldazo.contacts.event.ExportContactsHandler(this,m_parent,m_parentFrame));

            buttonPanel.add(Box.createHorizontalStrut(0));
            buttonPanel.add(m_okJButton);

            m_cancelJButton = new JButton((String) m_hmScreenLabels.get("CancelButton"));
            m_cancelJButton.setActionCommand("cancel");
            m_cancelJButton.addActionListener(new com.weldazo.contacts.event.ExportContactsHandler(this,m_parent,m_parentFrame));
            // Glue between the buttons pushes OK to the left edge of the 245-pixel panel and
            // Cancel to the right edge.
            buttonPanel.add(Box.createGlue());
            buttonPanel.add(m_cancelJButton);

            buttonPanel.add(Box.createHorizontalStrut(0));

            m_mainJPanel.add(topPanel);
            m_mainJPanel.add(buttonPanel);

            m_lstSelectedList = selectedList;

            getContentPane().add(m_mainJPanel);
            addKeyListener(new MyKeyListener());

            // Bound with WHEN_IN_FOCUSED_WINDOW, so Escape works whichever child has focus. It
            // hides the dialog rather than disposing it, which for a modal dialog returns control
            // to the caller of show().
            KeyStroke escape = KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE,0,false);
            Action escapeAction = new AbstractAction()
            {
                public void actionPerformed(ActionEvent e)
                {
                    setVisible(false);
                }
            };
            getRootPane().getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(escape,"ESCAPE");
            getRootPane().getActionMap().put("ESCAPE",escapeAction);

            KeyStroke enter = KeyStroke.getKeyStroke(KeyEvent.VK_ENTER,0,false);
            // WHEN_ANCESTOR_OF_FOCUSED_COMPONENT on the root pane covers any focused component in
            // the dialog. Because the handler is put into an ActionMap, ExportContactsHandler has
            // to implement Action.
            getRootPane().getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(enter,"ENTER");
            getRootPane().getActionMap().put("ENTER",new com.weldazo.contacts.event.ExportContactsHandler(this,m_parent,m_parentFrame));

        }
        else
        {
            // the screen labels could not be loaded, so the title cannot come from them
            JOptionPane.showMessageDialog(m_parent, getMessage("CTM_0019"), "Error",JOptionPane.ERROR_MESSAGE,iconError);
        }
    }

    /**
     *
     * @param strMsgCode String
     * @return String
     */
    private String getMessage(String strMsgCode)
    {
        // Returned unchanged when the lookup throws for any code other than CTM_0019.
        String strMsg = "";
        try
        {
            strMsg = com.weldazo.messaging.service.MessageController.getMessage(strMsgCode);
        }
        catch (Exception ec)
        {
            // A failure while logging is itself caught and shown through MessageHandler, so
            // getMessage never propagates an exception.
            try
            {
                com.weldazo.log.service.LogController.getLogController();
                com.weldazo.log.service.LogController.addLogMsg("event", "error", ec.getMessage());
            }
            catch (Exception ioe)
            {
                com.weldazo.commonlib.MessageHandler.displayMessage(ioe.getMessage());
            }
            // Only CTM_0019, the code the constructor's error path asks for, gets fallback text
            // when the message lookup fails.
            if(strMsgCode.equals("CTM_0019")) {
                strMsg = "Sorry ! Cannot display screen";
            }
        }
        return strMsg;
    }

    /**
     * Displays the GUI
     */
    public void start()
    {
        setSize(300, 240);

        // Modality is set before show(), so show() blocks the caller until the dialog is hidden or
        // disposed.
        setModal(true);
        setResizable(false);

        Dimension d = Toolkit.getDefaultToolkit().getScreenSize();
        // Centres the dialog on the screen. For example, on a 1920x1080 screen this gives
        // ((1920-300)/2, (1080-240)/2) = (810, 420).
        setLocation((d.width - getSize().width) / 2, (d.height - getSize().height) / 2);
        show();
    }

    /**
     * Closes the GUI
     */
    public static void exit()
    {
        // The guard covers a call made before any dialog has been constructed.
        if (m_stInstance != null)
            m_stInstance.dispose();
    }

    public List getSelectedList()
    {
        return m_lstSelectedList;
    }

    /**
     * Arrow keys move the single tick between the two checkboxes, so they act like a pair of radio
     * buttons.
     */
    private class MyKeyListener implements KeyListener
    {

        public void keyPressed(KeyEvent e)
        {
            if (e.getKeyCode() == KeyEvent.VK_UP)
            {
                // Up acts only when the second box is ticked: it moves the tick and the focus to
                // the file box.
                if(m_abJCheckBox.isSelected())
                {	m_abJCheckBox.setSelected(false);
                    m_fileJCheckBox.setSelected(true);
                    m_fileJCheckBox.requestFocus();
                }
            }
            if (e.getKeyCode() == KeyEvent.VK_DOWN)
            {
                // The getParent() check limits Down to the two-checkbox layout, so it never ticks
                // a box that was not added to the panel.
                if(m_fileJCheckBox.isSelected() && m_abJCheckBox.getParent() != null)
                {	m_fileJCheckBox.setSelected(false);
                    m_abJCheckBox.setSelected(true);
                    m_abJCheckBox.requestFocus();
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
}
