/*
 * Gives typed access to the views of the ptz_preset_layout layout, which include a RecyclerView,
 * an add button, a no-data area and a LoadDataView. Inflating through either inflate overload ends
 * in bind, which finds seven child views by id in order and fails on the first missing one.
 * Otherwise it stores them with the root in final fields, and ptzTabPtContainer is the root itself
 * rather than a child.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.bc.R;
import com.android.bc.realplay.LoadDataView;

public final class PtzPresetLayoutBinding implements ViewBinding {
    /**
     * The same object as ptzTabPtContainer; both come from casting the view passed to bind.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final RelativeLayout noDataLayout;

    @NonNull
    public final ImageView noDeviceImage;

    @NonNull
    public final ImageView presetAddBtn;

    @NonNull
    public final RelativeLayout presetGetDataLayout;

    @NonNull
    public final LoadDataView presetLoadDataView;

    @NonNull
    public final RelativeLayout ptzTabPtContainer;

    @NonNull
    public final LinearLayout ptzTabViewTitle;

    @NonNull
    public final RecyclerView rcy;

    /**
     * Reached only from bind, after all seven lookups returned non-null.
     */
    private PtzPresetLayoutBinding(@NonNull RelativeLayout rootView,
            @NonNull RelativeLayout noDataLayout, @NonNull ImageView noDeviceImage,
            @NonNull ImageView presetAddBtn, @NonNull RelativeLayout presetGetDataLayout,
            @NonNull LoadDataView presetLoadDataView, @NonNull RelativeLayout ptzTabPtContainer,
            @NonNull LinearLayout ptzTabViewTitle, @NonNull RecyclerView rcy) {
        this.rootView = rootView;
        this.noDataLayout = noDataLayout;
        this.noDeviceImage = noDeviceImage;
        this.presetAddBtn = presetAddBtn;
        this.presetGetDataLayout = presetGetDataLayout;
        this.presetLoadDataView = presetLoadDataView;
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
    public static PtzPresetLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Leaves the result detached; the caller adds getRoot() to a hierarchy itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PtzPresetLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching so the returned view is the layout's root, which bind casts.
        // A parent, when given, only supplies layout parameters here.
        View root = inflater.inflate(R.layout.ptz_preset_layout, parent, false);
        if (attachToParent) {
            // parent must be non-null when attachToParent is true, or this call throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PtzPresetLayoutBinding bind(@NonNull View rootView) {
        int id;
        // Any lookup that yields null breaks out of this block with id left at that view's id. The
        // block ends in a return, so reaching the code after it always means a view was missing.
        missingId: {
            id = R.id.no_data_layout;
            RelativeLayout noDataLayout = ViewBindings.findChildViewById(rootView, id);
            if (noDataLayout == null) {
                break missingId;
            }

            id = R.id.no_device_image;
            ImageView noDeviceImage = ViewBindings.findChildViewById(rootView, id);
            if (noDeviceImage == null) {
                break missingId;
            }

            id = R.id.preset_add_btn;
            ImageView presetAddBtn = ViewBindings.findChildViewById(rootView, id);
            if (presetAddBtn == null) {
                break missingId;
            }

            id = R.id.preset_get_data_layout;
            RelativeLayout presetGetDataLayout = ViewBindings.findChildViewById(rootView, id);
            if (presetGetDataLayout == null) {
                break missingId;
            }

            id = R.id.preset_load_data_view;
            // The lookup result is cast to LoadDataView by type inference, so a view of another
            // class under this id throws ClassCastException.
            LoadDataView presetLoadDataView = ViewBindings.findChildViewById(rootView, id);
            if (presetLoadDataView == null) {
                break missingId;
            }

            // The cast sits between lookups. A root that is not a RelativeLayout throws
            // ClassCastException only once the first five views have been found; before that, a
            // missing view is reported instead.
            RelativeLayout ptzTabPtContainer = (RelativeLayout) rootView;

            id = R.id.ptz_tab_view_title;
            LinearLayout ptzTabViewTitle = ViewBindings.findChildViewById(rootView, id);
            if (ptzTabViewTitle == null) {
                break missingId;
            }

            id = R.id.rcy;
            RecyclerView rcy = ViewBindings.findChildViewById(rootView, id);
            if (rcy == null) {
                break missingId;
            }

            return new PtzPresetLayoutBinding((RelativeLayout) rootView, noDataLayout, noDeviceImage,
                    presetAddBtn, presetGetDataLayout, presetLoadDataView, ptzTabPtContainer,
                    ptzTabViewTitle, rcy);
        }
        // Example: with rcy absent, the six earlier lookups succeed, id is R.id.rcy at the break,
        // and the message ends with that id's resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
