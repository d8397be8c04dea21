/*
 * Implements ActionAdapter only through its executor. getExecutor hands out a
 * GetChannelListActionExecutor, while getResponse, getCommand and getResponseParameters all return
 * null, so no command or parsing comes from this adapter itself.
 */
package com.cs.communication.csbus.actionadapter;

import com.cs.communication.Action;
import com.cs.communication.ActionAdapter;
import com.cs.communication.ActionExecutor;
import com.cs.communication.Command;
import com.cs.communication.ProtocolAdapter;
import com.cs.communication.Response;
import com.cs.communication.ResponseParameters;
import com.cs.communication.csbus.executor.GetChannelListActionExecutor;

public class GetChannelListActionAdapter implements ActionAdapter {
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
		// A new executor is built on each call, unlike the CSBus adapters that keep one in a
		// field, so no executor instance is shared between calls.
		return new GetChannelListActionExecutor();
	}

	@Override
	public ResponseParameters getResponseParameters(Action action) {
		return null;
	}
}
