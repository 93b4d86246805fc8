/*
 * Binds the player_pager_fragment layout, a RelativeLayout root holding a player pager, to final
 * fields. bind reuses the root as playerPagerContainer and requires one child, player_view_pager.
 * It throws naming that id when the child is absent.
 */
package com.android.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.bc.R;
import com.android.bc.player.BCPlayerPager;

public final class PlayerPagerFragmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout playerPagerContainer;

  @NonNull
  public final BCPlayerPager playerViewPager;

  private PlayerPagerFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout playerPagerContainer, @NonNull BCPlayerPager playerViewPager) {
    this.rootView = rootView;
    this.playerPagerContainer = playerPagerContainer;
    this.playerViewPager = playerViewPager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayerPagerFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates a detached tree with no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayerPagerFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params. When attachToParent is true, the root is
    // added by hand, which needs a non-null parent.
    View root = inflater.inflate(R.layout.player_pager_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayerPagerFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root is cast before any lookup, so a root of the wrong type fails with
      // ClassCastException even when the pager is present.
      RelativeLayout playerPagerContainer = (RelativeLayout) rootView;

      id = R.id.player_view_pager;
      // The pager's type is inferred from this assignment. A view with this id of another class
      // throws ClassCastException here.
      BCPlayerPager playerViewPager = ViewBindings.findChildViewById(rootView, R.id.player_view_pager);
      if (playerViewPager == null) {
        break missingId;
      }

      return new PlayerPagerFragmentBinding((RelativeLayout) rootView, playerPagerContainer,
          playerViewPager);
    }
    // The only break follows the id assignment for player_view_pager, so this always names that
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
