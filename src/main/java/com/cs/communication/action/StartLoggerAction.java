/*
 * Action for starting the logger. Its keys cover the access code, sample rate, memory mode,
 * channel selection, description, clock synchronisation and clearing logger files. Values go into
 * the shared parameter map through setParameter.
 */
package com.cs.communication.action;

import com.cs.communication.Action;

public class StartLoggerAction extends Action {

    public static final String PARAM_ACCESS_CODE = "access_code";

    public static final String PARAM_LOG_SETTING_SAMPLE_RATE = "sample_rate";

    public static final String PARAM_LOG_SETTING_CIRCULAR_MEMORY_MODE = "mode";

    public static final String PARAM_SYNCHRONIZE_TIME_WITH_PC = "synchronize_time";

    /**
     * The start time and is_time_start are separate keys, so a start time can be present while
     * is_time_start is false.
     */
    public static final String PARAM_LOG_SETTING_TIME_START = "time_start";

    public static final String PARAM_LOG_SETTING_IS_TIME_START = "is_time_start";

    public static final String PARAM_LOG_SETTING_SELECTED_CHANNEL_LIST = "selected_channel_list";

    public static final String PARAM_LOG_SETTING_DESCRIPTION = "log_description";

    public static final String PARAM_IS_CLEAR_LOGGER_FILES = "is_clear_logger_files";

    @Override
    public String getName() {
        return ActionName.START_LOGGER;
    }
}
