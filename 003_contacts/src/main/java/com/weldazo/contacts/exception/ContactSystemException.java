/*
 * A BusinessException subtype whose only constructor passes its detail text to the parent.
 */
package com.weldazo.contacts.exception;

import com.weldazo.exception.BusinessException;

public class ContactSystemException extends BusinessException {
    public ContactSystemException(String strDetails) {
		super(strDetails);
	}
}
