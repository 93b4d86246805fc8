/*
 * Binds the add-device form layout: a LinearLayout root holding a navigation bar, a tips text, a
 * title row, a card with IP, port, UID and link inputs and their labels, a type image, three
 * bottom views and a next button. Instances come only through bind, which both inflate overloads
 * call after inflating. bind resolves every required child by ID and either builds the binding or
 * throws an exception naming the absent child.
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
import com.bc.library.component.BCLoadButton;
import com.bc.library.component.BCNavigationBar;
import com.bc.library.component.editText.CustomEditText;

public final class AdDevcieLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BCNavigationBar addDeviceNavigationLayout;

  @NonNull
  public final TextView addDeviceTips;

  @NonNull
  public final LinearLayout addDeviceTitle;

  @NonNull
  public final View bottomCenter;

  @NonNull
  public final View bottomLeft;

  @NonNull
  public final View bottomRight;

  @NonNull
  public final BCLoadButton btnNext;

  @NonNull
  public final CardView card;

  @NonNull
  public final CustomEditText editIp;

  @NonNull
  public final CustomEditText editLink;

  @NonNull
  public final CustomEditText editPort;

  @NonNull
  public final CustomEditText editUid;

  @NonNull
  public final ImageView imType;

  @NonNull
  public final TextView tvIp;

  @NonNull
  public final TextView tvLink;

  @NonNull
  public final TextView tvUid;

  /**
   * Private, so the only way to get an instance is bind, which has already confirmed that every
   * argument is non-null.
   */
  private AdDevcieLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull BCNavigationBar addDeviceNavigationLayout, @NonNull TextView addDeviceTips,
      @NonNull LinearLayout addDeviceTitle, @NonNull View bottomCenter, @NonNull View bottomLeft,
      @NonNull View bottomRight, @NonNull BCLoadButton btnNext, @NonNull CardView card,
      @NonNull CustomEditText editIp, @NonNull CustomEditText editLink,
      @NonNull CustomEditText editPort, @NonNull CustomEditText editUid,
      @NonNull ImageView imType, @NonNull TextView tvIp, @NonNull TextView tvLink,
      @NonNull TextView tvUid) {
    this.rootView = rootView;
    this.addDeviceNavigationLayout = addDeviceNavigationLayout;
    this.addDeviceTips = addDeviceTips;
    this.addDeviceTitle = addDeviceTitle;
    this.bottomCenter = bottomCenter;
    this.bottomLeft = bottomLeft;
    this.bottomRight = bottomRight;
    this.btnNext = btnNext;
    this.card = card;
    this.editIp = editIp;
    this.editLink = editLink;
    this.editPort = editPort;
    this.editUid = editUid;
    this.imType = imType;
    this.tvIp = tvIp;
    this.tvLink = tvLink;
    this.tvUid = tvUid;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdDevcieLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdDevcieLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params from it while attachToRoot stays false;
    // attaching is done separately below.
    View root = inflater.inflate(R.layout.ad_devcie_layout, parent, false);
    if (attachToParent) {
      // Attachment happens before bind, so the lookups run on the same root whether or not it was
      // attached.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdDevcieLayoutBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    // Each successful lookup falls through to the next, and any null breaks out of this labeled
    // block with id still holding the ID that failed, which skips the constructor call. For
    // example, if the tips text is absent, the break happens just after id is set to
    // R.id.add_device_tips, so the message below names that resource.
    missingId: {
      id = R.id.add_device_navigation_layout;
      // The found view is cast to the declared local type on assignment, so a view of another
      // class under this ID raises ClassCastException rather than the missing-view error.
      BCNavigationBar addDeviceNavigationLayout = ViewBindings.findChildViewById(rootView, id);
      if (addDeviceNavigationLayout == null) {
        break missingId;
      }

      id = R.id.add_device_tips;
      TextView addDeviceTips = ViewBindings.findChildViewById(rootView, id);
      if (addDeviceTips == null) {
        break missingId;
      }

      id = R.id.add_device_title;
      LinearLayout addDeviceTitle = ViewBindings.findChildViewById(rootView, id);
      if (addDeviceTitle == null) {
        break missingId;
      }

      id = R.id.bottom_center;
      View bottomCenter = ViewBindings.findChildViewById(rootView, id);
      if (bottomCenter == null) {
        break missingId;
      }

      id = R.id.bottom_left;
      View bottomLeft = ViewBindings.findChildViewById(rootView, id);
      if (bottomLeft == null) {
        break missingId;
      }

      id = R.id.bottom_right;
      View bottomRight = ViewBindings.findChildViewById(rootView, id);
      if (bottomRight == null) {
        break missingId;
      }

      id = R.id.btn_next;
      BCLoadButton btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.card;
      CardView card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      id = R.id.edit_ip;
      CustomEditText editIp = ViewBindings.findChildViewById(rootView, id);
      if (editIp == null) {
        break missingId;
      }

      id = R.id.edit_link;
      CustomEditText editLink = ViewBindings.findChildViewById(rootView, id);
      if (editLink == null) {
        break missingId;
      }

      id = R.id.edit_port;
      CustomEditText editPort = ViewBindings.findChildViewById(rootView, id);
      if (editPort == null) {
        break missingId;
      }

      id = R.id.edit_uid;
      CustomEditText editUid = ViewBindings.findChildViewById(rootView, id);
      if (editUid == null) {
        break missingId;
      }

      id = R.id.im_type;
      ImageView imType = ViewBindings.findChildViewById(rootView, id);
      if (imType == null) {
        break missingId;
      }

      id = R.id.tv_ip;
      TextView tvIp = ViewBindings.findChildViewById(rootView, id);
      if (tvIp == null) {
        break missingId;
      }

      id = R.id.tv_link;
      TextView tvLink = ViewBindings.findChildViewById(rootView, id);
      if (tvLink == null) {
        break missingId;
      }

      id = R.id.tv_uid;
      TextView tvUid = ViewBindings.findChildViewById(rootView, id);
      if (tvUid == null) {
        break missingId;
      }

      // The root is not looked up by ID; it must itself be a LinearLayout for this cast to
      // succeed.
      return new AdDevcieLayoutBinding((LinearLayout) rootView, addDeviceNavigationLayout,
          addDeviceTips, addDeviceTitle, bottomCenter, bottomLeft, bottomRight, btnNext, card,
          editIp, editLink, editPort, editUid, imType, tvIp, tvLink, tvUid);
    }
    // Reached only from a break; the numeric id is turned into its resource name so the error
    // reports a layout ID rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
