package com.weldazo.commonlib;

/**
 * The result of a function sent to the UT: the response data, or the
 * error the UT gave.
 */
public class UTResponse
{
	/** the response data; its type depends on the function */
	private Object m_objResponse = null;

	/** the UT's error text, or null when the function succeeded */
	private String m_strError = null;

	/**
	 * Creates a response.
	 * @param objResponse the response data, may be null
	 * @param strError the error text, or null when there is no error
	 */
	public UTResponse(Object objResponse, String strError)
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
	 * Returns the error text, or null.
	 * @return String
	 */
	public String getError()
	{
		return m_strError;
	}

	/**
	 * Returns the response data.
	 * @return Object
	 */
	public Object getResponse()
	{
		return m_objResponse;
	}
}
