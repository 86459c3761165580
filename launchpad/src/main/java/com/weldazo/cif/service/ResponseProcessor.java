package com.weldazo.cif.service;

/**
 * Keeps the reply of the command under way until the sender takes it.
 * <p>
 * The UT answers the command lines in the order they were written, one
 * final result code each. The replies are counted against the lines, so a
 * reply that comes after its command timed out is dropped and never handed
 * to the command sent after it.
 */
public class ResponseProcessor
{
	/** the name of the registered command, or null when none waits */
	private static String m_strCmdName = null;

	/** the thread that registered the command */
	private static Thread m_sender = null;

	/** the reply of the registered command, or null while it has not come */
	private static String m_strResponse = null;

	/** the command lines written since the link was opened */
	private static long m_nLinesSent = 0;

	/** the replies read since the link was opened */
	private static long m_nRepliesRead = 0;

	/** the number of the line whose reply is kept, or -1 before it is written */
	private static long m_nAwaited = -1;

	/**
	 * Registers the command whose line is written next; its reply is kept.
	 * @param strCmdName the command's name, e.g. "CPBR"
	 */
	public static synchronized void register(String strCmdName)
	{
		m_strCmdName = strCmdName;
		m_sender = Thread.currentThread();
		m_strResponse = null;
		m_nAwaited = -1;
	}

	/**
	 * Returns true when the reply of the registered command is in.
	 * @return boolean
	 */
	public static synchronized boolean hasResponseCome()
	{
		return m_strResponse != null;
	}

	/**
	 * Takes the reply of the registered command (the reply text with its
	 * final result code) and frees the link. Returns null when it is not in.
	 * @return String
	 */
	public static String getResponse()
	{
		String strResponse = null;
		synchronized(ResponseProcessor.class)
		{
			strResponse = m_strResponse;
			if(strResponse != null)
			{
				clear();
			}
		}
		if(strResponse != null)
		{
			UTContext.notify("IDLE");
		}
		return strResponse;
	}

	/**
	 * Tells that the sender gave up waiting: the reply of its command is
	 * dropped, whenever it comes.
	 * @param bTimedOut
	 */
	public static synchronized void responseTimedOut(boolean bTimedOut)
	{
		if(bTimedOut && m_sender == Thread.currentThread())
		{
			clear();
		}
	}

	/**
	 * Counts a command line that is being written to the UT; the first line
	 * after register() is the one whose reply is kept.
	 */
	static synchronized void lineSent()
	{
		m_nLinesSent++;
		if(m_strCmdName != null && m_nAwaited < 0)
		{
			m_nAwaited = m_nLinesSent;
		}
	}

	/**
	 * Takes a reply read from the UT: kept when it answers the registered
	 * command's line, otherwise dropped.
	 * @param strReply the reply text with its final result code
	 */
	static synchronized void replyRead(String strReply)
	{
		m_nRepliesRead = Math.min(m_nRepliesRead + 1, m_nLinesSent);
		if(m_strCmdName != null && m_nRepliesRead == m_nAwaited)
		{
			m_strResponse = strReply;
		}
	}

	/**
	 * Forgets all counts and replies: a new link was opened.
	 */
	static synchronized void reset()
	{
		clear();
		m_nLinesSent = 0;
		m_nRepliesRead = 0;
	}

	/**
	 * Forgets the registered command and its reply.
	 */
	private static void clear()
	{
		m_strCmdName = null;
		m_sender = null;
		m_strResponse = null;
		m_nAwaited = -1;
	}
}
