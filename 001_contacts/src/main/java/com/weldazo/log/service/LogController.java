package com.weldazo.log.service;

/**
 * Writes the log messages of program 001 to the standard error stream.
 */
public class LogController
{
	private static LogController m_logController = null;

	private LogController()
	{
	}

	/**
	 * Returns the log controller.
	 * @return LogController
	 */
	public static synchronized LogController getLogController()
	{
		if(m_logController == null)
		{
			m_logController = new LogController();
		}
		return m_logController;
	}

	/**
	 * Writes a message to the log.
	 * @param strType "debug" or "event"
	 * @param strLevel "info", "warning", "error" or "fatal"
	 * @param strMsg
	 */
	public static void addLogMsg(String strType, String strLevel, String strMsg)
	{
		System.err.println("[" + strType + "/" + strLevel + "] " + strMsg);
	}
}
