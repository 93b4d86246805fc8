/*
 * Gives typed access to the nvr_channel_switch_item resource, whose root is a CardView holding a
 * channel name, a loading animation, a switch image, two LinearLayouts and a state text view.
 * inflate creates the tree and passes it to bind. bind finds the six children by id in a fixed
 * order and throws NullPointerException naming the first one missing, so a returned binding always
 * has every reference set.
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

import com.airbnb.lottie.LottieAnimationView;
import com.android.bc.R;

public final class NvrChannelSwitchItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView channelName;

  @NonNull
  public final LottieAnimationView loadingImage;

  @NonNull
  public final LinearLayout scheduleLayout;

  @NonNull
  public final ImageView switchButton;

  @NonNull
  public final LinearLayout triggerRecordingLayout;

  @NonNull
  public final TextView tvChannelStateText;

  /**
   * Only bind calls this, after all six lookups have succeeded, so every argument is non-null.
   */
  private NvrChannelSwitchItemBinding(@NonNull CardView rootView,
      @NonNull TextView channelName, @NonNull LottieAnimationView loadingImage,
      @NonNull LinearLayout scheduleLayout, @NonNull ImageView switchButton,
      @NonNull LinearLayout triggerRecordingLayout, @NonNull TextView tvChannelStateText) {
    this.rootView = rootView;
    this.channelName = channelName;
    this.loadingImage = loadingImage;
    this.scheduleLayout = scheduleLayout;
    this.switchButton = switchButton;
    this.triggerRecordingLayout = triggerRecordingLayout;
    this.tvChannelStateText = tvChannelStateText;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static NvrChannelSwitchItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the card gets no container layout params and stays detached until the
    // caller adds getRoot().
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NvrChannelSwitchItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attach is false so the card itself is returned. When
    // attachToParent is true, the parent must be non-null, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.nvr_channel_switch_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NvrChannelSwitchItemBinding bind(@NonNull View rootView) {
    // Each missing child breaks out with its id left in "id" for the error message.
    int id;
    missingId: {
      // The lookup order decides which id is reported when several are absent; channel_name wins
      // over all the others.
      id = R.id.channel_name;
      TextView channelName = ViewBindings.findChildViewById(rootView, id);
      if (channelName == null) {
        break missingId;
      }

      id = R.id.loading_image;
      LottieAnimationView loadingImage = ViewBindings.findChildViewById(rootView, id);
      if (loadingImage == null) {
        break missingId;
      }

      id = R.id.schedule_layout;
      LinearLayout scheduleLayout = ViewBindings.findChildViewById(rootView, id);
      if (scheduleLayout == null) {
        break missingId;
      }

      id = R.id.switch_button;
      ImageView switchButton = ViewBindings.findChildViewById(rootView, id);
      if (switchButton == null) {
        break missingId;
      }

      id = R.id.trigger_recording_layout;
      LinearLayout triggerRecordingLayout = ViewBindings.findChildViewById(rootView, id);
      if (triggerRecordingLayout == null) {
        break missingId;
      }

      id = R.id.tvChannelStateText;
      TextView tvChannelStateText = ViewBindings.findChildViewById(rootView, id);
      if (tvChannelStateText == null) {
        break missingId;
      }

      // ClassCastException results here if the supplied root is not a CardView, even after all six
      // children were found.
      return new NvrChannelSwitchItemBinding((CardView) rootView, channelName, loadingImage,
          scheduleLayout, switchButton, triggerRecordingLayout, tvChannelStateText);
    }
    // getResourceName yields the package:id/name form. For example, a missing state label is
    // reported with the resource name ending in ":id/tvChannelStateText", while a missing channel
    // name ends in ":id/channel_name".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
