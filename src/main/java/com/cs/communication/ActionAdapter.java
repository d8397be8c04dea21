/*
 * A protocol adapter looks this up by action class to get an action's executor, its command
 * encoder, its response decoding and its expected response sizes.
 */
package com.cs.communication;

/**
 * <pre>
 * Represents interpret object for device dependent Action.
 * 
 * Action adapter serves as encapsulation of getting different device dependent objects.
 * </pre>
 */
public interface ActionAdapter {

    ActionExecutor getExecutor();
    
    Command getCommand();
    
    Response getResponse(ProtocolAdapter protocolAdapter, Action action, byte[] commandAnswer);

    ResponseParameters getResponseParameters(Action action);
}
