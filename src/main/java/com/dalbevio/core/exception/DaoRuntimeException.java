/*
 * Unchecked exception, so callers need not declare it; the no-argument form uses a fixed default
 * message.
 */
package com.dalbevio.core.exception;

/**
 * 
 * 异常描述:Dao运行时异常;
 * 
 * 
 */
public class DaoRuntimeException extends RuntimeException {

	public DaoRuntimeException() {
		super("dao初始化获运行时发生错误!");
	}

	public DaoRuntimeException(String message) {
		super(message);
	}
}
