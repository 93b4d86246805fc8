/*
 * Binds the ip_camera_compliance_layout layout to 29 typed fields: mostly TextViews, plus a
 * navigation bar, a NestedScrollView and one ImageView. inflate builds the view tree from the
 * layout resource and passes its root to bind. bind searches beneath that root for each ID in a
 * fixed order. Once all are found, it passes them, with the root cast to ConstraintLayout, to the
 * private constructor. A missing ID or a root of another type makes bind throw, so callers never
 * receive a partly filled binding, and the final fields keep each instance tied to one tree.
 */
package com.android.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.bc.R;
import com.bc.library.component.BCNavigationBar;

public final class IpCameraComplianceLayoutBinding implements ViewBinding {
  /**
   * Returned by getRoot with its ConstraintLayout type; it is the same object that was passed into
   * bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Numbered siblings such as address1 to address3 are separate views with their own IDs. Each is
   * looked up and required on its own, so removing any one from the layout makes bind throw.
   */
  @NonNull
  public final TextView address;

  @NonNull
  public final TextView address1;

  @NonNull
  public final TextView address2;

  @NonNull
  public final TextView address3;

  @NonNull
  public final TextView brandName;

  @NonNull
  public final TextView brandName1;

  @NonNull
  public final TextView content;

  @NonNull
  public final TextView date;

  @NonNull
  public final TextView modelName;

  @NonNull
  public final TextView modelName1;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView name1;

  @NonNull
  public final TextView name2;

  @NonNull
  public final TextView name3;

  @NonNull
  public final TextView name4;

  @NonNull
  public final TextView name5;

  /**
   * Its ID here is navigationBar, in camel case, which is a different resource entry from the
   * navigation_bar ID used by the other bindings.
   */
  @NonNull
  public final BCNavigationBar navigationBar;

  @NonNull
  public final TextView place;

  @NonNull
  public final TextView position;

  @NonNull
  public final TextView product;

  @NonNull
  public final TextView product1;

  /**
   * Found from the root like the text views. Any views inside it are also reachable from the root,
   * because findChildViewById searches each child's whole subtree.
   */
  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final ImageView signatureImage;

  @NonNull
  public final TextView signatureName;

  @NonNull
  public final TextView tip;

  @NonNull
  public final TextView title1;

  @NonNull
  public final TextView title2;

  @NonNull
  public final TextView title3;

  @NonNull
  public final TextView title4;

