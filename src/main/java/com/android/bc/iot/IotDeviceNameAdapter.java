/*
 * Binds a list of IotPlugDataBean to plug_name_item rows that show an index, a name, an edit pen
 * and a bottom divider. Each bind hands the adapter's current EditListener to the holder. A pen
 * click reports the holder's adapter position, so the owner can find the row in its own list.
 */
package com.android.bc.iot;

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

public class IotDeviceNameAdapter extends RecyclerView.Adapter<IotDeviceNameAdapter.IotDeviceNameHolder> {
    private final Context context;
    /**
     * The list is held by reference, so the owner's later changes to it show after a rebind.
     */
    private final ArrayList<IotPlugDataBean> dataList;
    private EditListener listener;

    // 构造方法
    public IotDeviceNameAdapter(Context context, ArrayList<IotPlugDataBean> dataList) {
        this.context = context;
        this.dataList = dataList;
    }

    @NonNull
    @Override
    public IotDeviceNameHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.plug_name_item, parent, false);
        return new IotDeviceNameHolder(view);
    }

    @Override
    public void onBindViewHolder(
            @NonNull IotDeviceNameHolder holder, int position) {
        // The pen lambda reads the holder's listener field when clicked, not when bound, so
        // setting the listener after initData still takes effect.
        holder.initData(dataList.get(position));
        holder.setListener(listener);
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty.
        return dataList == null ? 0 : dataList.size();
    }

    // ---------------------------- 成员函数 start -------------------------------------
    public void setListener(EditListener listener) {
        this.listener = listener;
    }
    // ---------------------------- 成员函数 end -------------------------------------

    public static class IotDeviceNameHolder extends RecyclerView.ViewHolder {
        // 布局对象
        private final TextView index;
        private final TextView name;
        private final ImageView editButton;
        private final ImageView bottomLine;

        // 其他
        private EditListener listener;

        public IotDeviceNameHolder(View view) {
            super(view);
            // 初始化布局
            index = view.findViewById(R.id.index);
            name = view.findViewById(R.id.name);
            editButton = view.findViewById(R.id.edit);
            bottomLine = view.findViewById(R.id.bottom_line);
        }

        public void initData(IotPlugDataBean data) {
            // 数据为空不刷新
            if (data == null) {
                // A null item returns early without resetting the row, so a recycled holder keeps
                // the previous row's text.
                return;
            }
            // 初始化数据
            index.setText(String.valueOf(data.getChannelIndex()));
            name.setText(data.getChannelName());
            // 最后一个item需要隐藏bottomLine
            bottomLine.setVisibility(data.isLastItem() ? View.GONE : View.VISIBLE);

            // 设置 笔 点击事件
            editButton.setOnClickListener(v -> listener.onClickEdit(getAdapterPosition()));
        }

        public void setListener(EditListener listener) {
            this.listener = listener;
        }
    }

    public interface EditListener {
        void onClickEdit(int position);
    }
}
