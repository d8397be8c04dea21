/*
 * Handles GET_IMG_FILE: the response parameters take their length straight from the action's
 * file_size parameter, a BaseActionExecutor runs the request, and the reply bytes are parsed into
 * a CSBusBaseBytesResponse.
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
import com.cs.communication.response.CSBusBaseBytesResponse;
import com.cs.communication.response.CSBusResponseParameters;

import java.util.Map;

public class CSBusGetDevImgFileActionAdapter implements ActionAdapter {

  private final ActionExecutor executor = new BaseActionExecutor();

  @Override
  public Response getResponse(ProtocolAdapter protocol, Action action, byte[] response) {
    Response result = new CSBusBaseBytesResponse();
    result.parseResponse(protocol, action, response);
    return result;
  }

  @Override
  public Command getCommand() {
    return CSBusCommands.GET_IMG_FILE;
  }

  @Override
  public ActionExecutor getExecutor() {
    return executor;
  }

  @Override
  public ResponseParameters getResponseParameters(Action action) {
    Map<String, Object> actionParameters = action.getParameters();
    // The cast and unboxing need file_size to be present and an Integer: a missing entry throws
    // NullPointerException and a String or Long throws ClassCastException, unlike the
    // numberOfChannels adapters, which parse via toString.
    int size = (Integer)actionParameters.get("file_size");
    return new CSBusResponseParameters(size);
  }

}
