/*
 * Binds the views of the me_fragment layout to typed fields, so callers reach each child without
 * calling findViewById themselves. A binding is built in one of two ways: inflate creates the view
 * tree from the layout and hands its root to bind, or bind is called directly on a tree that
 * already exists. bind looks up ten child views by id in a fixed order. Construction succeeds only
 * when every one of them is found, so each public field is non-null for the life of the binding.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.bc.R;
import com.android.bc.component.RadioImageView;

public final class MeFragmentBinding implements ViewBinding {
  /**
   * Root of the layout; bind casts the view it is given to ConstraintLayout, so a root of any
   * other type fails with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView adBanner;

  @NonNull
  public final ConstraintLayout advertiseLayout;

  @NonNull
  public final RadioImageView imAccountIcon;

  @NonNull
  public final LinearLayout navContain;

  @NonNull
  public final RecyclerView navRecyclerView;

  @NonNull
  public final RecyclerView navRecyclerViewBelow;

  @NonNull
  public final RecyclerView navRecyclerViewMiddle;

  @NonNull
  public final LinearLayout rlAccountContainer;

  @NonNull
  public final TextView tvAccountEmail;

  @NonNull
  public final TextView tvAccountName;

  /**
   * Private so that instances come only from bind, which has already checked that every argument
   * was found in the same view tree.
   */
  private MeFragmentBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView adBanner,
      @NonNull ConstraintLayout advertiseLayout, @NonNull RadioImageView imAccountIcon,
      @NonNull LinearLayout navContain, @NonNull RecyclerView navRecyclerView,
      @NonNull RecyclerView navRecyclerViewBelow, @NonNull RecyclerView navRecyclerViewMiddle,
      @NonNull LinearLayout rlAccountContainer, @NonNull TextView tvAccountEmail,
      @NonNull TextView tvAccountName) {
    this.rootView = rootView;
    this.adBanner = adBanner;
    this.advertiseLayout = advertiseLayout;
    this.imAccountIcon = imAccountIcon;
    this.navContain = navContain;
    this.navRecyclerView = navRecyclerView;
    this.navRecyclerViewBelow = navRecyclerViewBelow;
    this.navRecyclerViewMiddle = navRecyclerViewMiddle;
    this.rlAccountContainer = rlAccountContainer;
    this.tvAccountEmail = tvAccountEmail;
    this.tvAccountName = tvAccountName;
  }

  /**
   * Returns the ConstraintLayout that bind received, not a freshly inflated one.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Form for a root with no parent: nothing supplies layout params and nothing is attached.
   */
  @NonNull
  public static MeFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MeFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false even when a parent is given, so the parent only supplies
    // layout params; the inflater therefore returns the layout's own root rather than the parent,
    // and that root is what bind needs.
    View root = inflater.inflate(R.layout.me_fragment, parent, false);
    // With attachToParent true the parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MeFragmentBinding bind(@NonNull View rootView) {
    // Stops at the first required child view that is missing and reports its id.
    int id;
    // Each lookup stores its id in id before testing the result, so after a break the id left
    // behind is the one that was missing; if ad_banner and nav_contain are both absent, the
    // exception names ad_banner because it is checked first.
    missingId: {
      id = R.id.ad_banner;
      ImageView adBanner = ViewBindings.findChildViewById(rootView, id);
      if (adBanner == null) {
        break missingId;
      }

      id = R.id.advertise_layout;
      ConstraintLayout advertiseLayout = ViewBindings.findChildViewById(rootView, id);
      if (advertiseLayout == null) {
        break missingId;
      }

      id = R.id.im_account_icon;
      RadioImageView imAccountIcon = ViewBindings.findChildViewById(rootView, id);
      if (imAccountIcon == null) {
        break missingId;
      }

      id = R.id.nav_contain;
      LinearLayout navContain = ViewBindings.findChildViewById(rootView, id);
      if (navContain == null) {
        break missingId;
      }

      id = R.id.nav_recycler_view;
      RecyclerView navRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (navRecyclerView == null) {
        break missingId;
      }

      id = R.id.nav_recycler_view_below;
      RecyclerView navRecyclerViewBelow = ViewBindings.findChildViewById(rootView, id);
      if (navRecyclerViewBelow == null) {
        break missingId;
      }

      id = R.id.nav_recycler_view_middle;
      RecyclerView navRecyclerViewMiddle = ViewBindings.findChildViewById(rootView, id);
      if (navRecyclerViewMiddle == null) {
        break missingId;
      }

      id = R.id.rl_account_container;
      LinearLayout rlAccountContainer = ViewBindings.findChildViewById(rootView, id);
      if (rlAccountContainer == null) {
        break missingId;
      }

      id = R.id.tv_account_email;
      TextView tvAccountEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvAccountEmail == null) {
        break missingId;
      }

      id = R.id.tv_account_name;
      TextView tvAccountName = ViewBindings.findChildViewById(rootView, id);
      if (tvAccountName == null) {
        break missingId;
      }

      // Reached only after all ten lookups succeed; the root itself is cast rather than looked up.
      return new MeFragmentBinding((ConstraintLayout) rootView, adBanner, advertiseLayout,
          imAccountIcon, navContain, navRecyclerView, navRecyclerViewBelow, navRecyclerViewMiddle,
          rlAccountContainer, tvAccountEmail, tvAccountName);
    }
    // Turns the numeric id into its full resource name in package:type/entry form, so the message
    // names the view as it appears in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
