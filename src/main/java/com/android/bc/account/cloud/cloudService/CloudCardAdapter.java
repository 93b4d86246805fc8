/*
 * Shows cloud service cards in a RecyclerView: each row is inflated from a card layout, the holder
 * fills it from a CloudCardBean (icon, title, description and a rounded coloured icon background),
 * and a tap passes that card's tag, not its position, to the listener set through setOnItemClick.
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
import com.android.bc.account.cloud.cloudService.bean.CloudCardBean;
import com.bc.library.extension.DrawableMethodsKt;
import com.bc.library.extension.ObjectExtensionMethodsKt;

import java.util.ArrayList;

public class CloudCardAdapter extends RecyclerView.Adapter<CloudCardAdapter.CloudCardHolder> {

    /**
     * Used only to get the LayoutInflater for new rows.
     */
    private final Context context;

    /**
     * The list is held as passed in, so rows follow whatever the caller puts in it; a null list
     * gives zero rows.
     */
    private final ArrayList<CloudCardBean> dataList;

    /**
     * Read when a row is tapped, not when it is bound, so it can be set after the adapter is
     * attached but must be set before the first tap.
     */
    private CloudAdapterListener listener;


    public CloudCardAdapter(Context context, ArrayList<CloudCardBean> dataList) {
        this.context = context;
        this.dataList = dataList;
    }


    @NonNull
    @Override
    public CloudCardHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.cloud_card_holder_layout, parent, false);
        return new CloudCardHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull CloudCardHolder holder, int position) {
        holder.initView(dataList.get(position));
        holder.itemView.setOnClickListener(v -> {
            // Sends the bean's card tag rather than the adapter position, so callers tell cards
            // apart by tag no matter how the list is ordered.
            int index = dataList.get(position).getCardTag();
            listener.onClickItem(index);
        });
    }

    @Override
    public int getItemCount() {
        return dataList == null ? 0 : dataList.size();
    }

    public void setOnItemClick(CloudAdapterListener listener) {
        this.listener = listener;
    }

    public interface CloudAdapterListener {
        void onClickItem(int index);
    }


    public static class CloudCardHolder extends RecyclerView.ViewHolder {

        private final ImageView icon;
        private final TextView title;
        private final TextView description;


        public CloudCardHolder(@NonNull View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.icon);
            title = itemView.findViewById(R.id.title);
            description = itemView.findViewById(R.id.description);
        }

        public void initView(CloudCardBean bean) {
            icon.setImageResource(bean.getImageRes());
            title.setText(bean.getTitle());
            description.setText(bean.getDescription());
            // Gives the icon a background with corners rounded by 4 dp, filled with the colour
            // resolved from the bean's colour resource through the icon's own context.
            icon.setBackground(DrawableMethodsKt.roundDrawable(ObjectExtensionMethodsKt.dp(4f), icon.getContext().getColor(bean.getBgColorRes()), null, null));
        }
    }
}
