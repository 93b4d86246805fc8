/*
 * A LinearLayout base for single-choice option groups. Subclasses fill items, and the base keeps
 * one option marked: clerOtherItem unmarks every other option, and setItems unmarks the others
 * before marking the chosen one. The isSelected flag is stored on its own and neither method
 * touches it.
 */
package com.android.bc.remoteConfig;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.android.bc.remoteConfig.display.RemoteDisplayAdvanceItem;

import java.util.ArrayList;

public class RemoteDisplayAdvanceBaseItem extends LinearLayout {
    protected ArrayList<RemoteDisplayAdvanceItem> items =
            new ArrayList<RemoteDisplayAdvanceItem>();
    protected boolean isSelected = false;

    public RemoteDisplayAdvanceBaseItem(Context context) {
        super(context);
    }
    public RemoteDisplayAdvanceBaseItem(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    public RemoteDisplayAdvanceBaseItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    protected boolean getIsSelected() {
        return isSelected;
    }

    protected void setIsSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }

    /**
     * Compares by reference, so passing an item not in the list, or null, unmarks and deselects
     * every option.
     */
    protected void clerOtherItem(final RemoteDisplayAdvanceItem item) {
        for(RemoteDisplayAdvanceItem otherItem : items) {
            if (otherItem != item) {
                otherItem.setTitleMarkVisibility(false);
                otherItem.setState(false);
            }
        }
    }

    /**
     * index must lie within items, otherwise get throws; the other options are cleared before the
     * chosen one is marked.
     */
    public void setItems(int index) {
        clerOtherItem(items.get(index));
        items.get(index).setTitleMarkVisibility(true);
        items.get(index).setState(true);
    }
}
