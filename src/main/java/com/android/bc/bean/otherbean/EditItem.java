/*
 * Describes one editable row for a RecyclerView list and creates its own EditItemHolder from the
 * edit-row layout. The row's data is its tag, title, hint, typed text and display flags. That
 * state is set through two constructors and later setters, and read back through getters by
 * whatever binds the row. clone lets callers copy an item.
 */
package com.android.bc.bean.otherbean;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.android.bc.R;
import com.android.bc.deviceList.viewholder.EditItemHolder;

public class EditItem extends SortedItem implements Viewable, Cloneable {
    /**
     * Returned by getTag and has no setter, so it keeps the value given to the constructor.
     */
    private String tag;
    private String title;
    private String hint;
    private boolean isPassword;
    /**
     * Null until setInputText is called, because neither constructor sets it.
     */
    private String inputText;
    /**
     * Stays 0 unless setMaxUsernameLength is called, because neither constructor sets it.
     */
    private int maxUsernameLength;
    private boolean isForbidEdit;
    private boolean isShowRedDot;
    /**
     * Read through getOnClickListener and written by setLinearOnClickListener; it stays null until
     * that setter runs.
     */
    private View.OnClickListener linearOnClickListener;

    @Override
    public RecyclerView.ViewHolder obtainViewHolder(ViewGroup parent, boolean hasSuffix) {
        EditItemHolder holder = null;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // attachToRoot is false, so parent only supplies layout params and the RecyclerView
        // attaches the view itself.
        View itemView = inflater.inflate(layoutID(), parent, false);
        if (itemView != null) {
            holder = new EditItemHolder(itemView);
        }
        return holder;
    }

    @Override
    public String toString() {
        return super.toString() + "EditItem{" +
                "tag='" + tag + '\'' +
                ", title='" + title + '\'' +
                ", hint='" + hint + '\'' +
                ", isPassword=" + isPassword +
                ", inputText='" + inputText + '\'' +
                ", isForbidEdit=" + isForbidEdit +
                ", isShowRedDot=" + isShowRedDot +
                ", onClickListener=" + linearOnClickListener +
                '}';
    }

    @Override
    public int layoutID() {
        return R.layout.edit_item_holder_layout;
    }

    /**
     * Red-dot variant, where isPassword keeps its default false. The two overloads differ by the
     * order of their last two parameters: boolean then String here, String then boolean in the
     * other.
     */
    public EditItem(String tag, String title, boolean isBottomLineFill, boolean isShowRedDot, String hint) {
        this.tag = tag;
        this.title = title;
        // The bottom-line state belongs to the superclass, so it is set through its setter rather
        // than a field of this class.
        this.setBottomLineFill(isBottomLineFill);
        this.hint = hint;
        this.isShowRedDot = isShowRedDot;
    }

    /**
     * Password variant, where isShowRedDot keeps its default false.
     */
    public EditItem(String tag, String title, boolean isBottomLineFill, String hint, boolean isPassword) {
        this.tag = tag;
        this.title = title;
        this.setBottomLineFill(isBottomLineFill);
        this.hint = hint;
        this.isPassword = isPassword;
    }

    /**
     * Made public so callers can copy an item. Because this class implements Cloneable,
     * Object.clone does not throw CloneNotSupportedException for it.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    public String getTag() {
        return tag;
    }

    public String getTitle() {
        return title;
    }

    public String getInputText() {
        return inputText;
    }

    /**
     * Returns this so the call can be chained, for example straight after a constructor.
     */
    public EditItem setInputText(String inputText) {
        this.inputText = inputText;
        return this;
    }

    public String getHint() {
        return hint;
    }

    public void setHint(String hint) {
        this.hint = hint;
    }

    public boolean isPassword() {
        return isPassword;
    }

    public void setPassword(boolean password) {
        isPassword = password;
    }

    public int getMaxUsernameLength() {
        return maxUsernameLength;
    }

    public void setMaxUsernameLength(int maxUsernameLength) {
        this.maxUsernameLength = maxUsernameLength;
    }

    public boolean isForbidEdit() {
        return isForbidEdit;
    }

    public void setForbidEdit(boolean forbidEdit) {
        isForbidEdit = forbidEdit;
    }

    public boolean isShowRedDot() {
        return isShowRedDot;
    }

    public void setShowRedDot(boolean showRedDot) {
        isShowRedDot = showRedDot;
    }

    public View.OnClickListener getOnClickListener() {
        return linearOnClickListener;
    }

    public void setLinearOnClickListener(View.OnClickListener onClickListener) {
        this.linearOnClickListener = onClickListener;
    }
}
