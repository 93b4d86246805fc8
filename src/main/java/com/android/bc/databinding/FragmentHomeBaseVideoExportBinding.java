/*
 * Binds the fragment_home_base_video_export layout, whose root is a ConstraintLayout, to seventeen
 * typed child views: buttons, card items, layouts, text views and export-specific custom views.
 * The two inflate methods inflate the layout and hand its root to bind. bind resolves each child
 * by ID in a fixed sequence and constructs the binding only if none is absent. Otherwise it throws
 * a NullPointerException carrying the resource name of the first ID not found. Once built, the
 * binding's fields are final and getRoot always returns the bound root.
 */
package com.android.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.bc.R;
import com.android.bc.remoteConfig.setting.homebase.export.HomeBaseExportResultView;
import com.android.bc.remoteConfig.setting.homebase.export.HomeBaseExportingView;
import com.android.bc.view.CardItemView;
import com.bc.library.component.BCNavigationBar;
import com.bralerex.design.component.button.BCButton;
import com.bralerex.design.component.holder.BCPlaceHolderView;
import com.bralerex.design.component.storage.StorageItemView;

public final class FragmentHomeBaseVideoExportBinding implements ViewBinding {
  /**
   * Private root reference, returned by getRoot; bind fixes its type by casting to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BCButton btExport;

  @NonNull
  public final CardItemView cardDevice;

  @NonNull
  public final CardItemView cardEndState;

  @NonNull
  public final CardItemView cardEndTime;

  @NonNull
  public final CardItemView cardStartDate;

  @NonNull
  public final CardItemView cardStartTime;

  @NonNull
  public final StorageItemView cardStorageItem;

  @NonNull
  public final LinearLayout llExportContainer;

  @NonNull
  public final LinearLayout llFilter;

  @NonNull
  public final LinearLayout llSearchFileState;

  @NonNull
  public final BCNavigationBar navBar;

  @NonNull
  public final TextView tvFileNum;

  @NonNull
  public final TextView tvFileSize;

  @NonNull
  public final TextView tvFilter;

  @NonNull
  public final HomeBaseExportResultView viewExportResult;

  @NonNull
  public final HomeBaseExportingView viewExporting;

  @NonNull
  public final BCPlaceHolderView viewPlaceHolder;

  /**
   * Reachable only through bind, so every argument it receives has already been checked for null.
   */
  private FragmentHomeBaseVideoExportBinding(@NonNull ConstraintLayout rootView,
      @NonNull BCButton btExport, @NonNull CardItemView cardDevice,
      @NonNull CardItemView cardEndState, @NonNull CardItemView cardEndTime,
      @NonNull CardItemView cardStartDate, @NonNull CardItemView cardStartTime,
      @NonNull StorageItemView cardStorageItem, @NonNull LinearLayout llExportContainer,
      @NonNull LinearLayout llFilter, @NonNull LinearLayout llSearchFileState,
      @NonNull BCNavigationBar navBar, @NonNull TextView tvFileNum, @NonNull TextView tvFileSize,
      @NonNull TextView tvFilter, @NonNull HomeBaseExportResultView viewExportResult,
      @NonNull HomeBaseExportingView viewExporting, @NonNull BCPlaceHolderView viewPlaceHolder) {
    this.rootView = rootView;
    this.btExport = btExport;
    this.cardDevice = cardDevice;
    this.cardEndState = cardEndState;
    this.cardEndTime = cardEndTime;
    this.cardStartDate = cardStartDate;
    this.cardStartTime = cardStartTime;
    this.cardStorageItem = cardStorageItem;
    this.llExportContainer = llExportContainer;
    this.llFilter = llFilter;
    this.llSearchFileState = llSearchFileState;
    this.navBar = navBar;
    this.tvFileNum = tvFileNum;
    this.tvFileSize = tvFileSize;
    this.tvFilter = tvFilter;
    this.viewExportResult = viewExportResult;
    this.viewExporting = viewExporting;
    this.viewPlaceHolder = viewPlaceHolder;
  }

