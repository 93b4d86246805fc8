/*
 * Binds the PTZ direction pop-up layout's root RelativeLayout to eight FrameLayouts, one per
 * compass direction from up through up-left. inflate builds the tree from
 * R.layout.preview_ptz_direction_pop_frame and passes it to bind, which can also bind a tree built
 * elsewhere. bind checks the eight ids in a fixed order and returns a binding only when all are
 * present. Otherwise it throws NullPointerException naming the first missing one. Each field is
 * set once in the private constructor and never reassigned.
 */
package com.android.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.bc.R;

public final class PreviewPtzDirectionPopFrameBinding implements ViewBinding {
  /**
   * Kept private and reached through getRoot. It is the view passed to bind, cast to
   * RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout frameDirectionDown;

  @NonNull
  public final FrameLayout frameDirectionDownright;

  @NonNull
  public final FrameLayout frameDirectionLeft;

  @NonNull
  public final FrameLayout frameDirectionLeftdown;

  @NonNull
  public final FrameLayout frameDirectionRight;

  @NonNull
  public final FrameLayout frameDirectionUp;

  @NonNull
  public final FrameLayout frameDirectionUpleft;

  @NonNull
  public final FrameLayout frameDirectionUpright;

  private PreviewPtzDirectionPopFrameBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout frameDirectionDown, @NonNull FrameLayout frameDirectionDownright,
      @NonNull FrameLayout frameDirectionLeft, @NonNull FrameLayout frameDirectionLeftdown,
      @NonNull FrameLayout frameDirectionRight, @NonNull FrameLayout frameDirectionUp,
      @NonNull FrameLayout frameDirectionUpleft, @NonNull FrameLayout frameDirectionUpright) {
    this.rootView = rootView;
    this.frameDirectionDown = frameDirectionDown;
    this.frameDirectionDownright = frameDirectionDownright;
    this.frameDirectionLeft = frameDirectionLeft;
    this.frameDirectionLeftdown = frameDirectionLeftdown;
    this.frameDirectionRight = frameDirectionRight;
    this.frameDirectionUp = frameDirectionUp;
    this.frameDirectionUpleft = frameDirectionUpleft;
    this.frameDirectionUpright = frameDirectionUpright;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PreviewPtzDirectionPopFrameBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the root gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PreviewPtzDirectionPopFrameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The tree is not attached during inflation. When attachToParent is true, parent must be
    // non-null because addView is then called on it.
    View root = inflater.inflate(R.layout.preview_ptz_direction_pop_frame, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PreviewPtzDirectionPopFrameBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup first records its id here, so a break from this labeled block leaves id naming
    // the view that was missing. For example, if only the left frame is absent, the two earlier
    // lookups succeed, the third breaks, and the remaining five never run.
    missingId: {
      id = R.id.frame_direction_down;
      // The assignment casts the found view, so a view with this id that is not a FrameLayout
      // throws ClassCastException instead of being reported as missing.
      FrameLayout frameDirectionDown = ViewBindings.findChildViewById(rootView, id);
      if (frameDirectionDown == null) {
        break missingId;
      }

      id = R.id.frame_direction_downright;
      FrameLayout frameDirectionDownright = ViewBindings.findChildViewById(rootView, id);
      if (frameDirectionDownright == null) {
        break missingId;
      }

      id = R.id.frame_direction_left;
      FrameLayout frameDirectionLeft = ViewBindings.findChildViewById(rootView, id);
      if (frameDirectionLeft == null) {
        break missingId;
      }

      id = R.id.frame_direction_leftdown;
      FrameLayout frameDirectionLeftdown = ViewBindings.findChildViewById(rootView, id);
      if (frameDirectionLeftdown == null) {
        break missingId;
      }

      id = R.id.frame_direction_right;
      FrameLayout frameDirectionRight = ViewBindings.findChildViewById(rootView, id);
      if (frameDirectionRight == null) {
        break missingId;
      }

      id = R.id.frame_direction_up;
      FrameLayout frameDirectionUp = ViewBindings.findChildViewById(rootView, id);
      if (frameDirectionUp == null) {
        break missingId;
      }

      id = R.id.frame_direction_upleft;
      FrameLayout frameDirectionUpleft = ViewBindings.findChildViewById(rootView, id);
      if (frameDirectionUpleft == null) {
        break missingId;
      }

      id = R.id.frame_direction_upright;
      FrameLayout frameDirectionUpright = ViewBindings.findChildViewById(rootView, id);
      if (frameDirectionUpright == null) {
        break missingId;
      }

      // Reached only after all eight frames are found. The root must be a RelativeLayout for this
      // cast to succeed.
      return new PreviewPtzDirectionPopFrameBinding((RelativeLayout) rootView, frameDirectionDown,
          frameDirectionDownright, frameDirectionLeft, frameDirectionLeftdown, frameDirectionRight,
          frameDirectionUp, frameDirectionUpleft, frameDirectionUpright);
    }
    // Converts the failing id into its resource name so the exception states which direction frame
    // the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
