/*
 * Binds the land_track_holder_layout layout, a LinearLayout root with an ImageView and a TextView
 * child. bind returns the binding only when both are found; otherwise it throws, naming the
 * missing id.
 */
package com.android.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.bc.R;

public final class LandTrackHolderLayoutBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final ImageView ivDelete;

    public final TextView tvCoverName;

    private LandTrackHolderLayoutBinding(LinearLayout rootView, ImageView ivDelete,
            TextView tvCoverName) {
        this.rootView = rootView;

        this.ivDelete = ivDelete;

        this.tvCoverName = tvCoverName;
    }

    public static LandTrackHolderLayoutBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static LandTrackHolderLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // The parent is used only for layout params during inflation, and attaching happens in
        // addView, so attachToParent true needs a non-null parent.
        View view = inflater.inflate(R.layout.land_track_holder_layout, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static LandTrackHolderLayoutBinding bind(View rootView) {
        int id;

        id = R.id.ivDelete;
        ImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
        // ivDelete is checked before tvCoverName, so when both are absent the exception names
        // ivDelete.
        if (ivDelete != null) {

            id = R.id.tvCoverName;
            TextView tvCoverName = ViewBindings.findChildViewById(rootView, id);
            if (tvCoverName != null) {
                // Throws ClassCastException if the bound root is not a LinearLayout.
                return new LandTrackHolderLayoutBinding((LinearLayout) rootView, ivDelete,
                        tvCoverName);
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: " + missingId);
    }

    /**
     * Returns the root typed as LinearLayout, narrowing the View return type declared by the
     * ViewBinding interface.
     */
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

}
