/*
 * Gives typed access to the views of the fragment_event_log_filter layout: four CardItemView rows,
 * two LinearLayout containers, a BCNavigationBar and two TextViews. inflate builds the tree and
 * passes its root to bind. bind looks up the nine children by id in field order and either returns
 * a fully filled instance or throws an exception naming the first missing id.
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
import com.android.bc.view.CardItemView;
import com.bc.library.component.BCNavigationBar;

/**
 * All fields are final and non-null once constructed, because bind checks every view before the
 * constructor runs.
 */
public final class FragmentEventLogFilterBinding implements ViewBinding {
  /**
   * The root ConstraintLayout that was passed to bind, and the value returned by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardItemView itemDevice;

  @NonNull
  public final CardItemView itemEndTime;

  @NonNull
  public final CardItemView itemEventType;

  @NonNull
  public final CardItemView itemStartTime;

  @NonNull
  public final LinearLayout llConfig;

  @NonNull
  public final LinearLayout llEventType;

  @NonNull
  public final BCNavigationBar navBar;

  @NonNull
  public final TextView tvHint;

  @NonNull
  public final TextView tvReset;

  /**
   * Private, so an instance always comes from bind.
   */
  private FragmentEventLogFilterBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardItemView itemDevice, @NonNull CardItemView itemEndTime,
      @NonNull CardItemView itemEventType, @NonNull CardItemView itemStartTime,
      @NonNull LinearLayout llConfig, @NonNull LinearLayout llEventType,
      @NonNull BCNavigationBar navBar, @NonNull TextView tvHint, @NonNull TextView tvReset) {
    this.rootView = rootView;
    this.itemDevice = itemDevice;
    this.itemEndTime = itemEndTime;
    this.itemEventType = itemEventType;
    this.itemStartTime = itemStartTime;
    this.llConfig = llConfig;
    this.llEventType = llEventType;
    this.navBar = navBar;
    this.tvHint = tvHint;
    this.tvReset = tvReset;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEventLogFilterBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attaching, the root is built without container layout params and
    // stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEventLogFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is always false here so that the parent only shapes layout params. Attaching, when
    // requested, happens by hand below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_event_log_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a ConstraintLayout containing all nine ids, or this throws ClassCastException
   * or NullPointerException.
   */
  @NonNull
  public static FragmentEventLogFilterBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error below.
    int id;
    missingId: {
      // Lookups run in field order. If itemDevice and tvReset are both missing, id still holds
      // R.id.itemDevice when the block exits, so that is the name reported.
      id = R.id.itemDevice;
      CardItemView itemDevice = ViewBindings.findChildViewById(rootView, id);
      if (itemDevice == null) {
        break missingId;
      }

      id = R.id.itemEndTime;
      CardItemView itemEndTime = ViewBindings.findChildViewById(rootView, id);
      if (itemEndTime == null) {
        break missingId;
      }

      id = R.id.itemEventType;
      CardItemView itemEventType = ViewBindings.findChildViewById(rootView, id);
      if (itemEventType == null) {
        break missingId;
      }

      id = R.id.itemStartTime;
      CardItemView itemStartTime = ViewBindings.findChildViewById(rootView, id);
      if (itemStartTime == null) {
        break missingId;
      }

      id = R.id.llConfig;
      LinearLayout llConfig = ViewBindings.findChildViewById(rootView, id);
      if (llConfig == null) {
        break missingId;
      }

      id = R.id.llEventType;
      LinearLayout llEventType = ViewBindings.findChildViewById(rootView, id);
      if (llEventType == null) {
        break missingId;
      }

      id = R.id.navBar;
      BCNavigationBar navBar = ViewBindings.findChildViewById(rootView, id);
      if (navBar == null) {
        break missingId;
      }

      id = R.id.tvHint;
      TextView tvHint = ViewBindings.findChildViewById(rootView, id);
      if (tvHint == null) {
        break missingId;
      }

      id = R.id.tvReset;
      TextView tvReset = ViewBindings.findChildViewById(rootView, id);
      if (tvReset == null) {
        break missingId;
      }

      // Reached only when all nine views were found.
      return new FragmentEventLogFilterBinding((ConstraintLayout) rootView, itemDevice, itemEndTime,
          itemEventType, itemStartTime, llConfig, llEventType, navBar, tvHint, tvReset);
    }
    // The integer id is turned into its resource name, so the message shows which entry of the
    // layout is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
