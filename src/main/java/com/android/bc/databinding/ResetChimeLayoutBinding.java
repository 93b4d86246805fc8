/*
 * Gives typed access to the seven child views of the reset_chime_layout layout under a
 * LinearLayout root. inflate builds the tree and hands its root to bind. bind finds every view by
 * id or throws on the first one missing. The private constructor then stores the found views, so
 * every field of a returned binding is non-null.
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
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.android.bc.R;
import com.bc.library.component.BCNavigationBar;

public final class ResetChimeLayoutBinding implements ViewBinding {
  /**
   * Exposed through getRoot. Because bind casts to LinearLayout, the layout root must be a
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout blueDotLayout;

  @NonNull
  public final TextView content;

  @NonNull
  public final ImageView firstStep;

  @NonNull
  public final BCNavigationBar navigationBar;

  @NonNull
  public final ImageView secondStep;

  @NonNull
  public final TextView title;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Called only by bind after all seven lookups have succeeded. It assigns fields and does no
   * checking itself.
   */
  private ResetChimeLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout blueDotLayout, @NonNull TextView content,
      @NonNull ImageView firstStep, @NonNull BCNavigationBar navigationBar,
      @NonNull ImageView secondStep, @NonNull TextView title, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.blueDotLayout = blueDotLayout;
    this.content = content;
    this.firstStep = firstStep;
    this.navigationBar = navigationBar;
    this.secondStep = secondStep;
    this.title = title;
    this.viewPager = viewPager;
  }

  /**
   * Returns the outermost LinearLayout, the same view bind received.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ResetChimeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflating against parent without attaching gives the root LayoutParams of parent's type while
   * returning the layout root itself. Passing attachToParent true with a null parent throws
   * NullPointerException from addView.
   */
  @NonNull
  public static ResetChimeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.reset_chime_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * ViewBindings.findChildViewById looks only among rootView's children. The root's own id never
   * matches.
   */
  @NonNull
  public static ResetChimeLayoutBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    // Stops at the first absent view. For example, if blue_dot_layout is missing, the message
    // names it even when later views are also missing.
    missingId: {
      id = R.id.blue_dot_layout;
      LinearLayout blueDotLayout = ViewBindings.findChildViewById(rootView, id);
      if (blueDotLayout == null) {
        break missingId;
      }

      id = R.id.content;
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.first_step;
      ImageView firstStep = ViewBindings.findChildViewById(rootView, id);
      if (firstStep == null) {
        break missingId;
      }

      id = R.id.navigation_bar;
      BCNavigationBar navigationBar = ViewBindings.findChildViewById(rootView, id);
      if (navigationBar == null) {
        break missingId;
      }

      id = R.id.second_step;
      ImageView secondStep = ViewBindings.findChildViewById(rootView, id);
      if (secondStep == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // A root that is not a LinearLayout makes this cast throw ClassCastException.
      return new ResetChimeLayoutBinding((LinearLayout) rootView, blueDotLayout, content, firstStep,
          navigationBar, secondStep, title, viewPager);
    }
    // Converts the id to its resource name for the message, for example one ending in
    // ":id/view_pager" when only view_pager is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
