/*
 * Binds a two-thumb range row from its model: title, slider bounds, selected start and end,
 * optional revert text, and an optional description with a right button. Slider moves write the
 * new start or end back into the model before notifying the model's listener, so rebinding the
 * same model restores the last chosen range. The revert label calls the model's revert listener
 * and then redraws the slider from the model's start and end.
 */
package com.android.bc.remoteConfig.RemoteConfigList.Holder;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.bc.R;
import com.android.bc.component.MaterialRangeSlider;
import com.android.bc.remoteConfig.RemoteConfigList.Model.RemoteDoubleProgressModel;

public class RemoteDoubleProgressHolder extends RemoteListAbstractHolder<RemoteDoubleProgressModel> {

    private LinearLayout mModelLayout;
    private TextView mProgressTitle;
    private TextView mDefault;
    private MaterialRangeSlider mProgress;
    private View mBottomLine;
    private TextView mDescription;
    private ImageView mRightButton;

    public RemoteDoubleProgressHolder(View view) {
        super(view);

        mModelLayout = view.findViewById(R.id.ll_process);
        mProgressTitle = view.findViewById(R.id.remote_config_progress_title);
        mDefault = view.findViewById(R.id.tv_revert_default);
        mProgress = view.findViewById(R.id.remote_config_progress_seek_bar);
        mBottomLine = view.findViewById(R.id.remote_config_bottom_line);
        mDescription = view.findViewById(R.id.remote_config_progress_description);
        mRightButton = view.findViewById(R.id.remote_config_progress_right_button);
    }

    @Override
    public void initHolder(RemoteDoubleProgressModel model) {
        mModelLayout.setVisibility(View.VISIBLE);
        mProgressTitle.setText(model.getTitle());
        mProgress.setIsNeedShadow(true);
        if (!TextUtils.isEmpty(model.getExtraDescription())) {
            mDefault.setVisibility(View.VISIBLE);
            mDefault.setText(model.getExtraDescription());
            // The revert callback runs first and the slider is reset afterwards from the model, so
            // any start or end that callback stores in the model is what the slider then shows.
            if (model.getRevertListener() != null) {
                mDefault.setOnClickListener(v -> {
                    model.getRevertListener().onClick(v);
                    mProgress.resetProcessBar(model.getStart(), model.getEnd());
                });
            } else {
                // Clearing the listener stops a recycled view from calling an earlier model's
                // revert handler.
                mDefault.setOnClickListener(null);
            }
        } else {
            mDefault.setVisibility(View.GONE);
        }
        mProgress.setMin(model.getMinProgress());
        mProgress.setMax(model.getMaxProgress());
        mProgress.setStartingMinMax(model.getStart(), model.getEnd());
        Log.d("initHolder---", model.toString());
        mProgress.resetProcessBar(model.getStart(), model.getEnd());
        mProgress.setRangeSliderListener(new MaterialRangeSlider.RangeSliderListener() {
            @Override
            public void onMaxChanged(int maxValue) {
                // The model is updated first, but the listener receives the slider's current
                // selected max rather than the callback argument. The min side works the same way.
                model.setEnd(maxValue);
                if (model.getListener() != null) {
                    model.getListener().onMaxChanged(mProgress.getSelectedMax());
                }
            }

            @Override
            public void onMinChanged(int minValue) {
                model.setStart(minValue);
                if (model.getListener() != null) {
                    model.getListener().onMinChanged(mProgress.getSelectedMin());
                }
            }

            @Override
            public void onMoveUp(int minValue, int maxValue) {
                // Release reports both ends together, and the model already holds them from the
                // change callbacks.
                if (model.getListener() != null) {
                    model.getListener().onMoveUp(mProgress.getSelectedMin(), mProgress.getSelectedMax());
                }
            }
        });
        mBottomLine.setVisibility(model.getIsBottomItem() ? View.GONE : View.VISIBLE);
        // The description text is set only when the right button is shown. Otherwise both views
        // collapse and take no layout space.
        if (model.getIsNeedRightButton()) {
            mDescription.setText(model.getDescription());
            mDescription.setVisibility(View.VISIBLE);
            mRightButton.setVisibility(View.VISIBLE);
        } else {
            mDescription.setVisibility(View.GONE);
            mRightButton.setVisibility(View.GONE);
        }
    }

}
