/*
 * Binds the album's file list to a grid of date header rows and thumbnail cells. The list
 * reference and the system date format are read once, in the constructor. Thumbnails load through
 * Glide, tied to the host fragment. In select mode a tap toggles the item's selection, keeps the
 * bean's selected count in step and notifies the delegate; otherwise a tap asks the delegate to
 * open the preview at that position.
 */
package com.android.bc.album;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.android.bc.R;
import com.android.bc.album.bean.AlbumInfoBean;
import com.android.bc.album.bean.FileInfoBean;
import com.android.bc.bean.device.BC_SYS_GENERAL_CFG_BEAN;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class AlbumListAdapter extends RecyclerView.Adapter {
    private Fragment mFragment;
    private AlbumInfoBean mAlbumInfoBean;
    /**
     * Reference taken from the bean once, at construction. Item count and binding read it live, so
     * changes the bean makes to the list must be followed by a notify call.
     */
    private ArrayList<FileInfoBean> mFileInfoList;
    private GoPreviewDelegate mGoPreviewDelegate;
    /**
     * Date order code: 0 gives month/day/year, 1 gives year/month/day, 2 gives day/month/year; any
     * other value falls back to unpadded year/month/day.
     */
    private int mDateFormat;

    /**
     * Implemented by AlbumFragment, which opens the viewer and refreshes its buttons.
     */
    interface GoPreviewDelegate {
        void onGoPicturePreviewDelegate(int currentPosition);

        void onFileSelected();
    }

    AlbumListAdapter(Fragment fragment, AlbumInfoBean albumInfoBean,
                     GoPreviewDelegate goPreviewDelegate) {
        this.mFragment = fragment;
        this.mAlbumInfoBean = albumInfoBean;
        this.mFileInfoList = albumInfoBean.getFileInfoList();
        this.mGoPreviewDelegate = goPreviewDelegate;
        mDateFormat = BC_SYS_GENERAL_CFG_BEAN.getSystemDateFormat();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        // View type 2 is a date header
        if (2 == viewType) {
            View view = LayoutInflater.from(context).inflate(R.layout.album_index_item, parent, false);
            return new AlbumDateHolder(view);
        } else {
            View view = LayoutInflater.from(context).inflate(R.layout.album_normal_item, parent, false);
            return new AlbumListHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        FileInfoBean item = mFileInfoList.get(position);
        if (2 == getItemViewType(position)) {
            AlbumDateHolder dateHolder = (AlbumDateHolder) holder;
            // For fields 5, 3 and 12, the unpadded default is 5/3/12. Format 1 gives 05/03/12, 0
            // gives 03/12/05, and 2 gives 12/03/05. The %02d pattern only pads to two digits, so a
            // four-digit year stays four digits.
            String dateText = item.getAddYear() + "/" + item.getAddMouth() + "/" + item.getAddDay();
            if (1 == mDateFormat) {
                dateText = String.format("%02d/%02d/%02d", item.getAddYear(), item.getAddMouth(),
                        item.getAddDay());
            } else if (0 == mDateFormat) {
                dateText = String.format("%02d/%02d/%02d", item.getAddMouth(), item.getAddDay(),
                        item.getAddYear());
            } else if (2 == mDateFormat) {
                dateText = String.format("%02d/%02d/%02d", item.getAddDay(), item.getAddMouth(),
                        item.getAddYear());
            }
            dateHolder.mDateTv.setText(dateText);
        } else {
            AlbumListHolder albumListHolder = (AlbumListHolder) holder;
            // The duration label appears only on type 0 items with a positive duration. It is
            // hidden explicitly otherwise because a recycled holder may still carry the label from
            // its previous item.
            if (item.getType() != 0 || item.getDuration() <= 0) {
                albumListHolder.mTv.setVisibility(View.GONE);
            } else {
                albumListHolder.mTv.setVisibility(View.VISIBLE);
                String time = getDurationTime(item.getDuration());
                albumListHolder.mTv.setText(time);
            }

            // Shows a black placeholder while loading; requests are tied to the fragment's
            // lifecycle.
            Glide.with(mFragment).load(item.getPath()).fitCenter()
                    .placeholder(com.mcu.bralerex.R.color.black)
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model,
                                                    Target<Drawable> target, boolean isFirstResource) {
                            // The position is the one captured at bind time, so the size check
                            // guards against the list having shrunk before the failure arrives.
                            // Returning true tells Glide the failure is handled, so the fallback
                            // drawable set here for type 0 items is not replaced.
                            if (mFileInfoList.size() > position && mFileInfoList.get(position).getType() == 0) {
                                ((AlbumListHolder) holder).mImageView.setImageResource(com.mcu.bralerex.R.drawable.rewind_file_empty);
                            }
                            return true;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target,
                                                       DataSource dataSource, boolean isFirstResource) {
                            // Returning false lets Glide put the loaded drawable into the view as
                            // usual.
                            return false;
                        }
                    })
                    .into(albumListHolder.mImageView);

            // The marker's selected state is restored from the item, so a recycled cell shows its
            // own item's state.
            if (mAlbumInfoBean.isSelectMode()) {
                albumListHolder.mSelectButton.setVisibility(View.VISIBLE);
                albumListHolder.mSelectButton.setSelected(item.isSelected());
            } else {
                albumListHolder.mSelectButton.setVisibility(View.GONE);
            }

            // In select mode a tap flips both the marker and the item's flag, then adjusts the
            // bean's count by one: with 2 selected, picking a third makes it 3. The rebind uses
            // the holder's current adapter position, not the position captured at bind time.
            albumListHolder.mImageView.setOnClickListener(v -> {
                if (mAlbumInfoBean.isSelectMode()) {
                    albumListHolder.mSelectButton.setSelected(!item.isSelected());
                    item.setIsSelected(!item.isSelected());
                    if (item.isSelected()) {
                        mAlbumInfoBean.setSelectedFileCount(mAlbumInfoBean.getSelectedFileCount() + 1);
                    } else {
                        mAlbumInfoBean.setSelectedFileCount(mAlbumInfoBean.getSelectedFileCount() - 1);
                    }
                    notifyItemChanged(holder.getAdapterPosition());
                    if (mGoPreviewDelegate != null) {
                        mGoPreviewDelegate.onFileSelected();
                    }
                } else {
                    if (mGoPreviewDelegate != null) {
                        mGoPreviewDelegate.onGoPicturePreviewDelegate(holder.getAdapterPosition());
                    }
                }
            });
        }
    }

    /**
     * Turns milliseconds into m:ss or h:mm:ss, with hours unpadded and any fraction of a second
     * dropped. For example, 3725000 gives hour 1, minute 62 % 60 = 2 and second 3725 % 60 = 5, so
     * "1:02:05"; 65000 gives "01:05".
     */
    private String getDurationTime(long duration) {
        StringBuilder stringBuilder = new StringBuilder();
        DecimalFormat format = new DecimalFormat("00");
        long hour = (duration / (1000 * 60 * 60));
        long min = (duration / (1000 * 60)) % 60;
        long second = (duration / 1000) % 60;

        if (hour > 0) {
            stringBuilder.append(hour);
            stringBuilder.append(":");
        }
        stringBuilder.append(format.format(min));
        stringBuilder.append(":");
        stringBuilder.append(format.format(second));

        return stringBuilder.toString();
    }

    @Override
    public int getItemCount() {
        return mFileInfoList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The item's own type decides the layout; a position past the end of the list maps to 0,
        // the normal cell.
        if (mFileInfoList.size() > position) {
            return mFileInfoList.get(position).getType();
        } else {
            return 0;
        }
    }

    /**
     * Header row that shows one date.
     */
    static class AlbumDateHolder extends RecyclerView.ViewHolder {
        private TextView mDateTv;

        AlbumDateHolder(View view) {
            super(view);

            mDateTv = view.findViewById(R.id.album_date_tv);
        }
    }

    /**
     * Thumbnail cell with its selection marker and duration label.
     */
    static class AlbumListHolder extends RecyclerView.ViewHolder {
        private ImageView mImageView;
        private ImageView mSelectButton;
        private TextView mTv;

        AlbumListHolder(View view) {
            super(view);

            mImageView = view.findViewById(R.id.album_normal_image_view);
            mSelectButton = view.findViewById(R.id.album_select_button);
            mTv = view.findViewById(R.id.album_type_tv);
        }
    }
}
