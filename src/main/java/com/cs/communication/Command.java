/*
 * Encodes an action's parameter map into the raw bytes sent to a device.
 */
package com.cs.communication;

import java.util.Map;

/**
 * Class holds command translated from {@link Action}
 *
 * @see Action
 * @see Response
 */
public abstract class Command {

    public abstract byte[] getBytes(Map<String, Object> parameters);
}
