package com.weldazo.contacts.service;

import com.weldazo.commonlib.FunctionHandler;

/**
 * the factory class is used for generating UT specific handler for different functions.
 *
 */
public class FunctionHandlerFactory
{

	private static FunctionHandlerFactory m_instance = null;
	/**
	 * Method used to return instance of the factory class
	 * @return
	 */
	public static FunctionHandlerFactory getInstance()
	{	
		
		if(m_instance == null)
		{
			m_instance = new FunctionHandlerFactory();
		}
		return m_instance;
	}
	
	/**

	 * @return FunctionHandler 
	 * @param utName 
	 * @param function
	 * @throws ClassNotFoundException 
	 * @throws IllegalAccessException 
	 * @throws InstantiationException 
	 * @algorithm
	 * loads the specific class and generates object for specific function handler
	 * here only one function is specific for UT so one function handler is used
	 *  
	 */
	public FunctionHandler getFunctionHandler(String utName, String function) 
									throws ClassNotFoundException, InstantiationException, IllegalAccessException
	{
		
		String strBrandName = com.weldazo.security.service.SecurityManager.getSecurityManager().getSessionInfo().getBrandName();
		
		// These brand names use the "Nera" handlers whatever UT name is passed.
		if (strBrandName.equalsIgnoreCase("Viasat") ||
				strBrandName.equalsIgnoreCase("EXPLORER 100") || strBrandName.equalsIgnoreCase("EXPLORER 110"))
		{
			utName = "Nera";
		}
		
		// For example, utName "Nera" with function "AddContact" loads
		// com.weldazo.contacts.service.NeraAddContactFunctionHandler. The class must be in this
		// package, have a public no-argument constructor and implement FunctionHandler.
		String m_strClassName = "com.weldazo.contacts.service." + utName + function + "FunctionHandler";
		
		FunctionHandler m_functionHandler = null;
		
		// A new handler instance is created on every call.
		m_functionHandler = (FunctionHandler)Class.forName(m_strClassName).newInstance();
		
		return m_functionHandler;
	}
}
