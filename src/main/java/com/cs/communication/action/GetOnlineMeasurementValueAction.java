/*
 * Action that declares no parameter keys, identified by the online measurement value name.
 */
package com.cs.communication.action;

import com.cs.communication.Action;

public class GetOnlineMeasurementValueAction extends Action {

    @Override
    public String getName() {
        return ActionName.GET_ONLINE_MEASUREMENT_VALUE;
    }

}
