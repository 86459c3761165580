package com.weldazo.sms.service;

import java.util.ArrayList;
import java.util.List;

import com.weldazo.sms.bo.Message;

/**
 * The sent text messages; empty until the SMS module fills it.
 */
public class OutboxList
{
	private static OutboxList m_instance = null;

	private List<Message> m_list = new ArrayList<Message>();

	private OutboxList()
	{
	}

	/**
	 * Returns the list holder.
	 * @return OutboxList
	 */
	public static synchronized OutboxList getInstance()
	{
		if(m_instance == null)
		{
			m_instance = new OutboxList();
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
