/*
 * Keeps a static map from string keys to Action subclasses and creates a new instance of the
 * mapped class on request. The static block registers three entries when the class loads, so
 * createAction needs no setup call first.
 */
package com.cs.communication.csbus.action;

import com.cs.communication.Action;

import java.util.HashMap;
import java.util.Map;

public class CSBusActionFactory {

	protected static final Map<String, Class<? extends Action>> actions = new HashMap<String, Class<? extends Action>>();

	public static final String CSBusGetChannelStructByBatchesAction		= "GetChannelStructByBatchesAction";
	public static final String CSBusGetChannelStructTredByBatchesAction	= "GetChannelStructTredByBatchesAction";
	public static final String CSBusGetMaxChannelCountAction			= "GetMaxChannelCountAction";
	


	private void init() {

	}

	static {
		
		registerActionAdapter(CSBusGetChannelStructByBatchesAction, CSBusGetChannelStructByBatchesAction.class);
		
		registerActionAdapter(CSBusGetChannelStructTredByBatchesAction, CSBusGetChannelStructTredByBatchesAction.class);
		registerActionAdapter(CSBusGetMaxChannelCountAction, CSBusGetMaxChannelCountAction.class);
		
		
		
	}

	/**
	 * Registering a key that is already present replaces the earlier class.
	 */
	public static void registerActionAdapter(String action, Class<? extends Action> actionClass) {
		actions.put(action, actionClass);
	}

	/**
	 * For an unknown key such as "x", get returns null, newInstance then throws, and the catch
	 * returns null, as it also does when construction fails.
	 */
	public static Action createAction(String action) {

		Action result = null;

		try {
			Class<?> clazz = actions.get(action);
			result = (Action) clazz.newInstance();
		}
		catch( Exception ex ) {
			result = null;
		}

		return result;
	}
}
