/*
 * Gives typed access to seven required child views of the init_finish_page layout, which has a
 * LinearLayout root. inflate creates the view tree and hands it to bind. bind resolves each ID in
 * a fixed order and either builds the binding or throws, naming the first ID it could not find.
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

import com.android.bc.R;
import com.bc.library.component.BCLoadButton;

public final class InitFinishPageBinding implements ViewBinding {
  /**
   * getRoot returns this typed as LinearLayout, so the view passed to bind must really be one.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Non-null for every constructed instance, because bind throws before construction if the view
   * is absent.
   */
  @NonNull
  public final ImageView imSamba;

  @NonNull
  public final LinearLayout llSamba;

  @NonNull
  public final BCLoadButton nextBtn;

  @NonNull
  public final LinearLayout saveQrCodeLayout;

  @NonNull
  public final ImageView saveQrCodeSelectImageView;

  @NonNull
  public final TextView tipTv;

  @NonNull
  public final TextView tvSamba;

  /**
   * Private; only bind calls it, after every view has been found.
   */
  private InitFinishPageBinding(@NonNull LinearLayout rootView, @NonNull ImageView imSamba,
      @NonNull LinearLayout llSamba, @NonNull BCLoadButton nextBtn,
      @NonNull LinearLayout saveQrCodeLayout, @NonNull ImageView saveQrCodeSelectImageView,
      @NonNull TextView tipTv, @NonNull TextView tvSamba) {
    this.rootView = rootView;
    this.imSamba = imSamba;
    this.llSamba = llSamba;
    this.nextBtn = nextBtn;
    this.saveQrCodeLayout = saveQrCodeLayout;
    this.saveQrCodeSelectImageView = saveQrCodeSelectImageView;
    this.tipTv = tipTv;
    this.tvSamba = tvSamba;
  }

  /**
   * Returns the LinearLayout root without casting, narrowing the ViewBinding return type.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form with a null parent and no attaching.
   */
  @NonNull
  public static InitFinishPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InitFinishPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attaching and adds the view itself; the parent is used here only to
    // build the root's layout params.
    View root = inflater.inflate(R.layout.init_finish_page, parent, false);
    // A true flag with a null parent fails at the addView call.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a LinearLayout, or the cast in the return throws ClassCastException after all
   * lookups pass.
   */
  @NonNull
  public static InitFinishPageBinding bind(@NonNull View rootView) {
    // Each lookup breaks out on the first missing view so its ID can be reported.
    int id;
    // If im_samba and ll_samba are found but next_btn is not, the break leaves id at next_btn and
    // the message names it; the four remaining lookups are skipped.
    missingId: {
      id = R.id.im_samba;
      ImageView imSamba = ViewBindings.findChildViewById(rootView, id);
      if (imSamba == null) {
        break missingId;
      }

      id = R.id.ll_samba;
      LinearLayout llSamba = ViewBindings.findChildViewById(rootView, id);
      if (llSamba == null) {
        break missingId;
      }

      id = R.id.next_btn;
      BCLoadButton nextBtn = ViewBindings.findChildViewById(rootView, id);
      if (nextBtn == null) {
        break missingId;
      }

      // Under this ID the view must be a LinearLayout here, while InitFinishLayoutBinding expects
      // a CardView under the same name.
      id = R.id.save_qr_code_layout;
      LinearLayout saveQrCodeLayout = ViewBindings.findChildViewById(rootView, id);
      if (saveQrCodeLayout == null) {
        break missingId;
      }

      id = R.id.save_qr_code_select_imageView;
      ImageView saveQrCodeSelectImageView = ViewBindings.findChildViewById(rootView, id);
      if (saveQrCodeSelectImageView == null) {
        break missingId;
      }

      id = R.id.tip_tv;
      TextView tipTv = ViewBindings.findChildViewById(rootView, id);
      if (tipTv == null) {
        break missingId;
      }

      id = R.id.tv_samba;
      TextView tvSamba = ViewBindings.findChildViewById(rootView, id);
      if (tvSamba == null) {
        break missingId;
      }

      // Reached only when all seven views were found.
      return new InitFinishPageBinding((LinearLayout) rootView, imSamba, llSamba, nextBtn,
          saveQrCodeLayout, saveQrCodeSelectImageView, tipTv, tvSamba);
    }
    // Converts the ID left by the break into a readable resource name for the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
