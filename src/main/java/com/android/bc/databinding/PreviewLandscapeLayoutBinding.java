/*
 * Binds the landscape preview layout to eight public fields: a touch-listening menu layout, six
 * image buttons and the layout itself, which is the root view. inflate builds the tree from
 * R.layout.preview_landscape_layout and passes it to bind, and bind can also be applied to an
 * existing tree. bind looks up each child by id in a fixed order and throws NullPointerException
 * naming the first one absent, so a binding it returns has every field set. Fields are assigned
 * once in the private constructor.
 */
package com.android.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.bc.R;
import com.android.bc.component.ListenTouchLinearLayout;

public final class PreviewLandscapeLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ListenTouchLinearLayout firstMenuLayout;

  @NonNull
  public final ImageView landscapePtzMenuButton;

  @NonNull
  public final ImageView previewLandscapeCaptureButton;

  /**
   * Holds the same object as rootView. Unlike the other fields it is not found by id, as bind
   * shows.
   */
  @NonNull
  public final RelativeLayout previewLandscapeLayout;

  @NonNull
  public final ImageView previewLandscapePlayButton;

  @NonNull
  public final ImageView previewLandscapeRecordButton;

  @NonNull
  public final ImageView previewLandscapeStreamModeButton;

  @NonNull
  public final ImageView previewLandscapeTalkButton;

  private PreviewLandscapeLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull ListenTouchLinearLayout firstMenuLayout,
      @NonNull ImageView landscapePtzMenuButton, @NonNull ImageView previewLandscapeCaptureButton,
      @NonNull RelativeLayout previewLandscapeLayout, @NonNull ImageView previewLandscapePlayButton,
      @NonNull ImageView previewLandscapeRecordButton,
      @NonNull ImageView previewLandscapeStreamModeButton,
      @NonNull ImageView previewLandscapeTalkButton) {
    this.rootView = rootView;
    this.firstMenuLayout = firstMenuLayout;
    this.landscapePtzMenuButton = landscapePtzMenuButton;
    this.previewLandscapeCaptureButton = previewLandscapeCaptureButton;
    this.previewLandscapeLayout = previewLandscapeLayout;
    this.previewLandscapePlayButton = previewLandscapePlayButton;
    this.previewLandscapeRecordButton = previewLandscapeRecordButton;
    this.previewLandscapeStreamModeButton = previewLandscapeStreamModeButton;
    this.previewLandscapeTalkButton = previewLandscapeTalkButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PreviewLandscapeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PreviewLandscapeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The tree is never attached during inflation. When attachToParent is true, parent must be
    // non-null because addView is then called on it.
    View root = inflater.inflate(R.layout.preview_landscape_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PreviewLandscapeLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Before each search, id is set to the id being looked up. A break out of this labeled block
    // therefore leaves id naming the missing view, and the lookups after it never run.
    missingId: {
      id = R.id.first_menu_layout;
      // The found view is cast to the local's type by this assignment, so a matching id on a view
      // of another class throws ClassCastException.
      ListenTouchLinearLayout firstMenuLayout = ViewBindings.findChildViewById(rootView, id);
      if (firstMenuLayout == null) {
        break missingId;
      }

      id = R.id.landscape_ptz_menu_button;
      ImageView landscapePtzMenuButton = ViewBindings.findChildViewById(rootView, id);
      if (landscapePtzMenuButton == null) {
        break missingId;
      }

      id = R.id.preview_landscape_capture_button;
      ImageView previewLandscapeCaptureButton = ViewBindings.findChildViewById(rootView, id);
      if (previewLandscapeCaptureButton == null) {
        break missingId;
      }

      // No lookup happens here: the root itself is cast and used. This step cannot break out, and
      // it fails only with ClassCastException if the root is not a RelativeLayout.
      RelativeLayout previewLandscapeLayout = (RelativeLayout) rootView;

      id = R.id.preview_landscape_play_button;
      ImageView previewLandscapePlayButton = ViewBindings.findChildViewById(rootView, id);
      if (previewLandscapePlayButton == null) {
        break missingId;
      }

      id = R.id.preview_landscape_record_button;
      ImageView previewLandscapeRecordButton = ViewBindings.findChildViewById(rootView, id);
      if (previewLandscapeRecordButton == null) {
        break missingId;
      }

      id = R.id.preview_landscape_stream_mode_button;
      ImageView previewLandscapeStreamModeButton = ViewBindings.findChildViewById(rootView, id);
      if (previewLandscapeStreamModeButton == null) {
        break missingId;
      }

      id = R.id.preview_landscape_talk_button;
      ImageView previewLandscapeTalkButton = ViewBindings.findChildViewById(rootView, id);
      if (previewLandscapeTalkButton == null) {
        break missingId;
      }

      // Reached only after all seven child lookups succeed. The root is passed twice, once as
      // rootView and once as previewLandscapeLayout.
      return new PreviewLandscapeLayoutBinding((RelativeLayout) rootView, firstMenuLayout,
          landscapePtzMenuButton, previewLandscapeCaptureButton, previewLandscapeLayout,
          previewLandscapePlayButton, previewLandscapeRecordButton,
          previewLandscapeStreamModeButton, previewLandscapeTalkButton);
    }
    // The resource name of the failing id goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
