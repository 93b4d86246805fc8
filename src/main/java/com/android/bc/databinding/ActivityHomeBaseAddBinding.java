/*
 * Inflates or wraps one ConstraintLayout-rooted layout and hands its seventeen child views to
 * callers as public final fields. Both inflate overloads end in bind, which looks up every child
 * by id, stops at the first absent one and throws, so a constructed instance never holds a null
 * field. The private constructor only stores references. Callers get an instance from inflate or
 * bind, then use the fields directly or the root through getRoot.
 */
package com.android.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.helper.widget.Layer;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.android.bc.R;
import com.android.bc.remoteConfig.setting.homebase.bind.AddDeviceTypeItemView;
import com.bc.library.component.BCNavigationBar;

public final class ActivityHomeBaseAddBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, whose return type is narrowed to
   * ConstraintLayout so callers need no cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AddDeviceTypeItemView addItemChime;

  @NonNull
  public final Group groupOtherType;

  @NonNull
  public final LottieAnimationView ivLoading;

  @NonNull
  public final ImageView ivLocalType;

  @NonNull
  public final ImageView ivUidType;

  @NonNull
  public final Layer layerLocalType;

  @NonNull
  public final Layer layerUidType;

  @NonNull
  public final BCNavigationBar navBar;

  @NonNull
  public final RecyclerView rvLan;

  @NonNull
  public final Space spCenter;

  @NonNull
  public final TextView tvLan;

  @NonNull
  public final TextView tvLocalType;

  @NonNull
  public final TextView tvOther;

  @NonNull
  public final TextView tvUidType;

  @NonNull
  public final View viewLanBg;

  @NonNull
  public final View viewOtherBg;

  @NonNull
  public final View viewTypeBg;

  /**
   * Performs no checks of its own: every argument comes from bind, which has already rejected
   * nulls, so any new caller must keep that guarantee.
   */
  private ActivityHomeBaseAddBinding(@NonNull ConstraintLayout rootView,
      @NonNull AddDeviceTypeItemView addItemChime, @NonNull Group groupOtherType,
      @NonNull LottieAnimationView ivLoading, @NonNull ImageView ivLocalType,
      @NonNull ImageView ivUidType, @NonNull Layer layerLocalType, @NonNull Layer layerUidType,
      @NonNull BCNavigationBar navBar, @NonNull RecyclerView rvLan, @NonNull Space spCenter,
      @NonNull TextView tvLan, @NonNull TextView tvLocalType, @NonNull TextView tvOther,
      @NonNull TextView tvUidType, @NonNull View viewLanBg, @NonNull View viewOtherBg,
      @NonNull View viewTypeBg) {
    this.rootView = rootView;
    this.addItemChime = addItemChime;
    this.groupOtherType = groupOtherType;
    this.ivLoading = ivLoading;
    this.ivLocalType = ivLocalType;
    this.ivUidType = ivUidType;
    this.layerLocalType = layerLocalType;
    this.layerUidType = layerUidType;
    this.navBar = navBar;
    this.rvLan = rvLan;
    this.spCenter = spCenter;
    this.tvLan = tvLan;
    this.tvLocalType = tvLocalType;
    this.tvOther = tvOther;
    this.tvUidType = tvUidType;
    this.viewLanBg = viewLanBg;
    this.viewOtherBg = viewOtherBg;
    this.viewTypeBg = viewTypeBg;
  }

  /**
   * Returns the same root instance on every call; this is the view an activity passes to
   * setContentView.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the root's layout_ attributes are not resolved against any container
   * and the returned view is detached until the caller adds it somewhere.
   */
  @NonNull
  public static ActivityHomeBaseAddBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because the addView call below runs on
   * it unguarded.
   */
  @NonNull
  public static ActivityHomeBaseAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets LayoutInflater build layout params from the
    // parent while still returning the layout's own root. With true, inflate would return the
    // parent instead, and bind would then cast the wrong view.
    View root = inflater.inflate(R.layout.activity_home_base_add, parent, false);
    if (attachToParent) {
      // Attaching here, after inflation, gives bind the same root view whether or not the layout
      // was attached.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Also usable on a view tree inflated elsewhere, as long as its root is a ConstraintLayout and
   * it contains every id below.
   */
  @NonNull
  public static ActivityHomeBaseAddBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so that a missing view can be reported by name.
    int id;
    // The only normal exit from this labeled block is the return at its end; every break falls
    // through to the throw after it, with id still holding the view that was not found.
    missingId: {
      id = R.id.addItemChime;
      // The generic lookup casts to the declared type on assignment, so a view with this id but
      // another class raises ClassCastException rather than the missing-view error.
      AddDeviceTypeItemView addItemChime = ViewBindings.findChildViewById(rootView, id);
      if (addItemChime == null) {
        break missingId;
      }

      id = R.id.groupOtherType;
      Group groupOtherType = ViewBindings.findChildViewById(rootView, id);
      if (groupOtherType == null) {
        break missingId;
      }

      id = R.id.ivLoading;
      LottieAnimationView ivLoading = ViewBindings.findChildViewById(rootView, id);
      if (ivLoading == null) {
        break missingId;
      }

      id = R.id.ivLocalType;
      ImageView ivLocalType = ViewBindings.findChildViewById(rootView, id);
      if (ivLocalType == null) {
        break missingId;
      }

      id = R.id.ivUidType;
      ImageView ivUidType = ViewBindings.findChildViewById(rootView, id);
      if (ivUidType == null) {
        break missingId;
      }

      id = R.id.layerLocalType;
      Layer layerLocalType = ViewBindings.findChildViewById(rootView, id);
      if (layerLocalType == null) {
        break missingId;
      }

      id = R.id.layerUidType;
      Layer layerUidType = ViewBindings.findChildViewById(rootView, id);
      if (layerUidType == null) {
        break missingId;
      }

      id = R.id.navBar;
      BCNavigationBar navBar = ViewBindings.findChildViewById(rootView, id);
      if (navBar == null) {
        break missingId;
      }

      id = R.id.rvLan;
      RecyclerView rvLan = ViewBindings.findChildViewById(rootView, id);
      if (rvLan == null) {
        break missingId;
      }

      id = R.id.spCenter;
      Space spCenter = ViewBindings.findChildViewById(rootView, id);
      if (spCenter == null) {
        break missingId;
      }

      id = R.id.tvLan;
      TextView tvLan = ViewBindings.findChildViewById(rootView, id);
      if (tvLan == null) {
        break missingId;
      }

      id = R.id.tvLocalType;
      TextView tvLocalType = ViewBindings.findChildViewById(rootView, id);
      if (tvLocalType == null) {
        break missingId;
      }

      id = R.id.tvOther;
      TextView tvOther = ViewBindings.findChildViewById(rootView, id);
      if (tvOther == null) {
        break missingId;
      }

      id = R.id.tvUidType;
      TextView tvUidType = ViewBindings.findChildViewById(rootView, id);
      if (tvUidType == null) {
        break missingId;
      }

      id = R.id.viewLanBg;
      View viewLanBg = ViewBindings.findChildViewById(rootView, id);
      if (viewLanBg == null) {
        break missingId;
      }

      id = R.id.viewOtherBg;
      View viewOtherBg = ViewBindings.findChildViewById(rootView, id);
      if (viewOtherBg == null) {
        break missingId;
      }

      id = R.id.viewTypeBg;
      View viewTypeBg = ViewBindings.findChildViewById(rootView, id);
      if (viewTypeBg == null) {
        break missingId;
      }

      // The root cast happens only after all seventeen children are found. A root of another type
      // therefore fails with ClassCastException, never with the missing-view message.
      return new ActivityHomeBaseAddBinding((ConstraintLayout) rootView, addItemChime,
          groupOtherType, ivLoading, ivLocalType, ivUidType, layerLocalType, layerUidType, navBar,
          rvLan, spCenter, tvLan, tvLocalType, tvOther, tvUidType, viewLanBg, viewOtherBg,
          viewTypeBg);
    }
    // Only the first absent view is reported. If addItemChime through spCenter exist but tvLan
    // does not, the message names tvLan, and the five lookups after it never run. getResourceName
    // gives a string in package:id/name form.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown from bind, so it also reaches callers of both inflate overloads.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
