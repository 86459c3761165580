package com.weldazo.commonlib;

import javax.swing.JPanel;

/**
 * A screen the LaunchPad shows in its control panel, opened by a button of
 * the button bar.
 */
public interface ComponentUIHandler
{
	/**
	 * Puts the screen into the control panel.
	 * @param controlPanel the LaunchPad's control panel
	 * @param bUTConnected true while the UT is connected
	 */
	void createCompUI(JPanel controlPanel, boolean bUTConnected);

	/**
	 * Returns true while the screen needs the middle panel shown.
	 * @return boolean
	 */
	boolean isMiddlePanelRequired();

	/**
	 * Returns the action command of the screen's button.
	 * @return String
	 */
	String getActionCommand();
}
