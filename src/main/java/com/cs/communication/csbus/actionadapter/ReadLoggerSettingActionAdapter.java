/*
 * Implements ActionAdapter only through its executor. getExecutor returns a
 * ReadLoggerSettingActionExecutor. getResponse, getCommand and getResponseParameters return null,
 * so this adapter neither names a command nor parses replies.
 */
package com.cs.communication.csbus.actionadapter;

import com.cs.communication.Action;
import com.cs.communication.ActionAdapter;
import com.cs.communication.ActionExecutor;
import com.cs.communication.Command;
import com.cs.communication.ProtocolAdapter;
import com.cs.communication.Response;
import com.cs.communication.ResponseParameters;
import com.cs.communication.csbus.executor.ReadLoggerSettingActionExecutor;

public class ReadLoggerSettingActionAdapter implements ActionAdapter {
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
		// Built anew on every call rather than kept in a field, so each caller gets its own
		// instance.
		return new ReadLoggerSettingActionExecutor();
	}

	@Override
	public ResponseParameters getResponseParameters(Action action) {
		return null;
	}
}
