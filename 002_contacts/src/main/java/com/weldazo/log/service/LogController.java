package com.weldazo.log.service;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;

/**
 * Writes the log messages of program 002 to the standard error stream.
 */
public class LogController
{
	private static LogController m_logController = null;

	private Writer m_writer = null;

	private LogController()
	{
		m_writer = new OutputStreamWriter(System.err);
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
	 * @throws IOException when the log cannot be written
	 */
	public synchronized void addLogMsg(String strType, String strLevel, String strMsg) throws IOException
	{
		m_writer.write("[" + strType + "/" + strLevel + "] " + strMsg + System.lineSeparator());
		m_writer.flush();
	}
}
