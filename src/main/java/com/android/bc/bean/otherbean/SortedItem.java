/*
 * Base for list rows that carry a sort index and a bottom-line-fill flag, with setters that return
 * the item for chaining and a public clone.
 */
package com.android.bc.bean.otherbean;

import androidx.annotation.NonNull;

public abstract class SortedItem implements Viewable,Cloneable{
    private int sortIndex;
    private boolean bottomLineFill;

    public int getSortIndex() {
        return sortIndex;
    }

    public SortedItem setSortIndex(int sortIndex) {
        this.sortIndex = sortIndex;
        return this;
    }

    public boolean isBottomLineFill() {
        return bottomLineFill;
    }

    public SortedItem setBottomLineFill(boolean bottomLineFill) {
        this.bottomLineFill = bottomLineFill;
        return this;
    }

    @NonNull
    @Override
    public String toString() {
        return String.valueOf(sortIndex);
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        // Object.clone copies fields shallowly, and because Cloneable is implemented here,
        // subclasses do not get CloneNotSupportedException.
        return super.clone();
    }
}
