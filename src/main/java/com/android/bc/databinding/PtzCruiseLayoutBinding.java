/*
 * Binds the ptz_cruise_layout view tree to typed fields. The fields hold its add, start, stop and
 * settings buttons, a switch card, a loading view, a data-fetch layout, a no-data scroll area with
 * its image, a title bar, a new-cruise row and a RecyclerView. inflate creates the tree and defers
 * to bind. bind looks up twelve children by id one after another and builds the binding through
 * the private constructor only when all twelve exist. The root RelativeLayout fills both rootView
 * and ptzTabPtContainer. The first missing child ends binding with a NullPointerException carrying
 * that id's resource name.
 */
package com.android.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.bc.R;
import com.android.bc.realplay.LoadDataView;
import com.android.bc.view.CardItemSwitchView;

public final class PtzCruiseLayoutBinding implements ViewBinding {

    @NonNull
    public final ImageView cruiseAddBtn;

    @NonNull
    public final RelativeLayout cruiseGetDataLayout;

    @NonNull
    public final LoadDataView cruiseLoadDataView;

    @NonNull
    public final ImageView cruiseStartBtn;

    @NonNull
    public final ImageView cruiseStopBtn;

    @NonNull
    public final CardItemSwitchView itemCruiseSwitch;

    @NonNull
    public final ImageView ivCruiseSetting;

    @NonNull
    public final LinearLayout llNewCruise;

    @NonNull
    public final ScrollView noDataLayout;

    @NonNull
    public final ImageView noDeviceImage;

    /**
     * Not a looked-up child: bind stores the root itself here, so this field and getRoot return
     * the same object.
     */
    @NonNull
    public final RelativeLayout ptzTabPtContainer;

    @NonNull
    public final LinearLayout ptzTabViewTitle;

    /**
     * Found by id like the other views and checked last in bind.
     */
    @NonNull
    public final RecyclerView rcy;

    /**
     * Returned by getRoot; bind casts the inflated root to RelativeLayout before storing it.
     */
    @NonNull
    private final RelativeLayout rootView;

    private PtzCruiseLayoutBinding(@NonNull RelativeLayout rootView,
            @NonNull ImageView cruiseAddBtn, @NonNull RelativeLayout cruiseGetDataLayout,
            @NonNull LoadDataView cruiseLoadDataView, @NonNull ImageView cruiseStartBtn,
            @NonNull ImageView cruiseStopBtn, @NonNull CardItemSwitchView itemCruiseSwitch,
            @NonNull ImageView ivCruiseSetting, @NonNull LinearLayout llNewCruise,
            @NonNull ScrollView noDataLayout, @NonNull ImageView noDeviceImage,
            @NonNull RelativeLayout ptzTabPtContainer, @NonNull LinearLayout ptzTabViewTitle,
            @NonNull RecyclerView rcy) {
        this.rootView = rootView;
        this.cruiseAddBtn = cruiseAddBtn;
        this.cruiseGetDataLayout = cruiseGetDataLayout;
        this.cruiseLoadDataView = cruiseLoadDataView;
        this.cruiseStartBtn = cruiseStartBtn;
        this.cruiseStopBtn = cruiseStopBtn;
        this.itemCruiseSwitch = itemCruiseSwitch;
        this.ivCruiseSetting = ivCruiseSetting;
        this.llNewCruise = llNewCruise;
        this.noDataLayout = noDataLayout;
        this.noDeviceImage = noDeviceImage;
        this.ptzTabPtContainer = ptzTabPtContainer;
        this.ptzTabViewTitle = ptzTabViewTitle;
        this.rcy = rcy;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PtzCruiseLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so nothing is attached and the root gets no parent-derived
        // layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PtzCruiseLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false is always passed to the inflater, so a non-null parent only shapes layout params.
        // Attachment happens through addView, which needs a non-null parent when attachToParent is
        // true.
        View root = inflater.inflate(R.layout.ptz_cruise_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PtzCruiseLayoutBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        // Each null lookup breaks out with id on the absent view. The return inside the block
        // means the lines after it run only when some view is missing.
        missingId: {
            id = R.id.cruise_add_btn;
            ImageView cruiseAddBtn = ViewBindings.findChildViewById(rootView, id);
            if (cruiseAddBtn == null) {
                break missingId;
            }
            id = R.id.cruise_get_data_layout;
            RelativeLayout cruiseGetDataLayout = ViewBindings.findChildViewById(rootView, id);
            if (cruiseGetDataLayout == null) {
                break missingId;
            }
            id = R.id.cruise_load_data_view;
            // The inferred type check at this assignment requires the view at
            // cruise_load_data_view to be a LoadDataView or subclass; otherwise a
            // ClassCastException is thrown instead of the missing-view exception. The same holds
            // for itemCruiseSwitch and CardItemSwitchView.
            LoadDataView cruiseLoadDataView = ViewBindings.findChildViewById(rootView, id);
            if (cruiseLoadDataView == null) {
                break missingId;
            }
            id = R.id.cruise_start_btn;
            ImageView cruiseStartBtn = ViewBindings.findChildViewById(rootView, id);
            if (cruiseStartBtn == null) {
                break missingId;
            }
            id = R.id.cruise_stop_btn;
            ImageView cruiseStopBtn = ViewBindings.findChildViewById(rootView, id);
            if (cruiseStopBtn == null) {
                break missingId;
            }
            id = R.id.itemCruiseSwitch;
            CardItemSwitchView itemCruiseSwitch = ViewBindings.findChildViewById(rootView, id);
            if (itemCruiseSwitch == null) {
                break missingId;
            }
            id = R.id.ivCruiseSetting;
            ImageView ivCruiseSetting = ViewBindings.findChildViewById(rootView, id);
            if (ivCruiseSetting == null) {
                break missingId;
            }
            id = R.id.llNewCruise;
            LinearLayout llNewCruise = ViewBindings.findChildViewById(rootView, id);
            if (llNewCruise == null) {
                break missingId;
            }
            id = R.id.no_data_layout;
            ScrollView noDataLayout = ViewBindings.findChildViewById(rootView, id);
            if (noDataLayout == null) {
                break missingId;
            }
            id = R.id.no_device_image;
            ImageView noDeviceImage = ViewBindings.findChildViewById(rootView, id);
            if (noDeviceImage == null) {
                break missingId;
            }
            // This root cast sits between the no_device_image and ptz_tab_view_title lookups. With
            // a root of another type, the first ten lookups run and a ClassCastException is thrown
            // before the last two.
            final RelativeLayout ptzTabPtContainer = (RelativeLayout) rootView;
            id = R.id.ptz_tab_view_title;
            LinearLayout ptzTabViewTitle = ViewBindings.findChildViewById(rootView, id);
            if (ptzTabViewTitle == null) {
                break missingId;
            }
            // Last check; reaching the return below means all twelve views were found.
            id = R.id.rcy;
            RecyclerView rcy = ViewBindings.findChildViewById(rootView, id);
            if (rcy == null) {
                break missingId;
            }
            return new PtzCruiseLayoutBinding((RelativeLayout) rootView, cruiseAddBtn,
                    cruiseGetDataLayout, cruiseLoadDataView, cruiseStartBtn, cruiseStopBtn,
                    itemCruiseSwitch, ivCruiseSetting, llNewCruise, noDataLayout, noDeviceImage,
                    ptzTabPtContainer, ptzTabViewTitle, rcy);
        }
        // Example: with every view present except llNewCruise, the first seven checks pass, id
        // holds R.id.llNewCruise, and the message ends with that id's full resource name.
        final String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
