package com.weldazo.commonlib;

import com.weldazo.cif.exception.ConnectionException;
import com.weldazo.exception.TimeOutException;
import com.weldazo.exception.UTStateErrorException;
import com.weldazo.exception.UTStateFatalException;

/**
 * Carries out one function on the UT (read, add, update, delete ...)
 * with the AT commands it needs.
 */
public interface FunctionHandler
{
	/**
	 * Carries out the function.
	 * @param objParam the function's parameters
	 * @return UTResponse
	 * @throws UTStateErrorException the UT is in the error or asleep state
	 * @throws UTStateFatalException the UT is in the fatal state
	 * @throws TimeOutException the UT did not answer in time
	 * @throws ConnectionException the link to the UT failed
	 */
	public UTResponse processRequest(Object objParam)
		throws UTStateErrorException, UTStateFatalException, TimeOutException, ConnectionException;
}
