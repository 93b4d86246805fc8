/*
 * Lists country names in one column and reports taps by position. Rows are expected in
 * alphabetical order: a thin top divider separates rows sharing an initial, while the first row
 * and each row starting a new letter show none, which groups the list visually by letter.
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

import java.util.List;

public class CountrySelectAdapter extends RecyclerView.Adapter<CountrySelectAdapter.ViewHolder> {

    private OnItemClickListener mOnItemClickListener;
    private LayoutInflater inf;
    private Context mContext;
    /**
     * The caller's list itself, kept by reference; set through setCountryByAlphaList.
     */
    private List<String> mCountryByAlphaList;
    private int mSelectedIndex = -1;

    public CountrySelectAdapter(Context context) {
        mContext = context;

        inf = LayoutInflater.from(mContext);
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView countryName;
        View divider;

        public ViewHolder(View view) {
            super(view);

            countryName = (TextView) view.findViewById(R.id.country_name);
            divider = view.findViewById(R.id.top_divider);
        }
    }

    @Override
    public CountrySelectAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View itemView = inf.inflate(R.layout.country_select_list_item, parent, false);
        ViewHolder vh = new ViewHolder(itemView);

        return vh;
    }

    @Override
    public void onBindViewHolder(CountrySelectAdapter.ViewHolder holder, int position) {

        if (null == holder) {
            return;
        }

        if (null == mCountryByAlphaList) {
            Log.e(getClass().getName(), "(onBindViewHolder) --- mCountryByAlphaList is null");
            return;
        }

        if (position < 0 || position >= mCountryByAlphaList.size()) {
            return;
        }

        if (null != mOnItemClickListener) {
            itemOnClick(holder);
        }

        String second = mCountryByAlphaList.get(position);

        // Compares first characters with the previous name: "Austria" after "Argentina" shows a
        // divider, "Belgium" after "Austria" does not. An empty name never gets a divider.
        if(position > 0) {
            String first = mCountryByAlphaList.get(position - 1);

            if(first.length() > 0 && second.length() > 0 && first.charAt(0) == second.charAt(0)) {
                holder.divider.setVisibility(View.VISIBLE);
            } else {
                holder.divider.setVisibility(View.GONE);
            }
        } else {
            holder.divider.setVisibility(View.GONE);
        }

        holder.countryName.setText(second);
    }

    @Override
    public int getItemCount() {
        if (null == mCountryByAlphaList) {
            Log.e(this.getClass().getName(), "(getItemCount) --- mCountryByAlphaList is null");
            return 0;
        }
        return mCountryByAlphaList.size();
    }

    private void itemOnClick(final RecyclerView.ViewHolder holder) {
        // Reports getLayoutPosition at click time without a range check; it can be -1 for a
        // detached row, so the listener must validate it.
        holder.itemView.setOnClickListener(view -> {
                    int position = holder.getLayoutPosition();
                    mOnItemClickListener.onItemClickListener(holder.itemView, position);
                });
    }

    public interface OnItemClickListener {
        void onItemClickListener(View view, int position);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }


    /**
     * Does not notify the adapter, so set the list before attaching the adapter, as
     * CountrySelectFragment does, or call notifyDataSetChanged afterwards.
     */
    public void setCountryByAlphaList(List<String> countryByAlphaList) {
        this.mCountryByAlphaList = countryByAlphaList;
    }

    public int getSelectedIndex() {
        return mSelectedIndex;
    }

    public boolean isAnySelected() {
        return mSelectedIndex != -1;
    }
}
