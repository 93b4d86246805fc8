/*
 * Binds a LinearLayout-rooted layout holding a navigation bar and a TextView with id unbind_btn.
 * bind resolves both views by id. The two inflate overloads only create the tree and defer to
 * bind.
 */
package com.android.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.bc.R;
import com.bc.library.component.BCNavigationBar;

public final class BaseManageCameraDetailFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BCNavigationBar baseManageCameraDetailNavigationBar;

  /**
   * The view with id unbind_btn must be a TextView or a subclass. Otherwise the assignment in bind
   * fails with ClassCastException rather than the missing-view exception.
   */
  @NonNull
  public final TextView unbindBtn;

  private BaseManageCameraDetailFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull BCNavigationBar baseManageCameraDetailNavigationBar,
      @NonNull TextView unbindBtn) {
    this.rootView = rootView;
    this.baseManageCameraDetailNavigationBar = baseManageCameraDetailNavigationBar;
    this.unbindBtn = unbindBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseManageCameraDetailFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseManageCameraDetailFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Supplying parent without attaching lets the layout parameters come from it, while the
    // returned View stays the inflated root.
    View root = inflater.inflate(R.layout.base_manage_camera_detail_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseManageCameraDetailFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The navigation bar is checked first. If both views are absent, the exception reports its
      // id rather than unbind_btn.
      id = R.id.base_manage_camera_detail_navigation_bar;
      BCNavigationBar baseManageCameraDetailNavigationBar = ViewBindings.findChildViewById(rootView, id);
      if (baseManageCameraDetailNavigationBar == null) {
        break missingId;
      }

      id = R.id.unbind_btn;
      TextView unbindBtn = ViewBindings.findChildViewById(rootView, id);
      if (unbindBtn == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root element is not a LinearLayout.
      return new BaseManageCameraDetailFragmentBinding((LinearLayout) rootView,
          baseManageCameraDetailNavigationBar, unbindBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
