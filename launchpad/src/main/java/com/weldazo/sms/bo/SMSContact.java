package com.weldazo.sms.bo;

/**
 * A recipient of a short message: name, number and number type.
 */
public class SMSContact
{
	private String m_strName = null;

	private String m_strNumber = null;

	/** 145 international, 129 national */
	private String m_strAddrType = null;

	/**
	 * Creates a recipient.
	 * @param strName
	 * @param strNumber
	 * @param strAddrType
	 */
	public SMSContact(String strName, String strNumber, String strAddrType)
	{
		m_strName = strName;
		m_strNumber = strNumber;
		m_strAddrType = strAddrType;
	}

	/**
	 * @return the name
	 */
	public String getName()
	{
		return m_strName;
	}

	/**
	 * @return the number
	 */
	public String getNumber()
	{
		return m_strNumber;
	}

	/**
	 * @return the number type
	 */
	public String getAddrType()
	{
		return m_strAddrType;
	}
}
