/*
 * Base layout for a group of RemoteDisplayAdvanceItem rows where one row is selected at a time.
 * Subclasses fill items and route child clicks to clerOtherItem, and setItems lets callers select
 * a row by index.
 */
package com.android.bc.remoteConfig.display;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import java.util.ArrayList;

public class RemoteDisplayAdvanceBaseItem extends LinearLayout {

    protected ArrayList<RemoteDisplayAdvanceItem> items = new ArrayList<>();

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

    /**
     * Compares by reference, so the passed row keeps its state and mark; if the row is not in the
     * list, every row is cleared.
     */
    protected void clerOtherItem(RemoteDisplayAdvanceItem item) {
        for (RemoteDisplayAdvanceItem advanceItem : items) {
            if (advanceItem != item) {
                advanceItem.setTitleMarkVisibility(false);
                advanceItem.setState(false);
            }
        }
    }

    /**
     * index must be within items or ArrayList throws IndexOutOfBoundsException; no delegate is
     * called here, so selecting a row from loaded data sends nothing back.
     */
    public void setItems(int index) {
        clerOtherItem(items.get(index));
        items.get(index).setTitleMarkVisibility(true);
        items.get(index).setState(true);
    }

    protected boolean getIsSelected() {
        return isSelected;
    }

    protected void setIsSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }
}
