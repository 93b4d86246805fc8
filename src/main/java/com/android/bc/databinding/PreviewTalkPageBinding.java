/*
 * Binds preview_talk_page, whose root is a RelativeLayout, and exposes eight children: two
 * ImageViews, a ConstraintLayout, a LinearLayout, two TextViews, a plain View and a WXVoiceButton.
 * inflate builds the tree and passes it to bind. bind resolves each id in turn and either returns
 * a fully filled holder or throws a NullPointerException naming the first id it could not find.
 * Once construction succeeds every field is non-null, so callers need no null checks.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.bc.R;
import com.android.bc.component.WXVoiceButton;

public final class PreviewTalkPageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView cancelButton;

  @NonNull
  public final ConstraintLayout clTalk;

  @NonNull
  public final ImageView previewTalkButton;

  @NonNull
  public final LinearLayout previewTalkControlLayout;

  @NonNull
  public final TextView talkHint;

  @NonNull
  public final TextView talkStateText;

  /**
   * titleView is typed as plain View, so callers must cast it before using anything beyond View
   * methods.
   */
  @NonNull
  public final View titleView;

  @NonNull
  public final WXVoiceButton wxVoiceButton;

  private PreviewTalkPageBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView cancelButton, @NonNull ConstraintLayout clTalk,
      @NonNull ImageView previewTalkButton, @NonNull LinearLayout previewTalkControlLayout,
      @NonNull TextView talkHint, @NonNull TextView talkStateText, @NonNull View titleView,
      @NonNull WXVoiceButton wxVoiceButton) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.clTalk = clTalk;
    this.previewTalkButton = previewTalkButton;
    this.previewTalkControlLayout = previewTalkControlLayout;
    this.talkHint = talkHint;
    this.talkStateText = talkStateText;
    this.titleView = titleView;
    this.wxVoiceButton = wxVoiceButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PreviewTalkPageBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached root with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PreviewTalkPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Same attach pattern as the other bindings: inflate never attaches and addView does. Passing
    // attachToParent true with a null parent therefore fails with NullPointerException after
    // inflation has already happened.
    View root = inflater.inflate(R.layout.preview_talk_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PreviewTalkPageBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The eight lookups run in field order. Each assignment to id comes before its lookup, so
      // the message after the block reports exactly the missing view.
      id = R.id.cancel_button;
      ImageView cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.cl_talk;
      ConstraintLayout clTalk = ViewBindings.findChildViewById(rootView, id);
      if (clTalk == null) {
        break missingId;
      }

      id = R.id.preview_talk_button;
      ImageView previewTalkButton = ViewBindings.findChildViewById(rootView, id);
      if (previewTalkButton == null) {
        break missingId;
      }

      id = R.id.preview_talk_control_layout;
      LinearLayout previewTalkControlLayout = ViewBindings.findChildViewById(rootView, id);
      if (previewTalkControlLayout == null) {
        break missingId;
      }

      id = R.id.talk_hint;
      TextView talkHint = ViewBindings.findChildViewById(rootView, id);
      if (talkHint == null) {
        break missingId;
      }

      id = R.id.talk_state_text;
      TextView talkStateText = ViewBindings.findChildViewById(rootView, id);
      if (talkStateText == null) {
        break missingId;
      }

      id = R.id.title_view;
      // The declared type is View, so this lookup accepts any widget that carries title_view.
      View titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.wx_voice_button;
      // The result is assigned to WXVoiceButton. A view of another class under wx_voice_button
      // throws ClassCastException here rather than at first use.
      WXVoiceButton wxVoiceButton = ViewBindings.findChildViewById(rootView, id);
      if (wxVoiceButton == null) {
        break missingId;
      }

      // The root cast requires the top element of preview_talk_page to be a RelativeLayout.
      return new PreviewTalkPageBinding((RelativeLayout) rootView, cancelButton, clTalk,
          previewTalkButton, previewTalkControlLayout, talkHint, talkStateText, titleView,
          wxVoiceButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
