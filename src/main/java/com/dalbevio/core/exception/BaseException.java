/*
 * Checked exception that carries a numeric errorCode (default 0), a one-word exceptionCode
 * (default "base") and an exceptionName. Each constructor stores the code it receives and passes
 * the code text, a message or a cause on to Exception.
 */
package com.dalbevio.core.exception;

public class BaseException extends Exception {
	/** 异常 */
	protected int errorCode = 0;

	/**
	 * 异常代码， 非classCode 只有一个单词的标识 若有业务异常字典 可从业务异常字典获取
	 */
	protected String exceptionCode = "base";

	/**
	 * 异常名称， 若有业务异常字典 可从业务异常字典获取
	 */
	protected String exceptionName = "基础异常";

	private static final long serialVersionUID = 5848441235952411656L;

	public BaseException(int errorCode) {
		// The code's decimal text becomes the message, e.g. 500 gives "500", while exceptionCode
		// stays "base".
		super(errorCode + "");
		this.errorCode = errorCode;
	}

	public BaseException(String errorCode) {
		// The same string serves as both the message and the exceptionCode.
		super(errorCode);
		this.exceptionCode = errorCode;
	}

	public BaseException(int errorCode, Throwable cause) {
		super(cause);
		this.errorCode = errorCode;
	}

	public BaseException(String errorCode, Throwable cause) {
		super(cause);
		this.exceptionCode = errorCode;
	}

	public BaseException(String exceptionCode, String message) {
		super(message);
		this.exceptionCode = exceptionCode;
	}

	public BaseException(String exceptionCode, String exceptionName,
			String message) {
		super(message);
		this.exceptionCode = exceptionCode;
		this.exceptionName = exceptionName;
	}

	public BaseException(Throwable cause) {
		super(cause);
	}

	public BaseException() {
	}

	public String getMessage() {
		return super.getMessage();
	}

	public int getErrorCode() {
		return errorCode;
	}

	public String getExceptionCode() {
		return exceptionCode;
	}

	@Override
	public String toString() {
		StringBuffer sb = new StringBuffer();
		// Example: new BaseException(7) gives "errorCode:7-exceptionCode:base", then a newline and
		// "message:7".
		sb.append("errorCode:" + this.getErrorCode());
		sb.append("-exceptionCode:" + this.getExceptionCode());
		sb.append("\nmessage:" + this.getMessage());
		return sb.toString();
	}

}
