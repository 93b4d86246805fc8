/*
 * An immutable row model that pairs an icon resource with a title and is shown through a
 * SceneHolder built from the scene layout. Both values are final and set once in the constructor.
 */
package com.android.bc.bean.otherbean;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.android.bc.R;
import com.android.bc.deviceList.viewholder.SceneHolder;

public class SceneItem implements Viewable{

    private final int iconRes;
    private final String title;

    public SceneItem(int iconRes, String title) {
        this.iconRes = iconRes;
        this.title = title;
    }

    @Override
    public int layoutID() {
        return R.layout.scene;
    }

    @Override
    public RecyclerView.ViewHolder obtainViewHolder(ViewGroup parent, boolean attachToRoot) {
        View rootView = LayoutInflater.from(parent.getContext()).inflate(layoutID(), parent, false);
        // Returns null when inflation yields no view, the same outcome the other items reach with
        // an early return.
        if (rootView != null) {
            return new SceneHolder(rootView);
        }
        return null;
    }

    public int getIconRes() {
        return iconRes;
    }

    public String getTitle() {
        return title;
    }
}
