/*
 * Binds the remote_config_display_quality_fragment layout, whose root is a ConstraintLayout, to
 * typed fields for its ten child views: a navigation bar, two CardItemView rows, two LinearLayout
 * groups, a LoadDataView, a NestedScrollView and three RemoteConfigQualityItemView cards. The
 * inflate methods inflate the layout and pass its root to bind, and bind can also wrap a root
 * inflated elsewhere. bind searches for each child by resource ID in a fixed order, stops at the
 * first absent one and throws a NullPointerException carrying that ID's resource name, so a
 * binding is only built with all ten views present.
 */
package com.android.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.bc.R;
import com.android.bc.realplay.LoadDataView;
import com.android.bc.remoteConfig.display.RemoteConfigQualityItemView;
import com.android.bc.view.CardItemView;
import com.bc.library.component.BCNavigationBar;

public final class RemoteConfigDisplayQualityFragmentBinding implements ViewBinding {
  /**
   * Typed ConstraintLayout to match the cast in bind; getRoot returns it unchanged.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BCNavigationBar displayQualityNavigationbar;

  @NonNull
  public final CardItemView itemBitrateMode;

  @NonNull
  public final CardItemView itemFrameMode;

  @NonNull
  public final LinearLayout llMode;

  @NonNull
  public final LinearLayout llStream;

  @NonNull
  public final LoadDataView loadDataView;

  @NonNull
  public final NestedScrollView nslContent;

  @NonNull
  public final RemoteConfigQualityItemView qualityBalanceCard;

  @NonNull
  public final RemoteConfigQualityItemView qualityCleanCard;

  @NonNull
  public final RemoteConfigQualityItemView qualityFluentCard;

  /**
   * Private, so the only way to get an instance is through bind, which calls this after every
   * lookup has succeeded; it does no checking of its own.
   */
  private RemoteConfigDisplayQualityFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull BCNavigationBar displayQualityNavigationbar, @NonNull CardItemView itemBitrateMode,
      @NonNull CardItemView itemFrameMode, @NonNull LinearLayout llMode,
      @NonNull LinearLayout llStream, @NonNull LoadDataView loadDataView,
      @NonNull NestedScrollView nslContent,
      @NonNull RemoteConfigQualityItemView qualityBalanceCard,
      @NonNull RemoteConfigQualityItemView qualityCleanCard,
      @NonNull RemoteConfigQualityItemView qualityFluentCard) {
    this.rootView = rootView;
    this.displayQualityNavigationbar = displayQualityNavigationbar;
    this.itemBitrateMode = itemBitrateMode;
    this.itemFrameMode = itemFrameMode;
    this.llMode = llMode;
    this.llStream = llStream;
    this.loadDataView = loadDataView;
    this.nslContent = nslContent;
    this.qualityBalanceCard = qualityBalanceCard;
    this.qualityCleanCard = qualityCleanCard;
    this.qualityFluentCard = qualityFluentCard;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RemoteConfigDisplayQualityFragmentBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching; the root then gets no layout parameters from
    // a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RemoteConfigDisplayQualityFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is passed as false so the inflater returns the layout's root instead of
    // parent; attaching, if asked for, is done by hand just below.
    View root = inflater.inflate(R.layout.remote_config_display_quality_fragment, parent, false);
    // parent must be non-null when attachToParent is true, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the optional addView, so a missing child is reported only once the root is
    // already in parent.
    return bind(root);
  }

  @NonNull
  public static RemoteConfigDisplayQualityFragmentBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so its last value survives a break and can name the
    // missing view.
    int id;
    missingId: {
      id = R.id.display_quality_navigationbar;
      BCNavigationBar displayQualityNavigationbar = ViewBindings.findChildViewById(rootView, id);
      if (displayQualityNavigationbar == null) {
        break missingId;
      }

      id = R.id.item_bitrate_mode;
      CardItemView itemBitrateMode = ViewBindings.findChildViewById(rootView, id);
      if (itemBitrateMode == null) {
        break missingId;
      }

      id = R.id.item_frame_mode;
      CardItemView itemFrameMode = ViewBindings.findChildViewById(rootView, id);
      if (itemFrameMode == null) {
        break missingId;
      }

      id = R.id.ll_mode;
      LinearLayout llMode = ViewBindings.findChildViewById(rootView, id);
      if (llMode == null) {
        break missingId;
      }

      id = R.id.ll_stream;
      LinearLayout llStream = ViewBindings.findChildViewById(rootView, id);
      if (llStream == null) {
        break missingId;
      }

      id = R.id.load_data_view;
      LoadDataView loadDataView = ViewBindings.findChildViewById(rootView, id);
      if (loadDataView == null) {
        break missingId;
      }

      id = R.id.nsl_content;
      // findChildViewById looks below rootView, so a view found here, such as nsl_content, is a
      // descendant of the root and never the root itself.
      NestedScrollView nslContent = ViewBindings.findChildViewById(rootView, id);
      if (nslContent == null) {
        break missingId;
      }

      id = R.id.quality_balance_card;
      RemoteConfigQualityItemView qualityBalanceCard = ViewBindings.findChildViewById(rootView, id);
      if (qualityBalanceCard == null) {
        break missingId;
      }

      id = R.id.quality_clean_card;
      RemoteConfigQualityItemView qualityCleanCard = ViewBindings.findChildViewById(rootView, id);
      if (qualityCleanCard == null) {
        break missingId;
      }

      id = R.id.quality_fluent_card;
      RemoteConfigQualityItemView qualityFluentCard = ViewBindings.findChildViewById(rootView, id);
      if (qualityFluentCard == null) {
        break missingId;
      }

      // The cast assumes the inflated root is a ConstraintLayout; any other root type fails here
      // with ClassCastException.
      return new RemoteConfigDisplayQualityFragmentBinding((ConstraintLayout) rootView,
          displayQualityNavigationbar, itemBitrateMode, itemFrameMode, llMode, llStream,
          loadDataView, nslContent, qualityBalanceCard, qualityCleanCard, qualityFluentCard);
    }
    // Example: with load_data_view absent, five lookups succeed, the sixth breaks with id equal to
    // R.id.load_data_view, and getResourceName turns it into the full package:type/entry name that
    // ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
