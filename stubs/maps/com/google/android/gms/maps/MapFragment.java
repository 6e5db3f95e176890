/*
 * Stand-in for the Google Maps Android API v2, which no registry here serves. It draws no map:
 * it shows an empty view and hands out one GoogleMap that keeps what it is given.
 */
package com.google.android.gms.maps;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class MapFragment extends Fragment {

    private final GoogleMap map = new GoogleMap();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return new View(inflater.getContext());
    }

    /**
     * Never null; the real getMap gives null until its view exists.
     */
    public final GoogleMap getMap() {
        return map;
    }
}
