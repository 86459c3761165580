package com.weldazo.exception;

/**
 * Thrown when the UT does not answer a command in time.
 */
public class TimeOutException extends Exception
{
	private static final long serialVersionUID = 1L;

	/**
	 * Creates the exception.
	 * @param strMessage the message or message code
	 */
	public TimeOutException(String strMessage)
	{
		super(strMessage);
	}
}
