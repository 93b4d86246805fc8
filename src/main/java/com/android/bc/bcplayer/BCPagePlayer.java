/*
 * Shows a grid of video cells spread across the pages of a ViewPager2, building each page's cells
 * when the page attaches and releasing them when it detaches. A layouter chosen from the screen
 * mode gives the number of cells per page and each cell's frame. Cells and per-page exception
 * overlays are pooled in two recycle bins keyed by index strings, so any cell on an attached page
 * can be looked up by its global index. The update methods pull state from the data source into
 * those cells, and touch and display events from the cells are forwarded to the player delegate or
 * the page exception delegate.
 */
package com.android.bc.bcplayer;

import static com.android.bc.bcplayer.PLAYER_DEF.SCREEN_MODE.DEFAULT;
import static com.android.bc.bcplayer.PLAYER_DEF.SCREEN_MODE.ONE;
import static com.android.bc.bcplayer.PLAYER_DEF.SCREEN_MODE.TWO;

import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.android.bc.bcplayer.BCPlayerExceptionPage.EXCEPTION;
import com.android.bc.bcplayer.PLAYER_DEF.CELL_STATUS;
import com.android.bc.bcplayer.PLAYER_DEF.IPlayerLayouter;
import com.android.bc.bcplayer.PLAYER_DEF.SCREEN_MODE;
import com.android.bc.bcsurface.Frame;
import com.android.bc.bcsurface.TransformInfo;
import com.android.bc.bcsurface.YUVFrameData;
import com.android.bc.global.ICallbacks;
import com.android.bc.realplay.PTZ_ACTION;
import com.android.bc.util.RecycleBin;
import com.android.bc.util.Utility;
import com.bc.library.BCLog;

import java.util.ArrayList;

public class BCPagePlayer {
    private static final String TAG = "BCPagePlayer";

    /**
     * The adapter's item count is the page count, and pages are filled from its attach and detach
     * callbacks rather than in onBindViewHolder.
     */
    private final Adapter mAdapter = new Adapter();
    /**
     * Page indices whose cells are currently placed in a holder; fillPage and emptyPage check it
     * so a page is never filled twice or emptied when it holds nothing, and reloadCells clears it.
     */
    private final ArrayList<Integer> mFilledPages = new ArrayList<>();
    private ViewPager2 mViewPager;

    /**
     * The factory reads mViewPager only when a new cell must be built, which is after the
     * constructor has assigned it; cells in the bin are identified by their global index as a
     * decimal string.
     */
    private final RecycleBin<BCPlayerCell> mCellRecycleBin = new RecycleBin<>(() -> new BCPlayerCell(mViewPager.getContext()));
    private final BCPlayerCell.IPlayerCellDelegate mCellTouchDelegate = new CellTouchDelegate();
    private final IBCPlayerDisplayDelegate mCellDisplayDelegate = new CellDisplayDelegate();
    private final BCPlayerDataSource mPlayerDataSource;
    private final IBCPlayerDelegate mPlayerDelegate;
    /**
     * Created on the first PTZ action and dropped again after a STOP, so each movement after a
     * stop starts with a fresh control.
     */
    private PTZAnimationControl mPTZAnimationControl = null;

    private IPlayerLayouter mLayouter;
    /**
     * mScreenMode and mLayouter always change together; setScreenMode and the constructor are the
     * only places that assign them.
     */
    private SCREEN_MODE mScreenMode;

    /**
     * Global cell index across all pages, not an index within the current page; page =
     * mSelectionIndex / cells per page.
     */
    private int mSelectionIndex = 0;
    
    /**
     * Exception pages are identified by their page index as a decimal string, one per filled page,
     * and only used while the data source reports needExceptionPage().
     */
    private final RecycleBin<BCPlayerExceptionPage> mExceptionPageRecycleBin = new RecycleBin<>(()
            -> new BCPlayerExceptionPage(mViewPager.getContext()));
    private IBCPlayerPageExceptionDelegate mPageExceptionDelegate = null;
    /**
     * Turns clicks on an exception page into page-level delegate calls; each call does nothing
     * while no page exception delegate is set.
     */
    private final BCPlayerExceptionPage.IExceptionHandler mExceptionHandler
            = new BCPlayerExceptionPage.IExceptionHandler() {
        @Override
        public void exceptionHandler(BCPlayerExceptionPage settingPage,
                                     BCPlayerExceptionPage.EXCEPTION exception) {
            // The identifier was set to the page index string in makeExceptionPage, so parsing it
            // recovers the page the click came from.
            int pageIndex = Integer.parseInt(settingPage.getIdentifier());
            switch (exception) {
                case ENCRYPT: {
                    if (mPageExceptionDelegate != null) {
                        mPageExceptionDelegate.pageEncryptClick(pageIndex);
                    }
                    break;
                }
                case OFFLINE: {
                    if (mPageExceptionDelegate != null) {
                        mPageExceptionDelegate.pageOfflineClick(pageIndex);
                    }
                    break;
                }
                case NOT_INIT: {
                    if (mPageExceptionDelegate != null) {
                        mPageExceptionDelegate.pageNotInitClick(pageIndex);
                    }
                    break;
                }
                // These three exception values share one delegate callback,
                // pagePasswordErrorClick.
                case PASSWORD_ERROR:
                case ENTER_PASSWORD:
                case BATTERY_DEVICE_PASSWORD_ERROR: {
                    if (mPageExceptionDelegate != null) {
                        mPageExceptionDelegate.pagePasswordErrorClick(pageIndex);
                    }
                    break;
                }
                // Any other exception value has no click action and only logs an error tag.
                default: {
                    Utility.showErrorTag();
                    break;
                }
            }
        }

        // The help button maps OFFLINE to its own help callback but ENCRYPT to the same callback
        // as the main encrypt click; other values are ignored.
        @Override
        public void offlineHelpHandler(BCPlayerExceptionPage settingPage,
                                       BCPlayerExceptionPage.EXCEPTION exception) {
            int pageIndex = Integer.parseInt(settingPage.getIdentifier());
            if (exception == BCPlayerExceptionPage.EXCEPTION.OFFLINE) {
                if (mPageExceptionDelegate != null) {
                    mPageExceptionDelegate.pageOfflineHelpClick(pageIndex);
                }
            } else if (exception == BCPlayerExceptionPage.EXCEPTION.ENCRYPT) {
                if (mPageExceptionDelegate != null) {
                    mPageExceptionDelegate.pageEncryptClick(pageIndex);
                }
            }
        }
    };

