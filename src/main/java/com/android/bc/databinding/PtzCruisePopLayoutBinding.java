/*
 * Binds the ptz_cruise_pop_layout view tree, a LinearLayout root with two TextViews, to typed
 * fields. inflate creates the tree and calls bind. bind looks up ptz_pop_cruise and then
 * ptz_pop_delete, and throws a NullPointerException naming the first one missing.
 */
package com.android.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.bc.R;

/**
 * A view binding class for the cruise pop-up layout.
 */
public final class PtzCruisePopLayoutBinding implements ViewBinding {

    @NonNull
    public final TextView ptzPopCruise;

    @NonNull
    public final TextView ptzPopDelete;

    /**
     * Returned by getRoot; bind casts the root to LinearLayout only after both lookups succeed, so
     * another root type fails there with ClassCastException.
     */
    @NonNull
    private final LinearLayout rootView;

    private PtzCruisePopLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView ptzPopCruise,
            @NonNull TextView ptzPopDelete) {
        this.rootView = rootView;
        this.ptzPopCruise = ptzPopCruise;
        this.ptzPopDelete = ptzPopDelete;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PtzCruisePopLayoutBinding inflate(@NonNull final LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static PtzCruisePopLayoutBinding inflate(@NonNull final LayoutInflater layoutInflater,
            @Nullable final ViewGroup viewGroup, final boolean attachToRoot) {
        // Passes false so the parent only informs layout params; attaching is left to addView
        // below, which needs a non-null viewGroup.
        final View rootView =
                layoutInflater.inflate(R.layout.ptz_cruise_pop_layout, viewGroup, false);
        if (attachToRoot) {
            viewGroup.addView(rootView);
        }
        return bind(rootView);
    }

    @NonNull
    public static PtzCruisePopLayoutBinding bind(@NonNull final View rootView) {
        // Assigned only on the failure path; a successful bind has returned before it.
        final String missingId;
        // Holds the id of the view being looked up, reported if it is missing.
        int id = R.id.ptz_pop_cruise;
        final TextView ptzPopCruise = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (ptzPopCruise != null) {
            id = R.id.ptz_pop_delete;
            final TextView ptzPopDelete = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (ptzPopDelete != null) {
                return new PtzCruisePopLayoutBinding((LinearLayout) rootView, ptzPopCruise,
                        ptzPopDelete);
            }
        }
        // Example: if ptz_pop_cruise exists but ptz_pop_delete does not, id holds
        // R.id.ptz_pop_delete and the message ends with that id's resource name.
        missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
