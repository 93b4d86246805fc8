/*
 * Binds init_wifi_item, a LinearLayout row with an ssidName TextView and three ImageViews named
 * lockImg, signalIntensity and wifiSettingsFrequency. bind searches for the four children by id in
 * a fixed order and constructs the binding only when all are found; otherwise it throws, naming
 * the first absent view. inflate is a thin wrapper that builds the tree and then calls bind.
 */
package com.android.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.bc.R;

public final class InitWifiItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * The three image fields share the ImageView type, so only their ids tell them apart; bind
     * checks the type, not which image a view shows.
     */
    @NonNull
    public final ImageView lockImg;

    @NonNull
    public final ImageView signalIntensity;

    @NonNull
    public final TextView ssidName;

    @NonNull
    public final ImageView wifiSettingsFrequency;

    private InitWifiItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView lockImg,
            @NonNull ImageView signalIntensity, @NonNull TextView ssidName,
            @NonNull ImageView wifiSettingsFrequency) {
        this.rootView = rootView;
        this.lockImg = lockImg;
        this.signalIntensity = signalIntensity;
        this.ssidName = ssidName;
        this.wifiSettingsFrequency = wifiSettingsFrequency;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static InitWifiItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with no parent and attachToParent false, returning a detached root.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static InitWifiItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflating unattached means bind receives this layout's root; a parent given here only
        // provides layout params until addView below.
        View root = inflater.inflate(R.layout.init_wifi_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static InitWifiItemBinding bind(@NonNull View rootView) {
        // Stops at the first missing view; id then holds its resource ID.
        int id;
        // Order is lock_img, signal_intensity, ssid_name, wifi_settings_frequency. For example, if
        // signal_intensity and ssid_name are both absent, the break happens at signal_intensity,
        // and ssid_name is never looked up.
        missingId: {
            id = R.id.lock_img;
            ImageView lockImg = ViewBindings.findChildViewById(rootView, id);
            if (lockImg == null) {
                break missingId;
            }

            id = R.id.signal_intensity;
            ImageView signalIntensity = ViewBindings.findChildViewById(rootView, id);
            if (signalIntensity == null) {
                break missingId;
            }

            id = R.id.ssid_name;
            TextView ssidName = ViewBindings.findChildViewById(rootView, id);
            if (ssidName == null) {
                break missingId;
            }

            id = R.id.wifi_settings_frequency;
            ImageView wifiSettingsFrequency = ViewBindings.findChildViewById(rootView, id);
            if (wifiSettingsFrequency == null) {
                break missingId;
            }

            // All four children are non-null here, and the root must be a LinearLayout for this
            // cast.
            return new InitWifiItemBinding((LinearLayout) rootView, lockImg, signalIntensity, ssidName,
                    wifiSettingsFrequency);
        }
        // Resolves the failing id to its resource name for the NullPointerException text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: " + missingId);
    }
}
