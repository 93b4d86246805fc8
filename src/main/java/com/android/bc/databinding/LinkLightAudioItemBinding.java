/*
 * Binds the link_light_audio_item views to typed fields under a ConstraintLayout root. These are a
 * text label, a divider image, a PlayStatusView and a select image. The inflate overloads inflate
 * the layout and delegate to bind. bind treats the root as the audioItemLayout field and looks up
 * the four children, throwing with the first missing ID. getRoot and audioItemLayout return the
 * same object.
 */
package com.android.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.bc.R;
import com.bc.library.view.PlayStatusView;

public final class LinkLightAudioItemBinding implements ViewBinding {
  /**
   * The same object as audioItemLayout. Both are set from the single root passed to bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout audioItemLayout;

  @NonNull
  public final TextView audioText;

  @NonNull
  public final ImageView dividerLine;

  @NonNull
  public final PlayStatusView playSoundButton;

  @NonNull
  public final ImageView selectButton;

  private LinkLightAudioItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout audioItemLayout, @NonNull TextView audioText,
      @NonNull ImageView dividerLine, @NonNull PlayStatusView playSoundButton,
      @NonNull ImageView selectButton) {
    this.rootView = rootView;
    this.audioItemLayout = audioItemLayout;
    this.audioText = audioText;
    this.dividerLine = dividerLine;
    this.playSoundButton = playSoundButton;
    this.selectButton = selectButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LinkLightAudioItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LinkLightAudioItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the parent only provides layout params. When attachToParent
    // is true, the addView call below needs a non-null parent.
    View root = inflater.inflate(R.layout.link_light_audio_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LinkLightAudioItemBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      // This runs before id is ever assigned, and it cannot break. A root that is not a
      // ConstraintLayout throws ClassCastException here, before any child lookup, and is never
      // reported as a missing view.
      ConstraintLayout audioItemLayout = (ConstraintLayout) rootView;

      // id is assigned before the lookup, so the first break always leaves it holding a real ID.
      // This is what allows the read after the block.
      id = R.id.audio_text;
      TextView audioText = ViewBindings.findChildViewById(rootView, id);
      if (audioText == null) {
        break missingId;
      }

      id = R.id.divider_line;
      ImageView dividerLine = ViewBindings.findChildViewById(rootView, id);
      if (dividerLine == null) {
        break missingId;
      }

      id = R.id.play_sound_button;
      // The lookup result is assigned as a PlayStatusView. A view with this ID of another class
      // fails with ClassCastException instead of the missing-view error.
      PlayStatusView playSoundButton = ViewBindings.findChildViewById(rootView, id);
      if (playSoundButton == null) {
        break missingId;
      }

      id = R.id.select_button;
      ImageView selectButton = ViewBindings.findChildViewById(rootView, id);
      if (selectButton == null) {
        break missingId;
      }

      // The root is cast again for the constructor. It is the same reference as audioItemLayout,
      // which was already cast above.
      return new LinkLightAudioItemBinding((ConstraintLayout) rootView, audioItemLayout, audioText,
          dividerLine, playSoundButton, selectButton);
    }
    // Turns the ID of the first child not found, in the order audio_text, divider_line,
    // play_sound_button, select_button, into a resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
