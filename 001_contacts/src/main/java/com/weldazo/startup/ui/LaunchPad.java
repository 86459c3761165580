package com.weldazo.startup.ui;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JToggleButton;
import javax.swing.SwingUtilities;

import com.weldazo.cif.service.InterfaceManager;
import com.weldazo.commonlib.ButtonBO;
import com.weldazo.commonlib.ComponentUIHandler;
import com.weldazo.contacts.bo.ContactsButtonBO;
import com.weldazo.contacts.ui.UIHelper;
import com.weldazo.contacts.ui.screen.NewContactsUI;
import com.weldazo.log.service.LogController;
import com.weldazo.startup.event.ControlButtonsListener;
import com.weldazo.telephony.ui.TelephonyUIHandler;

/**
 * Starts program 001: connects to the UT and opens the LaunchPad with its
 * CONTACTS and TELEPHONY buttons, the Contacts screen first.
 */
public class LaunchPad
{
	/** width the Contacts screen is laid out for */
	private static final int CONTACTS_WIDTH = 310;

	private static JFrame m_launchPadFrame = null;

	/** the CONTACTS button, null while the button bar is not built */
	private static JToggleButton m_contactsButton = null;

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
		LaunchPadUI launchPadUI = LaunchPadUI.getLaunchPadUI();
		JFrame frame = launchPadUI.getMainFrame();
		if(m_contactsButton == null)
		{
			frame.addWindowListener(new WindowAdapter()
			{
				public void windowClosing(WindowEvent e)
				{
					UIHelper.exitAll();
				}
			});
			m_contactsButton = launchPadUI.addControlButton(ContactsButtonBO.getInstance(), new ContactsPanelUIHandler());
			launchPadUI.addControlButton(new TelephonyButtonBO(), TelephonyUIHandler.getTelephonyUIHandler());
		}
		m_launchPadFrame = frame;
		m_contactsButton.setSelected(true);
		ControlHandlers controlHandlers = ControlHandlers.getControlHandlers();
		controlHandlers.setActiveComponentUIHandler(controlHandlers.getComponentUIHandler(m_contactsButton.getActionCommand()));
		return frame;
	}

	/**
	 * Starts a new Contacts screen in the control panel, in place of the one
	 * shown, and releases the button bar.
	 * @param controlPanel the LaunchPad's control panel
	 * @param contactsUI the screen, not yet started
	 */
	public static void showContactsUI(JPanel controlPanel, NewContactsUI contactsUI)
	{
		controlPanel.removeAll();
		contactsUI.start();
		contactsUI.setData();
		controlPanel.add(contactsUI);
		LaunchPadUI.setControlPanel(controlPanel);
		LaunchPadUI.updateUI();
		ControlButtonsListener.getControlButtonsListener().resetActionStarted();
	}

	/**
	 * The Contacts screen, built anew each time it is shown.
	 */
	private static class ContactsPanelUIHandler implements ComponentUIHandler
	{
		public void createCompUI(JPanel controlPanel, boolean bUTConnected)
		{
			showContactsUI(controlPanel, new NewContactsUI(0, 0, true, CONTACTS_WIDTH));
		}

		public boolean isMiddlePanelRequired()
		{
			return true;
		}

		public String getActionCommand()
		{
			return "contacts";
		}
	}

	/**
	 * The TELEPHONY button, always enabled.
	 */
	private static class TelephonyButtonBO implements ButtonBO
	{
		public boolean isSupported()
		{
			return true;
		}

		public String getButtonName()
		{
			return "TELEPHONY";
		}

		public void resetDefaultValues()
		{
		}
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
