/*
 * Holds typed references to the seven child views of the SIM card info layout, which is inflated
 * directly into a caller-supplied parent instead of into a root of its own. inflate adds the
 * layout's children to that parent and then passes the same parent to bind, so getRoot returns the
 * parent itself. bind finds each required child by ID in a fixed order. It either builds the
 * holder or fails on the first view it cannot find.
 */
package com.android.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.bc.R;
import com.android.bc.view.SimCardProgressBar;

public final class CustomViewSimcardInfoBinding implements ViewBinding {
  /**
   * This is the parent given to inflate, or whatever view was given to bind. It is typed View
   * because bind accepts any view as the root here.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView rightImg;

  @NonNull
  public final SimCardProgressBar simcardProgressBar;

  @NonNull
  public final TextView tvSimcardExpirationDate;

  @NonNull
  public final TextView tvSimcardExpirationDateTitle;

  @NonNull
  public final TextView tvSimcardGotoHint;

  @NonNull
  public final TextView tvSimcardUnusedData;

  @NonNull
  public final TextView tvSimcardUnusedDataTitle;

  private CustomViewSimcardInfoBinding(@NonNull View rootView, @NonNull ImageView rightImg,
      @NonNull SimCardProgressBar simcardProgressBar,
      @NonNull TextView tvSimcardExpirationDate,
      @NonNull TextView tvSimcardExpirationDateTitle, @NonNull TextView tvSimcardGotoHint,
      @NonNull TextView tvSimcardUnusedData,
      @NonNull TextView tvSimcardUnusedDataTitle) {
    this.rootView = rootView;
    this.rightImg = rightImg;
    this.simcardProgressBar = simcardProgressBar;
    this.tvSimcardExpirationDate = tvSimcardExpirationDate;
    this.tvSimcardExpirationDateTitle = tvSimcardExpirationDateTitle;
    this.tvSimcardGotoHint = tvSimcardGotoHint;
    this.tvSimcardUnusedData = tvSimcardUnusedData;
    this.tvSimcardUnusedDataTitle = tvSimcardUnusedDataTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Unlike the other bindings, there is no attachToParent flag: the layout is always added to
   * parent.
   */
  @NonNull
  public static CustomViewSimcardInfoBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The parent is mandatory because the views are placed straight into it and no separate root
    // exists. A null parent fails here with the message parent, before inflation starts.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the new views to parent. Its return value is not kept
    // because bind searches parent itself.
    inflater.inflate(R.layout.custom_view_simcard_info, parent);
    return bind(parent);
  }

  @NonNull
  public static CustomViewSimcardInfoBinding bind(@NonNull View rootView) {
    // id always holds the ID of the most recent lookup, so when a lookup fails the code after the
    // block knows which view was absent.
    int id;
    // Every failed lookup breaks out of this labelled block, which skips the return and lands on
    // the error path. Reaching the return means all seven views were found.
    missingId: {
      id = R.id.rightImg;
      ImageView rightImg = ViewBindings.findChildViewById(rootView, id);
      if (rightImg == null) {
        break missingId;
      }

      id = R.id.simcard_progress_bar;
      SimCardProgressBar simcardProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (simcardProgressBar == null) {
        break missingId;
      }

      id = R.id.tv_simcard_expiration_date;
      TextView tvSimcardExpirationDate = ViewBindings.findChildViewById(rootView, id);
      if (tvSimcardExpirationDate == null) {
        break missingId;
      }

      id = R.id.tv_simcard_expiration_date_title;
      TextView tvSimcardExpirationDateTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSimcardExpirationDateTitle == null) {
        break missingId;
      }

      id = R.id.tv_simcard_goto_hint;
      TextView tvSimcardGotoHint = ViewBindings.findChildViewById(rootView, id);
      if (tvSimcardGotoHint == null) {
        break missingId;
      }

      id = R.id.tv_simcard_unused_data;
      TextView tvSimcardUnusedData = ViewBindings.findChildViewById(rootView, id);
      if (tvSimcardUnusedData == null) {
        break missingId;
      }

      id = R.id.tv_simcard_unused_data_title;
      TextView tvSimcardUnusedDataTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSimcardUnusedDataTitle == null) {
        break missingId;
      }

      return new CustomViewSimcardInfoBinding(rootView, rightImg, simcardProgressBar,
          tvSimcardExpirationDate, tvSimcardExpirationDateTitle, tvSimcardGotoHint,
          tvSimcardUnusedData, tvSimcardUnusedDataTitle);
    }
    // Turns the numeric ID of the first missing view into its resource name for the message. For
    // example, a tree lacking tv_simcard_goto_hint fails after the four lookups before it succeed,
    // and the message names that ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
