/*
 * Starts the device logger once it is known to be stopped. First it reads the file list when
 * clearing is asked for, sets the device time and writes the logger settings. For identifications
 * 4196 to 4200 it saves the configuration and then waits. The start action carries the access code
 * and control 2 for a timed start or 1 otherwise. It is retried on two device error codes, and
 * other category 1 device errors are wrapped.
 */
package com.cs.communication.csbus.executor;

import com.cs.communication.Action;
import com.cs.communication.ActionExecutor;
import com.cs.communication.ProtocolAdapter;
import com.cs.communication.Response;
import com.cs.communication.adapter.CommunicationRS485Adapter;
import com.cs.communication.csbus.action.CSBusSaveConfigAction;
import com.cs.communication.csbus.action.CSBusStartLoggerAction;
import com.cs.communication.device.Device;
import com.cs.communication.exception.CommException;
import com.cs.communication.exception.shared.ErrorCode;
import com.cs.communication.exception.shared.ExceptionCode;
import com.cs.communication.exception.shared.ExceptionCodeImpl;
import com.cs.communication.protocol.CSBusCommands;
import com.cs.communication.shared.DeviceConst;

public class StartLoggerActionExecutor extends CSBusLoggerActionExecutor implements ActionExecutor
{
	
	@SuppressWarnings("unused")
	@Override
	public Response execute(Action action, Device device,
			ProtocolAdapter protocol, int maxBytesExpected)
			throws CommException {
		boolean hadSaveAccessCode = false;
		// Both flags and the access code must be present in the parameters; a null value throws
		// NullPointerException on unboxing.
		boolean isClearLoggerFile = (boolean) action.getParameters().get("is_clear_logger_files");
		short accessCode = (short) action.getParameters().get("access_code");
		// A logger that is not stopped ends the call before any setting is written.
		if (!isLoggerStopped(device)) {
			throw new CommException(ExceptionCodeImpl.EC_DEV_STATUS_LOG_IS_ALREADY_RUN);
		}
		if (isClearLoggerFile) {
			getLoggerFileList(device, accessCode);
		}
		setDeviceTime(action, device, accessCode);
		setLoggerSettings(device, accessCode,action);
		// these devices save their configuration before the logger is started
		if (device.getIdentification() == DeviceConst.DEVICE_TYPE_S330 || 
				device.getIdentification() == DeviceConst.DEVICE_TYPE_S331 || 
				device.getIdentification() == DeviceConst.DEVICE_TYPE_S551 || 
				device.getIdentification() == DeviceConst.DEVICE_TYPE_S551_P6 || 
				device.getIdentification() == DeviceConst.DEVICE_TYPE_S600) {
			try {
				Action csbusSaveConfigAction = new CSBusSaveConfigAction();
				device.executeAction(csbusSaveConfigAction);
				// Waits five seconds after the save; a failed save ends the call before the start,
				// and an interrupted wait is only printed, with the interrupt flag restored.
				Thread.sleep(5000);
			} catch (CommException e) {
				throw e;
			} catch (InterruptedException e) {
				e.printStackTrace();
				Thread.currentThread().interrupt();
			}
		}
		Action csbusStartLoggerAction = new CSBusStartLoggerAction();
		csbusStartLoggerAction.setParameter("access_code", accessCode);
 		if ((boolean)(action.getParameters().get("is_time_start"))) {
			csbusStartLoggerAction.setParameter("control", CSBusCommands.LOGGER_START_CONTROL_ALARM_TIME);
		} else {
			csbusStartLoggerAction.setParameter("control", CSBusCommands.LOGGER_START_CONTROL_IMMEDIATELY);
		}
		int i = 0;
		while (true) {
			try {
				return device.executeAction(csbusStartLoggerAction);
			} catch (CommException ce) {
				// Only category 1 errors are examined further; any other category is rethrown
				// unchanged.
				if (ce.geteCode().getCategory() != ExceptionCode.EC_CATEGORY_DEV_RETURN) {
					throw ce;
				}
				// This code is retried every 10 ms, up to 1000 tries, about ten seconds in all,
				// before it is rethrown; an interrupted pause rethrows it at once.
				if (ce.getDevECode() == ErrorCode.ERROR_LOG_BUSY) {
					i++;
					try {
						Thread.sleep(DevLogOperation.TIME_PER_CYCLE);
					} catch (InterruptedException e) {
						Thread.currentThread().interrupt();
						throw ce;
					}
					if (i == CYCLE_TIMES_WHEN_LOGGER_BUSY) {
						throw ce;
					}
					continue;
				} else if (ce.getDevECode() == ErrorCode.ERROR_LOG_RUN) {
					// On an RS485 adapter this code is retried at once, counted with the code
					// above up to 1000 tries; on any other adapter it is rethrown.
					if (device.getCommunicationAdapter() instanceof CommunicationRS485Adapter && ++i < CYCLE_TIMES_WHEN_LOGGER_BUSY) {
						continue;
					} else {
						throw ce;
					}
					
				} else {
					// Any other category 1 device code is rethrown wrapped with
					// EC_DEV_RETURN_CODE.
					throw CommException.wrap(ce, ExceptionCodeImpl.EC_DEV_RETURN_CODE);
				}
			}
		} 
	}

}
