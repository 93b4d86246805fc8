/*
 * Shows one device as a list row: a header with title, page counter, alarm, binocular and PIR
 * controls, plus a horizontal list of the device's cameras fed by a BCRecyclerAdapter. A full bind
 * runs initData then initEvents, while a payload bind refreshes only the part the payload names or
 * forwards one camera's update to the inner adapter. The layout manager, item decoration, adapter
 * and scroll listener are created on first bind and reused, and the shared cameraCount lets the
 * scroll listener keep the page counter in step with scrolling. The binocular popup is built
 * lazily and dismissed through hidePopupWindow.
 */
package com.android.bc.deviceList.viewholder;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.bc.R;
import com.android.bc.deviceList.BCItemDecor;
import com.android.bc.deviceList.BCRecyclerAdapter;
import com.android.bc.deviceList.Payload;
import com.android.bc.deviceList.bean.DeviceItem;
import com.android.bc.global.GlobalApplication;
import com.android.bc.util.Utility;

import java.util.ArrayList;

public class DeviceItemHolder extends AbsViewHolder<DeviceItem> implements AnimateHolder {
    private View header;
    private TextView title;
    private TextView pageIndicate;
    private RecyclerView recycleView;
    private LinearLayoutManager layoutManager;
    private BCRecyclerAdapter adapter;
    private View configBtn;
    private View binoBtn;
    private View alarmBtn;
    private PopupWindow mBinoModePopupWindow;
    private BCItemDecor bcItemDecor;
    private ScrollListener scrollListener;
    /**
     * Number of cameras from the last bind, read by the scroll listener to clamp and render the
     * page counter.
     */
    private int cameraCount;
    private View mLlMarlExist;
    private ImageView mAccountIcon;

    private LinearLayout pirStatus;
    private TextView pirTv;
    private ImageView pirIm;
    private View pirMask;

    public DeviceItemHolder(View view) {
        super(view);
        // findView
        initView();
    }

    @Override
    public void bindViewData(final DeviceItem item) {
        initData(item);
        initEvents(item);
    }

    /**
     * Partial refresh: a negative channel index means a device-level change chosen by view type,
     * and a non-negative one targets a single camera cell.
     */
    @Override
    public void bindViewData(final DeviceItem item, Payload payload) {
        int sortedIndex = payload.getChannelSortedIndex();
        if (sortedIndex < 0) {
            int type = payload.getViewType();
            switch (type) {
                case 0:
                    title.setText(item.title);
                    break;
                case 1:
                    bindViewData(item);
                    break;
                case 4:
                    setRfStatus(item.rfStatus);
                    break;
                case 2:
                case 3:
                case 5:
                    setPirView(item);
                    break;
                default:
                    break;
            }
            // The payload is recycled only on this device-level path; the camera path hands it on
            // to the adapter.
            payload.recycleUnchecked();
            return;
        }
        // An index past the current camera list is ignored, so a stale payload after the list
        // shrank changes nothing.
        if (payload.getChannelSortedIndex() >= item.cameras.size()) {
            return;
        }
        if (adapter != null) {
            adapter.setItem(payload.getChannelSortedIndex(), item.cameras.get(payload.getChannelSortedIndex()),
                    payload);
        }
    }

    private void initData(final DeviceItem item) {
        if (item.title != null) {
            title.setText(item.title);
        }
        // INVISIBLE rather than GONE keeps the space reserved so the header layout does not shift.
        mLlMarlExist.setVisibility(item.needMarkExist ? View.VISIBLE : View.INVISIBLE);
        pageIndicate.setVisibility(
                item.cameras.size() > 0 && !item.binoDevice ? View.VISIBLE : View.INVISIBLE);
        setRfStatus(item.rfStatus);
        setRecycleView(item);
        setPirView(item);
        // Runs after setRfStatus, so an alarmType of 0 hides the alarm button whatever rfStatus
        // chose.
        alarmBtn.setVisibility(item.alarmType == 0 ? View.GONE : View.VISIBLE);
        binoBtn.setVisibility(item.binoDevice ? View.VISIBLE : View.GONE);
        // Selected means bino mode is not shown; showBinoModePopup refuses to open while the
        // button is selected.
        binoBtn.setSelected(!item.showBinoMode);
        mAccountIcon.setVisibility(!item.isShowAccount ? View.GONE : View.VISIBLE);
    }

