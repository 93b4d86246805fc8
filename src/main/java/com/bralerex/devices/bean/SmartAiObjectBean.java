/*
 * Holds a map from integer keys to Item records. Each Item has a location, a type defaulting to 5,
 * a direction and a list of points.
 */
package com.bralerex.devices.bean;

import android.graphics.PointF;

import java.util.ArrayList;
import java.util.HashMap;

public class SmartAiObjectBean {
    public final HashMap<Integer, Item> items = new HashMap<>();

    public static class Item {
        public int location = 0;
        public int type = 5;
        public int direction = 0;
        public final ArrayList<PointF> points = new ArrayList<>();
    }
}
