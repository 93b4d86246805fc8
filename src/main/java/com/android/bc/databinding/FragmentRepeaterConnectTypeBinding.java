/*
 * Wraps the fragment_repeater_connect_type layout so callers reach its root and six child views
 * through typed, non-null fields instead of repeated id lookups. Callers either use inflate, which
 * builds the view tree and passes it to bind, or call bind directly on a tree inflated elsewhere.
 * bind resolves each required id in a fixed order and either builds the instance or throws, so a
 * returned binding never holds a null view. After construction the instance only keeps these
 * references.
 */
package com.android.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.bc.R;
import com.android.bc.iot.repeater.init.view.InitSetupTypeView;
import com.bc.library.component.BCNavigationBar;

/**
 * Instances come only from bind, since the constructor is private and bind is the sole caller.
 */
public final class FragmentRepeaterConnectTypeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final InitSetupTypeView itemConnected;

  @NonNull
  public final InitSetupTypeView itemHotSpot;

  @NonNull
  public final InitSetupTypeView itemWired;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final BCNavigationBar navBar;

  @NonNull
  public final TextView tvTitle;

  private FragmentRepeaterConnectTypeBinding(@NonNull ConstraintLayout rootView,
      @NonNull InitSetupTypeView itemConnected, @NonNull InitSetupTypeView itemHotSpot,
      @NonNull InitSetupTypeView itemWired, @NonNull LinearLayout llContent,
      @NonNull BCNavigationBar navBar, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.itemConnected = itemConnected;
    this.itemHotSpot = itemHotSpot;
    this.itemWired = itemWired;
    this.llContent = llContent;
    this.navBar = navBar;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRepeaterConnectTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRepeaterConnectTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Handing parent over with attach set to false lets the inflater size the root from parent's
    // layout params while the add is deferred to the next step. A null parent gives no such
    // params. An attachToParent of true needs a non-null parent, because addView is called on it.
    View root = inflater.inflate(R.layout.fragment_repeater_connect_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRepeaterConnectTypeBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Any failed lookup breaks straight to the throw below, so id keeps the first missing id in
    // lookup order. For example, if itemConnected is found but itemHotSpot is not, id holds
    // R.id.itemHotSpot, and itemWired and the later views are never searched.
    missingId: {
      id = R.id.itemConnected;
      InitSetupTypeView itemConnected = ViewBindings.findChildViewById(rootView, id);
      if (itemConnected == null) {
        break missingId;
      }

      id = R.id.itemHotSpot;
      InitSetupTypeView itemHotSpot = ViewBindings.findChildViewById(rootView, id);
      if (itemHotSpot == null) {
        break missingId;
      }

      id = R.id.itemWired;
      InitSetupTypeView itemWired = ViewBindings.findChildViewById(rootView, id);
      if (itemWired == null) {
        break missingId;
      }

      id = R.id.llContent;
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.navBar;
      BCNavigationBar navBar = ViewBindings.findChildViewById(rootView, id);
      if (navBar == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root cast runs only after all six lookups succeed, and it throws ClassCastException if
      // the root is not a ConstraintLayout.
      return new FragmentRepeaterConnectTypeBinding((ConstraintLayout) rootView, itemConnected,
          itemHotSpot, itemWired, llContent, navBar, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
