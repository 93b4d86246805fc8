/*
 * Item click callback that receives the position, a long-click flag and a Bundle.
 * onFilterInputResult has an empty default body, so implementers may leave it out.
 */
package com.android.bc.common.listener;

import android.os.Bundle;

public interface OnItemClickListener {

    void onItemClick(int position, boolean isLongClick, Bundle data);

    default void onFilterInputResult(String filterInput, boolean isComplete) {
    }

}
