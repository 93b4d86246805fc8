/*
 * Binds the email_picture_setting_layout views under a ConstraintLayout root: an ImageView, a
 * LoadDataView, a BCNavigationBar, a nested ConstraintLayout and two CardItemSwitchViews. inflate
 * creates the view tree, and bind resolves all six children by id. bind hands them to the private
 * constructor only when every one was found, and otherwise throws naming the first missing id. The
 * fields are final, so one binding belongs to one inflated tree.
 */
package com.android.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.bc.R;
import com.android.bc.realplay.LoadDataView;
import com.android.bc.view.CardItemSwitchView;
import com.bc.library.component.BCNavigationBar;

public final class EmailPictureSettingLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivPicture;

  @NonNull
  public final LoadDataView loadDataView;

  @NonNull
  public final BCNavigationBar navigationBar;

  @NonNull
  public final ConstraintLayout settingLayout;

  @NonNull
  public final CardItemSwitchView timeSwitchItem;

  @NonNull
  public final CardItemSwitchView trackSwitchItem;

  /**
   * Called only from bind once all six lookups succeeded, so every public field is non-null.
   */
  private EmailPictureSettingLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivPicture, @NonNull LoadDataView loadDataView,
      @NonNull BCNavigationBar navigationBar, @NonNull ConstraintLayout settingLayout,
      @NonNull CardItemSwitchView timeSwitchItem,
      @NonNull CardItemSwitchView trackSwitchItem) {
    this.rootView = rootView;
    this.ivPicture = ivPicture;
    this.loadDataView = loadDataView;
    this.navigationBar = navigationBar;
    this.settingLayout = settingLayout;
    this.timeSwitchItem = timeSwitchItem;
    this.trackSwitchItem = trackSwitchItem;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmailPictureSettingLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmailPictureSettingLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params for the root but the inflater is told not to attach, so
    // inflate returns the layout root itself rather than the parent; addView below attaches it
    // when asked.
    View root = inflater.inflate(R.layout.email_picture_setting_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmailPictureSettingLayoutBinding bind(@NonNull View rootView) {
    // On a missing view, id holds its resource id when the block is left.
    int id;
    // Checks run ivPicture, loadDataView, navigationBar, settingLayout, timeSwitchItem,
    // trackSwitchItem; if settingLayout is missing, the first three are found and discarded, id is
    // R.id.settingLayout, and the two switch items are not searched.
    missingId: {
      id = R.id.ivPicture;
      ImageView ivPicture = ViewBindings.findChildViewById(rootView, id);
      if (ivPicture == null) {
        break missingId;
      }

      id = R.id.loadDataView;
      LoadDataView loadDataView = ViewBindings.findChildViewById(rootView, id);
      if (loadDataView == null) {
        break missingId;
      }

      id = R.id.navigationBar;
      BCNavigationBar navigationBar = ViewBindings.findChildViewById(rootView, id);
      if (navigationBar == null) {
        break missingId;
      }

      id = R.id.settingLayout;
      // settingLayout is looked up among the children of rootView and their subtrees, not on
      // rootView itself.
      ConstraintLayout settingLayout = ViewBindings.findChildViewById(rootView, id);
      if (settingLayout == null) {
        break missingId;
      }

      id = R.id.timeSwitchItem;
      CardItemSwitchView timeSwitchItem = ViewBindings.findChildViewById(rootView, id);
      if (timeSwitchItem == null) {
        break missingId;
      }

      id = R.id.trackSwitchItem;
      CardItemSwitchView trackSwitchItem = ViewBindings.findChildViewById(rootView, id);
      if (trackSwitchItem == null) {
        break missingId;
      }

      return new EmailPictureSettingLayoutBinding((ConstraintLayout) rootView, ivPicture,
          loadDataView, navigationBar, settingLayout, timeSwitchItem, trackSwitchItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
