/*
 * Binds the views of the install_doorbell_guide_layout resource to typed fields, so callers reach
 * each child without doing their own lookups. Both inflate overloads build the view tree and pass
 * its root to bind. bind finds twenty-one required children by id, throws at the first one that is
 * absent, and otherwise builds a holder whose fields are final. The root must be a LinearLayout,
 * and getRoot returns it; every public field points into that same tree.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.bc.R;
import com.bc.library.component.BCNavigationBar;

/**
 * Every field is set once in the private constructor and never reassigned, so a binding always
 * reflects the tree given to bind; a fresh tree needs a new binding.
 */
public final class InstallDoorbellGuideLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The public view fields follow the same order as the constructor parameters and the lookups in
   * bind, so adding a view means changing all three in step.
   */
  @NonNull
  public final CardView cardViewIGoIt;

  @NonNull
  public final ImageView firstImage;

  @NonNull
  public final ImageView firstOptionImage;

  @NonNull
  public final TextView firstTip;

  @NonNull
  public final ImageView installImage;

  @NonNull
  public final TextView lightTip;

  @NonNull
  public final BCNavigationBar navigationBar;

  @NonNull
  public final TextView nextStepButton;

  @NonNull
  public final ImageView secondImage;

  @NonNull
  public final ImageView secondOptionImage;

  @NonNull
  public final TextView secondTip;

  @NonNull
  public final TextView tipContent;

  @NonNull
  public final TextView tipContent2;

  @NonNull
  public final TextView tipContent3;

  @NonNull
  public final TextView tipTitle;

  @NonNull
  public final TextView tvHardWall;

  @NonNull
  public final TextView tvSoftWall;

  @NonNull
  public final TextView twoOptionsContent;

  @NonNull
  public final LinearLayout twoOptionsLayout;

  @NonNull
  public final TextView twoOptionsTitle;

  @NonNull
  public final ImageView warningSelectImage;

  /**
   * Private, so bind is the only way to build an instance. Arguments are positional: swapping two
   * of the same type, such as two of the many TextViews, would still compile but wire fields to
   * the wrong views.
   */
  private InstallDoorbellGuideLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull CardView cardViewIGoIt, @NonNull ImageView firstImage,
      @NonNull ImageView firstOptionImage, @NonNull TextView firstTip,
      @NonNull ImageView installImage, @NonNull TextView lightTip,
      @NonNull BCNavigationBar navigationBar, @NonNull TextView nextStepButton,
      @NonNull ImageView secondImage, @NonNull ImageView secondOptionImage,
      @NonNull TextView secondTip, @NonNull TextView tipContent, @NonNull TextView tipContent2,
      @NonNull TextView tipContent3, @NonNull TextView tipTitle, @NonNull TextView tvHardWall,
      @NonNull TextView tvSoftWall, @NonNull TextView twoOptionsContent,
      @NonNull LinearLayout twoOptionsLayout, @NonNull TextView twoOptionsTitle,
      @NonNull ImageView warningSelectImage) {
    this.rootView = rootView;
    this.cardViewIGoIt = cardViewIGoIt;
    this.firstImage = firstImage;
    this.firstOptionImage = firstOptionImage;
    this.firstTip = firstTip;
    this.installImage = installImage;
    this.lightTip = lightTip;
    this.navigationBar = navigationBar;
    this.nextStepButton = nextStepButton;
    this.secondImage = secondImage;
    this.secondOptionImage = secondOptionImage;
    this.secondTip = secondTip;
    this.tipContent = tipContent;
    this.tipContent2 = tipContent2;
    this.tipContent3 = tipContent3;
    this.tipTitle = tipTitle;
    this.tvHardWall = tvHardWall;
    this.tvSoftWall = tvSoftWall;
    this.twoOptionsContent = twoOptionsContent;
    this.twoOptionsLayout = twoOptionsLayout;
    this.twoOptionsTitle = twoOptionsTitle;
    this.warningSelectImage = warningSelectImage;
  }

  /**
   * Returns the exact LinearLayout that bind received, so changes made through it show on screen.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout parameters from a container and is not
   * attached anywhere; the caller adds getRoot to a parent itself.
   */
  @NonNull
  public static InstallDoorbellGuideLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false; with true, a null parent fails with a
   * NullPointerException at addView before any binding is made.
   */
  @NonNull
  public static InstallDoorbellGuideLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching the root, while the parent is still used to
    // build the root's layout parameters; attachment happens by hand below.
    View root = inflater.inflate(R.layout.install_doorbell_guide_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Runs the same lookups as a direct bind call, so a layout missing a required id throws here
    // too.
    return bind(root);
  }

  /**
   * Works on any already inflated tree whose root is a LinearLayout, checking the children in a
   * fixed order from card_view_i_go_it to warning_select_image.
   */
  @NonNull
  public static InstallDoorbellGuideLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each id is written before its lookup, so at a break the variable still names the view that
    // failed. If first_tip is absent, the first three lookups succeed, id becomes R.id.first_tip,
    // the lookup returns null and control jumps to the throw; later ids are never checked.
    missingId: {
      id = R.id.card_view_i_go_it;
      CardView cardViewIGoIt = ViewBindings.findChildViewById(rootView, id);
      if (cardViewIGoIt == null) {
        break missingId;
      }

      id = R.id.first_image;
      ImageView firstImage = ViewBindings.findChildViewById(rootView, id);
      if (firstImage == null) {
        break missingId;
      }

      id = R.id.first_option_image;
      ImageView firstOptionImage = ViewBindings.findChildViewById(rootView, id);
      if (firstOptionImage == null) {
        break missingId;
      }

      id = R.id.first_tip;
      TextView firstTip = ViewBindings.findChildViewById(rootView, id);
      if (firstTip == null) {
        break missingId;
      }

      id = R.id.install_image;
      ImageView installImage = ViewBindings.findChildViewById(rootView, id);
      if (installImage == null) {
        break missingId;
      }

      id = R.id.light_tip;
      TextView lightTip = ViewBindings.findChildViewById(rootView, id);
      if (lightTip == null) {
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

      id = R.id.second_image;
      ImageView secondImage = ViewBindings.findChildViewById(rootView, id);
      if (secondImage == null) {
        break missingId;
      }

      id = R.id.second_option_image;
      ImageView secondOptionImage = ViewBindings.findChildViewById(rootView, id);
      if (secondOptionImage == null) {
        break missingId;
      }

      id = R.id.second_tip;
      TextView secondTip = ViewBindings.findChildViewById(rootView, id);
      if (secondTip == null) {
        break missingId;
      }

      id = R.id.tip_content;
      TextView tipContent = ViewBindings.findChildViewById(rootView, id);
      if (tipContent == null) {
        break missingId;
      }

      id = R.id.tip_content_2;
      TextView tipContent2 = ViewBindings.findChildViewById(rootView, id);
      if (tipContent2 == null) {
        break missingId;
      }

      id = R.id.tip_content_3;
      TextView tipContent3 = ViewBindings.findChildViewById(rootView, id);
      if (tipContent3 == null) {
        break missingId;
      }

      id = R.id.tip_title;
      TextView tipTitle = ViewBindings.findChildViewById(rootView, id);
      if (tipTitle == null) {
        break missingId;
      }

      id = R.id.tv_hard_wall;
      TextView tvHardWall = ViewBindings.findChildViewById(rootView, id);
      if (tvHardWall == null) {
        break missingId;
      }

      id = R.id.tv_soft_wall;
      TextView tvSoftWall = ViewBindings.findChildViewById(rootView, id);
      if (tvSoftWall == null) {
        break missingId;
      }

      id = R.id.two_options_content;
      TextView twoOptionsContent = ViewBindings.findChildViewById(rootView, id);
      if (twoOptionsContent == null) {
        break missingId;
      }

      id = R.id.two_options_layout;
      LinearLayout twoOptionsLayout = ViewBindings.findChildViewById(rootView, id);
      if (twoOptionsLayout == null) {
        break missingId;
      }

      id = R.id.two_options_title;
      TextView twoOptionsTitle = ViewBindings.findChildViewById(rootView, id);
      if (twoOptionsTitle == null) {
        break missingId;
      }

      id = R.id.warning_select_image;
      ImageView warningSelectImage = ViewBindings.findChildViewById(rootView, id);
      if (warningSelectImage == null) {
        break missingId;
      }

      // Reached only when all twenty-one lookups returned views. The root's type is never checked
      // above, so this cast throws ClassCastException if it is not a LinearLayout.
      return new InstallDoorbellGuideLayoutBinding((LinearLayout) rootView, cardViewIGoIt,
          firstImage, firstOptionImage, firstTip, installImage, lightTip, navigationBar,
          nextStepButton, secondImage, secondOptionImage, secondTip, tipContent, tipContent2,
          tipContent3, tipTitle, tvHardWall, tvSoftWall, twoOptionsContent, twoOptionsLayout,
          twoOptionsTitle, warningSelectImage);
    }
    // Turns the numeric id into its full package:id/entry resource name, so the message reads like
    // Missing required view with ID: <package>:id/first_tip instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
