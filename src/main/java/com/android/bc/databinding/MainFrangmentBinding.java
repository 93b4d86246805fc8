/*
 * Binds the main_frangment layout: a RelativeLayout root holding a BCTab, a FrameLayout, a
 * LinearLayout and three image views. bind looks up six children by id and takes the root itself
 * as the mainLayout field, so mainLayout and getRoot return the same object. Any missing child
 * stops binding with an exception naming it; otherwise the private constructor stores all seven
 * public references plus the root.
 */
package com.android.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.bc.R;
import com.android.bc.component.BCTab;

public final class MainFrangmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView addDeviceButton;

  @NonNull
  public final FrameLayout frContain;

  @NonNull
  public final RelativeLayout mainLayout;

  @NonNull
  public final ImageView navMenuButton;

  @NonNull
  public final ImageView surveyButton;

  @NonNull
  public final BCTab tabMain;

  @NonNull
  public final LinearLayout topBarContainer;

  private MainFrangmentBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView addDeviceButton, @NonNull FrameLayout frContain,
      @NonNull RelativeLayout mainLayout, @NonNull ImageView navMenuButton,
      @NonNull ImageView surveyButton, @NonNull BCTab tabMain,
      @NonNull LinearLayout topBarContainer) {
    this.rootView = rootView;
    this.addDeviceButton = addDeviceButton;
    this.frContain = frContain;
    this.mainLayout = mainLayout;
    this.navMenuButton = navMenuButton;
    this.surveyButton = surveyButton;
    this.tabMain = tabMain;
    this.topBarContainer = topBarContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainFrangmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainFrangmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation is detached, with the parent used only for layout params. Attaching is done
    // manually below and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.main_frangment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainFrangmentBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the lookup in progress so the throw after the block can name the first absent
    // view.
    missingId: {
      id = R.id.add_device_button;
      ImageView addDeviceButton = ViewBindings.findChildViewById(rootView, id);
      if (addDeviceButton == null) {
        break missingId;
      }

      id = R.id.fr_contain;
      FrameLayout frContain = ViewBindings.findChildViewById(rootView, id);
      if (frContain == null) {
        break missingId;
      }

      // The root is used directly rather than searched for. This cast throws ClassCastException if
      // the root is not a RelativeLayout, but only after add_device_button and fr_contain were
      // found.
      RelativeLayout mainLayout = (RelativeLayout) rootView;

      id = R.id.nav_menu_button;
      ImageView navMenuButton = ViewBindings.findChildViewById(rootView, id);
      if (navMenuButton == null) {
        break missingId;
      }

      id = R.id.survey_button;
      ImageView surveyButton = ViewBindings.findChildViewById(rootView, id);
      if (surveyButton == null) {
        break missingId;
      }

      id = R.id.tab_main;
      // BCTab is a View subclass, since the generic lookup is bounded by View. A tab_main of
      // another class throws ClassCastException here instead of breaking out.
      BCTab tabMain = ViewBindings.findChildViewById(rootView, id);
      if (tabMain == null) {
        break missingId;
      }

      id = R.id.top_bar_container;
      LinearLayout topBarContainer = ViewBindings.findChildViewById(rootView, id);
      if (topBarContainer == null) {
        break missingId;
      }

      // Both rootView and mainLayout receive the same root object here.
      return new MainFrangmentBinding((RelativeLayout) rootView, addDeviceButton, frContain,
          mainLayout, navMenuButton, surveyButton, tabMain, topBarContainer);
    }
    // For instance, if survey_button is absent while the three earlier lookups succeeded, id still
    // holds R.id.survey_button and its resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
