/*
 * Handles GET_DEVICE_APP_ID with a shared BaseActionExecutor and a fixed response-parameter value
 * of 4, parsing the reply as a CSBusBaseBytesResponse rather than an integer one.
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

public class CSBusGetDevAPPIDAdapter implements ActionAdapter{

  /**
   * Held for the adapter's lifetime and returned by every getExecutor call.
   */
  private final ActionExecutor executor = new BaseActionExecutor();

  @Override
  public Response getResponse(ProtocolAdapter protocol, Action action, byte[] response) {
    // Bytes-type response, the same type the image-file adapter uses, while the other fixed-4
    // adapters parse into CSBusBaseIntResponse.
    Response result = new CSBusBaseBytesResponse();
    result.parseResponse(protocol, action, response);
    return result;
  }

  @Override
  public Command getCommand() {
    return CSBusCommands.GET_DEVICE_APP_ID;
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
