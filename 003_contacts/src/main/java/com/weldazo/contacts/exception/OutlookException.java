/*
 * Another BusinessException subtype that only forwards its detail string to the parent
 * constructor.
 */
package com.weldazo.contacts.exception;

import com.weldazo.exception.BusinessException;

public class OutlookException extends BusinessException {
    public OutlookException(String strDetails) {
		super(strDetails);
	}
}
