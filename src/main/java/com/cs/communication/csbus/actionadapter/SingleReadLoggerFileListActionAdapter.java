/*
 * Implements ActionAdapter only through its executor. getExecutor returns a
 * SingleReadLoggerFileListActionExecutor. The remaining three methods return null, leaving command
 * choice and reply handling outside this adapter.
 */
package com.cs.communication.csbus.actionadapter;

import com.cs.communication.Action;
import com.cs.communication.ActionAdapter;
import com.cs.communication.ActionExecutor;
import com.cs.communication.Command;
import com.cs.communication.ProtocolAdapter;
import com.cs.communication.Response;
import com.cs.communication.ResponseParameters;
import com.cs.communication.csbus.executor.SingleReadLoggerFileListActionExecutor;

public class SingleReadLoggerFileListActionAdapter implements ActionAdapter {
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
		// Each call constructs a new executor, so repeated calls never share one instance.
		return new SingleReadLoggerFileListActionExecutor();
	}

	@Override
	public ResponseParameters getResponseParameters(Action action) {
		return null;
	}
}
