/*
 * Binds the cloud_video_fragment layout, whose root is a LinearLayout, to fourteen typed fields
 * that include two BCLoadingButton views, a CloudTab, a LoadDataView, a SwipeRefreshLayout and a
 * RecyclerView. The inflate overloads build the view tree and hand its root to bind. bind resolves
 * every field by id in the order written and stops at the first one that is absent, so a binding
 * either has all fourteen views or is never created. Every field is final, so a binding keeps
 * pointing at the tree it was built from.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.bc.R;
import com.android.bc.account.cloud.cloudService.CloudTab;
import com.android.bc.realplay.LoadDataView;
import com.bralerex.design.component.button.BCLoadingButton;

/**
 * <p>It connects the views which have ids in the corresponding Layout file with
 * the attribute of this class.
 * </p>
 */
public final class CloudVideoFragmentBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, whose return type is narrowed to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BCLoadingButton btReceive;

  @NonNull
  public final BCLoadingButton btUpload;

  @NonNull
  public final ImageView closeProtectButton;

  @NonNull
  public final CloudTab cloudTab;

  @NonNull
  public final TextView currentDateTv;

  @NonNull
  public final TextView dataSecurityTip;

  @NonNull
  public final LinearLayout llFreeReceive;

  @NonNull
  public final LinearLayout llUpload;

  @NonNull
  public final LoadDataView loadDataView;

  @NonNull
  public final LinearLayout noFileLl;

  @NonNull
  public final TextView noFileTv;

  @NonNull
  public final LinearLayout protectTipLayout;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final RecyclerView videoList;

  /**
   * Private, so instances come only from bind, which passes each argument only after finding it.
   */
  private CloudVideoFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull BCLoadingButton btReceive, @NonNull BCLoadingButton btUpload,
      @NonNull ImageView closeProtectButton, @NonNull CloudTab cloudTab,
      @NonNull TextView currentDateTv, @NonNull TextView dataSecurityTip,
      @NonNull LinearLayout llFreeReceive, @NonNull LinearLayout llUpload,
      @NonNull LoadDataView loadDataView, @NonNull LinearLayout noFileLl,
      @NonNull TextView noFileTv, @NonNull LinearLayout protectTipLayout,
      @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull RecyclerView videoList) {
    this.rootView = rootView;
    this.btReceive = btReceive;
    this.btUpload = btUpload;
    this.closeProtectButton = closeProtectButton;
    this.cloudTab = cloudTab;
    this.currentDateTv = currentDateTv;
    this.dataSecurityTip = dataSecurityTip;
    this.llFreeReceive = llFreeReceive;
    this.llUpload = llUpload;
    this.loadDataView = loadDataView;
    this.noFileLl = noFileLl;
    this.noFileTv = noFileTv;
    this.protectTipLayout = protectTipLayout;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.videoList = videoList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's layout_ attributes have no container to build params from, so it
   * keeps none until some container adds it.
   */
  @NonNull
  public static CloudVideoFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CloudVideoFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent supplies the root's layout params but returns the root itself;
    // addView below attaches it only on request and then needs a non-null parent.
    View root = inflater.inflate(R.layout.cloud_video_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * A view found under the right id but of another class fails with ClassCastException when
   * assigned, not with the missing-view error below.
   */
  @NonNull
  public static CloudVideoFragmentBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing child can be reported by name.
    int id;
    // A failed lookup breaks to the error path after this block, skipping all later lookups and
    // the constructor.
    missingId: {
      // Lookups run in this fixed order, so when several ids are absent only the earliest is
      // reported; with btReceive and video_list both gone, the message names btReceive.
      id = R.id.btReceive;
      BCLoadingButton btReceive = ViewBindings.findChildViewById(rootView, id);
      if (btReceive == null) {
        break missingId;
      }

      id = R.id.btUpload;
      BCLoadingButton btUpload = ViewBindings.findChildViewById(rootView, id);
      if (btUpload == null) {
        break missingId;
      }

      id = R.id.close_protect_button;
      ImageView closeProtectButton = ViewBindings.findChildViewById(rootView, id);
      if (closeProtectButton == null) {
        break missingId;
      }

      id = R.id.cloud_tab;
      CloudTab cloudTab = ViewBindings.findChildViewById(rootView, id);
      if (cloudTab == null) {
        break missingId;
      }

      id = R.id.current_date_tv;
      TextView currentDateTv = ViewBindings.findChildViewById(rootView, id);
      if (currentDateTv == null) {
        break missingId;
      }

      id = R.id.data_security_tip;
      TextView dataSecurityTip = ViewBindings.findChildViewById(rootView, id);
      if (dataSecurityTip == null) {
        break missingId;
      }

      id = R.id.llFreeReceive;
      LinearLayout llFreeReceive = ViewBindings.findChildViewById(rootView, id);
      if (llFreeReceive == null) {
        break missingId;
      }

      id = R.id.llUpload;
      LinearLayout llUpload = ViewBindings.findChildViewById(rootView, id);
      if (llUpload == null) {
        break missingId;
      }

      id = R.id.load_data_view;
      LoadDataView loadDataView = ViewBindings.findChildViewById(rootView, id);
      if (loadDataView == null) {
        break missingId;
      }

      id = R.id.no_file_ll;
      LinearLayout noFileLl = ViewBindings.findChildViewById(rootView, id);
      if (noFileLl == null) {
        break missingId;
      }

      id = R.id.no_file_tv;
      TextView noFileTv = ViewBindings.findChildViewById(rootView, id);
      if (noFileTv == null) {
        break missingId;
      }

      id = R.id.protect_tip_layout;
      LinearLayout protectTipLayout = ViewBindings.findChildViewById(rootView, id);
      if (protectTipLayout == null) {
        break missingId;
      }

      id = R.id.swipe_refresh_layout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.video_list;
      RecyclerView videoList = ViewBindings.findChildViewById(rootView, id);
      if (videoList == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a LinearLayout; another root type throws
      // ClassCastException here.
      return new CloudVideoFragmentBinding((LinearLayout) rootView, btReceive, btUpload,
          closeProtectButton, cloudTab, currentDateTv, dataSecurityTip, llFreeReceive, llUpload,
          loadDataView, noFileLl, noFileTv, protectTipLayout, swipeRefreshLayout, videoList);
    }
    // id is the last id assigned before the break: a missing no_file_tv after ten successful
    // lookups yields a message naming no_file_tv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
