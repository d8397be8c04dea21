/*
 * Handles GET_IMG_FILE_INFO: a BaseActionExecutor runs it, the response parameters are 59 times
 * the action's file_no parameter, and the reply is parsed into a CSBusGetImgFileListResponse.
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
import com.cs.communication.response.CSBusGetImgFileListResponse;
import com.cs.communication.response.CSBusResponseParameters;

import java.util.Map;

public class CSBusGetDevImgFileInfoActionAdapter implements ActionAdapter {

  private final ActionExecutor executor = new BaseActionExecutor();

  @Override
  public Response getResponse(ProtocolAdapter protocol, Action action, byte[] response) {
    Response result = new CSBusGetImgFileListResponse();
    result.parseResponse(protocol, action, response);
    return result;
  }

  @Override
  public Command getCommand() {
    return CSBusCommands.GET_IMG_FILE_INFO;
  }

  @Override
  public ActionExecutor getExecutor() {
    return executor;
  }

  @Override
  public ResponseParameters getResponseParameters(Action action) {
    Map<String, Object> actionParameters = action.getParameters();
    // file_no must be present and an Integer; otherwise the unboxing cast throws
    // NullPointerException or ClassCastException.
    int no = (Integer)actionParameters.get("file_no");
    // Example: file_no 3 gives 59 * 3 = 177; file_no 0 gives 0.
    return new CSBusResponseParameters(59 * no);
  }
}
