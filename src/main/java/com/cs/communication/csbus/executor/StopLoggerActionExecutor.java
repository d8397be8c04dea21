/*
 * Stops a running logger with a stop action that carries task ID 0, reason 8 and the caller's
 * access code, then releases that access code. On an RS485 adapter some failures make it return
 * null instead of throwing.
 */
package com.cs.communication.csbus.executor;

import com.cs.communication.Action;
import com.cs.communication.ActionExecutor;
import com.cs.communication.ProtocolAdapter;
import com.cs.communication.Response;
import com.cs.communication.adapter.CommunicationRS485Adapter;
import com.cs.communication.csbus.action.CSBusStopLoggerAction;
import com.cs.communication.device.Device;
import com.cs.communication.exception.CommException;
import com.cs.communication.exception.shared.ErrorCode;
import com.cs.communication.exception.shared.ExceptionCode;
import com.cs.communication.exception.shared.ExceptionCodeImpl;
import com.cs.communication.protocol.CSBusCommands;

public class StopLoggerActionExecutor extends CSBusLoggerActionExecutor implements ActionExecutor {

	
	@Override
	public Response execute(Action action, Device device,ProtocolAdapter protocol, int maxBytesExpected) {
		// Throws before the access code is read, so no release happens when the logger is not
		// started.
		if (!isLoggerStarted(device)) {
			throw new CommException(ExceptionCodeImpl.EC_DEV_STATUS_LOG_NOT_STARTED);
		}
		short accessCode = (short)action.getParameters().get("access_code");
		try {
			Action csBusStopAction = new CSBusStopLoggerAction();
			csBusStopAction.setParameter("taskID", CSBusCommands.LOGGER_STOP_TASK_ID_NULL);
			csBusStopAction.setParameter("reason", CSBusCommands.LOGGER_STOP_REASON_CMD);
			csBusStopAction.setParameter("access_code", accessCode);

			return device.executeAction(csBusStopAction);
		} catch (CommException e) {
			if (device.getCommunicationAdapter() instanceof CommunicationRS485Adapter) {
				// Errors outside category 1, and device code ERROR_LOG_STOP, give a null response
				// instead of an exception.
				if (e.geteCode().getCategory() != ExceptionCode.EC_CATEGORY_DEV_RETURN || e.getDevECode() == ErrorCode.ERROR_LOG_STOP) {
					return null;
				} else {
					throw e;
				}
			} else {
				throw e;
			}
		} finally {
			// Releases the access code after a normal return, a null return or a rethrow.
			releaseAccessCode(accessCode, device);
		}
	}
}
