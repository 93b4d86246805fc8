/*
 * Binds the item_track_type layout, a ConstraintLayout root with a required ImageView and TextView
 * child. inflate creates the tree and passes it to bind, which fails with a NullPointerException
 * naming the first missing id.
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

public final class ItemTrackTypeBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public final ImageView ivSelect;

    public final TextView tvName;

    private ItemTrackTypeBinding(ConstraintLayout rootView, ImageView ivSelect, TextView tvName) {
        this.rootView = rootView;

        this.ivSelect = ivSelect;

        this.tvName = tvName;
    }

    public static ItemTrackTypeBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemTrackTypeBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Passing parent only lends layout params, and addView below does the attaching, so parent
        // must be non-null when attachToParent is true.
        View view = inflater.inflate(R.layout.item_track_type, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static ItemTrackTypeBinding bind(View rootView) {
        int id;

        id = R.id.ivSelect;
        ImageView ivSelect = ViewBindings.findChildViewById(rootView, id);
        // ivSelect is checked first, so if both views are absent the error names ivSelect.
        if (ivSelect != null) {

            id = R.id.tvName;
            TextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName != null) {
                // A root that is not a ConstraintLayout throws ClassCastException here rather than
                // the missing-view error.
                return new ItemTrackTypeBinding((ConstraintLayout) rootView, ivSelect, tvName);
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: " + missingId);
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

}
