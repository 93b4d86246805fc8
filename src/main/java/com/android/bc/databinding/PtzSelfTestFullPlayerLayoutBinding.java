/*
 * Gives typed access to the two views of ptz_self_test_full_player_layout: the root
 * RelativeLayout, held both as rootView and as ptzTabPtContainer, and a title TextView. inflate
 * builds the tree and bind wraps it, throwing if the title cannot be found.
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

public final class PtzSelfTestFullPlayerLayoutBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final RelativeLayout ptzTabPtContainer;

    @NonNull
    public final TextView ptzTabViewTitle;

    private PtzSelfTestFullPlayerLayoutBinding(@NonNull RelativeLayout rootView,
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
    public static PtzSelfTestFullPlayerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PtzSelfTestFullPlayerLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so inflate returns this layout's root for bind; attaching, when
        // asked for, happens in the next step.
        View root = inflater.inflate(R.layout.ptz_self_test_full_player_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PtzSelfTestFullPlayerLayoutBinding bind(@NonNull View rootView) {
        // The cast comes before the lookup, so a root that is not a RelativeLayout throws
        // ClassCastException even when the title view is present.
        RelativeLayout ptzTabPtContainer = (RelativeLayout) rootView;

        int id;
        // Only the title lookup can break out; on a break, id still names it for the message
        // below.
        missingId: {
            id = R.id.ptz_tab_view_title;
            TextView ptzTabViewTitle = ViewBindings.findChildViewById(rootView, id);
            if (ptzTabViewTitle == null) {
                break missingId;
            }

            return new PtzSelfTestFullPlayerLayoutBinding((RelativeLayout) rootView,
                    ptzTabPtContainer, ptzTabViewTitle);
        }
        // Reached only when ptz_tab_view_title is missing, so the message always ends with that
        // id's resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
