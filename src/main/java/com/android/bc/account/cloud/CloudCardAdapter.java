/*
 * Binds a list of CloudCardBean entries to RecyclerView rows, each showing an icon, a title and a
 * description, and reports the card tag of a tapped row to the listener set through
 * setOnItemClick.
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
import com.android.bc.account.cloud.cloudService.bean.CloudCardBean;

import java.util.ArrayList;

public class CloudCardAdapter extends RecyclerView.Adapter<CloudCardAdapter.CloudCardHolder> {

    private final Context context;
    /**
     * Kept by reference; a null list gives zero rows.
     */
    private final ArrayList<CloudCardBean> dataList;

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
    public void onBindViewHolder(@NonNull final CloudCardHolder holder, final int position) {
        holder.initView(dataList.get(position));
        // The click reads the card tag from the list at the position that was bound, so the
        // listener must be set before any row is tapped.
        holder.itemView.setOnClickListener((View v) -> {
            int cardTag = dataList.get(position).getCardTag();
            listener.onClickItem(cardTag);
        });
    }

    @Override
    public int getItemCount() {
        return dataList == null ? 0 : dataList.size();
    }

    public void setOnItemClick(CloudAdapterListener listener) {
        this.listener = listener;
    }

    /**
     * Finds its three views once, when created; initView only sets the bean's image resource and
     * texts on them.
     */
    public static class CloudCardHolder extends RecyclerView.ViewHolder {

        private final ImageView icon;
        private final TextView title;
        private final TextView description;

        public CloudCardHolder(View view) {
            super(view);
            icon = view.findViewById(R.id.icon);
            title = view.findViewById(R.id.title);
            description = view.findViewById(R.id.description);
        }

        public void initView(CloudCardBean bean) {
            icon.setImageResource(bean.getImageRes());
            title.setText(bean.getTitle());
            description.setText(bean.getDescription());
        }
    }

    /**
     * Called with the card tag of the tapped row.
     */
    public interface CloudAdapterListener {
        void onClickItem(int cardTag);
    }
}
