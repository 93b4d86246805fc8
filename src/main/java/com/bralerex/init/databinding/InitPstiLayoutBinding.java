/*
 * Holds direct references to the views of R.layout.init_psti_layout, so callers can read and
 * update them without repeated id lookups. Both inflate methods build the view tree and pass its
 * root to bind, and bind can also be given a tree inflated elsewhere. bind looks up thirty-three
 * child views by id in a fixed order and creates an instance only if every lookup succeeds;
 * otherwise it throws, naming the first id it could not find. Every reference is final and is set
 * once in the private constructor.
 */
package com.bralerex.init.databinding;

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

import com.bc.library.component.BCLoadButton;
import com.bc.library.component.BCNavigationBar;
import com.bralerex.init.R;

public final class InitPstiLayoutBinding implements ViewBinding {
  /**
   * Private, so callers reach the root only through getRoot; it is the View handed to bind, cast
   * to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Non-null in any instance, as are all the fields below, because bind throws before construction
   * whenever a lookup returns null.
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
  public final BCLoadButton gotItButton;

  @NonNull
  public final TextView modelName;

  @NonNull
  public final TextView modelName1;

  @NonNull
  public final TextView name;

  /**
   * name through name5 are six separate TextViews, each bound under its own id; the digit is part
   * of the id, not an index.
   */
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
   * Bound as BCNavigationBar; this class only stores the reference.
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

  @NonNull
  public final TextView readTip;

  @NonNull
  public final ImageView readTipArrow;

  /**
   * A nested ConstraintLayout found by its own id, distinct from the root of the same type.
   */
  @NonNull
  public final ConstraintLayout scrollTipLayout;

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
   * Private, so bind is the only caller and each argument has already passed its null check. Most
   * parameters are TextViews, so a swapped argument would still compile, and the order here must
   * match the call in bind.
   */
  private InitPstiLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull TextView address,
      @NonNull TextView address1, @NonNull TextView address2, @NonNull TextView address3,
      @NonNull TextView brandName, @NonNull TextView brandName1, @NonNull TextView content,
      @NonNull TextView date, @NonNull BCLoadButton gotItButton, @NonNull TextView modelName,
      @NonNull TextView modelName1, @NonNull TextView name, @NonNull TextView name1,
      @NonNull TextView name2, @NonNull TextView name3, @NonNull TextView name4,
      @NonNull TextView name5, @NonNull BCNavigationBar navigationBar, @NonNull TextView place,
      @NonNull TextView position, @NonNull TextView product, @NonNull TextView product1,
      @NonNull TextView readTip, @NonNull ImageView readTipArrow,
      @NonNull ConstraintLayout scrollTipLayout, @NonNull NestedScrollView scrollView,
      @NonNull ImageView signatureImage, @NonNull TextView signatureName, @NonNull TextView tip,
      @NonNull TextView title1, @NonNull TextView title2, @NonNull TextView title3,
      @NonNull TextView title4) {
    this.rootView = rootView;
    this.address = address;
    this.address1 = address1;
    this.address2 = address2;
    this.address3 = address3;
    this.brandName = brandName;
    this.brandName1 = brandName1;
    this.content = content;
    this.date = date;
    this.gotItButton = gotItButton;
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
    this.readTip = readTip;
    this.readTipArrow = readTipArrow;
    this.scrollTipLayout = scrollTipLayout;
    this.scrollView = scrollView;
    this.signatureImage = signatureImage;
    this.signatureName = signatureName;
    this.tip = tip;
    this.title1 = title1;
    this.title2 = title2;
    this.title3 = title3;
    this.title4 = title4;
  }

  /**
   * Narrows ViewBinding's View return type to ConstraintLayout, so callers need no cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false). With no parent, the inflater builds no layout params
   * for the root from its XML layout attributes, and nothing is attached.
   */
  @NonNull
  public static InitPstiLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InitPstiLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so parent only supplies layout params and the inflater returns
    // the layout's own root rather than parent; attaching is done separately below.
    View root = inflater.inflate(R.layout.init_psti_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Requires rootView to be a ConstraintLayout, or the cast at the end throws ClassCastException
   * after all lookups. A missing child leads to a NullPointerException naming it, so no partially
   * filled binding is returned.
   */
  @NonNull
  public static InitPstiLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with id holding the first required view that is missing.
    int id;
    // Each null check breaks out of this labeled block to the shared throw below; only the path
    // where all 33 lookups succeed reaches the return inside it.
    missingId: {
      id = R.id.address;
      // findChildViewById searches the descendants of rootView, not rootView itself, and returns
      // null rather than throwing when no view has the id.
      TextView address = ViewBindings.findChildViewById(rootView, id);
      if (address == null) {
        break missingId;
      }

      // Lookups run strictly in this order: if address1 and address3 were both missing, id would
      // hold R.id.address1 when the block exits, and only that name would be reported.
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

      id = R.id.gotItButton;
      // The lookup is generic, so assigning to BCLoadButton casts; a view with this id of another
      // type throws ClassCastException instead of the missing-view error.
      BCLoadButton gotItButton = ViewBindings.findChildViewById(rootView, id);
      if (gotItButton == null) {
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

      id = R.id.readTip;
      TextView readTip = ViewBindings.findChildViewById(rootView, id);
      if (readTip == null) {
        break missingId;
      }

      id = R.id.readTipArrow;
      ImageView readTipArrow = ViewBindings.findChildViewById(rootView, id);
      if (readTipArrow == null) {
        break missingId;
      }

      id = R.id.scrollTipLayout;
      ConstraintLayout scrollTipLayout = ViewBindings.findChildViewById(rootView, id);
      if (scrollTipLayout == null) {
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

      id = R.id.title4;
      TextView title4 = ViewBindings.findChildViewById(rootView, id);
      if (title4 == null) {
        break missingId;
      }

      // Reached only after all 33 lookups found a view.
      return new InitPstiLayoutBinding((ConstraintLayout) rootView, address, address1, address2,
          address3, brandName, brandName1, content, date, gotItButton, modelName, modelName1, name,
          name1, name2, name3, name4, name5, navigationBar, place, position, product, product1,
          readTip, readTipArrow, scrollTipLayout, scrollView, signatureImage, signatureName, tip,
          title1, title2, title3, title4);
    }
    // id still holds the id whose lookup failed; getResourceName renders it in package:type/entry
    // form, so a missing date view yields a name ending in id/date.
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the fixed prefix followed by that name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