  /**
   * Returns the ConstraintLayout type rather than plain View, so callers need no cast to use
   * constraint-specific methods.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeBaseVideoExportBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent and no attach, so the root's layout params are not
    // resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBaseVideoExportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is false even when attaching is wanted, so inflate returns this layout's
    // root instead of parent. Attaching is done separately just below.
    View root = inflater.inflate(R.layout.fragment_home_base_video_export, parent, false);
    // Requires a non-null parent when attachToParent is true; with a null parent, addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBaseVideoExportBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id outlives the labelled block, so every break leaves the ID of the failed lookup in it for
    // the message built afterwards.
    missingId: {
      // Each lookup assigns id first, then checks the result. Because of that order, a break
      // always carries the ID that was just searched, never a previous one.
      id = R.id.btExport;
      BCButton btExport = ViewBindings.findChildViewById(rootView, id);
      if (btExport == null) {
        break missingId;
      }

      id = R.id.cardDevice;
      CardItemView cardDevice = ViewBindings.findChildViewById(rootView, id);
      if (cardDevice == null) {
        break missingId;
      }

      id = R.id.cardEndState;
      CardItemView cardEndState = ViewBindings.findChildViewById(rootView, id);
      if (cardEndState == null) {
        break missingId;
      }

      id = R.id.cardEndTime;
      CardItemView cardEndTime = ViewBindings.findChildViewById(rootView, id);
      if (cardEndTime == null) {
        break missingId;
      }

      id = R.id.cardStartDate;
      CardItemView cardStartDate = ViewBindings.findChildViewById(rootView, id);
      if (cardStartDate == null) {
        break missingId;
      }

      id = R.id.cardStartTime;
      CardItemView cardStartTime = ViewBindings.findChildViewById(rootView, id);
      if (cardStartTime == null) {
        break missingId;
      }

      // Typed as StorageItemView rather than CardItemView; a view with this ID but a different
      // class makes the assignment throw a ClassCastException.
      id = R.id.cardStorageItem;
      StorageItemView cardStorageItem = ViewBindings.findChildViewById(rootView, id);
      if (cardStorageItem == null) {
        break missingId;
      }

      id = R.id.llExportContainer;
      LinearLayout llExportContainer = ViewBindings.findChildViewById(rootView, id);
      if (llExportContainer == null) {
        break missingId;
      }

      id = R.id.llFilter;
      LinearLayout llFilter = ViewBindings.findChildViewById(rootView, id);
      if (llFilter == null) {
        break missingId;
      }

      id = R.id.llSearchFileState;
      LinearLayout llSearchFileState = ViewBindings.findChildViewById(rootView, id);
      if (llSearchFileState == null) {
        break missingId;
      }

      id = R.id.navBar;
      BCNavigationBar navBar = ViewBindings.findChildViewById(rootView, id);
      if (navBar == null) {
        break missingId;
      }

      id = R.id.tvFileNum;
      TextView tvFileNum = ViewBindings.findChildViewById(rootView, id);
      if (tvFileNum == null) {
        break missingId;
      }

      id = R.id.tvFileSize;
      TextView tvFileSize = ViewBindings.findChildViewById(rootView, id);
      if (tvFileSize == null) {
        break missingId;
      }

      id = R.id.tvFilter;
      TextView tvFilter = ViewBindings.findChildViewById(rootView, id);
      if (tvFilter == null) {
        break missingId;
      }

      // The two export views come near the end of the sequence. If viewExportResult is absent,
      // viewExporting and viewPlaceHolder are not looked up, and only viewExportResult is named in
      // the exception.
      id = R.id.viewExportResult;
      HomeBaseExportResultView viewExportResult = ViewBindings.findChildViewById(rootView, id);
      if (viewExportResult == null) {
        break missingId;
      }

      id = R.id.viewExporting;
      HomeBaseExportingView viewExporting = ViewBindings.findChildViewById(rootView, id);
      if (viewExporting == null) {
        break missingId;
      }

      id = R.id.viewPlaceHolder;
      BCPlaceHolderView viewPlaceHolder = ViewBindings.findChildViewById(rootView, id);
      if (viewPlaceHolder == null) {
        break missingId;
      }

      // Only reached when all seventeen lookups found their view; the root cast throws a
      // ClassCastException if the layout root is not a ConstraintLayout.
      return new FragmentHomeBaseVideoExportBinding((ConstraintLayout) rootView, btExport,
          cardDevice, cardEndState, cardEndTime, cardStartDate, cardStartTime, cardStorageItem,
          llExportContainer, llFilter, llSearchFileState, navBar, tvFileNum, tvFileSize, tvFilter,
          viewExportResult, viewExporting, viewPlaceHolder);
    }
    // getResourceName maps the failing numeric ID back to its package:type/entry name, so the
    // exception shows which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // Reporting the absence as an exception guarantees that no caller ever sees a binding with a
    // null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
