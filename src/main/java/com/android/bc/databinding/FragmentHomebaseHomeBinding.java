/*
 * Wraps an inflated layout whose root is a LinearLayout and holds direct references to nineteen
 * child views, so callers reach each one through a field instead of repeated lookups. Both inflate
 * overloads end in bind. bind resolves every child id under the root in a fixed order and passes
 * the results to the private constructor. If any lookup returns null, bind throws instead of
 * returning a partial binding, so every public field of a constructed instance refers to a view
 * found under that same root.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.android.bc.R;
import com.bc.library.component.BCNavigationBar;
import com.google.android.material.tabs.TabLayout;
import com.bralerex.design.component.card.BCListItemCard;
import com.bralerex.design.component.holder.BCPlaceHolderView;

/**
 * A view binding class for the layout file `fragment_homebase_home.xml`.
 */
public final class FragmentHomebaseHomeBinding implements ViewBinding {
    /**
     * The root view object.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * View of `itemAlarmLog` in the layout.
     */
    @NonNull
    public final BCListItemCard itemAlarmLog;

    /**
     * View of `itemEncrypt` in the layout.
     */
    @NonNull
    public final BCListItemCard itemEncrypt;

    /**
     * View of `itemLinkage` in the layout.
     */
    @NonNull
    public final BCListItemCard itemLinkage;

    /**
     * View of `itemNotInit` in the layout.
     */
    @NonNull
    public final BCListItemCard itemNotInit;

    /**
     * View of `itemPasswordError` in the layout.
     */
    @NonNull
    public final BCListItemCard itemPasswordError;

    /**
     * View of `itemSceneMode` in the layout.
     */
    @NonNull
    public final BCListItemCard itemSceneMode;

    /**
     * View of `itemSetting` in the layout.
     */
    @NonNull
    public final BCListItemCard itemSetting;

    /**
     * View of `ivHomeBase` in the layout.
     */
    @NonNull
    public final ImageView ivHomeBase;

    /**
     * View of `llContainer` in the layout.
     */
    @NonNull
    public final LinearLayout llContainer;

    /**
     * View of `llDeviceListTitleContainer` in the layout.
     */
    @NonNull
    public final ConstraintLayout llDeviceListTitleContainer;

    /**
     * View of `llSettingsContainer` in the layout.
     */
    @NonNull
    public final LinearLayout llSettingsContainer;

    /**
     * View of `navBar` in the layout.
     */
    @NonNull
    public final BCNavigationBar navBar;

    /**
     * View of `rvSceneMode` in the layout.
     */
    @NonNull
    public final RecyclerView rvSceneMode;

    /**
     * View of `svContainer` in the layout.
     */
    @NonNull
    public final NestedScrollView svContainer;

    /**
     * View of `tabType` in the layout.
     */
    @NonNull
    public final TabLayout tabType;

    /**
     * View of `tvEditDevice` in the layout.
     */
    @NonNull
    public final TextView tvEditDevice;

    /**
     * View of `tvEditTip` in the layout.
     */
    @NonNull
    public final TextView tvEditTip;

    /**
     * View of `viewPlaceHolder` in the layout.
     */
    @NonNull
    public final BCPlaceHolderView viewPlaceHolder;

    /**
     * View of `vpPage` in the layout.
     */
    @NonNull
    public final ViewPager2 vpPage;

