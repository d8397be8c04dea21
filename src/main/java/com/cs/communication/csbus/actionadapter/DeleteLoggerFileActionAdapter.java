/*
 * Implements ActionAdapter with every method returning null: no response, command, executor or
 * response parameters. Any caller holding this adapter must handle null from each of the four
 * methods.
 */
package com.cs.communication.csbus.actionadapter;

import com.cs.communication.Action;
import com.cs.communication.ActionAdapter;
import com.cs.communication.ActionExecutor;
import com.cs.communication.Command;
import com.cs.communication.ProtocolAdapter;
import com.cs.communication.Response;
import com.cs.communication.ResponseParameters;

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
		// No executor is supplied, so nothing is available here to run the action.
		return null;
	}

	@Override
	public ResponseParameters getResponseParameters(Action action) {
		return null;
	}
}
