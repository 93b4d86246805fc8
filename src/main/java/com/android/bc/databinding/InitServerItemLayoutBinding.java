/*
 * Binds init_server_item_layout, a RelativeLayout row with a selection ImageView, a title and a
 * LoadingImage. bind looks up those three children by id and throws on the first missing one. It
 * fills ptzTabPtContainer with the root itself rather than searching for it, so getRoot and
 * ptzTabPtContainer return the same view object.
 */
package com.android.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.bc.R;
import com.android.bc.component.LoadingImage;

public final class InitServerItemLayoutBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView itemSelBtn;

    @NonNull
    public final TextView itemTitle;

    @NonNull
    public final LoadingImage loadView;

    /**
     * Not a separate child: bind assigns the root view here, so anything done through this field
     * acts on the whole row.
     */
    @NonNull
    public final RelativeLayout ptzTabPtContainer;

    private InitServerItemLayoutBinding(@NonNull RelativeLayout rootView, @NonNull ImageView itemSelBtn,
            @NonNull TextView itemTitle, @NonNull LoadingImage loadView,
            @NonNull RelativeLayout ptzTabPtContainer) {
        this.rootView = rootView;
        this.itemSelBtn = itemSelBtn;
        this.itemTitle = itemTitle;
        this.loadView = loadView;
        this.ptzTabPtContainer = ptzTabPtContainer;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static InitServerItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static InitServerItemLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot false keeps the returned view the layout root, which bind then casts and
        // stores twice.
        View root = inflater.inflate(R.layout.init_server_item_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static InitServerItemLayoutBinding bind(@NonNull View rootView) {
        // Stops at the first missing view; id then holds its resource ID.
        int id;
        // Only three ids are searched, item_sel_btn, item_title and load_view, in that order; the
        // first null one is reported.
        missingId: {
            id = R.id.item_sel_btn;
            ImageView itemSelBtn = ViewBindings.findChildViewById(rootView, id);
            if (itemSelBtn == null) {
                break missingId;
            }

            id = R.id.item_title;
            TextView itemTitle = ViewBindings.findChildViewById(rootView, id);
            if (itemTitle == null) {
                break missingId;
            }

            id = R.id.load_view;
            LoadingImage loadView = ViewBindings.findChildViewById(rootView, id);
            if (loadView == null) {
                break missingId;
            }

            // No lookup and no null check happen here: the root is reused directly. This step can
            // only fail on the cast, which throws ClassCastException if the root is not a
            // RelativeLayout.
            RelativeLayout ptzTabPtContainer = (RelativeLayout) rootView;

            // rootView is passed twice, once as the root and once as ptzTabPtContainer, both cast
            // to RelativeLayout.
            return new InitServerItemLayoutBinding((RelativeLayout) rootView, itemSelBtn, itemTitle, loadView,
                    ptzTabPtContainer);
        }
        // At this point id is always one of the three looked-up ids, since only those lookups can
        // break out.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: " + missingId);
    }
}
