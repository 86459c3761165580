package com.weldazo.command;

/**
 * The result of one AT command: the data taken from the reply, or the
 * error the UT gave.
 */
public class Response
{
	/** the data taken from the reply; its type depends on the command */
	private Object m_objResponse = null;

	/** the UT's error, e.g. "+CME ERROR: 21", or null */
	private String m_strError = null;

	/**
	 * Creates a response.
	 * @param objResponse the data, may be null
	 * @param strError the error, or null when the command succeeded
	 */
	public Response(Object objResponse, String strError)
	{
		m_objResponse = objResponse;
		m_strError = strError;
	}

	/**
	 * Returns true when the UT gave an error.
	 * @return boolean
	 */
	public boolean hasErrors()
	{
		return m_strError != null;
	}

	/**
	 * Returns the error, e.g. "+CME ERROR: 21" or "ERROR", or null.
	 * @return String
	 */
	public String getError()
	{
		return m_strError;
	}

	/**
	 * Returns the data taken from the reply.
	 * @return Object
	 */
	public Object getResponse()
	{
		return m_objResponse;
	}
}
