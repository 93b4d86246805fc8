/*
 * A toggle view for a bright-sync setting, shown as one switch image whose selected state mirrors
 * mIsSelected. Only the two-argument constructor inflates the layout and wires the switch, seeding
 * it with the given state. Each tap flips the state, updates the image and reports the new value
 * to the listener. setSelectState changes the state and the image without calling the listener.
 */
package com.android.bc.remoteConfig;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.android.bc.R;

public class RemoteDisplayBrightSyncView extends LinearLayout {

    private ImageView mSwitchButton;

    /**
     * Source of truth for the switch; the image's selected state is kept equal to it.
     */
    private boolean mIsSelected;

    private BrightSyncListener mListener;

    public interface BrightSyncListener {
        void onBrightSyncCallback(boolean isSelected);
    }

    /**
     * Inflates nothing, so mSwitchButton stays null with this constructor.
     */
    public RemoteDisplayBrightSyncView(Context context) {
        super(context);
    }

    public RemoteDisplayBrightSyncView(Context context, boolean isSelected) {
        super(context);
        // Assigned before initView so the switch starts in the given state.
        mIsSelected = isSelected;
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.remote_bright_sync_bubble, this, true);
        initView(view);
    }

    private void initView(View view) {
        mSwitchButton = view.findViewById(R.id.bright_sync_button);
        mSwitchButton.setSelected(mIsSelected);
        mSwitchButton.setOnClickListener(view1 -> {
            // The state is flipped and pushed to the image before the callback, so the listener
            // receives the value now on screen. Example: starting from false, one tap sends true.
            mIsSelected = !mIsSelected;
            mSwitchButton.setSelected(mIsSelected);
            mListener.onBrightSyncCallback(mIsSelected);
        });
    }

    /**
     * For updates from outside, such as loading the current setting; it does not fire the
     * callback, so the value is not echoed back.
     */
    public void setSelectState(boolean bool) {
        mIsSelected = bool;
        mSwitchButton.setSelected(bool);
    }

    public void setBrightSyncListener(BrightSyncListener l) {
        mListener = l;
    }

}
