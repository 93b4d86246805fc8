/*
 * Wraps the cloud_guide_fragment layout, whose root is a LinearLayout, with one typed final field
 * for each of its seven required children. Inflation always goes through bind, which looks the
 * children up by id and throws a NullPointerException naming the first one absent. Otherwise it
 * hands every reference to the private constructor, and they stay fixed for the object's lifetime.
 */
package com.android.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.bc.R;
import com.bc.library.component.BCNavigationBar;

public final class CloudGuideFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final ImageView libraryTabLine;

  @NonNull
  public final TextView libraryTitle;

  @NonNull
  public final BCNavigationBar navigationBar;

  @NonNull
  public final ImageView planTabLine;

  @NonNull
  public final TextView planTitle;

  @NonNull
  public final LinearLayout switchLayout;

  /**
   * Reachable only from bind; it stores the root and the seven children exactly as bind found
   * them.
   */
  private CloudGuideFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout fragmentContainer, @NonNull ImageView libraryTabLine,
      @NonNull TextView libraryTitle, @NonNull BCNavigationBar navigationBar,
      @NonNull ImageView planTabLine, @NonNull TextView planTitle,
      @NonNull LinearLayout switchLayout) {
    this.rootView = rootView;
    this.fragmentContainer = fragmentContainer;
    this.libraryTabLine = libraryTabLine;
    this.libraryTitle = libraryTitle;
    this.navigationBar = navigationBar;
    this.planTabLine = planTabLine;
    this.planTitle = planTitle;
    this.switchLayout = switchLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Yields a detached root with no parent layout params; the caller must add getRoot() to a parent
   * itself.
   */
  @NonNull
  public static CloudGuideFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CloudGuideFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the returned view is the layout's own root, which bind
    // and the LinearLayout cast expect.
    View root = inflater.inflate(R.layout.cloud_guide_fragment, parent, false);
    // Throws NullPointerException here if attachToParent is true but parent is null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CloudGuideFragmentBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that the first missing view can be reported by name.
    int id;
    // findChildViewById searches the children of rootView, not rootView itself, so each id must
    // belong to a view below the root.
    missingId: {
      id = R.id.fragment_container;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.library_tab_line;
      ImageView libraryTabLine = ViewBindings.findChildViewById(rootView, id);
      if (libraryTabLine == null) {
        break missingId;
      }

      id = R.id.library_title;
      TextView libraryTitle = ViewBindings.findChildViewById(rootView, id);
      if (libraryTitle == null) {
        break missingId;
      }

      id = R.id.navigation_bar;
      BCNavigationBar navigationBar = ViewBindings.findChildViewById(rootView, id);
      if (navigationBar == null) {
        break missingId;
      }

      id = R.id.plan_tab_line;
      ImageView planTabLine = ViewBindings.findChildViewById(rootView, id);
      if (planTabLine == null) {
        break missingId;
      }

      id = R.id.plan_title;
      TextView planTitle = ViewBindings.findChildViewById(rootView, id);
      if (planTitle == null) {
        break missingId;
      }

      id = R.id.switch_layout;
      LinearLayout switchLayout = ViewBindings.findChildViewById(rootView, id);
      if (switchLayout == null) {
        break missingId;
      }

      // A rootView that is not a LinearLayout makes this cast throw ClassCastException.
      return new CloudGuideFragmentBinding((LinearLayout) rootView, fragmentContainer,
          libraryTabLine, libraryTitle, navigationBar, planTabLine, planTitle, switchLayout);
    }
    // id now holds the failed lookup, for example the navigation_bar id when that view is absent,
    // so the message names navigation_bar rather than an opaque integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
