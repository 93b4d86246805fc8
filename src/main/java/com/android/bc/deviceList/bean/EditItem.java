/*
 * Model for one text-input row in a RecyclerView settings list. It holds the row's labels, input
 * state and display flags, and when the adapter asks for a holder it inflates
 * edit_item_holder_layout and wraps it in an EditItemHolder. Most fields are set through the three
 * constructors and then adjusted with setters, several of which return this so calls can be
 * chained. The watchers and the click listener are held as opaque references and handed back
 * unchanged to whoever binds the row.
 */
package com.android.bc.deviceList.bean;

import com.android.bc.bean.otherbean.SortedItem;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.android.bc.R;
import com.android.bc.deviceList.viewholder.EditItemHolder;

@SuppressWarnings({"EmptyMethod", "unused"})
public class EditItem extends SortedItem implements Viewable, Cloneable {
    // Codes for setInputFilterType. This class only stores the chosen code and returns it, so any
    // filtering is applied by the code that reads getInputFilterType.
    public static final int INPUT_FILTER_TYPE_NONE = 0;
    public static final int INPUT_FILTER_TYPE_MAX_LENGTH_4 = 1;
    public static final int INPUT_FILTER_TYPE_FTP_FILE_NAME = 2;
    public static final int INPUT_FILTER_TYPE_FTP_FILE_DIRECTORY = 3;

    private String tag;
    private String title;
    private String hint;
    private boolean isPassword;
    private boolean bgOpaque;

    private String explain;
    public String inputText;
    private boolean isAddUnit;
    private String unit;
    private boolean isForbidEdit;
    private boolean isShowRedDot;
    private boolean isNumberType;

    private int inputFilterType = INPUT_FILTER_TYPE_NONE;

    // Stays -1 when either of the two shorter constructors is used, because only the
    // seven-argument constructor assigns a length.
    private int maxLen = -1;

    private View.OnClickListener onClickListener;

    // Both watchers are typed as Object, so this class never calls into them, and callers must
    // cast them back to whatever type they stored.
    private Object watcher;
    private Object watcher2;

    /**
     * @param tag     EditItem's tag
     * @param title   EditItem's title
     * @param hint    hint display default
     */
    public EditItem(String tag, String title, boolean bgOpaque, boolean lineFill, String hint, boolean password, int maxLen) {
        // Only this constructor sets the password flag and the length limit, and it leaves the red
        // dot off. lineFill is passed to the inherited setBottomLineFill.
        this.tag = tag;
        this.title = title;
        this.bgOpaque = bgOpaque;
        this.setBottomLineFill(lineFill);
        this.hint = hint;
        this.isPassword = password;
        this.maxLen = maxLen;
    }

    // The older form: a plain row without the red dot.
    public EditItem(String tag, String title, boolean bgOpaque, boolean lineFill, String hint) {
        this(tag, title, bgOpaque, lineFill, false, hint);
    }

    // Sets the red dot flag but leaves isPassword false and maxLen at -1.
    public EditItem(String tag, String title, boolean bgOpaque, boolean lineFill,boolean isShowRedDot, String hint) {
        this.tag = tag;
        this.title = title;
        this.bgOpaque = bgOpaque;
        this.setBottomLineFill(lineFill);
        this.hint = hint;
        this.isShowRedDot=isShowRedDot;
    }

    public Object getWatcher2() {
        return watcher2;
    }
    public void setWatcher2(Object watcher2) {
        this.watcher2 = watcher2;
    }

    public Object getWatcher() {
        return watcher;
    }

    public void setWatcher(Object watcher) {
        this.watcher = watcher;
    }

    @Override
    public RecyclerView.ViewHolder obtainViewHolder(ViewGroup parent, boolean isEditable) {
        // attachToRoot is false, so the view takes its layout params from the parent without being
        // added to it, and the RecyclerView adds it itself. The holder is built the same way
        // whatever isEditable says.
        View view = LayoutInflater.from(parent.getContext()).inflate(layoutID(), parent, false);
        if (view == null) {
            // If inflation gives no view, no holder is made and null is returned to the caller.
            return null;
        }
        return new EditItemHolder(view);
    }

