package com.weldazo.contacts.ui;

import com.weldazo.contacts.ui.screen.NewContactsUI;

/**
 *  This class holds the instance of
 *  NewContactsUI.
 *
**/

public class UIObjectHolder
{
    private static NewContactsUI m_ui = null;
    private static UIObjectHolder m_instance = null;
    private static NewContactsUI m_prev;

    /**
     * Returns the single instance of UIObjectHolder
     */
    public static UIObjectHolder getInstance()
    {
        if(m_instance == null)
            m_instance = new UIObjectHolder();

        return m_instance;
    }

    /**
     * This method sets the instance of
     * ContactsUI.
     */
    public void setUI(NewContactsUI contactsUI)
    {
		// Only one level of history is kept. restore leaves m_prev set, so calling it again
		// returns the same earlier UI.
		if(m_ui != null)
        	m_prev = m_ui;
		m_ui = contactsUI;
    }

    /**
     * This method returns the instance of
     * ContactsUI
     */
    public NewContactsUI getUI()
    {
        return m_ui;
    }

    /** This method restores the current instance
	 * of ContactsUI by its predecessor.
	**/
	public void restore()
	{
		if(m_prev != null)
			m_ui = m_prev;
	}
}
