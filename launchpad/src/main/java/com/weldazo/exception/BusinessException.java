package com.weldazo.exception;

/**
 * A LaunchPad function could not be done; the message tells why.
 */
public class BusinessException extends Exception
{
	private static final long serialVersionUID = 1L;

	/**
	 * Creates the exception.
	 * @param strMessage the message or message code
	 */
	public BusinessException(String strMessage)
	{
		super(strMessage);
	}
}
