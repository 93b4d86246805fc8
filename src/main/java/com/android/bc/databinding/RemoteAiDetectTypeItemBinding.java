/*
 * Gives typed access to one remote_ai_detect_type_item row: a content text, a bottom divider view,
 * a left image and a selection-mark image, all inside a root LinearLayout. Both inflate overloads
 * create the row from the layout resource and pass it to bind, which can also wrap a row inflated
 * elsewhere. bind resolves the four children in a fixed order and returns a holder only when all
 * are found; otherwise it throws, naming the first id that was missing.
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

import com.android.bc.R;

public final class RemoteAiDetectTypeItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView remoteAiDetectContentTextView;

  /**
   * Declared as a plain View, so a view of any class with this id satisfies the lookup.
   */
  @NonNull
  public final View remoteAiDetectItemBottomLine;

  @NonNull
  public final ImageView remoteAiDetectLeftIamge;

  @NonNull
  public final ImageView remoteAiDetectTypeSelectedImageView;

  private RemoteAiDetectTypeItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView remoteAiDetectContentTextView, @NonNull View remoteAiDetectItemBottomLine,
      @NonNull ImageView remoteAiDetectLeftIamge,
      @NonNull ImageView remoteAiDetectTypeSelectedImageView) {
    this.rootView = rootView;
    this.remoteAiDetectContentTextView = remoteAiDetectContentTextView;
    this.remoteAiDetectItemBottomLine = remoteAiDetectItemBottomLine;
    this.remoteAiDetectLeftIamge = remoteAiDetectLeftIamge;
    this.remoteAiDetectTypeSelectedImageView = remoteAiDetectTypeSelectedImageView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RemoteAiDetectTypeItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RemoteAiDetectTypeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed with attach set to false so the root gets layout parameters from it without
    // being added; with attachToParent true the row is added here instead, and a null parent then
    // throws.
    View root = inflater.inflate(R.layout.remote_ai_detect_type_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RemoteAiDetectTypeItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Four lookups in turn; any null result breaks to the error path below with id left at the
    // lookup that failed.
    missingId: {
      id = R.id.remote_ai_detect_content_text_view;
      TextView remoteAiDetectContentTextView = rootView.findViewById(id);
      if (remoteAiDetectContentTextView == null) {
        break missingId;
      }

      id = R.id.remote_ai_detect_item_bottom_line;
      View remoteAiDetectItemBottomLine = rootView.findViewById(id);
      if (remoteAiDetectItemBottomLine == null) {
        break missingId;
      }

      id = R.id.remote_ai_detect_left_iamge;
      ImageView remoteAiDetectLeftIamge = rootView.findViewById(id);
      if (remoteAiDetectLeftIamge == null) {
        break missingId;
      }

      id = R.id.remote_ai_detect_type_selected_image_view;
      ImageView remoteAiDetectTypeSelectedImageView = rootView.findViewById(id);
      if (remoteAiDetectTypeSelectedImageView == null) {
        break missingId;
      }

      // The cast requires the row's root to be a LinearLayout; the children found above may sit at
      // any depth under it, since findViewById searches the root and all of its descendants.
      return new RemoteAiDetectTypeItemBinding((LinearLayout) rootView,
          remoteAiDetectContentTextView, remoteAiDetectItemBottomLine, remoteAiDetectLeftIamge,
          remoteAiDetectTypeSelectedImageView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
