/*
 * Checked exception with an optional detail message and no further state.
 */
package com.dalbevio.core.exception;

public class ResourceNotFoundException extends Exception {
	public ResourceNotFoundException() {
		super();
	}

	public ResourceNotFoundException(String message) {
		super(message);
	}
}
