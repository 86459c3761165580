package com.weldazo.sms.service;

import com.weldazo.startup.service.StartupManager;

/**
 * Tells the state of the SIM's phone book.
 */
public class SimStatusHandler
{
	/**
	 * Returns true when the phone book may be used, false when it is
	 * locked (setting phonebook.locked).
	 * @return boolean
	 */
	public static boolean getPBStatus()
	{
		return !Boolean.parseBoolean(StartupManager.getSetting("phonebook.locked"));
	}
}
