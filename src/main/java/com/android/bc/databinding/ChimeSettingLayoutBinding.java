/*
 * Binds the chime_setting_layout resource: inflate builds the LinearLayout tree and bind collects
 * five of its children into final public fields. The five are a LoadDataView, a BCNavigationBar,
 * an ImageView, a TextView and a RecyclerView. bind checks the IDs one at a time and stops at the
 * first one it does not find, throwing with that ID's resource name. Otherwise it wraps the root
 * and the five views in a new instance.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.bc.R;
import com.android.bc.realplay.LoadDataView;
import com.bc.library.component.BCNavigationBar;

public final class ChimeSettingLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LoadDataView loadDataView;

  @NonNull
  public final BCNavigationBar navigationBar;

  @NonNull
  public final ImageView noChimeImage;

  @NonNull
  public final TextView noChimeText;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Only bind calls this, after each lookup has returned a non-null view.
   */
  private ChimeSettingLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LoadDataView loadDataView, @NonNull BCNavigationBar navigationBar,
      @NonNull ImageView noChimeImage, @NonNull TextView noChimeText,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.loadDataView = loadDataView;
    this.navigationBar = navigationBar;
    this.noChimeImage = noChimeImage;
    this.noChimeText = noChimeText;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for inflating with no parent; the result is detached and has no layout params taken
   * from a container.
   */
  @NonNull
  public static ChimeSettingLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChimeSettingLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false here, and attaching is done through parent.addView instead. A
    // true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.chime_setting_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChimeSettingLayoutBinding bind(@NonNull View rootView) {
    // Tracks the ID being looked up; when a lookup fails, this is the one reported.
    int id;
    missingId: {
      id = R.id.load_data_view;
      LoadDataView loadDataView = ViewBindings.findChildViewById(rootView, id);
      if (loadDataView == null) {
        break missingId;
      }

      id = R.id.navigation_bar;
      BCNavigationBar navigationBar = ViewBindings.findChildViewById(rootView, id);
      if (navigationBar == null) {
        break missingId;
      }

      id = R.id.no_chime_image;
      ImageView noChimeImage = ViewBindings.findChildViewById(rootView, id);
      if (noChimeImage == null) {
        break missingId;
      }

      id = R.id.no_chime_text;
      TextView noChimeText = ViewBindings.findChildViewById(rootView, id);
      if (noChimeText == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new ChimeSettingLayoutBinding((LinearLayout) rootView, loadDataView, navigationBar,
          noChimeImage, noChimeText, recyclerView);
    }
    // For example, if no_chime_image is absent, the first two lookups pass, id holds
    // R.id.no_chime_image, and the exception text ends with that resource's full name;
    // no_chime_text and recycler_view are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
