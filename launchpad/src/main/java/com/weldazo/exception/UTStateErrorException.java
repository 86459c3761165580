package com.weldazo.exception;

/**
 * Thrown when the UT is in the error or asleep state and takes no command.
 */
public class UTStateErrorException extends Exception
{
	private static final long serialVersionUID = 1L;

	/**
	 * Creates the exception.
	 * @param strMessage the message or message code
	 */
	public UTStateErrorException(String strMessage)
	{
		super(strMessage);
	}
}
