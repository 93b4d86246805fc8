/*
 * A LinearLayout that inflates a display-quality row and exposes its title, right-hand title,
 * resolution, frame-rate and max-bitrate text views as public fields for callers to fill. The
 * right-hand title starts hidden.
 */
package com.android.bc.remoteConfig;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.bc.R;

public class RemoteConfigQualityItemView extends LinearLayout{

    public TextView titleTv;
    public TextView titleRightTv;

    public TextView resolutionTv;
    public TextView frameRateTv;
    public TextView maxBitrateTv;

    public RemoteConfigQualityItemView(Context context) {
        super(context);
        View view = LayoutInflater.from(context).inflate(R.layout.remote_config_display_quality_item, this, true);
        initView(view);
    }

    public RemoteConfigQualityItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        View view = LayoutInflater.from(context).inflate(R.layout.remote_config_display_quality_item, this, true);
        initView(view);
    }

    public RemoteConfigQualityItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View view = LayoutInflater.from(context).inflate(R.layout.remote_config_display_quality_item, this, true);
        initView(view);
    }

    /**
     * Lookups run on this view rather than the passed view. Both give the same result, because the
     * layout was attached to this view when it was inflated. The right title stays GONE until a
     * caller shows it.
     */
    private void initView(View view){
        titleTv = findViewById(R.id.tv_remote_sub);
        titleRightTv = findViewById(R.id.tv_sub_right);

        resolutionTv = findViewById(R.id.quality_resolution_tv);
        frameRateTv = findViewById(R.id.frame_rate_tv);
        maxBitrateTv = findViewById(R.id.quality_max_bitrate_tv);
        titleRightTv.setVisibility(GONE);
    }
}
