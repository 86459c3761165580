package com.weldazo.help.service;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.KeyboardFocusManager;
import java.awt.Window;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import javax.swing.JDialog;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

/**
 * Shows the LaunchPad's help: the text of a topic, read from the resource
 * com/weldazo/help/resource/&lt;topic&gt;.txt, in a help window.
 */
public class IMDHelpBroker
{
	/** the folder of the help texts on the class path */
	private static final String HELP_PATH = "com/weldazo/help/resource/";

	private static IMDHelpBroker m_helpBroker = null;

	/** the help window, built at the first call */
	private JDialog m_helpDialog = null;

	private JTextArea m_helpText = null;

	private IMDHelpBroker()
	{
	}

	/**
	 * Returns the help broker.
	 * @return IMDHelpBroker
	 */
	public static synchronized IMDHelpBroker getIMDHelpBroker()
	{
		// The lock keeps two threads from each creating a broker on first use.
		if(m_helpBroker == null)
		{
			m_helpBroker = new IMDHelpBroker();
		}
		return m_helpBroker;
	}

	/**
	 * Shows the help window with the text of a topic.
	 * @param strTopic the topic, e.g. "CONTACTS"
	 * @param bDisplay true shows the window
	 */
	public void displayHelpInMainWindow(String strTopic, boolean bDisplay)
	{
		String strText = readTopic(strTopic);
		if(m_helpDialog == null)
		{
			// The owner is fixed at the first call and may be null; later calls reuse this dialog
			// and its position.
			Window owner = KeyboardFocusManager.getCurrentKeyboardFocusManager().getActiveWindow();
			m_helpDialog = new JDialog(owner, "Help");
			m_helpText = new JTextArea();
			m_helpText.setEditable(false);
			m_helpText.setLineWrap(true);
			m_helpText.setWrapStyleWord(true);
			JScrollPane scroll = new JScrollPane(m_helpText);
			scroll.setPreferredSize(new Dimension(420, 320));
			m_helpDialog.getContentPane().add(scroll, BorderLayout.CENTER);
			m_helpDialog.pack();
			m_helpDialog.setLocationRelativeTo(owner);
		}
		// The one dialog serves every topic, so title and text are replaced on each call.
		m_helpDialog.setTitle("Help - " + strTopic);
		m_helpText.setText(strText);
		// Scrolls back to the top after the text is replaced.
		m_helpText.setCaretPosition(0);
		m_helpDialog.setVisible(true);
	}

	/**
	 * Returns the help text of a topic, empty when the topic has none.
	 */
	private String readTopic(String strTopic)
	{
		InputStream in = IMDHelpBroker.class.getClassLoader().getResourceAsStream(HELP_PATH + strTopic + ".txt");
		StringBuilder sb = new StringBuilder();
		// An unknown topic still opens the window, with empty text.
		if(in == null)
		{
			return sb.toString();
		}
		try
		{
			BufferedReader reader = new BufferedReader(new InputStreamReader(in, "UTF-8"));
			String strLine;
			while((strLine = reader.readLine()) != null)
			{
				sb.append(strLine).append('\n');
			}
		}
		catch(IOException ioe)
		{
			// Lines read before the error are kept and shown.
			System.err.println("IMDHelpBroker " + strTopic + ": " + ioe.getMessage());
		}
		finally
		{
			try
			{
				in.close();
			}
			catch(IOException ioe)
			{
			}
		}
		return sb.toString();
	}
}
