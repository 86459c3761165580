package com.weldazo.ut;

import com.weldazo.startup.service.StartupManager;

/**
 * What the session's UT can do, from the settings.
 */
public class UTDetails
{
	private static UTDetails m_details = null;

	private UTDetails()
	{
	}

	/**
	 * Returns the UT details.
	 * @return UTDetails
	 */
	public static synchronized UTDetails getDetails()
	{
		if(m_details == null)
		{
			m_details = new UTDetails();
		}
		return m_details;
	}

	/**
	 * Returns true when the UT keeps its phone books in flash memory
	 * (setting ut.flashMemory).
	 * @return boolean
	 */
	public boolean isFlashMemorySupported()
	{
		return Boolean.parseBoolean(StartupManager.getSetting("ut.flashMemory"));
	}
}
