/*
 * Shows a list of preset entries in a RecyclerView, with one PositionItemView row per entry
 * holding a name and a marker image. onBindViewHolder fills each row from mPositionNameList, sets
 * the marker's selected state from mSelectedIndex and hides the marker on rows listed in
 * mLoadingPositions. Each bind also attaches touch and drag listeners. These pass down, move,
 * start-drag and release events to the OnItemEventListener along with the row's current layout
 * position. A click listener is added only when an OnItemClickListener is set. setModel and
 * setmPositionNameList swap data without notifying, so callers must refresh the adapter, while
 * setSelectedPosition refreshes it itself.
 */
package com.android.bc.component.Cruise;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.android.bc.R;

import java.util.ArrayList;
import java.util.List;

public class PositionPickAdapter extends RecyclerView.Adapter<PositionPickAdapter.ViewHolder> {
    /**
     * getData, getmPositionNameList and setmPositionNameList all hand out or store this same list
     * object, so edits made through any of them appear on the next bind.
     */
    public List<PresetItemData> mPositionNameList = new ArrayList<PresetItemData>();
    private Context mContext;
    private OnItemClickListener mOnItemClickListener;
    private OnItemEventListener mOnItemEventListener;

    /**
     * -1 means no row is selected, and getIsHasSelectedPosition reports true for any value of 0 or
     * more.
     */
    private int mSelectedIndex = -1;
    /**
     * Holds adapter positions whose marker is hidden. setModel may set it to null, which
     * onBindViewHolder treats like an empty list.
     */
    private List<Integer> mLoadingPositions = new ArrayList<Integer>();

    private LayoutInflater inf;
    /**
     * setItemImgRes does not refresh rows, so a new image appears only on rows bound afterwards.
     */
    private int mItemImgRes = R.drawable.cruise_mark;

    public PositionPickAdapter(Context mContext) {
        this.mContext = mContext;
        inf = LayoutInflater.from(mContext);
    }

    @NonNull
    @Override
    public PositionPickAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // The view type argument is ignored, so every row is a PositionItemView built in code.
        PositionItemView view = new PositionItemView(mContext);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull PositionPickAdapter.ViewHolder viewHolder, int position) {
        if (viewHolder == null) {
            return;
        }
        // A row gets a click listener only if one is set when it is bound, so rows bound before
        // setOnItemClickListener gain it only once they are rebound.
        if (mOnItemClickListener != null) {
            itemOnClick(viewHolder);
        }
        itemOnDragListener(viewHolder);
        viewHolder.positionName.setText(mPositionNameList.get(position).presetName);
        // Example: with mLoadingPositions = [2] and mSelectedIndex = 0, row 2 hides its marker,
        // row 0 shows it selected and row 1 shows it unselected.
        if (mLoadingPositions == null || mLoadingPositions.size() <= 0 || !mLoadingPositions.contains(position)) {
            viewHolder.positionImg.setVisibility(View.VISIBLE);
            viewHolder.positionImg.setImageResource(mItemImgRes);
            viewHolder.positionImg.setSelected(position == mSelectedIndex);
        } else {
            // hide the marker while this position is loading
            viewHolder.positionImg.setVisibility(View.GONE);
        }
    }

    private void itemOnDragListener(final ViewHolder viewHolder) {
        viewHolder.itemView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // The position is read when the event arrives, not when the row was bound, so it
                // follows the row if items have moved since then.
                int position = viewHolder.getLayoutPosition();
                Log.d(getClass().getName(), "test (onTouch) ---motionEvent.getAction() =  " + motionEvent.getAction());
                switch (motionEvent.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        if (null != mOnItemEventListener) {
                            mOnItemEventListener.onActionDown(view, position, motionEvent);
                        }
                        break;
                    case MotionEvent.ACTION_MOVE:
                        if (null != mOnItemEventListener) {
                            mOnItemEventListener.onMoving(view, position, motionEvent);
                        }
                        break;
                    case MotionEvent.ACTION_CANCEL:
                    // A cancelled gesture is reported through onRelease just like a finished one.
                    case MotionEvent.ACTION_UP:
                        if (null != mOnItemEventListener) {
                            mOnItemEventListener.onRelease(view, position, motionEvent);
                        }
                        break;
                    default:
                        break;
                }
                // Without a click listener, returning true claims the gesture from ACTION_DOWN on,
                // so this row keeps getting the MOVE and UP events. With one, the clickable row's
                // own onTouchEvent claims the gesture and reports the click.
                return !view.hasOnClickListeners();
            }
        });
        ((PositionItemView) viewHolder.itemView).setOnDraggingListener(new PositionItemView.OnDraggingListener() {
            @Override
            public void onStartDragging(View view, MotionEvent motionEvent) {
                if (null != mOnItemEventListener) {
                    int position = viewHolder.getLayoutPosition();
                    mOnItemEventListener.onStartDragging(view, position, motionEvent);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mPositionNameList.size();
    }

    /**
     * Unlike setModel, this redraws every row, so both the old and the new selected rows update.
     */
    public void setSelectedPosition(int position) {
        mSelectedIndex = position;
        notifyDataSetChanged();
    }

    public void setItemImgRes(int itemImgRes) {
        this.mItemImgRes = itemImgRes;
    }

    public boolean getIsHasSelectedPosition() {
        return mSelectedIndex >= 0 ? true : false;
    }

    public List<PresetItemData> getData() {
        return mPositionNameList;
    }

    public static interface OnItemClickListener {
        void onItemClickListener(View childView, int position);
    }

    public static interface OnItemEventListener {
        void onActionDown(View childView, int position, MotionEvent motionEvent);

        void onMoving(View childView, int position, MotionEvent motionEvent);

        void onStartDragging(View childView, int position, MotionEvent motionEvent);

        void onRelease(View childView, int position, MotionEvent motionEvent);
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView positionName;
        ImageView positionImg;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            positionName = (TextView) itemView.findViewById(R.id.position_txt);
            positionImg = (ImageView) itemView.findViewById(R.id.position_img);
        }
    }

    public List<PresetItemData> getmPositionNameList() {
        return mPositionNameList;
    }

    public void setmPositionNameList(List<PresetItemData> mPositionNameList) {
        this.mPositionNameList = mPositionNameList;
    }

    /**
     * The lambda reads mOnItemClickListener at click time, so a listener set later takes over for
     * rows that are already bound.
     */
    private void itemOnClick(RecyclerView.ViewHolder viewHolder) {
        viewHolder.itemView.setOnClickListener(v -> {
            int position = viewHolder.getLayoutPosition();
            mOnItemClickListener.onItemClickListener(viewHolder.itemView, position);
        });
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    /**
     * Replaces data, selection and loading positions together and stores the lists as passed,
     * without notifying, so rows change only after the caller refreshes the adapter.
     */
    public void setModel(List<PresetItemData> list, int selected, List<Integer> mLoadingPositions) {
        this.mSelectedIndex = selected;
        mPositionNameList = list;
        this.mLoadingPositions = mLoadingPositions;
    }

    public void setOnItemEventListener(OnItemEventListener onItemEventListener) {
        this.mOnItemEventListener = onItemEventListener;
    }
}
