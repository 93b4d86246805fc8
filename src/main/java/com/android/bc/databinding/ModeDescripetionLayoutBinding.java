/*
 * Binds the views of mode_descripetion_layout to typed fields: a FrameLayout root holding a
 * navigation bar, an editable name field, three image views, two name labels, and two tip bubbles
 * together with their parent views. inflate builds the tree and passes its root to bind, and bind
 * can also be used on its own with an existing tree. bind resolves twelve children by id in a
 * fixed order and builds the binding only once every one is found, so no public field is ever
 * null. The container field is not looked up as a child; it is the root itself.
 */
package com.android.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.bc.R;
import com.android.bc.component.BubbleLayout2;
import com.android.bc.mode.ModeTipsStepOneAnimationView;
import com.bc.library.component.BCNavigationBar;

public final class ModeDescripetionLayoutBinding implements ViewBinding {
  /**
   * Set from the cast root; a root that is not a FrameLayout fails with ClassCastException before
   * any child is looked up.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * The same object as rootView and getRoot(). It is taken from the root rather than found by id,
   * so it can never be reported missing.
   */
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final ImageView ivCurrentSelectedIcon;

  @NonNull
  public final ImageView ivSelectChannelButton;

  @NonNull
  public final ImageView ivShowSelectMode;

  @NonNull
  public final BCNavigationBar modeDescribeNavigationBar;

  @NonNull
  public final EditText modeNameTv;

  /**
   * Lookups are generic and take their type from the variable they are assigned to, so a view with
   * this id but a different class throws ClassCastException inside bind.
   */
  @NonNull
  public final ModeTipsStepOneAnimationView modeTipsAnimationView;

  @NonNull
  public final BubbleLayout2 modeTipsStepOneLayout;

  @NonNull
  public final CardView modeTipsStepOneParent;

  @NonNull
  public final BubbleLayout2 modeTipsStepTwoLayout;

  /**
   * Typed as plain View, so callers that need a specific subclass must cast it themselves.
   */
  @NonNull
  public final View modeTipsStepTwoParent;

  @NonNull
  public final TextView tvDetailModeNvrName;

  @NonNull
  public final TextView tvEditModeDeviceName;

