/*
 * Gives typed access to the sixteen child views of the activity_smart_details layout plus its
 * ConstraintLayout root. inflate builds the view tree and forwards it to bind, and bind may also
 * be called on a tree inflated elsewhere. bind fetches every child in a fixed order and constructs
 * the binding only when all are present, so callers can use any field without null checks. If the
 * first lookup that fails is, say, clUnlinkTip, bind throws a NullPointerException naming
 * clUnlinkTip, and no binding object is created.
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
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.bc.R;
import com.bc.library.component.BCNavigationBar;
import com.bralerex.design.component.button.BCLoadingButton;

public final class ActivitySmartDetailsBinding implements ViewBinding {
  /**
   * Exposed through getRoot; bind casts the view it receives to ConstraintLayout, so this is the
   * root the layout was inflated with.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BCLoadingButton bcUnlinkLoadingButtonLink;

  @NonNull
  public final ConstraintLayout clLink;

  @NonNull
  public final ConstraintLayout clUnlinkTip;

  @NonNull
  public final AppCompatImageView ivPlatIcon;

  @NonNull
  public final AppCompatImageView ivTopImage;

  @NonNull
  public final ImageView ivUnlinkIcon;

  /**
   * Declared as plain View, so whatever class the layout uses for this id passes the lookup
   * without a type cast failing.
   */
  @NonNull
  public final View line;

  @NonNull
  public final LinearLayout llEmpty;

  @NonNull
  public final LinearLayout llTop;

  @NonNull
  public final BCNavigationBar navigationBar;

  @NonNull
  public final RecyclerView rvSmartDeviceList;

  @NonNull
  public final TextView tvLinkedDeviceListTip;

  @NonNull
  public final TextView tvLinkedLearnMore;

  @NonNull
  public final TextView tvUnlinkLearnMore;

  @NonNull
  public final TextView tvUnlinkName;

  @NonNull
  public final TextView tvUnlinkTip;

  private ActivitySmartDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull BCLoadingButton bcUnlinkLoadingButtonLink, @NonNull ConstraintLayout clLink,
      @NonNull ConstraintLayout clUnlinkTip, @NonNull AppCompatImageView ivPlatIcon,
      @NonNull AppCompatImageView ivTopImage, @NonNull ImageView ivUnlinkIcon, @NonNull View line,
      @NonNull LinearLayout llEmpty, @NonNull LinearLayout llTop,
      @NonNull BCNavigationBar navigationBar, @NonNull RecyclerView rvSmartDeviceList,
      @NonNull TextView tvLinkedDeviceListTip, @NonNull TextView tvLinkedLearnMore,
      @NonNull TextView tvUnlinkLearnMore, @NonNull TextView tvUnlinkName,
      @NonNull TextView tvUnlinkTip) {
    this.rootView = rootView;
    this.bcUnlinkLoadingButtonLink = bcUnlinkLoadingButtonLink;
    this.clLink = clLink;
    this.clUnlinkTip = clUnlinkTip;
    this.ivPlatIcon = ivPlatIcon;
    this.ivTopImage = ivTopImage;
    this.ivUnlinkIcon = ivUnlinkIcon;
    this.line = line;
    this.llEmpty = llEmpty;
    this.llTop = llTop;
    this.navigationBar = navigationBar;
    this.rvSmartDeviceList = rvSmartDeviceList;
    this.tvLinkedDeviceListTip = tvLinkedDeviceListTip;
    this.tvLinkedLearnMore = tvLinkedLearnMore;
    this.tvUnlinkLearnMore = tvUnlinkLearnMore;
    this.tvUnlinkName = tvUnlinkName;
    this.tvUnlinkTip = tvUnlinkTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySmartDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout_ attributes get no LayoutParams until the
    // caller adds the root to a container, e.g. as activity content.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySmartDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false argument keeps the inflater from attaching; the root is added below only when
    // asked, and a null parent with attachToParent true makes addView throw a
    // NullPointerException.
    View root = inflater.inflate(R.layout.activity_smart_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySmartDetailsBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the error path, and id keeps the
    // value of that lookup for the message.
    missingId: {
      id = R.id.bcUnlinkLoadingButtonLink;
      // findChildViewById is generic and the result is cast to the declared type at this
      // assignment, so a view with this id but another class throws ClassCastException rather than
      // reaching the missing-id message.
      BCLoadingButton bcUnlinkLoadingButtonLink = ViewBindings.findChildViewById(rootView, id);
      if (bcUnlinkLoadingButtonLink == null) {
        break missingId;
      }

      id = R.id.clLink;
      ConstraintLayout clLink = ViewBindings.findChildViewById(rootView, id);
      if (clLink == null) {
        break missingId;
      }

      id = R.id.clUnlinkTip;
      ConstraintLayout clUnlinkTip = ViewBindings.findChildViewById(rootView, id);
      if (clUnlinkTip == null) {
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

      id = R.id.ivUnlinkIcon;
      ImageView ivUnlinkIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivUnlinkIcon == null) {
        break missingId;
      }

      id = R.id.line;
      // R.id.line is passed directly here, but id was set to the same value first, so a missing
      // line is still named in the exception.
      View line = ViewBindings.findChildViewById(rootView, R.id.line);
      if (line == null) {
        break missingId;
      }

      id = R.id.llEmpty;
      LinearLayout llEmpty = ViewBindings.findChildViewById(rootView, id);
      if (llEmpty == null) {
        break missingId;
      }

      id = R.id.llTop;
      LinearLayout llTop = ViewBindings.findChildViewById(rootView, id);
      if (llTop == null) {
        break missingId;
      }

      id = R.id.navigationBar;
      BCNavigationBar navigationBar = ViewBindings.findChildViewById(rootView, id);
      if (navigationBar == null) {
        break missingId;
      }

      id = R.id.rvSmartDeviceList;
      RecyclerView rvSmartDeviceList = ViewBindings.findChildViewById(rootView, id);
      if (rvSmartDeviceList == null) {
        break missingId;
      }

      id = R.id.tvLinkedDeviceListTip;
      TextView tvLinkedDeviceListTip = ViewBindings.findChildViewById(rootView, id);
      if (tvLinkedDeviceListTip == null) {
        break missingId;
      }

      id = R.id.tvLinkedLearnMore;
      TextView tvLinkedLearnMore = ViewBindings.findChildViewById(rootView, id);
      if (tvLinkedLearnMore == null) {
        break missingId;
      }

      id = R.id.tvUnlinkLearnMore;
      TextView tvUnlinkLearnMore = ViewBindings.findChildViewById(rootView, id);
      if (tvUnlinkLearnMore == null) {
        break missingId;
      }

      id = R.id.tvUnlinkName;
      TextView tvUnlinkName = ViewBindings.findChildViewById(rootView, id);
      if (tvUnlinkName == null) {
        break missingId;
      }

      id = R.id.tvUnlinkTip;
      TextView tvUnlinkTip = ViewBindings.findChildViewById(rootView, id);
      if (tvUnlinkTip == null) {
        break missingId;
      }

      // Reached only after all sixteen lookups succeed; the order of arguments must match the
      // constructor's parameter order, because several share a type and would be silently swapped.
      return new ActivitySmartDetailsBinding((ConstraintLayout) rootView,
          bcUnlinkLoadingButtonLink, clLink, clUnlinkTip, ivPlatIcon, ivTopImage, ivUnlinkIcon,
          line, llEmpty, llTop, navigationBar, rvSmartDeviceList, tvLinkedDeviceListTip,
          tvLinkedLearnMore, tvUnlinkLearnMore, tvUnlinkName, tvUnlinkTip);
    }
    // Turns the numeric id from the failed lookup into its package:id/name resource name, giving a
    // message such as one ending in id/tvUnlinkTip.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
