/*
 * Action for reading logger data. Its keys cover the access code, start time, read length,
 * PARAM_READ_HEADERS and a logger file info structure, each stored through setParameter.
 */
package com.cs.communication.action;

import com.cs.communication.Action;

public class ReadLoggerAction extends Action {

    public static final String PARAM_ACCESS_CODE = "access_code";
    
    public static final String PARAM_START_TIME = "start_time";
    
    public static final String PARAM_READ_LEN = "read_len";
    
    public static final String PARAM_READ_HEADERS = "read_pheader_chheaders";
    
    public static final String PARAM_CSCOMM_LOGGER_FILE_INFO = "logger_file_info_struct";

    @Override
    public String getName() {
        return ActionName.READ_LOGGER;
    }

}
