/*
 * Wraps the rename_video_layout resource. inflate builds the view tree and hands its root to bind.
 * bind finds the CustomEditText and the BCNavigationBar by id and passes them, with the
 * LinearLayout root, to the private constructor. If either view is absent, bind throws instead, so
 * a returned object always has all three fields set.
 */
package com.android.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.bc.R;
import com.bc.library.component.BCNavigationBar;
import com.bc.library.component.editText.CustomEditText;

public final class RenameVideoLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomEditText editNameLayout;

  @NonNull
  public final BCNavigationBar navigationBar;

  private RenameVideoLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull CustomEditText editNameLayout, @NonNull BCNavigationBar navigationBar) {
    this.rootView = rootView;
    this.editNameLayout = editNameLayout;
    this.navigationBar = navigationBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RenameVideoLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RenameVideoLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false lets parent supply layout params only, and addView then
    // does the attaching, so bind sees the same root either way. A true flag needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.rename_video_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RenameVideoLayoutBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block and is reported by its resource name.
    int id;
    missingId: {
      id = R.id.edit_name_layout;
      CustomEditText editNameLayout = ViewBindings.findChildViewById(rootView, id);
      if (editNameLayout == null) {
        break missingId;
      }

      id = R.id.navigation_bar;
      BCNavigationBar navigationBar = ViewBindings.findChildViewById(rootView, id);
      if (navigationBar == null) {
        break missingId;
      }

      // The layout's root element must be a LinearLayout, or this cast throws ClassCastException.
      return new RenameVideoLayoutBinding((LinearLayout) rootView, editNameLayout, navigationBar);
    }
    // Example: with edit_name_layout found but navigation_bar absent, id holds R.id.navigation_bar
    // at the break, so the message ends with that view's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
