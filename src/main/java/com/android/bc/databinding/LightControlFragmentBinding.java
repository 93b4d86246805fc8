/*
 * Gives typed access to the views of the light_control_fragment layout, so callers can use each
 * widget without looking it up again. The inflate overloads build the view tree and pass its root
 * to bind; bind can also be called on a tree that already exists. bind finds each required child
 * by ID, in a fixed order, and stops at the first one missing. When every child is found, all of
 * them go to the private constructor. The fields are final and set once, so an instance always
 * refers to the views that were found at bind time.
 */
package com.android.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.bc.R;
import com.android.bc.component.CommonSelectItemView;
import com.bc.library.component.BCNavigationBar;

public final class LightControlFragmentBinding implements ViewBinding {
  /**
   * Top-level LinearLayout of the layout; callers reach it only through getRoot, while the
   * children are public fields.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flToggle;

  @NonNull
  public final ImageView imCam;

  @NonNull
  public final ImageView imCam1;

  @NonNull
  public final ImageView imToggle;

  /**
   * Four item views with separate IDs; bind needs all four, so a layout variant lacking any of
   * them cannot be bound.
   */
  @NonNull
  public final CommonSelectItemView itemState1;

  @NonNull
  public final CommonSelectItemView itemState2;

  @NonNull
  public final CommonSelectItemView itemState3;

  @NonNull
  public final CommonSelectItemView itemState4;

  @NonNull
  public final LinearLayout llDoorbellState;

  @NonNull
  public final BCNavigationBar nav;

  @NonNull
  public final TextView tvInfo;

  @NonNull
  public final TextView tvLightName;

  @NonNull
  public final View viewDivider1;

  @NonNull
  public final View viewDivider2;

  @NonNull
  public final View viewDivider3;

  /**
   * Private, so instances come only from bind, which has already checked that every argument was
   * found.
   */
  private LightControlFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout flToggle, @NonNull ImageView imCam, @NonNull ImageView imCam1,
      @NonNull ImageView imToggle, @NonNull CommonSelectItemView itemState1,
      @NonNull CommonSelectItemView itemState2, @NonNull CommonSelectItemView itemState3,
      @NonNull CommonSelectItemView itemState4, @NonNull LinearLayout llDoorbellState,
      @NonNull BCNavigationBar nav, @NonNull TextView tvInfo, @NonNull TextView tvLightName,
      @NonNull View viewDivider1, @NonNull View viewDivider2, @NonNull View viewDivider3) {
    this.rootView = rootView;
    this.flToggle = flToggle;
    this.imCam = imCam;
    this.imCam1 = imCam1;
    this.imToggle = imToggle;
    this.itemState1 = itemState1;
    this.itemState2 = itemState2;
    this.itemState3 = itemState3;
    this.itemState4 = itemState4;
    this.llDoorbellState = llDoorbellState;
    this.nav = nav;
    this.tvInfo = tvInfo;
    this.tvLightName = tvLightName;
    this.viewDivider1 = viewDivider1;
    this.viewDivider2 = viewDivider2;
    this.viewDivider3 = viewDivider3;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root is left unattached; the caller must add getRoot() to a
   * hierarchy itself.
   */
  @NonNull
  public static LightControlFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LightControlFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach forced to false lets parent supply layout parameters for the
    // root. It also keeps the returned view the layout's own root rather than parent, which is the
    // view bind expects.
    View root = inflater.inflate(R.layout.light_control_fragment, parent, false);
    // When attachToParent is true, parent must be non-null, because it is dereferenced here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LightControlFragmentBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    // Each failed lookup leaves the labeled block early, with id still holding the ID that failed,
    // and jumps to the throw below; only a complete set of views reaches the return. When several
    // views are missing, only the first in this order (fl_toggle, then im_cam, and so on) is
    // reported.
    missingId: {
      id = R.id.fl_toggle;
      FrameLayout flToggle = ViewBindings.findChildViewById(rootView, id);
      if (flToggle == null) {
        break missingId;
      }

      id = R.id.im_cam;
      ImageView imCam = ViewBindings.findChildViewById(rootView, id);
      if (imCam == null) {
        break missingId;
      }

      id = R.id.im_cam_1;
      ImageView imCam1 = ViewBindings.findChildViewById(rootView, id);
      if (imCam1 == null) {
        break missingId;
      }

      id = R.id.im_toggle;
      ImageView imToggle = ViewBindings.findChildViewById(rootView, id);
      if (imToggle == null) {
        break missingId;
      }

      id = R.id.item_state1;
      CommonSelectItemView itemState1 = ViewBindings.findChildViewById(rootView, id);
      if (itemState1 == null) {
        break missingId;
      }

      id = R.id.item_state2;
      CommonSelectItemView itemState2 = ViewBindings.findChildViewById(rootView, id);
      if (itemState2 == null) {
        break missingId;
      }

      id = R.id.item_state3;
      CommonSelectItemView itemState3 = ViewBindings.findChildViewById(rootView, id);
      if (itemState3 == null) {
        break missingId;
      }

      id = R.id.item_state4;
      CommonSelectItemView itemState4 = ViewBindings.findChildViewById(rootView, id);
      if (itemState4 == null) {
        break missingId;
      }

      id = R.id.ll_doorbell_state;
      LinearLayout llDoorbellState = ViewBindings.findChildViewById(rootView, id);
      if (llDoorbellState == null) {
        break missingId;
      }

      id = R.id.nav;
      BCNavigationBar nav = ViewBindings.findChildViewById(rootView, id);
      if (nav == null) {
        break missingId;
      }

      id = R.id.tv_info;
      TextView tvInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvInfo == null) {
        break missingId;
      }

      id = R.id.tvLightName;
      TextView tvLightName = ViewBindings.findChildViewById(rootView, id);
      if (tvLightName == null) {
        break missingId;
      }

      id = R.id.view_divider1;
      View viewDivider1 = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider1 == null) {
        break missingId;
      }

      id = R.id.view_divider2;
      View viewDivider2 = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider2 == null) {
        break missingId;
      }

      id = R.id.view_divider3;
      View viewDivider3 = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider3 == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout; any other root type fails with
      // ClassCastException even when every child was found.
      return new LightControlFragmentBinding((LinearLayout) rootView, flToggle, imCam, imCam1,
          imToggle, itemState1, itemState2, itemState3, itemState4, llDoorbellState, nav, tvInfo,
          tvLightName, viewDivider1, viewDivider2, viewDivider3);
    }
    // Turns the numeric ID into its resource name, so a missing im_cam gives a message ending in
    // the package-qualified id/im_cam name instead of a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
