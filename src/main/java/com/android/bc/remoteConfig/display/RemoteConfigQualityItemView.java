/*
 * Compound row that inflates the quality item layout into itself and exposes its child views as
 * public fields for callers to fill in.
 */
package com.android.bc.remoteConfig.display;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.bc.R;

public class RemoteConfigQualityItemView extends LinearLayout {

    public TextView titleTv;
    public TextView resolutionTv;
    public TextView frameRateTv;
    public TextView maxBitrateTv;
    public TextView encodeTv;
    public LinearLayout llEncode;
    public TextView titleRightTv;

    public RemoteConfigQualityItemView(Context context) {
        super(context);
        // Each constructor inflates the same layout with this view as parent and attaches it, then
        // binds the children.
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
     * The passed view is this layout itself, since inflate with attachToRoot true returns the
     * root, so looking children up on this is equivalent.
     */
    private void initView(View view){
        titleTv = findViewById(R.id.tv_title);
        resolutionTv = findViewById(R.id.quality_resolution_tv);
        frameRateTv = findViewById(R.id.frame_rate_tv);
        maxBitrateTv = findViewById(R.id.quality_max_bitrate_tv);
        llEncode = findViewById(R.id.ll_encode);
        encodeTv = findViewById(R.id.encoding_format_tv);
    }
}
