/*
 * Serializable holder, not a Throwable, that pairs a wrapped Exception with a code, a name and a
 * message. Instances are built either around the exception or from the three strings, and the
 * setters fill in the rest. Fields left unset stay null.
 */
package com.dalbevio.core.exception;

import java.io.Serializable;

public class SysBaseException implements Serializable {
	private static final long serialVersionUID = 1L;

	/**
	 * Throwable implements Serializable, so this field can be serialized along with the holder.
	 */
	private Exception targetException;

	/**
	 * 异常代码， 非classCode 只有一个单词的标识 若有业务异常字典 可从业务异常字典获取
	 */
	protected String exceptionCode;

	/**
	 * 异常名称， 若有业务异常字典 可从业务异常字典获取
	 */
	protected String exceptionName;

	/**
	 * 异常信息*
	 */
	protected String exceptionMessage;

	/**
	 * Leaves every field null until the setters are called.
	 */
	public SysBaseException() {
		super();
	}

	public SysBaseException(Exception targetException) {
		// Leaves all three string fields null.
		this.targetException = targetException;
	}

	public SysBaseException(String exceptionCode, String exceptionName,
			String exceptionMessage) {
		super();
		this.exceptionCode = exceptionCode;
		this.exceptionMessage = exceptionMessage;
		this.exceptionName = exceptionName;
	}

	/**
	 * @return the targetException
	 */
	public Exception getTargetException() {
		return targetException;
	}

	/**
	 * @param targetException
	 *            the targetException to set
	 */
	public void setTargetException(Exception targetException) {
		this.targetException = targetException;
	}

	public String getExceptionCode() {
		return exceptionCode;
	}

	public void setExceptionCode(String exceptionCode) {
		this.exceptionCode = exceptionCode;
	}

	public String getExceptionName() {
		return exceptionName;
	}

	public void setExceptionName(String exceptionName) {
		this.exceptionName = exceptionName;
	}

	public String getExceptionMessage() {
		return exceptionMessage;
	}

	public void setExceptionMessage(String exceptionMessage) {
		this.exceptionMessage = exceptionMessage;
	}

	public String toString() {
		// Unset fields print as "null". For example, the strings "E1", "Bad" and "msg" give
		// "exceptionCode:E1-exceptionName:Bad-exceptionMessage:msg".
		StringBuffer sb = new StringBuffer();
		sb.append("exceptionCode:" + this.getExceptionCode());
		sb.append("-exceptionName:" + this.getExceptionName());
		sb.append("-exceptionMessage:" + this.getExceptionMessage());
		return sb.toString();
	}

}
