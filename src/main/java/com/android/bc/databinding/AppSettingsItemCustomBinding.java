/*
 * View binding for a settings row layout that is inflated directly into a parent rather than as
 * its own root. inflate adds the layout's views to the given parent and then binds that parent, so
 * the parent becomes the binding's root. bind finds the container and the two text views under
 * that root and fails on the first one that is missing.
 */
package com.android.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.bc.R;

public final class AppSettingsItemCustomBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final FrameLayout layoutContainer;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView tvEnd;

  private AppSettingsItemCustomBinding(@NonNull View rootView, @NonNull FrameLayout layoutContainer,
      @NonNull TextView textView, @NonNull TextView tvEnd) {
    this.rootView = rootView;
    this.layoutContainer = layoutContainer;
    this.textView = textView;
    this.tvEnd = tvEnd;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static AppSettingsItemCustomBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The layout can only be inflated into an existing parent, so a null parent fails at once with
    // the argument's name.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Given a parent and no attach flag, the inflater attaches the views to it, and the parent
    // itself is what bind searches next.
    inflater.inflate(R.layout.app_settings_item_custom, parent);
    return bind(parent);
  }

  @NonNull
  public static AppSettingsItemCustomBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before searching, so when one fails the break leaves id on that view and
    // the error names it. For example, a missing tv_end produces its full resource name.
    missingId: {
      id = R.id.layout_container;
      FrameLayout layoutContainer = ViewBindings.findChildViewById(rootView, id);
      if (layoutContainer == null) {
        break missingId;
      }

      id = R.id.text_view;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.tv_end;
      TextView tvEnd = ViewBindings.findChildViewById(rootView, id);
      if (tvEnd == null) {
        break missingId;
      }

      return new AppSettingsItemCustomBinding(rootView, layoutContainer, textView, tvEnd);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
