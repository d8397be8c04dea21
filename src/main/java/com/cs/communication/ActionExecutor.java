/*
 * Runs one action against a device through a protocol adapter, waiting up to the given timeout,
 * and returns the decoded response.
 */
package com.cs.communication;

import com.cs.communication.device.Device;
import com.cs.communication.exception.CommException;

/**
 * <pre>
 * Specialized interface for executing {@link Action} for {@link Communication}.
 * </pre>
 */
public interface ActionExecutor {

	Response execute(Action action, Device device, ProtocolAdapter protocolAdapter, int timeout) throws CommException;
}
