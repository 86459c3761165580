package com.weldazo.telephony.bo;

import java.util.ArrayList;
import java.util.List;

/**
 * The log of the calls made and received, one text line per call,
 * newest first. Empty until the telephony module fills it.
 */
public class CallHistory
{
	private List m_lstCalls = new ArrayList();

	/**
	 * Returns the calls; the list may be changed.
	 * @return List of String
	 */
	public List getCalls()
	{
		return m_lstCalls;
	}
}
