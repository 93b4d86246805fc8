/*
 * Binds the pick_avatar_activity tree: a LinearLayout root with a LoadingButton, an ImageView, a
 * BCNavigationBar and a RelativeLayout, all required. inflate builds the views from the layout
 * resource and passes the root to bind, or a caller binds an existing tree directly. bind looks up
 * btn_pick, im_icon, nav_pick_avatar and rl_error in that order and throws on the first missing
 * one, so a returned binding has no null fields.
 */
package com.android.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.bc.R;
import com.android.bc.component.LoadingButton;
import com.bc.library.component.BCNavigationBar;

public final class PickAvatarActivityBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LoadingButton btnPick;

    @NonNull
    public final ImageView imIcon;

    @NonNull
    public final BCNavigationBar navPickAvatar;

    @NonNull
    public final RelativeLayout rlError;

    /**
     * Private, so bind is where instances come from, and bind reaches this only with four non-null
     * views and a root already cast to LinearLayout.
     */
    private PickAvatarActivityBinding(@NonNull LinearLayout rootView,
                                      @NonNull LoadingButton btnPick, @NonNull ImageView imIcon,
                                      @NonNull BCNavigationBar navPickAvatar,
                                      @NonNull RelativeLayout rlError) {
        this.rootView = rootView;
        this.btnPick = btnPick;
        this.imIcon = imIcon;
        this.navPickAvatar = navPickAvatar;
        this.rlError = rlError;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PickAvatarActivityBinding inflate(@NonNull LayoutInflater inflater) {
        // Null parent and no attach, so the caller must add getRoot() to a container itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PickAvatarActivityBinding inflate(@NonNull LayoutInflater inflater,
                                                    @Nullable ViewGroup parent,
                                                    boolean attachToParent) {
        // Attach is passed as false and handled by the addView below, which requires a non-null
        // parent when attachToParent is true.
        View root = inflater.inflate(R.layout.pick_avatar_activity, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PickAvatarActivityBinding bind(@NonNull View rootView) {
        int id;
        // id is set before each search so that a break leaves it on the failed lookup; for
        // example, if rl_error alone is absent, the first three views are found and the exception
        // names rl_error.
        missingId: {
            id = R.id.btn_pick;
            // The declared type drives the generic lookup, so a view under btn_pick that is not a
            // LoadingButton throws ClassCastException here rather than being reported as missing.
            LoadingButton btnPick = ViewBindings.findChildViewById(rootView, id);
            if (btnPick == null) {
                break missingId;
            }

            id = R.id.im_icon;
            ImageView imIcon = ViewBindings.findChildViewById(rootView, id);
            if (imIcon == null) {
                break missingId;
            }

            id = R.id.nav_pick_avatar;
            BCNavigationBar navPickAvatar = ViewBindings.findChildViewById(rootView, id);
            if (navPickAvatar == null) {
                break missingId;
            }

            id = R.id.rl_error;
            RelativeLayout rlError = ViewBindings.findChildViewById(rootView, id);
            if (rlError == null) {
                break missingId;
            }

            // The LinearLayout cast follows all four lookups, so a wrong root type fails with
            // ClassCastException after the ids have been checked.
            return new PickAvatarActivityBinding((LinearLayout) rootView, btnPick, imIcon,
                    navPickAvatar, rlError);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
