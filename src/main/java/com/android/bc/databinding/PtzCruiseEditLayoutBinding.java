/*
 * Binds the ptz_cruise_edit_layout layout to fourteen typed fields under a LinearLayout root. They
 * are four text views, five image views, a shaped image, two BCSeekBar controls, a navigation bar
 * and a ConstraintLayout. inflate builds the view tree and hands its root to bind. bind searches
 * for every child by id in alphabetical order of the id names and returns a binding only if all
 * fourteen are found. Otherwise it throws a NullPointerException carrying the first missing id's
 * resource name.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.bc.R;
import com.android.bc.component.BCSeekBar;
import com.bc.library.component.BCNavigationBar;
import com.google.android.material.imageview.ShapeableImageView;

public final class PtzCruiseEditLayoutBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is distinct from ptzTabPtContainer, which in this layout is a
   * descendant found by id.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cruiseRestoreText;

  @NonNull
  public final ImageView cruiseSpeedAdd;

  @NonNull
  public final ImageView cruiseSpeedCut;

  @NonNull
  public final BCSeekBar cruiseSpeedProgressBar;

  @NonNull
  public final TextView cruiseSpeedText;

  @NonNull
  public final ImageView cruiseStayAdd;

  @NonNull
  public final ImageView cruiseStayCut;

  @NonNull
  public final BCSeekBar cruiseStayProgressBar;

  @NonNull
  public final TextView cruiseStayText;

  @NonNull
  public final BCNavigationBar navigationBar;

  @NonNull
  public final ImageView presetItemIcon;

  @NonNull
  public final ShapeableImageView presetItemImage;

  @NonNull
  public final TextView presetItemTitle;

  /**
   * Unlike in the add-item layout, here the container is found below the root, so it is looked up
   * and null-checked like any other view.
   */
  @NonNull
  public final ConstraintLayout ptzTabPtContainer;

  private PtzCruiseEditLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView cruiseRestoreText, @NonNull ImageView cruiseSpeedAdd,
      @NonNull ImageView cruiseSpeedCut, @NonNull BCSeekBar cruiseSpeedProgressBar,
      @NonNull TextView cruiseSpeedText, @NonNull ImageView cruiseStayAdd,
      @NonNull ImageView cruiseStayCut, @NonNull BCSeekBar cruiseStayProgressBar,
      @NonNull TextView cruiseStayText, @NonNull BCNavigationBar navigationBar,
      @NonNull ImageView presetItemIcon, @NonNull ShapeableImageView presetItemImage,
      @NonNull TextView presetItemTitle, @NonNull ConstraintLayout ptzTabPtContainer) {
    this.rootView = rootView;
    this.cruiseRestoreText = cruiseRestoreText;
    this.cruiseSpeedAdd = cruiseSpeedAdd;
    this.cruiseSpeedCut = cruiseSpeedCut;
    this.cruiseSpeedProgressBar = cruiseSpeedProgressBar;
    this.cruiseSpeedText = cruiseSpeedText;
    this.cruiseStayAdd = cruiseStayAdd;
    this.cruiseStayCut = cruiseStayCut;
    this.cruiseStayProgressBar = cruiseStayProgressBar;
    this.cruiseStayText = cruiseStayText;
    this.navigationBar = navigationBar;
    this.presetItemIcon = presetItemIcon;
    this.presetItemImage = presetItemImage;
    this.presetItemTitle = presetItemTitle;
    this.ptzTabPtContainer = ptzTabPtContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PtzCruiseEditLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PtzCruiseEditLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the layout root. Attaching to parent is done
    // explicitly just below.
    View root = inflater.inflate(R.layout.ptz_cruise_edit_layout, parent, false);
    // A true flag with a null parent throws on this call, so callers must pass a parent whenever
    // they ask for attachment.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PtzCruiseEditLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.cruise_restore_text;
      // Each lookup covers all descendants of rootView, not only its direct children, so these
      // views may sit at any depth in the layout.
      TextView cruiseRestoreText = ViewBindings.findChildViewById(rootView, id);
      if (cruiseRestoreText == null) {
        break missingId;
      }

      id = R.id.cruise_speed_add;
      ImageView cruiseSpeedAdd = ViewBindings.findChildViewById(rootView, id);
      if (cruiseSpeedAdd == null) {
        break missingId;
      }

      id = R.id.cruise_speed_cut;
      ImageView cruiseSpeedCut = ViewBindings.findChildViewById(rootView, id);
      if (cruiseSpeedCut == null) {
        break missingId;
      }

      id = R.id.cruise_speed_progress_bar;
      // The generic findChildViewById takes its type from this variable. A view of another class
      // under this id therefore fails with ClassCastException at this assignment rather than
      // returning null.
      BCSeekBar cruiseSpeedProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (cruiseSpeedProgressBar == null) {
        break missingId;
      }

      id = R.id.cruise_speed_text;
      TextView cruiseSpeedText = ViewBindings.findChildViewById(rootView, id);
      if (cruiseSpeedText == null) {
        break missingId;
      }

      id = R.id.cruise_stay_add;
      ImageView cruiseStayAdd = ViewBindings.findChildViewById(rootView, id);
      if (cruiseStayAdd == null) {
        break missingId;
      }

      id = R.id.cruise_stay_cut;
      ImageView cruiseStayCut = ViewBindings.findChildViewById(rootView, id);
      if (cruiseStayCut == null) {
        break missingId;
      }

      id = R.id.cruise_stay_progress_bar;
      BCSeekBar cruiseStayProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (cruiseStayProgressBar == null) {
        break missingId;
      }

      id = R.id.cruise_stay_text;
      TextView cruiseStayText = ViewBindings.findChildViewById(rootView, id);
      if (cruiseStayText == null) {
        break missingId;
      }

      id = R.id.navigation_bar;
      BCNavigationBar navigationBar = ViewBindings.findChildViewById(rootView, id);
      if (navigationBar == null) {
        break missingId;
      }

      id = R.id.preset_item_icon;
      ImageView presetItemIcon = ViewBindings.findChildViewById(rootView, id);
      if (presetItemIcon == null) {
        break missingId;
      }

      id = R.id.preset_item_image;
      ShapeableImageView presetItemImage = ViewBindings.findChildViewById(rootView, id);
      if (presetItemImage == null) {
        break missingId;
      }

      id = R.id.preset_item_title;
      TextView presetItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (presetItemTitle == null) {
        break missingId;
      }

      // This id is checked last. If only this view is missing, all thirteen earlier lookups have
      // already succeeded and the message names ptz_tab_pt_container.
      id = R.id.ptz_tab_pt_container;
      ConstraintLayout ptzTabPtContainer = ViewBindings.findChildViewById(rootView, id);
      if (ptzTabPtContainer == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a LinearLayout.
      return new PtzCruiseEditLayoutBinding((LinearLayout) rootView, cruiseRestoreText,
          cruiseSpeedAdd, cruiseSpeedCut, cruiseSpeedProgressBar, cruiseSpeedText, cruiseStayAdd,
          cruiseStayCut, cruiseStayProgressBar, cruiseStayText, navigationBar, presetItemIcon,
          presetItemImage, presetItemTitle, ptzTabPtContainer);
    }
    // For example, if cruise_speed_text is missing, id still holds R.id.cruise_speed_text here,
    // and getResourceName turns it into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
