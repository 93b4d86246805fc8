/*
 * Binds init_page_base_layout, a page frame with a title, a progress bar, a LinearLayout container
 * and a RelativeLayout named touchEventBlocker. Inflation goes through bind, which resolves the
 * four children by id in a fixed order and throws on the first one absent. Once a binding exists,
 * every public field is non-null, and getRoot returns the same root view that was passed to bind.
 */
package com.android.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.bc.R;
import com.bc.library.component.ProgressBar;

/**
 * Binds init_page_base_layout, whose root is a RelativeLayout rather than a LinearLayout.
 * ProgressBar here is com.bc.library.component.ProgressBar, not the platform widget.
 */
public final class InitPageBaseLayoutBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Looked up by R.id.container; the field type requires the view with that id to be a
     * LinearLayout.
     */
    @NonNull
    public final LinearLayout container;

    @NonNull
    public final ProgressBar descriptionBar;

    @NonNull
    public final TextView titleTv;

    /**
     * Shares the root's RelativeLayout type but is a separate child found by its own id, not the
     * root reused.
     */
    @NonNull
    public final RelativeLayout touchEventBlocker;

    private InitPageBaseLayoutBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout container,
            @NonNull ProgressBar descriptionBar, @NonNull TextView titleTv,
            @NonNull RelativeLayout touchEventBlocker) {
        this.rootView = rootView;
        this.container = container;
        this.descriptionBar = descriptionBar;
        this.titleTv = titleTv;
        this.touchEventBlocker = touchEventBlocker;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static InitPageBaseLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static InitPageBaseLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflated without attaching, so the returned view is this layout's root, which bind then
        // casts.
        View root = inflater.inflate(R.layout.init_page_base_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static InitPageBaseLayoutBinding bind(@NonNull View rootView) {
        // Stops at the first missing view; id then holds its resource ID.
        int id;
        // Order is container, description_bar, title_tv, touch_event_blocker. For instance, if
        // only title_tv is missing, id holds R.id.title_tv when the block is left, and
        // touch_event_blocker is never searched.
        missingId: {
            id = R.id.container;
            LinearLayout container = ViewBindings.findChildViewById(rootView, id);
            if (container == null) {
                break missingId;
            }

            id = R.id.description_bar;
            ProgressBar descriptionBar = ViewBindings.findChildViewById(rootView, id);
            if (descriptionBar == null) {
                break missingId;
            }

            id = R.id.title_tv;
            TextView titleTv = ViewBindings.findChildViewById(rootView, id);
            if (titleTv == null) {
                break missingId;
            }

            id = R.id.touch_event_blocker;
            RelativeLayout touchEventBlocker = ViewBindings.findChildViewById(rootView, id);
            if (touchEventBlocker == null) {
                break missingId;
            }

            // The cast here targets RelativeLayout, matching getRoot; a LinearLayout root would
            // throw ClassCastException.
            return new InitPageBaseLayoutBinding((RelativeLayout) rootView, container, descriptionBar, titleTv,
                    touchEventBlocker);
        }
        // getResourceName turns the numeric id into its full package:type/name form for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: " + missingId);
    }
}
