/*
 * Ties the DELETE_LOGGER_FILE command to a shared BaseActionExecutor, a fixed response-parameter
 * value of 4 and a parser that turns the reply bytes into a CSBusBaseIntResponse.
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

public class CSBusDeleteLoggerFileActionAdapter implements ActionAdapter {

  /**
   * Built once with the adapter; getExecutor returns this same instance each time.
   */
  private final ActionExecutor executor = new BaseActionExecutor();

  @Override
  public Response getResponse(ProtocolAdapter protocol, Action action, byte[] response) {
    // Built new per call and filled by parseResponse, which is given the protocol and the
    // originating action alongside the bytes.
    Response result = new CSBusBaseIntResponse();
    result.parseResponse(protocol, action, response);
    return result;
  }

  @Override
  public Command getCommand() {
    return CSBusCommands.DELETE_LOGGER_FILE;
  }

  @Override
  public ActionExecutor getExecutor() {
    return executor;
  }

  @Override
  public ResponseParameters getResponseParameters(Action action) {
    // Fixed at 4; the action's parameters are not consulted.
    return new CSBusResponseParameters(4);
  }

}
