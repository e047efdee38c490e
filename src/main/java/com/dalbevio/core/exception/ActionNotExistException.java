/*
 * Checked exception with an optional detail message and no further state.
 */
package com.dalbevio.core.exception;

/**
 * 当访问的action不存在的时候抛出该异常
 */
public class ActionNotExistException extends Exception {

	private static final long serialVersionUID = -2070153165419619007L;

	public ActionNotExistException() {
		super();
	}

	public ActionNotExistException(String msg) {
		super(msg);
	}
}
