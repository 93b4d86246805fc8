/*
 * Binds the five child views of the playback select-type dialog item layout to typed final fields,
 * so callers reach them without repeated lookups. Either inflate overload inflates the layout and
 * hands its root to bind, which finds each child by ID before calling the private constructor. A
 * binding therefore never holds a null view, and a missing child ends binding with an exception
 * that names its resource ID.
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

public final class PlaybackSelectTypeDialogItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout electAlarmTypeDialogItemContainer;

  @NonNull
  public final TextView selectAlarmTypeDialogItemContentTextView;

  @NonNull
  public final View selectAlarmTypeDialogItemItemBottomLine;

  @NonNull
  public final ImageView selectAlarmTypeDialogItemLeftIamge;

  @NonNull
  public final ImageView selectAlarmTypeDialogItemTypeSelectedImageView;

  /**
   * Private, so instances only come from bind after every child was found; references are stored
   * without further checks.
   */
  private PlaybackSelectTypeDialogItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout electAlarmTypeDialogItemContainer,
      @NonNull TextView selectAlarmTypeDialogItemContentTextView,
      @NonNull View selectAlarmTypeDialogItemItemBottomLine,
      @NonNull ImageView selectAlarmTypeDialogItemLeftIamge,
      @NonNull ImageView selectAlarmTypeDialogItemTypeSelectedImageView) {
    this.rootView = rootView;
    this.electAlarmTypeDialogItemContainer = electAlarmTypeDialogItemContainer;
    this.selectAlarmTypeDialogItemContentTextView = selectAlarmTypeDialogItemContentTextView;
    this.selectAlarmTypeDialogItemItemBottomLine = selectAlarmTypeDialogItemItemBottomLine;
    this.selectAlarmTypeDialogItemLeftIamge = selectAlarmTypeDialogItemLeftIamge;
    this.selectAlarmTypeDialogItemTypeSelectedImageView = selectAlarmTypeDialogItemTypeSelectedImageView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlaybackSelectTypeDialogItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root gets no layout params from a container and is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlaybackSelectTypeDialogItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for its layout params; attaching is left to the next step because
    // an attaching inflate would return the parent, not the item root that bind needs.
    View root = inflater.inflate(R.layout.playback_select_type_dialog_item, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlaybackSelectTypeDialogItemBinding bind(@NonNull View rootView) {
    // Required children are looked up in turn; the first missing one is reported by its ID.
    int id;
    // A failed lookup breaks out with id still holding the ID being searched; if the container is
    // found but the content text view is not, the message names the content text view ID.
    missingId: {
      id = R.id.elect_alarm_type_dialog_item_container;
      LinearLayout electAlarmTypeDialogItemContainer = ViewBindings.findChildViewById(rootView, id);
      if (electAlarmTypeDialogItemContainer == null) {
        break missingId;
      }

      id = R.id.select_alarm_type_dialog_item_content_text_view;
      TextView selectAlarmTypeDialogItemContentTextView = ViewBindings.findChildViewById(rootView, id);
      if (selectAlarmTypeDialogItemContentTextView == null) {
        break missingId;
      }

      id = R.id.select_alarm_type_dialog_item_item_bottom_line;
      View selectAlarmTypeDialogItemItemBottomLine = ViewBindings.findChildViewById(rootView, id);
      if (selectAlarmTypeDialogItemItemBottomLine == null) {
        break missingId;
      }

      id = R.id.select_alarm_type_dialog_item_left_iamge;
      ImageView selectAlarmTypeDialogItemLeftIamge = ViewBindings.findChildViewById(rootView, id);
      if (selectAlarmTypeDialogItemLeftIamge == null) {
        break missingId;
      }

      id = R.id.select_alarm_type_dialog_item_type_selected_image_view;
      ImageView selectAlarmTypeDialogItemTypeSelectedImageView = ViewBindings.findChildViewById(rootView, id);
      if (selectAlarmTypeDialogItemTypeSelectedImageView == null) {
        break missingId;
      }

      // Reached only when all five lookups succeed; the root is cast rather than searched for.
      return new PlaybackSelectTypeDialogItemBinding((LinearLayout) rootView,
          electAlarmTypeDialogItemContainer, selectAlarmTypeDialogItemContentTextView,
          selectAlarmTypeDialogItemItemBottomLine, selectAlarmTypeDialogItemLeftIamge,
          selectAlarmTypeDialogItemTypeSelectedImageView);
    }
    // Converts the numeric ID to its resource name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
