/*
 * Inflates the sensitivity_mode_fragment layout and holds typed references to its seven required
 * child views next to the LinearLayout root. Callers either go through one of the two inflate
 * overloads, which both end in bind, or pass an already inflated view straight to bind. bind
 * resolves each child by id in a fixed order and builds the holder only when every lookup
 * succeeds. Otherwise it throws a NullPointerException naming the first absent id. The fields are
 * final, so one instance stays tied to the single tree it was bound to.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.bc.R;
import com.android.bc.component.BCSeekBar;
import com.bc.library.component.BCNavigationBar;

public final class SensitivityModeFragmentBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot, which returns the narrower LinearLayout type
   * rather than View.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imDemoValue;

  @NonNull
  public final BCNavigationBar navigator;

  @NonNull
  public final BCSeekBar seekBar;

  @NonNull
  public final TextView sensitivityValue;

  @NonNull
  public final TextView tvDelete;

  @NonNull
  public final TextView tvSenInfo;

  @NonNull
  public final View vDividerDelete;

  private SensitivityModeFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imDemoValue, @NonNull BCNavigationBar navigator,
      @NonNull BCSeekBar seekBar, @NonNull TextView sensitivityValue,
      @NonNull TextView tvDelete, @NonNull TextView tvSenInfo, @NonNull View vDividerDelete) {
    this.rootView = rootView;
    this.imDemoValue = imDemoValue;
    this.navigator = navigator;
    this.seekBar = seekBar;
    this.sensitivityValue = sensitivityValue;
    this.tvDelete = tvDelete;
    this.tvSenInfo = tvSenInfo;
    this.vDividerDelete = vDividerDelete;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SensitivityModeFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SensitivityModeFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attachToParent is false lets the inflater use the parent to build
    // layout params for the root, and it still returns the root rather than the parent.
    // Attachment, when wanted, is done by hand below.
    View root = inflater.inflate(R.layout.sensitivity_mode_fragment, parent, false);
    if (attachToParent) {
      // Precondition: parent must be non-null when attachToParent is true, because addView is
      // called on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SensitivityModeFragmentBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // Each failed lookup breaks out of this labeled block with id still holding the id just
    // searched. Control then skips the constructor call and reaches the exception code after the
    // block.
    missingId: {
      id = R.id.im_demo_value;
      ImageView imDemoValue = ViewBindings.findChildViewById(rootView, id);
      if (imDemoValue == null) {
        break missingId;
      }

      id = R.id.navigator;
      BCNavigationBar navigator = ViewBindings.findChildViewById(rootView, id);
      if (navigator == null) {
        break missingId;
      }

      id = R.id.seek_bar;
      BCSeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.sensitivity_value;
      TextView sensitivityValue = ViewBindings.findChildViewById(rootView, id);
      if (sensitivityValue == null) {
        break missingId;
      }

      id = R.id.tv_delete;
      TextView tvDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvDelete == null) {
        break missingId;
      }

      id = R.id.tv_sen_info;
      TextView tvSenInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvSenInfo == null) {
        break missingId;
      }

      id = R.id.v_divider_delete;
      View vDividerDelete = ViewBindings.findChildViewById(rootView, id);
      if (vDividerDelete == null) {
        break missingId;
      }

      // The cast requires the bound view to be a LinearLayout. Any other root type fails here with
      // a ClassCastException instead of the missing-view error.
      return new SensitivityModeFragmentBinding((LinearLayout) rootView, imDemoValue, navigator,
          seekBar, sensitivityValue, tvDelete, tvSenInfo, vDividerDelete);
    }
    // Example: if im_demo_value and navigator are found but seek_bar is not, id equals
    // R.id.seek_bar here. The message then ends with that id's resource name in package:type/entry
    // form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
