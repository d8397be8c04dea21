/*
 * Handles ENTER_REMOTE_MODE: the command comes from getCommand, execution goes through one
 * BaseActionExecutor held for the adapter's lifetime, the reply is parsed into a
 * CSBusBaseIntResponse, and the response parameters are a constant 4.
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
import com.cs.communication.response.CSBusBaseIntResponse;
import com.cs.communication.response.CSBusResponseParameters;

public class CSBusEnterRemoteModeActionAdapter implements ActionAdapter {

  /**
   * Shared by every action routed through this adapter instance.
   */
  private final ActionExecutor executor = new BaseActionExecutor();

  @Override
  public Response getResponse(ProtocolAdapter protocol, Action action, byte[] response) {
    // Each reply gets its own response object, populated by parseResponse before being returned.
    Response result = new CSBusBaseIntResponse();
    result.parseResponse(protocol, action, response);
    return result;
  }

  @Override
  public Command getCommand() {
    return CSBusCommands.ENTER_REMOTE_MODE;
  }

  @Override
  public ActionExecutor getExecutor() {
    return executor;
  }

  @Override
  public ResponseParameters getResponseParameters(Action action) {
    return new CSBusResponseParameters(4);
  }
}
