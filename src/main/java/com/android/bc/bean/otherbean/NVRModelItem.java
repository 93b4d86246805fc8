/*
 * Describes a row showing one product model string and creates an NVRModerItemHolder from the
 * nvr_model_item layout for a RecyclerView. The model passed to the constructor is its only state,
 * and nothing can change it afterwards.
 */
package com.android.bc.bean.otherbean;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.bc.R;
import com.android.bc.deviceList.viewholder.AbsViewHolder;
import com.android.bc.deviceList.viewholder.NVRModerItemHolder;

public class NVRModelItem implements Viewable {
        public NVRModelItem(String model) {
           product = model;
        }

        public String getProduct() {
            return product;
        }

        /**
         * Assigned only by the constructor. Java allows the field to be declared after the members
         * that use it.
         */
        private String product;

        @Override
        public int layoutID() {
            return R.layout.nvr_model_item;
        }

        @Override
        public AbsViewHolder obtainViewHolder(ViewGroup parent, boolean hasSuffix) {
            AbsViewHolder holder = null;
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            View itemView = inflater.inflate(layoutID(), parent, false);
            if (itemView != null) {
                holder = new NVRModerItemHolder(itemView);
            }
            return holder;
        }
    }
