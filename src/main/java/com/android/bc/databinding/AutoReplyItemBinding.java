/*
 * Binds the auto_reply_item layout, whose root is a CardView, to four typed child fields. inflate
 * creates the tree and passes the root to bind, which resolves each id in a fixed order. bind
 * returns the holder only when all four children exist, and otherwise throws a
 * NullPointerException naming the first absent id.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.bc.R;
import com.bc.library.view.PlayStatusView;

public final class AutoReplyItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final LinearLayout autoReplyLayout;

  /**
   * PlayStatusView comes from the shared library package, so the layout must declare that exact
   * class under play_sound_button for the typed lookup to match.
   */
  @NonNull
  public final PlayStatusView playSoundButton;

  @NonNull
  public final TextView replyText;

  @NonNull
  public final ImageView selectButton;

  /**
   * Private, so bind is the only way to get an instance, and bind has already null-checked every
   * argument.
   */
  private AutoReplyItemBinding(@NonNull CardView rootView, @NonNull LinearLayout autoReplyLayout,
      @NonNull PlayStatusView playSoundButton, @NonNull TextView replyText,
      @NonNull ImageView selectButton) {
    this.rootView = rootView;
    this.autoReplyLayout = autoReplyLayout;
    this.playSoundButton = playSoundButton;
    this.replyText = replyText;
    this.selectButton = selectButton;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static AutoReplyItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Yields a detached item; attaching it is left to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AutoReplyItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach stays false here so that attaching happens only through the explicit addView below.
    // This keeps the returned root the item itself, not parent. attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.auto_reply_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AutoReplyItemBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.auto_reply_layout;
      // ViewBindings.findChildViewById searches below rootView, not rootView itself. The order
      // matters for reporting: if play_sound_button is missing, reply_text and select_button are
      // never looked up.
      LinearLayout autoReplyLayout = ViewBindings.findChildViewById(rootView, id);
      if (autoReplyLayout == null) {
        break missingId;
      }

      id = R.id.play_sound_button;
      PlayStatusView playSoundButton = ViewBindings.findChildViewById(rootView, id);
      if (playSoundButton == null) {
        break missingId;
      }

      id = R.id.reply_text;
      TextView replyText = ViewBindings.findChildViewById(rootView, id);
      if (replyText == null) {
        break missingId;
      }

      id = R.id.select_button;
      ImageView selectButton = ViewBindings.findChildViewById(rootView, id);
      if (selectButton == null) {
        break missingId;
      }

      // The CardView cast throws ClassCastException if bind is handed a view of another type, for
      // example the inner auto_reply_layout.
      return new AutoReplyItemBinding((CardView) rootView, autoReplyLayout, playSoundButton,
          replyText, selectButton);
    }
    // id still holds the value set just before the failed lookup, so the name matches the child
    // that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
