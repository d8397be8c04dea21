/*
 * Action carrying an access code and a file name, stored under the two parameter keys declared
 * here.
 */
package com.cs.communication.action;

import com.cs.communication.Action;

public class DeleteLoggerFileAction extends Action {

    public static final String PARAM_ACCESS_CODE = "access_code";

    public static final String PARAM_FILE_NAME = "file_name";

    public String getName() {
        return ActionName.DELETE_LOGGER_FILE;
    }

}
