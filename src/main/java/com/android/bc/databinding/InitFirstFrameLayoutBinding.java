/*
 * Binds six required child views of the init_first_frame_layout resource, two of them CardViews,
 * with a LinearLayout root. inflate produces the tree and passes it to bind. bind resolves every
 * ID in order and returns an immutable binding only when all are found; otherwise it throws,
 * naming the first ID that was missing.
 */
package com.android.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.bc.R;
import com.bc.library.component.BCLoadButton;

public final class InitFirstFrameLayoutBinding implements ViewBinding {
  /**
   * Returned from getRoot typed as LinearLayout; bind casts the given view to that class.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Non-null in every instance, because bind throws before construction when any view is absent.
   */
  @NonNull
  public final CardView indoorCard;

  @NonNull
  public final RelativeLayout indoorSelectedLayout;

  @NonNull
  public final BCLoadButton initFirstFrameLoadButton;

  @NonNull
  public final CardView outdoorCard;

  @NonNull
  public final RelativeLayout outdoorSelectedLayout;

  @NonNull
  public final TextView stepTv;

  /**
   * Private; bind is the only caller and passes only views it has found.
   */
  private InitFirstFrameLayoutBinding(@NonNull LinearLayout rootView, @NonNull CardView indoorCard,
      @NonNull RelativeLayout indoorSelectedLayout,
      @NonNull BCLoadButton initFirstFrameLoadButton, @NonNull CardView outdoorCard,
      @NonNull RelativeLayout outdoorSelectedLayout, @NonNull TextView stepTv) {
    this.rootView = rootView;
    this.indoorCard = indoorCard;
    this.indoorSelectedLayout = indoorSelectedLayout;
    this.initFirstFrameLoadButton = initFirstFrameLoadButton;
    this.outdoorCard = outdoorCard;
    this.outdoorSelectedLayout = outdoorSelectedLayout;
    this.stepTv = stepTv;
  }

  /**
   * Narrows getRoot to LinearLayout, so callers need no cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates detached, using the three-argument form with a null parent.
   */
  @NonNull
  public static InitFirstFrameLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InitFirstFrameLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with false; the parent, when given, only shapes the root's layout params,
    // and attaching is done below.
    View root = inflater.inflate(R.layout.init_first_frame_layout, parent, false);
    // Calls addView on parent, so a true flag needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // Lookups happen after any attaching, so a missing view throws with the root already in the
    // parent.
    return bind(root);
  }

  /**
   * The given root must be a LinearLayout, or the return statement's cast throws
   * ClassCastException.
   */
  @NonNull
  public static InitFirstFrameLayoutBinding bind(@NonNull View rootView) {
    // Each lookup breaks out on the first missing view so its ID can be reported.
    int id;
    // Example: with indoor_card, indoor_selected_layout and init_first_frame_load_button present
    // but outdoor_card absent, the break leaves id at outdoor_card and skips
    // outdoor_selected_layout and step_tv.
    missingId: {
      id = R.id.indoor_card;
      CardView indoorCard = ViewBindings.findChildViewById(rootView, id);
      if (indoorCard == null) {
        break missingId;
      }

      id = R.id.indoor_selected_layout;
      RelativeLayout indoorSelectedLayout = ViewBindings.findChildViewById(rootView, id);
      if (indoorSelectedLayout == null) {
        break missingId;
      }

      id = R.id.init_first_frame_load_button;
      // The type is inferred from the assignment; another class under this ID would throw
      // ClassCastException.
      BCLoadButton initFirstFrameLoadButton = ViewBindings.findChildViewById(rootView, id);
      if (initFirstFrameLoadButton == null) {
        break missingId;
      }

      id = R.id.outdoor_card;
      CardView outdoorCard = ViewBindings.findChildViewById(rootView, id);
      if (outdoorCard == null) {
        break missingId;
      }

      id = R.id.outdoor_selected_layout;
      RelativeLayout outdoorSelectedLayout = ViewBindings.findChildViewById(rootView, id);
      if (outdoorSelectedLayout == null) {
        break missingId;
      }

      id = R.id.step_tv;
      TextView stepTv = ViewBindings.findChildViewById(rootView, id);
      if (stepTv == null) {
        break missingId;
      }

      // Reached only when all six views were found.
      return new InitFirstFrameLayoutBinding((LinearLayout) rootView, indoorCard,
          indoorSelectedLayout, initFirstFrameLoadButton, outdoorCard, outdoorSelectedLayout,
          stepTv);
    }
    // Turns the ID held at the break into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
