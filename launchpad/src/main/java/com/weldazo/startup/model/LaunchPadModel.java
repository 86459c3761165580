package com.weldazo.startup.model;

import com.weldazo.cif.service.InterfaceManager;

/**
 * The LaunchPad's state as the screens see it.
 */
public class LaunchPadModel
{
	private static LaunchPadModel m_launchPadModel = null;

	private LaunchPadModel()
	{
	}

	/**
	 * Returns the LaunchPad model.
	 * @return LaunchPadModel
	 */
	public static synchronized LaunchPadModel getLaunchPadModel()
	{
		if(m_launchPadModel == null)
		{
			m_launchPadModel = new LaunchPadModel();
		}
		return m_launchPadModel;
	}

	/**
	 * Returns true while the link to the UT is open.
	 * @return boolean
	 */
	public boolean isConnectedToUT()
	{
		return InterfaceManager.getInstance().isConnected();
	}
}
