/*
 * Binds the view_player_bottom_doorbell_console layout. inflate builds the tree and bind finds two
 * ImageViews, leftControlButton and rightControlButton, and a WXVoiceButton under a
 * ConstraintLayout root. The binding does not change after construction. Callers reach the buttons
 * through the public fields and the container through getRoot.
 */
package com.android.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.bc.R;
import com.android.bc.component.WXVoiceButton;

public final class ViewPlayerBottomDoorbellConsoleBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts its argument to ConstraintLayout, so another root type throws
   * ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView leftControlButton;

  @NonNull
  public final ImageView rightControlButton;

  @NonNull
  public final WXVoiceButton wxVoiceButton;

  private ViewPlayerBottomDoorbellConsoleBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView leftControlButton, @NonNull ImageView rightControlButton,
      @NonNull WXVoiceButton wxVoiceButton) {
    this.rootView = rootView;
    this.leftControlButton = leftControlButton;
    this.rightControlButton = rightControlButton;
    this.wxVoiceButton = wxVoiceButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPlayerBottomDoorbellConsoleBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the root is created without a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPlayerBottomDoorbellConsoleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. addView below attaches the root when attachToParent
    // is true, and throws NullPointerException if parent is null.
    View root = inflater.inflate(R.layout.view_player_bottom_doorbell_console, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPlayerBottomDoorbellConsoleBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Checks go left button, right button, then voice button. The first null stops the search with
    // id kept at that value, so if only the voice button is missing, the message names
    // wx_voice_button.
    missingId: {
      id = R.id.left_control_button;
      ImageView leftControlButton = ViewBindings.findChildViewById(rootView, id);
      if (leftControlButton == null) {
        break missingId;
      }

      id = R.id.right_control_button;
      ImageView rightControlButton = ViewBindings.findChildViewById(rootView, id);
      if (rightControlButton == null) {
        break missingId;
      }

      id = R.id.wx_voice_button;
      WXVoiceButton wxVoiceButton = ViewBindings.findChildViewById(rootView, id);
      if (wxVoiceButton == null) {
        break missingId;
      }

      // Reached only when all three lookups return views, and the cast runs only then.
      return new ViewPlayerBottomDoorbellConsoleBinding((ConstraintLayout) rootView,
          leftControlButton, rightControlButton, wxVoiceButton);
    }
    // Reached only through a break. The resource name of id completes the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
