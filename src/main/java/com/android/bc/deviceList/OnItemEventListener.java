package com.android.bc.deviceList;

import android.os.Bundle;

/**
 * A general listener the event passed from the item's view.
 */
public interface OnItemEventListener
{
    /**
     * Perform receiving the event from item's view.
     *
     * @param event   The name of the event
     * @param value   The status of the event
     * @param extra   The extra information accompanied with the event
     */
    void onItemEvent(String event, boolean value, Bundle extra);
}
