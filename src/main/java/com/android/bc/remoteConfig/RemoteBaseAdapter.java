package com.android.bc.remoteConfig;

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
 * Base list adapter for remote config pages. The row count comes only from setItemCount, and
 * getView here returns no view.
 */
public class RemoteBaseAdapter extends BaseAdapter {

    private static final String TAG = "RemoteBaseAdapter";

    public static final int BLANK_ITEM_TYPE = 0;

    public static final int NORMAL_ITEM_TYPE = 1;

    protected Context mContext;

    protected LayoutInflater mLayoutInflater;

    // use to store blank item position
    protected int[] mDividerPositions;

    // use to store total item count, this can be set by outer using the setItemCount method
    protected int mTotalItemCount;

    protected int mBlankLayoutHeight;

    protected RemoteBaseDelegate mRemoteBaseDelegate;

    protected Channel mSelChannel;

    protected Device mDevice;

    public RemoteBaseAdapter(Context context) {
        mContext = context;
        mLayoutInflater = LayoutInflater.from(context);

        // The edit channel is read first. If it is null, the constructor returns before the device
        // lookup, so mDevice stays null.
        mSelChannel = GlobalAppManager.getInstance().getEditChannel();

        // Blank row height is set before the null check, so it is available even when the channel
        // is missing.
        mBlankLayoutHeight = (int) mContext.getResources()
                .getDimension(R.dimen.remote_config_item_small_margin_top);

        if (mSelChannel == null) {
            Utility.showErrorTag();
            return;
        }

        mDevice= GlobalAppManager.getInstance().getEditDevice();
        if(mDevice==null){
            Utility.showErrorTag();
        }
    }

    /**
     * The device and channel being edited, read again at each call.
     */
    public Device getTmpDevice() {
        return GlobalAppManager.getInstance().getEditDevice();
    }

    public Channel getTempChannel() {
        return GlobalAppManager.getInstance().getEditChannel();
    }

    @Override
    public int getCount() {
        return mTotalItemCount;
    }

    public void setItemCount(int itemCount) {
        this.mTotalItemCount = itemCount;
    }

    /**
     * blank item will not enable
     */
    @Override
    public boolean isEnabled(int position) {
        return getItemViewType(position) != BLANK_ITEM_TYPE;
    }

    public void hideNormalItem(RemoteItemLayout view) {
        if (view == null) {
            Log.e(TAG, "(hideItem) --- is null");
            return;
        }
        // The first child of the item layout is taken as the content to hide or show.
        View content = view.getChildAt(0);
        content.setVisibility(View.GONE);
    }

    public void setNormalItemVisible(RemoteItemLayout view) {
        if (view == null) {
            Log.e(TAG, "(hideItem) --- is null");
            return;
        }
        View content = view.getChildAt(0);
        if (content.getVisibility() != View.VISIBLE) {
            content.setVisibility(View.VISIBLE);
        }
    }

    /**
     * this method only use for the item has a editText,
     * when the editText gets the focus, the listView will give focus after descendants.
     * when the editText is not focus, the listView will give focus before descendants.
     * this method can avoid the editText will auto get the focus when user scroll the listView
     * at the edit mode.
     */
    public boolean requestEditTextFocusInListView(RemoteItemLayout view) {
        if (view == null || mRemoteBaseDelegate == null) {
            return false;
        }
        // Each call replaces any focus listener already on the edit text.
        view.getEditText().setOnFocusChangeListener(new View.OnFocusChangeListener() {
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
    }

    /**
     * get the real item position according to the listView item position and the divider position
     *
     * eg:
     * ===normal normal divider normal normal normal===
     * position: 0    1      2       3      4      5
     *  real pos: 0    1              2      3      4
     *
     * @param position listView item position
     * @param dividerPositions the divider items position
     * @return first real position is 0
     */
    public int getNormalItemPosition(int position, int[] dividerPositions) {
        // Divider positions must be in ascending order. With dividers {2, 5}: position 4 gives 3
        // and position 7 gives 5. A position equal to a divider gives 0.
        if (dividerPositions.length == 0) {
            return position;
        }
        int realPosition = 0;
        // Positions lying strictly between two neighbouring dividers drop one index for each
        // divider passed.
        for (int i = 0; i < dividerPositions.length - 1; ++i) {
            if (position > dividerPositions[i] && position < dividerPositions[i + 1]) {
                realPosition = position - (i + 1);
            }
        }
        if (position > dividerPositions[dividerPositions.length - 1]) {
            realPosition = position - dividerPositions.length;
        }
        // Positions before the first divider map to themselves.
        if (position < dividerPositions[0]) {
            realPosition = position;
        }
        return realPosition;
    }

    public RemoteBaseDelegate getRemoteBaseDelegate() {
        return mRemoteBaseDelegate;
    }

    public void setRemoteBaseDelegate(RemoteBaseDelegate remoteBaseDelegate) {
        this.mRemoteBaseDelegate = remoteBaseDelegate;
    }

    public String getResourceString(int resId) {
        return mContext.getResources().getString(resId);
    }

    @Override
    public boolean areAllItemsEnabled() {
        // Returning false makes the list ask isEnabled for each row, which keeps blank rows from
        // being clicked.
        return false;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return null;
    }

    public interface RemoteBaseDelegate {

        void requestFocusAfterDescendants();

        void requestFocusBeforeDescendants();

    }

    protected class RemoteItemHolder {
        public RemoteItemLayout remoteItemLayout;
    }

    protected class BlankHolder {
        public RelativeLayout blankLayout;
    }
}
