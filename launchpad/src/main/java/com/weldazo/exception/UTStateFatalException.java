package com.weldazo.exception;

/**
 * Thrown when the UT is in the fatal state (no link) and takes no command.
 */
public class UTStateFatalException extends Exception
{
	private static final long serialVersionUID = 1L;

	/**
	 * Creates the exception.
	 * @param strMessage the message or message code
	 */
	public UTStateFatalException(String strMessage)
	{
		super(strMessage);
	}
}
