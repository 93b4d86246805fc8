/*
 * Binds the storage_path_page_layout layout to three TextViews and a BCNavigationBar held in final
 * fields. The inflate overloads produce the view tree and call bind. bind fills every field or
 * throws naming the first absent view, so a returned binding never has a null field.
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

public final class StoragePathPageLayoutBinding implements ViewBinding {
  /**
   * Reached through getRoot. bind casts the root to LinearLayout, so another root class fails
   * there.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView downloadPathText;

  @NonNull
  public final BCNavigationBar navigationBar;

  @NonNull
  public final TextView tvCapturePath;

  @NonNull
  public final TextView tvRecordPath;

  private StoragePathPageLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView downloadPathText, @NonNull BCNavigationBar navigationBar,
      @NonNull TextView tvCapturePath, @NonNull TextView tvRecordPath) {
    this.rootView = rootView;
    this.downloadPathText = downloadPathText;
    this.navigationBar = navigationBar;
    this.tvCapturePath = tvCapturePath;
    this.tvRecordPath = tvRecordPath;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StoragePathPageLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached and without a parent, so the root's layout params from XML are not
    // resolved.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StoragePathPageLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach. The parent only supplies layout params, and addView
    // attaches the root later, which means attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.storage_path_page_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StoragePathPageLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    missingId: {
      // id is stored before the lookup, so a break reports this exact view. The order here decides
      // which view is named when several are absent.
      id = R.id.download_path_text;
      TextView downloadPathText = ViewBindings.findChildViewById(rootView, id);
      if (downloadPathText == null) {
        break missingId;
      }

      id = R.id.navigation_bar;
      BCNavigationBar navigationBar = ViewBindings.findChildViewById(rootView, id);
      if (navigationBar == null) {
        break missingId;
      }

      // These two ids are camelCase in the layout, unlike the snake_case ids above, so R.id uses
      // the names as written.
      id = R.id.tvCapturePath;
      TextView tvCapturePath = ViewBindings.findChildViewById(rootView, id);
      if (tvCapturePath == null) {
        break missingId;
      }

      id = R.id.tvRecordPath;
      TextView tvRecordPath = ViewBindings.findChildViewById(rootView, id);
      if (tvRecordPath == null) {
        break missingId;
      }

      // All four lookups have succeeded at this point. The cast requires a LinearLayout root.
      return new StoragePathPageLayoutBinding((LinearLayout) rootView, downloadPathText,
          navigationBar, tvCapturePath, tvRecordPath);
    }
    // Turns the stored id into a resource name, for example one ending in id/tvRecordPath, for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
