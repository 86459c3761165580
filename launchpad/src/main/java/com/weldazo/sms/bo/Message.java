package com.weldazo.sms.bo;

/**
 * A text message of the SMS lists: its address (the other party's number)
 * and the name shown for it.
 */
public class Message
{
	/** the other party's number */
	private String m_strAddress = null;

	/** the name shown for the address: a contact's name, or the number */
	private String m_strName = null;

	/**
	 * Creates a message; its name is the address until a contact names it.
	 * @param strAddress
	 */
	public Message(String strAddress)
	{
		m_strAddress = strAddress;
		m_strName = strAddress;
	}

	/**
	 * @return the other party's number
	 */
	public String getAddress()
	{
		return m_strAddress;
	}

	/**
	 * @return the name shown for the address
	 */
	public String getName()
	{
		return m_strName;
	}

	/**
	 * @param strName the name shown for the address
	 */
	public void setName(String strName)
	{
		m_strName = strName;
	}
}
