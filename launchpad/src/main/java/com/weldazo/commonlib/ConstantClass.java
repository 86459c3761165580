package com.weldazo.commonlib;

import java.awt.Font;

/**
 * Values the LaunchPad screens share: the fonts, the phone books the UT
 * offers, the lengths it allows and the state of the Contacts screen.
 */
public class ConstantClass
{
	/** font of the list entries */
	public static Font T2FONT = new Font("Dialog", Font.PLAIN, 12);

	/** font of the labels, fields and buttons */
	public static Font T3FONT = new Font("Dialog", Font.PLAIN, 11);

	/** font of the tab titles */
	public static Font T3FONT_BOLD = new Font("Dialog", Font.BOLD, 11);

	/** the UT offers the SIM phone book ("SM") */
	public static boolean supportSIM = false;

	/** the UT offers its own phone book ("ME") */
	public static boolean supportUT = false;

	/** the Contacts screen is editing a contact */
	public static boolean m_editClicked = false;

	/** the Contacts screen is adding a contact */
	public static boolean m_newClicked = false;

	/** the Contacts screen holds a number taken over from SMS or calls, not saved yet */
	public static boolean m_transferClicked = false;

	/** the longest name the UT takes; replaced by the UT's own value when the book is read */
	public static String strNameLength = "18";

	/** the longest number the UT takes; replaced by the UT's own value when the book is read */
	public static String strNumberLength = "40";

	/** the usage meter is told when a screen opens; it is not part of the Contacts programs */
	public static boolean Check_IMETER_unsolic = false;

	/** the phone books are read before the screens open and kept; false: each screen reads them */
	public static boolean isCachingON = false;
}
