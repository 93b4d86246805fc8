/*
 * Gives typed access to the wifi_fragment_refresh_item layout under its RelativeLayout root: a
 * refresh image, an inner RelativeLayout and a title text. Both inflate overloads inflate that
 * layout and end in bind. bind resolves the three children by id and throws a NullPointerException
 * naming the first one that is absent.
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

import com.android.bc.R;

public final class WifiFragmentRefreshItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView refreshButton;

  /**
   * Looked up by id under the root. rootView, by contrast, is the view passed to bind.
   */
  @NonNull
  public final RelativeLayout refreshItemLayout;

  @NonNull
  public final TextView titleText;

  private WifiFragmentRefreshItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView refreshButton, @NonNull RelativeLayout refreshItemLayout,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.refreshButton = refreshButton;
    this.refreshItemLayout = refreshItemLayout;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WifiFragmentRefreshItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WifiFragmentRefreshItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes the call return the inflated RelativeLayout. Attaching is done
    // below only when asked for, and then parent must be non-null.
    View root = inflater.inflate(R.layout.wifi_fragment_refresh_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WifiFragmentRefreshItemBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in a fixed order and each stores its id first, so a break leaves id holding the
    // view that was not found.
    missingId: {
      id = R.id.refresh_button;
      ImageView refreshButton = ViewBindings.findChildViewById(rootView, id);
      if (refreshButton == null) {
        break missingId;
      }

      id = R.id.refresh_item_layout;
      RelativeLayout refreshItemLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshItemLayout == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      return new WifiFragmentRefreshItemBinding((RelativeLayout) rootView, refreshButton,
          refreshItemLayout, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
