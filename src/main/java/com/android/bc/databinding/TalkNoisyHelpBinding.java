/*
 * Binds the talk_noisy_help layout: an image, a confirm button and a navigation bar under a
 * LinearLayout root. inflate builds the tree and passes it to bind, which looks the three views up
 * in order and returns one immutable instance, or throws naming the first view it could not find.
 */
package com.android.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.bc.R;
import com.bc.library.component.BCNavigationBar;

public final class TalkNoisyHelpBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView helpAnimation;

  @NonNull
  public final Button talkHelpGotIt;

  @NonNull
  public final BCNavigationBar talkHelpNavigation;

  private TalkNoisyHelpBinding(@NonNull LinearLayout rootView, @NonNull ImageView helpAnimation,
      @NonNull Button talkHelpGotIt, @NonNull BCNavigationBar talkHelpNavigation) {
    this.rootView = rootView;
    this.helpAnimation = helpAnimation;
    this.talkHelpGotIt = talkHelpGotIt;
    this.talkHelpNavigation = talkHelpNavigation;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TalkNoisyHelpBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the returned root is detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TalkNoisyHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes the root's layout params during inflation; the attaching below is
    // separate and needs parent to be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.talk_noisy_help, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TalkNoisyHelpBinding bind(@NonNull View rootView) {
    // On a missing view, id holds its resource id.
    int id;
    // A failed lookup records its id and breaks here to reach the throw, bypassing the remaining
    // lookups and the constructor.
    missingId: {
      ImageView helpAnimation = ViewBindings.findChildViewById(rootView, R.id.help_animation);
      if (helpAnimation == null) {
        id = R.id.help_animation;
        break missingId;
      }

      // For example, if help_animation is found but talk_help_got_it is not, id becomes
      // R.id.talk_help_got_it, the navigation bar is never searched for, and the message names
      // talk_help_got_it.
      Button talkHelpGotIt = ViewBindings.findChildViewById(rootView, R.id.talk_help_got_it);
      if (talkHelpGotIt == null) {
        id = R.id.talk_help_got_it;
        break missingId;
      }

      BCNavigationBar talkHelpNavigation = ViewBindings.findChildViewById(rootView, R.id.talk_help_navigation);
      if (talkHelpNavigation == null) {
        id = R.id.talk_help_navigation;
        break missingId;
      }

      // Reached only with all three views found; the cast also requires a LinearLayout root.
      return new TalkNoisyHelpBinding((LinearLayout) rootView, helpAnimation, talkHelpGotIt,
          talkHelpNavigation);
    }
    // The recorded id is turned into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
