/*
 * Handles FORCE_CLEAR_ACCESS_CODE: a BaseActionExecutor built with a false argument runs it, the
 * response parameters are a fixed 4, and the reply bytes are parsed into a CSBusBaseIntResponse.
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

public class CSBusForceClearAccessCodeActionAdapter implements ActionAdapter {

  /**
   * Unlike most adapters here, which use the no-argument BaseActionExecutor constructor, this one
   * passes false; the logger-file-list adapter does the same.
   */
  private final ActionExecutor executor = new BaseActionExecutor(false);

  @Override
  public Response getResponse(ProtocolAdapter protocol, Action action, byte[] response) {
    Response result = new CSBusBaseIntResponse();
    result.parseResponse(protocol, action, response);
    return result;
  }

  @Override
  public Command getCommand() {
    return CSBusCommands.FORCE_CLEAR_ACCESS_CODE;
  }

  @Override
  public ActionExecutor getExecutor() {
    return executor;
  }

  @Override
  public ResponseParameters getResponseParameters(Action action) {
    // Fixed at 4 whatever the action carries.
    return new CSBusResponseParameters(4);
  }
}
