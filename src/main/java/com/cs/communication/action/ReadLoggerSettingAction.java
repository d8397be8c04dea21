/*
 * Action that declares one access-code parameter key. Its name comes from READ_LOGGER.
 */
package com.cs.communication.action;

import com.cs.communication.Action;

public class ReadLoggerSettingAction extends Action {

    public static final String PARAM_ACCESS_CODE = "access_code";

    @Override
    public String getName() {
        return ActionName.READ_LOGGER;
    }

}
