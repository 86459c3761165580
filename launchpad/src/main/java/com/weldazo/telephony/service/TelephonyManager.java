package com.weldazo.telephony.service;

import com.weldazo.telephony.bo.CallHistory;

/**
 * Gives access to the telephony data of the LaunchPad.
 */
public class TelephonyManager
{
	private static TelephonyManager m_telephonyManager = null;

	private CallHistory m_callHistory = new CallHistory();

	private TelephonyManager()
	{
	}

	/**
	 * Returns the telephony manager.
	 * @return TelephonyManager
	 */
	public static synchronized TelephonyManager getInstance()
	{
		if(m_telephonyManager == null)
		{
			m_telephonyManager = new TelephonyManager();
		}
		return m_telephonyManager;
	}

	/**
	 * Returns the call log.
	 * @return CallHistory
	 */
	public CallHistory getCallLogs()
	{
		return m_callHistory;
	}
}
