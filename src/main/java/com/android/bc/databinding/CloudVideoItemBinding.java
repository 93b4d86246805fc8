/*
 * Binds the cloud_video_item layout, rooted in a CardView, to nine fields: four TextView and five
 * ImageView children. inflate produces the tree and passes its root to bind. bind finds each child
 * by id in a fixed order and either builds the binding or throws, naming the first id it could not
 * resolve. getRoot returns the CardView to place in a container.
 */
package com.android.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.bc.R;

/**
 * <p>It connects the views which have ids in the corresponding Layout file with
 * the attribute of this class.
 * </p>
 */
public final class CloudVideoItemBinding implements ViewBinding {
  /**
   * Private, reached only through getRoot, which returns it as a CardView.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView deviceName;

  @NonNull
  public final ImageView downloadBtn;

  @NonNull
  public final TextView expireTime;

  @NonNull
  public final TextView fileName;

  @NonNull
  public final ImageView ivSnapBackground;

  @NonNull
  public final ImageView redDotImage;

  @NonNull
  public final ImageView toggle;

  @NonNull
  public final TextView videoSize;

  @NonNull
  public final ImageView videoSnap;

  /**
   * Private, so a binding can only come from bind, which guarantees every argument was found.
   */
  private CloudVideoItemBinding(@NonNull CardView rootView, @NonNull TextView deviceName,
      @NonNull ImageView downloadBtn, @NonNull TextView expireTime, @NonNull TextView fileName,
      @NonNull ImageView ivSnapBackground, @NonNull ImageView redDotImage,
      @NonNull ImageView toggle, @NonNull TextView videoSize, @NonNull ImageView videoSnap) {
    this.rootView = rootView;
    this.deviceName = deviceName;
    this.downloadBtn = downloadBtn;
    this.expireTime = expireTime;
    this.fileName = fileName;
    this.ivSnapBackground = ivSnapBackground;
    this.redDotImage = redDotImage;
    this.toggle = toggle;
    this.videoSize = videoSize;
    this.videoSnap = videoSnap;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CloudVideoItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_ attributes from the layout file are not turned into
    // layout params, so the card has none until a container adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CloudVideoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false applies its layout params to the root without attaching it;
    // attaching is done only by addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.cloud_video_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CloudVideoItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing child can be reported by name.
    int id;
    // Breaking out of this block on any missing child jumps to the error path, so the constructor
    // is never called with a null view.
    missingId: {
      id = R.id.device_name;
      TextView deviceName = ViewBindings.findChildViewById(rootView, id);
      if (deviceName == null) {
        break missingId;
      }

      id = R.id.download_btn;
      ImageView downloadBtn = ViewBindings.findChildViewById(rootView, id);
      if (downloadBtn == null) {
        break missingId;
      }

      id = R.id.expire_time;
      TextView expireTime = ViewBindings.findChildViewById(rootView, id);
      if (expireTime == null) {
        break missingId;
      }

      id = R.id.file_name;
      TextView fileName = ViewBindings.findChildViewById(rootView, id);
      if (fileName == null) {
        break missingId;
      }

      id = R.id.ivSnapBackground;
      ImageView ivSnapBackground = ViewBindings.findChildViewById(rootView, id);
      if (ivSnapBackground == null) {
        break missingId;
      }

      id = R.id.red_dot_image;
      ImageView redDotImage = ViewBindings.findChildViewById(rootView, id);
      if (redDotImage == null) {
        break missingId;
      }

      id = R.id.toggle;
      // Found only as an ImageView, so any subclass in the layout is accepted, while a view of
      // another class throws ClassCastException on assignment.
      ImageView toggle = ViewBindings.findChildViewById(rootView, id);
      if (toggle == null) {
        break missingId;
      }

      id = R.id.video_size;
      TextView videoSize = ViewBindings.findChildViewById(rootView, id);
      if (videoSize == null) {
        break missingId;
      }

      id = R.id.video_snap;
      ImageView videoSnap = ViewBindings.findChildViewById(rootView, id);
      if (videoSnap == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a CardView; otherwise ClassCastException
      // is thrown here.
      return new CloudVideoItemBinding((CardView) rootView, deviceName, downloadBtn, expireTime,
          fileName, ivSnapBackground, redDotImage, toggle, videoSize, videoSnap);
    }
    // id holds the failed lookup: if device_name through toggle resolve but video_size does not,
    // the message names video_size.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
