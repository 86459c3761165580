package com.weldazo.sms.service;

import java.util.ArrayList;
import java.util.List;

import com.weldazo.sms.bo.Message;

/**
 * The draft text messages; empty until the SMS module fills it.
 */
public class DraftList
{
	private static DraftList m_instance = null;

	private List<Message> m_list = new ArrayList<Message>();

	private DraftList()
	{
	}

	/**
	 * Returns the list holder.
	 * @return DraftList
	 */
	public static synchronized DraftList getInstance()
	{
		if(m_instance == null)
		{
			m_instance = new DraftList();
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
