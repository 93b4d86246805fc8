/*
 * Gives typed access to the 22 child views of the repeater_select_wifi_source_main layout. Either
 * inflate method builds the view tree and hands its root to bind. bind looks up each child by id,
 * in the order the fields are declared, and passes the views to the private constructor, which
 * stores them in final fields. An instance exists only after every lookup has succeeded, so
 * callers can read any field without a null check. If a layout lacks one of the ids, bind throws
 * instead of returning.
 */
package com.android.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.android.bc.R;
import com.bc.library.component.editText.CustomEditText;
import com.bralerex.design.component.button.BCButton;

public final class RepeaterSelectWifiSourceMainBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot. bind casts the view it is given to this type, so the
   * layout's outermost element must be a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout Barrier takes its position from the views it references. It is still a
   * View, so bind finds it and requires it like any other child.
   */
  @NonNull
  public final Barrier barrierList;

  @NonNull
  public final BCButton btConfirm;

  @NonNull
  public final CustomEditText cetKey;

  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final EditText etSsid;

  /**
   * A ConstraintLayout Group applies the visibility set on it to every view it references.
   * Changing this one field therefore shows or hides several views at once.
   */
  @NonNull
  public final Group groupExpandText;

  @NonNull
  public final ImageView ivClear;

  @NonNull
  public final ImageView ivExpand;

  @NonNull
  public final ImageView ivExpandFreq;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final ImageView ivRefresh;

  @NonNull
  public final LottieAnimationView lottieLoadingView;

  @NonNull
  public final NestedScrollView nslContent;

  @NonNull
  public final RecyclerView rvWifiList;

  @NonNull
  public final Space spHolder;

  @NonNull
  public final TextView tvErrorText;

  @NonNull
  public final TextView tvExpandSsid;

  @NonNull
  public final TextView tvPageDesc;

  @NonNull
  public final TextView tvPageTitle;

  @NonNull
  public final TextView tvRefresh;

  @NonNull
  public final View viewExpandClick;

  @NonNull
  public final View viewLine;

  /**
   * Only bind calls this constructor, and only after it has checked every view. The constructor
   * stores the references without checks of its own, so the non-null annotations on the fields
   * hold because of bind, not because of this code.
   */
  private RepeaterSelectWifiSourceMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier barrierList, @NonNull BCButton btConfirm, @NonNull CustomEditText cetKey,
      @NonNull ConstraintLayout clContent, @NonNull EditText etSsid,
      @NonNull Group groupExpandText, @NonNull ImageView ivClear, @NonNull ImageView ivExpand,
      @NonNull ImageView ivExpandFreq, @NonNull ImageView ivLogo, @NonNull ImageView ivRefresh,
      @NonNull LottieAnimationView lottieLoadingView, @NonNull NestedScrollView nslContent,
      @NonNull RecyclerView rvWifiList, @NonNull Space spHolder, @NonNull TextView tvErrorText,
      @NonNull TextView tvExpandSsid, @NonNull TextView tvPageDesc, @NonNull TextView tvPageTitle,
      @NonNull TextView tvRefresh, @NonNull View viewExpandClick, @NonNull View viewLine) {
    this.rootView = rootView;
    this.barrierList = barrierList;
    this.btConfirm = btConfirm;
    this.cetKey = cetKey;
    this.clContent = clContent;
    this.etSsid = etSsid;
    this.groupExpandText = groupExpandText;
    this.ivClear = ivClear;
    this.ivExpand = ivExpand;
    this.ivExpandFreq = ivExpandFreq;
    this.ivLogo = ivLogo;
    this.ivRefresh = ivRefresh;
    this.lottieLoadingView = lottieLoadingView;
    this.nslContent = nslContent;
    this.rvWifiList = rvWifiList;
    this.spHolder = spHolder;
    this.tvErrorText = tvErrorText;
    this.tvExpandSsid = tvExpandSsid;
    this.tvPageDesc = tvPageDesc;
    this.tvPageTitle = tvPageTitle;
    this.tvRefresh = tvRefresh;
    this.viewExpandClick = viewExpandClick;
    this.viewLine = viewLine;
  }

  /**
   * Returns the same view that was passed to bind, typed as ConstraintLayout. Callers can use it
   * as activity content or as a fragment's view without casting.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflating with no parent means the layout attributes on the root element have no container to
   * resolve against. This suits a view that is set directly as content or added by the caller
   * later.
   */
  @NonNull
  public static RepeaterSelectWifiSourceMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RepeaterSelectWifiSourceMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build LayoutParams for the root from parent's type.
    // attachToRoot stays false because with true the inflater returns parent rather than the
    // layout's root, and bind would then search and cast the wrong view.
    View root = inflater.inflate(R.layout.repeater_select_wifi_source_main, parent, false);
    // When attachToParent is true, parent must be non-null or addView throws NullPointerException.
    // The view is added before bind runs, so the binding is created only after attachment.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Also works on a tree that was inflated elsewhere. ViewBindings.findChildViewById searches the
   * children of rootView, not rootView itself, and returns null when rootView is not a ViewGroup.
   * In that case the first lookup already fails.
   */
  @NonNull
  public static RepeaterSelectWifiSourceMainBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    // A break jumps past the return straight to the throw, with id still holding the id that
    // failed. No view after the first missing one is looked up, so only one missing id is ever
    // reported.
    missingId: {
      id = R.id.barrierList;
      Barrier barrierList = ViewBindings.findChildViewById(rootView, id);
      if (barrierList == null) {
        break missingId;
      }

      id = R.id.btConfirm;
      BCButton btConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btConfirm == null) {
        break missingId;
      }

      id = R.id.cetKey;
      CustomEditText cetKey = ViewBindings.findChildViewById(rootView, id);
      if (cetKey == null) {
        break missingId;
      }

      id = R.id.clContent;
      ConstraintLayout clContent = ViewBindings.findChildViewById(rootView, id);
      if (clContent == null) {
        break missingId;
      }

      id = R.id.etSsid;
      EditText etSsid = ViewBindings.findChildViewById(rootView, id);
      if (etSsid == null) {
        break missingId;
      }

      id = R.id.groupExpandText;
      Group groupExpandText = ViewBindings.findChildViewById(rootView, id);
      if (groupExpandText == null) {
        break missingId;
      }

      id = R.id.ivClear;
      ImageView ivClear = ViewBindings.findChildViewById(rootView, id);
      if (ivClear == null) {
        break missingId;
      }

      id = R.id.ivExpand;
      ImageView ivExpand = ViewBindings.findChildViewById(rootView, id);
      if (ivExpand == null) {
        break missingId;
      }

      id = R.id.ivExpandFreq;
      ImageView ivExpandFreq = ViewBindings.findChildViewById(rootView, id);
      if (ivExpandFreq == null) {
        break missingId;
      }

      id = R.id.ivLogo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.ivRefresh;
      ImageView ivRefresh = ViewBindings.findChildViewById(rootView, id);
      if (ivRefresh == null) {
        break missingId;
      }

      id = R.id.lottieLoadingView;
      LottieAnimationView lottieLoadingView = ViewBindings.findChildViewById(rootView, id);
      if (lottieLoadingView == null) {
        break missingId;
      }

      id = R.id.nslContent;
      NestedScrollView nslContent = ViewBindings.findChildViewById(rootView, id);
      if (nslContent == null) {
        break missingId;
      }

      id = R.id.rvWifiList;
      RecyclerView rvWifiList = ViewBindings.findChildViewById(rootView, id);
      if (rvWifiList == null) {
        break missingId;
      }

      id = R.id.spHolder;
      Space spHolder = ViewBindings.findChildViewById(rootView, id);
      if (spHolder == null) {
        break missingId;
      }

      id = R.id.tvErrorText;
      TextView tvErrorText = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorText == null) {
        break missingId;
      }

      id = R.id.tvExpandSsid;
      TextView tvExpandSsid = ViewBindings.findChildViewById(rootView, id);
      if (tvExpandSsid == null) {
        break missingId;
      }

      id = R.id.tvPageDesc;
      TextView tvPageDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvPageDesc == null) {
        break missingId;
      }

      id = R.id.tvPageTitle;
      TextView tvPageTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPageTitle == null) {
        break missingId;
      }

      id = R.id.tvRefresh;
      TextView tvRefresh = ViewBindings.findChildViewById(rootView, id);
      if (tvRefresh == null) {
        break missingId;
      }

      id = R.id.viewExpandClick;
      View viewExpandClick = ViewBindings.findChildViewById(rootView, id);
      if (viewExpandClick == null) {
        break missingId;
      }

      id = R.id.viewLine;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // Reached only when all 22 lookups returned non-null. The cast throws ClassCastException if
      // the root is some other layout type.
      return new RepeaterSelectWifiSourceMainBinding((ConstraintLayout) rootView, barrierList,
          btConfirm, cetKey, clContent, etSsid, groupExpandText, ivClear, ivExpand, ivExpandFreq,
          ivLogo, ivRefresh, lottieLoadingView, nslContent, rvWifiList, spHolder, tvErrorText,
          tvExpandSsid, tvPageDesc, tvPageTitle, tvRefresh, viewExpandClick, viewLine);
    }
    // getResourceName turns the int id into a package:type/entry name. For example, if every view
    // up to ivRefresh is present but ivLogo is absent, id still holds R.id.ivLogo and the message
    // ends in ":id/ivLogo".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
