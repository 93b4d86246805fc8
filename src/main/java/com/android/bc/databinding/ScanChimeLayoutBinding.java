/*
 * Binds the scan_chime_layout resource: a LinearLayout root with nine required children, among
 * them a RecyclerView, a Lottie animation view, the app's LoadDataView, a navigation bar, and text
 * and image views. inflate builds the tree and delegates to bind. bind checks the ids in
 * alphabetical order, from load_data_view to step_title, and constructs the binding only when none
 * is missing. Otherwise it throws a NullPointerException carrying the resource name of the first
 * missing id.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.android.bc.R;
import com.android.bc.realplay.LoadDataView;
import com.bc.library.component.BCNavigationBar;

public final class ScanChimeLayoutBinding implements ViewBinding {
  /**
   * The root handed to bind, cast to LinearLayout and returned unchanged by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LoadDataView loadDataView;

  @NonNull
  public final BCNavigationBar navigationBar;

  @NonNull
  public final ImageView noChimeImage;

  @NonNull
  public final TextView noChimeText;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Must be a LottieAnimationView. The generic lookup in bind throws ClassCastException if the
   * view under scan_animation is of another class.
   */
  @NonNull
  public final LottieAnimationView scanAnimation;

  @NonNull
  public final TextView stepDescription;

  @NonNull
  public final TextView stepNumber;

  @NonNull
  public final TextView stepTitle;

  /**
   * Private, so bind is the route to an instance. It stores the views and adds no checks of its
   * own.
   */
  private ScanChimeLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LoadDataView loadDataView, @NonNull BCNavigationBar navigationBar,
      @NonNull ImageView noChimeImage, @NonNull TextView noChimeText,
      @NonNull RecyclerView recyclerView, @NonNull LottieAnimationView scanAnimation,
      @NonNull TextView stepDescription, @NonNull TextView stepNumber,
      @NonNull TextView stepTitle) {
    this.rootView = rootView;
    this.loadDataView = loadDataView;
    this.navigationBar = navigationBar;
    this.noChimeImage = noChimeImage;
    this.noChimeText = noChimeText;
    this.recyclerView = recyclerView;
    this.scanAnimation = scanAnimation;
    this.stepDescription = stepDescription;
    this.stepNumber = stepNumber;
    this.stepTitle = stepTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScanChimeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no layout params from a container and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScanChimeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is only consulted for layout params because attachToRoot is false. The explicit
    // addView below attaches the root when asked.
    View root = inflater.inflate(R.layout.scan_chime_layout, parent, false);
    // Passing true with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScanChimeLayoutBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one leaves the block with its id.
    int id;
    // Any failed lookup breaks here with id set to that view's resource id. The return at the end
    // of the block is the only normal exit.
    missingId: {
      id = R.id.load_data_view;
      LoadDataView loadDataView = ViewBindings.findChildViewById(rootView, id);
      if (loadDataView == null) {
        break missingId;
      }

      id = R.id.navigation_bar;
      BCNavigationBar navigationBar = ViewBindings.findChildViewById(rootView, id);
      if (navigationBar == null) {
        break missingId;
      }

      id = R.id.no_chime_image;
      ImageView noChimeImage = ViewBindings.findChildViewById(rootView, id);
      if (noChimeImage == null) {
        break missingId;
      }

      id = R.id.no_chime_text;
      TextView noChimeText = ViewBindings.findChildViewById(rootView, id);
      if (noChimeText == null) {
        break missingId;
      }

      // bind only finds the RecyclerView. It sets no adapter or layout manager, so the code using
      // this binding has to supply them.
      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.scan_animation;
      LottieAnimationView scanAnimation = ViewBindings.findChildViewById(rootView, id);
      if (scanAnimation == null) {
        break missingId;
      }

      id = R.id.step_description;
      TextView stepDescription = ViewBindings.findChildViewById(rootView, id);
      if (stepDescription == null) {
        break missingId;
      }

      id = R.id.step_number;
      TextView stepNumber = ViewBindings.findChildViewById(rootView, id);
      if (stepNumber == null) {
        break missingId;
      }

      id = R.id.step_title;
      TextView stepTitle = ViewBindings.findChildViewById(rootView, id);
      if (stepTitle == null) {
        break missingId;
      }

      // Runs only when all nine lookups succeed. The cast means a non-LinearLayout root throws
      // ClassCastException at this point.
      return new ScanChimeLayoutBinding((LinearLayout) rootView, loadDataView, navigationBar,
          noChimeImage, noChimeText, recyclerView, scanAnimation, stepDescription, stepNumber,
          stepTitle);
    }
    // For example, if load_data_view is absent, the first check fails and the message ends in a
    // name of the form package:id/load_data_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
