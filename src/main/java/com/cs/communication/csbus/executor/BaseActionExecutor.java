/*
 * Sends one action to a device and retries on selected communication errors. Each attempt works in
 * three steps. The protocol adapter translates the action into command bytes. The device's
 * communication adapter sends them and reads as many bytes as the protocol's response parameters
 * specify. The protocol then parses the reply. Which failures are retried depends on the adapter
 * type. RS485, Modbus and Ethernet-RS485 adapters retry checksum, CRC and LRC failures, driver
 * timeouts and slave-busy errors. A plain Ethernet adapter retries only slave-busy. Every other
 * error, and every other adapter, rethrows at once.
 */
package com.cs.communication.csbus.executor;

import com.cs.communication.Action;
import com.cs.communication.ActionExecutor;
import com.cs.communication.ProtocolAdapter;
import com.cs.communication.Response;
import com.cs.communication.ResponseParameters;
import com.cs.communication.adapter.CommunicationEthernetAdapter;
import com.cs.communication.adapter.CommunicationEthernetRS485Adapter;
import com.cs.communication.adapter.CommunicationModbusAdapter;
import com.cs.communication.adapter.CommunicationRS485Adapter;
import com.cs.communication.device.Device;
import com.cs.communication.exception.CommException;
import com.cs.communication.exception.shared.ExceptionCodeImpl;

/**
 * Action执行器基类
 */
public class BaseActionExecutor implements ActionExecutor {
	private static final int RS485RETRY = 5;
	private static final int MODBUS_BUSY_RETRY = 100;
	/**
	 * When false, checksum and timeout errors are rethrown on their first occurrence; slave-busy
	 * retries still apply.
	 */
	private boolean isRS485Retry = true;

	public BaseActionExecutor() {

	}

	public BaseActionExecutor(boolean isRS485Retry) {
		this.isRS485Retry = isRS485Retry;
	}

	@Override
	public Response execute(Action action, Device device,
			ProtocolAdapter protocol, int maxBytesExpected) throws CommException {
		// One counter serves every retryable error kind, so a checksum or timeout error that follows
		// busy replies may find it already past RS485RETRY, and is then rethrown.
		int retry = 0;
		while (true) {
			try {
				// The command and response parameters are rebuilt on every attempt rather than
				// reused.
				byte[] command = protocol.translateAction(action, device);
				ResponseParameters params = protocol.getResponseParameters(action);
				byte[] response = device.getCommunicationAdapter().executeCommand(
						device.getDriver(), command, params.getBytesExpected());
				return protocol.parseResponse(action, response);
			} catch (CommException e) {
				if ((device.getCommunicationAdapter() instanceof CommunicationRS485Adapter)
						|| (device.getCommunicationAdapter() instanceof CommunicationModbusAdapter)
						|| (device.getCommunicationAdapter() instanceof CommunicationEthernetRS485Adapter)) {
					if ((e.geteCode() == ExceptionCodeImpl.EC_CS_PROTOCOL_CHECKSUM_FAILED)
							|| (e.geteCode() == ExceptionCodeImpl.EC_MODBUS_PROTOCOL_CRC_FAILED)
							|| (e.geteCode() == ExceptionCodeImpl.EC_MODBUS_PROTOCOL_LRC_FAILED)) {
						if (isRS485Retry) {
							retry++;
							// With only checksum failures, the fifth failure sets retry to 5 and
							// is rethrown, so at most five attempts are made.
							if (retry >= RS485RETRY) {
								throw e;
							}
						} else {
							throw e;
						}
					} else if ((e.geteCode() == ExceptionCodeImpl.EC_RS485_DRIVER_TX_TIMEOUT)
							|| (e.geteCode() == ExceptionCodeImpl.EC_RS485_DRIVER_RX_TIMEOUT)) {
						if (isRS485Retry) {
							retry++;
							if (retry >= RS485RETRY) {
								throw e;
							}
						} else {
							throw e;
						}
					}/* modbus TCP 转RS485 异常处理*/
					else if(e.geteCode() == ExceptionCodeImpl.EC_MODBUS_PROTOCOL_SLAVE_DEVICE_BUSY) {
						retry++;
						try {
							// Busy replies are retried every 100 ms, so with only busy errors
							// about 10 seconds of pauses pass before the 100th busy error is
							// rethrown.
							Thread.sleep(100);
						} catch (InterruptedException e1) {
							// Restores the interrupt flag and stops retrying.
							Thread.currentThread().interrupt();
							throw e;
						}
						if (retry == MODBUS_BUSY_RETRY) {
							throw e;
						}
					} else {
						throw e;
					}
				} else if(device.getCommunicationAdapter() instanceof CommunicationEthernetAdapter) {
					if(e.geteCode() == ExceptionCodeImpl.EC_MODBUS_PROTOCOL_SLAVE_DEVICE_BUSY) {
						retry++;
						try {
							Thread.sleep(100);
						} catch (InterruptedException e1) {
							Thread.currentThread().interrupt();
							throw e;
						}
						if (retry == MODBUS_BUSY_RETRY) {
							throw e;
						}
					} else {
						throw e;
					}
				} else {
					throw e;
				}
			}
		}
	}
}
