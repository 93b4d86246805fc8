/*
 * Binds the remote_bottom_description_holder layout, a FrameLayout root wrapping one TextView.
 * inflate builds the tree and calls bind. bind looks up that TextView by ID and returns a binding
 * holding it and the root, or throws a NullPointerException naming tv_group_title.
 */
package com.android.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.bc.R;

/**
 * Remote bottom description holder
 */
public final class RemoteBottomDescriptionHolderBinding implements ViewBinding {
    /**
     * Typed as FrameLayout, so getRoot returns a FrameLayout and bind's cast fails for a layout
     * with any other root type.
     */
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final TextView tvGroupTitle;

    private RemoteBottomDescriptionHolderBinding(@NonNull FrameLayout rootView,
            @NonNull TextView tvGroupTitle) {
        this.rootView = rootView;
        this.tvGroupTitle = tvGroupTitle;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RemoteBottomDescriptionHolderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RemoteBottomDescriptionHolderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, when given, only provides layout parameters; attaching happens below and
        // needs a non-null parent.
        View root = inflater.inflate(R.layout.remote_bottom_description_holder, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RemoteBottomDescriptionHolderBinding bind(@NonNull View rootView) {
        int id;
        // This is the only lookup, so a break always reports tv_group_title.
        missingId: {
            id = R.id.tv_group_title;
            TextView tvGroupTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvGroupTitle == null) {
                break missingId;
            }

            return new RemoteBottomDescriptionHolderBinding((FrameLayout) rootView, tvGroupTitle);
        }
        String missingId =
                rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
