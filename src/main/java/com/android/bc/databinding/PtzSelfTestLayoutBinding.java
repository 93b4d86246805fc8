/*
 * Gives typed access to ptz_self_test_layout: the root RelativeLayout, exposed as one object
 * through getRoot and the ptzTabPtContainer field, plus the title TextView with id
 * ptz_tab_view_title. The members match PtzSelfTestFullPlayerLayoutBinding; only the inflated
 * layout differs.
 */
package com.android.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.bc.R;

public final class PtzSelfTestLayoutBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final RelativeLayout ptzTabPtContainer;

    @NonNull
    public final TextView ptzTabViewTitle;

    private PtzSelfTestLayoutBinding(@NonNull RelativeLayout rootView,
            @NonNull RelativeLayout ptzTabPtContainer, @NonNull TextView ptzTabViewTitle) {
        this.rootView = rootView;
        this.ptzTabPtContainer = ptzTabPtContainer;
        this.ptzTabViewTitle = ptzTabViewTitle;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PtzSelfTestLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Without a parent, layout attributes on the root element of the XML are not applied.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PtzSelfTestLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.ptz_self_test_layout, parent, false);
        if (attachToParent) {
            // Throws NullPointerException when attachToParent is true but parent is null.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PtzSelfTestLayoutBinding bind(@NonNull View rootView) {
        // Cast before the lookup: a root of another type throws ClassCastException before any view
        // is searched.
        RelativeLayout ptzTabPtContainer = (RelativeLayout) rootView;

        int id;
        missingId: {
            id = R.id.ptz_tab_view_title;
            // Yields null, and so the exception below, when no descendant of the root has this id.
            TextView ptzTabViewTitle = ViewBindings.findChildViewById(rootView, id);
            if (ptzTabViewTitle == null) {
                break missingId;
            }

            return new PtzSelfTestLayoutBinding((RelativeLayout) rootView, ptzTabPtContainer,
                    ptzTabViewTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
