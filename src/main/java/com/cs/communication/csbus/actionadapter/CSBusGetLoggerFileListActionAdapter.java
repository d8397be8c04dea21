/*
 * Handles GET_LOGGER_FILE_LIST: a BaseActionExecutor constructed with false runs it, the response
 * parameters take the action's length parameter, and the reply is parsed into a
 * CSBusGetLoggerFileListResponse.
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
import com.cs.communication.response.CSBusGetLoggerFileListResponse;
import com.cs.communication.response.CSBusResponseParameters;

import java.util.Map;

public class CSBusGetLoggerFileListActionAdapter implements ActionAdapter {

  /**
   * Built with false, like the force-clear adapter, where most adapters here use the no-argument
   * constructor.
   */
  private final ActionExecutor executor = new BaseActionExecutor(false);

  @Override
  public Response getResponse(ProtocolAdapter protocol, Action action, byte[] response) {
    Response result = new CSBusGetLoggerFileListResponse();
    result.parseResponse(protocol, action, response);
    return result;
  }

  @Override
  public Command getCommand() {
    return CSBusCommands.GET_LOGGER_FILE_LIST;
  }

  @Override
  public ActionExecutor getExecutor() {
    return executor;
  }

  @Override
  public ResponseParameters getResponseParameters(Action action) {
    Map<String, Object> actionParameters = action.getParameters();
    // Read through toString and parseInt, so an Integer and a numeric String both work; absence
    // gives 0 and a non-numeric value throws NumberFormatException. Example: length "120" yields
    // 120.
    Object value = actionParameters.get("length");
    int length = value == null ? 0 : Integer.parseInt(value.toString());
    return new CSBusResponseParameters(length);
  }

}