  /**
   * Private so that every instance comes from bind, with all twelve child views already resolved
   * from one tree.
   */
  private ModeDescripetionLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout container, @NonNull ImageView ivCurrentSelectedIcon,
      @NonNull ImageView ivSelectChannelButton, @NonNull ImageView ivShowSelectMode,
      @NonNull BCNavigationBar modeDescribeNavigationBar, @NonNull EditText modeNameTv,
      @NonNull ModeTipsStepOneAnimationView modeTipsAnimationView,
      @NonNull BubbleLayout2 modeTipsStepOneLayout, @NonNull CardView modeTipsStepOneParent,
      @NonNull BubbleLayout2 modeTipsStepTwoLayout, @NonNull View modeTipsStepTwoParent,
      @NonNull TextView tvDetailModeNvrName, @NonNull TextView tvEditModeDeviceName) {
    this.rootView = rootView;
    this.container = container;
    this.ivCurrentSelectedIcon = ivCurrentSelectedIcon;
    this.ivSelectChannelButton = ivSelectChannelButton;
    this.ivShowSelectMode = ivShowSelectMode;
    this.modeDescribeNavigationBar = modeDescribeNavigationBar;
    this.modeNameTv = modeNameTv;
    this.modeTipsAnimationView = modeTipsAnimationView;
    this.modeTipsStepOneLayout = modeTipsStepOneLayout;
    this.modeTipsStepOneParent = modeTipsStepOneParent;
    this.modeTipsStepTwoLayout = modeTipsStepTwoLayout;
    this.modeTipsStepTwoParent = modeTipsStepTwoParent;
    this.tvDetailModeNvrName = tvDetailModeNvrName;
    this.tvEditModeDeviceName = tvEditModeDeviceName;
  }

  /**
   * Returns the same FrameLayout that is also held in container.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Form for a root with no parent: no layout params are taken from a parent and nothing is
   * attached.
   */
  @NonNull
  public static ModeDescripetionLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModeDescripetionLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false here whatever the caller asked for, so the inflater returns the layout root and
    // not the parent; the parent, when given, only shapes the root's layout params.
    View root = inflater.inflate(R.layout.mode_descripetion_layout, parent, false);
    // With attachToParent true the parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModeDescripetionLayoutBinding bind(@NonNull View rootView) {
    // Stops at the first required child view that is missing and reports its id.
    int id;
    // id is overwritten before each lookup, so on a break it holds the first missing id in this
    // order; if mode_name_tv and tvEditModeDeviceName are both absent, the message names
    // mode_name_tv.
    missingId: {
      // This cast runs before any lookup, so a root of the wrong type throws ClassCastException
      // rather than the missing-view exception below.
      FrameLayout container = (FrameLayout) rootView;

      id = R.id.ivCurrentSelectedIcon;
      ImageView ivCurrentSelectedIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivCurrentSelectedIcon == null) {
        break missingId;
      }

      id = R.id.ivSelectChannelButton;
      ImageView ivSelectChannelButton = ViewBindings.findChildViewById(rootView, id);
      if (ivSelectChannelButton == null) {
        break missingId;
      }

      id = R.id.ivShowSelectMode;
      ImageView ivShowSelectMode = ViewBindings.findChildViewById(rootView, id);
      if (ivShowSelectMode == null) {
        break missingId;
      }

      id = R.id.mode_describe_navigation_bar;
      BCNavigationBar modeDescribeNavigationBar = ViewBindings.findChildViewById(rootView, id);
      if (modeDescribeNavigationBar == null) {
        break missingId;
      }

      id = R.id.mode_name_tv;
      EditText modeNameTv = ViewBindings.findChildViewById(rootView, id);
      if (modeNameTv == null) {
        break missingId;
      }

      id = R.id.mode_tips_animation_view;
      ModeTipsStepOneAnimationView modeTipsAnimationView = ViewBindings.findChildViewById(rootView, id);
      if (modeTipsAnimationView == null) {
        break missingId;
      }

      id = R.id.mode_tips_step_one_layout;
      BubbleLayout2 modeTipsStepOneLayout = ViewBindings.findChildViewById(rootView, id);
      if (modeTipsStepOneLayout == null) {
        break missingId;
      }

      id = R.id.mode_tips_step_one_parent;
      CardView modeTipsStepOneParent = ViewBindings.findChildViewById(rootView, id);
      if (modeTipsStepOneParent == null) {
        break missingId;
      }

      id = R.id.mode_tips_step_two_layout;
      BubbleLayout2 modeTipsStepTwoLayout = ViewBindings.findChildViewById(rootView, id);
      if (modeTipsStepTwoLayout == null) {
        break missingId;
      }

      id = R.id.mode_tips_step_two_parent;
      View modeTipsStepTwoParent = ViewBindings.findChildViewById(rootView, id);
      if (modeTipsStepTwoParent == null) {
        break missingId;
      }

      id = R.id.tvDetailModeNvrName;
      TextView tvDetailModeNvrName = ViewBindings.findChildViewById(rootView, id);
      if (tvDetailModeNvrName == null) {
        break missingId;
      }

      id = R.id.tvEditModeDeviceName;
      TextView tvEditModeDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (tvEditModeDeviceName == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and once as container, so both fields refer to
      // the same FrameLayout.
      return new ModeDescripetionLayoutBinding((FrameLayout) rootView, container,
          ivCurrentSelectedIcon, ivSelectChannelButton, ivShowSelectMode, modeDescribeNavigationBar,
          modeNameTv, modeTipsAnimationView, modeTipsStepOneLayout, modeTipsStepOneParent,
          modeTipsStepTwoLayout, modeTipsStepTwoParent, tvDetailModeNvrName, tvEditModeDeviceName);
    }
    // Converts the id left by the break into its package:type/entry resource name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
