/*
 * Handles RETRIEVE_DEVICE_INFORMATION: one BaseActionExecutor runs it, the response parameters are
 * a constant 8, and reply bytes are parsed into a CSBusGetDeviceResponse, the same pairing the
 * GET_DEVICE_INFO adapter uses for a different command.
 */
package com.cs.communication.csbus.actionadapter;

import com.cs.communication.Action;
import com.cs.communication.ActionAdapter;
import com.cs.communication.ActionExecutor;
import com.cs.communication.Command;
import com.cs.communication.ProtocolAdapter;
import com.cs.communication.Response;
import com.cs.communication.ResponseParameters;
import com.cs.communication.csbus.executor.BaseActionExecutor;
import com.cs.communication.protocol.CSBusCommands;
import com.cs.communication.response.CSBusGetDeviceResponse;
import com.cs.communication.response.CSBusResponseParameters;

public class CSBusGetDeviceActionAdapter implements ActionAdapter {

  /**
   * Created once and returned from getExecutor on each call.
   */
  private final ActionExecutor executor = new BaseActionExecutor();

  @Override
  public ActionExecutor getExecutor() {
    return executor;
  }

  @Override
  public Response getResponse(ProtocolAdapter protocol, Action action, byte[] response) {
    // A new response per reply, filled by parseResponse with the protocol and action alongside the
    // bytes.
    Response result = new CSBusGetDeviceResponse();
    result.parseResponse(protocol, action, response);
    return result;
  }

  @Override
  public Command getCommand() {
    return CSBusCommands.RETRIEVE_DEVICE_INFORMATION;
  }

	@Override
	public ResponseParameters getResponseParameters(Action action) {
		return new CSBusResponseParameters(8);
	}
}
