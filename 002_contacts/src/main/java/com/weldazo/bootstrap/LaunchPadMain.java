package com.weldazo.bootstrap;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import com.weldazo.cif.service.InterfaceManager;
import com.weldazo.contacts.bo.ContactsButtonBO;
import com.weldazo.contacts.ui.ContactsUIHandler;
import com.weldazo.log.service.LogController;
import com.weldazo.startup.ui.ControlHandlers;
import com.weldazo.startup.ui.LaunchPadUI;

/**
 * Starts program 002: connects to the UT and opens the LaunchPad with its
 * CONTACTS button.
 */
public class LaunchPadMain
{
	/** texts all screens share: "help", "Yes", "No" */
	public static Map<String, String> commonValuesMap = new HashMap<String, String>();

	static
	{
		commonValuesMap.put("help", "Help");
		commonValuesMap.put("Yes", "Yes");
		commonValuesMap.put("No", "No");
	}

	/**
	 * Builds the LaunchPad frame: the CONTACTS button in the button bar,
	 * the home panel in the control panel. Call on the event dispatch thread.
	 * @return JFrame, not yet shown
	 */
	public static JFrame createLaunchPad()
	{
		LaunchPadUI launchPadUI = LaunchPadUI.getLaunchPadUI();
		ControlHandlers controlHandlers = ControlHandlers.getControlHandlers();
		ContactsUIHandler contactsUIHandler = ContactsUIHandler.getContactsUIHandler();
		if(controlHandlers.getComponentUIHandler(contactsUIHandler.getActionCommand()) == null)
		{
			launchPadUI.addControlButton(ContactsButtonBO.getInstance(), contactsUIHandler);
		}
		controlHandlers.setActiveComponentUIHandler(controlHandlers.getHomeComponentUIHandler());
		return launchPadUI.getMainFrame();
	}

	/**
	 * Connects to the UT and shows the LaunchPad; closing it ends the program.
	 * @param args not used
	 * @throws Exception when the frame cannot be built
	 */
	public static void main(String[] args) throws Exception
	{
		if(!InterfaceManager.getInstance().connect())
		{
			try
			{
				LogController.getLogController().addLogMsg("event", "warning", "LaunchPad: no UT connected, the screens are disabled");
			}
			catch(IOException ioe)
			{
				System.err.println(ioe.getMessage());
			}
		}
		SwingUtilities.invokeAndWait(new Runnable()
		{
			public void run()
			{
				JFrame frame = createLaunchPad();
				frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
				frame.setVisible(true);
				// the frame's real insets are known once it is shown
				frame.pack();
			}
		});
	}
}
