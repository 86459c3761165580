package com.weldazo.startup.event;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import com.weldazo.commonlib.ComponentUIHandler;
import com.weldazo.startup.ui.ControlHandlers;
import com.weldazo.startup.ui.LaunchPadUI;

/**
 * Listens to the buttons of the LaunchPad's button bar: a click opens the
 * button's screen.
 * <p>
 * A click takes the action lock; the screen releases it with
 * {@link #resetActionStarted()} once it is open. Clicks while the lock is
 * taken are ignored.
 */
public class ControlButtonsListener implements ActionListener
{
	private static ControlButtonsListener m_controlButtonsListener = null;

	/** a screen is being opened */
	private boolean m_bActionStarted = false;

	private ControlButtonsListener()
	{
	}

	/**
	 * Returns the listener of the button bar.
	 * @return ControlButtonsListener
	 */
	public static synchronized ControlButtonsListener getControlButtonsListener()
	{
		if(m_controlButtonsListener == null)
		{
			m_controlButtonsListener = new ControlButtonsListener();
		}
		return m_controlButtonsListener;
	}

	/**
	 * Releases the action lock: the next click opens its screen.
	 */
	public synchronized void resetActionStarted()
	{
		m_bActionStarted = false;
	}

	/**
	 * Takes the action lock.
	 * @return false when it is taken already
	 */
	private synchronized boolean startAction()
	{
		if(m_bActionStarted)
		{
			return false;
		}
		m_bActionStarted = true;
		return true;
	}

	/**
	 * Shows no button of the button bar as selected.
	 */
	public static void resetSelectedButton()
	{
		LaunchPadUI.getLaunchPadUI().clearSelectedButton();
	}

	/**
	 * Opens the screen of the clicked button.
	 * @param e its action command names the screen
	 */
	public void actionPerformed(ActionEvent e)
	{
		ComponentUIHandler handler = ControlHandlers.getControlHandlers().getComponentUIHandler(e.getActionCommand());
		if(handler == null || !startAction())
		{
			return;
		}
		ControlHandlers.getControlHandlers().setActiveComponentUIHandler(handler);
	}
}
