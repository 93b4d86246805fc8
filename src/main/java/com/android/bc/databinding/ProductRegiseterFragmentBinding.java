/*
 * Holds typed references to the views of the product_regiseter_fragment layout. Each field is set
 * once, so callers do not look views up again. Either inflate method builds the layout and passes
 * its root to bind. bind finds twenty-three child views by id, wraps the one under ll_banner2 in
 * its own ProductRegisterBanner2Binding, and hands them all to the private constructor. If any id
 * is not found, bind throws a NullPointerException naming the first one, so a returned binding
 * always has every field set.
 */
package com.android.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.bc.R;
import com.bc.library.component.editText.CustomEditText;
import com.bralerex.design.component.button.BCButton;
import com.youth.banner.Banner;

public final class ProductRegiseterFragmentBinding implements ViewBinding {
  /**
   * The layout root given to bind. It is private and exposed only through getRoot, which keeps its
   * ConstraintLayout type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Banner banner;

  @NonNull
  public final BCButton btnSubmit;

  @NonNull
  public final ConstraintLayout clBar;

  @NonNull
  public final CustomEditText editEmailAddress;

  @NonNull
  public final FrameLayout frTitle;

  @NonNull
  public final Group groupBar;

  @NonNull
  public final ImageView imBack1;

  @NonNull
  public final ImageView imProtocol;

  @NonNull
  public final ImageView ivBarBg;

  @NonNull
  public final ImageView ivCountryArrow;

  /**
   * Not a plain view but a binding for the included layout found under R.id.ll_banner2, so the
   * included view itself is reached through llBanner2.getRoot().
   */
  @NonNull
  public final ProductRegisterBanner2Binding llBanner2;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final LinearLayout llTopContainer;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final ConstraintLayout rlSelectCountry;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView tvAddMoreOrder;

  @NonNull
  public final TextView tvAgree;

  @NonNull
  public final TextView tvFx;

  @NonNull
  public final TextView tvPlatform;

  @NonNull
  public final TextView tvSelectCountry;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvWar;

