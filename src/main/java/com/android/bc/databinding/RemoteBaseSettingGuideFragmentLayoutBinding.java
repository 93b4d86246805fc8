/*
 * Holds typed references to the views of the remote_base_setting_guide_fragment_layout layout.
 * That layout has a LinearLayout root containing a recycler list, a top card, a navigation bar, a
 * loading view and the logout, delete, reboot and restore controls. Both inflate overloads build
 * the view tree and pass its root to bind. bind looks up every child by ID and throws a
 * NullPointerException naming the first ID it cannot find. A binding is built only when all nine
 * children were found, so every public field is non-null.
 */
package com.android.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.bc.R;
import com.android.bc.remoteConfig.common.RemoteConfigLoadView;
import com.android.bc.remoteConfig.setting.RemoteSettingTopCard;
import com.bc.library.component.BCNavigationBar;

/**
 * Remote base setting view binding
 */
public final class RemoteBaseSettingGuideFragmentLayoutBinding implements ViewBinding {
    /**
     * Outermost view of the inflated layout, reachable by callers only through getRoot.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RecyclerView baseSettingRecyclerView;

    @NonNull
    public final TextView logoutDeviceButton;

    @NonNull
    public final View logoutDividerLine;

    @NonNull
    public final RemoteConfigLoadView remoteBaseLoadingView;

    @NonNull
    public final RemoteSettingTopCard remoteBaseSettingTopCard;

    @NonNull
    public final BCNavigationBar remoteBaseSettingsNavigationBar;

    @NonNull
    public final TextView remoteConfigIpcDeleteDeviceButton;

    /**
     * Reboot and restore are typed as FrameLayout containers, unlike the TextView logout and
     * delete buttons, so callers get only FrameLayout methods on them without a cast.
     */
    @NonNull
    public final FrameLayout remoteConfigRebootDeviceButton;

    @NonNull
    public final FrameLayout remoteConfigRestoreDeviceButton;

    /**
     * Private, so instances come only from bind, which supplies every argument only after finding
     * it in the view tree.
     */
    private RemoteBaseSettingGuideFragmentLayoutBinding(@NonNull LinearLayout rootView,
            @NonNull RecyclerView baseSettingRecyclerView, @NonNull TextView logoutDeviceButton,
            @NonNull View logoutDividerLine, @NonNull RemoteConfigLoadView remoteBaseLoadingView,
            @NonNull RemoteSettingTopCard remoteBaseSettingTopCard,
            @NonNull BCNavigationBar remoteBaseSettingsNavigationBar,
            @NonNull TextView remoteConfigIpcDeleteDeviceButton,
            @NonNull FrameLayout remoteConfigRebootDeviceButton,
            @NonNull FrameLayout remoteConfigRestoreDeviceButton) {
        this.rootView = rootView;
        this.baseSettingRecyclerView = baseSettingRecyclerView;
        this.logoutDeviceButton = logoutDeviceButton;
        this.logoutDividerLine = logoutDividerLine;
        this.remoteBaseLoadingView = remoteBaseLoadingView;
        this.remoteBaseSettingTopCard = remoteBaseSettingTopCard;
        this.remoteBaseSettingsNavigationBar = remoteBaseSettingsNavigationBar;
        this.remoteConfigIpcDeleteDeviceButton = remoteConfigIpcDeleteDeviceButton;
        this.remoteConfigRebootDeviceButton = remoteConfigRebootDeviceButton;
        this.remoteConfigRestoreDeviceButton = remoteConfigRestoreDeviceButton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RemoteBaseSettingGuideFragmentLayoutBinding inflate(
            @NonNull LayoutInflater inflater) {
        // With no parent, the root is not attached and gets no layout parameters from a container;
        // the caller adds getRoot() itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RemoteBaseSettingGuideFragmentLayoutBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent but forcing attach to false lets the inflater build the root's layout
        // parameters from its layout_* attributes, while attaching is left to the addView call
        // below.
        View root = inflater.inflate(R.layout.remote_base_setting_guide_fragment_layout, parent,
                false);
        // parent must be non-null when attachToParent is true, since addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RemoteBaseSettingGuideFragmentLayoutBinding bind(@NonNull View rootView) {
        // Holds the ID of the lookup in progress, so after a break it still names the view that
        // was not found.
        int id;
        // Any break jumps to the failure path below, so the constructor is reached only when all
        // nine lookups succeeded.
        missingId: {
            // Lookups run in field order and the first missing view ends the search; if both the
            // top card and the navigation bar were absent, only remote_base_setting_top_card would
            // be reported.
            id = R.id.base_setting_recycler_view;
            RecyclerView baseSettingRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (baseSettingRecyclerView == null) {
                break missingId;
            }
            id = R.id.logout_device_button;
            TextView logoutDeviceButton = ViewBindings.findChildViewById(rootView, id);
            if (logoutDeviceButton == null) {
                break missingId;
            }
            id = R.id.logout_divider_line;
            View logoutDividerLine = ViewBindings.findChildViewById(rootView, id);
            if (logoutDividerLine == null) {
                break missingId;
            }
            id = R.id.remote_base_loading_view;
            RemoteConfigLoadView remoteBaseLoadingView = ViewBindings.findChildViewById(rootView, id);
            if (remoteBaseLoadingView == null) {
                break missingId;
            }
            id = R.id.remote_base_setting_top_card;
            RemoteSettingTopCard remoteBaseSettingTopCard = ViewBindings.findChildViewById(rootView, id);
            if (remoteBaseSettingTopCard == null) {
                break missingId;
            }
            id = R.id.remote_base_settings_navigation_bar;
            BCNavigationBar remoteBaseSettingsNavigationBar = ViewBindings.findChildViewById(rootView, id);
            if (remoteBaseSettingsNavigationBar == null) {
                break missingId;
            }
            id = R.id.remote_config_ipc_delete_device_button;
            TextView remoteConfigIpcDeleteDeviceButton = ViewBindings.findChildViewById(rootView, id);
            if (remoteConfigIpcDeleteDeviceButton == null) {
                break missingId;
            }
            id = R.id.remote_config_reboot_device_button;
            FrameLayout remoteConfigRebootDeviceButton = ViewBindings.findChildViewById(rootView, id);
            if (remoteConfigRebootDeviceButton == null) {
                break missingId;
            }
            id = R.id.remote_config_restore_device_button;
            FrameLayout remoteConfigRestoreDeviceButton = ViewBindings.findChildViewById(rootView, id);
            if (remoteConfigRestoreDeviceButton == null) {
                break missingId;
            }

            // The root is cast after the lookups, so a layout whose root is not a LinearLayout
            // fails here with ClassCastException instead of the missing-ID error.
            return new RemoteBaseSettingGuideFragmentLayoutBinding((LinearLayout) rootView,
                    baseSettingRecyclerView, logoutDeviceButton, logoutDividerLine,
                    remoteBaseLoadingView, remoteBaseSettingTopCard,
                    remoteBaseSettingsNavigationBar, remoteConfigIpcDeleteDeviceButton,
                    remoteConfigRebootDeviceButton, remoteConfigRestoreDeviceButton);
        }
        // getResourceName turns the stored integer ID into its package:type/entry name for a
        // readable message.
        String missingId =
                rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
