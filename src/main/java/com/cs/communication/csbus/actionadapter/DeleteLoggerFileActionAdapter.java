/*
 * Implements ActionAdapter only through its executor. getExecutor returns a
 * DeleteLoggerFileActionExecutor; getResponse, getCommand and getResponseParameters return null.
 */
package com.cs.communication.csbus.actionadapter;

import com.cs.communication.Action;
import com.cs.communication.ActionAdapter;
import com.cs.communication.ActionExecutor;
import com.cs.communication.Command;
import com.cs.communication.ProtocolAdapter;
import com.cs.communication.Response;
import com.cs.communication.ResponseParameters;
import com.cs.communication.csbus.executor.DeleteLoggerFileActionExecutor;

public class DeleteLoggerFileActionAdapter implements ActionAdapter {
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
		return new DeleteLoggerFileActionExecutor();
	}

	@Override
	public ResponseParameters getResponseParameters(Action action) {
		return null;
	}
}