    public EditItem setInputFilterType(int inputFilterType) {
        this.inputFilterType = inputFilterType;
        return this;
    }

    public int getInputFilterType() {
        return inputFilterType;
    }

    public void setLinearOnClickListener(View.OnClickListener l) {
        this.onClickListener = l;
    }

    public View.OnClickListener getOnClickListener() {
        return onClickListener;
    }

    public boolean isNumberType() {
        return isNumberType;
    }

    // Returns this so calls can be chained, e.g. new
    // EditItem(...).setIsNumberType(true).setUnit("s").
    public EditItem setIsNumberType(boolean isNumberType) {
        this.isNumberType = isNumberType;
        return this;
    }

    public String getExplain() {
        return explain;
    }

    public void setExplain(String explain) {
        this.explain = explain;
    }

    public int getMaxLen() {
        return maxLen;
    }

    public void setMaxLen(int maxLen) {
        this.maxLen = maxLen;
    }

    public boolean isPassword() {
        return isPassword;
    }

    @Override
    public int layoutID() {
        return R.layout.edit_item_holder_layout;
    }

    public void setPassword(boolean password) {
        isPassword = password;
    }

    public String getInputText() {
        return inputText;
    }

    // inputText is also a public field, so the text can be changed directly without going through
    // this setter.
    public EditItem setInputText(String inputText) {
        this.inputText = inputText;
        return this;
    }

    public String getTag() {
        return tag;
    }

    public String getTitle() {
        return title;
    }

    public String getHint() {
        return hint;
    }

    public boolean isBgOpaque() {
        return bgOpaque;
    }

    public void setHint(String hint) {
        this.hint = hint;
    }

    public boolean isForbidEdit() {
        return this.isForbidEdit;
    }

    public void setForbidEdit(boolean isForbidEdit) {
        this.isForbidEdit = isForbidEdit;
    }

    public boolean isShowRedDot() {
        return this.isShowRedDot;
    }

    public void setShowRedDot(boolean showRedDot) {
        this.isShowRedDot = showRedDot;
    }

    public boolean isAddUnit() {
        return isAddUnit;
    }

    // Calling this with false after setUnit hides the unit again but keeps its text, because the
    // later call wins.
    public EditItem setIsAddUnit(boolean isAddUnit) {
        this.isAddUnit = isAddUnit;
        return this;
    }

    // Setting a unit also turns on showing it.
    public EditItem setUnit(String unit) {
        this.isAddUnit = true;
        this.unit = unit;
        return this;
    }

    public String getUnit() {
        return unit;
    }

    @Override
    public String toString() {
        // Starts with the superclass's string. The listener and watchers print through their own
        // toString.
        return super.toString() + "EditItem{" +
                "tag='" + tag + '\'' +
                ", title='" + title + '\'' +
                ", hint='" + hint + '\'' +
                ", isPassword=" + isPassword +
                ", bgOpaque=" + bgOpaque +
                ", explain='" + explain + '\'' +
                ", inputText='" + inputText + '\'' +
                ", isAddUnit=" + isAddUnit +
                ", unit='" + unit + '\'' +
                ", isForbidEdit=" + isForbidEdit +
                ", isShowRedDot=" + isShowRedDot +
                ", isNumberType=" + isNumberType +
                ", inputFilter=" + inputFilterType +
                ", onClickListener=" + onClickListener +
                ", watcher=" + watcher +
                ", watcher2=" + watcher2 +
                ", maxLen=" + maxLen +
                '}';
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        // Returns whatever the superclass clone produces. Nothing here copies the listener or
        // watcher objects themselves.
        return super.clone();
    }
}
