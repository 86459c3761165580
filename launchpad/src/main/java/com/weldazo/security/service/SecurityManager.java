package com.weldazo.security.service;

import com.weldazo.startup.service.StartupManager;

/**
 * Holds the session of the LaunchPad: which UT it talks to.
 */
public class SecurityManager
{
	private static SecurityManager m_securityManager = null;

	private SessionInfo m_sessionInfo = new SessionInfo();

	private SecurityManager()
	{
	}

	/**
	 * Returns the security manager.
	 * @return SecurityManager
	 */
	public static synchronized SecurityManager getSecurityManager()
	{
		if(m_securityManager == null)
		{
			m_securityManager = new SecurityManager();
		}
		return m_securityManager;
	}

	/**
	 * Returns the session's information.
	 * @return SessionInfo
	 */
	public SessionInfo getSessionInfo()
	{
		return m_sessionInfo;
	}

	/**
	 * The UT of the session, from the settings ut.name and ut.brand.
	 */
	public static class SessionInfo
	{
		/**
		 * Returns the UT name (AddValue, HNS, Nera, TT), never null.
		 * @return String
		 */
		public String getUTName()
		{
			return getValue("ut.name");
		}

		/**
		 * Returns the UT's brand name, never null.
		 * @return String
		 */
		public String getBrandName()
		{
			return getValue("ut.brand");
		}

		private String getValue(String strKey)
		{
			String strValue = StartupManager.getSetting(strKey);
			return strValue == null ? "" : strValue.trim();
		}
	}
}
