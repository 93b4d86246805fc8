/*
 * Drives the A to Z index column of the country picker. The adapter owns a fixed list of 26
 * capital letters, sizes each row so the column fills two thirds of the screen height, and
 * highlights one letter in blue. A tap selects the letter and hands it to the registered listener;
 * the owner can also move the highlight with setSelectItem, for example to follow scrolling in the
 * country list.
 */
package com.android.bc.deviceconfig.DeviceSetupConfig;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.bc.R;
import com.android.bc.global.GlobalApplication;
import com.android.bc.util.Utility;

import java.util.ArrayList;
import java.util.List;

public class AlphaAdapter extends RecyclerView.Adapter<AlphaAdapter.ViewHolder> {
    private OnItemClickListener mOnItemClickListener;
    private LayoutInflater inf;
    private Context mContext;
    /**
     * Public so callers can map a letter to its row with indexOf; the A to Z order gives each
     * letter its alphabet position, for example "C" at 2.
     */
    public List<String> mAlphaList;
    /**
     * Row of the highlighted letter; -1 means none is highlighted.
     */
    private int mSelectedIndex = -1;

    public AlphaAdapter(Context context) {
        mContext = context;

        inf = LayoutInflater.from(mContext);
        initData();
    }

    private void initData() {
        mAlphaList = new ArrayList<>();
        mAlphaList.add("A");
        mAlphaList.add("B");
        mAlphaList.add("C");
        mAlphaList.add("D");
        mAlphaList.add("E");
        mAlphaList.add("F");
        mAlphaList.add("G");
        mAlphaList.add("H");
        mAlphaList.add("I");
        mAlphaList.add("J");
        mAlphaList.add("K");
        mAlphaList.add("L");
        mAlphaList.add("M");
        mAlphaList.add("N");
        mAlphaList.add("O");
        mAlphaList.add("P");
        mAlphaList.add("Q");
        mAlphaList.add("R");
        mAlphaList.add("S");
        mAlphaList.add("T");
        mAlphaList.add("U");
        mAlphaList.add("V");
        mAlphaList.add("W");
        mAlphaList.add("X");
        mAlphaList.add("Y");
        mAlphaList.add("Z");

    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView alpha;

        public ViewHolder(View view) {
            super(view);

            alpha = (TextView) view.findViewById(R.id.alpha);
        }
    }

    @Override
    public AlphaAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View itemView = inf.inflate(R.layout.country_alpha_item, parent, false);
        // Screen height
        int screenHeight = GlobalApplication.getInstance().getScreenHeight();
        ViewGroup.LayoutParams layoutParams = itemView.getLayoutParams();
        // Splits two thirds of the screen height among the 26 rows with integer division; for a
        // 1920-pixel screen, 1920*2/3 = 1280 and 1280/26 = 49 pixels per row.
        layoutParams.height = (screenHeight * 2 / 3 ) / 26;
        itemView.setLayoutParams(layoutParams);

        ViewHolder vh = new ViewHolder(itemView);

        return vh;
    }

    @Override
    public void onBindViewHolder(AlphaAdapter.ViewHolder holder, int position) {

        if (null == holder) {
            return;
        }

        if (null == mAlphaList) {
            Log.e(getClass().getName(), "(onBindViewHolder) --- mCountryByAlphaList is null");
            return;
        }

        if (position < 0 || position >= mAlphaList.size()) {
            return;
        }

        // The click handler is attached on each bind, so a listener registered after rows are
        // bound only reaches rows bound afterwards.
        if (null != mOnItemClickListener) {
            itemOnClick(holder);
        }

        if (position >= 0 && position < mAlphaList.size()) {
            holder.alpha.setText(mAlphaList.get(position));
            if (position == mSelectedIndex) {
                // Blue marks mSelectedIndex; every other row is set back to black because recycled
                // rows may still carry an old color.
                holder.alpha.setTextColor(Utility.getResColor(R.color.common_blue));
            } else {
                holder.alpha.setTextColor(Utility.getResColor(R.color.black));
            }
        }
    }

    @Override
    public int getItemCount() {
        if (null == mAlphaList) {
            Log.e(this.getClass().getName(), "(getItemCount) --- mCountryByAlphaList is null");
            return 0;
        }
        return mAlphaList.size();
    }


    private void itemOnClick(final RecyclerView.ViewHolder holder) {
        holder.itemView.setOnClickListener(view -> {
            // Reads the position at click time rather than bind time and checks it, because the
            // holder may have been rebound or be detached (position -1).
            int position = holder.getLayoutPosition();
            if(position >= 0 && position < mAlphaList.size()) {
                setSelectItem(position);
                mOnItemClickListener.onItemClickListener(holder.itemView, mAlphaList.get(position));
            }
        });
    }

    public interface OnItemClickListener {
        void onItemClickListener(View view, String alpha);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    /**
     * Only a changed index redraws, and notifyDataSetChanged redraws every row so both the old and
     * the new highlight update. Passing -1, which indexOf gives for a character outside A to Z,
     * clears the highlight.
     */
    public void setSelectItem(int position) {
        if(position != mSelectedIndex) {
            mSelectedIndex = position;
            notifyDataSetChanged();
        }
    }
}
