/*
 * Binds the remote_config_display_quality_detail_fragment layout, rooted at a FrameLayout, to
 * typed fields: four CardItemView rows and a BCNavigationBar. Callers use an inflate method, which
 * inflates the layout and hands its root to bind, or call bind on an existing root. bind looks up
 * each child by ID in a fixed order and throws a NullPointerException naming the first ID it
 * cannot find, so every field of a returned instance is set.
 */
package com.android.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.bc.R;
import com.android.bc.view.CardItemView;
import com.bc.library.component.BCNavigationBar;

public final class RemoteConfigDisplayQualityDetailFragmentBinding implements ViewBinding {
  /**
   * Held privately and returned by getRoot as a FrameLayout, the type bind casts the root to.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CardItemView itemEncode;

  @NonNull
  public final CardItemView itemFps;

  @NonNull
  public final CardItemView itemKbps;

  @NonNull
  public final CardItemView itemResolution;

  @NonNull
  public final BCNavigationBar qualityDetailNavigationbar;

  private RemoteConfigDisplayQualityDetailFragmentBinding(@NonNull FrameLayout rootView,
      @NonNull CardItemView itemEncode, @NonNull CardItemView itemFps,
      @NonNull CardItemView itemKbps, @NonNull CardItemView itemResolution,
      @NonNull BCNavigationBar qualityDetailNavigationbar) {
    this.rootView = rootView;
    this.itemEncode = itemEncode;
    this.itemFps = itemFps;
    this.itemKbps = itemKbps;
    this.itemResolution = itemResolution;
    this.qualityDetailNavigationbar = qualityDetailNavigationbar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RemoteConfigDisplayQualityDetailFragmentBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Same as inflating with no parent: no layout parameters from a container and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RemoteConfigDisplayQualityDetailFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.remote_config_display_quality_detail_fragment, parent, false);
    // addView is called on parent directly, so attachToParent true needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RemoteConfigDisplayQualityDetailFragmentBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup and read only after a break, so the exception names the lookup
    // that failed; a layout lacking item_kbps passes item_encode and item_fps, then breaks with id
    // equal to R.id.item_kbps.
    missingId: {
      id = R.id.item_encode;
      CardItemView itemEncode = ViewBindings.findChildViewById(rootView, id);
      if (itemEncode == null) {
        break missingId;
      }

      id = R.id.item_fps;
      CardItemView itemFps = ViewBindings.findChildViewById(rootView, id);
      if (itemFps == null) {
        break missingId;
      }

      id = R.id.item_kbps;
      CardItemView itemKbps = ViewBindings.findChildViewById(rootView, id);
      if (itemKbps == null) {
        break missingId;
      }

      id = R.id.item_resolution;
      CardItemView itemResolution = ViewBindings.findChildViewById(rootView, id);
      if (itemResolution == null) {
        break missingId;
      }

      id = R.id.quality_detail_navigationbar;
      BCNavigationBar qualityDetailNavigationbar = ViewBindings.findChildViewById(rootView, id);
      if (qualityDetailNavigationbar == null) {
        break missingId;
      }

      // Reached only when all five lookups return a view; a root that is not a FrameLayout fails
      // this cast with ClassCastException.
      return new RemoteConfigDisplayQualityDetailFragmentBinding((FrameLayout) rootView, itemEncode,
          itemFps, itemKbps, itemResolution, qualityDetailNavigationbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
