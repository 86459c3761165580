package com.weldazo.sms.service;

import java.util.ArrayList;
import java.util.List;

import com.weldazo.sms.bo.Message;

/**
 * The received text messages; empty until the SMS module fills it.
 */
public class InboxList
{
	private static InboxList m_instance = null;

	private List<Message> m_list = new ArrayList<Message>();

	private InboxList()
	{
	}

	/**
	 * Returns the list holder.
	 * @return InboxList
	 */
	public static synchronized InboxList getInstance()
	{
		if(m_instance == null)
		{
			m_instance = new InboxList();
		}
		return m_instance;
	}

	/**
	 * Returns the messages; the list may be changed.
	 * @return List
	 */
	public List<Message> getList()
	{
		return m_list;
	}
}
