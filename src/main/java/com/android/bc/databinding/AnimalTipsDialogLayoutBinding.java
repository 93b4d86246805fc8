/*
 * Typed view holder for the animal_tips_dialog_layout layout. inflate creates the view tree and
 * passes it to bind, which looks up the cancel button and three description TextViews by id and
 * stores them in final fields. bind throws if any id is absent, rather than returning a partial
 * binding.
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
import androidx.viewbinding.ViewBinding;

import com.android.bc.R;

public final class AnimalTipsDialogLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView cancelButton;

  @NonNull
  public final TextView textDescription1;

  @NonNull
  public final TextView textDescription2;

  @NonNull
  public final TextView textDescription3;

  private AnimalTipsDialogLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView cancelButton, @NonNull TextView textDescription1,
      @NonNull TextView textDescription2, @NonNull TextView textDescription3) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.textDescription1 = textDescription1;
    this.textDescription2 = textDescription2;
    this.textDescription3 = textDescription3;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AnimalTipsDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is always inflated detached and then added by hand, so parent only supplies layout
   * parameters; passing attachToParent true with a null parent fails at addView.
   */
  @NonNull
  public static AnimalTipsDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.animal_tips_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AnimalTipsDialogLayoutBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its resource id.
    int id;
    // id always holds the last id tried, so the exception message names exactly the view that was
    // not found.
    missingId: {
      id = R.id.cancel_button;
      // The generic lookup casts to the declared type, so a view of another class at this id
      // throws ClassCastException rather than the missing-view error.
      ImageView cancelButton = rootView.findViewById(id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.text_description1;
      TextView textDescription1 = rootView.findViewById(id);
      if (textDescription1 == null) {
        break missingId;
      }

      id = R.id.text_description2;
      TextView textDescription2 = rootView.findViewById(id);
      if (textDescription2 == null) {
        break missingId;
      }

      id = R.id.text_description3;
      TextView textDescription3 = rootView.findViewById(id);
      if (textDescription3 == null) {
        break missingId;
      }

      // The root itself must be a LinearLayout, or this cast fails.
      return new AnimalTipsDialogLayoutBinding((LinearLayout) rootView, cancelButton,
          textDescription1, textDescription2, textDescription3);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
