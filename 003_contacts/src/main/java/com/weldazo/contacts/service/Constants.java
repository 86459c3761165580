/*
 * Plain integer constants shared by the service: storage selectors numbered 1 to 3 and network
 * status codes from 30 to 43.
 */
package com.weldazo.contacts.service;

public class Constants {
	public static final int SIM = 1;
	public static final int UT = 2;
	public static final int OUTLOOK =3;
	public static final int NO_NETWORK_SERVICE = 30;
	public static final int NETWORK_TIMEOUT = 31;
	public static final int NETWORK_NOT_ALLOWED = 32;
	public static final int NETWORK_PIN_REQD = 40;
	public static final int NETWORK_SUBSET_PUK_REQD = 43;
}
