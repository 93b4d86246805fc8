/*
 * Holds typed references to the seven required child views of the
 * remote_display_setting_dialog_seek_layout layout: cancel, confirm and revert-default text views,
 * a title, an explanation, a BCSeekBar and an inner LinearLayout. The inflate overloads produce
 * the view tree and delegate to bind. bind checks the ids one at a time in field order and either
 * returns a fully populated, immutable holder or throws naming the first missing id. getRoot
 * exposes the top-level LinearLayout so callers can place the whole layout.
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
import com.android.bc.component.BCSeekBar;

public final class RemoteDisplaySettingDialogSeekLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView dialogCancelButton;

  @NonNull
  public final TextView dialogConfirmButton;

  /**
   * findChildViewById is generic, so the result is cast to BCSeekBar at the assignment in bind. A
   * view with this id but of another class fails there with ClassCastException.
   */
  @NonNull
  public final BCSeekBar dialogContentSeek;

  @NonNull
  public final TextView dialogExplainTextView;

  @NonNull
  public final TextView dialogTitleTextView;

  /**
   * A LinearLayout inside the tree, separate from rootView, found by id like the text views rather
   * than being the root.
   */
  @NonNull
  public final LinearLayout remoteDisplayBackgroundCorner;

  @NonNull
  public final TextView tvRevertDefault;

  /**
   * The argument order matches the order of the lookups in bind, and each value is stored
   * unchanged.
   */
  private RemoteDisplaySettingDialogSeekLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView dialogCancelButton, @NonNull TextView dialogConfirmButton,
      @NonNull BCSeekBar dialogContentSeek, @NonNull TextView dialogExplainTextView,
      @NonNull TextView dialogTitleTextView, @NonNull LinearLayout remoteDisplayBackgroundCorner,
      @NonNull TextView tvRevertDefault) {
    this.rootView = rootView;
    this.dialogCancelButton = dialogCancelButton;
    this.dialogConfirmButton = dialogConfirmButton;
    this.dialogContentSeek = dialogContentSeek;
    this.dialogExplainTextView = dialogExplainTextView;
    this.dialogTitleTextView = dialogTitleTextView;
    this.remoteDisplayBackgroundCorner = remoteDisplayBackgroundCorner;
    this.tvRevertDefault = tvRevertDefault;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RemoteDisplaySettingDialogSeekLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, so the root's layout_ attributes are not
    // resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RemoteDisplaySettingDialogSeekLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the inflater returns the layout's own root, not the parent, and
    // bind searches the right tree.
    View root = inflater.inflate(R.layout.remote_display_setting_dialog_seek_layout, parent, false);
    // A true attachToParent with a null parent fails in addView, so callers that attach must
    // supply a container.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RemoteDisplaySettingDialogSeekLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Seven lookups in field order; as soon as one returns null, control jumps past the return,
    // and id still holds the failing id.
    missingId: {
      id = R.id.dialog_cancel_button;
      TextView dialogCancelButton = ViewBindings.findChildViewById(rootView, id);
      if (dialogCancelButton == null) {
        break missingId;
      }

      id = R.id.dialog_confirm_button;
      TextView dialogConfirmButton = ViewBindings.findChildViewById(rootView, id);
      if (dialogConfirmButton == null) {
        break missingId;
      }

      id = R.id.dialog_content_seek;
      BCSeekBar dialogContentSeek = ViewBindings.findChildViewById(rootView, id);
      if (dialogContentSeek == null) {
        break missingId;
      }

      id = R.id.dialog_explain_text_view;
      TextView dialogExplainTextView = ViewBindings.findChildViewById(rootView, id);
      if (dialogExplainTextView == null) {
        break missingId;
      }

      id = R.id.dialog_title_text_view;
      TextView dialogTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (dialogTitleTextView == null) {
        break missingId;
      }

      id = R.id.remote_display_background_corner;
      LinearLayout remoteDisplayBackgroundCorner = ViewBindings.findChildViewById(rootView, id);
      if (remoteDisplayBackgroundCorner == null) {
        break missingId;
      }

      id = R.id.tv_revert_default;
      TextView tvRevertDefault = ViewBindings.findChildViewById(rootView, id);
      if (tvRevertDefault == null) {
        break missingId;
      }

      // Requires the layout root to be a LinearLayout; otherwise this cast throws.
      return new RemoteDisplaySettingDialogSeekLayoutBinding((LinearLayout) rootView,
          dialogCancelButton, dialogConfirmButton, dialogContentSeek, dialogExplainTextView,
          dialogTitleTextView, remoteDisplayBackgroundCorner, tvRevertDefault);
    }
    // getResourceName turns the failing numeric id back into its resource name, so the exception
    // message shows a readable name instead of a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
