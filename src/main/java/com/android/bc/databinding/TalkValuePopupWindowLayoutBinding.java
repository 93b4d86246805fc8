/*
 * Holds the single BCSeekBar of the talk_value_popup_window_layout layout together with its
 * FrameLayout root. inflate builds the view tree and passes it to bind, which finds the seek bar
 * and returns an immutable holder, or throws when the layout lacks it.
 */
package com.android.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.bc.R;
import com.android.bc.component.BCSeekBar;

public final class TalkValuePopupWindowLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final BCSeekBar previewValueSeekBar;

  private TalkValuePopupWindowLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull BCSeekBar previewValueSeekBar) {
    this.rootView = rootView;
    this.previewValueSeekBar = previewValueSeekBar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TalkValuePopupWindowLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with a null parent and no attaching, so the root carries no
    // container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TalkValuePopupWindowLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent contributes only layout params here; the manual addView below runs when
    // attachToParent is true and then fails on a null parent.
    View root = inflater.inflate(R.layout.talk_value_popup_window_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TalkValuePopupWindowLayoutBinding bind(@NonNull View rootView) {
    BCSeekBar previewValueSeekBar = ViewBindings.findChildViewById(rootView, R.id.preview_value_seek_bar);
    // No preview_value_seek_bar among the root's descendants ends binding with a
    // NullPointerException that names the id.
    if (previewValueSeekBar == null) {
      String missingId =
          rootView.getResources().getResourceName(R.id.preview_value_seek_bar);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The root is cast to FrameLayout, so a root of another type fails at this line even when the
    // seek bar was found.
    return new TalkValuePopupWindowLayoutBinding((FrameLayout) rootView, previewValueSeekBar);
  }
}
