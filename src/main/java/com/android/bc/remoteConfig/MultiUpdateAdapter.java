/*
 * A RecyclerView adapter that lists firmware update entries and appends one footer row holding an
 * update-all button. getItemCount adds one slot for the footer, and getItemViewType marks the last
 * position as the footer. onCreateViewHolder and onBindViewHolder branch on that choice. setModel
 * swaps the entry list and the footer mode together but does not notify the RecyclerView, so the
 * caller must request a refresh afterwards. The footer mode decides whether the button is hidden,
 * or which of the two stored click listeners it uses.
 */
package com.android.bc.remoteConfig;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.bc.R;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.List;

public class MultiUpdateAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Held by reference from setModel and returned as-is by getModel; it starts as an empty list,
     * so before setModel the adapter shows only the footer.
     */
    private List<MultiUpdateItemData> mMultiUpdateList;
    private Context mContext;

    private View mFooterUpdateView;

    /**
     * Both listeners are only attached to the footer button during binding, so setting them after
     * the footer is bound takes effect at the next bind.
     */
    private View.OnClickListener mOnRetryButtonClickListener;
    private View.OnClickListener mOnUpdateButtonClickListener;

    /**
     * Footer modes 0, 1 and 2, matched by the switch in onBindViewHolder.
     */
    @UpdateButtonMode
    public static final int HIDE_MODE = 0;

    @UpdateButtonMode
    public static final int CAN_UPDATE_MODE = 1;

    @UpdateButtonMode
    public static final int RETRY_MODE = 2;

    /**
     * Defaults to 0, HIDE_MODE, until setModel supplies a mode.
     */
    @UpdateButtonMode
    private int mFooterUpdateButtonMode;

    /**
     * View types; the footer is always the last position.
     */
    private static final int TYPE_NORMAL = 0;
    private static final int TYPE_FOOTER = 1;

    public MultiUpdateAdapter(Context context) {
        this.mContext = context;
        this.mMultiUpdateList = new ArrayList<>();
        // Inflated with no parent, and replaced by a fresh view for each new footer holder.
        this.mFooterUpdateView =
                LayoutInflater.from(context)
                        .inflate(R.layout.multi_update_button_layout, null, false);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_FOOTER) {
            // With a null parent, the root's layout attributes are not turned into layout params
            // here, so the RecyclerView supplies default ones when it adds the footer.
            this.mFooterUpdateView =
                    LayoutInflater.from(mContext)
                            .inflate(R.layout.multi_update_button_layout, null, false);
            return new FooterUpdateViewHolder(mFooterUpdateView);
        } else {
            // Inflating against the parent without attaching keeps the row root's layout params,
            // and the RecyclerView adds the view itself.
            return new MultiUpdateViewHolder(
                    LayoutInflater.from(mContext)
                            .inflate(
                                    R.layout.base_station_update_list_item,
                                    parent,
                                    false));
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Dispatches on the holder class, which follows from the view type chosen for this
        // position.
        if (holder instanceof FooterUpdateViewHolder) {
            FooterUpdateViewHolder footerHolder = (FooterUpdateViewHolder) holder;
            // Any other mode value leaves the footer's visibility and button as they were.
            switch (mFooterUpdateButtonMode) {
                case HIDE_MODE:
                    footerHolder.bottomLayout.setVisibility(View.GONE);
                    break;
                case CAN_UPDATE_MODE:
                    footerHolder.bottomLayout.setVisibility(View.VISIBLE);
                    footerHolder.updateAllButton.setText(R.string.common_view_upgrade_button);
                    footerHolder.updateAllButton.setOnClickListener(mOnUpdateButtonClickListener);
                    break;
                case RETRY_MODE:
                    footerHolder.bottomLayout.setVisibility(View.VISIBLE);
                    footerHolder.updateAllButton.setText(R.string.common_dialog_retry_button);
                    footerHolder.updateAllButton.setOnClickListener(mOnRetryButtonClickListener);
                    break;
                default:
                    break;
            }
        } else if (holder instanceof MultiUpdateViewHolder) {
            MultiUpdateViewHolder normalHolder = (MultiUpdateViewHolder) holder;

            // Safe to index because only positions before the last one reach this branch, and each
            // of them is below the list size.
            MultiUpdateItemData itemData = mMultiUpdateList.get(position);

            // Each state sets bar visibility, progress, drawable and text together, because
            // holders are recycled and would otherwise keep the values of a previous row.
            switch (itemData.updateMode) {
                case MultiUpdateItemData.NEED_UPDATE:
                    normalHolder.mProgressBar.setVisibility(View.GONE);

                    // Set the text about update state
                    normalHolder.mUpdatingStateText.setText("");
                    break;

                case MultiUpdateItemData.WAITING_TO_UPDATE:
                    normalHolder.mProgressBar.setVisibility(View.VISIBLE);
                    normalHolder.mProgressBar.setProgress(0);
                    normalHolder.mProgressBar.setProgressDrawable(
                            mContext.getResources()
                                    .getDrawable(R.drawable.firmware_update_progressbar));

                    // Set the text about update state
                    normalHolder.mUpdatingStateText.setText(
                            R.string.update_config_page_upgrade_status_wait);
                    break;

                case MultiUpdateItemData.DOWNLOADING:
                    normalHolder.mProgressBar.setVisibility(View.VISIBLE);
                    // progress is a fraction scaled to the bar's default range of 100, for example
                    // 0.42 becomes 42; the cast truncates.
                    normalHolder.mProgressBar.setProgress((int) (itemData.progress * 100));
                    normalHolder.mProgressBar.setProgressDrawable(
                            mContext.getResources()
                                    .getDrawable(R.drawable.firmware_update_progressbar));
                    // Set the text about update state
                    normalHolder.mUpdatingStateText.setText(R.string.common_Downloading);
                    break;

                case MultiUpdateItemData.INSTALLING:
                    normalHolder.mProgressBar.setVisibility(View.VISIBLE);
                    // The installing, success and failure states fill the bar; only the drawable
                    // and text tell them apart.
                    normalHolder.mProgressBar.setProgress(100);
                    normalHolder.mProgressBar.setProgressDrawable(
                            mContext.getResources()
                                    .getDrawable(R.drawable.firmware_update_progressbar));
                    // Set the text about update state
                    normalHolder.mUpdatingStateText.setText(R.string.common_view_upgrading);
                    break;

                case MultiUpdateItemData.UPDATE_SUCCESS:
                    normalHolder.mProgressBar.setVisibility(View.VISIBLE);
                    normalHolder.mProgressBar.setProgress(100);
                    normalHolder.mProgressBar.setProgressDrawable(
                            mContext.getResources()
                                    .getDrawable(R.drawable.firmware_update_success_progressbar));
                    // Set the text about update state
                    normalHolder.mUpdatingStateText.setText(
                            R.string.update_config_page_upgrade_status_upgrade_succeed);
                    break;

                case MultiUpdateItemData.UPDATE_FAILED:
                    normalHolder.mProgressBar.setVisibility(View.VISIBLE);
                    normalHolder.mProgressBar.setProgress(100);
                    normalHolder.mProgressBar.setProgressDrawable(
                            mContext.getResources()
                                    .getDrawable(R.drawable.firmware_update_error_progressbar));
                    // Set the text about update state
                    normalHolder.mUpdatingStateText.setText(R.string.update_config_page_upgrade_failed);
                    break;
                case MultiUpdateItemData.DOWNLOAD_FAILED:
                    normalHolder.mProgressBar.setVisibility(View.VISIBLE);
                    normalHolder.mProgressBar.setProgress(100);
                    normalHolder.mProgressBar.setProgressDrawable(
                            mContext.getResources()
                                    .getDrawable(R.drawable.firmware_update_error_progressbar));
                    // Set the text about update state
                    normalHolder.mUpdatingStateText.setText(R.string.common_view_download_failed);
                    break;
                default:
                    // An unknown state only logs an error, so the bar and text keep whatever the
                    // recycled holder last showed.
                    Log.e(this.getClass().getName(), "(onBindViewHolder) --- error updateMode");
                    break;
            }

            // Set the text about update object name
            normalHolder.mUpdatingObjName.setText(itemData.updateObjName);

            // Set the image about the update object type
            if (itemData.updateObjType == MultiUpdateItemData.STATION) {
                normalHolder.mUpdatingObjTypeImage.setImageResource(R.drawable.station_update);
            } else {
                normalHolder.mUpdatingObjTypeImage.setImageResource(R.drawable.update_device_type_ipc);
            }
        }
    }

    @Override
    public int getItemCount() {
        // One extra slot for the footer, so an empty list still yields one row.
        return mMultiUpdateList.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == getItemCount() - 1) {
            return TYPE_FOOTER;
        } else {
            return TYPE_NORMAL;
        }
    }

    /**
     * Replaces the list reference and the footer mode without notifying the RecyclerView; call a
     * notify method afterwards to redraw.
     */
    public void setModel(List<MultiUpdateItemData> multiUpdateList,
            @UpdateButtonMode int updateButtonMode) {
        this.mMultiUpdateList = multiUpdateList;
        this.mFooterUpdateButtonMode = updateButtonMode;
    }

    public List<MultiUpdateItemData> getModel() {
        return mMultiUpdateList;
    }

    public void setOnUpdateButtonClickListener(View.OnClickListener listener) {
        this.mOnUpdateButtonClickListener = listener;
    }

    public void setOnRetryButtonClickListener(View.OnClickListener listener) {
        this.mOnRetryButtonClickListener = listener;
    }

    private class MultiUpdateViewHolder extends RecyclerView.ViewHolder {

        ImageView mUpdatingObjTypeImage;
        TextView mUpdatingObjName;
        TextView mUpdatingStateText;
        ProgressBar mProgressBar;

        public MultiUpdateViewHolder(View itemView) {
            super(itemView);

            mUpdatingObjTypeImage = itemView.findViewById(R.id.update_type_image);
            mUpdatingObjName = itemView.findViewById(R.id.update_obj_name);
            mUpdatingStateText = itemView.findViewById(R.id.update_state);
            mProgressBar = itemView.findViewById(R.id.update_progress);
        }
    }

    private class FooterUpdateViewHolder extends RecyclerView.ViewHolder {

        public View bottomLayout;

        public Button updateAllButton;

        public FooterUpdateViewHolder(View itemView) {
            super(itemView);
            this.bottomLayout = itemView.findViewById(R.id.footer_parent);
            this.updateAllButton = itemView.findViewById(R.id.update_all_button);
        }
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface ItemType {
    }

    /**
     * Source-only marker applied to the footer mode constants and parameter; it is dropped at
     * compile time and does not check values.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface UpdateButtonMode {
    }
}
