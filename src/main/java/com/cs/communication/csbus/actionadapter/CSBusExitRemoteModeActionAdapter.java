/*
 * Counterpart of the enter-remote-mode adapter for EXIT_REMOTE_MODE, with the same shape: a single
 * BaseActionExecutor, a constant response-parameter value of 4, and reply bytes parsed into a
 * CSBusBaseIntResponse.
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

public class CSBusExitRemoteModeActionAdapter implements ActionAdapter {

  /**
   * Single executor instance reused across calls.
   */
  private final ActionExecutor executor = new BaseActionExecutor();

  @Override
  public Response getResponse(ProtocolAdapter protocol, Action action, byte[] response) {
    Response result = new CSBusBaseIntResponse();
    // parseResponse fills the new object from the raw bytes.
    result.parseResponse(protocol, action, response);
    return result;
  }

  @Override
  public Command getCommand() {
    return CSBusCommands.EXIT_REMOTE_MODE;
  }

  @Override
  public ActionExecutor getExecutor() {
    return executor;
  }

  @Override
  public ResponseParameters getResponseParameters(Action action) {
    // Constant 4 for every action, the same value each of the other CSBusBaseIntResponse adapters
    // here uses.
    return new CSBusResponseParameters(4);
  }
}
