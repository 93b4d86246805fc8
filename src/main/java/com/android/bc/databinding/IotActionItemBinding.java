/*
 * Binds the iot_action_item resource, whose root is a CardView. The inflate overloads build the
 * tree, then bind looks up seventeen children by id in a fixed order and throws for the first
 * absent one. The eighteenth view, linkActionCard, is not looked up: it is the root itself. The
 * holder therefore carries two references to one CardView, as rootView and as linkActionCard.
 */
package com.android.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.android.bc.R;
import com.android.bc.component.AutoLinefeedLayout;
import com.android.bc.iot.linkDevice.LinkActionScheduleView;

/**
 * Some fields use project and Lottie view types, such as LinkActionScheduleView and
 * LottieAnimationView. bind only casts what it finds, so an id given to a different widget type in
 * the layout fails with ClassCastException, not the missing-view message.
 */
public final class IotActionItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final AutoLinefeedLayout autoFeedLayout;

  @NonNull
  public final ImageView carImage;

  @NonNull
  public final RelativeLayout deleteLayout;

  @NonNull
  public final LottieAnimationView deleteProgress;

  @NonNull
  public final TextView deleteText;

  @NonNull
  public final ImageView faceImage;

  @NonNull
  public final TextView firstActionText;

  @NonNull
  public final ImageView humanImage;

  /**
   * Same object as rootView, so changes made through either field affect one card.
   */
  @NonNull
  public final CardView linkActionCard;

  @NonNull
  public final ImageView mdImage;

  @NonNull
  public final ImageView otherImage;

  @NonNull
  public final ImageView petImage;

  @NonNull
  public final ImageView pirImage;

  @NonNull
  public final LinkActionScheduleView scheduleView;

  @NonNull
  public final TextView secondActionText;

  @NonNull
  public final ImageView switchDay;

  @NonNull
  public final ImageView switchNight;

  @NonNull
  public final ImageView visitorImage;

  /**
   * Private, so only bind creates instances; the rootView and linkActionCard arguments receive the
   * same view.
   */
  private IotActionItemBinding(@NonNull CardView rootView,
      @NonNull AutoLinefeedLayout autoFeedLayout, @NonNull ImageView carImage,
      @NonNull RelativeLayout deleteLayout, @NonNull LottieAnimationView deleteProgress,
      @NonNull TextView deleteText, @NonNull ImageView faceImage,
      @NonNull TextView firstActionText, @NonNull ImageView humanImage,
      @NonNull CardView linkActionCard, @NonNull ImageView mdImage, @NonNull ImageView otherImage,
      @NonNull ImageView petImage, @NonNull ImageView pirImage,
      @NonNull LinkActionScheduleView scheduleView, @NonNull TextView secondActionText,
      @NonNull ImageView switchDay, @NonNull ImageView switchNight,
      @NonNull ImageView visitorImage) {
    this.rootView = rootView;
    this.autoFeedLayout = autoFeedLayout;
    this.carImage = carImage;
    this.deleteLayout = deleteLayout;
    this.deleteProgress = deleteProgress;
    this.deleteText = deleteText;
    this.faceImage = faceImage;
    this.firstActionText = firstActionText;
    this.humanImage = humanImage;
    this.linkActionCard = linkActionCard;
    this.mdImage = mdImage;
    this.otherImage = otherImage;
    this.petImage = petImage;
    this.pirImage = pirImage;
    this.scheduleView = scheduleView;
    this.secondActionText = secondActionText;
    this.switchDay = switchDay;
    this.switchNight = switchNight;
    this.visitorImage = visitorImage;
  }

  /**
   * Returns the root CardView, the same instance exposed as linkActionCard.
   */
  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static IotActionItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IotActionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the parent only lends layout parameters; attachToParent true
    // with a null parent fails at addView.
    View root = inflater.inflate(R.layout.iot_action_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Ids are searched among the root's children and their descendants, not on the root itself, so
   * the root is taken by a cast instead of a lookup.
   */
  @NonNull
  public static IotActionItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Every lookup writes id first, so the throw below names the view that stopped the chain. For
    // example, with human_image absent, seven lookups succeed, id holds R.id.human_image, and
    // md_image and later ids are never checked.
    missingId: {
      id = R.id.auto_feed_layout;
      AutoLinefeedLayout autoFeedLayout = ViewBindings.findChildViewById(rootView, id);
      if (autoFeedLayout == null) {
        break missingId;
      }

      id = R.id.car_image;
      ImageView carImage = ViewBindings.findChildViewById(rootView, id);
      if (carImage == null) {
        break missingId;
      }

      id = R.id.delete_layout;
      RelativeLayout deleteLayout = ViewBindings.findChildViewById(rootView, id);
      if (deleteLayout == null) {
        break missingId;
      }

      id = R.id.delete_progress;
      LottieAnimationView deleteProgress = ViewBindings.findChildViewById(rootView, id);
      if (deleteProgress == null) {
        break missingId;
      }

      id = R.id.delete_text;
      TextView deleteText = ViewBindings.findChildViewById(rootView, id);
      if (deleteText == null) {
        break missingId;
      }

      id = R.id.face_image;
      ImageView faceImage = ViewBindings.findChildViewById(rootView, id);
      if (faceImage == null) {
        break missingId;
      }

      id = R.id.first_action_text;
      TextView firstActionText = ViewBindings.findChildViewById(rootView, id);
      if (firstActionText == null) {
        break missingId;
      }

      id = R.id.human_image;
      ImageView humanImage = ViewBindings.findChildViewById(rootView, id);
      if (humanImage == null) {
        break missingId;
      }

      // No lookup and no null check: the root is cast to CardView and reused. A root of another
      // type throws ClassCastException here, partway through the checks, not at the end.
      CardView linkActionCard = (CardView) rootView;

      id = R.id.md_image;
      ImageView mdImage = ViewBindings.findChildViewById(rootView, id);
      if (mdImage == null) {
        break missingId;
      }

      id = R.id.other_image;
      ImageView otherImage = ViewBindings.findChildViewById(rootView, id);
      if (otherImage == null) {
        break missingId;
      }

      id = R.id.pet_image;
      ImageView petImage = ViewBindings.findChildViewById(rootView, id);
      if (petImage == null) {
        break missingId;
      }

      id = R.id.pir_image;
      ImageView pirImage = ViewBindings.findChildViewById(rootView, id);
      if (pirImage == null) {
        break missingId;
      }

      id = R.id.schedule_view;
      LinkActionScheduleView scheduleView = ViewBindings.findChildViewById(rootView, id);
      if (scheduleView == null) {
        break missingId;
      }

      id = R.id.second_action_text;
      TextView secondActionText = ViewBindings.findChildViewById(rootView, id);
      if (secondActionText == null) {
        break missingId;
      }

      id = R.id.switch_day;
      ImageView switchDay = ViewBindings.findChildViewById(rootView, id);
      if (switchDay == null) {
        break missingId;
      }

      id = R.id.switch_night;
      ImageView switchNight = ViewBindings.findChildViewById(rootView, id);
      if (switchNight == null) {
        break missingId;
      }

      id = R.id.visitor_image;
      ImageView visitorImage = ViewBindings.findChildViewById(rootView, id);
      if (visitorImage == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups succeed. The root is cast to CardView again for
      // rootView, which passes because the same cast already succeeded above.
      return new IotActionItemBinding((CardView) rootView, autoFeedLayout, carImage, deleteLayout,
          deleteProgress, deleteText, faceImage, firstActionText, humanImage, linkActionCard,
          mdImage, otherImage, petImage, pirImage, scheduleView, secondActionText, switchDay,
          switchNight, visitorImage);
    }
    // Converts the id left by the failing lookup into its package:id/entry name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
