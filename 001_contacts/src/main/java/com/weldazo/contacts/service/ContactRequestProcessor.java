/*
 * Routes contact requests to a handler chosen by UT name and service name, and turns the checked
 * failures of that lookup and call into ContactSystemException. A state error instead falls back
 * to a general handler, and that handler's response is returned in place of the failed one.
 */
package com.weldazo.contacts.service;

import com.weldazo.cif.exception.ConnectionException;
import com.weldazo.commonlib.FunctionHandler;
import com.weldazo.commonlib.GeneralFunctionHandler;
import com.weldazo.commonlib.UTResponse;
import com.weldazo.contacts.exception.ContactSystemException;
import com.weldazo.exception.BusinessException;
import com.weldazo.exception.TimeOutException;
import com.weldazo.exception.UTStateErrorException;
import com.weldazo.exception.UTStateFatalException;

/**
 * All requests dealing with PhoneBook/Contacts are routed through
 * this class.
 */
public class ContactRequestProcessor {
	private static ContactRequestProcessor instance = null;
	private final String MMI_9002 = "MMI_9002";
	
	/**
	 * The instance is created lazily on the first call, and later calls return that same instance.
	 */
	public static ContactRequestProcessor getInstance() {
		if (instance == null)
			instance = new ContactRequestProcessor();
		return instance;
	}
	
	public UTResponse processRequest(String strUtName, String strServiceName,Object objParameters) throws ContactSystemException, BusinessException {
		UTResponse r = null;
		try {					
			// The factory lookup can throw the class-loading and instantiation exceptions that are
			// caught below.
			FunctionHandler fh = FunctionHandlerFactory.getInstance().getFunctionHandler(strUtName,strServiceName);
			r = fh.processRequest(objParameters);
		}catch (UTStateFatalException fe) {
			throw new ContactSystemException(fe.getMessage());
		}catch (UTStateErrorException e) {
			try {
				// Runs the general handler with a null parameter, and its own failures are
				// converted the same way as the outer ones.
				r = new GeneralFunctionHandler().processRequest(null);
			}catch (UTStateFatalException usfe) {
				throw new ContactSystemException(usfe.getMessage());
			}catch (TimeOutException te1) {
				throw new ContactSystemException(te1.getMessage());
			}catch (ConnectionException ce1) {
				throw new ContactSystemException(ce1.getMessage());
			}
		}catch (TimeOutException te) {
			throw new ContactSystemException(te.getMessage());
		}catch (ConnectionException ce) {
			throw new ContactSystemException(ce.getMessage());
		}catch (ClassNotFoundException cnfe) {
			// A missing handler class yields the fixed code MMI_9002 instead of the exception
			// message.
			throw new ContactSystemException(MMI_9002);
		}catch (InstantiationException ie) {
			throw new ContactSystemException(ie.getMessage());
		}catch (IllegalAccessException iae) {
			throw new ContactSystemException(iae.getMessage());
		}
		return r;		
	}
}
