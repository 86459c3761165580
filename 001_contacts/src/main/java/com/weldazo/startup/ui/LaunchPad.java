package com.weldazo.startup.ui;

import java.awt.Dimension;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import com.weldazo.cif.service.InterfaceManager;
import com.weldazo.contacts.ui.UIHelper;
import com.weldazo.contacts.ui.screen.NewContactsUI;
import com.weldazo.log.service.LogController;

/**
 * Starts program 001: connects to the UT and opens the LaunchPad frame
 * with the Contacts screen.
 */
public class LaunchPad
{
	/** width the Contacts screen is laid out for */
	private static final int CONTACTS_WIDTH = 310;

	/** height of the Contacts screen opened from the LaunchPad */
	private static final int CONTACTS_HEIGHT = 229;

	private static JFrame m_launchPadFrame = null;

	/**
	 * Returns the LaunchPad frame, or null while it is not built.
	 * @return JFrame
	 */
	public static JFrame getLaunchPadFrame()
	{
		return m_launchPadFrame;
	}

	/**
	 * Builds the LaunchPad frame with the Contacts screen and reads the
	 * contacts; closing it closes the Contacts dialogs and disposes it.
	 * Call on the event dispatch thread.
	 * @return JFrame, not yet shown
	 */
	public static JFrame createLaunchPadFrame()
	{
		final JFrame frame = new JFrame("LaunchPad");
		frame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		frame.addWindowListener(new WindowAdapter()
		{
			public void windowClosing(WindowEvent e)
			{
				UIHelper.exitAll();
			}
		});
		m_launchPadFrame = frame;

		JPanel contentPanel = new JPanel(null);
		contentPanel.setPreferredSize(new Dimension(CONTACTS_WIDTH, CONTACTS_HEIGHT));
		frame.setContentPane(contentPanel);

		NewContactsUI contactsUI = new NewContactsUI(0, 0, true, CONTACTS_WIDTH);
		contactsUI.start();
		contactsUI.setData();
		contentPanel.add(contactsUI);

		frame.setResizable(false);
		frame.pack();
		frame.setLocationRelativeTo(null);
		return frame;
	}

	/**
	 * Connects to the UT and shows the LaunchPad frame; closing it ends
	 * the program.
	 * @param args not used
	 * @throws Exception when the frame cannot be built
	 */
	public static void main(String[] args) throws Exception
	{
		if(!InterfaceManager.getInstance().connect())
		{
			LogController.addLogMsg("event", "warning", "LaunchPad: no UT connected, the screens are disabled");
		}
		SwingUtilities.invokeAndWait(new Runnable()
		{
			public void run()
			{
				JFrame frame = createLaunchPadFrame();
				frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
				frame.setVisible(true);
			}
		});
	}
}
