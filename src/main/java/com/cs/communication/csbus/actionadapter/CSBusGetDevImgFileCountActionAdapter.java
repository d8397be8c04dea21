/*
 * Handles GET_IMG_FILE_COUNT with one BaseActionExecutor per adapter, a constant
 * response-parameter value of 4, and a parser that turns the reply into a CSBusBaseIntResponse.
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

public class CSBusGetDevImgFileCountActionAdapter implements ActionAdapter {

  /**
   * Created with the adapter and reused for every action it runs.
   */
  private final ActionExecutor executor = new BaseActionExecutor();

  @Override
  public Response getResponse(ProtocolAdapter protocol, Action action, byte[] response) {
    // New object per reply.
    Response result = new CSBusBaseIntResponse();
    result.parseResponse(protocol, action, response);
    return result;
  }

  @Override
  public Command getCommand() {
    return CSBusCommands.GET_IMG_FILE_COUNT;
  }

  @Override
  public ActionExecutor getExecutor() {
    return executor;
  }

  @Override
  public ResponseParameters getResponseParameters(Action action) {
    // Fixed 4 regardless of the action; the sibling GET_IMG_FILE_INFO adapter instead scales its
    // value with file_no.
    return new CSBusResponseParameters(4);
  }
}
