/*
 * Turns the chime_guide_layout resource into an object that holds its LinearLayout root and eight
 * child views, so callers reach them through fields instead of repeated ID lookups. Either inflate
 * overload builds the view tree and passes it to bind. bind looks up each child by ID in a fixed
 * order and calls the private constructor only when all eight are found. The fields are final, so
 * an instance never changes once built. A missing child ends binding with an exception that names
 * the first absent ID.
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
import androidx.viewpager2.widget.ViewPager2;

import com.android.bc.R;
import com.bc.library.component.BCNavigationBar;

public final class ChimeGuideLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout blueDotLayout;

  @NonNull
  public final TextView content;

  @NonNull
  public final ImageView deviceImage;

  @NonNull
  public final ImageView firstStep;

  @NonNull
  public final BCNavigationBar navigationBar;

  @NonNull
  public final ImageView secondStep;

  @NonNull
  public final TextView title;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Private, so every instance comes from bind, which has already checked that none of these
   * arguments is null.
   */
  private ChimeGuideLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout blueDotLayout, @NonNull TextView content,
      @NonNull ImageView deviceImage, @NonNull ImageView firstStep,
      @NonNull BCNavigationBar navigationBar, @NonNull ImageView secondStep,
      @NonNull TextView title, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.blueDotLayout = blueDotLayout;
    this.content = content;
    this.deviceImage = deviceImage;
    this.firstStep = firstStep;
    this.navigationBar = navigationBar;
    this.secondStep = secondStep;
    this.title = title;
    this.viewPager = viewPager;
  }

  /**
   * Returns the same view object that was passed to bind, typed as LinearLayout because bind cast
   * it.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached anywhere.
   */
  @NonNull
  public static ChimeGuideLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChimeGuideLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with a fixed false lets the inflater build layout params for the root from
    // parent without attaching it; the attaching is done below. When attachToParent is true,
    // parent must be non-null, since addView is called on it.
    View root = inflater.inflate(R.layout.chime_guide_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChimeGuideLayoutBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it still holds the ID that failed; if only content
    // is missing, id is R.id.content when control leaves the block.
    int id;
    // Each failed lookup breaks out of this labeled block to the error path below; the block ends
    // in a return, so the code after it runs only after a break.
    missingId: {
      id = R.id.blue_dot_layout;
      LinearLayout blueDotLayout = ViewBindings.findChildViewById(rootView, id);
      if (blueDotLayout == null) {
        break missingId;
      }

      id = R.id.content;
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.device_image;
      ImageView deviceImage = ViewBindings.findChildViewById(rootView, id);
      if (deviceImage == null) {
        break missingId;
      }

      id = R.id.first_step;
      ImageView firstStep = ViewBindings.findChildViewById(rootView, id);
      if (firstStep == null) {
        break missingId;
      }

      id = R.id.navigation_bar;
      BCNavigationBar navigationBar = ViewBindings.findChildViewById(rootView, id);
      if (navigationBar == null) {
        break missingId;
      }

      id = R.id.second_step;
      ImageView secondStep = ViewBindings.findChildViewById(rootView, id);
      if (secondStep == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded; the cast throws ClassCastException if
      // rootView is not a LinearLayout.
      return new ChimeGuideLayoutBinding((LinearLayout) rootView, blueDotLayout, content,
          deviceImage, firstStep, navigationBar, secondStep, title, viewPager);
    }
    // Turns the failed integer ID into its full resource name, so the message names the view by
    // name. Only the first missing view in lookup order is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
