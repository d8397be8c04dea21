/*
 * Handles GET_LOGGER_FILE_COUNT: a BaseActionExecutor kept for the adapter's lifetime runs it, the
 * response parameters are a constant 4, and the reply bytes become a CSBusBaseIntResponse.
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

public class CSBusGetLoggerFileCountActionAdapter implements ActionAdapter {

  /**
   * Default-constructed, unlike the logger-file-list adapter, whose executor is built with false.
   */
  private final ActionExecutor executor = new BaseActionExecutor();

  @Override
  public Response getResponse(ProtocolAdapter protocol, Action action, byte[] response) {
    // Fresh object per reply, filled by parseResponse.
    Response result = new CSBusBaseIntResponse();
    result.parseResponse(protocol, action, response);
    return result;
  }

  @Override
  public Command getCommand() {
    return CSBusCommands.GET_LOGGER_FILE_COUNT;
  }

  @Override
  public ActionExecutor getExecutor() {
    return executor;
  }

  @Override
  public ResponseParameters getResponseParameters(Action action) {
    // Fixed 4; the file-list adapter instead reads its value from the action's length parameter.
    return new CSBusResponseParameters(4);
  }

}
