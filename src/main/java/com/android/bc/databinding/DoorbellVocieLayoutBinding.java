/*
 * Gives typed access to the seven required views of the doorbell voice layout: four images, the
 * navigation bar, a load button and a text view. Callers inflate through either inflate method,
 * which always inflates detached and then calls bind, or call bind on a root they already have.
 * bind resolves the ids one by one and stops at the first one absent. That id's name goes into a
 * NullPointerException, so no partly filled binding is ever returned. The root must be a
 * LinearLayout.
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

public final class DoorbellVocieLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView confirmVoiceButton;

  @NonNull
  public final ImageView doorbellLightImage;

  @NonNull
  public final ImageView doorbellVoiceWifiOne;

  @NonNull
  public final ImageView doorbellVoiceWifiTwo;

  @NonNull
  public final BCNavigationBar navigationBar;

  @NonNull
  public final BCLoadButton nextStepButton;

  @NonNull
  public final TextView noVoiceText;

  private DoorbellVocieLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView confirmVoiceButton, @NonNull ImageView doorbellLightImage,
      @NonNull ImageView doorbellVoiceWifiOne, @NonNull ImageView doorbellVoiceWifiTwo,
      @NonNull BCNavigationBar navigationBar, @NonNull BCLoadButton nextStepButton,
      @NonNull TextView noVoiceText) {
    this.rootView = rootView;
    this.confirmVoiceButton = confirmVoiceButton;
    this.doorbellLightImage = doorbellLightImage;
    this.doorbellVoiceWifiOne = doorbellVoiceWifiOne;
    this.doorbellVoiceWifiTwo = doorbellVoiceWifiTwo;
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
  public static DoorbellVocieLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating without a parent; the result is not attached to anything and has no
    // parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DoorbellVocieLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root can take layout params from it; the false flag defers
    // attaching to the explicit addView. A null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.doorbell_vocie_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DoorbellVocieLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in this order: confirm button, light image, the two wifi images, navigation bar,
    // next-step button, text. The id left in id when a break happens is the one reported. For
    // example, if both wifi images are absent, only R.id.doorbell_voice_wifi_one is named, because
    // the search stops there.
    missingId: {
      id = R.id.confirm_voice_button;
      ImageView confirmVoiceButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmVoiceButton == null) {
        break missingId;
      }

      id = R.id.doorbell_light_image;
      ImageView doorbellLightImage = ViewBindings.findChildViewById(rootView, id);
      if (doorbellLightImage == null) {
        break missingId;
      }

      id = R.id.doorbell_voice_wifi_one;
      ImageView doorbellVoiceWifiOne = ViewBindings.findChildViewById(rootView, id);
      if (doorbellVoiceWifiOne == null) {
        break missingId;
      }

      id = R.id.doorbell_voice_wifi_two;
      ImageView doorbellVoiceWifiTwo = ViewBindings.findChildViewById(rootView, id);
      if (doorbellVoiceWifiTwo == null) {
        break missingId;
      }

      id = R.id.navigation_bar;
      BCNavigationBar navigationBar = ViewBindings.findChildViewById(rootView, id);
      if (navigationBar == null) {
        break missingId;
      }

      id = R.id.next_step_button;
      // next_step_button is typed here as BCLoadButton, so the view under that id in this layout
      // must be of that class. The generic lookup casts to the declared type.
      BCLoadButton nextStepButton = ViewBindings.findChildViewById(rootView, id);
      if (nextStepButton == null) {
        break missingId;
      }

      id = R.id.no_voice_text;
      TextView noVoiceText = ViewBindings.findChildViewById(rootView, id);
      if (noVoiceText == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeed. A root that is not a LinearLayout throws
      // ClassCastException at this cast.
      return new DoorbellVocieLayoutBinding((LinearLayout) rootView, confirmVoiceButton,
          doorbellLightImage, doorbellVoiceWifiOne, doorbellVoiceWifiTwo, navigationBar,
          nextStepButton, noVoiceText);
    }
    // getResourceName turns the failing numeric id into its package:type/name form for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
