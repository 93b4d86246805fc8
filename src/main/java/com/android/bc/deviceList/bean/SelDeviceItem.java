/*
 * Describes one device row in a selection list: its click listener, name, selection type, divider
 * flag, selectable flag, text style and an optional message, plus a bottom-line flag from
 * BottomLineItem. The int constants give the values meant for selectType and textStyle.
 * obtainViewHolder inflates the device layout into a SelDeviceHolder.
 */
package com.android.bc.deviceList.bean;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.android.bc.R;
import com.android.bc.deviceList.viewholder.AbsViewHolder;
import com.android.bc.deviceList.viewholder.SelDeviceHolder;

public class SelDeviceItem implements Viewable, BottomLineItem {

    /**
     * Values for selectType; the disabled state is -1, outside the 0 to 2 range of the other
     * three.
     */
    public static final int SELECT_TYPE_UNSELECTED      = 0;
    public static final int SELECT_TYPE_SELECTED        = 1;
    public static final int SELECT_TYPE_HIDE            = 2;
    public static final int SELECT_TYPE_DISABLE         = -1;

    /**
     * Values for textStyle, with -1 meaning no style.
     */
    public static final int TEXTMATE_BOLD = 0;
    public static final int TEXTMATE_LIGHT_BLACK = 1;
    public static final int TEXTMATE_GRAY = 2;
    public static final int TEXTMATE_GRAY_DARK = 3;
    public static final int TEXTMATE_NULL = -1;

    private View.OnClickListener listener;
    public String name;
    /**
     * selectType and hasDivide are final, and selectable and textStyle have no setters, so all
     * four keep their constructor values.
     */
    private final int selectType;
    private final boolean hasDivide;
    private boolean selectable;
    private int textStyle;
    /**
     * Null unless the seven-argument constructor supplies it.
     */
    private String msg;

    /**
     * Defaults to true, so rows show a bottom line until setHasBottomLine(false) is called.
     */
    private boolean hasBottomLine    = true;

    public SelDeviceItem(View.OnClickListener listener, String name, int selectType,
                         boolean hasDivide, boolean selectable, int textStyle) {
        this.listener = listener;
        this.name = name;
        this.selectType = selectType;
        this.hasDivide = hasDivide;
        this.selectable = selectable;
        this.textStyle = textStyle;
    }

    /**
     * Same as the six-argument constructor, with msg added as the last argument.
     */
    public SelDeviceItem(View.OnClickListener listener, String name, int selectType, boolean hasDivide,
                         boolean selectable, int textStyle, String msg) {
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
    public AbsViewHolder obtainViewHolder(@NonNull ViewGroup parent, boolean isAccept) {
        AbsViewHolder viewHolder = null;
        // attachToRoot is false because RecyclerView attaches the holder's view itself.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(layoutID(), parent, false);
        if (itemView == null) {
            return null;
        }
        viewHolder = new SelDeviceHolder(itemView);
        return viewHolder;
    }

    public View.OnClickListener getListener() {
        return listener;
    }

    public void setListener(View.OnClickListener listener) {
        this.listener = listener;
    }

    public boolean isHasDivide() {
        return hasDivide;
    }

    @Override
    public void setHasBottomLine(boolean visibility) {
        this.hasBottomLine = visibility;
    }

    @Override
    public boolean isHasBottomLine() {
        return hasBottomLine;
    }

    public boolean isSelectable() {
        return selectable;
    }

    public int getSelectType() {
        return selectType;
    }

    public int getTextStyle() {
        return textStyle;
    }

    public String getMsg() {
        return msg;
    }
}
