/*
 * Lists day labels as toggle cells for choosing the days a schedule is copied to. The day at
 * mCurrentDayIndex is drawn disabled and takes no clicks; tapping any other cell adds or removes
 * its position in mCopytoDayList, hands that list to the listener and redraws every cell. Callers
 * read the chosen positions back with getCopytoDayList.
 */
package com.android.bc.remoteConfig.OutputSchedule;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.bc.R;
import com.android.bc.util.Utility;

import java.util.ArrayList;
import java.util.List;

public class CopyToAdapter extends RecyclerView.Adapter<CopyToAdapter.ViewHolder> {
    private Context mContext;
    private List<String> data;
    private LayoutInflater inf;
    private OnCopyToChangeListener mOnCopyToChangeListener;
    /**
     * Position of the day being edited, which cannot be chosen as a copy target.
     */
    private int mCurrentDayIndex;
    /**
     * Chosen copy-to positions, kept in the order they were tapped.
     */
    private List<Integer> mCopytoDayList = new ArrayList<>();

    public CopyToAdapter(Context context, List<String> data, int currentDayIndex) {
        this.mContext = context;
        this.data = data;
        mCurrentDayIndex = currentDayIndex;
        this.inf = LayoutInflater.from(context);
    }

    public void setOnCopyToChangeListener(OnCopyToChangeListener onCopyToChangeListener){
        mOnCopyToChangeListener = onCopyToChangeListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inf.inflate(R.layout.copyto_item_layout, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        if (holder == null) {
            return;
        }

        boolean isSelDay = position == mCurrentDayIndex;

        // The click listener is set or cleared on every bind because a recycled holder may still
        // carry the listener of another position; with no registered change listener, no cell is
        // clickable.
        if (mOnCopyToChangeListener != null && !isSelDay) {
            itemOnClick(holder);
        } else {
            holder.itemView.setOnClickListener(null);
        }

        boolean isSeled = mCopytoDayList.contains(position);

        String day = data.get(position);
        holder.copytoTv.setText(day);
        // The edited day's text is greyed, darker in night mode; the other days use the normal
        // text colour for the current mode.
        holder.copytoTv.setTextColor(isSelDay ? (Utility.getIsNightMode() ? 0xFF424242 : 0xFFCCCCCC)
                : (Utility.getIsNightMode() ? 0xFFE1E1E1 : 0xFF333333));
        holder.copytoTv.setBackgroundResource(isSelDay ? R.drawable.tv_border_disable : isSeled ? R.drawable.tv_border_rect_sel : R.drawable.tv_border_rect);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    private void itemOnClick(final RecyclerView.ViewHolder holder) {
        //设置item的点击事件
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getLayoutPosition is read at click time, so the toggled day is the row's current
                // position rather than the one it was bound with.
                int position = holder.getLayoutPosition();
                if (mCopytoDayList.contains(position)){
                    // remove(int) on a List<Integer> removes by index, so indexOf turns the day
                    // position into the index of its entry.
                    mCopytoDayList.remove(mCopytoDayList.indexOf(position));
                }else{
                    mCopytoDayList.add(position);
                }
                // The listener receives this adapter's own list, not a copy.
                mOnCopyToChangeListener.onCopyToChange(mCopytoDayList);
                CopyToAdapter.this.notifyDataSetChanged();
            }
        });
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView copytoTv;
        public ViewHolder(View itemView) {
            super(itemView);
            copytoTv = (TextView) itemView.findViewById(R.id.tv);
        }
    }

    /**
     * Replaces the labels and the edited day without notifying the RecyclerView, and leaves the
     * chosen copy-to days as they are.
     */
    public void setData(List<String> data, int currentDayIndex) {
        this.data = data;
        mCurrentDayIndex = currentDayIndex;
    }

    public List<Integer> getCopytoDayList(){
        return mCopytoDayList;
    }

    public interface OnCopyToChangeListener{
        void onCopyToChange(List<Integer> copytoDayList);
    }
}
