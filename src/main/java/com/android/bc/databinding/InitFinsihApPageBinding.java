/*
 * Maps ten required child views of the init_finsih_ap_page layout onto final typed fields, with a
 * RelativeLayout root. These include a ViewPager2, two CardViews and a navigation bar. inflate
 * builds the tree and delegates to bind. bind checks each ID in a fixed order and either returns a
 * fully populated binding or throws, naming the first missing ID. No field changes after
 * construction.
 */
package com.android.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.android.bc.R;
import com.bc.library.component.BCLoadButton;
import com.bc.library.component.BCNavigationBar;

public final class InitFinsihApPageBinding implements ViewBinding {
  /**
   * Exposed only through getRoot, typed as RelativeLayout; bind casts the given view to that type.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Each field from here on is non-null in any instance, since bind refuses to construct one with
   * a missing view.
   */
  @NonNull
  public final TextView ignoreTv;

  @NonNull
  public final BCLoadButton nextBtn;

  @NonNull
  public final BCNavigationBar nvrInitFinishBar;

  @NonNull
  public final CardView playerCellsContainer;

  /**
   * Held only as a view reference; no adapter or page setup happens in this binding, so a caller
   * must configure it.
   */
  @NonNull
  public final ViewPager2 playerPagerView;

  @NonNull
  public final ImageView qrCodeImage;

  @NonNull
  public final ImageView saveQrCodeButton;

  @NonNull
  public final CardView saveQrCodeLayout;

  @NonNull
  public final TextView tipTv;

  @NonNull
  public final LinearLayout topLayout;

  /**
   * Private, so a binding exists only after bind has found every argument.
   */
  private InitFinsihApPageBinding(@NonNull RelativeLayout rootView, @NonNull TextView ignoreTv,
      @NonNull BCLoadButton nextBtn, @NonNull BCNavigationBar nvrInitFinishBar,
      @NonNull CardView playerCellsContainer, @NonNull ViewPager2 playerPagerView,
      @NonNull ImageView qrCodeImage, @NonNull ImageView saveQrCodeButton,
      @NonNull CardView saveQrCodeLayout, @NonNull TextView tipTv, @NonNull LinearLayout topLayout) {
    this.rootView = rootView;
    this.ignoreTv = ignoreTv;
    this.nextBtn = nextBtn;
    this.nvrInitFinishBar = nvrInitFinishBar;
    this.playerCellsContainer = playerCellsContainer;
    this.playerPagerView = playerPagerView;
    this.qrCodeImage = qrCodeImage;
    this.saveQrCodeButton = saveQrCodeButton;
    this.saveQrCodeLayout = saveQrCodeLayout;
    this.tipTv = tipTv;
    this.topLayout = topLayout;
  }

  /**
   * Overrides ViewBinding.getRoot with the narrower RelativeLayout return type.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and attachToParent false, so the result is detached.
   */
  @NonNull
  public static InitFinsihApPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InitFinsihApPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed to the inflater; any attaching happens below, while the parent still
    // supplies the root's layout params.
    View root = inflater.inflate(R.layout.init_finsih_ap_page, parent, false);
    // Requires a non-null parent when true, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    // Children are checked only after attaching, so a missing view throws after the root was
    // already added.
    return bind(root);
  }

  /**
   * Works on any view tree holding these IDs, as long as the root is a RelativeLayout, or the
   * final cast throws ClassCastException.
   */
  @NonNull
  public static InitFinsihApPageBinding bind(@NonNull View rootView) {
    // Each lookup breaks out on the first missing view so its ID can be reported.
    int id;
    // The break leaves id at the lookup that failed. For example, if ignore_tv is found but
    // next_btn is not, id holds next_btn, the message names it, and the eight lookups after it
    // never run.
    missingId: {
      id = R.id.ignore_tv;
      TextView ignoreTv = ViewBindings.findChildViewById(rootView, id);
      if (ignoreTv == null) {
        break missingId;
      }

      id = R.id.next_btn;
      BCLoadButton nextBtn = ViewBindings.findChildViewById(rootView, id);
      if (nextBtn == null) {
        break missingId;
      }

      id = R.id.nvr_init_finish_bar;
      BCNavigationBar nvrInitFinishBar = ViewBindings.findChildViewById(rootView, id);
      if (nvrInitFinishBar == null) {
        break missingId;
      }

      id = R.id.player_cells_container;
      CardView playerCellsContainer = ViewBindings.findChildViewById(rootView, id);
      if (playerCellsContainer == null) {
        break missingId;
      }

      id = R.id.player_pager_view;
      // The generic lookup takes its type from the assignment, so a view of another class under
      // this ID throws ClassCastException.
      ViewPager2 playerPagerView = ViewBindings.findChildViewById(rootView, id);
      if (playerPagerView == null) {
        break missingId;
      }

      id = R.id.qr_code_image;
      ImageView qrCodeImage = ViewBindings.findChildViewById(rootView, id);
      if (qrCodeImage == null) {
        break missingId;
      }

      id = R.id.save_qr_code_button;
      ImageView saveQrCodeButton = ViewBindings.findChildViewById(rootView, id);
      if (saveQrCodeButton == null) {
        break missingId;
      }

      id = R.id.save_qr_code_layout;
      CardView saveQrCodeLayout = ViewBindings.findChildViewById(rootView, id);
      if (saveQrCodeLayout == null) {
        break missingId;
      }

      id = R.id.tip_tv;
      TextView tipTv = ViewBindings.findChildViewById(rootView, id);
      if (tipTv == null) {
        break missingId;
      }

      id = R.id.top_layout;
      LinearLayout topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      // Reached only after all ten lookups returned non-null.
      return new InitFinsihApPageBinding((RelativeLayout) rootView, ignoreTv, nextBtn,
          nvrInitFinishBar, playerCellsContainer, playerPagerView, qrCodeImage, saveQrCodeButton,
          saveQrCodeLayout, tipTv, topLayout);
    }
    // Builds the readable resource name from the ID the break left behind.
    String missingId = rootView.getResources().getResourceName(id);
    // Stops binding with that name rather than returning a binding with a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
