/*
 * Ties the CLOSE_LOGGER_FILE command to a shared BaseActionExecutor, a fixed response-parameter
 * value of 4 and a reply parser that turns raw bytes into a CSBusBaseIntResponse.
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

public class CSBusCloseLoggerFileActionAdapter implements ActionAdapter {

  /**
   * One executor per adapter instance, handed back by every getExecutor call rather than rebuilt.
   */
  private final ActionExecutor executor = new BaseActionExecutor();

  @Override
  public Response getResponse(ProtocolAdapter protocol, Action action, byte[] response) {
    // A fresh response per reply, filled in place by parseResponse and then returned.
    Response result = new CSBusBaseIntResponse();
    result.parseResponse(protocol, action, response);
    return result;
  }

  @Override
  public Command getCommand() {
    return CSBusCommands.CLOSE_LOGGER_FILE;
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