  /**
   * Private, so bind is the only caller, and it calls this only after every lookup has succeeded.
   * Arguments arrive in the same order as the lookups and are stored unchanged.
   */
  private IpCameraComplianceLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView address, @NonNull TextView address1, @NonNull TextView address2,
      @NonNull TextView address3, @NonNull TextView brandName, @NonNull TextView brandName1,
      @NonNull TextView content, @NonNull TextView date, @NonNull TextView modelName,
      @NonNull TextView modelName1, @NonNull TextView name, @NonNull TextView name1,
      @NonNull TextView name2, @NonNull TextView name3, @NonNull TextView name4,
      @NonNull TextView name5, @NonNull BCNavigationBar navigationBar, @NonNull TextView place,
      @NonNull TextView position, @NonNull TextView product, @NonNull TextView product1,
      @NonNull NestedScrollView scrollView, @NonNull ImageView signatureImage,
      @NonNull TextView signatureName, @NonNull TextView tip, @NonNull TextView title1,
      @NonNull TextView title2, @NonNull TextView title3, @NonNull TextView title4) {
    this.rootView = rootView;
    this.address = address;
    this.address1 = address1;
    this.address2 = address2;
    this.address3 = address3;
    this.brandName = brandName;
    this.brandName1 = brandName1;
    this.content = content;
    this.date = date;
    this.modelName = modelName;
    this.modelName1 = modelName1;
    this.name = name;
    this.name1 = name1;
    this.name2 = name2;
    this.name3 = name3;
    this.name4 = name4;
    this.name5 = name5;
    this.navigationBar = navigationBar;
    this.place = place;
    this.position = position;
    this.product = product;
    this.product1 = product1;
    this.scrollView = scrollView;
    this.signatureImage = signatureImage;
    this.signatureName = signatureName;
    this.tip = tip;
    this.title1 = title1;
    this.title2 = title2;
    this.title3 = title3;
    this.title4 = title4;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IpCameraComplianceLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment; the caller puts getRoot() into a hierarchy
    // later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IpCameraComplianceLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns this layout's root rather than the
    // parent; a given parent only supplies LayoutParams for that root.
    View root = inflater.inflate(R.layout.ip_camera_compliance_layout, parent, false);
    if (attachToParent) {
      // This branch dereferences parent, so a true attachToParent with a null parent throws
      // NullPointerException. The root is added after inflation but before any lookup runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IpCameraComplianceLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Labeled block used as an early exit: every lookup below assigns id first, so a break leaves
    // id naming the view that was not found.
    missingId: {
      id = R.id.address;
      // findChildViewById casts its result to the declared type, so a view with this ID of another
      // class throws ClassCastException here instead of breaking out. Lookups then continue in
      // this fixed order and stop at the first null.
      TextView address = ViewBindings.findChildViewById(rootView, id);
      if (address == null) {
        break missingId;
      }

      id = R.id.address1;
      TextView address1 = ViewBindings.findChildViewById(rootView, id);
      if (address1 == null) {
        break missingId;
      }

      id = R.id.address2;
      TextView address2 = ViewBindings.findChildViewById(rootView, id);
      if (address2 == null) {
        break missingId;
      }

      id = R.id.address3;
      TextView address3 = ViewBindings.findChildViewById(rootView, id);
      if (address3 == null) {
        break missingId;
      }

      id = R.id.brandName;
      TextView brandName = ViewBindings.findChildViewById(rootView, id);
      if (brandName == null) {
        break missingId;
      }

      id = R.id.brandName1;
      TextView brandName1 = ViewBindings.findChildViewById(rootView, id);
      if (brandName1 == null) {
        break missingId;
      }

      id = R.id.content;
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.date;
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.modelName;
      TextView modelName = ViewBindings.findChildViewById(rootView, id);
      if (modelName == null) {
        break missingId;
      }

      id = R.id.modelName1;
      TextView modelName1 = ViewBindings.findChildViewById(rootView, id);
      if (modelName1 == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.name1;
      TextView name1 = ViewBindings.findChildViewById(rootView, id);
      if (name1 == null) {
        break missingId;
      }

      id = R.id.name2;
      TextView name2 = ViewBindings.findChildViewById(rootView, id);
      if (name2 == null) {
        break missingId;
      }

      id = R.id.name3;
      TextView name3 = ViewBindings.findChildViewById(rootView, id);
      if (name3 == null) {
        break missingId;
      }

      id = R.id.name4;
      TextView name4 = ViewBindings.findChildViewById(rootView, id);
      if (name4 == null) {
        break missingId;
      }

      id = R.id.name5;
      TextView name5 = ViewBindings.findChildViewById(rootView, id);
      if (name5 == null) {
        break missingId;
      }

      id = R.id.navigationBar;
      BCNavigationBar navigationBar = ViewBindings.findChildViewById(rootView, id);
      if (navigationBar == null) {
        break missingId;
      }

      id = R.id.place;
      TextView place = ViewBindings.findChildViewById(rootView, id);
      if (place == null) {
        break missingId;
      }

      id = R.id.position;
      TextView position = ViewBindings.findChildViewById(rootView, id);
      if (position == null) {
        break missingId;
      }

      id = R.id.product;
      TextView product = ViewBindings.findChildViewById(rootView, id);
      if (product == null) {
        break missingId;
      }

      id = R.id.product1;
      TextView product1 = ViewBindings.findChildViewById(rootView, id);
      if (product1 == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.signatureImage;
      ImageView signatureImage = ViewBindings.findChildViewById(rootView, id);
      if (signatureImage == null) {
        break missingId;
      }

      id = R.id.signatureName;
      TextView signatureName = ViewBindings.findChildViewById(rootView, id);
      if (signatureName == null) {
        break missingId;
      }

      id = R.id.tip;
      TextView tip = ViewBindings.findChildViewById(rootView, id);
      if (tip == null) {
        break missingId;
      }

      id = R.id.title1;
      TextView title1 = ViewBindings.findChildViewById(rootView, id);
      if (title1 == null) {
        break missingId;
      }

      id = R.id.title2;
      TextView title2 = ViewBindings.findChildViewById(rootView, id);
      if (title2 == null) {
        break missingId;
      }

      id = R.id.title3;
      TextView title3 = ViewBindings.findChildViewById(rootView, id);
      if (title3 == null) {
        break missingId;
      }

      // title4 is the final check; passing it is the only way to reach the constructor call.
      id = R.id.title4;
      TextView title4 = ViewBindings.findChildViewById(rootView, id);
      if (title4 == null) {
        break missingId;
      }

      // The cast to ConstraintLayout happens only here, after all 29 lookups. A root of the wrong
      // type therefore surfaces as ClassCastException rather than as the missing-ID error.
      return new IpCameraComplianceLayoutBinding((ConstraintLayout) rootView, address, address1,
          address2, address3, brandName, brandName1, content, date, modelName, modelName1, name,
          name1, name2, name3, name4, name5, navigationBar, place, position, product, product1,
          scrollView, signatureImage, signatureName, tip, title1, title2, title3, title4);
    }
    // Reached only by a break. Example: if name2 and tip are both absent, the search stops at
    // name2, so id is R.id.name2 and only that view is reported.
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the full resource name returned by getResourceName, not the numeric ID,
    // which makes the missing view readable in a stack trace.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
