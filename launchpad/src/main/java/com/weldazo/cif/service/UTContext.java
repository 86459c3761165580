package com.weldazo.cif.service;

/**
 * Grants the link to the UT to one command at a time.
 * <p>
 * requestToSend() hands out the link once (IDLE) and then answers BUSY
 * until the reply has been taken with ResponseProcessor.getResponse() or
 * the asker gives up with notify("IDLE"). Without a link it answers FATAL.
 */
public class UTContext
{
	/** the state of the link while it is open */
	private static UTState m_state = UTState.IDLE;

	/**
	 * Asks for the link. IDLE means it is now reserved for the asker, who
	 * sends one command; any other state means nothing may be sent now.
	 * @return UTState
	 */
	public static synchronized UTState requestToSend()
	{
		if(!InterfaceManager.getInstance().isConnected())
		{
			return UTState.FATAL;
		}
		if(m_state.isIdle())
		{
			m_state = UTState.BUSY;
			return UTState.IDLE;
		}
		return m_state;
	}

	/**
	 * Sets the state of the link by name ("IDLE", "BUSY", "ASLEEP", "ERROR");
	 * "IDLE" frees the link. Unknown names are ignored.
	 * @param strState
	 */
	public static synchronized void notify(String strState)
	{
		for(UTState state : UTState.values())
		{
			if(state.name().equalsIgnoreCase(strState) && !state.isFatal())
			{
				m_state = state;
			}
		}
	}
}
