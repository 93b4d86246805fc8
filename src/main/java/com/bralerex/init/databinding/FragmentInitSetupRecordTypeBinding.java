/*
 * Inflates or wraps fragment_init_setup_record_type, a ConstraintLayout root with a BCLoadButton,
 * three ImageViews, five TextViews and a ConstraintLayout Barrier, and keeps all ten as final
 * public fields. The inflate methods build the view tree and pass it to bind, which resolves the
 * ten ids strictly in sequence. bind constructs the binding only when every lookup succeeds. Since
 * the constructor is private, no instance exists with a null child, and the first absent id in the
 * sequence becomes the exception message.
 */
package com.bralerex.init.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bc.library.component.BCLoadButton;
import com.bralerex.init.R;

/** A generated class to hold a reference to the Views in fragment_init_setup_record_type.xml */
public final class FragmentInitSetupRecordTypeBinding implements ViewBinding {
  @NonNull private final ConstraintLayout rootView;

  @NonNull public final BCLoadButton btNext;

  @NonNull public final ImageView ivPhotoAndVideoType;

  @NonNull public final ImageView ivPhotoType;

  @NonNull public final ImageView ivVideoType;

  /**
   * A Barrier is a ConstraintLayout helper view that draws nothing, yet it is bound and required
   * like the other children.
   */
  @NonNull public final Barrier tvBarrier;

  @NonNull public final TextView tvPhotoAndVideoType;

  @NonNull public final TextView tvPhotoType;

  @NonNull public final TextView tvStep;

  @NonNull public final TextView tvStepTitle;

  @NonNull public final TextView tvVideoType;

  /**
   * Parameters follow the field order, which is alphabetical by id. The argument list in bind must
   * line up with it, because several adjacent parameters share a type and a swap would still
   * compile.
   */
  private FragmentInitSetupRecordTypeBinding(@NonNull ConstraintLayout rootView,
      @NonNull BCLoadButton btNext, @NonNull ImageView ivPhotoAndVideoType,
      @NonNull ImageView ivPhotoType, @NonNull ImageView ivVideoType, @NonNull Barrier tvBarrier,
      @NonNull TextView tvPhotoAndVideoType, @NonNull TextView tvPhotoType, @NonNull TextView tvStep,
      @NonNull TextView tvStepTitle, @NonNull TextView tvVideoType) {
    this.rootView = rootView;
    this.btNext = btNext;
    this.ivPhotoAndVideoType = ivPhotoAndVideoType;
    this.ivPhotoType = ivPhotoType;
    this.ivVideoType = ivVideoType;
    this.tvBarrier = tvBarrier;
    this.tvPhotoAndVideoType = tvPhotoAndVideoType;
    this.tvPhotoType = tvPhotoType;
    this.tvStep = tvStep;
    this.tvStepTitle = tvStepTitle;
    this.tvVideoType = tvVideoType;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInitSetupRecordTypeBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the new root detached with no parent; the caller must add getRoot() to a hierarchy
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInitSetupRecordTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_init_setup_record_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInitSetupRecordTypeBinding bind(@NonNull View rootView) {
    // Each missing child view breaks out to the exception naming its id.
    int id;
    // The ten lookups run in field order. For example, if ivVideoType and tvStep are both absent,
    // bind stops at the fourth lookup and reports R.id.ivVideoType, never reaching tvStep.
    missingId: {
      id = R.id.btNext;
      BCLoadButton btNext = ViewBindings.findChildViewById(rootView, id);
      if (btNext == null) {
        break missingId;
      }

      id = R.id.ivPhotoAndVideoType;
      ImageView ivPhotoAndVideoType = ViewBindings.findChildViewById(rootView, id);
      if (ivPhotoAndVideoType == null) {
        break missingId;
      }

      id = R.id.ivPhotoType;
      ImageView ivPhotoType = ViewBindings.findChildViewById(rootView, id);
      if (ivPhotoType == null) {
        break missingId;
      }

      id = R.id.ivVideoType;
      ImageView ivVideoType = ViewBindings.findChildViewById(rootView, id);
      if (ivVideoType == null) {
        break missingId;
      }

      id = R.id.tvBarrier;
      Barrier tvBarrier = ViewBindings.findChildViewById(rootView, id);
      if (tvBarrier == null) {
        break missingId;
      }

      id = R.id.tvPhotoAndVideoType;
      TextView tvPhotoAndVideoType = ViewBindings.findChildViewById(rootView, id);
      if (tvPhotoAndVideoType == null) {
        break missingId;
      }

      id = R.id.tvPhotoType;
      TextView tvPhotoType = ViewBindings.findChildViewById(rootView, id);
      if (tvPhotoType == null) {
        break missingId;
      }

      id = R.id.tvStep;
      TextView tvStep = ViewBindings.findChildViewById(rootView, id);
      if (tvStep == null) {
        break missingId;
      }

      id = R.id.tvStepTitle;
      TextView tvStepTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvStepTitle == null) {
        break missingId;
      }

      id = R.id.tvVideoType;
      TextView tvVideoType = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoType == null) {
        break missingId;
      }

      return new FragmentInitSetupRecordTypeBinding((ConstraintLayout) rootView, btNext,
          ivPhotoAndVideoType, ivPhotoType, ivVideoType, tvBarrier, tvPhotoAndVideoType,
          tvPhotoType, tvStep, tvStepTitle, tvVideoType);
    }
    // id is read here only after a break, so it always names the failed lookup; on success, the
    // return above exits before this line.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
