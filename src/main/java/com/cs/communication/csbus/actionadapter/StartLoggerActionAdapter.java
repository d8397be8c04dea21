/*
 * Implements ActionAdapter only through its executor. getExecutor returns a
 * StartLoggerActionExecutor, and the response, command and parameter methods return null, unlike
 * CSBusStartLoggerActionAdapter, which names START_LOGGER.
 */
package com.cs.communication.csbus.actionadapter;

import com.cs.communication.Action;
import com.cs.communication.ActionAdapter;
import com.cs.communication.ActionExecutor;
import com.cs.communication.Command;
import com.cs.communication.ProtocolAdapter;
import com.cs.communication.Response;
import com.cs.communication.ResponseParameters;
import com.cs.communication.csbus.executor.StartLoggerActionExecutor;

public class StartLoggerActionAdapter implements ActionAdapter {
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
		// New executor per call; no instance is held by the adapter.
		return new StartLoggerActionExecutor();
	}

	@Override
	public ResponseParameters getResponseParameters(Action action) {
		return null;
	}
}
