package com.weldazo.commonlib;

/**
 * A button of the LaunchPad's button bar.
 */
public interface ButtonBO
{
	/**
	 * Returns true when the feature is available, so the button is enabled.
	 * @return boolean
	 */
	boolean isSupported();

	/**
	 * Returns the text of the button.
	 * @return String
	 */
	String getButtonName();

	/**
	 * Sets the button back to its default state.
	 */
	void resetDefaultValues();
}
