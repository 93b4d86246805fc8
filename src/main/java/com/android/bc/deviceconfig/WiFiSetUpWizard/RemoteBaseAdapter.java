package com.android.bc.deviceconfig.WiFiSetUpWizard;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;

import com.android.bc.R;
import com.android.bc.devicemanager.Channel;
import com.android.bc.devicemanager.Device;
import com.android.bc.global.GlobalAppManager;
import com.android.bc.remoteConfig.common.RemoteItemLayout;
import com.android.bc.util.Utility;

/**
 * Base adapter for remote config lists. getCount returns whatever setItemCount last stored, and
 * getView returns null, so subclasses must supply the rows.
 */
public class RemoteBaseAdapter extends BaseAdapter {
    private static final String TAG = "RemoteBaseAdapter";

    /**
     * To bind a delegate to this RemoteBaseAdapter, so it can communicate with the ListView that shows it
     */
    public interface RemoteBaseDelegate {
        void requestFocusBeforeDescendants();

        void requestFocusAfterDescendants();
    }

    protected class RemoteItemHolder {
        public RemoteItemLayout remoteItemLayout;
    }

    protected class BlankHolder {
        public RelativeLayout blankLayout;
    }

    protected LayoutInflater mLayoutInflater;
    protected Context mContext;
    protected RemoteBaseDelegate mRemoteBaseDelegate;
    protected Device mDevice;
    protected Channel mSelChannel;
    protected int[] mDividerPositions;
    protected int mTotalItemCount;
    // Height of the blank layout items
    protected int mBlankLayoutHeight;

    public static final int BLANK_ITEM_TYPE = 0;
    public static final int NORMAL_ITEM_TYPE = 1;

    /**
     * When the edit channel is null, the constructor returns before reading the edit device, so
     * mDevice stays null as well.
     */
    public RemoteBaseAdapter(Context context) {
        mContext = context;
        mLayoutInflater = LayoutInflater.from(mContext);
        mSelChannel = GlobalAppManager.getInstance().getEditChannel();
        mBlankLayoutHeight = (int) mContext.getResources().getDimension(R.dimen.remote_config_item_small_margin_top);

        if (mSelChannel == null) {
            Utility.showErrorTag();
            return;
        }

        mDevice = GlobalAppManager.getInstance().getEditDevice();
        if (mDevice == null) {
            Utility.showErrorTag();
            return;
        }
    }

    @Override
    public int getCount() {
        return mTotalItemCount;
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    public void setItemCount(int totalItemCount) {
        mTotalItemCount = totalItemCount;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        return null;
    }

    @Override
    public boolean areAllItemsEnabled() {
        // Returning false makes ListView ask isEnabled for each row, so blank rows can be made
        // unclickable.
        return false;
    }

    @Override
    public boolean isEnabled(int i) {
        // BaseAdapter's default getItemViewType returns 0, which equals BLANK_ITEM_TYPE. Without
        // an override in a subclass, every row is disabled.
        return getItemViewType(i) != BLANK_ITEM_TYPE;
    }

    /**
     * Hide a normal item in the list.
     * If you want to change an item's visibility status, should do it through this function
     *
     * @param item Item to be hidden; a null item is only logged
     */
    public void hideNormalItem(RemoteItemLayout item) {
        if (item == null) {
            Log.e(TAG, "(hideItem) --- is null");
            return;
        }

        // Only the first child is hidden. The item stays in the list and keeps its position.
        item.getChildAt(0).setVisibility(View.GONE);
    }

    public void setNormalItemVisible(RemoteItemLayout item) {
        if (item == null) {
            Log.e(TAG, "(hideItem) --- is null");
            return;
        }

        // A child that is already visible is left untouched.
        if (item.getChildAt(0).getVisibility() != View.VISIBLE) {
            item.getChildAt(0).setVisibility(View.VISIBLE);
        }
    }

    /**
     * @param item The item whose EditText should request focus
     * @return true means to request focus successfully, false means to don't request it
     */
    public boolean requestEditTextFocusInListView(RemoteItemLayout item) {
        if (item != null && mRemoteBaseDelegate != null) {
            // This replaces any earlier focus listener on the EditText. While the EditText is
            // focused, the list is switched to after-descendants focus; when focus leaves, it goes
            // back to before-descendants.
            item.getEditText().setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (hasFocus) {
                        mRemoteBaseDelegate.requestFocusAfterDescendants();
                    } else {
                        mRemoteBaseDelegate.requestFocusBeforeDescendants();
                    }
                }
            });
            return true;
        } else {
            return false;
        }
    }

    /**
     * Converts an absolute list position into the position among the normal items,
     * skipping the divider items listed in dividerPositions.
     * If dividerPositions is empty, the position is returned unchanged.
     *
     * @param position         Absolute position
     * @param dividerPositions divider positions
     * @return normal position
     */
    public int getNormalItemPosition(int position, int[] dividerPositions) {
        // Dividers must be in ascending order, and a null array throws. Example with dividers {2,
        // 5}: position 1 gives 1, position 3 gives 2, and position 7 gives 5. A position equal to
        // a divider matches no branch and returns 0.
        if (dividerPositions.length == 0) {
            return position;
        }

        int normalPosition = 0;

        for (int i = 0; i < dividerPositions.length - 1; i++) {
            if (position > dividerPositions[i] && position < dividerPositions[i + 1]) {
                normalPosition = position - (i + 1);
            }
        }

        // After the last divider, every divider lies above the position, so all of them are
        // subtracted.
        if (position > dividerPositions[dividerPositions.length - 1]) {
            normalPosition = position - dividerPositions.length;
        }

        if (position < dividerPositions[0]) {
            normalPosition = position;
        }

        return normalPosition;
    }

    /*
     * Getter And Setter section
     */
    public RemoteBaseDelegate getRemoteBaseDelegate() {
        return mRemoteBaseDelegate;
    }

    public void setRemoteBaseDelegate(RemoteBaseDelegate remoteBaseDelegate) {
        this.mRemoteBaseDelegate = remoteBaseDelegate;
    }

    public String getResourceString(int id) {
        return mContext.getResources().getString(id);
    }
}
