package com.weldazo.messaging.exception;

/**
 * Thrown when the message resource holds no text for a code.
 */
public class InvalidKeyException extends Exception
{
	private static final long serialVersionUID = 1L;

	/**
	 * Creates the exception.
	 * @param strMessage
	 */
	public InvalidKeyException(String strMessage)
	{
		super(strMessage);
	}
}
