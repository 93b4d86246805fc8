/*
 * Binds the step_four_done_layout layout to four required child views held in final fields. The
 * two inflate overloads build the view tree and pass it to bind. bind checks the views in a fixed
 * order and either returns a complete binding or throws, so every public field is non-null once a
 * binding exists.
 */
package com.android.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.bc.R;
import com.android.bc.component.AutoFitImageView;
import com.android.bc.component.SwannWifiSetUpWizardIndicator;

public final class StepFourDoneLayoutBinding implements ViewBinding {
  /**
   * Holds the inflated root. bind casts it to LinearLayout, so a root of another class fails
   * there.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView startLiveTip;

  @NonNull
  public final Button startPreview;

  @NonNull
  public final AutoFitImageView stepFourCenterImage;

  @NonNull
  public final SwannWifiSetUpWizardIndicator stepFourIndicator;

  private StepFourDoneLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView startLiveTip, @NonNull Button startPreview,
      @NonNull AutoFitImageView stepFourCenterImage,
      @NonNull SwannWifiSetUpWizardIndicator stepFourIndicator) {
    this.rootView = rootView;
    this.startLiveTip = startLiveTip;
    this.startPreview = startPreview;
    this.stepFourCenterImage = stepFourCenterImage;
    this.stepFourIndicator = stepFourIndicator;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StepFourDoneLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no container, so the root's XML layout params are not applied against a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StepFourDoneLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never delegated to the inflater. The parent, if given, only shapes layout
    // params, and addView attaches the root afterwards. Passing true with a null parent therefore
    // fails on addView.
    View root = inflater.inflate(R.layout.step_four_done_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StepFourDoneLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    missingId: {
      // The lookup order decides which id is reported. If both start_preview and
      // step_four_indicator are missing, id ends as R.id.start_preview, because the first failed
      // check breaks out at once.
      id = R.id.start_live_tip;
      TextView startLiveTip = ViewBindings.findChildViewById(rootView, id);
      if (startLiveTip == null) {
        break missingId;
      }

      id = R.id.start_preview;
      Button startPreview = ViewBindings.findChildViewById(rootView, id);
      if (startPreview == null) {
        break missingId;
      }

      id = R.id.step_four_center_image;
      AutoFitImageView stepFourCenterImage = ViewBindings.findChildViewById(rootView, id);
      if (stepFourCenterImage == null) {
        break missingId;
      }

      id = R.id.step_four_indicator;
      SwannWifiSetUpWizardIndicator stepFourIndicator = ViewBindings.findChildViewById(rootView, id);
      if (stepFourIndicator == null) {
        break missingId;
      }

      // Only reached when every lookup returned a view. The root must be a LinearLayout, or the
      // cast throws ClassCastException.
      return new StepFourDoneLayoutBinding((LinearLayout) rootView, startLiveTip, startPreview,
          stepFourCenterImage, stepFourIndicator);
    }
    // Resolves the stored id to its resource name for the message. This works only because id was
    // set before each lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
