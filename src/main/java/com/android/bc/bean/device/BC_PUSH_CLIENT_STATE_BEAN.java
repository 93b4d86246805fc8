/*
 * Wraps the native push client state and builds a list of channel-ID beans from its listened
 * channels.
 */
package com.android.bc.bean.device;

import com.android.bc.jna.BC_PUSH_CLIENT_STATE;
import com.player.bean.CmdDataCaster;
import com.player.bean.StructureBean;

import java.util.ArrayList;

public class BC_PUSH_CLIENT_STATE_BEAN extends StructureBean<BC_PUSH_CLIENT_STATE> {
    /**
     * Filled only by the struct constructor, so the no-argument constructor leaves it empty.
     */
    private final ArrayList<BC_PUSH_CLIENT_CHANNEL_ID_BEAN> items = new ArrayList<>();

    public BC_PUSH_CLIENT_STATE_BEAN() {
        super(CmdDataCaster.zero(new BC_PUSH_CLIENT_STATE()));
    }

    public BC_PUSH_CLIENT_STATE_BEAN(BC_PUSH_CLIENT_STATE origin) {
        super(origin);
        // The count is capped by the array length; a channelNum larger than the array is clipped,
        // and a zero or negative one gives no items.
        for (int i = 0, l = Math.min(origin.channelNum, origin.listenedChannel.length); i < l ; i += 1) {
            items.add(new BC_PUSH_CLIENT_CHANNEL_ID_BEAN(origin.listenedChannel[i]));
        }
    }

    public ArrayList<BC_PUSH_CLIENT_CHANNEL_ID_BEAN> getItems() {
        // Returns a new list, so callers cannot add or remove items, though the channel beans
        // inside are shared.
        return new ArrayList<>(items);
    }

    public int getChannelNum() {
        // The raw count, which can be larger than getItems().size().
        return origin.channelNum;
    }
}
