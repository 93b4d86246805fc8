/*
 * Inflates or wraps fragment_init_base, a LinearLayout root that carries a nested fragment
 * container, a navigation bar and an InitProgressBar, and holds the three children as final
 * fields. The inflate methods delegate to bind, which resolves the children one by one by id and
 * either returns the full holder or throws for the first absent one.
 */
package com.bralerex.init.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bc.library.component.BCNavigationBar;
import com.bralerex.init.R;
import com.bralerex.init.ui.component.InitProgressBar;

/** A generated class to hold a reference to the Views in fragment_init_base.xml */
public final class FragmentInitBaseBinding implements ViewBinding {
  /**
   * Kept private and returned through getRoot, which narrows the ViewBinding return type to
   * LinearLayout.
   */
  @NonNull private final LinearLayout rootView;

  @NonNull public final FragmentContainerView initBaseFragmentContainer;

  @NonNull public final BCNavigationBar navBar;

  @NonNull public final InitProgressBar pbInit;

  private FragmentInitBaseBinding(@NonNull LinearLayout rootView,
      @NonNull FragmentContainerView initBaseFragmentContainer, @NonNull BCNavigationBar navBar,
      @NonNull InitProgressBar pbInit) {
    this.rootView = rootView;
    this.initBaseFragmentContainer = initBaseFragmentContainer;
    this.navBar = navBar;
    this.pbInit = pbInit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInitBaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInitBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_init_base, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInitBaseBinding bind(@NonNull View rootView) {
    // Each missing child view breaks out to the exception naming its id.
    int id;
    // The labelled block lets each failed lookup leave with a single break, so the throw after it
    // is written once and uses whichever id was set last.
    missingId: {
      id = R.id.initBaseFragmentContainer;
      FragmentContainerView initBaseFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (initBaseFragmentContainer == null) {
        break missingId;
      }

      id = R.id.navBar;
      BCNavigationBar navBar = ViewBindings.findChildViewById(rootView, id);
      if (navBar == null) {
        break missingId;
      }

      // The lookup's result type comes from the declared variable, so a view with this id that is
      // not an InitProgressBar throws ClassCastException at this assignment instead of reaching
      // the null check.
      id = R.id.pbInit;
      InitProgressBar pbInit = ViewBindings.findChildViewById(rootView, id);
      if (pbInit == null) {
        break missingId;
      }

      return new FragmentInitBaseBinding((LinearLayout) rootView, initBaseFragmentContainer,
          navBar, pbInit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
