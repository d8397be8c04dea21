/*
 * Implements ActionAdapter only through its executor. getExecutor supplies a
 * ReadLoggerActionExecutor, and the response, command and response-parameter methods all return
 * null, so callers must handle null from each.
 */
package com.cs.communication.csbus.actionadapter;

import com.cs.communication.Action;
import com.cs.communication.ActionAdapter;
import com.cs.communication.ActionExecutor;
import com.cs.communication.Command;
import com.cs.communication.ProtocolAdapter;
import com.cs.communication.Response;
import com.cs.communication.ResponseParameters;
import com.cs.communication.csbus.executor.ReadLoggerActionExecutor;

public class ReadLoggerActionAdapter implements ActionAdapter {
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
		// A fresh executor per call, so no instance is shared between executions.
		return new ReadLoggerActionExecutor();
	}

	@Override
	public ResponseParameters getResponseParameters(Action action) {
		return null;
	}
}
