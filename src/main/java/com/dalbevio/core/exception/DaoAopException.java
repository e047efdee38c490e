/*
 * Checked exception whose only constructor sets a fixed message.
 */
package com.dalbevio.core.exception;

public class DaoAopException extends Exception {
	private static final long serialVersionUID = 1L;

	public DaoAopException() {
		super("dao aop exception !!!");
	}
}
