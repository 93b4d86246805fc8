/*
 * Gives typed access to the remote_base_camera_manage_fragment_layout tree: a LinearLayout root
 * with a LinearLayout child and a RecyclerView child. bind finds both children by ID, and the
 * private constructor stores them. Both children are required at bind time, and the binding itself
 * changes nothing about them.
 */
package com.android.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.bc.R;

public final class RemoteBaseCameraManageFragmentLayoutBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout remoteBaseCameraManageNoDeviceLayout;

    /**
     * This binding sets no adapter on the RecyclerView. Assigning one is left to the code that
     * holds the binding.
     */
    @NonNull
    public final RecyclerView remoteBaseCameraManageRecyclerView;

    private RemoteBaseCameraManageFragmentLayoutBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout remoteBaseCameraManageNoDeviceLayout,
            @NonNull RecyclerView remoteBaseCameraManageRecyclerView) {
        this.rootView = rootView;
        this.remoteBaseCameraManageNoDeviceLayout = remoteBaseCameraManageNoDeviceLayout;
        this.remoteBaseCameraManageRecyclerView = remoteBaseCameraManageRecyclerView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Shorthand for inflate with a null parent and no attach, so the root's XML layout parameters
     * are not resolved against any container.
     */
    @NonNull
    public static RemoteBaseCameraManageFragmentLayoutBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RemoteBaseCameraManageFragmentLayoutBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.remote_base_camera_manage_fragment_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Both lookups must succeed. If the no-device layout is present but the RecyclerView is
     * missing, id holds R.id.remote_base_camera_manage_recycler_view at the break, and the
     * exception names it.
     */
    @NonNull
    public static RemoteBaseCameraManageFragmentLayoutBinding bind(@NonNull View rootView) {
        // Each lookup records its ID so that a missing view can be reported by name.
        int id;
        missingId: {
            id = R.id.remote_base_camera_manage_no_device_layout;
            LinearLayout remoteBaseCameraManageNoDeviceLayout = ViewBindings.findChildViewById(rootView, id);
            if (remoteBaseCameraManageNoDeviceLayout == null) {
                break missingId;
            }

            id = R.id.remote_base_camera_manage_recycler_view;
            RecyclerView remoteBaseCameraManageRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (remoteBaseCameraManageRecyclerView == null) {
                break missingId;
            }

            // The root cast comes last, so a root that is not a LinearLayout fails with
            // ClassCastException rather than the missing-view NullPointerException.
            return new RemoteBaseCameraManageFragmentLayoutBinding((LinearLayout) rootView,
                    remoteBaseCameraManageNoDeviceLayout, remoteBaseCameraManageRecyclerView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
