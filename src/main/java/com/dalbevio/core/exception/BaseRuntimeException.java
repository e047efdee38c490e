/*
 * Unchecked wrapper whose message is taken from the wrapped cause, letting checked exceptions pass
 * through methods that do not declare them.
 */
package com.dalbevio.core.exception;

/**
 * 运行时异常：包装受检异常，原异常通过getCause取得
 */
public class BaseRuntimeException extends RuntimeException {

	private static final long serialVersionUID = 1L;

	public BaseRuntimeException(Throwable cause) {
		super(cause);
	}
}
