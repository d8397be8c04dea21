/*
 * Unchecked exception of the communication library. It carries an ExceptionCode, the error code a
 * device returned (0 when none), and named details added with set, which getMessage lists after
 * the code's message.
 */
package com.cs.communication.exception;

import java.util.LinkedHashMap;
import java.util.Map;

import com.cs.communication.exception.shared.ExceptionCode;

public class CommException extends RuntimeException {

	private static final long serialVersionUID = 1L;

	private final ExceptionCode eCode;

	/**
	 * Error code returned by the device, 0 when the exception did not come from a device reply.
	 */
	private final int devECode;

	private final Map<String, Object> properties = new LinkedHashMap<>();

	public CommException(ExceptionCode eCode) {
		this(eCode, 0);
	}

	public CommException(ExceptionCode eCode, int devECode) {
		super(eCode.getMsg());
		this.eCode = eCode;
		this.devECode = devECode;
	}

	/**
	 * A CommException is handed back as it is; any other exception becomes the cause of a new one
	 * with the given code.
	 */
	public static CommException wrap(Throwable exception, ExceptionCode eCode) {
		if (exception instanceof CommException) {
			return (CommException) exception;
		}
		CommException result = new CommException(eCode);
		result.initCause(exception);
		return result;
	}

	public CommException set(String name, Object value) {
		properties.put(name, value);
		return this;
	}

	public ExceptionCode geteCode() {
		return eCode;
	}

	public int getDevECode() {
		return devECode;
	}

	@Override
	public String getMessage() {
		StringBuilder sb = new StringBuilder(super.getMessage());
		if (devECode != 0) {
			sb.append(" [device code ").append(devECode).append("]");
		}
		for (Map.Entry<String, Object> entry : properties.entrySet()) {
			sb.append(" [").append(entry.getKey()).append("=").append(entry.getValue()).append("]");
		}
		return sb.toString();
	}
}
