package com.weldazo.util.service;

/**
 * The LaunchPad's utility services the screens call.
 */
public class UtilServiceManager
{
	private static UtilServiceManager m_utilServiceManager = null;

	private UtilServiceManager()
	{
	}

	/**
	 * Returns the utility service manager.
	 * @return UtilServiceManager
	 */
	public static synchronized UtilServiceManager getUtilServiceManagerInstance()
	{
		if(m_utilServiceManager == null)
		{
			m_utilServiceManager = new UtilServiceManager();
		}
		return m_utilServiceManager;
	}

	/**
	 * Asks the usage meter (IMETER) for unsolicited reports of a counter.
	 * <p>
	 * The usage meter is not part of the Contacts programs, so this does
	 * nothing; it is only called while ConstantClass.Check_IMETER_unsolic
	 * is true, which these programs never set.
	 * @param strCounter "PS" (packet data) or "CS" (voice)
	 * @param strMode "1": report
	 */
	public void ImeterUnsolic(String strCounter, String strMode)
	{
	}
}
