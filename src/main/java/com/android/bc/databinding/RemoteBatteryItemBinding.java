/*
 * Binds the remote_battery_item layout, a LinearLayout row with two text views, three image views,
 * a CommonBatteryView and a bottom line view. Both inflate overloads inflate the row and hand it
 * to bind. bind resolves all seven children by ID in field order and builds the binding only when
 * every one is present. Otherwise it throws a NullPointerException with the resource name of the
 * first missing ID.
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
import com.android.bc.component.CommonBatteryView;

/**
 * Remote battery item
 */
public final class RemoteBatteryItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Field names mirror the layout's IDs as written, so bartteryTextview maps to
     * R.id.barttery_textview.
     */
    @NonNull
    public final TextView bartteryTextview;

    @NonNull
    public final ImageView batteryItemRightArrow;

    @NonNull
    public final ImageView batteryStatus;

    @NonNull
    public final CommonBatteryView batteryView;

    /**
     * Held as a plain View, so only base View methods such as visibility changes apply without a
     * cast.
     */
    @NonNull
    public final View bottomLineView;

    @NonNull
    public final ImageView dryBatteryImgView;

    @NonNull
    public final TextView tvRemoteSub;

    /**
     * Private; bind is the only path that creates instances, and it does so only after checking
     * that every view exists.
     */
    private RemoteBatteryItemBinding(@NonNull LinearLayout rootView,
            @NonNull TextView bartteryTextview, @NonNull ImageView batteryItemRightArrow,
            @NonNull ImageView batteryStatus, @NonNull CommonBatteryView batteryView,
            @NonNull View bottomLineView, @NonNull ImageView dryBatteryImgView,
            @NonNull TextView tvRemoteSub) {
        this.rootView = rootView;
        this.bartteryTextview = bartteryTextview;
        this.batteryItemRightArrow = batteryItemRightArrow;
        this.batteryStatus = batteryStatus;
        this.batteryView = batteryView;
        this.bottomLineView = bottomLineView;
        this.dryBatteryImgView = dryBatteryImgView;
        this.tvRemoteSub = tvRemoteSub;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RemoteBatteryItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Returns an unattached row whose root has no container layout parameters until the caller
        // adds it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RemoteBatteryItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with attach false even when a parent is given; the parent then only supplies
        // layout parameters, and attaching waits for attachToParent.
        View root = inflater.inflate(R.layout.remote_battery_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RemoteBatteryItemBinding bind(@NonNull View rootView) {
        int id;
        // A missing view breaks out with id still set to it; if battery_view and tv_remote_sub
        // were both absent, battery_view is reported because it is searched first.
        missingId: {
            id = R.id.barttery_textview;
            TextView bartteryTextview = ViewBindings.findChildViewById(rootView, id);
            if (bartteryTextview == null) {
                break missingId;
            }
            id = R.id.battery_item_right_arrow;
            ImageView batteryItemRightArrow = ViewBindings.findChildViewById(rootView, id);
            if (batteryItemRightArrow == null) {
                break missingId;
            }
            id = R.id.battery_status;
            ImageView batteryStatus = ViewBindings.findChildViewById(rootView, id);
            if (batteryStatus == null) {
                break missingId;
            }
            id = R.id.battery_view;
            CommonBatteryView batteryView = ViewBindings.findChildViewById(rootView, id);
            if (batteryView == null) {
                break missingId;
            }
            id = R.id.bottom_line_view;
            View bottomLineView = ViewBindings.findChildViewById(rootView, id);
            if (bottomLineView == null) {
                break missingId;
            }
            id = R.id.dry_battery_imgView;
            ImageView dryBatteryImgView = ViewBindings.findChildViewById(rootView, id);
            if (dryBatteryImgView == null) {
                break missingId;
            }
            id = R.id.tv_remote_sub;
            TextView tvRemoteSub = ViewBindings.findChildViewById(rootView, id);
            if (tvRemoteSub == null) {
                break missingId;
            }

            // The cast requires the layout root to be a LinearLayout and runs only after all seven
            // lookups succeeded.
            return new RemoteBatteryItemBinding((LinearLayout) rootView, bartteryTextview,
                    batteryItemRightArrow, batteryStatus, batteryView, bottomLineView,
                    dryBatteryImgView, tvRemoteSub);
        }
        String missingId =
                rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
