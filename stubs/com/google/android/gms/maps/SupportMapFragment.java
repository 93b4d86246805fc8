/*
 * Stand-in for com.google.android.gms.maps.SupportMapFragment (com.google.android.gms:play-services-maps, served). The
 * real fragment draws its map with the map engine of Google Play services, which the phone here does not have, so it
 * never answers getMapAsync. Same class name, so it takes the place of the served class: its view is a plain surface
 * on which no map is drawn, and getMapAsync answers, once that view exists, with a GoogleMap that keeps the app's
 * markers (each a picture on the surface at its place) and camera moves. Only the members the app calls.
 */
package com.google.android.gms.maps;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

public class SupportMapFragment extends Fragment {

    private final List<OnMapReadyCallback> waiting = new ArrayList<>();
    private GoogleMap map;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        FrameLayout surface = new FrameLayout(inflater.getContext());
        map = new GoogleMap(surface);
        return surface;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        for (OnMapReadyCallback callback : waiting) {
            answer(callback);
        }
        waiting.clear();
    }

    /** The map, to callback on the main thread once this fragment's view (the map's surface) exists. */
    public void getMapAsync(@NonNull OnMapReadyCallback callback) {
        if (map == null || getView() == null) {
            waiting.add(callback);
        } else {
            answer(callback);
        }
    }

    private void answer(OnMapReadyCallback callback) {
        GoogleMap ready = map;
        new Handler(Looper.getMainLooper()).post(() -> callback.onMapReady(ready));
    }
}
