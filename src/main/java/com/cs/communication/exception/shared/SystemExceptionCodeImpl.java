/*
 * Defines system event and error codes for the SMS gateway and services under categories 1001 and
 * 1002, apart from the communication categories 1 to 9. It exposes them through the same category,
 * code and message getters.
 */
package com.cs.communication.exception.shared;

public enum SystemExceptionCodeImpl implements ExceptionCode {
	
	EC_SMS_GATEWAY_STARTED(EC_CATEGORY_SMS, 0, "Gateway Statuses STARTED."),
	EC_SMS_GATEWAY_STOPPED(EC_CATEGORY_SMS, 1, "Gateway Statuses STOPPED."),
	EC_SMS_GATEWAY_FAILURE(EC_CATEGORY_SMS, 2, "Gateway Statuses FAILURE."),
	EC_SMS_SEND_MSG_ERROR(EC_CATEGORY_SMS, 3, "Send Message Error."),
	EC_SMS_RECIEVE_MSG(EC_CATEGORY_SMS, 4, "New Message Received."),
	/**
	 * Codes run 0 to 6 across the whole enum instead of restarting per category, so this single
	 * 1002 entry has code 5.
	 */
	EC_SERVICES_STOPPED(EC_CATEGORY_SERVICES, 5, "Service [controlcenter] stopped."),
	EC_SMS_NORECEIVER(EC_CATEGORY_SMS, 6, "No Alarm Receiver setting.");
	/**
	 * These ints equal the code values above, so a getCode result can be compared with a plain
	 * int; for example, ERROR_SEND_MESSAGE_ERROR 3 matches EC_SMS_SEND_MSG_ERROR.
	 */
	public final static int GATEWAY_STATUSES_STARTED = 0;
	public final static int ERROR_GATEWAY_STATUSES_STOPPED = 1;
	public final static int ERROR_GATEWAY_STATUSES_FAILURE = 2;
	public final static int ERROR_SEND_MESSAGE_ERROR = 3;
	public final static int NEW_RECIEVE_MSG = 4;
	public final static int SERVICES_STOPPED = 5;
	public final static int NORECEIVER = 6;
	private String msg;
	private int code;
	private int category;
	SystemExceptionCodeImpl(int category, int code, String msg){
		this.code = code;
		this.msg = msg;
		this.category = category;
	}
	
	@Override
	public String getMsg() {
		return msg;
	}

	@Override
	public int getCode() {
		return code;
	}

	@Override
	public int getCategory() {
		return category;
	}

}
