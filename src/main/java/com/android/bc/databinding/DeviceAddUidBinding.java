/*
 * Binds a LinearLayout screen that holds an EditText, an ImageView, an error-tips TextView, a
 * divider, a CardView, a BCLoadButton and a BCNavigationBar. The inflate overloads build the tree
 * and optionally attach it to a parent, then pass it to bind. bind resolves all seven views by ID
 * and returns a holder whose final fields give direct access to them. If a view is missing, bind
 * throws instead.
 */
package com.android.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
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

public final class DeviceAddUidBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View addUidDivider;

  @NonNull
  public final TextView addUidErrorTips;

  @NonNull
  public final BCLoadButton btn;

  @NonNull
  public final CardView card;

  @NonNull
  public final EditText editUid;

  @NonNull
  public final ImageView imCancel;

  @NonNull
  public final BCNavigationBar nav;

  /**
   * The constructor is private, so instances come only from bind, which has already checked that
   * every argument is non-null.
   */
  private DeviceAddUidBinding(@NonNull LinearLayout rootView, @NonNull View addUidDivider,
      @NonNull TextView addUidErrorTips, @NonNull BCLoadButton btn, @NonNull CardView card,
      @NonNull EditText editUid, @NonNull ImageView imCancel, @NonNull BCNavigationBar nav) {
    this.rootView = rootView;
    this.addUidDivider = addUidDivider;
    this.addUidErrorTips = addUidErrorTips;
    this.btn = btn;
    this.card = card;
    this.editUid = editUid;
    this.imCancel = imCancel;
    this.nav = nav;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeviceAddUidBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceAddUidBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the method always returns and binds the inflated root. When
    // attachToParent is true, parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.device_add_uid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceAddUidBinding bind(@NonNull View rootView) {
    int id;
    // The seven lookups share this labelled block, so one break from any of them skips
    // construction and reaches the error path with id set.
    missingId: {
      id = R.id.add_uid_divider;
      View addUidDivider = ViewBindings.findChildViewById(rootView, id);
      if (addUidDivider == null) {
        break missingId;
      }

      id = R.id.add_uid_error_tips;
      TextView addUidErrorTips = ViewBindings.findChildViewById(rootView, id);
      if (addUidErrorTips == null) {
        break missingId;
      }

      id = R.id.btn;
      BCLoadButton btn = ViewBindings.findChildViewById(rootView, id);
      if (btn == null) {
        break missingId;
      }

      id = R.id.card;
      CardView card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      id = R.id.edit_uid;
      EditText editUid = ViewBindings.findChildViewById(rootView, id);
      if (editUid == null) {
        break missingId;
      }

      id = R.id.im_cancel;
      ImageView imCancel = ViewBindings.findChildViewById(rootView, id);
      if (imCancel == null) {
        break missingId;
      }

      id = R.id.nav;
      BCNavigationBar nav = ViewBindings.findChildViewById(rootView, id);
      if (nav == null) {
        break missingId;
      }

      // The root is cast to LinearLayout. If bind is given a root of another class, this throws
      // ClassCastException after all seven lookups succeed.
      return new DeviceAddUidBinding((LinearLayout) rootView, addUidDivider, addUidErrorTips, btn,
          card, editUid, imCancel, nav);
    }
    // Resolves the missing ID through the root's resources. For example, a tree lacking nav fails
    // on the last of the seven lookups, and the message names that ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
