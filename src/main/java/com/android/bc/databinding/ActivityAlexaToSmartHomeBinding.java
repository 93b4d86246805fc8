/*
 * Inflates activity_alexa_to_smart_home and exposes eleven views under a ConstraintLayout root,
 * among them a BCLoadingButton, a LoadDataView, a navigation bar and four TextViews. Either
 * inflate overload ends in bind, which looks up each id in turn and builds the binding through the
 * private constructor only after all lookups return views. A missing view stops bind at that point
 * with a NullPointerException naming the id, so no binding is returned in that case.
 */
package com.android.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.bc.R;
import com.android.bc.realplay.LoadDataView;
import com.bc.library.component.BCNavigationBar;
import com.bralerex.design.component.button.BCLoadingButton;

public final class ActivityAlexaToSmartHomeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BCLoadingButton btnLink;

  @NonNull
  public final ConstraintLayout clLink;

  @NonNull
  public final AppCompatImageView ivPlatIcon;

  @NonNull
  public final AppCompatImageView ivTopImage;

  @NonNull
  public final LinearLayout llTop;

  @NonNull
  public final LoadDataView loadDataView;

  @NonNull
  public final BCNavigationBar navigationBar;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvLinkDescriptors;

  @NonNull
  public final TextView tvLinkDescriptors2;

  @NonNull
  public final TextView tvTitleName;

  /**
   * Private, so bind is the only way to create an instance; each reference it receives has already
   * been checked as non-null.
   */
  private ActivityAlexaToSmartHomeBinding(@NonNull ConstraintLayout rootView,
      @NonNull BCLoadingButton btnLink, @NonNull ConstraintLayout clLink,
      @NonNull AppCompatImageView ivPlatIcon, @NonNull AppCompatImageView ivTopImage,
      @NonNull LinearLayout llTop, @NonNull LoadDataView loadDataView,
      @NonNull BCNavigationBar navigationBar, @NonNull TextView tvCancel,
      @NonNull TextView tvLinkDescriptors, @NonNull TextView tvLinkDescriptors2,
      @NonNull TextView tvTitleName) {
    this.rootView = rootView;
    this.btnLink = btnLink;
    this.clLink = clLink;
    this.ivPlatIcon = ivPlatIcon;
    this.ivTopImage = ivTopImage;
    this.llTop = llTop;
    this.loadDataView = loadDataView;
    this.navigationBar = navigationBar;
    this.tvCancel = tvCancel;
    this.tvLinkDescriptors = tvLinkDescriptors;
    this.tvLinkDescriptors2 = tvLinkDescriptors2;
    this.tvTitleName = tvTitleName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAlexaToSmartHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAlexaToSmartHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build LayoutParams; attach is false so the inflater returns this
    // layout's root, which bind casts to ConstraintLayout.
    View root = inflater.inflate(R.layout.activity_alexa_to_smart_home, parent, false);
    // attachToParent true with a null parent throws at addView, and bind then never runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAlexaToSmartHomeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // These ids are camelCase (btnLink, clLink and so on), so each field name matches its id
      // exactly. The first id that fails to resolve, in this order, is the one reported.
      id = R.id.btnLink;
      BCLoadingButton btnLink = ViewBindings.findChildViewById(rootView, id);
      if (btnLink == null) {
        break missingId;
      }

      id = R.id.clLink;
      // clLink is a ConstraintLayout nested below the root. findChildViewById does not match the
      // root itself, so even a root with this id would not satisfy this lookup.
      ConstraintLayout clLink = ViewBindings.findChildViewById(rootView, id);
      if (clLink == null) {
        break missingId;
      }

      id = R.id.ivPlatIcon;
      AppCompatImageView ivPlatIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivPlatIcon == null) {
        break missingId;
      }

      id = R.id.ivTopImage;
      AppCompatImageView ivTopImage = ViewBindings.findChildViewById(rootView, id);
      if (ivTopImage == null) {
        break missingId;
      }

      id = R.id.llTop;
      LinearLayout llTop = ViewBindings.findChildViewById(rootView, id);
      if (llTop == null) {
        break missingId;
      }

      id = R.id.loadDataView;
      // LoadDataView is the app's own view class; a view with this id of any other class fails
      // with ClassCastException at this assignment.
      LoadDataView loadDataView = ViewBindings.findChildViewById(rootView, id);
      if (loadDataView == null) {
        break missingId;
      }

      id = R.id.navigationBar;
      BCNavigationBar navigationBar = ViewBindings.findChildViewById(rootView, id);
      if (navigationBar == null) {
        break missingId;
      }

      id = R.id.tvCancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tvLinkDescriptors;
      TextView tvLinkDescriptors = ViewBindings.findChildViewById(rootView, id);
      if (tvLinkDescriptors == null) {
        break missingId;
      }

      id = R.id.tvLinkDescriptors2;
      TextView tvLinkDescriptors2 = ViewBindings.findChildViewById(rootView, id);
      if (tvLinkDescriptors2 == null) {
        break missingId;
      }

      id = R.id.tvTitleName;
      TextView tvTitleName = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleName == null) {
        break missingId;
      }

      // Reached only after all eleven lookups; the cast throws ClassCastException if the view
      // given to bind is not a ConstraintLayout.
      return new ActivityAlexaToSmartHomeBinding((ConstraintLayout) rootView, btnLink, clLink,
          ivPlatIcon, ivTopImage, llTop, loadDataView, navigationBar, tvCancel, tvLinkDescriptors,
          tvLinkDescriptors2, tvTitleName);
    }
    // id still holds the failed lookup. For example, a layout without tvCancel stops the block
    // there, and this line resolves that id's full name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