    /**
     * setAdapter runs before mLayouter is assigned, so getPageCount's null check makes the pager
     * see zero pages until the layout changes and the adapter is notified.
     */
    public BCPagePlayer(ViewPager2 viewPager, BCPlayerDataSource dataSource,
                        IBCPlayerDelegate delegate) {
        mViewPager = viewPager;
        mPlayerDataSource = dataSource;
        mPlayerDelegate = delegate;
        viewPager.setAdapter(mAdapter);
        // Reports page selections to the delegate as an (old, new) pair and reports the start of a
        // user drag.
        mViewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            // Starts at 0, so the first reported change is from page 0 whatever page the pager
            // opened on.
            private int mLastPageIndex = 0;

            @Override
            public void onPageScrolled(int position, float positionOffset,
                                       int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                if (mPlayerDelegate != null) {
                    mPlayerDelegate.onPageChanged(mLastPageIndex, position);
                }
                mLastPageIndex = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                super.onPageScrollStateChanged(state);
                // Only SCROLL_STATE_DRAGGING is reported; IDLE and SETTLING are accepted silently,
                // and an unknown state logs an error tag.
                switch (state) {
                    case ViewPager2.SCROLL_STATE_IDLE: {
                        break;
                    }
                    case ViewPager2.SCROLL_STATE_DRAGGING: {
                        if (mPlayerDelegate != null) {
                            mPlayerDelegate.onPageScroll();
                        }
                        break;
                    }
                    case ViewPager2.SCROLL_STATE_SETTLING: {
                        break;
                    }
                    default:
                        Utility.showErrorTag("no one handle this state --- " + state);
                        break;
                }
            }
        });

        mScreenMode = DEFAULT;
        mLayouter = generateLayouter(mScreenMode);
    }

    /**
     * Rebuilds all pages with the current layout and selection; see reloadCells.
     */
    public void reloadPlayerViews() {
        reloadCells();
    }

    /**
     * Mode TWO gets its own layouter; every other mode is passed to the common layouter, which
     * works out the grid from the mode.
     */
    private static IPlayerLayouter generateLayouter(SCREEN_MODE mode) {
        if (mode == SCREEN_MODE.TWO) {
            return new BCBinoLayouter();
        } else {
            return new BCCommonLayouter(mode);
        }
    }


    public void updateCellImageData(int index) {
        updateCellImageData(index, null);
    }

    /**
     * Refreshes the frame, expand type and OSD of a cell on the selected page; the callback runs
     * only when the update reaches the end, not on any early return.
     */
    public void updateCellImageData(int index, ICallbacks.VoidCallback callback) {
        // Cells outside the selected page are skipped; with screen-mode count 4 and page 1, only
        // indices 4 to 7 pass, so 3 and 8 return here.
        if (index < getSelectedPageIndex() * getScreenMode().count || index >= (getSelectedPageIndex() + 1) * getScreenMode().count) {
            return;
        }
        // An empty bin means no page has been filled yet, so no cell can exist.
        if (mCellRecycleBin.getAvailableBins().size() == 0) {
            BCLog.v(TAG, "Cell view is not init");
            return;
        }
        BCPlayerCell cell = getCellAtIndex(index);
        if (cell == null) {
            Utility.showStackTrace("debug");
            BCLog.e(TAG, "updateCellImageData: is null !!");
            return;
        }
        YUVFrameData yuvFrameData = mPlayerDataSource.getYUVDataAtIndex(index);
        cell.render(yuvFrameData);
        // The expand type is only recomputed when a frame exists, since it depends on the frame's
        // picture type.
        if(yuvFrameData != null){
            int expandType = mPlayerDataSource.getExpandType(index, yuvFrameData.getPicType());
            // Only a change of expand type resets the transform, so an unchanged type keeps the
            // user's current pan or zoom.
            if(expandType != cell.getExpandType()){
                // The default transform for the new expand type is set before the type itself is
                // applied.
                cell.setDefaultTransformInfo(mPlayerDataSource.getLastTransformInfo(index, expandType));
                cell.setExpandType(expandType);
            }
        }
        // The same five OSD steps as updateCellOsdStatus, applied after the frame.
        BCPlayerCell.OsdTextHelper timeOsdHelper = cell.getOsdTime();
        BCPlayerCell.OsdTextHelper nameOsdHelper = cell.getOsdName();
        BCPlayerCell.OsdImageHelper waterMaskImage = cell.getOsdWaterMask();
        {
            int pos = mPlayerDataSource.getTimeOsdPosition(index);
            timeOsdHelper.setPosition(pos);
        }
        {
            int pos = mPlayerDataSource.getNameOsdPosition(index);
            nameOsdHelper.setPosition(pos);
        }
        {
            String timeOsdText = mPlayerDataSource.getOsdTime(index);
            timeOsdHelper.setText(timeOsdText);
        }
        {
            String nameOsdText = mPlayerDataSource.getOsdName(index);
            nameOsdHelper.setText(nameOsdText);
        }
        {
            boolean isShowWaterMask = mPlayerDataSource.getIsWaterMaskShow(index);
            waterMaskImage.setShow(isShowWaterMask);
        }
        if (callback != null) {
            callback.callback();
        }
    }

    /**
     * Unlike updateCellImageData, this always resets the default transform and expand type, and it
     * has no selected-page check.
     */
    public void updateCellExpandType(int index) {
        if (mCellRecycleBin.getAvailableBins().size() == 0) {
            BCLog.v(TAG, "Cell view is not init");
            return;
        }
        BCPlayerCell cell = getCellAtIndex(index);
        if (cell == null) {
            BCLog.e(TAG, "updateCellAlarmStatus  getCellAtIndex(index) is null !!");
            return;
        }
        YUVFrameData yuvFrameData = mPlayerDataSource.getYUVDataAtIndex(index);
        // With no frame yet, -1 is passed as the picture type to let the data source pick the
        // expand type without one.
        int picType = yuvFrameData != null ? yuvFrameData.getPicType() : -1;
        int expandType = mPlayerDataSource.getExpandType(index, picType);
        cell.setDefaultTransformInfo(mPlayerDataSource.getLastTransformInfo(index, expandType));
        cell.setExpandType(expandType);
    }

    /**
     * Applies the data source's scale-to-full flag to the cell; returns early when no cells exist
     * or the index has no cell on an attached page.
     */
    public void updateCellScaleMode(int index) {
        if (mCellRecycleBin.getAvailableBins().size() == 0) {
            BCLog.v(TAG, "Cell view is not init");
            return;
        }
        BCPlayerCell cell = getCellAtIndex(index);
        if (cell == null) {
            BCLog.e(TAG, "updateCellScaleMode  getCellAtIndex(index) is null !!");
            return;
        }
        boolean isUsedScaleToFull = mPlayerDataSource.getScaleToFull(index);
        cell.setCommonScaleToFull(isUsedScaleToFull);
    }

    /**
     * Copies OSD position, text and watermark visibility from the data source; positions are set
     * before the texts.
     */
    public void updateCellOsdStatus(int index) {
        if (mCellRecycleBin.getAvailableBins().size() == 0) {
            BCLog.v(TAG, "Cell view is not init");
            return;
        }
        BCPlayerCell cell = getCellAtIndex(index);
        if (cell == null) {
            BCLog.e(TAG, "updateCellAlarmStatus  getCellAtIndex(index) is null !!");
            return;
        }
        BCPlayerCell.OsdTextHelper timeOsdHelper = cell.getOsdTime();
        BCPlayerCell.OsdTextHelper nameOsdHelper = cell.getOsdName();
        BCPlayerCell.OsdImageHelper waterMaskImage = cell.getOsdWaterMask();
        {
            int pos = mPlayerDataSource.getTimeOsdPosition(index);
            timeOsdHelper.setPosition(pos);
        }
        {
            int pos = mPlayerDataSource.getNameOsdPosition(index);
            nameOsdHelper.setPosition(pos);
        }
        {
            String timeOsdText = mPlayerDataSource.getOsdTime(index);
            timeOsdHelper.setText(timeOsdText);
        }
        {
            String nameOsdText = mPlayerDataSource.getOsdName(index);
            nameOsdHelper.setText(nameOsdText);
        }
        {
            boolean isShowWaterMask = mPlayerDataSource.getIsWaterMaskShow(index);
            waterMaskImage.setShow(isShowWaterMask);
        }
    }

    /**
     * Returns null when the cell's page is not attached, since emptyPage recycles cells of
     * detached pages.
     */
    public BCPlayerCell getCellAtIndex(int index) {
        return mCellRecycleBin.getAvailableBinWithIdentifier(index + "");
    }

    public BCPlayerCell getSelectedCell() {
        return getCellAtIndex(mSelectionIndex);
    }

    /**
     * Setting the current mode again does nothing; a new mode swaps the layouter and rebuilds
     * every page, keeping mSelectionIndex.
     */
    public void setScreenMode(SCREEN_MODE mode) {
        if (mode == mScreenMode) {
            return;
        }
        mScreenMode = mode;
        mLayouter = generateLayouter(mScreenMode);
        reloadCells();
    }

    /**
     * Ceiling division: 10 cells at 4 per page gives 10 / 4 = 2 with remainder 2, so 3 pages; 8
     * cells gives exactly 2.
     */
    private int getPageCount() {
        if (mPlayerDataSource == null || mLayouter == null) {
            return 0;
        }
        int cellsCount = mPlayerDataSource.getCellsCount();
        int cellsCountPerPage = mLayouter.cellsCountPerPage();
        int pageCount = cellsCount / cellsCountPerPage;
        if (cellsCount % cellsCountPerPage != 0) {
            pageCount += 1;
        }
        return pageCount;
    }

    /**
     * Detaches and recycles every cell, forgets the filled pages, then lets the adapter re-create
     * pages, which refills them through onViewAttachedToWindow.
     */
    private void reloadCells() {
        mFilledPages.clear();
        for (BCPlayerCell cell : mCellRecycleBin.getAvailableBins()) {
            cell.removeFromSuper();
        }
        mCellRecycleBin.recycleAllAvailableBins();
        mAdapter.notifyDataSetChanged();

        // Exception pages are only cleared while the data source needs them; pages made earlier
        // stay in the bin otherwise.
        if (mPlayerDataSource.needExceptionPage()) {
            for (BCPlayerExceptionPage exceptionPage : mExceptionPageRecycleBin.getAvailableBins()) {
                exceptionPage.removeFromSuper();
            }
            mExceptionPageRecycleBin.recycleAllAvailableBins();
        }

        // Moves the pager to the selected cell's page; out-of-range indices fall back to 0 inside
        // selectCellAtIndex.
        selectCellAtIndex(mSelectionIndex);
        // After 100 ms the rebuilt pages have had a chance to attach, so the selection border is
        // applied to the new cell and the delegate learns the layout changed.
        mViewPager.postDelayed(() -> {
            selectCell(getCellAtIndex(mSelectionIndex), true);
            if (mPlayerDelegate != null) {
                mPlayerDelegate.playerLayoutDidChange();
            }
        }, 100);
    }

    /**
     * Builds the cells for one page inside the holder, using the pager's current size as the page
     * size.
     */
    private void fillPage(Adapter.Holder holder, int pageIndex) {
        // Attach callbacks can repeat for a page that is already filled; this guard stops
        // duplicate cells.
        if (mFilledPages.contains(pageIndex)) {
            return;
        }
        mFilledPages.add(pageIndex);

        // If the pager has not been laid out, the size is 0 and every cell frame is computed
        // against 0 × 0.
        float contentWidth = mViewPager.getWidth();
        float contentHeight = mViewPager.getHeight();

        int cellsCountPerPage = mLayouter.cellsCountPerPage();
        Frame frame;
        for (int i = 0; i < cellsCountPerPage; ++i) {
            BCPlayerCell cell = makeCell(pageIndex * cellsCountPerPage + i);
            frame = mLayouter.cellFrameAtIndex(contentWidth, contentHeight, i);
            // Frame values are truncated to ints for the layout params.
            int l = (int) frame.origin.x, t = (int) frame.origin.y;
            int w = (int) frame.size.width, h = (int) frame.size.height;
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(w, h);
            // Top is a plain margin and left is a start margin, so in right-to-left layouts the
            // offset is measured from the right edge.
            layoutParams.setMargins(0, t, 0, 0);
            layoutParams.setMarginStart(l);
            holder.addCell(cell, layoutParams);
            loadBackground(cell);

            cell.setStatusImagePos(mLayouter.cellStatusImagePosition(i));

            cell.setScreenMode(mScreenMode);
            // Slots past the last real cell still get a view but are set to NONE so they show
            // nothing; with 6 cells and 4 per page, page 1 holds indices 4 to 7 and 6 and 7 become
            // NONE.
            if (pageIndex * cellsCountPerPage + i >= getCellsCount()) {
                cell.updateShowViewByStatus(CELL_STATUS.NONE, false, SCREEN_MODE.TWO != getScreenMode());
            }
        }
        // The exception page is added after the cells and covers the whole page, so it sits above
        // them in the FrameLayout.
        if (mPlayerDataSource.needExceptionPage()) {
            BCPlayerExceptionPage exceptionPage = makeExceptionPage(pageIndex);
            holder.addSubView(exceptionPage,
                    new FrameLayout.LayoutParams((int) contentWidth, (int) contentHeight));
        }

        if (mPlayerDelegate != null) {
            mPlayerDelegate.onCellMake();
        }
    }

    /**
     * Makes or reuses the overlay for a page, identified by its page index, and sets its current
     * exception and click handler.
     */
    private BCPlayerExceptionPage makeExceptionPage(int pageIndex) {
        BCPlayerExceptionPage exceptionPage
                = mExceptionPageRecycleBin.makeBin(pageIndex + "");
        exceptionPage.setException(mPlayerDataSource.getPageException(pageIndex));
        exceptionPage.setExceptionHandler(mExceptionHandler);
        return exceptionPage;
    }

    /**
     * Sets the snapshot image from the data source, then draws the latest frame over it.
     */
    private void loadBackground(BCPlayerCell cell) {
        int index = cell.getIndex();
        cell.setImageBackground(mPlayerDataSource.getSnapPathAtIndex(index));
        YUVFrameData yuvFrameData = mPlayerDataSource.getYUVDataAtIndex(index);
        cell.render(yuvFrameData);
    }

    /**
     * Applies the data source's cell state, updates the page's exception overlay, and clears the
     * HDD error for offline cells.
     */
    public void updateCellStatus(int index) {
        BCLog.d(TAG, "updateCellStatus index: " + index);
        BCPlayerCell cell = getCellAtIndex(index);
        if (cell == null) {
            return;
        }
        CELL_STATUS curCellState = cell.getStatus();
        CELL_STATUS targetCellState = mPlayerDataSource.getCellStateAtIndex(index);
        boolean isShowStatusString = mPlayerDataSource.getIsShowStateString();

        // A login/open failure stays shown when the channel only reports closed
        if ((curCellState == CELL_STATUS.LOGIN_FAILED || curCellState == CELL_STATUS.OPEN_FAILED)
                && targetCellState == CELL_STATUS.CLOSED) {
        } else {
            cell.updateShowViewByStatus(targetCellState, isShowStatusString, SCREEN_MODE.TWO != getScreenMode());
            String stateString = mPlayerDataSource.getCellStateStringAtIndex(index);
            cell.setStateString(stateString);
        }

        // Stays null when no exception page is used or none exists for this page.
        EXCEPTION exception = null;

        if (mPlayerDataSource.needExceptionPage()) {
            // Integer division gives the page; index 5 at 4 cells per page is page 1.
            int pageIndex = index / getCellsCountPerPage();
            BCPlayerExceptionPage exceptionPage = mExceptionPageRecycleBin
                    .getAvailableBinWithIdentifier(pageIndex + "");
            if (exceptionPage != null) {
                exception = mPlayerDataSource.getPageException(pageIndex);
                exceptionPage.setException(exception);
            }
        }

        // Checks the status the cell has after the update above, so a kept failure status does not
        // count as offline.
        if (cell.getStatus() == CELL_STATUS.OFFLINE ||
                exception == EXCEPTION.OFFLINE) {
            updateHddErrorStatus(index, false, false, "", "");
        }

        // Transparency and background ratio are applied whatever branch the status took.
        cell.setCellBackgroundTransparent(mPlayerDataSource.isBackgroundTransparent(index));
        cell.setPreviewBgRadio(mPlayerDataSource.getDeviceRatio(index));
    }

    /**
     * Passes both the record flag and the record millis from the data source to the cell in one
     * call.
     */
    public void updateCellRecordStatus(int index) {
        BCPlayerCell cell = getCellAtIndex(index);
        if (cell == null) {
            return;
        }
        boolean isShowRecord = mPlayerDataSource.getIsShowRecordAtIndex(index);
        long mills = mPlayerDataSource.getRecordMillisAtIndex(index);
        cell.updateRecordSignalByRecordStatus(isShowRecord, mills);
    }

    public void updateCellSoundStatus(int index) {
        BCPlayerCell cell = getCellAtIndex(index);
        if (cell == null) {
            return;
        }
        cell.setSoundImageIsVisible(false);
    }

    /**
     * Public entry; a missing cell is retried once on the next main-loop turn.
     */
    public void updateHddErrorStatus(int index, boolean visible, boolean showHelpButton, String needHelpMessage, String encryptViewMessage) {
        updateHddErrorStatus(index, visible, showHelpButton, needHelpMessage, encryptViewMessage, true);
    }

    /**
     * needRetry is false on the posted retry, so a cell that is still missing is only logged and
     * no retry loop forms.
     */
    private void updateHddErrorStatus(int index, boolean visible, boolean showHelpButton, String needHelpMessage, String encryptViewMessage, boolean needRetry) {
        BCPlayerCell cell = getCellAtIndex(index);
        if (cell == null) {
            BCLog.e(TAG, "updateHddErrorStatus: cell is null, index: " + index);
            if (needRetry && mViewPager != null){
                mViewPager.post(() -> updateHddErrorStatus(index, visible, showHelpButton, needHelpMessage, encryptViewMessage, false));
            }
            return;
        }

        // Offline is true when the cell itself is OFFLINE or, with exception pages in use, its
        // page's exception is OFFLINE.
        int pageIndex = index / getCellsCountPerPage();
        boolean isDeviceOffline = (cell.getStatus() == CELL_STATUS.OFFLINE
                || (mPlayerDataSource.needExceptionPage()
                && mPlayerDataSource.getPageException(pageIndex)
                == BCPlayerExceptionPage.EXCEPTION.OFFLINE));
        // The error view is only shown while the device is not offline, even when visible is true.
        cell.setErrorIsVisible(visible && !isDeviceOffline, showHelpButton, needHelpMessage, encryptViewMessage);
    }

    public void updateCellTalkStatus(int index) {
        BCPlayerCell cell = getCellAtIndex(index);
        if (cell == null) {
            return;
        }
        boolean isShowTalk = mPlayerDataSource.getIsShowTalkAtIndex(index);
        cell.setTalkIsVisible(isShowTalk);
    }

    public void updateCellLowBatteryStatus(int index) {
        BCPlayerCell cell = getCellAtIndex(index);
        if (cell == null) {
            return;
        }
        boolean show = mPlayerDataSource.getIsShowLowBatteryAtIndex(index);
        cell.setLowBatteryIsVisible(show);
    }

    public void updateCellUnpairedBatteryStatus(int index) {
        BCPlayerCell cell = getCellAtIndex(index);
        if (cell == null) {
            return;
        }
        boolean show = mPlayerDataSource.getIsShowUnpairedBatteryAtIndex(index);
        cell.setUnpairedBatteryIsVisible(show);
    }

    /**
     * Uses the same selected-page range check as updateCellImageData before touching the cell.
     */
    public void updateCellAlarmStatus(int index) {
        if (index < getSelectedPageIndex() * getScreenMode().count ||
                index >= (getSelectedPageIndex() + 1) * getScreenMode().count) {
            BCLog.d(TAG, "updateCellAlarmStatus: not in cell, " + index);
            return;
        }
        if (mCellRecycleBin.getAvailableBins().isEmpty()) {
            BCLog.v(TAG, "Cell view is not init");
            return;
        }

        BCPlayerCell cell = getCellAtIndex(index);
        if (cell == null) {
            BCLog.e(TAG, "updateCellAlarmStatus getCellAtIndex(index) is null !!");
            return;
        }

        // Each alarm icon comes from one data-source type check; where a label is also given, the
        // icon shows if either the type check or the getIsAlarmForYoloType label check is true.
        boolean isShowAlarm = mPlayerDataSource.getIsShowAlarmAtIndex(index);
        cell.setAlarmImageIsVisible(isShowAlarm);
        boolean peopleAlarm = mPlayerDataSource.getIsAlarmForType(index, 131072L);
        peopleAlarm = peopleAlarm || mPlayerDataSource.getIsAlarmForYoloType(index, "person");
        cell.setPeopleAlarmImageIsVisible(peopleAlarm);
        boolean vehicleAlarm = mPlayerDataSource.getIsAlarmForType(index, 524288L);
        vehicleAlarm = vehicleAlarm || mPlayerDataSource.getIsAlarmForYoloType(index, "motor vehicle");
        cell.setVehicleAlarmImageIsVisible(vehicleAlarm);
        boolean nonVehicleAlarm = mPlayerDataSource.getIsAlarmForType(index, 4398046511104L);
        nonVehicleAlarm = nonVehicleAlarm || mPlayerDataSource.getIsAlarmForYoloType(index, "non-motor vehicle");
        cell.setNonMotorizedVehicleAlarmImageIsVisible(nonVehicleAlarm);
        boolean dogCatAlarm = mPlayerDataSource.getIsAlarmForType(index, 1048576L);
        dogCatAlarm = dogCatAlarm || mPlayerDataSource.getIsAlarmForYoloType(index, "animal");
        cell.setDogCatAlarmImageIsVisible(dogCatAlarm);
        // This and the remaining icons below use only the type check, with no label check.
        boolean IsFaceDetectionAlarm = mPlayerDataSource.getIsAlarmForType(index, 4194304L);
        cell.setVisitorAlarmImageIsVisible(IsFaceDetectionAlarm);
        boolean packageAlarm = mPlayerDataSource.getIsAlarmForType(index, 8388608L);
        packageAlarm = packageAlarm || mPlayerDataSource.getIsAlarmForYoloType(index, "package");
        cell.setPackageAlarmImageIsVisible(packageAlarm);
        boolean IsFenceAlarm = mPlayerDataSource.getIsAlarmForType(index, 67108864L);
        cell.setFanceAlarmImageIsVisible(IsFenceAlarm);
        boolean IsInvasion = mPlayerDataSource.getIsAlarmForType(index, 536870912L);
        cell.setInvasionAlarmImageIsVisible(IsInvasion);
        boolean IsWandering = mPlayerDataSource.getIsAlarmForType(index, 4294967296L);
        cell.setWanderingAlarmImageIsVisible(IsWandering);
        boolean IsItemLeft = mPlayerDataSource.getIsAlarmForType(index, 34359738368L);
        cell.setItemLeftAlarmImageIsVisible(IsItemLeft);
        boolean IsItemPick = mPlayerDataSource.getIsAlarmForType(index, 274877906944L);
        cell.setItemPickAlarmImageIsVisible(IsItemPick);
        boolean IsBabyCry = mPlayerDataSource.getIsAlarmForType(index, 16777216L);
        cell.setBabyCryAlarmImageIsVisible(IsBabyCry);
    }

    private void updateCellBolderStatus(int index) {
        BCPlayerCell cell = getCellAtIndex(index);
        if (cell == null) {
            return;
        }
        selectCell(cell, false);
    }

    /**
     * Re-applies every update to each cell currently in the bin, then refreshes every exception
     * page from its parsed page index.
     */
    public void updateAllCells() {
        for (BCPlayerCell cell : mCellRecycleBin.getAvailableBins()) {
            int index = cell.getIndex();
            updateCellImageData(index);
            updateCellStatus(index);
            updateCellRecordStatus(index);
            updateCellSoundStatus(index);
            updateCellAlarmStatus(index);
            updateCellBolderStatus(index);
            updateCellLowBatteryStatus(index);
            updateCellExpandType(index);
            updateCellOsdStatus(index);
            updateCellScaleMode(index);
            updateCellUnpairedBatteryStatus(index);
            updateCellTalkStatus(index);
        }

        // Only pages in the exception bin are refreshed, which are those made by fillPage and not
        // yet recycled.
        if (mPlayerDataSource.needExceptionPage()) {
            for (BCPlayerExceptionPage exceptionPage : mExceptionPageRecycleBin.getAvailableBins()) {
                int pageIndex = Integer.parseInt(exceptionPage.getIdentifier());
                exceptionPage.setException(mPlayerDataSource.getPageException(pageIndex));
            }
        }
    }

    /**
     * Returns 0 without a data source, which makes every index out of range in selectCellAtIndex.
     */
    private int getCellsCount() {
        if (mPlayerDataSource == null) {
            return 0;
        } else {
            return mPlayerDataSource.getCellsCount();
        }
    }

    /**
     * Returns 0 before a layouter exists; the divisions by this value elsewhere assume it is set.
     */
    public int getCellsCountPerPage() {
        if (mLayouter == null) {
            return 0;
        } else {
            return mLayouter.cellsCountPerPage();
        }
    }

    /**
     * Returns the number of pages the current cells fill, as the pager's adapter counts them.
     */
    public int getPagesCount() {
        return getPageCount();
    }

    /**
     * The pager's current item is the page index, so it always matches what is on screen.
     */
    public int getSelectedPageIndex() {
        return mViewPager.getCurrentItem();
    }

    /**
     * Stores the new selection, jumps the pager without animation to its page, and moves the
     * border from the old cell to the new one.
     */
    public void selectCellAtIndex(int index) {
        int cellsCount = getCellsCount();
        // An index outside [0, cellsCount) becomes 0; with 9 cells, 12 or -1 selects cell 0.
        if (index < 0 || index >= cellsCount) {
            index = 0;
        }
        int oldSelectionIndex = mSelectionIndex;
        mSelectionIndex = index;
        // Index 6 at 4 cells per page gives page 1.
        int currentPageIndex = mSelectionIndex / getCellsCountPerPage();
        mViewPager.setCurrentItem(currentPageIndex, false);

        // Either cell may be on a detached page and so be null; it then gets its border when its
        // page is filled in makeCell.
        BCPlayerCell oldCell = getCellAtIndex(oldSelectionIndex);
        if (oldCell != null) selectCell(oldCell, false);
        BCPlayerCell currentCell = getCellAtIndex(mSelectionIndex);
        if (currentCell != null) selectCell(currentCell, true);
    }

    /**
     * A null cell is ignored; deselecting always clears the border.
     */
    private void selectCell(BCPlayerCell cell, boolean isSelected) {
        if (cell == null) {
            return;
        }

        if (!isSelected) {
            cell.setSelected(false);
            return;
        }

        // In modes ONE and TWO the selected cell shows no border, since the page has one cell or a
        // fixed pair.
        boolean isSelectGridShow = (ONE == getScreenMode() || TWO == getScreenMode()) ? false : true;
        cell.setSelected(isSelectGridShow);
    }

    /**
     * Detaches and recycles the cells and exception page of a page whose holder left the window;
     * pages not filled are skipped.
     */
    private void emptyPage(int pageIndex) {
        if (!mFilledPages.contains(pageIndex)) {
            return;
        }

        // The Integer cast makes this remove the value pageIndex, not the element at position
        // pageIndex.
        mFilledPages.remove((Integer) pageIndex);
        int cellsCountPerPage = mLayouter.cellsCountPerPage();
        for (int i = 0; i < cellsCountPerPage; ++i) {
            int cellIndex = pageIndex * cellsCountPerPage + i;
            BCPlayerCell cell = mCellRecycleBin.getAvailableBinWithIdentifier(cellIndex + "");
            if (cell != null) {
                cell.removeFromSuper();
                mCellRecycleBin.recycleBin(cell);
            }
        }

        // Only runs while exception pages are in use; the page's overlay is detached and returned
        // to the bin.
        if (mPlayerDataSource.needExceptionPage()) {
            BCPlayerExceptionPage exceptionPage
                    = mExceptionPageRecycleBin.getAvailableBinWithIdentifier(pageIndex + "");
            if (exceptionPage != null) {
                exceptionPage.removeFromSuper();
                mExceptionPageRecycleBin.recycleBin(exceptionPage);
            }
        }
    }

    /**
     * Takes a cell for the global index from the bin and applies every status from the data
     * source; the image and alarm steps return early for cells outside the selected page.
     */
    private BCPlayerCell makeCell(int index) {
        BCPlayerCell cell = mCellRecycleBin.makeBin(index + "");
        cell.setIndex(index);
        selectCell(cell, index == mSelectionIndex);
        cell.setCellDelegate(mCellTouchDelegate);
        cell.setDisplayDelegate(mCellDisplayDelegate);
        // The updates find this cell through getCellAtIndex, which works because makeBin has
        // already given it the index identifier.
        updateCellImageData(index);
        updateCellStatus(index);
        updateCellRecordStatus(index);
        updateCellSoundStatus(index);
        updateCellAlarmStatus(index);
        updateCellBolderStatus(index);
        updateCellLowBatteryStatus(index);
        updateCellExpandType(index);
        updateCellOsdStatus(index);
        updateCellScaleMode(index);
        updateCellUnpairedBatteryStatus(index);
        updateCellTalkStatus(index);
        return cell;
    }

    /**
     * Fills location with the selected cell's window position and size, or leaves it unchanged if
     * that cell is not attached.
     */
    public void getPlayerSelectedCellRectInWindow(int[] location) {
        int selectedCellIndex = getSelectedCellIndex();
        getPlayerCellRectInWindow(selectedCellIndex, location);
    }

    /**
     * Needs at least four slots: x and y from getLocationInWindow, then width and height; a short
     * array or missing cell leaves it untouched.
     */
    public void getPlayerCellRectInWindow(int index, int[] location) {
        if (location == null || location.length < 4) {
            return;
        }
        BCPlayerCell cell = getCellAtIndex(index);
        if (cell == null) {
            return;
        }

        cell.getLocationInWindow(location);
        location[2] = cell.getWidth();
        location[3] = cell.getHeight();
    }

    /**
     * Tests whether a touch falls inside a live cell of the selected page, for the selected cell
     * only inside its reconnect button; edges are half-open and coordinates are truncated to ints.
     */
    public boolean canHandleEvent(MotionEvent motionEvent) {
        boolean contain;
        Rect rect = new Rect();
        int selectedCellIndex = getSelectedCellIndex();
        int selectedPageIndex = getSelectedPageIndex();
        int cellsCountPerPage = getCellsCountPerPage();
        int startCellIndex = selectedPageIndex * cellsCountPerPage;

        for (int i = 0; i < cellsCountPerPage; ++i) {
            int cellIndex = startCellIndex + i;
            BCPlayerCell cell = getCellAtIndex(cellIndex);
            if (cell == null || cell.getStatus() == CELL_STATUS.NONE) {
                continue;
            }

            int left = cell.getLeft(), top = cell.getTop();
            int right = cell.getRight(), bottom = cell.getBottom();

            // For the selected cell only the reconnect button area counts
            if (cellIndex == selectedCellIndex) {
                cell.getReconnectButtonRect(rect);
                // right and bottom use the cell's left and top before they are offset, so they
                // must come first or the rect offsets would be added twice.
                right = left + rect.right;
                bottom = top + rect.bottom;
                left += rect.left;
                top += rect.top;
            }

            contain = (int) motionEvent.getX() >= left
                    && (int) motionEvent.getX() < right
                    && (int) motionEvent.getY() >= top
                    && (int) motionEvent.getY() < bottom;

            // Cells with status NONE or no view were skipped, so padding slots never accept the
            // touch.
            if (contain) {
                return true;
            }
        }
        return false;
    }

    /**
     * Binds the animation to the selected cell for a movement, or unbinds for STOP; a movement
     * with no selected cell returns before any animation.
     */
    public void showPTZAnimation(PTZ_ACTION ptzAction) {
        if (mPTZAnimationControl == null) {
            mPTZAnimationControl = new PTZAnimationControl(mViewPager.getContext());
        }
        // STOP unbinds first and still calls showAnimation(STOP) before the control is dropped
        // below.
        if (PTZ_ACTION.STOP == ptzAction) {
            mPTZAnimationControl.unbind();
        } else {
            BCPlayerCell cell = getSelectedCell();
            if (cell == null) {
                return;
            }
            mPTZAnimationControl.bindToViewGroup(cell);
        }
        mPTZAnimationControl.showAnimation(ptzAction);
        if (PTZ_ACTION.STOP == ptzAction) {
            mPTZAnimationControl = null;
        }
    }

    public ViewGroup getContentView() {
        return mViewPager;
    }

    public SCREEN_MODE getScreenMode() {
        return mScreenMode;
    }

    public int getSelectedCellIndex() {
        return mSelectionIndex;
    }

    /**
     * Pages are empty FrameLayouts; their cells are added in onViewAttachedToWindow and removed in
     * onViewDetachedFromWindow.
     */
    public class Adapter extends RecyclerView.Adapter<Adapter.Holder> {

        @NonNull
        @Override
        public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            FrameLayout frameLayout = new FrameLayout(parent.getContext());
            frameLayout.setLayoutParams(new FrameLayout.LayoutParams(ViewPager2.LayoutParams.MATCH_PARENT, ViewPager2.LayoutParams.MATCH_PARENT));
            return new Holder(frameLayout);
        }

        @Override
        public void onViewDetachedFromWindow(@NonNull Holder holder) {
            // The adapter position is used as the page index; its cells are recycled before the
            // holder detaches.
            int pageIndex = holder.getAdapterPosition();
            emptyPage(pageIndex);
            super.onViewDetachedFromWindow(holder);
        }

        @Override
        public void onViewAttachedToWindow(@NonNull Holder holder) {
            // The page is filled after the framework attach call, when the holder is in the pager.
            super.onViewAttachedToWindow(holder);
            int pageIndex = holder.getAdapterPosition();
            fillPage(holder, pageIndex);
        }

        @Override
        public void onViewRecycled(@NonNull Holder holder) {
            super.onViewRecycled(holder);
        }

        /**
         * Follows getPageCount, so notifyDataSetChanged in reloadCells re-counts pages for the new
         * layout.
         */
        @Override
        public int getItemCount() {
            return getPageCount();
        }

        /**
         * Left empty because page content is built on attach, not on bind.
         */
        @Override
        public void onBindViewHolder(@NonNull Holder holder, int position) {
        }

        /**
         * Wraps the page's FrameLayout; cells are added directly, exception pages through their
         * content view.
         */
        private class Holder extends RecyclerView.ViewHolder {
            public ViewGroup contentView;

            public Holder(ViewGroup itemView) {
                super(itemView);
                contentView = itemView;
            }

            public void addCell(BCPlayerCell subView, FrameLayout.LayoutParams layoutParams) {
                contentView.addView(subView, layoutParams);
            }

            public void addSubView(BCPlayerExceptionPage subView, FrameLayout.LayoutParams layoutParams) {
                contentView.addView(subView.getContentView(), layoutParams);
            }
        }
    }

    /**
     * Forwards cell gestures and button clicks to the player delegate, converting the cell into
     * its global index where the callback takes one.
     */
    private class CellTouchDelegate implements BCPlayerCell.IPlayerCellDelegate {
        @Override
        public void playerCellDidSingleClick(BCPlayerCell cell) {
            if (mPlayerDelegate != null) {
                int cellIndex = cell.getIndex();
                mPlayerDelegate.playerCellDidSingleClick(cellIndex);
            }
        }

        @Override
        public void playerCellDidDoubleClick(BCPlayerCell cell) {
            if (mPlayerDelegate != null) {
                int cellIndex = cell.getIndex();
                mPlayerDelegate.playerCellDidDoubleClick(cellIndex);
            }
        }

        @Override
        public void playerCellReconnectViewClick(BCPlayerCell cell) {
            if (mPlayerDelegate != null) {
                int cellIndex = cell.getIndex();
                mPlayerDelegate.reconnectViewClick(cellIndex);
            }
        }

        @Override
        public boolean playerCellAcceptFishDrag(BCPlayerCell cell) {
            if (mPlayerDelegate != null) {
                return mPlayerDelegate.acceptFishDrag();
            }
            return false;
        }

        @Override
        public boolean playerCellAcceptElectronicZoomIn(final BCPlayerCell cell) {
            if (mPlayerDelegate != null) {
                return mPlayerDelegate.acceptElectronicZoomIn();
            }
            // Without a player delegate, electronic zoom is allowed only in screen mode ONE.
            return ONE == mScreenMode;
        }

        @Override
        public void playerCellOnStartElectronicZoomIn() {
            if (mPlayerDelegate != null) {
                mPlayerDelegate.playerCellOnStartElectronicZoomIn();
            }
        }

        @Override
        public void playerCellOnDragDown() {
            if (mPlayerDelegate != null) {
                mPlayerDelegate.onPlayerScrollDown();
            }
        }

        @Override
        public void playerCellHelpButtonClick() {
            if (mPlayerDelegate != null) {
                mPlayerDelegate.onHddHelpButtonClick();
            }
        }

        @Override
        public void onDisconnectedHelpButtonClick(BCPlayerCell cell) {
            if (mPlayerDelegate != null) {
                int cellIndex = cell.getIndex();
                mPlayerDelegate.onDisconnectedHelpButtonClick(cellIndex);
            }
        }

        @Override
        public void onEncryptViewButtonClick(BCPlayerCell cell) {
            if (mPlayerDelegate != null) {
                int cellIndex = cell.getIndex();
                mPlayerDelegate.onEncryptViewButtonClick(cellIndex);
            }
        }

        @Override
        public void onPrivacyModeButtonClick(BCPlayerCell cell) {
            if (mPlayerDelegate != null) {
                int cellIndex = cell.getIndex();
                mPlayerDelegate.onPrivacyModeButtonClick(cellIndex);
            }
        }
    }

    /**
     * Forwards size and transform changes from any cell's display to the player delegate
     * unchanged.
     */
    private class CellDisplayDelegate implements IBCPlayerDisplayDelegate {
        @Override
        public void onDisplaySizeChange(float scaleFactor, float angle) {
            if (mPlayerDelegate != null) {
                mPlayerDelegate.onDisplaySizeChange(scaleFactor, angle);
            }
        }

        @Override
        public void onTransformChange(TransformInfo transform) {
            if (mPlayerDelegate != null) {
                mPlayerDelegate.onTransformChange(transform);
            }
        }
    }

    /**
     * May be null; the exception handler then ignores every click.
     */
    public void setPageExceptionDelegate(IBCPlayerPageExceptionDelegate delegate) {
        mPageExceptionDelegate = delegate;
    }
}
