/*
 * Binds init_item_toggle, a LinearLayout row with a text label and an ImageView toggle, by looking
 * up both children once and storing them as final fields. inflate builds the view tree and hands
 * it to bind, which throws if either child is missing.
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

public final class InitItemToggleBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView leftTv;

    @NonNull
    public final ImageView toggleBtn;

    private InitItemToggleBinding(@NonNull LinearLayout rootView, @NonNull TextView leftTv,
            @NonNull ImageView toggleBtn) {
        this.rootView = rootView;
        this.leftTv = leftTv;
        this.toggleBtn = toggleBtn;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static InitItemToggleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static InitItemToggleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot stays false so that bind receives the layout's own root rather than the
        // parent; adding it to the parent is done separately afterwards.
        View root = inflater.inflate(R.layout.init_item_toggle, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static InitItemToggleBinding bind(@NonNull View rootView) {
        // Stops at the first missing view; id then holds its resource ID.
        int id;
        // leftTv is checked before toggleBtn, so when both are absent the error names left_tv.
        missingId: {
            id = R.id.left_tv;
            TextView leftTv = ViewBindings.findChildViewById(rootView, id);
            if (leftTv == null) {
                break missingId;
            }

            id = R.id.toggle_btn;
            ImageView toggleBtn = ViewBindings.findChildViewById(rootView, id);
            if (toggleBtn == null) {
                break missingId;
            }

            // Reaching here means both lookups succeeded; the cast assumes the layout root is a
            // LinearLayout.
            return new InitItemToggleBinding((LinearLayout) rootView, leftTv, toggleBtn);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // Thrown as a NullPointerException carrying the full resource name of the first view that
        // was not found.
        throw new NullPointerException("Missing required view with ID: " + missingId);
    }
}
