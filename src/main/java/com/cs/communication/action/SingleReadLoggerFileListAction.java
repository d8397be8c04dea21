/*
 * Action that declares one access-code parameter key, named for reading the logger files of a
 * single device.
 */
package com.cs.communication.action;

import com.cs.communication.Action;

public class SingleReadLoggerFileListAction extends Action {

    public static final String PARAM_ACCESS_CODE = "access_code";

    @Override
    public String getName() {
        return ActionName.READ_LOGGER_FILES_FROM_ONE_DEVICE;
    }

}