  /**
   * Private so that instances come only from bind, which has checked every argument before calling
   * it; all fields are assigned here once and never change.
   */
  private ProductRegiseterFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull Banner banner, @NonNull BCButton btnSubmit, @NonNull ConstraintLayout clBar,
      @NonNull CustomEditText editEmailAddress, @NonNull FrameLayout frTitle,
      @NonNull Group groupBar, @NonNull ImageView imBack1, @NonNull ImageView imProtocol,
      @NonNull ImageView ivBarBg, @NonNull ImageView ivCountryArrow,
      @NonNull ProductRegisterBanner2Binding llBanner2, @NonNull LinearLayout llContent,
      @NonNull LinearLayout llTopContainer, @NonNull RecyclerView recycler,
      @NonNull ConstraintLayout rlSelectCountry, @NonNull NestedScrollView scrollView,
      @NonNull TextView tvAddMoreOrder, @NonNull TextView tvAgree, @NonNull TextView tvFx,
      @NonNull TextView tvPlatform, @NonNull TextView tvSelectCountry, @NonNull TextView tvTitle,
      @NonNull TextView tvWar) {
    this.rootView = rootView;
    this.banner = banner;
    this.btnSubmit = btnSubmit;
    this.clBar = clBar;
    this.editEmailAddress = editEmailAddress;
    this.frTitle = frTitle;
    this.groupBar = groupBar;
    this.imBack1 = imBack1;
    this.imProtocol = imProtocol;
    this.ivBarBg = ivBarBg;
    this.ivCountryArrow = ivCountryArrow;
    this.llBanner2 = llBanner2;
    this.llContent = llContent;
    this.llTopContainer = llTopContainer;
    this.recycler = recycler;
    this.rlSelectCountry = rlSelectCountry;
    this.scrollView = scrollView;
    this.tvAddMoreOrder = tvAddMoreOrder;
    this.tvAgree = tvAgree;
    this.tvFx = tvFx;
    this.tvPlatform = tvPlatform;
    this.tvSelectCountry = tvSelectCountry;
    this.tvTitle = tvTitle;
    this.tvWar = tvWar;
  }

  /**
   * Returns the same root that was passed to bind, never a child, so callers can place it in a
   * view hierarchy.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Uses no parent and no attachment, so the root's own layout_ attributes get no parent to apply
   * to; the caller attaches getRoot() later.
   */
  @NonNull
  public static ProductRegiseterFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProductRegiseterFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so inflate returns the layout's own root rather than parent.
    // parent is still passed so the root gets layout params for that parent type.
    View root = inflater.inflate(R.layout.product_regiseter_fragment, parent, false);
    // Attaching by hand after inflating keeps the layout root for bind; a true flag with a null
    // parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The view passed in must already hold this layout's hierarchy and must itself be a
   * ConstraintLayout, or the cast at the end throws ClassCastException. Views are looked up in a
   * fixed order, and only the first missing one is reported even if several are absent.
   */
  @NonNull
  public static ProductRegiseterFragmentBinding bind(@NonNull View rootView) {
    // Any missing required view breaks out with its id, which is reported below.
    int id;
    // The block's last statement returns, so the code after the block runs only when a lookup
    // fails.
    missingId: {
      // id is set before each lookup so the error path knows which one failed. For example, if
      // banner is found but btn_submit is not, id still holds R.id.btn_submit when the break runs.
      id = R.id.banner;
      // findChildViewById searches below rootView, not rootView itself, so the root's own id can
      // never satisfy any of these lookups.
      Banner banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.btn_submit;
      BCButton btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.clBar;
      ConstraintLayout clBar = ViewBindings.findChildViewById(rootView, id);
      if (clBar == null) {
        break missingId;
      }

      id = R.id.edit_email_address;
      CustomEditText editEmailAddress = ViewBindings.findChildViewById(rootView, id);
      if (editEmailAddress == null) {
        break missingId;
      }

      id = R.id.fr_title;
      FrameLayout frTitle = ViewBindings.findChildViewById(rootView, id);
      if (frTitle == null) {
        break missingId;
      }

      id = R.id.group_bar;
      Group groupBar = ViewBindings.findChildViewById(rootView, id);
      if (groupBar == null) {
        break missingId;
      }

      id = R.id.im_back1;
      ImageView imBack1 = ViewBindings.findChildViewById(rootView, id);
      if (imBack1 == null) {
        break missingId;
      }

      id = R.id.im_protocol;
      ImageView imProtocol = ViewBindings.findChildViewById(rootView, id);
      if (imProtocol == null) {
        break missingId;
      }

      id = R.id.ivBarBg;
      ImageView ivBarBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBarBg == null) {
        break missingId;
      }

      id = R.id.ivCountryArrow;
      ImageView ivCountryArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivCountryArrow == null) {
        break missingId;
      }

      id = R.id.ll_banner2;
      // Held as a plain View because its type comes from the included layout; its root must be a
      // LinearLayout for the nested bind to succeed.
      View llBanner2 = ViewBindings.findChildViewById(rootView, id);
      if (llBanner2 == null) {
        break missingId;
      }
      // The nested bind only casts the view, so a wrong type throws ClassCastException here rather
      // than the missing-view message.
      ProductRegisterBanner2Binding binding_llBanner2 = ProductRegisterBanner2Binding.bind(llBanner2);

      id = R.id.llContent;
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.ll_topContainer;
      LinearLayout llTopContainer = ViewBindings.findChildViewById(rootView, id);
      if (llTopContainer == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.rl_select_country;
      ConstraintLayout rlSelectCountry = ViewBindings.findChildViewById(rootView, id);
      if (rlSelectCountry == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tv_add_more_order;
      TextView tvAddMoreOrder = ViewBindings.findChildViewById(rootView, id);
      if (tvAddMoreOrder == null) {
        break missingId;
      }

      id = R.id.tv_agree;
      TextView tvAgree = ViewBindings.findChildViewById(rootView, id);
      if (tvAgree == null) {
        break missingId;
      }

      id = R.id.tv_fx;
      TextView tvFx = ViewBindings.findChildViewById(rootView, id);
      if (tvFx == null) {
        break missingId;
      }

      id = R.id.tv_platform;
      TextView tvPlatform = ViewBindings.findChildViewById(rootView, id);
      if (tvPlatform == null) {
        break missingId;
      }

      id = R.id.tv_select_country;
      TextView tvSelectCountry = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectCountry == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_war;
      TextView tvWar = ViewBindings.findChildViewById(rootView, id);
      if (tvWar == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout, the type getRoot returns.
      return new ProductRegiseterFragmentBinding((ConstraintLayout) rootView, banner, btnSubmit,
          clBar, editEmailAddress, frTitle, groupBar, imBack1, imProtocol, ivBarBg, ivCountryArrow,
          binding_llBanner2, llContent, llTopContainer, recycler, rlSelectCountry, scrollView,
          tvAddMoreOrder, tvAgree, tvFx, tvPlatform, tvSelectCountry, tvTitle, tvWar);
    }
    // Turns the numeric id into its package:type/entry resource name so the message shows a
    // readable id.
    String missingId = rootView.getResources().getResourceName(id);
    // No partial binding is ever returned; the caller gets this exception instead of an object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
