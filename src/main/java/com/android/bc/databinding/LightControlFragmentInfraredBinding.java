/*
 * Holds typed references to every required view of the light_control_fragment_infrared layout. The
 * inflate overloads create the tree from that layout and delegate to bind, and bind also works on
 * a tree created elsewhere. bind searches the tree for thirteen child IDs, one after another, and
 * throws as soon as one is absent. Otherwise it builds the instance through the private
 * constructor, whose final fields keep those exact view objects for the life of the binding.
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
import com.android.bc.component.CommonSeekBar;
import com.bc.library.component.BCNavigationBar;

public final class LightControlFragmentInfraredBinding implements ViewBinding {
  /**
   * Root of the inflated tree; it is not looked up by ID, so a missing root ID can never cause a
   * bind failure.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imCam;

  @NonNull
  public final ImageView imCam1;

  @NonNull
  public final ImageView imToggle;

  /**
   * Close and open each have a layout plus a separate selected-image view; bind requires all four,
   * regardless of which is shown at run time.
   */
  @NonNull
  public final LinearLayout infraredLightCloseLayout;

  @NonNull
  public final ImageView infraredLightCloseSelectedImage;

  @NonNull
  public final LinearLayout infraredLightOpenLayout;

  @NonNull
  public final ImageView infraredLightOpenSelectedImage;

  @NonNull
  public final ImageView infraredNightDescriptionImage;

  /**
   * Container and seek bar are bound as separate required views, so removing either ID from the
   * layout breaks bind.
   */
  @NonNull
  public final LinearLayout llAutoSeekBar;

  @NonNull
  public final BCNavigationBar nav;

  @NonNull
  public final CommonSeekBar seekBar;

  @NonNull
  public final TextView tvAutoHint;

  @NonNull
  public final TextView tvInfo;

  /**
   * Only bind calls this, after every lookup has returned non-null, so each field is always set.
   */
  private LightControlFragmentInfraredBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imCam, @NonNull ImageView imCam1, @NonNull ImageView imToggle,
      @NonNull LinearLayout infraredLightCloseLayout,
      @NonNull ImageView infraredLightCloseSelectedImage,
      @NonNull LinearLayout infraredLightOpenLayout,
      @NonNull ImageView infraredLightOpenSelectedImage,
      @NonNull ImageView infraredNightDescriptionImage, @NonNull LinearLayout llAutoSeekBar,
      @NonNull BCNavigationBar nav, @NonNull CommonSeekBar seekBar, @NonNull TextView tvAutoHint,
      @NonNull TextView tvInfo) {
    this.rootView = rootView;
    this.imCam = imCam;
    this.imCam1 = imCam1;
    this.imToggle = imToggle;
    this.infraredLightCloseLayout = infraredLightCloseLayout;
    this.infraredLightCloseSelectedImage = infraredLightCloseSelectedImage;
    this.infraredLightOpenLayout = infraredLightOpenLayout;
    this.infraredLightOpenSelectedImage = infraredLightOpenSelectedImage;
    this.infraredNightDescriptionImage = infraredNightDescriptionImage;
    this.llAutoSeekBar = llAutoSeekBar;
    this.nav = nav;
    this.seekBar = seekBar;
    this.tvAutoHint = tvAutoHint;
    this.tvInfo = tvInfo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LightControlFragmentInfraredBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to calling the three-argument form with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LightControlFragmentInfraredBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here so the call returns the layout root itself; with true it would
    // return parent, and bind would then search the wrong tree.
    View root = inflater.inflate(R.layout.light_control_fragment_infrared, parent, false);
    // Requires a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LightControlFragmentInfraredBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    // Any break skips the return and lands on the exception code, with id set to the lookup that
    // just failed. Lookups start at im_cam, so if im_cam and seek_bar are both absent, only im_cam
    // appears in the message.
    missingId: {
      id = R.id.im_cam;
      ImageView imCam = ViewBindings.findChildViewById(rootView, id);
      if (imCam == null) {
        break missingId;
      }

      id = R.id.im_cam_1;
      ImageView imCam1 = ViewBindings.findChildViewById(rootView, id);
      if (imCam1 == null) {
        break missingId;
      }

      id = R.id.im_toggle;
      ImageView imToggle = ViewBindings.findChildViewById(rootView, id);
      if (imToggle == null) {
        break missingId;
      }

      id = R.id.infrared_light_close_layout;
      LinearLayout infraredLightCloseLayout = ViewBindings.findChildViewById(rootView, id);
      if (infraredLightCloseLayout == null) {
        break missingId;
      }

      id = R.id.infrared_light_close_selected_image;
      ImageView infraredLightCloseSelectedImage = ViewBindings.findChildViewById(rootView, id);
      if (infraredLightCloseSelectedImage == null) {
        break missingId;
      }

      id = R.id.infrared_light_open_layout;
      LinearLayout infraredLightOpenLayout = ViewBindings.findChildViewById(rootView, id);
      if (infraredLightOpenLayout == null) {
        break missingId;
      }

      id = R.id.infrared_light_open_selected_image;
      ImageView infraredLightOpenSelectedImage = ViewBindings.findChildViewById(rootView, id);
      if (infraredLightOpenSelectedImage == null) {
        break missingId;
      }

      id = R.id.infrared_night_description_image;
      ImageView infraredNightDescriptionImage = ViewBindings.findChildViewById(rootView, id);
      if (infraredNightDescriptionImage == null) {
        break missingId;
      }

      id = R.id.ll_auto_seek_bar;
      LinearLayout llAutoSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (llAutoSeekBar == null) {
        break missingId;
      }

      id = R.id.nav;
      BCNavigationBar nav = ViewBindings.findChildViewById(rootView, id);
      if (nav == null) {
        break missingId;
      }

      id = R.id.seek_bar;
      CommonSeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.tv_auto_hint;
      TextView tvAutoHint = ViewBindings.findChildViewById(rootView, id);
      if (tvAutoHint == null) {
        break missingId;
      }

      id = R.id.tv_info;
      TextView tvInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvInfo == null) {
        break missingId;
      }

      // Casting the root assumes the layout's top element is a LinearLayout, matching the declared
      // type of rootView.
      return new LightControlFragmentInfraredBinding((LinearLayout) rootView, imCam, imCam1,
          imToggle, infraredLightCloseLayout, infraredLightCloseSelectedImage,
          infraredLightOpenLayout, infraredLightOpenSelectedImage, infraredNightDescriptionImage,
          llAutoSeekBar, nav, seekBar, tvAutoHint, tvInfo);
    }
    // A resource name such as the package-qualified id/tv_info makes the failure readable; the
    // exception type is NullPointerException, not a resource error.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
