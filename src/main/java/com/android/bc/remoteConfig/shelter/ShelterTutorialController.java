/*
 * Shows a tutorial overlay by inflating remote_config_shelter_tutorial into a ViewGroup the caller
 * supplies, and removes it from that same group when it is tapped.
 */
package com.android.bc.remoteConfig.shelter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.android.bc.R;

public class ShelterTutorialController {

    private final Context mContext;
    private View mPopupLayout;

    public ShelterTutorialController(Context context) {
        mContext = context;
    }

    /**
     * Each call adds a new overlay, so repeated calls stack overlays until each one is tapped
     * away.
     */
    public void show(ViewGroup viewGroup) {
        View popupLayout = View.inflate(mContext, R.layout.remote_config_shelter_tutorial, null);
        mPopupLayout = popupLayout;
        viewGroup.addView(popupLayout);
        // The handler removes the overlay that was tapped.
        popupLayout.setOnClickListener(v -> viewGroup.removeView(popupLayout));
    }
}
