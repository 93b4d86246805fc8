/*
 * Models one device row in a selection list. It carries a name, an optional message, a
 * select-state code, a text-style code, divider and bottom-line flags and a click listener, and it
 * inflates the device row layout into a SelDeviceHolder. The two constructors differ only in
 * whether msg is set. selectType and hasDivide are final, while the listener and the bottom line
 * can change later.
 */
package com.android.bc.bean.otherbean;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.bc.R;
import com.android.bc.deviceList.viewholder.AbsViewHolder;
import com.android.bc.deviceList.viewholder.SelDeviceHolder;

public class SelDeviceItem implements Viewable, BottomLineItem {

    /**
     * Select-state codes for selectType; the constructors store whatever int is passed without
     * checking it against these.
     */
    public static final int SELECT_TYPE_DISABLE = -1;
    public static final int SELECT_TYPE_UNSELECTED = 0;
    public static final int SELECT_TYPE_SELECTED = 1;
    public static final int SELECT_TYPE_HIDE = 2;

    /**
     * Text-style codes for textStyle, which is likewise stored unchecked.
     */
    public static final int TEXTMATE_NULL = -1;
    public static final int TEXTMATE_BOLD = 0;
    public static final int TEXTMATE_LIGHT_BLACK = 1;
    public static final int TEXTMATE_GRAY = 2;
    public static final int TEXTMATE_GRAY_DARK = 3;

    public String name;
    /**
     * Stays null when the six-argument constructor is used, so callers of getMsg must allow for
     * null.
     */
    private String msg;
    private boolean hasBottomLine = true;
    private View.OnClickListener listener;
    /**
     * Set only by the constructors: it is not final, but it has no setter either.
     */
    private boolean selectable;

    private final int selectType;
    private final boolean hasDivide;
    private int textStyle;

    public SelDeviceItem(View.OnClickListener listener,  String name, int selectType, boolean hasDivide, boolean selectable, int textStyle) {
        this.listener = listener;
        this.name = name;
        this.selectType = selectType;
        this.hasDivide = hasDivide;
        this.selectable = selectable;
        this.textStyle = textStyle;
    }

    public SelDeviceItem(View.OnClickListener listener,  String name, int selectType, boolean hasDivide, boolean selectable, int textStyle, String msg) {
        this.listener = listener;
        this.name = name;
        this.selectType = selectType;
        this.hasDivide = hasDivide;
        this.selectable = selectable;
        this.textStyle = textStyle;
        this.msg = msg;
    }

    @Override
    public int layoutID() {
        return R.layout.sel_item_device;
    }

    @Override
    public AbsViewHolder obtainViewHolder(ViewGroup parent, boolean isDeviceManagerMode) {
        AbsViewHolder absViewHolder;
        // Inflated with attachToRoot false, so the RecyclerView rather than this call adds the row
        // to the parent.
        View view = LayoutInflater.from(parent.getContext()).inflate(layoutID(), parent, false);
        if (view == null) {
            return null;
        } else {
            absViewHolder = new SelDeviceHolder(view);
        }
        return absViewHolder;
    }

    @Override
    public boolean isHasBottomLine() {
        return hasBottomLine;
    }

    @Override
    public void setHasBottomLine(boolean hasBottomLine) {
        this.hasBottomLine = hasBottomLine;
    }

    public View.OnClickListener getListener() {
        return listener;
    }

    public void setListener(View.OnClickListener listener) {
        this.listener = listener;
    }

    public String getMsg() {
        return msg;
    }

    public int getSelectType() {
        return selectType;
    }

    public boolean isHasDivide() {
        return hasDivide;
    }

    public boolean isSelectable() {
        return selectable;
    }

    public int getTextStyle() {
        return textStyle;
    }
}
