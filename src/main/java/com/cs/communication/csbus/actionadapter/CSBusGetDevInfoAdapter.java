/*
 * Handles GET_DEVICE_INFO with a shared BaseActionExecutor and a fixed response-parameter value of
 * 8, parsing replies into a CSBusGetDeviceResponse.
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

public class CSBusGetDevInfoAdapter implements ActionAdapter {

  /**
   * Single executor reused across every action sent through this adapter.
   */
  private final ActionExecutor executor = new BaseActionExecutor();

  @Override
  public Response getResponse(ProtocolAdapter protocol, Action action, byte[] response) {
    // The same response type as the RETRIEVE_DEVICE_INFORMATION adapter, which also uses 8.
    Response result = new CSBusGetDeviceResponse();
    result.parseResponse(protocol, action, response);
    return result;
  }

  @Override
  public Command getCommand() {
    return CSBusCommands.GET_DEVICE_INFO;
  }

  @Override
  public ActionExecutor getExecutor() {
    return executor;
  }

  @Override
  public ResponseParameters getResponseParameters(Action action) {
    // Fixed at 8 rather than the 4 used by the integer-reply adapters; the action is ignored.
    return new CSBusResponseParameters(8);
  }

}
