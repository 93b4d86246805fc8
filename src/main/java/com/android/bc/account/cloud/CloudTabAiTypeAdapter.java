/*
 * Lists the AI alarm types in the type dialog, each row showing the type's icon, name and a
 * selected or unselected image. The adapter only displays the list it is given and reports row
 * taps by position. Flipping flags and rebinding rows is left to the listener, which passes the
 * changed list back through setSelectedList before notifying.
 */
package com.android.bc.account.cloud;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.android.bc.R;

import java.util.ArrayList;

/**
 * The adapter of dialog's RecyclerView of cloud tab
 */
public class CloudTabAiTypeAdapter extends RecyclerView.Adapter<CloudTabAiTypeAdapter.AiTypeHolder> {

    // Context
    private final Context context;
    // data
    private ArrayList<AiTypeBean> dataList;
    /**
     * Must be set before rows are tapped, since each row's click calls it.
     */
    private OnSelectedItemListener listener;

    public CloudTabAiTypeAdapter(Context context, ArrayList<AiTypeBean> list) {
        this.context = context;
        this.dataList = list;
    }

    @NonNull
    @Override
    public AiTypeHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.cloud_tab_dialog_item, parent, false);
        return new AiTypeHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull AiTypeHolder holder, int position) {

        holder.initData(dataList.get(position));

        // The click reports the position this row was bound at; the dialog rebinds rows through
        // notifyItemChanged or notifyDataSetChanged after each change.
        holder.itemView.setOnClickListener((view) -> {
            listener.onSelectedItem(position);
        });
    }

    @Override
    public int getItemCount() {
        // A null list shows zero rows.
        return dataList == null ? 0 : dataList.size();
    }

    /**
     * Set data list
     */
    public void setSelectedList(ArrayList<AiTypeBean> list) {
        // Only swaps the reference; a notify call is needed afterwards for the rows to redraw.
        this.dataList = list;
    }

    /**
     * Set select data listener
     */
    public void setSelectedItemListener(OnSelectedItemListener listener) {
        this.listener = listener;
    }

    /**
     * inner class: AiTypeBean
     */
    public static class AiTypeBean implements Cloneable {
        private int typeResource;
        /**
         * Type key such as md or person; it is what onSelectType receives for selected beans.
         */
        private String type;
        private String typeName;
        private boolean isSelected;

        @NonNull
        @Override
        protected AiTypeBean clone() throws CloneNotSupportedException {
            // Fields are an int, a boolean and two immutable Strings, so changing the copy's
            // selection never touches the original.
            AiTypeBean type = (AiTypeBean) super.clone();
            type.setTypeResource(this.typeResource);
            type.setType(this.type);
            type.setTypeName(this.typeName);
            type.setSelected(this.isSelected);
            return type;
        }

        public int getTypeResource() {
            return typeResource;
        }

        public void setTypeResource(int typeResource) {
            this.typeResource = typeResource;
        }

        public String getTypeName() {
            return typeName;
        }

        public void setTypeName(String typeName) {
            this.typeName = typeName;
        }

        public boolean isSelected() {
            return isSelected;
        }

        public void setSelected(boolean selected) {
            isSelected = selected;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }
    }

    /**
     * inner class: AiTypeHolder
     */
    public static class AiTypeHolder extends RecyclerView.ViewHolder {

        private final ImageView typeImage;
        private final TextView title;
        private final ImageView selectImage;

        public AiTypeHolder(View view) {
            super(view);
            // The row layout is shared with the device dialog, whose left image is hidden here and
            // the type icon shown instead.
            ImageView leftImage = view.findViewById(R.id.left_image);
            leftImage.setVisibility(View.GONE);

            typeImage = view.findViewById(R.id.ai_type_image);
            typeImage.setVisibility(View.VISIBLE);

            title = view.findViewById(R.id.title);
            selectImage = view.findViewById(R.id.selected_image);
        }

        public void initData(AiTypeBean data) {
            typeImage.setImageResource(data.getTypeResource());
            title.setText(data.getTypeName());
            // The image is set on every bind because a recycled holder keeps the previous row's
            // image.
            int imageResource = data.isSelected() ? R.drawable.radio_selected : R.drawable.oval_unselected;
            selectImage.setImageResource(imageResource);
        }
    }

    /**
     * inner interface: OnSelectedItemListener
     */
    public interface OnSelectedItemListener {
        void onSelectedItem(int position);
    }
}
