/*
 * Hosts the label screens for the maps feature: its own layout is inflated from a resource, and
 * the two navigation methods call backToLastFragment before pushing a new sub-fragment. Each
 * pushed sub-fragment receives the injected MapsLabelController, so setMapsLabelController must
 * run before either navigation method, or the sub-fragments get null. The list fragment receives
 * gotoLabelDetailFragment as its item callback, so choosing an item opens its detail screen in
 * this same container.
 */
package com.android.bc.maps;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.bc.R;
import com.android.bc.component.BCFragment;
import com.android.bc.global.ICallbacks;
import com.android.bc.maps.bean.GeoLabelBean;

public class MapsForegroundContainerFragment extends BCFragment {

    private MapsLabelController mController;

    private ICallbacks.VoidCallback mVisibleListener;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.maps_foreground_container_fragment, container, false);
    }

    public void gotoLabelDetailFragment(GeoLabelBean item) {
        backToLastFragment();
        goToSubFragment(MapsLabelDetailFragment.newInstance(item, mController));
    }

    public void gotoLabelListFragment() {
        backToLastFragment();
        // The method reference routes list selections back through gotoLabelDetailFragment, which
        // replaces the list with the detail screen.
        goToSubFragment(MapsLabelListFragment.newInstance(mController, this::gotoLabelDetailFragment));
    }

    @Override
    protected void onFragmentVisible() {
        super.onFragmentVisible();
        // The owner is told each time this container becomes visible; nothing happens if no
        // listener was set.
        if (mVisibleListener != null) {
            mVisibleListener.callback();
        }
    }

    public void setMapsLabelController(MapsLabelController controller) {
        mController = controller;
    }

    public void setVisibleListener(ICallbacks.VoidCallback visibleListener) {
        mVisibleListener = visibleListener;
    }
}
