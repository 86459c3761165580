package com.weldazo.messaging.exception;

/**
 * Thrown when the message resource cannot be found or read.
 */
public class ResourceFileNotFoundException extends Exception
{
	private static final long serialVersionUID = 1L;

	/**
	 * Creates the exception.
	 * @param strMessage
	 */
	public ResourceFileNotFoundException(String strMessage)
	{
		super(strMessage);
	}
}
