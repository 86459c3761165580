package com.weldazo.startup.service;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

import com.weldazo.cif.service.InterfaceManager;

/**
 * Holds the LaunchPad settings and tells whether the UT can be reached.
 * <p>
 * The settings come from launchpad.properties on the class path; a system
 * property of the same name (-Dkey=value) takes its place.
 */
public class StartupManager
{
	private static Properties m_settings = null;

	/**
	 * Returns the value of a setting, or null when it is not set.
	 * @param strKey
	 * @return String
	 */
	public static synchronized String getSetting(String strKey)
	{
		if(m_settings == null)
		{
			m_settings = new Properties();
			InputStream in = StartupManager.class.getClassLoader().getResourceAsStream("launchpad.properties");
			try
			{
				if(in != null)
				{
					m_settings.load(in);
					in.close();
				}
			}
			catch(IOException ioe)
			{
				System.err.println("launchpad.properties: " + ioe.getMessage());
			}
		}
		return System.getProperty(strKey, m_settings.getProperty(strKey));
	}

	/**
	 * Returns true while the link to the UT is open.
	 * @return boolean
	 */
	public static boolean isConnectionAvailable()
	{
		return InterfaceManager.getInstance().isConnected();
	}
}
