/*
 * Adapts the online measurement action by supplying only an executor. getResponse, getCommand and
 * getResponseParameters all return null, so callers get no response, command or response
 * parameters from this adapter.
 */
package com.cs.communication.modbus.actionadapter;

import com.cs.communication.Action;
import com.cs.communication.ActionAdapter;
import com.cs.communication.ActionExecutor;
import com.cs.communication.Command;
import com.cs.communication.ProtocolAdapter;
import com.cs.communication.Response;
import com.cs.communication.ResponseParameters;
import com.cs.communication.modbus.executor.GetOnLineMeasureValueActionExecutor;

public class GetOnlineMeasurementValueActionAdapter implements ActionAdapter {

	@Override
	public Response getResponse(ProtocolAdapter protocolAdapter, Action action, byte[] buf) {
		return null;
	}

	@Override
	public Command getCommand() {
		return null;
	}

	@Override
	public ActionExecutor getExecutor() {
		// A fresh executor is built on every call, unlike the Modbus read adapters, which each
		// keep one instance.
		return new GetOnLineMeasureValueActionExecutor();
	}

	@Override
	public ResponseParameters getResponseParameters(Action action) {
		return null;
	}
	
}