    /**
     * Status 1 and 2 restyle the badge, 3 keeps the previous style but shows the mask, and
     * anything else hides the badge.
     */
    private void setPirView(DeviceItem item) {
        switch (item.pirStatus) {
            case 1:
                pirStatus.setVisibility(View.VISIBLE);
                pirMask.setVisibility(View.GONE);
                pirStatus.setBackgroundResource(R.drawable.home_pir_boder);
                pirIm.setImageResource(R.drawable.home_pir_off);
                pirTv.setTextColor(Utility.getIsNightMode() ? 0xFF999999 : 0xFF777777);
                break;

            case 2:
                pirStatus.setVisibility(View.VISIBLE);
                pirMask.setVisibility(View.GONE);
                pirStatus.setBackgroundResource(R.drawable.home_pir_div);
                pirIm.setImageResource(R.drawable.home_pir_on);
                pirTv.setTextColor(Utility.getResColor(R.color.white));
                break;

            case 3:
                pirStatus.setVisibility(View.VISIBLE);
                pirMask.setVisibility(View.VISIBLE);
                break;

            case 0:
            default:
                pirStatus.setVisibility(View.GONE);
                pirMask.setVisibility(View.GONE);
                break;
        }
        // Only status 3 disables the badge, so masked clicks do not reach onCameraPirButtonClick.
        pirStatus.setEnabled(item.pirStatus != 3);
    }

    private void setRecycleView(final DeviceItem item) {
        // Works on a clone, so the null-list replacement below is applied to the clone rather than
        // the caller's item.
        final DeviceItem newItem = (DeviceItem)item.clone();
        // Layout manager, decoration and scroll listener are attached once per holder; re-adding
        // them on every rebind would stack decorations and duplicate scroll callbacks.
        if (layoutManager == null) {
            layoutManager = new LinearLayoutManager(Utility.getApplicationContext());
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            recycleView.setLayoutManager(layoutManager);
        }
        if (bcItemDecor == null) {
            bcItemDecor = new BCItemDecor(2, 0);
            recycleView.addItemDecoration(bcItemDecor);
        }
        if (newItem.cameras == null) {
            newItem.cameras = new ArrayList<>();
        }
        cameraCount = newItem.cameras.isEmpty() ? 0 : newItem.cameras.size();
        if (adapter == null) {
            adapter = new BCRecyclerAdapter(newItem.cameras);
            recycleView.setAdapter(adapter);
        } else {
            adapter.loadData(newItem.cameras);
        }
        // Refreshes the counter for the reused holder, since a rebind does not itself trigger
        // onScrolled.
        setPageIndicate(getCurrentIndex(cameraCount), cameraCount);
        if (scrollListener == null) {
            scrollListener = new ScrollListener();
            recycleView.addOnScrollListener(scrollListener);
        }
    }

