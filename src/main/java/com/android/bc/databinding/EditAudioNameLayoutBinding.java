/*
 * Binds the edit_audio_name_layout layout: a LinearLayout root holding a CustomEditText and a
 * BCNavigationBar. inflate creates the tree and passes it to bind. bind looks up the two
 * snake_case ids in order and builds the binding only if both are found. Otherwise it throws a
 * NullPointerException naming the first missing id.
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

public final class EditAudioNameLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomEditText editNameLayout;

  @NonNull
  public final BCNavigationBar navigationBar;

  private EditAudioNameLayoutBinding(@NonNull LinearLayout rootView,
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
  public static EditAudioNameLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditAudioNameLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the returned view is the layout root. It attaches
    // manually only when asked, which requires a non-null parent.
    View root = inflater.inflate(R.layout.edit_audio_name_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditAudioNameLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // If edit_name_layout is missing, bind breaks out here and never looks up navigation_bar, so
    // only the first gap is reported.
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

      // The cast requires the layout root to be a LinearLayout, or ClassCastException is thrown.
      return new EditAudioNameLayoutBinding((LinearLayout) rootView, editNameLayout, navigationBar);
    }
    // Converts the id left by the failed lookup into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
