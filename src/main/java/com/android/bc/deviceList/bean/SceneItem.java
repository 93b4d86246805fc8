/*
 * Pairs an icon resource id with a title, both fixed at construction, and wraps the inflated scene
 * layout in a SceneHolder when a list asks for a view holder.
 */
package com.android.bc.deviceList.bean;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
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
    public RecyclerView.ViewHolder obtainViewHolder(@NonNull ViewGroup parent, boolean isAccept) {
        View view = LayoutInflater.from(parent.getContext())
                                  .inflate(layoutID(), parent, false);
        // Inflated without attaching to the parent, since RecyclerView adds the returned holder's
        // view itself.
        return view == null ? null : new SceneHolder(view);
    }

    public int getIconRes() {
        return iconRes;
    }

    public String getTitle() {
        return title;
    }
}
