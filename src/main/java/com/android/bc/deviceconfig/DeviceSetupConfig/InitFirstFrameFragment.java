/*
 * Shows a wizard step with two cards, indoor and outdoor, and sends the chosen one to the device's
 * first sorted channel as its first-frame strategy. The card listeners switch which selection
 * overlay is visible and record the choice in mIsSelectIndoor. The load button calls saveSetting,
 * which posts the remote call asynchronously and shows a spinner while touches are blocked. When
 * the call finishes, it either shows the setup failure or moves on to the next page.
 */
package com.android.bc.deviceconfig.DeviceSetupConfig;

import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.android.bc.R;
import com.bc.library.component.BCLoadButton;
import com.android.bc.devicemanager.Channel;

/**
 * The first frame strategy page in initialization wizard
 */
public class InitFirstFrameFragment extends InitStepBaseFragment {
    private static final String TAG = "InitFirstFrameFragment";

    private CardView mIndoorCard;
    private CardView mOutdoorCard;
    private RelativeLayout mIndoorSelected;
    private RelativeLayout mOutdoorSelected;
    private BCLoadButton mLoadButton;

    private Channel mChannel;
    /**
     * Starts as true, so pressing the load button without tapping a card sends the indoor value 1.
     */
    private boolean mIsSelectIndoor = true;

    @Override
    protected void init() {
        // Only the first channel in sorted order is configured. If this is null, saveSetting
        // returns without sending anything.
        mChannel = mSelDevice.getChannelAtIndexSorted(0);

        // The views must be bound before initListener runs, because it dereferences the card and
        // button fields.
        initView();
        initListener();
    }

    private void initView() {
        TextView mStepTv = ((TextView) getView().findViewById(R.id.step_tv));
        String stepStr = getCurrentStepString();
        mStepTv.setText(stepStr);

        mIndoorCard = getView().findViewById(R.id.indoor_card);
        mOutdoorCard = getView().findViewById(R.id.outdoor_card);
        mIndoorSelected = getView().findViewById(R.id.indoor_selected_layout);
        mOutdoorSelected = getView().findViewById(R.id.outdoor_selected_layout);
        mLoadButton = (BCLoadButton) getView().findViewById(R.id.init_first_frame_load_button);
    }

    private void initListener() {
        mIndoorCard.setOnClickListener(v -> {
            Log.d(TAG, "onClick mIndoorCard");
            mIndoorSelected.setVisibility(View.VISIBLE);
            mOutdoorSelected.setVisibility(View.GONE);
            mIsSelectIndoor = true;
        });

        mOutdoorCard.setOnClickListener(v -> {
            Log.d(TAG, "onClick mOutdoorCard");
            mIndoorSelected.setVisibility(View.GONE);
            mOutdoorSelected.setVisibility(View.VISIBLE);
            mIsSelectIndoor = false;
        });

        mLoadButton.setOnClickListener(v -> {
            Log.d(TAG, "onClick mLoadButton");
            saveSetting();
        });
    }

    @Override
    protected int getContainerLayoutRes() {
        return R.layout.init_first_frame_layout;
    }

    private void saveSetting() {
        Log.d(TAG, "saveSetting()");
        if (mSelDevice == null || mChannel == null) {
            return;
        }

        setIsLoading(true);
        // The indoor choice maps to 1 and outdoor maps to 0. The callback's code is 0 on success,
        // and any other value is treated as a failure.
        mChannel.postAsync(() -> mChannel.remoteSetFirstFrameStrategy(mIsSelectIndoor ? 1 : 0),
                2014, (o, code, bundle) -> {
                    // Loading is cleared before the failure is shown, so the cards and the button
                    // respond again and the user can retry.
                    if (code != 0) {
                        setIsLoading(false);
                        showSetupFailed();
                        return;
                    }
                    setIsLoading(false);
                    goNextPage();
                });
    }

    private void setIsLoading(boolean isLoading) {
        if (isLoading) {
            mLoadButton.showLoading();
        } else {
            mLoadButton.stopLoading();
        }
        // Touch blocking follows the loading state, so the selection cannot change while the
        // request is in flight.
        setIsBlockTouchEvent(isLoading);
    }
}