    /**
     * Draws the counter as a coloured current index followed by "/total"; with zero cameras the
     * old text is left unchanged.
     */
    private void setPageIndicate(int index, int all) {
        if (all == 0) {
            return;
        }
        SpannableString spStr = new SpannableString(index + "");
        spStr.setSpan(new ForegroundColorSpan(Color.rgb(0, 174, 213)), 0, spStr.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        pageIndicate.setText(spStr);
        pageIndicate.append("/" + all);
    }

    /**
     * Returns a 1-based page number: if the first visible cell ends right of screen centre it
     * counts as current, otherwise the next cell does. With a 1080 px screen (half 540), first
     * position 0 ending at x 600 gives 1, ending at 400 gives 2. The result is capped at
     * cameraCount, and 0 is returned when no cell view is laid out yet.
     */
    private int getCurrentIndex(int cameraCount) {
        int screenHalfW =  GlobalApplication.getInstance().getScreenWidth() / 2;
        int index = layoutManager.findFirstVisibleItemPosition();
        View view = layoutManager.findViewByPosition(index);
        if (view == null) {
            return 0;
        }
        int endX = view.getRight();
        int currentIndex = endX > screenHalfW ? index + 1 : index + 2;
        return currentIndex > cameraCount ? cameraCount : cameraCount == 0 ? 0 : currentIndex;
    }

    /**
     * Status 0 hides the button and 1 to 3 pick the matching icon; any other value shows it with
     * whatever background it already had.
     */
    private void setRfStatus(final int status) {
        switch (status) {
            case 0:
                alarmBtn.setVisibility(View.GONE);
                break;
            case 1:
                alarmBtn.setVisibility(View.VISIBLE);
                alarmBtn.setBackgroundResource(R.drawable.rf_close);
                break;
            case 2:
                alarmBtn.setVisibility(View.VISIBLE);
                alarmBtn.setBackgroundResource(R.drawable.rf_out);
                break;
            case 3:
                alarmBtn.setVisibility(View.VISIBLE);
                alarmBtn.setBackgroundResource(R.drawable.rf_home);
                break;
            default:
                alarmBtn.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Listeners are set again on every full bind so clicks reach the listeners of the item
     * currently bound to this reused holder.
     */
    private void initEvents(final DeviceItem item) {
        configBtn.setOnClickListener(view -> {
            item.getEventListener().onDeviceSettingClick(view);
        });
        binoBtn.setOnClickListener(view -> {
            item.getEventListener().onDeviceBinoModeClick(view);
        });
        alarmBtn.setOnClickListener(item.getRfButtonListener());
        header.setOnClickListener(view -> {
            item.getEventListener().onHeaderClick(view);
        });
        pirStatus.setOnClickListener(v -> {
            item.getEventListener().onCameraPirButtonClick(v);
        });
    }

    private void initView() {
        header = getView(R.id.rv_header);
        recycleView = getView(R.id.camera_list);
        title = getView(R.id.recycle_item_title);
        pageIndicate = getView(R.id.page_indicate);
        configBtn = getView(R.id.recycle_item_config);
        alarmBtn = getView(R.id.recycle_item_alarm);
        binoBtn = getView(R.id.recycle_item_bino_mode);
        mLlMarlExist = getView(R.id.ll_exist);
        mAccountIcon = getView(R.id.recycle_account_icon);

        pirStatus = getView(R.id.recycle_item_pir_status_b);
        pirTv = getView(R.id.pir_tv_b);
        pirIm = getView(R.id.pir_im_b);
        pirMask = getView(R.id.pir_mask_b);
    }

    @Override
    public void onViewDetachedFromWindow(final DeviceItem item) {
    }

    /**
     * Returns true only when the popup is shown: a context is given, the bino button is visible
     * and not selected, and the layout inflates.
     */
    public boolean showBinoModePopup(Context context) {
        if (context == null) {
            return false;
        }
        if (binoBtn != null && title != null) {
            if (binoBtn.getVisibility() != View.VISIBLE) {
                return false;
            }
            if (binoBtn.isSelected()) {
                return false;
            }
        } else {
            return false;
        }
        // The window is built once; later calls reuse it, including the arrow position computed
        // here.
        if (mBinoModePopupWindow == null) {
            final View view = View.inflate(context, R.layout.bino_mode_popup_window_layout, null);
            if (view == null) {
                return false;
            }
            int screenWidth = GlobalApplication.getInstance().getScreenWidth();
            mBinoModePopupWindow = new PopupWindow(view, screenWidth, ViewGroup.LayoutParams.WRAP_CONTENT, true);
            mBinoModePopupWindow.setOutsideTouchable(true);

            // align the popup arrow with the centre of the bino button
            final View arrowIv = view.findViewById(R.id.im_arrow);
            final Rect binoIconRect = new Rect();
            binoBtn.getGlobalVisibleRect(binoIconRect);
            final float arrowImgWidth = Utility.getResDimention(R.dimen.dp_15);
            // Distance from the screen's right edge to the arrow's right edge. With a 1080 px
            // screen, button centre at 1000 and a 44 px arrow: 1080 - 1000 - 22 = 58.
            int marginEnd = screenWidth - binoIconRect.centerX() - (int)(arrowImgWidth / 2);

            final LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)arrowIv.getLayoutParams();
            layoutParams.width = (int)arrowImgWidth;
            layoutParams.setMarginEnd(marginEnd);
        }
        mBinoModePopupWindow.showAsDropDown(title);
        return true;
    }

    @Override
    public void hidePopupWindow() {
        if (mBinoModePopupWindow != null && mBinoModePopupWindow.isShowing()) {
            mBinoModePopupWindow.dismiss();
        }
    }

    /**
     * Forwards the stop request to each attached camera cell whose holder is found.
     */
    @Override
    public void endAnimation() {
        RecyclerView.LayoutManager lm = recycleView.getLayoutManager();
        for (int i = 0; i < lm.getChildCount(); i++) {
            View view = lm.getChildAt(i);
            AnimateHolder holder = (AnimateHolder)recycleView.findContainingViewHolder(view);
            if (holder != null) {
                holder.endAnimation();
            }
        }
    }

    /**
     * Recomputes the page counter on every scroll step; the state-change override only defers to
     * the base class.
     */
    private class ScrollListener extends RecyclerView.OnScrollListener {

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            int index = getCurrentIndex(cameraCount);
            setPageIndicate(index, cameraCount);
        }
    }
}
