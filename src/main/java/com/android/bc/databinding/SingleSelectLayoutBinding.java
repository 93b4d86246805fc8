/*
 * Holds typed references to the nine child views of the single_select_layout resource under a
 * LinearLayout root: four ImageViews, four TextViews and a RelativeLayout. Both inflate overloads
 * build the view tree and hand it to bind. bind finds each child by id and checks that every one
 * is present, and only then calls the private constructor. The fields are set once there and never
 * change, and getRoot returns the root container.
 */
package com.android.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.bc.R;

public final class SingleSelectLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView firstButton;

  @NonNull
  public final TextView firstPartText;

  @NonNull
  public final ImageView forthButton;

  @NonNull
  public final TextView forthPartText;

  @NonNull
  public final RelativeLayout lastPartLayout;

  @NonNull
  public final ImageView secondButton;

  @NonNull
  public final TextView secondPartText;

  @NonNull
  public final ImageView thirdButton;

  @NonNull
  public final TextView thirdPartText;

  /**
   * Only bind calls this, after it has checked every argument for null, so each public field of an
   * instance is non-null.
   */
  private SingleSelectLayoutBinding(@NonNull LinearLayout rootView, @NonNull ImageView firstButton,
      @NonNull TextView firstPartText, @NonNull ImageView forthButton,
      @NonNull TextView forthPartText, @NonNull RelativeLayout lastPartLayout,
      @NonNull ImageView secondButton, @NonNull TextView secondPartText,
      @NonNull ImageView thirdButton, @NonNull TextView thirdPartText) {
    this.rootView = rootView;
    this.firstButton = firstButton;
    this.firstPartText = firstPartText;
    this.forthButton = forthButton;
    this.forthPartText = forthPartText;
    this.lastPartLayout = lastPartLayout;
    this.secondButton = secondButton;
    this.secondPartText = secondPartText;
    this.thirdButton = thirdButton;
    this.thirdPartText = thirdPartText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SingleSelectLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout params from the XML are not applied, and the view stays
    // detached until the caller adds getRoot() to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SingleSelectLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, so the returned View is the layout's
    // own root rather than parent; parent, if given, only supplies layout params. Attaching is
    // then done by hand with addView, so passing true with a null parent throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.single_select_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SingleSelectLayoutBinding bind(@NonNull View rootView) {
    // id is set before each lookup. When a lookup returns null and breaks out of the labelled
    // block, id still names the view that was missing.
    int id;
    missingId: {
      id = R.id.first_button;
      ImageView firstButton = ViewBindings.findChildViewById(rootView, id);
      if (firstButton == null) {
        break missingId;
      }

      id = R.id.first_part_text;
      TextView firstPartText = ViewBindings.findChildViewById(rootView, id);
      if (firstPartText == null) {
        break missingId;
      }

      id = R.id.forth_button;
      ImageView forthButton = ViewBindings.findChildViewById(rootView, id);
      if (forthButton == null) {
        break missingId;
      }

      id = R.id.forth_part_text;
      TextView forthPartText = ViewBindings.findChildViewById(rootView, id);
      if (forthPartText == null) {
        break missingId;
      }

      id = R.id.last_part_layout;
      RelativeLayout lastPartLayout = ViewBindings.findChildViewById(rootView, id);
      if (lastPartLayout == null) {
        break missingId;
      }

      id = R.id.second_button;
      ImageView secondButton = ViewBindings.findChildViewById(rootView, id);
      if (secondButton == null) {
        break missingId;
      }

      id = R.id.second_part_text;
      TextView secondPartText = ViewBindings.findChildViewById(rootView, id);
      if (secondPartText == null) {
        break missingId;
      }

      id = R.id.third_button;
      ImageView thirdButton = ViewBindings.findChildViewById(rootView, id);
      if (thirdButton == null) {
        break missingId;
      }

      id = R.id.third_part_text;
      TextView thirdPartText = ViewBindings.findChildViewById(rootView, id);
      if (thirdPartText == null) {
        break missingId;
      }

      // Reached only when all nine lookups found a view. The cast needs the root to be a
      // LinearLayout.
      return new SingleSelectLayoutBinding((LinearLayout) rootView, firstButton, firstPartText,
          forthButton, forthPartText, lastPartLayout, secondButton, secondPartText, thirdButton,
          thirdPartText);
    }
    // Example: first_button and first_part_text are found but forth_button is not. The break
    // leaves id at R.id.forth_button, and getResourceName turns it into a name such as
    // "<package>:id/forth_button". The message reports that one view, and the later ids are never
    // checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
