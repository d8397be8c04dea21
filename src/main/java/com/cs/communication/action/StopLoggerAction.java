/*
 * Action that declares one access-code parameter key, identified by the stop-logger name.
 */
package com.cs.communication.action;

import com.cs.communication.Action;

public class StopLoggerAction extends Action {

    public static final String PARAM_ACCESS_CODE = "access_code";

    @Override
    public String getName() {
        return ActionName.STOP_LOGGER;
    }

}
