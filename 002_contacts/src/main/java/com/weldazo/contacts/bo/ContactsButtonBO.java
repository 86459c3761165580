package com.weldazo.contacts.bo;

import com.weldazo.commonlib.ButtonBO;

/**
 * <p>Button entry for the contacts feature.
 * </p>
 * 
 */

public class ContactsButtonBO implements ButtonBO {

	private boolean buttonStatus = true;
	private String buttonName = null;
	/**
	 * Created once at class load; the private constructor means every caller shares this one
	 * instance through getInstance().
	 */
	private static final ButtonBO buttonBO = new ContactsButtonBO();

	public static ButtonBO getInstance() {
		return buttonBO;
	}

	private ContactsButtonBO() {
		buttonName = "CONTACTS";
	}

	/**
	 * @return whether the button is supported
	 */
	public boolean isSupported() {
		return buttonStatus;
	}

	/**
	 * @return the buttonName
	 */
	public String getButtonName() {
		return buttonName;
	}

	/**
	 * Resets default values.
	 */

	public void resetDefaultValues() {
		// Only the support flag goes back to its default; the name keeps the value set in the
		// constructor.
		buttonStatus = true;

	}

}
