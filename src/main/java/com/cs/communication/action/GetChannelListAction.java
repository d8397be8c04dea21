/*
 * Action that declares no parameter keys, identified by the channel-list name.
 */
package com.cs.communication.action;

import com.cs.communication.Action;

public class GetChannelListAction extends Action {

    @Override
    public String getName() {
        return ActionName.GET_CHANNEL_LIST;
    }

}
