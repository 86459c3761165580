package com.weldazo.cif.exception;

/**
 * Thrown when the link to the UT is not open or breaks.
 */
public class ConnectionException extends Exception
{
	private static final long serialVersionUID = 1L;

	/**
	 * Creates the exception.
	 * @param strMessage the message or message code
	 */
	public ConnectionException(String strMessage)
	{
		super(strMessage);
	}
}
