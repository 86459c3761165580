package com.weldazo.telephony.ui;

import javax.swing.JPanel;

import com.weldazo.commonlib.ComponentUIHandler;
import com.weldazo.contacts.ui.screen.NewContactsUI;
import com.weldazo.startup.ui.LaunchPad;

/**
 * Shows the telephony screen in the LaunchPad's control panel: the
 * in-call Contacts screen with its Calls and Dial tabs.
 */
public class TelephonyUIHandler implements ComponentUIHandler
{
	private static TelephonyUIHandler m_telephonyUIHandler = null;

	private TelephonyUIHandler()
	{
	}

	/**
	 * Returns the telephony screen handler.
	 * @return TelephonyUIHandler
	 */
	public static synchronized TelephonyUIHandler getTelephonyUIHandler()
	{
		if(m_telephonyUIHandler == null)
		{
			m_telephonyUIHandler = new TelephonyUIHandler();
		}
		return m_telephonyUIHandler;
	}

	/**
	 * Puts the in-call Contacts screen into the control panel.
	 * @param controlPanel the LaunchPad's control panel
	 * @param bUTConnected not used: the screen asks for the link itself
	 */
	public void createCompUI(JPanel controlPanel, boolean bUTConnected)
	{
		LaunchPad.showContactsUI(controlPanel, new NewContactsUI(0, 0, true));
	}

	/**
	 * The telephony screen always uses the middle panel.
	 * @return boolean
	 */
	public boolean isMiddlePanelRequired()
	{
		return true;
	}

	/**
	 * @return the action command of the telephony button
	 */
	public String getActionCommand()
	{
		return "telephony";
	}
}
