/*
 * Gives typed access to the remote_activity layout, whose LinearLayout root must contain a
 * RelativeLayout with ID fr_holder. inflate builds the tree, and bind checks for that one child
 * before wrapping both.
 */
package com.android.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.bc.R;

public final class RemoteActivityBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * The view under fr_holder must be a RelativeLayout, or the assignment in bind throws
     * ClassCastException.
     */
    @NonNull
    public final RelativeLayout frHolder;

    private RemoteActivityBinding(@NonNull LinearLayout rootView,
            @NonNull RelativeLayout frHolder) {
        this.rootView = rootView;
        this.frHolder = frHolder;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RemoteActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * With attachToParent true, the root is added to parent before bind runs, so a missing
     * fr_holder throws while the root is already attached.
     */
    @NonNull
    public static RemoteActivityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.remote_activity, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RemoteActivityBinding bind(@NonNull View rootView) {
        // Each lookup records its ID so that a missing view can be reported by name.
        int id;
        missingId: {
            id = R.id.fr_holder;
            RelativeLayout frHolder = ViewBindings.findChildViewById(rootView, id);
            if (frHolder == null) {
                break missingId;
            }

            return new RemoteActivityBinding((LinearLayout) rootView, frHolder);
        }
        // Reached only when fr_holder is absent, so the message always names that ID.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