    /**
     * Private, so instances come only from bind, which has already checked each argument against
     * null. The constructor itself does no checking; it only stores the references.
     */
    private FragmentHomebaseHomeBinding(@NonNull LinearLayout rootView,
            @NonNull BCListItemCard itemAlarmLog, @NonNull BCListItemCard itemEncrypt,
            @NonNull BCListItemCard itemLinkage, @NonNull BCListItemCard itemNotInit,
            @NonNull BCListItemCard itemPasswordError, @NonNull BCListItemCard itemSceneMode,
            @NonNull BCListItemCard itemSetting, @NonNull ImageView ivHomeBase,
            @NonNull LinearLayout llContainer,
            @NonNull ConstraintLayout llDeviceListTitleContainer,
            @NonNull LinearLayout llSettingsContainer, @NonNull BCNavigationBar navBar,
            @NonNull RecyclerView rvSceneMode, @NonNull NestedScrollView svContainer,
            @NonNull TabLayout tabType, @NonNull TextView tvEditDevice, @NonNull TextView tvEditTip,
            @NonNull BCPlaceHolderView viewPlaceHolder, @NonNull ViewPager2 vpPage) {
        // rootView stays private and is reached through getRoot, while the children are public
        // final fields that cannot be reassigned once set here.
        this.rootView = rootView;
        this.itemAlarmLog = itemAlarmLog;
        this.itemEncrypt = itemEncrypt;
        this.itemLinkage = itemLinkage;
        this.itemNotInit = itemNotInit;
        this.itemPasswordError = itemPasswordError;
        this.itemSceneMode = itemSceneMode;
        this.itemSetting = itemSetting;
        this.ivHomeBase = ivHomeBase;
        this.llContainer = llContainer;
        this.llDeviceListTitleContainer = llDeviceListTitleContainer;
        this.llSettingsContainer = llSettingsContainer;
        this.navBar = navBar;
        this.rvSceneMode = rvSceneMode;
        this.svContainer = svContainer;
        this.tabType = tabType;
        this.tvEditDevice = tvEditDevice;
        this.tvEditTip = tvEditTip;
        this.viewPlaceHolder = viewPlaceHolder;
        this.vpPage = vpPage;
    }

