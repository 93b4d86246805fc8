package com.android.bc.player.consolefragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.android.bc.component.BCFragment;
import com.android.bc.player.IPlayerChannelProvider;
import com.android.bc.player.IPlayerStateProvider;

/**
 * Base of the player's console pages. A page lives in the player fragment's child fragment
 * manager, so the player (the nearest enclosing fragment that is a provider) answers which
 * channels are played and in which state.
 */
public abstract class ConsoleFragment extends BCFragment {

    /**
     * The page's layout; 0 when the subclass inflates its own view in onCreateView.
     */
    abstract int getLayoutID();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        int layoutId = getLayoutID();
        if (layoutId == 0) {
            return super.onCreateView(inflater, container, savedInstanceState);
        }
        return inflater.inflate(layoutId, container, false);
    }

    /**
     * The enclosing player (or the one that pushed this page over itself), or null while the page is not attached
     * under one.
     */
    @Nullable
    public IPlayerChannelProvider getPlayerChannelProvider() {
        Fragment parent = getParentFragment();
        while (parent != null) {
            if (parent instanceof IPlayerChannelProvider) {
                return (IPlayerChannelProvider) parent;
            }
            parent = parent.getParentFragment();
        }
        // a page the player pushed over itself stands beside it, in the player's fragment manager
        for (Fragment page : isAdded() ? getParentFragmentManager().getFragments() : java.util.List.<Fragment>of()) {
            if (page instanceof IPlayerChannelProvider) {
                return (IPlayerChannelProvider) page;
            }
        }
        return null;
    }

    @Nullable
    public IPlayerStateProvider getPlayerStateProvider() {
        Fragment parent = getParentFragment();
        while (parent != null) {
            if (parent instanceof IPlayerStateProvider) {
                return (IPlayerStateProvider) parent;
            }
            parent = parent.getParentFragment();
        }
        // a page the player pushed over itself stands beside it, in the player's fragment manager
        for (Fragment page : isAdded() ? getParentFragmentManager().getFragments() : java.util.List.<Fragment>of()) {
            if (page instanceof IPlayerStateProvider) {
                return (IPlayerStateProvider) page;
            }
        }
        return null;
    }
}
