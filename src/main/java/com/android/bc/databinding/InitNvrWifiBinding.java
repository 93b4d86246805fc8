/*
 * Holds the views of init_nvr_wifi: a next button, a RelativeLayout cell container, a ViewPager2
 * and a step label, all under a LinearLayout root. Callers either inflate the layout, optionally
 * attaching it to a parent, or bind an existing tree. Both paths end in bind, which fills every
 * field or throws before any binding exists.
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
import androidx.viewpager2.widget.ViewPager2;

import com.android.bc.R;
import com.bc.library.component.BCLoadButton;

public final class InitNvrWifiBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final BCLoadButton nextBtn;

    /**
     * The container and the pager are each found by their own id from the root, so bind does not
     * check whether one is nested inside the other.
     */
    @NonNull
    public final RelativeLayout playerCellsContainer;

    @NonNull
    public final ViewPager2 playerPagerView;

    @NonNull
    public final TextView stepTv;

    private InitNvrWifiBinding(@NonNull LinearLayout rootView, @NonNull BCLoadButton nextBtn,
            @NonNull RelativeLayout playerCellsContainer, @NonNull ViewPager2 playerPagerView,
            @NonNull TextView stepTv) {
        this.rootView = rootView;
        this.nextBtn = nextBtn;
        this.playerCellsContainer = playerCellsContainer;
        this.playerPagerView = playerPagerView;
        this.stepTv = stepTv;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static InitNvrWifiBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and no attach, so the returned root is detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static InitNvrWifiBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.init_nvr_wifi, parent, false);
        // Adding the view only after inflation keeps bind working on the layout root itself. With
        // attachToParent true, a null parent would fail at this call.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static InitNvrWifiBinding bind(@NonNull View rootView) {
        // Stops at the first missing view; id then holds its resource ID.
        int id;
        // Four lookups run in the order next_btn, player_cells_container, player_pager_view,
        // step_tv; the first one that returns null ends the block, and its id is the one reported.
        missingId: {
            id = R.id.next_btn;
            BCLoadButton nextBtn = ViewBindings.findChildViewById(rootView, id);
            if (nextBtn == null) {
                break missingId;
            }

            id = R.id.player_cells_container;
            RelativeLayout playerCellsContainer = ViewBindings.findChildViewById(rootView, id);
            if (playerCellsContainer == null) {
                break missingId;
            }

            id = R.id.player_pager_view;
            // findChildViewById is generic over its return type, so a view of another class under
            // this id fails on assignment with ClassCastException rather than returning null.
            ViewPager2 playerPagerView = ViewBindings.findChildViewById(rootView, id);
            if (playerPagerView == null) {
                break missingId;
            }

            id = R.id.step_tv;
            TextView stepTv = ViewBindings.findChildViewById(rootView, id);
            if (stepTv == null) {
                break missingId;
            }

            // All four views exist at this point; the root must be a LinearLayout for the cast to
            // succeed.
            return new InitNvrWifiBinding((LinearLayout) rootView, nextBtn, playerCellsContainer, playerPagerView,
                    stepTv);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: " + missingId);
    }
}
