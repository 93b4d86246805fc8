/*
 * Binds the base_card layout, rooted in a LinearLayout, to seven typed children covering a
 * settings button, a storage progress bar, name and title texts and a camera container. inflate
 * creates the tree and hands it to bind. bind resolves each id in order and returns the holder
 * only when all are found; the first missing one ends the search with a NullPointerException. All
 * fields are final, so a binding stays tied to the views found at bind time.
 */
package com.android.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.bc.R;

public final class BaseCardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView baseCardSettingButton;

  /**
   * A ProgressBar; the layout must use that class or a subclass under base_card_storage, or the
   * assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final ProgressBar baseCardStorage;

  @NonNull
  public final TextView baseName;

  /**
   * A LinearLayout looked up by id beneath the root; it is a separate view from the root, even
   * though both are LinearLayouts.
   */
  @NonNull
  public final LinearLayout cameraDetailContainer;

  @NonNull
  public final TextView cameraTitle;

  /**
   * The field name comes from the id storage_Textview, whose mixed case must match the resource
   * exactly.
   */
  @NonNull
  public final TextView storageTextview;

  @NonNull
  public final TextView storageTitle;

  /**
   * bind is the only caller, so each argument has passed its null check.
   */
  private BaseCardBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView baseCardSettingButton, @NonNull ProgressBar baseCardStorage,
      @NonNull TextView baseName, @NonNull LinearLayout cameraDetailContainer,
      @NonNull TextView cameraTitle, @NonNull TextView storageTextview,
      @NonNull TextView storageTitle) {
    this.rootView = rootView;
    this.baseCardSettingButton = baseCardSettingButton;
    this.baseCardStorage = baseCardStorage;
    this.baseName = baseName;
    this.cameraDetailContainer = cameraDetailContainer;
    this.cameraTitle = cameraTitle;
    this.storageTextview = storageTextview;
    this.storageTitle = storageTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseCardBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the root keeps no LayoutParams from its layout_ attributes until a parent
    // sets some.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, if given, only supplies LayoutParams here; the add to parent happens in the next
    // step, and only if attachToParent is true, in which case parent must not be null.
    View root = inflater.inflate(R.layout.base_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseCardBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // Seven checks in sequence, each storing its id before searching. For example, a layout
      // missing camera_title and storage_title reports camera_title, since it comes fifth and
      // storage_title seventh.
      id = R.id.base_card_setting_button;
      ImageView baseCardSettingButton = ViewBindings.findChildViewById(rootView, id);
      if (baseCardSettingButton == null) {
        break missingId;
      }

      id = R.id.base_card_storage;
      ProgressBar baseCardStorage = ViewBindings.findChildViewById(rootView, id);
      if (baseCardStorage == null) {
        break missingId;
      }

      id = R.id.base_name;
      TextView baseName = ViewBindings.findChildViewById(rootView, id);
      if (baseName == null) {
        break missingId;
      }

      id = R.id.camera_detail_container;
      LinearLayout cameraDetailContainer = ViewBindings.findChildViewById(rootView, id);
      if (cameraDetailContainer == null) {
        break missingId;
      }

      id = R.id.camera_title;
      TextView cameraTitle = ViewBindings.findChildViewById(rootView, id);
      if (cameraTitle == null) {
        break missingId;
      }

      // Uses the exact mixed-case id storage_Textview; a differently cased id in the layout would
      // not match.
      id = R.id.storage_Textview;
      TextView storageTextview = ViewBindings.findChildViewById(rootView, id);
      if (storageTextview == null) {
        break missingId;
      }

      id = R.id.storage_title;
      TextView storageTitle = ViewBindings.findChildViewById(rootView, id);
      if (storageTitle == null) {
        break missingId;
      }

      // Requires the top view to be a LinearLayout; otherwise a ClassCastException occurs after
      // all seven lookups succeed.
      return new BaseCardBinding((LinearLayout) rootView, baseCardSettingButton, baseCardStorage,
          baseName, cameraDetailContainer, cameraTitle, storageTextview, storageTitle);
    }
    // Converts the int id left by the failed step into a package:id/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