    /**
     * Returns the same object bind received, typed as LinearLayout instead of the View of the
     * ViewBinding contract, so callers can use it as a LinearLayout without casting.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root gets no layout params from a container and is not
     * attached anywhere; placing it in a hierarchy is left to the caller.
     */
    @NonNull
    public static FragmentHomebaseHomeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Precondition: when attachToParent is true, parent must be non-null, because it is
     * dereferenced directly to add the root.
     */
    @NonNull
    public static FragmentHomebaseHomeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is given the parent but told not to attach, so the root's layout params are
        // built for the parent's type while attaching stays under this method's control.
        View root = inflater.inflate(R.layout.fragment_homebase_home, parent, false);
        if (attachToParent) {
            // Attaching happens before bind, but bind searches only beneath root, so this order
            // does not change which views are found.
            parent.addView(root);
        }
        // The freshly inflated root goes through the same checks as a view supplied from
        // elsewhere, so a layout lacking one of the expected ids fails here too.
        return bind(root);
    }

    /**
     * Resolves each required child by id and then casts rootView to LinearLayout. A root of any
     * other type fails with a ClassCastException, and that happens only after all nineteen lookups
     * have succeeded.
     */
    @NonNull
    public static FragmentHomebaseHomeBinding bind(@NonNull View rootView) {
        // Holds the id of the lookup in progress. It is assigned before every lookup, so after a
        // break it still names the view that was missing.
        int id;
        // A labeled block used as a forward jump: any break skips the construction below and lands
        // on the single error path, so the nineteen checks do not each need their own throw.
        missingId:
        {
            id = R.id.itemAlarmLog;
            // findChildViewById searches beneath the root rather than the root itself. Its generic
            // result is cast to the declared local type, so a view with this id but an unrelated
            // class fails with a ClassCastException instead of yielding null.
            BCListItemCard itemAlarmLog = ViewBindings.findChildViewById(rootView, id);
            if (itemAlarmLog == null) {
                break missingId;
            }

            id = R.id.itemEncrypt;
            BCListItemCard itemEncrypt = ViewBindings.findChildViewById(rootView, id);
            if (itemEncrypt == null) {
                break missingId;
            }

            // Lookups follow the alphabetical order of the field names and stop at the first miss.
            // For example, if both itemLinkage and tvEditTip are absent, only itemLinkage is
            // reported.
            id = R.id.itemLinkage;
            BCListItemCard itemLinkage = ViewBindings.findChildViewById(rootView, id);
            if (itemLinkage == null) {
                break missingId;
            }

            id = R.id.itemNotInit;
            BCListItemCard itemNotInit = ViewBindings.findChildViewById(rootView, id);
            if (itemNotInit == null) {
                break missingId;
            }

            id = R.id.itemPasswordError;
            BCListItemCard itemPasswordError = ViewBindings.findChildViewById(rootView, id);
            if (itemPasswordError == null) {
                break missingId;
            }

            id = R.id.itemSceneMode;
            BCListItemCard itemSceneMode = ViewBindings.findChildViewById(rootView, id);
            if (itemSceneMode == null) {
                break missingId;
            }

            id = R.id.itemSetting;
            BCListItemCard itemSetting = ViewBindings.findChildViewById(rootView, id);
            if (itemSetting == null) {
                break missingId;
            }

            id = R.id.ivHomeBase;
            ImageView ivHomeBase = ViewBindings.findChildViewById(rootView, id);
            if (ivHomeBase == null) {
                break missingId;
            }

            id = R.id.llContainer;
            LinearLayout llContainer = ViewBindings.findChildViewById(rootView, id);
            if (llContainer == null) {
                break missingId;
            }

            id = R.id.llDeviceListTitleContainer;
            // Declared as a ConstraintLayout, so the view carrying this id must be a
            // ConstraintLayout or a subclass of it.
            ConstraintLayout llDeviceListTitleContainer = ViewBindings.findChildViewById(rootView, id);
            if (llDeviceListTitleContainer == null) {
                break missingId;
            }

            id = R.id.llSettingsContainer;
            LinearLayout llSettingsContainer = ViewBindings.findChildViewById(rootView, id);
            if (llSettingsContainer == null) {
                break missingId;
            }

            id = R.id.navBar;
            BCNavigationBar navBar = ViewBindings.findChildViewById(rootView, id);
            if (navBar == null) {
                break missingId;
            }

            id = R.id.rvSceneMode;
            // Only the reference is taken here; no adapter or layout manager is attached by this
            // class.
            RecyclerView rvSceneMode = ViewBindings.findChildViewById(rootView, id);
            if (rvSceneMode == null) {
                break missingId;
            }

            id = R.id.svContainer;
            NestedScrollView svContainer = ViewBindings.findChildViewById(rootView, id);
            if (svContainer == null) {
                break missingId;
            }

            id = R.id.tabType;
            TabLayout tabType = ViewBindings.findChildViewById(rootView, id);
            if (tabType == null) {
                break missingId;
            }

            id = R.id.tvEditDevice;
            TextView tvEditDevice = ViewBindings.findChildViewById(rootView, id);
            if (tvEditDevice == null) {
                break missingId;
            }

            id = R.id.tvEditTip;
            TextView tvEditTip = ViewBindings.findChildViewById(rootView, id);
            if (tvEditTip == null) {
                break missingId;
            }

            id = R.id.viewPlaceHolder;
            BCPlaceHolderView viewPlaceHolder = ViewBindings.findChildViewById(rootView, id);
            if (viewPlaceHolder == null) {
                break missingId;
            }

            id = R.id.vpPage;
            // The last required lookup. Passing it means all nineteen children exist under
            // rootView.
            ViewPager2 vpPage = ViewBindings.findChildViewById(rootView, id);
            if (vpPage == null) {
                break missingId;
            }

            // Reached only when every lookup succeeded. Arguments are passed in the constructor's
            // parameter order, which matches the field order, and no text, adapters or listeners
            // are set.
            return new FragmentHomebaseHomeBinding((LinearLayout) rootView, itemAlarmLog,
                    itemEncrypt, itemLinkage, itemNotInit, itemPasswordError, itemSceneMode,
                    itemSetting, ivHomeBase, llContainer, llDeviceListTitleContainer,
                    llSettingsContainer, navBar, rvSceneMode, svContainer, tabType, tvEditDevice,
                    tvEditTip, viewPlaceHolder, vpPage);
        }
        // Turns the numeric id left by the failed step into its full resource name, of the form
        // package:type/entry. For example, if tvEditDevice is absent, the name ends in
        // id/tvEditDevice.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing instead of returning null keeps bind's @NonNull result honest. A caller that
        // might bind an unrelated layout has to catch this exception.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
