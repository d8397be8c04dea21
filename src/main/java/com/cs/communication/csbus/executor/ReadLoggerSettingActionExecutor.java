/*
 * Builds logger settings by querying the device one setting at a time, with control bytes 1 to 6,
 * under an access code obtained from DevLogOperation.getAndKickAccessCode. One settings action is
 * reused and only its control byte changes. For some identifications, controls 2 and 6 go through
 * a separate settings action instead. The settings are returned in an anonymous Response whose
 * getValue gives them, whose toModel gives null and whose parseResponse does nothing.
 */
package com.cs.communication.csbus.executor;

import com.cs.communication.Action;
import com.cs.communication.ActionExecutor;
import com.cs.communication.ProtocolAdapter;
import com.cs.communication.Response;
import com.cs.communication.csbus.action.CSBusGetLoggerSettingsAction;
import com.cs.communication.csbus.action.CSBusGetLoggerSettingsNewAction;
import com.cs.communication.device.Device;
import com.cs.communication.exception.CommException;
import com.cs.communication.protocol.CSBusCommands;
import com.cs.communication.schema.Model;
import com.cs.communication.shared.DeviceConst;
import com.cs.communication.struct.CSCommLoggerSetting;

public class ReadLoggerSettingActionExecutor implements ActionExecutor {


	@Override
	public Response execute(Action action, Device device,ProtocolAdapter protocol, int maxBytesExpected) throws CommException {
		final CSCommLoggerSetting loggerSettings = new CSCommLoggerSetting();
		// The access code is requested with 0 as the passed value.
		short accessCode = DevLogOperation.getAndKickAccessCode(device, (short) 0);
		// The access code set here stays on this action for every later control byte, since only
		// "control" is changed afterwards.
		Action miniAction = new CSBusGetLoggerSettingsAction();
		miniAction.setParameter("access_code", accessCode);
		miniAction.setParameter("control", CSBusCommands.LOG_CONTROL_LOG_SETTINGS_DESP);
		Response response = device.executeAction(miniAction);
		loggerSettings.setLoggerDescription((byte[]) response.getValue());
		// Identifications 4196 to 4200 read the channel count through the separate action, which
		// needs its own access code parameter.
		if (device.getIdentification() != DeviceConst.DEVICE_TYPE_S330 && 
				device.getIdentification() != DeviceConst.DEVICE_TYPE_S331 && 
				device.getIdentification() != DeviceConst.DEVICE_TYPE_S551 && 
				device.getIdentification() != DeviceConst.DEVICE_TYPE_S551_P6 && 
				device.getIdentification() != DeviceConst.DEVICE_TYPE_S600) {
			miniAction.setParameter("control", CSBusCommands.LOG_CONTROL_LOG_SETTINGS_NUM_CH);
			response = device.executeAction(miniAction);
			loggerSettings.setNumberOfChannel((byte) response.getValue());
		} else {
			Action sAction = new CSBusGetLoggerSettingsNewAction();
			sAction.setParameter("control", CSBusCommands.LOG_CONTROL_LOG_SETTINGS_NUM_CH);
			sAction.setParameter("access_code", accessCode);
			response = device.executeAction(sAction);
			loggerSettings.setNumberOfChannel((byte) response.getValue());
		}
		miniAction.setParameter("control", CSBusCommands.LOG_CONTROL_LOG_SETTINGS_RATE);
		response = device.executeAction(miniAction);
		// These casts unbox to exact types: the value must be an Integer here, a Short for the
		// memory mode and a Long for the alarm start, or a ClassCastException is thrown.
		loggerSettings.setSampleRate((int) response.getValue());
		miniAction.setParameter("control", CSBusCommands.LOG_CONTROL_LOG_SETTINGS_MODE);
		response = device.executeAction(miniAction);
		loggerSettings.setModeOfMemory((short) response.getValue());
		miniAction.setParameter("control", CSBusCommands.LOG_CONTROL_LOG_SETTINGS_ALARM_TIME);
		response = device.executeAction(miniAction);
		loggerSettings.setAlarmTimeStart((long) response.getValue());
		// This list has no 4200, so identification 4200 reads control 6 through the reused action
		// although it read control 2 through the separate one.
		if (device.getIdentification() != DeviceConst.DEVICE_TYPE_S330 && 
				device.getIdentification() != DeviceConst.DEVICE_TYPE_S331 && 
				device.getIdentification() != DeviceConst.DEVICE_TYPE_S551 && 
				device.getIdentification() != DeviceConst.DEVICE_TYPE_S551_P6) {
			miniAction.setParameter("control", CSBusCommands.LOG_CONTROL_LOG_SETTINGS_CH_ARRAY);
			response = device.executeAction(miniAction);
			loggerSettings.setLogicChannel((byte[]) response.getValue());
		} else {
			Action sAction = new CSBusGetLoggerSettingsNewAction();
			sAction.setParameter("control", CSBusCommands.LOG_CONTROL_LOG_SETTINGS_CH_ARRAY);
			sAction.setParameter("access_code", accessCode);
			// The "morethen_100_channel" flag is sent only with this separate control 6 request.
			sAction.setParameter("morethen_100_channel", 1);
			response = device.executeAction(sAction);
			loggerSettings.setLogicChannel((byte[]) response.getValue());
		}
		// The settings object is captured by the anonymous class, which is why it is declared
		// final.
		return new Response() {
			@Override
			public Model toModel() {
				return null;
			}
			@Override
			public void parseResponse(ProtocolAdapter protocol, Action action,byte[] response) throws CommException {
			}
			@Override
			public Object getValue() {
				return loggerSettings;
			}
		};
	}
}
