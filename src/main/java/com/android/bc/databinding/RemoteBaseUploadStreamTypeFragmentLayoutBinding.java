/*
 * Binds the remote_base_upload_stream_type_fragment_layout layout, a LinearLayout root with a
 * single RecyclerView. The inflate overloads build the view tree and call bind. bind finds the
 * RecyclerView by ID and wraps it with the root, or throws a NullPointerException naming that ID
 * when it is absent.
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

/**
 * Remote base upload stream type fragment
 */
public final class RemoteBaseUploadStreamTypeFragmentLayoutBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RecyclerView remoteBaseUploadStreamTypeRecyclerView;

    private RemoteBaseUploadStreamTypeFragmentLayoutBinding(@NonNull LinearLayout rootView,
            @NonNull RecyclerView remoteBaseUploadStreamTypeRecyclerView) {
        this.rootView = rootView;
        this.remoteBaseUploadStreamTypeRecyclerView = remoteBaseUploadStreamTypeRecyclerView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RemoteBaseUploadStreamTypeFragmentLayoutBinding inflate(
            @NonNull LayoutInflater inflater) {
        // With no parent, the root is neither attached nor given layout parameters from a
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RemoteBaseUploadStreamTypeFragmentLayoutBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach set to false and adding the view afterwards keeps the
        // parent-derived layout parameters, while attachToParent alone decides whether the view is
        // attached.
        View root = inflater.inflate(R.layout.remote_base_upload_stream_type_fragment_layout,
                parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RemoteBaseUploadStreamTypeFragmentLayoutBinding bind(@NonNull View rootView) {
        int id;
        // There is only one lookup, so any break means the RecyclerView is missing and id holds
        // remote_base_upload_stream_type_recycler_view at the throw.
        missingId: {
            id = R.id.remote_base_upload_stream_type_recycler_view;
            RecyclerView remoteBaseUploadStreamTypeRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (remoteBaseUploadStreamTypeRecyclerView == null) {
                break missingId;
            }

            return new RemoteBaseUploadStreamTypeFragmentLayoutBinding((LinearLayout) rootView,
                    remoteBaseUploadStreamTypeRecyclerView);
        }
        String missingId =
                rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
