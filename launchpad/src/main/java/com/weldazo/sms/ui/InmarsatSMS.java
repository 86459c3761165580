package com.weldazo.sms.ui;

/**
 * The SMS screen. It is not part of the Contacts programs, so it is never
 * open: {@link #getInstance()} returns null.
 */
public class InmarsatSMS
{
	/** the open SMS screen, or null */
	private static InmarsatSMS m_inmarsatSMS = null;

	private InmarsatSMS()
	{
	}

	/**
	 * Returns the open SMS screen, or null while none is open.
	 * @return InmarsatSMS
	 */
	public static InmarsatSMS getInstance()
	{
		return m_inmarsatSMS;
	}

	/**
	 * Shows the SMS lists again on the open SMS screen, after a contact
	 * renamed messages; no SMS screen is ever open here, so there is
	 * nothing to show.
	 */
	public static void refreshList()
	{
	}

	/**
	 * Disables or enables the buttons of the SMS screen while the Contacts
	 * screen saves a number taken from it; never called, as no instance exists.
	 * @param bEnable
	 */
	public void disableButtons(boolean bEnable)
	{
	}
}
