/*
 * Implements ActionAdapter only through its executor. getExecutor returns a
 * GetOnLineMeasureValueActionExecutor. The other three methods return null, so this adapter
 * supplies no command, response parsing or response parameters of its own.
 */
package com.cs.communication.csbus.actionadapter;

import com.cs.communication.Action;
import com.cs.communication.ActionAdapter;
import com.cs.communication.ActionExecutor;
import com.cs.communication.Command;
import com.cs.communication.ProtocolAdapter;
import com.cs.communication.Response;
import com.cs.communication.ResponseParameters;
import com.cs.communication.csbus.executor.GetOnLineMeasureValueActionExecutor;

public class GetOnlineMeasurementValueActionAdapter implements ActionAdapter {
	@Override
	public Response getResponse(ProtocolAdapter protocol, Action action, byte[] results) {
		return null;
	}

	@Override
	public Command getCommand() {
		return null;
	}

	@Override
	public ActionExecutor getExecutor() {
		// Each call creates a separate executor; two calls never return the same instance.
		return new GetOnLineMeasureValueActionExecutor();
	}

	@Override
	public ResponseParameters getResponseParameters(Action action) {
		return null;
	}
}
