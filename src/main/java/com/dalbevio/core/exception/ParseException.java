/*
 * BaseException subtype built from an int code, a cause, or both. None of its constructors sets
 * exceptionCode, so that field keeps its default "base".
 */
package com.dalbevio.core.exception;

/**
 * This is the basic exception of parsing execution period.
 * 
 * 
 */
public class ParseException extends BaseException {
	private static final long serialVersionUID = 1L;

	public ParseException(int errorCode, Throwable cause) {
		super(errorCode, cause);
	}

	public ParseException(int errorCode) {
		super(errorCode);
	}

	public ParseException(Throwable cause) {
		super(cause);
	}
}
