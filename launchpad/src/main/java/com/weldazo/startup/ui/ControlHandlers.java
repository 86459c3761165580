package com.weldazo.startup.ui;

import java.awt.Color;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JPanel;

import com.weldazo.commonlib.ComponentUIHandler;
import com.weldazo.startup.model.LaunchPadModel;

/**
 * Knows the screens of the LaunchPad's buttons, by their action command,
 * and which one is shown in the control panel.
 */
public class ControlHandlers
{
	private static ControlHandlers m_controlHandlers = null;

	/** the screens of the buttons, by action command */
	private Map<String, ComponentUIHandler> m_handlers = new HashMap<String, ComponentUIHandler>();

	/** the home screen, shown when no other screen is open */
	private ComponentUIHandler m_homeHandler = new HomeUIHandler();

	/** the screen shown in the control panel */
	private ComponentUIHandler m_activeHandler = null;

	private ControlHandlers()
	{
	}

	/**
	 * Returns the control handlers.
	 * @return ControlHandlers
	 */
	public static synchronized ControlHandlers getControlHandlers()
	{
		if(m_controlHandlers == null)
		{
			m_controlHandlers = new ControlHandlers();
		}
		return m_controlHandlers;
	}

	/**
	 * Registers the screen of a button.
	 * @param handler
	 */
	public synchronized void addComponentUIHandler(ComponentUIHandler handler)
	{
		m_handlers.put(handler.getActionCommand(), handler);
	}

	/**
	 * Returns the screen registered for an action command, or null.
	 * @param strActionCommand
	 * @return ComponentUIHandler
	 */
	public synchronized ComponentUIHandler getComponentUIHandler(String strActionCommand)
	{
		return m_handlers.get(strActionCommand);
	}

	/**
	 * Returns the home screen.
	 * @return ComponentUIHandler
	 */
	public ComponentUIHandler getHomeComponentUIHandler()
	{
		return m_homeHandler;
	}

	/**
	 * Returns the screen shown in the control panel, or null before the first one.
	 * @return ComponentUIHandler
	 */
	public synchronized ComponentUIHandler getActiveComponentUIHandler()
	{
		return m_activeHandler;
	}

	/**
	 * Makes a screen the active one and lets it fill the control panel.
	 * @param handler
	 */
	public void setActiveComponentUIHandler(ComponentUIHandler handler)
	{
		synchronized(this)
		{
			m_activeHandler = handler;
		}
		handler.createCompUI(LaunchPadUI.getLaunchPadUI().getControlPanel(),
				LaunchPadModel.getLaunchPadModel().isConnectedToUT());
	}

	/**
	 * The home screen: an empty panel.
	 */
	private static class HomeUIHandler implements ComponentUIHandler
	{
		private JPanel m_homePanel = null;

		public void createCompUI(JPanel controlPanel, boolean bUTConnected)
		{
			if(m_homePanel == null)
			{
				m_homePanel = new JPanel();
				m_homePanel.setBackground(Color.white);
			}
			controlPanel.removeAll();
			controlPanel.add(m_homePanel);
			LaunchPadUI.setControlPanel(controlPanel);
			LaunchPadUI.updateUI();
		}

		public boolean isMiddlePanelRequired()
		{
			return true;
		}

		public String getActionCommand()
		{
			return "home";
		}
	}
}
