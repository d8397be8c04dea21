/*
 * Action that declares no parameter keys, identified by the device name.
 */
package com.cs.communication.action;

import com.cs.communication.Action;

public class GetDeviceAction extends Action {

    @Override
    public String getName() {
        return ActionName.GET_DEVICE;
    }

}
