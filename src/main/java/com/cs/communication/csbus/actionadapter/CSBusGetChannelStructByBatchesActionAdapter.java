/*
 * Fetches channel structures with GET_CHANNEL_STRUCT through a BaseActionExecutor, sizing each
 * request from the action's numberOfChannels parameter and parsing the reply into a
 * CSBusGetChannelStructResponse. It shares the command with the get-all adapter but computes its
 * response parameters per action.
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

public class CSBusGetChannelStructByBatchesActionAdapter implements ActionAdapter {

  private final ActionExecutor executor = new BaseActionExecutor();

  @Override
  public Response getResponse(ProtocolAdapter protocol, Action action, byte[] response) {
    Response result = new CSBusGetChannelStructResponse();
    result.parseResponse(protocol, action, response);
    return result;
  }

  @Override
  public Command getCommand() {
    return CSBusCommands.GET_CHANNEL_STRUCT;
  }

  @Override
  public ActionExecutor getExecutor() {
    return executor;
  }

  @Override
  public ResponseParameters getResponseParameters(Action action) {
    // Going through value.toString() and then parseInt accepts either an Integer or a numeric
    // String; a non-numeric value throws NumberFormatException.
    Map<String, Object> actionParameters = action.getParameters();
    Object value = actionParameters.get("numberOfChannels");
    int num = value == null ? 0 : Integer.parseInt(value.toString());
    // 204 per channel: numberOfChannels 3 gives 204 * 3 = 612, and a missing parameter gives 0.
    int length = value == null ? 0 : 204 * num;
    return new CSBusResponseParameters(length);
  }

}
