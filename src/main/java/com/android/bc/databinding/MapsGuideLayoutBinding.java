/*
 * Binds the maps_guide_layout layout: a RelativeLayout root with ImageViews btnClose and pagerDot0
 * to pagerDot2, a ViewPager2 and a TextView. Either inflate method ends in bind. bind looks the
 * six children up in order and throws a NullPointerException naming the first id it cannot find. A
 * binding therefore exists only when all six are present.
 */
package com.android.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.android.bc.R;

public final class MapsGuideLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final ViewPager2 imageViewPager;

  /**
   * There are three dot fields, one per suffix from 0 to 2, and this binding does not link them to
   * pages of imageViewPager.
   */
  @NonNull
  public final ImageView pagerDot0;

  @NonNull
  public final ImageView pagerDot1;

  @NonNull
  public final ImageView pagerDot2;

  @NonNull
  public final TextView textDetail;

  private MapsGuideLayoutBinding(@NonNull RelativeLayout rootView, @NonNull ImageView btnClose,
      @NonNull ViewPager2 imageViewPager, @NonNull ImageView pagerDot0,
      @NonNull ImageView pagerDot1, @NonNull ImageView pagerDot2, @NonNull TextView textDetail) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.imageViewPager = imageViewPager;
    this.pagerDot0 = pagerDot0;
    this.pagerDot1 = pagerDot1;
    this.pagerDot2 = pagerDot2;
    this.textDetail = textDetail;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MapsGuideLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A false attachToParent leaves the root detached. A true one with a null parent throws from
   * addView before bind runs.
   */
  @NonNull
  public static MapsGuideLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.maps_guide_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The lookup order is btn_close, image_view_pager, the three dots, then text_detail. For
   * example, a layout lacking both image_view_pager and text_detail reports image_view_pager.
   */
  @NonNull
  public static MapsGuideLayoutBinding bind(@NonNull View rootView) {
    // The id of each lookup is kept so a missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.btn_close;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.image_view_pager;
      ViewPager2 imageViewPager = ViewBindings.findChildViewById(rootView, id);
      if (imageViewPager == null) {
        break missingId;
      }

      id = R.id.pager_dot_0;
      ImageView pagerDot0 = ViewBindings.findChildViewById(rootView, id);
      if (pagerDot0 == null) {
        break missingId;
      }

      id = R.id.pager_dot_1;
      ImageView pagerDot1 = ViewBindings.findChildViewById(rootView, id);
      if (pagerDot1 == null) {
        break missingId;
      }

      id = R.id.pager_dot_2;
      ImageView pagerDot2 = ViewBindings.findChildViewById(rootView, id);
      if (pagerDot2 == null) {
        break missingId;
      }

      id = R.id.text_detail;
      TextView textDetail = ViewBindings.findChildViewById(rootView, id);
      if (textDetail == null) {
        break missingId;
      }

      // All six lookups succeeded. The cast requires the root to be a RelativeLayout, otherwise it
      // throws ClassCastException.
      return new MapsGuideLayoutBinding((RelativeLayout) rootView, btnClose, imageViewPager,
          pagerDot0, pagerDot1, pagerDot2, textDetail);
    }
    // The failing id is turned into its resource name, so the error identifies the missing view by
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
