/*
 * BaseException subtype. Its String and no-argument constructors set the message and the
 * exceptionCode to the same text, and its int ones leave exceptionCode as "base".
 */
package com.dalbevio.core.exception;

public class NullParameterException extends BaseException {
	private static final long serialVersionUID = 2618446269766796165L;

	public NullParameterException(int errorCode, Throwable cause) {
		super(errorCode, cause);
	}

	public NullParameterException(int errorCode) {
		super(errorCode);
	}

	public NullParameterException() {
		super("NullParameter...");
	}

	public NullParameterException(String message) {
		super(message);
	}
}
