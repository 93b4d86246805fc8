/*
 * Binds a single-thumb slider row and acts as that slider's listener. initHolder keeps the model
 * in a field so the release callback and click handlers reach the current model after recycling.
 * The slider's range and value come from the model's start, end and progress, and the value goes
 * to the model's listener only when touch tracking stops. An optional revert label and an optional
 * right button with description route to the revert listener and the sync callback.
 */
package com.android.bc.remoteConfig.RemoteConfigList.Holder;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.bc.R;
import com.android.bc.component.BCSeekBar;
import com.android.bc.remoteConfig.RemoteConfigList.Model.RemoteProgressModel;
import com.android.bc.util.Utility;

public class RemoteProgressHolder extends RemoteListAbstractHolder<RemoteProgressModel>
        implements BCSeekBar.OnSeekBarChangeListener {

    private TextView mProgressTitle;
    private BCSeekBar mProgress;
    private TextView mDefault;
    private View mBottomLine;
    /**
     * Holds the model from the last bind. onStopTrackingTouch and the click lambdas read it, so it
     * must be set before any of them can fire.
     */
    private RemoteProgressModel mModel;
    private TextView mDescription;
    private ImageView mRightButton;

    public RemoteProgressHolder(View view) {
        super(view);

        mProgressTitle = view.findViewById(R.id.remote_config_progress_title);
        mProgress = view.findViewById(R.id.remote_config_progress_seek_bar);
        mDefault = view.findViewById(R.id.tv_revert_default);
        mBottomLine = view.findViewById(R.id.remote_config_bottom_line);
        mDescription = view.findViewById(R.id.remote_config_progress_description);
        mRightButton = view.findViewById(R.id.remote_config_progress_right_button);
    }

    @Override
    public void initHolder(RemoteProgressModel model) {
        mModel = model;
        if (!TextUtils.isEmpty(model.getTitle())) {
            mProgressTitle.setVisibility(View.VISIBLE);
            mProgressTitle.setText(mModel.getTitle());
        } else {
            mProgressTitle.setVisibility(View.GONE);
        }
        // Start becomes the slider minimum and end its maximum. For example, start 0, end 100 and
        // progress 50 give a 0 to 100 range with the value at 50.
        mProgress.setMinProgress(mModel.getStart());
        mProgress.setMax(mModel.getEnd());
        mProgress.setProgress(mModel.getProgress());
        if (!TextUtils.isEmpty(mModel.getExtraDescription())) {
            mDefault.setVisibility(View.VISIBLE);
            mDefault.setText(mModel.getExtraDescription());
            // The revert listener runs before the slider is set back to the model's progress, so
            // any value that listener writes into the model is what the slider shows.
            mDefault.setOnClickListener(v -> {
                if (mModel.getRevertListener() != null) {
                    mModel.getRevertListener().onClick(v);
                }
                mProgress.setProgress(mModel.getProgress());
            });
        } else {
            mDefault.setVisibility(View.GONE);
        }
        mProgress.setUnpressedRollerHeight((int) Utility.dip2px(26));
        mProgress.setIsMagnifyWhenTouched(false);
        mProgress.setRollerStyle(1);
        mProgress.setOnSeekBarChangeListener(this);
        mBottomLine.setVisibility(model.getIsBottomItem() ? View.GONE : View.VISIBLE);
        mModel = model;
        if (model.isIsNeedRightButton()) {
            mDescription.setText(mModel.getDescription());
            mDescription.setVisibility(View.VISIBLE);
            mRightButton.setVisibility(View.VISIBLE);
            mDescription.setOnClickListener(v -> mModel
                    .getListener().onBrightSyncClick());
            mRightButton.setOnClickListener(v -> mModel
                    .getListener().onBrightSyncClick());
        } else {
            mDescription.setVisibility(View.GONE);
            mRightButton.setVisibility(View.GONE);
        }
    }

    @Override
    public void onStopTrackingTouch(BCSeekBar seekBar) {
        // The seek bar's progress is cast to int, which truncates it, so 42.7 is reported as 42.
        mModel.getListener().onProgress((int) seekBar.getProgress());
    }

}
