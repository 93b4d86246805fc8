/*
 * Wraps the view_player_talk_console layout, whose only required child is the WXVoiceButton, under
 * a ConstraintLayout root. Either inflate overload passes the fresh tree to bind, which throws a
 * NullPointerException naming wx_voice_button if that child cannot be found.
 */
package com.android.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.bc.R;
import com.android.bc.component.WXVoiceButton;

public final class ViewPlayerTalkConsoleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final WXVoiceButton wxVoiceButton;

  private ViewPlayerTalkConsoleBinding(@NonNull ConstraintLayout rootView,
      @NonNull WXVoiceButton wxVoiceButton) {
    this.rootView = rootView;
    this.wxVoiceButton = wxVoiceButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPlayerTalkConsoleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPlayerTalkConsoleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed so the inflated root itself comes back for bind; the parent, if any,
    // supplies layout params only.
    View root = inflater.inflate(R.layout.view_player_talk_console, parent, false);
    // With attachToParent true, a null parent fails at this addView call.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPlayerTalkConsoleBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      id = R.id.wx_voice_button;
      WXVoiceButton wxVoiceButton = ViewBindings.findChildViewById(rootView, id);
      if (wxVoiceButton == null) {
        break missingId;
      }

      // Reached only after the lookup succeeded; the root must be a ConstraintLayout or the cast
      // throws.
      return new ViewPlayerTalkConsoleBinding((ConstraintLayout) rootView, wxVoiceButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
