/*
 * Backs the type-filter dialog by showing one row per AiTypeBean, with its icon, its name and a
 * selected or unselected marker. Row taps are forwarded by position to an OnSelectedItemListener.
 * The adapter never changes selection itself: the listener flips the bean, then calls
 * setSelectedList and a notify method so the rows are rebound. AiTypeBean is the cloneable value
 * shown in those rows.
 */
package com.android.bc.account.cloud.cloudService;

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

public class CloudTabAiTypeAdapter extends RecyclerView.Adapter<CloudTabAiTypeAdapter.AiTypeHolder>
{
    private final Context context;
    /**
     * Not final, because setSelectedList swaps it; rows read from whatever list is held at bind
     * time.
     */
    private ArrayList<AiTypeBean> dataList;

    private OnSelectedItemListener listener;

    public CloudTabAiTypeAdapter(Context context, ArrayList<AiTypeBean> dataList)
    {
        this.context = context;
        this.dataList = dataList;
    }

    @NonNull
    @Override
    public AiTypeHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
    {
        View view = LayoutInflater.from(context).inflate(R.layout.cloud_tab_dialog_item, parent, false);
        return new AiTypeHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull AiTypeHolder holder, int position)
    {
        holder.initData(dataList.get(position));
        // The position is captured when the row is bound, and the listener must be set before the
        // first tap.
        holder.itemView.setOnClickListener(v -> listener.onSelectedItem(position));
    }

    @Override
    public int getItemCount()
    {
        // A null list shows no rows.
        return dataList == null ? 0 : dataList.size();
    }

    public void setSelectedItemListener(OnSelectedItemListener listener)
    {
        this.listener = listener;
    }

    /**
     * Takes effect only at the next bind, so callers follow it with a notify call.
     */
    public void setSelectedList(ArrayList<AiTypeBean> typeList)
    {
        this.dataList = typeList;
    }

    public static class AiTypeHolder extends RecyclerView.ViewHolder
    {
        private final ImageView typeImage;
        private final TextView title;
        private final ImageView selectImage;

        public AiTypeHolder(@NonNull View itemView)
        {
            super(itemView);
            // The item layout is shared with the device list, so the device icon is hidden here
            // and the type icon shown instead.
            ImageView leftImage = itemView.findViewById(R.id.left_image);
            leftImage.setVisibility(View.GONE);

            typeImage = itemView.findViewById(R.id.ai_type_image);
            typeImage.setVisibility(View.VISIBLE);

            title = itemView.findViewById(R.id.title);
            selectImage = itemView.findViewById(R.id.selected_image);
        }

        public void initData(AiTypeBean bean)
        {
            typeImage.setImageResource(bean.getTypeResource());
            title.setText(bean.getTypeName());
            selectImage.setImageResource(bean.isSelected ? com.mcu.bralerex.R.drawable.radio_selected : com.mcu.bralerex.R.drawable.oval_unselected);
        }
    }

    public interface OnSelectedItemListener
    {
        void onSelectedItem(int position);
    }

    /**
     * A clone is an independent copy whose selected flag can be flipped without touching the
     * source bean, which is what lets the dialog edit copies.
     */
    public static class AiTypeBean implements Cloneable
    {
        private int typeResource;
        private String type;
        private String typeName;
        private boolean isSelected;

        public AiTypeBean()
        {

        }

        @Override
        protected AiTypeBean clone() throws CloneNotSupportedException
        {
            // Object.clone already copies all four fields; the setters then assign the same values
            // again.
            AiTypeBean bean = (AiTypeBean) super.clone();

            bean.setTypeResource(typeResource);
            bean.setType(type);
            bean.setTypeName(typeName);
            bean.setSelected(isSelected);

            return bean;
        }

        public String getType()
        {
            return type;
        }

        public String getTypeName()
        {
            return typeName;
        }

        public int getTypeResource()
        {
            return typeResource;
        }

        public boolean isSelected()
        {
            return isSelected;
        }

        public void setSelected(boolean selected)
        {
            isSelected = selected;
        }

        public void setType(String type)
        {
            this.type = type;
        }

        public void setTypeName(String typeName)
        {
            this.typeName = typeName;
        }

        public void setTypeResource(int typeResource)
        {
            this.typeResource = typeResource;
        }
    }
}
