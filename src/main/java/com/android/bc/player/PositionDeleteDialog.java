/*
 * Lets the user tap preset positions in a six-column grid to delete them, then shows the progress
 * and result of that deletion. setModel loads a working copy of the caller's map, and onCreate
 * builds the grid from it. Each tap removes one entry from the copy, with at most 10 removals
 * measured against the caller's map, and Done hands the remaining map to the OperationDelegate.
 * The caller then drives showLoading, showFailed and showSuccess, which swap the grid for a status
 * panel. These show methods work only after onCreate has run, because the views are looked up
 * there.
 */
package com.android.bc.player;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.bc.R;
import com.android.bc.component.PositionPickAdapter;
import com.android.bc.util.Utility;
import com.bc.library.component.BCToast;
import com.bc.library.component.LoadingImage;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class PositionDeleteDialog extends Dialog {
    /**
     * LinkedHashMap keeps the caller's insertion order, so grid index N always means the Nth
     * entry, both in refreshPositionItems and in the click handler.
     */
    private Map<Integer, String> mPositionMap = Collections.synchronizedMap(new LinkedHashMap<>());
    /**
     * The caller's map itself, left unedited; its size is the baseline for the 10-deletion limit.
     */
    private Map<Integer, String> mPositionMapBeforeEdit;
    /**
     * Key whose item is highlighted; refreshPositionItems turns it into a grid index.
     */
    private int mSelectedPositionKey = -1;

    private View mCancelBtn;
    private TextView mDoneBtn;
    private TextView mTitle;
    private RecyclerView mPositionDeleteView;
    private PositionPickAdapter mPositionPickAdapter;
    private LoadingImage mDeletingImg;
    private View mDeleteStateLayout;
    private ImageView mDeleteResultImg;
    private TextView mDeleteStateTv;

    private OperationDelegate mOperationDelegate;

    public interface OperationDelegate{
        void onSaveClick(Map<Integer, String> result);
    }

    public PositionDeleteDialog(Context context) {
        super(context);
    }

    /**
     * A null map is logged and ignored, which leaves any earlier model in place. The grid is
     * rebuilt only in onCreate and after a tap, so this should be called before the dialog is
     * shown.
     */
    public void setModel(LinkedHashMap<Integer, String> positionMap, int beginKey){
        if (positionMap == null) {
            Log.e(getClass().getName(), "(setModel) --- positionList is null");
            return;
        }
        mPositionMapBeforeEdit = positionMap;

        // Clearing first means entries from an earlier setModel call do not survive into the new
        // working copy.
        mPositionMap.clear();
        for (Map.Entry<Integer,String> entry : positionMap.entrySet()) {
            mPositionMap.put(entry.getKey(), entry.getValue());
        }
        mSelectedPositionKey = beginKey;
    }

    @Override
    protected void onCreate(Bundle savedInstance){
        super.onCreate(savedInstance);
        // Must come before setContentView, because window features cannot be requested once
        // content is added.
        this.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        final View mRootView = LayoutInflater.from(getContext()).inflate(
                R.layout.position_delete_dialog, null);
        setContentView(mRootView);

        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT);
        // Neither outside touches nor the back key close the dialog; only the Cancel button, or
        // the caller, can dismiss it.
        setCanceledOnTouchOutside(false);
        setCancelable(false);

        // initView must run first, because it creates the adapter that refreshPositionItems and
        // initEvent use.
        initView();
        refreshPositionItems();
        initEvent();
    }

    /**
     * Builds the visible names in map order and finds the selected key's index. For example,
     * {3:"A", 7:"B", 9:"C"} with key 7 gives items [A, B, C] and selected 1. If key 7 has been
     * deleted, selected stays -1.
     */
    private void refreshPositionItems() {
        List<String> items = new ArrayList<>();
        int rawIndex = -1;
        int selected = -1;
        for (Map.Entry<Integer,String> entry : mPositionMap.entrySet()) {
            rawIndex++;
            items.add(entry.getValue());
            if (mSelectedPositionKey == entry.getKey()){
                selected = rawIndex;
            }
        }
        mPositionPickAdapter.setModel(items, selected, null);
        mPositionPickAdapter.notifyDataSetChanged();
    }

    private void initEvent() {
        mPositionPickAdapter.setOnItemClickListener(new PositionPickAdapter.OnItemClickListener() {
            @Override
            public void onItemClickListener(View v, int position) {
                if (mPositionMapBeforeEdit != null) {
                    // With 12 positions before editing and 2 left, 10 have been removed, so the
                    // toast shows and the tap deletes nothing. If setModel was never called, no
                    // limit applies.
                    if ((mPositionMapBeforeEdit.size() - mPositionMap.size()) >= 10) {
                        BCToast.showToast(getContext(),
                                R.string.live_page_toolbar_delete_10_position_failed);
                        return;
                    }
                }
                // Walks the iterator to the tapped index and removes through it, which avoids a
                // ConcurrentModificationException. Tapping index 1 in {3:A, 7:B, 9:C} removes key
                // 7. An index past the end removes nothing.
                int index = -1;
                Iterator<Map.Entry<Integer, String>> it = mPositionMap.entrySet().iterator();
                while (it.hasNext()) {
                    index++;
                    it.next();
                    if (index == position) {
                        it.remove();
                        break;
                    }
                }
                // Rebuilds the grid so that indices match the shortened map again.
                refreshPositionItems();
            }
        });
        // Passes the live working map, not a copy, and does not dismiss. After showFailed this
        // same button reads Retry and sends the map again.
        mDoneBtn.setOnClickListener(view -> {
            if(mOperationDelegate!=null){
                 mOperationDelegate.onSaveClick(mPositionMap);
            }
        });
        // Closes the dialog without calling the delegate, so the deletions made in the grid are
        // discarded.
        mCancelBtn.setOnClickListener(view -> {
            dismiss();
        });
    }

    private void initView() {
        mCancelBtn = findViewById(R.id.cancel_button);
        mDoneBtn = findViewById(R.id.confirm_button);
        mTitle = findViewById(R.id.title);
        mPositionDeleteView = findViewById(R.id.position_delete_view);
        mDeleteStateLayout = findViewById(R.id.delete_state_layout);
        mDeletingImg = findViewById(R.id.deleting_img);
        mDeleteResultImg = findViewById(R.id.delete_result_img);
        mDeleteStateTv = findViewById(R.id.delete_state_tv);

        mPositionPickAdapter = new PositionPickAdapter(getContext());
        // Night mode is checked once, when the dialog is created; a later mode change does not
        // update the item background.
        mPositionPickAdapter.setItemImgRes(Utility.getIsNightMode() ? R.drawable.delete_position_bg_d
                : R.drawable.delete_position_bg);
        mPositionDeleteView.setLayoutManager(new GridLayoutManager(getContext(), 6));
        mPositionDeleteView.setAdapter(mPositionPickAdapter);
    }

    public void setOperationDelegate(OperationDelegate mOperationDelegate) {
        this.mOperationDelegate = mOperationDelegate;
    }

    /**
     * Hides the grid and both buttons, so nothing in the dialog can close it while loading. The
     * status text changes only for a non-empty list; otherwise the earlier text stays.
     */
    public void showLoading(List<String> failedPositionList) {
        mDeleteStateLayout.setVisibility(View.VISIBLE);
        mDeletingImg.setVisibility(View.VISIBLE);
        mDeletingImg.startAnimation();
        mDeleteResultImg.setVisibility(View.GONE);
        mPositionDeleteView.setVisibility(View.GONE);
        mCancelBtn.setVisibility(View.GONE);
        mDoneBtn.setVisibility(View.GONE);
        if (failedPositionList != null && failedPositionList.size() != 0) {
            mDeleteStateTv.setText(R.string.live_page_toolbar_deleting_position);
        }
    }

    /**
     * Turns Done into a Retry button. Cancel becomes visible only when names are given, so after
     * showLoading with an empty list it stays hidden.
     */
    public void showFailed(List<String> failedPositionList) {
        mDeleteStateLayout.setVisibility(View.VISIBLE);
        mDeletingImg.setVisibility(View.GONE);
        mDeleteResultImg.setVisibility(View.VISIBLE);
        mDeleteResultImg.setImageResource(Utility.getIsNightMode() ? R.drawable.position_delete_failed_d
                : R.drawable.position_delete_failed);
        mDoneBtn.setVisibility(View.VISIBLE);
        mDoneBtn.setText(R.string.common_dialog_retry_button);
        mPositionDeleteView.setVisibility(View.GONE);

        // One name uses the single-position string. Two names use the two-position string. Three
        // or more use the multi-position string, formatted with only the first two names, so
        // ["P1","P2","P3"] shows P1 and P2.
        if (failedPositionList != null && failedPositionList.size() != 0) {
            int strId = R.string.live_page_toolbar_delete_mul_position_failed;
            String msg = "";
            if(failedPositionList.size() == 1) {
                strId = R.string.live_page_toolbar_delete_one_position_failed;
                msg = String.format(Utility.getResString(strId), failedPositionList.get(0));
            } else {
                if(failedPositionList.size() == 2){
                    strId = R.string.live_page_toolbar_delete_two_position_failed;
                }
                msg = String.format(Utility.getResString(strId), failedPositionList.get(0), failedPositionList.get(1));
            }
            mDeleteStateTv.setText(msg);
            mCancelBtn.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Shows the finished image but does not dismiss the dialog. Both buttons are hidden only for a
     * non-empty list, so closing is then left to the caller.
     */
    public void showSuccess(List<String> successPositionList) {
        mDeleteStateLayout.setVisibility(View.VISIBLE);
        mPositionDeleteView.setVisibility(View.GONE);
        mDeletingImg.setVisibility(View.GONE);
        mDeleteResultImg.setVisibility(View.VISIBLE);
        mDeleteResultImg.setImageResource(Utility.getIsNightMode() ? R.drawable.position_delete_finish_d
                : R.drawable.position_delete_finish);

        // The message follows the same rule as showFailed: one name, two names, or the first two
        // names of a longer list.
        if (successPositionList != null && successPositionList.size() != 0) {
            int strId = R.string.live_page_toolbar_delete_mul_position_succeed;
            String msg = "";
            if (successPositionList.size() == 1) {
                strId = R.string.live_page_toolbar_delete_one_position_succeed;
                msg = String.format(Utility.getResString(strId), successPositionList.get(0));
            } else {
                if (successPositionList.size() == 2) {
                    strId = R.string.live_page_toolbar_delete_two_position_succeed;
                }
                msg = String.format(Utility.getResString(strId), successPositionList.get(0), successPositionList.get(1));
            }
            mDeleteStateTv.setText(msg);
            mCancelBtn.setVisibility(View.GONE);
            mDoneBtn.setVisibility(View.GONE);
        }
    }
}
