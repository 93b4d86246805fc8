/*
 * Binds a settings row whose LinearLayout root holds a seek bar, its title and description, a
 * right-side image, a revert text view and a bottom divider. The inflate methods inflate the row
 * and pass it to bind. bind resolves six children in a fixed order and returns a binding only when
 * all of them exist, otherwise throwing with the name of the first one it cannot find. Every
 * public field is final and set once in the private constructor.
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
import com.android.bc.component.BCSeekBar;

public final class RemoteConfigProgressLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A plain View, so the lookup accepts any view class stored under remote_config_bottom_line.
   */
  @NonNull
  public final View remoteConfigBottomLine;

  @NonNull
  public final TextView remoteConfigProgressDescription;

  @NonNull
  public final ImageView remoteConfigProgressRightButton;

  @NonNull
  public final BCSeekBar remoteConfigProgressSeekBar;

  @NonNull
  public final TextView remoteConfigProgressTitle;

  @NonNull
  public final TextView tvRevertDefault;

  private RemoteConfigProgressLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull View remoteConfigBottomLine,
      @NonNull TextView remoteConfigProgressDescription,
      @NonNull ImageView remoteConfigProgressRightButton,
      @NonNull BCSeekBar remoteConfigProgressSeekBar,
      @NonNull TextView remoteConfigProgressTitle, @NonNull TextView tvRevertDefault) {
    this.rootView = rootView;
    this.remoteConfigBottomLine = remoteConfigBottomLine;
    this.remoteConfigProgressDescription = remoteConfigProgressDescription;
    this.remoteConfigProgressRightButton = remoteConfigProgressRightButton;
    this.remoteConfigProgressSeekBar = remoteConfigProgressSeekBar;
    this.remoteConfigProgressTitle = remoteConfigProgressTitle;
    this.tvRevertDefault = tvRevertDefault;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RemoteConfigProgressLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RemoteConfigProgressLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only guides layout parameters here, and attaching happens in the addView call
    // below. Calling with attachToParent true but a null parent throws there.
    View root = inflater.inflate(R.layout.remote_config_progress_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RemoteConfigProgressLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Order: bottom line, description, right button, seek bar, title, tv_revert_default. A row
    // missing both the seek bar and tv_revert_default reports only the seek bar, because the block
    // is left at the first null.
    missingId: {
      id = R.id.remote_config_bottom_line;
      View remoteConfigBottomLine = ViewBindings.findChildViewById(rootView, id);
      if (remoteConfigBottomLine == null) {
        break missingId;
      }

      id = R.id.remote_config_progress_description;
      TextView remoteConfigProgressDescription = ViewBindings.findChildViewById(rootView, id);
      if (remoteConfigProgressDescription == null) {
        break missingId;
      }

      id = R.id.remote_config_progress_right_button;
      ImageView remoteConfigProgressRightButton = ViewBindings.findChildViewById(rootView, id);
      if (remoteConfigProgressRightButton == null) {
        break missingId;
      }

      id = R.id.remote_config_progress_seek_bar;
      // A view under this id that is not a BCSeekBar makes the assignment throw ClassCastException
      // instead of the missing-view exception.
      BCSeekBar remoteConfigProgressSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (remoteConfigProgressSeekBar == null) {
        break missingId;
      }

      id = R.id.remote_config_progress_title;
      TextView remoteConfigProgressTitle = ViewBindings.findChildViewById(rootView, id);
      if (remoteConfigProgressTitle == null) {
        break missingId;
      }

      id = R.id.tv_revert_default;
      TextView tvRevertDefault = ViewBindings.findChildViewById(rootView, id);
      if (tvRevertDefault == null) {
        break missingId;
      }

      return new RemoteConfigProgressLayoutBinding((LinearLayout) rootView, remoteConfigBottomLine,
          remoteConfigProgressDescription, remoteConfigProgressRightButton,
          remoteConfigProgressSeekBar, remoteConfigProgressTitle, tvRevertDefault);
    }
    // Thrown as NullPointerException carrying the full resource name, such as
    // package:id/tv_revert_default when only the last lookup fails.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
