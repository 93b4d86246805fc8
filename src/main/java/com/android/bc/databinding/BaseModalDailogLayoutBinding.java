/*
 * Gives typed access to the views of the base_modal_dailog_layout resource. Both inflate overloads
 * build the view tree and pass its root to bind. bind looks up seven child views by ID and stores
 * them, together with the RelativeLayout root, in final public fields of a new instance. Because
 * every route ends in bind, the same missing-view check guards both freshly inflated views and
 * views the caller already holds.
 */
package com.android.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.bc.R;

public final class BaseModalDailogLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView contentText;

  @NonNull
  public final LinearLayout modalBottomLayout;

  @NonNull
  public final LinearLayout modalCenterLayout;

  @NonNull
  public final Button modalComfirmButton;

  @NonNull
  public final RelativeLayout modalContentLayout;

  @NonNull
  public final LinearLayout modalTitleLayout;

  @NonNull
  public final TextView modalTitleTextview;

  private BaseModalDailogLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView contentText, @NonNull LinearLayout modalBottomLayout,
      @NonNull LinearLayout modalCenterLayout, @NonNull Button modalComfirmButton,
      @NonNull RelativeLayout modalContentLayout, @NonNull LinearLayout modalTitleLayout,
      @NonNull TextView modalTitleTextview) {
    this.rootView = rootView;
    this.contentText = contentText;
    this.modalBottomLayout = modalBottomLayout;
    this.modalCenterLayout = modalCenterLayout;
    this.modalComfirmButton = modalComfirmButton;
    this.modalContentLayout = modalContentLayout;
    this.modalTitleLayout = modalTitleLayout;
    this.modalTitleTextview = modalTitleTextview;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseModalDailogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseModalDailogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can size the root, with attachment turned off; the
    // returned View is then the layout's own root rather than the parent. That root is what bind
    // receives and casts.
    View root = inflater.inflate(R.layout.base_modal_dailog_layout, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it directly. The
    // one-argument inflate passes null together with false, so it never reaches this call.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseModalDailogLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup writes its ID into id before searching, and a null result breaks out of this
    // labeled block, skipping the constructor. So id still names the first view that was not
    // found. For example, with content_text present but modal_bottom_layout absent, the block
    // exits at the second check and the exception below reports modal_bottom_layout.
    missingId: {
      id = R.id.content_text;
      TextView contentText = ViewBindings.findChildViewById(rootView, id);
      if (contentText == null) {
        break missingId;
      }

      id = R.id.modal_bottom_layout;
      LinearLayout modalBottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (modalBottomLayout == null) {
        break missingId;
      }

      id = R.id.modal_center_layout;
      LinearLayout modalCenterLayout = ViewBindings.findChildViewById(rootView, id);
      if (modalCenterLayout == null) {
        break missingId;
      }

      id = R.id.modal_comfirm_button;
      Button modalComfirmButton = ViewBindings.findChildViewById(rootView, id);
      if (modalComfirmButton == null) {
        break missingId;
      }

      id = R.id.modal_content_layout;
      RelativeLayout modalContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (modalContentLayout == null) {
        break missingId;
      }

      id = R.id.modal_title_layout;
      LinearLayout modalTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (modalTitleLayout == null) {
        break missingId;
      }

      id = R.id.modal_title_textview;
      TextView modalTitleTextview = ViewBindings.findChildViewById(rootView, id);
      if (modalTitleTextview == null) {
        break missingId;
      }

      // This line is reached only when all seven lookups found a view. The cast requires the bound
      // root to be a RelativeLayout; any other root type throws ClassCastException here.
      return new BaseModalDailogLayoutBinding((RelativeLayout) rootView, contentText,
          modalBottomLayout, modalCenterLayout, modalComfirmButton, modalContentLayout,
          modalTitleLayout, modalTitleTextview);
    }
    // Converts the numeric ID held in id into its resource name, so the message says which view
    // the layout lacks rather than printing a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
