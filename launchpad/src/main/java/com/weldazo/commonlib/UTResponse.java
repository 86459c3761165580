package com.weldazo.commonlib;

import com.weldazo.command.Response;

/**
 * The result of a function sent to the UT: the response data, or the
 * error the UT gave. It holds what a command's Response holds.
 */
public class UTResponse extends Response
{
	/**
	 * Creates a response.
	 * @param objResponse the response data, may be null
	 * @param strError the error text, or null when there is no error
	 */
	public UTResponse(Object objResponse, String strError)
	{
		super(objResponse, strError);
	}
}
