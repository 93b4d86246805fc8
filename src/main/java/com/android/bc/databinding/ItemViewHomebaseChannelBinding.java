/*
 * Holds typed references to the views of the item_view_homebase_channel layout, all under a
 * ConstraintLayout root. These are a battery status view, two connect state views, three image
 * views, a channel name text and an inner ConstraintLayout. inflate builds the tree and calls
 * bind, which looks up each view in field order. bind either returns a fully populated binding or
 * throws, naming the first id it could not find. clContainer is not looked up at all: it is the
 * root itself, so clContainer and getRoot() return the same object.
 */
package com.android.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.bc.R;
import com.android.bc.deviceList.view.ChannelConnectStateView;
import com.android.bc.deviceList.view.base.DLBatteryStatusView;
import com.android.bc.deviceList.view.base.ItemDeviceListStateView;

public final class ItemViewHomebaseChannelBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public final DLBatteryStatusView batteryView;

    /**
     * Same object as rootView, because bind assigns the cast root rather than searching for a
     * child.
     */
    public final ConstraintLayout clContainer;

    public final ConstraintLayout clState;

    public final ChannelConnectStateView connectIconView;

    public final ItemDeviceListStateView connectStateView;

    public final ImageView ivPir;

    public final ImageView ivSetting;

    public final ImageView ivSnap;

    public final TextView tvChannelName;

    /**
     * Private, so only bind can create an instance, and only after all lookups succeed; no field
     * is ever null.
     */
    private ItemViewHomebaseChannelBinding(ConstraintLayout rootView, DLBatteryStatusView batteryView,
            ConstraintLayout clContainer, ConstraintLayout clState,
            ChannelConnectStateView connectIconView, ItemDeviceListStateView connectStateView,
            ImageView ivPir, ImageView ivSetting, ImageView ivSnap, TextView tvChannelName) {
        this.rootView = rootView;

        this.batteryView = batteryView;

        this.clContainer = clContainer;

        this.clState = clState;

        this.connectIconView = connectIconView;

        this.connectStateView = connectStateView;

        this.ivPir = ivPir;

        this.ivSetting = ivSetting;

        this.ivSnap = ivSnap;

        this.tvChannelName = tvChannelName;
    }

    public static ItemViewHomebaseChannelBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemViewHomebaseChannelBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // The inflater never attaches here; the optional addView below does, and it needs a
        // non-null parent when attachToParent is true.
        View view = inflater.inflate(R.layout.item_view_homebase_channel, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static ItemViewHomebaseChannelBinding bind(View rootView) {
        int id;

        id = R.id.batteryView;
        DLBatteryStatusView batteryView = ViewBindings.findChildViewById(rootView, id);
        if (batteryView != null) {
            // The root itself is used as clContainer, so this step neither changes id nor can end
            // in the missing-view error. A root of another class throws ClassCastException here,
            // after batteryView was already found.
            ConstraintLayout clContainer = (ConstraintLayout) rootView;

            id = R.id.clState;
            ConstraintLayout clState = ViewBindings.findChildViewById(rootView, id);
            if (clState != null) {

                id = R.id.connectIconView;
                ChannelConnectStateView connectIconView = ViewBindings.findChildViewById(rootView, id);
                if (connectIconView != null) {

                    // connectIconView and connectStateView are of different classes. A view found
                    // under either id but of the other class fails at its assignment with
                    // ClassCastException.
                    id = R.id.connectStateView;
                    ItemDeviceListStateView connectStateView = ViewBindings.findChildViewById(rootView, id);
                    if (connectStateView != null) {

                        id = R.id.ivPir;
                        ImageView ivPir = ViewBindings.findChildViewById(rootView, id);
                        if (ivPir != null) {

                            id = R.id.ivSetting;
                            ImageView ivSetting = ViewBindings.findChildViewById(rootView, id);
                            if (ivSetting != null) {

                                id = R.id.ivSnap;
                                ImageView ivSnap = ViewBindings.findChildViewById(rootView, id);
                                if (ivSnap != null) {

                                    id = R.id.tvChannelName;
                                    TextView tvChannelName = ViewBindings.findChildViewById(rootView, id);
                                    if (tvChannelName != null) {
                                        return new ItemViewHomebaseChannelBinding((ConstraintLayout) rootView,
                                                batteryView, clContainer, clState, connectIconView, connectStateView, ivPir, ivSetting, ivSnap, tvChannelName);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // id still holds the last lookup attempted, for example R.id.ivSetting when ivPir was
        // found but ivSetting was not. getResourceName turns it into the full resource name for
        // the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: " + missingId);
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

}
