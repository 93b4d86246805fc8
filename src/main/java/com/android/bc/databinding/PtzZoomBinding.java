/*
 * Gives typed access to the ptz_zoom layout: a LinearLayout root holding the ImageViews ptzZoomAdd
 * and ptzZoomMinus and the TextView ptzZoomText. bind finds the three children by id in that order
 * and throws on the first missing one; the inflate overloads inflate the layout and pass its root
 * to bind. The root has no public field of its own and is reached only through getRoot.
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

public final class PtzZoomBinding implements ViewBinding {
    /**
     * Set only from bind's cast, which runs after all three lookups have succeeded.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ptzZoomAdd;

    @NonNull
    public final ImageView ptzZoomMinus;

    @NonNull
    public final TextView ptzZoomText;

    private PtzZoomBinding(@NonNull LinearLayout rootView, @NonNull ImageView ptzZoomAdd,
            @NonNull ImageView ptzZoomMinus, @NonNull TextView ptzZoomText) {
        this.rootView = rootView;
        this.ptzZoomAdd = ptzZoomAdd;
        this.ptzZoomMinus = ptzZoomMinus;
        this.ptzZoomText = ptzZoomText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PtzZoomBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PtzZoomBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the returned view is the LinearLayout root itself; with true it
        // would be the parent, and the LinearLayout cast in bind could fail.
        View root = inflater.inflate(R.layout.ptz_zoom, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PtzZoomBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.ptz_zoom_add;
            ImageView ptzZoomAdd = ViewBindings.findChildViewById(rootView, id);
            if (ptzZoomAdd == null) {
                break missingId;
            }

            id = R.id.ptz_zoom_minus;
            ImageView ptzZoomMinus = ViewBindings.findChildViewById(rootView, id);
            if (ptzZoomMinus == null) {
                break missingId;
            }

            id = R.id.ptz_zoom_text;
            TextView ptzZoomText = ViewBindings.findChildViewById(rootView, id);
            if (ptzZoomText == null) {
                break missingId;
            }

            return new PtzZoomBinding((LinearLayout) rootView, ptzZoomAdd, ptzZoomMinus,
                    ptzZoomText);
        }
        // Example: if ptz_zoom_minus is absent, ptzZoomAdd is found, the minus lookup yields null,
        // and the message names the ptz_zoom_minus resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
