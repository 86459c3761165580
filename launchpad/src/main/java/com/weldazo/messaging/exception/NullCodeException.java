package com.weldazo.messaging.exception;

/**
 * Thrown when a message is asked for with no code.
 */
public class NullCodeException extends Exception
{
	private static final long serialVersionUID = 1L;

	/**
	 * Creates the exception.
	 * @param strMessage
	 */
	public NullCodeException(String strMessage)
	{
		super(strMessage);
	}
}
