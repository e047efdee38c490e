/*
 * Unchecked exception that carries only a message and no cause.
 */
package com.dalbevio.core.exception;

/**
 * 应用异常
 */
public class ApplicationException extends RuntimeException {

	private static final long serialVersionUID = 1L;

	public ApplicationException(String message) {
		super(message);
	}
}
