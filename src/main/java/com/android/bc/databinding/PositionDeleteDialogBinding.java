/*
 * Binds the position_delete_dialog layout to typed final fields, with a RelativeLayout root. The
 * fields cover two buttons, a title row, a list, and a group of state views for a delete action.
 * Both inflate overloads hand the new tree to bind. bind finds nine children by id in a fixed
 * order and throws on the first one it cannot find. Once all nine are present, it passes them with
 * the root to the private constructor.
 */
package com.android.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.bc.R;
import com.bc.library.component.LoadingImage;

public final class PositionDeleteDialogBinding implements ViewBinding {
  /**
   * Private root, returned by getRoot as a RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView cancelButton;

  @NonNull
  public final TextView confirmButton;

  @NonNull
  public final ImageView deleteResultImg;

  @NonNull
  public final LinearLayout deleteStateLayout;

  @NonNull
  public final TextView deleteStateTv;

  @NonNull
  public final LoadingImage deletingImg;

  @NonNull
  public final RecyclerView positionDeleteView;

  @NonNull
  public final TextView title;

  @NonNull
  public final RelativeLayout titleLayout;

  private PositionDeleteDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView cancelButton, @NonNull TextView confirmButton,
      @NonNull ImageView deleteResultImg, @NonNull LinearLayout deleteStateLayout,
      @NonNull TextView deleteStateTv, @NonNull LoadingImage deletingImg,
      @NonNull RecyclerView positionDeleteView, @NonNull TextView title,
      @NonNull RelativeLayout titleLayout) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.confirmButton = confirmButton;
    this.deleteResultImg = deleteResultImg;
    this.deleteStateLayout = deleteStateLayout;
    this.deleteStateTv = deleteStateTv;
    this.deletingImg = deletingImg;
    this.positionDeleteView = positionDeleteView;
    this.title = title;
    this.titleLayout = titleLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PositionDeleteDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PositionDeleteDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent never reaches the inflater, which only uses the parent for layout params. The
    // root is added separately, so a true flag needs a non-null parent.
    View root = inflater.inflate(R.layout.position_delete_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PositionDeleteDialogBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run from cancel_button to title_layout, and id is set before each one. After a
    // break, id names the first absent child. For example, if only title is missing, the seven
    // earlier lookups succeed and the message names title.
    missingId: {
      id = R.id.cancel_button;
      TextView cancelButton = ViewBindings.findChildViewById(rootView, R.id.cancel_button);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.confirm_button;
      TextView confirmButton = ViewBindings.findChildViewById(rootView, R.id.confirm_button);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.delete_result_img;
      ImageView deleteResultImg = ViewBindings.findChildViewById(rootView, R.id.delete_result_img);
      if (deleteResultImg == null) {
        break missingId;
      }

      id = R.id.delete_state_layout;
      LinearLayout deleteStateLayout = ViewBindings.findChildViewById(rootView, R.id.delete_state_layout);
      if (deleteStateLayout == null) {
        break missingId;
      }

      id = R.id.delete_state_tv;
      TextView deleteStateTv = ViewBindings.findChildViewById(rootView, R.id.delete_state_tv);
      if (deleteStateTv == null) {
        break missingId;
      }

      id = R.id.deleting_img;
      // LoadingImage comes from a library package. As with every lookup here, the type is inferred
      // from the assignment, so a view with this id of another class throws ClassCastException.
      LoadingImage deletingImg = ViewBindings.findChildViewById(rootView, R.id.deleting_img);
      if (deletingImg == null) {
        break missingId;
      }

      id = R.id.position_delete_view;
      // The RecyclerView is only located here. Its adapter and layout manager are not set by this
      // class.
      RecyclerView positionDeleteView = ViewBindings.findChildViewById(rootView, R.id.position_delete_view);
      if (positionDeleteView == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, R.id.title);
      if (title == null) {
        break missingId;
      }

      id = R.id.title_layout;
      RelativeLayout titleLayout = ViewBindings.findChildViewById(rootView, R.id.title_layout);
      if (titleLayout == null) {
        break missingId;
      }

      // The root is cast only after all nine children were found. A root that is not a
      // RelativeLayout throws ClassCastException rather than the missing-view message.
      return new PositionDeleteDialogBinding((RelativeLayout) rootView, cancelButton, confirmButton,
          deleteResultImg, deleteStateLayout, deleteStateTv, deletingImg, positionDeleteView, title,
          titleLayout);
    }
    // The id saved before the failed lookup is turned into its full resource name for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
