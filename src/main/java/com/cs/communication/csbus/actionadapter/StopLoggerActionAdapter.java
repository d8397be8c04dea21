/*
 * Implements ActionAdapter only through its executor. getExecutor returns a
 * StopLoggerActionExecutor. getResponse, getCommand and getResponseParameters return null, whereas
 * CSBusStopLoggerActionAdapter supplies STOP_LOGGER and a parsed response.
 */
package com.cs.communication.csbus.actionadapter;

import com.cs.communication.Action;
import com.cs.communication.ActionAdapter;
import com.cs.communication.ActionExecutor;
import com.cs.communication.Command;
import com.cs.communication.ProtocolAdapter;
import com.cs.communication.Response;
import com.cs.communication.ResponseParameters;
import com.cs.communication.csbus.executor.StopLoggerActionExecutor;

public class StopLoggerActionAdapter implements ActionAdapter {
	@Override
	public Response getResponse(ProtocolAdapter protocol, Action action, byte[] response) {
		return null;
	}

	@Override
	public Command getCommand() {
		return null;
	}

	@Override
	public ActionExecutor getExecutor() {
		// A separate executor is created each time, so calls never share one.
		return new StopLoggerActionExecutor();
	}

	@Override
	public ResponseParameters getResponseParameters(Action action) {
		return null;
	}
}
