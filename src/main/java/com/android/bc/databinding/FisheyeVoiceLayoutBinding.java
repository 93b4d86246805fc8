/*
 * Binds a screen whose root is a LinearLayout holding a navigation bar, an ImageView, a load
 * button and a TextView. Callers either inflate the layout, optionally adding it to a parent, or
 * pass an already inflated root to bind. bind resolves the four children in a fixed order and
 * returns the filled binding, or throws with the name of the first absent ID.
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
import com.bc.library.component.BCLoadButton;
import com.bc.library.component.BCNavigationBar;

public final class FisheyeVoiceLayoutBinding implements ViewBinding {
  /**
   * Narrowed to LinearLayout so getRoot can return that type; bind enforces this with a cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView confirmVoiceButton;

  @NonNull
  public final BCNavigationBar navigationBar;

  @NonNull
  public final BCLoadButton nextStepButton;

  @NonNull
  public final TextView noVoiceText;

  private FisheyeVoiceLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView confirmVoiceButton, @NonNull BCNavigationBar navigationBar,
      @NonNull BCLoadButton nextStepButton, @NonNull TextView noVoiceText) {
    this.rootView = rootView;
    this.confirmVoiceButton = confirmVoiceButton;
    this.navigationBar = navigationBar;
    this.nextStepButton = nextStepButton;
    this.noVoiceText = noVoiceText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FisheyeVoiceLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FisheyeVoiceLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false makes inflate return the layout's own root rather than
    // the parent, which is what bind needs; the parent still supplies layout parameters. When
    // attachToParent is true the parent must be non-null, because addView is called on it.
    View root = inflater.inflate(R.layout.fisheye_voice_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FisheyeVoiceLayoutBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so on a break it still holds the ID of the view that was not
    // found, and the code after the block turns that ID into its resource name.
    missingId: {
      id = R.id.confirm_voice_button;
      ImageView confirmVoiceButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmVoiceButton == null) {
        break missingId;
      }

      id = R.id.navigation_bar;
      BCNavigationBar navigationBar = ViewBindings.findChildViewById(rootView, id);
      if (navigationBar == null) {
        break missingId;
      }

      id = R.id.next_step_button;
      BCLoadButton nextStepButton = ViewBindings.findChildViewById(rootView, id);
      if (nextStepButton == null) {
        break missingId;
      }

      id = R.id.no_voice_text;
      TextView noVoiceText = ViewBindings.findChildViewById(rootView, id);
      if (noVoiceText == null) {
        break missingId;
      }

      // The cast assumes the root is a LinearLayout; any other root type throws ClassCastException
      // here even when all four children were found.
      return new FisheyeVoiceLayoutBinding((LinearLayout) rootView, confirmVoiceButton,
          navigationBar, nextStepButton, noVoiceText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
