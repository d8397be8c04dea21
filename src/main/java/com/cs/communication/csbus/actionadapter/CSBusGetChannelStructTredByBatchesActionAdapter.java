/*
 * Same sizing and parsing as the by-batches adapter but for GET_CHANNEL_STRUCT_TRED: a
 * BaseActionExecutor runs the request, the length is 204 times the action's numberOfChannels, and
 * the reply bytes become a CSBusGetChannelStructResponse.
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
import com.cs.communication.response.CSBusGetChannelStructResponse;
import com.cs.communication.response.CSBusResponseParameters;

import java.util.Map;

public class CSBusGetChannelStructTredByBatchesActionAdapter implements ActionAdapter {

  private final ActionExecutor executor = new BaseActionExecutor();

  @Override
  public Response getResponse(ProtocolAdapter protocol, Action action, byte[] response) {
    Response result = new CSBusGetChannelStructResponse();
    result.parseResponse(protocol, action, response);
    return result;
  }

  @Override
  public Command getCommand() {
    // Differs from the by-batches adapter only in this command.
    return CSBusCommands.GET_CHANNEL_STRUCT_TRED;
  }

  @Override
  public ActionExecutor getExecutor() {
    return executor;
  }

  @Override
  public ResponseParameters getResponseParameters(Action action) {
    Map<String, Object> actionParameters = action.getParameters();
    // A missing numberOfChannels yields a length of 0 rather than an error; a present but
    // non-numeric one makes parseInt throw NumberFormatException.
    Object value = actionParameters.get("numberOfChannels");
    int num = value == null ? 0 : Integer.parseInt(value.toString());
    // Worked example: numberOfChannels "5" gives 204 * 5 = 1020.
    int length = value == null ? 0 : 204 * num;
    return new CSBusResponseParameters(length);
  }

}
