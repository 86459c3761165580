package com.weldazo.commonlib;

import com.weldazo.cif.exception.ConnectionException;
import com.weldazo.exception.TimeOutException;
import com.weldazo.exception.UTStateFatalException;

/**
 * Answers a function that cannot be carried out because the UT is in the
 * error or asleep state: the result is that error, nothing is sent.
 */
public class GeneralFunctionHandler implements FunctionHandler
{
	/** the UT is in the error or asleep state */
	private static final String MMI_9010 = "MMI_9010";

	/**
	 * Creates the handler.
	 */
	public GeneralFunctionHandler()
	{
	}

	/**
	 * Returns a response holding the UT state error.
	 * @param objParam not used
	 * @return UTResponse
	 */
	public UTResponse processRequest(Object objParam)
		throws UTStateFatalException, TimeOutException, ConnectionException
	{
		return new UTResponse(null, MMI_9010);
	}
}
