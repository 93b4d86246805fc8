/*
 * Gives typed access to the views of the doorbell view-pager layout. Both inflate methods end in
 * bind, and an existing root can also be passed to bind directly. bind looks up five required
 * child views by id in a fixed order. It builds the binding only when all five are present;
 * otherwise it throws, naming the first id it could not find. getRoot returns the RelativeLayout
 * under which the fields were found.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.android.bc.R;
import com.bc.library.component.BCNavigationBar;

public final class DoorbellViewPagerLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout blueDotLayout;

  @NonNull
  public final BCNavigationBar navigationBar;

  @NonNull
  public final TextView nextStepButton;

  @NonNull
  public final TextView noVoiceText;

  @NonNull
  public final ViewPager2 viewPager;

  private DoorbellViewPagerLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout blueDotLayout, @NonNull BCNavigationBar navigationBar,
      @NonNull TextView nextStepButton, @NonNull TextView noVoiceText,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.blueDotLayout = blueDotLayout;
    this.navigationBar = navigationBar;
    this.nextStepButton = nextStepButton;
    this.noVoiceText = noVoiceText;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DoorbellViewPagerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DoorbellViewPagerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here; any attaching is done by addView below. parent must therefore
    // be non-null whenever attachToParent is true, or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.doorbell_view_pager_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DoorbellViewPagerLayoutBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so after a break it still holds the id of the missing
    // view. For example, a layout lacking navigation_bar leaves this block with id equal to
    // R.id.navigation_bar, and the blue_dot_layout already found is dropped.
    missingId: {
      id = R.id.blue_dot_layout;
      LinearLayout blueDotLayout = ViewBindings.findChildViewById(rootView, id);
      if (blueDotLayout == null) {
        break missingId;
      }

      id = R.id.navigation_bar;
      BCNavigationBar navigationBar = ViewBindings.findChildViewById(rootView, id);
      if (navigationBar == null) {
        break missingId;
      }

      id = R.id.next_step_button;
      TextView nextStepButton = ViewBindings.findChildViewById(rootView, id);
      if (nextStepButton == null) {
        break missingId;
      }

      id = R.id.no_voice_text;
      TextView noVoiceText = ViewBindings.findChildViewById(rootView, id);
      if (noVoiceText == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast assumes the root is a RelativeLayout; any other root type throws
      // ClassCastException here, even after every child was found.
      return new DoorbellViewPagerLayoutBinding((RelativeLayout) rootView, blueDotLayout,
          navigationBar, nextStepButton, noVoiceText, viewPager);
    }
    // Converts the numeric id into its resource name so that the exception text identifies which
    // view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
