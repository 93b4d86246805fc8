/*
 * Holds typed references to the root ConstraintLayout of the fragment_record_photo_album_fileter
 * layout and to eight views inside it, so callers reach them without their own lookups. A caller
 * gets an instance either by inflating the layout with one of the two inflate methods or by
 * passing an already inflated view to bind. Both routes end in bind, which resolves every view
 * once and fails the whole binding if any one is absent.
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
import com.android.bc.view.CardItemView;
import com.bc.library.component.BCNavigationBar;

public final class FragmentRecordPhotoAlbumFileterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardItemView itemEndTime;

  @NonNull
  public final CardItemView itemEventType;

  @NonNull
  public final CardItemView itemStartTime;

  @NonNull
  public final LinearLayout llEventType;

  @NonNull
  public final LinearLayout llTime;

  @NonNull
  public final BCNavigationBar navBar;

  @NonNull
  public final TextView tvHint;

  @NonNull
  public final TextView tvReset;

  /**
   * Private, so an instance only comes from bind, which has already checked that no argument is
   * null; the final fields never change after this.
   */
  private FragmentRecordPhotoAlbumFileterBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardItemView itemEndTime, @NonNull CardItemView itemEventType,
      @NonNull CardItemView itemStartTime, @NonNull LinearLayout llEventType,
      @NonNull LinearLayout llTime, @NonNull BCNavigationBar navBar, @NonNull TextView tvHint,
      @NonNull TextView tvReset) {
    this.rootView = rootView;
    this.itemEndTime = itemEndTime;
    this.itemEventType = itemEventType;
    this.itemStartTime = itemStartTime;
    this.llEventType = llEventType;
    this.llTime = llTime;
    this.navBar = navBar;
    this.tvHint = tvHint;
    this.tvReset = tvReset;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRecordPhotoAlbumFileterBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root is left unattached and gets no layout params taken from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRecordPhotoAlbumFileterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach; a non-null parent still lets it build layout
    // params for the root.
    View root = inflater.inflate(R.layout.fragment_record_photo_album_fileter, parent, false);
    // Attaching is done here by hand; with attachToParent true, parent must be non-null or addView
    // throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRecordPhotoAlbumFileterBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores its resource id in id before searching, so breaking out leaves id holding
    // the first view not found, and the later lookups are skipped.
    missingId: {
      id = R.id.itemEndTime;
      CardItemView itemEndTime = ViewBindings.findChildViewById(rootView, id);
      if (itemEndTime == null) {
        break missingId;
      }

      id = R.id.itemEventType;
      CardItemView itemEventType = ViewBindings.findChildViewById(rootView, id);
      if (itemEventType == null) {
        break missingId;
      }

      id = R.id.itemStartTime;
      CardItemView itemStartTime = ViewBindings.findChildViewById(rootView, id);
      if (itemStartTime == null) {
        break missingId;
      }

      id = R.id.llEventType;
      LinearLayout llEventType = ViewBindings.findChildViewById(rootView, id);
      if (llEventType == null) {
        break missingId;
      }

      // The id here is ll_time while the field is llTime, so a rename in the layout must be
      // matched on this line.
      id = R.id.ll_time;
      LinearLayout llTime = ViewBindings.findChildViewById(rootView, id);
      if (llTime == null) {
        break missingId;
      }

      id = R.id.navBar;
      BCNavigationBar navBar = ViewBindings.findChildViewById(rootView, id);
      if (navBar == null) {
        break missingId;
      }

      id = R.id.tvHint;
      TextView tvHint = ViewBindings.findChildViewById(rootView, id);
      if (tvHint == null) {
        break missingId;
      }

      id = R.id.tvReset;
      TextView tvReset = ViewBindings.findChildViewById(rootView, id);
      if (tvReset == null) {
        break missingId;
      }

      // The root cast runs only after all eight children were found; a root of another class
      // throws ClassCastException, not the missing-view error.
      return new FragmentRecordPhotoAlbumFileterBinding((ConstraintLayout) rootView, itemEndTime,
          itemEventType, itemStartTime, llEventType, llTime, navBar, tvHint, tvReset);
    }
    // Example: if itemEndTime is found but itemEventType is not, id equals R.id.itemEventType here
    // and the message ends with its full resource name, such as package:id/itemEventType.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
