package com.weldazo.sms.ui;

import javax.swing.JFrame;

/**
 * Holds the frame of the SMS (handset manager) screens. It is not part of
 * the Contacts programs: there is no such frame.
 */
public class FrameBean
{
	private static JFrame m_frame = null;

	private FrameBean()
	{
	}

	/**
	 * Returns the SMS frame, or null while there is none.
	 * @return JFrame
	 */
	public static JFrame getFrame()
	{
		return m_frame;
	}
}
