package com.android.bc.component;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatImageView;

import com.android.bc.util.Utility;

/**
 * Snapshot with a grid of scope cells over it. Cells in the mask are shaded; dragging a finger
 * draws cells into the mask, or erases them in erase mode. The mask array given to setScope is
 * edited in place, row by row from the top left.
 */
public class PickZoneView extends AppCompatImageView {
    private static final String TAG = "PickZoneView";

    private static final int MASK_ALPHA = 0x66;
    private static final int GRID_COLOR = 0x4DFFFFFF;

    private int mScopeWidth = 0;
    private int mScopeHeight = 0;
    private boolean[] mScopeMask;

    private boolean mIsEraseMode = false;
    /**
     * Side of the square of cells one touch covers.
     */
    private int mBrushSize = 1;
    private boolean mIsDrawMaskEnable = true;

    private final Paint mMaskPaint = new Paint();
    private final Paint mGridPaint = new Paint();

    private int mLastColumn = -1;
    private int mLastRow = -1;

    public PickZoneView(Context context) {
        super(context);
        init();
    }

    public PickZoneView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PickZoneView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // The grid spans the whole view, so the snapshot has to fill it the same way.
        setScaleType(ScaleType.FIT_XY);
        int maskColor = getContext().getColor(com.mcu.bralerex.R.color.b_6);
        mMaskPaint.setColor(Color.argb(MASK_ALPHA, Color.red(maskColor), Color.green(maskColor), Color.blue(maskColor)));
        mMaskPaint.setStyle(Paint.Style.FILL);
        mGridPaint.setColor(GRID_COLOR);
        mGridPaint.setStrokeWidth(Math.max(1f, Utility.dip2px(0.5f)));
    }

    /**
     * A mask of another length than width * height is replaced by an empty one.
     */
    public void setScope(int width, int height, boolean[] scopeMask) {
        mScopeWidth = Math.max(width, 0);
        mScopeHeight = Math.max(height, 0);
        int count = mScopeWidth * mScopeHeight;
        mScopeMask = (scopeMask != null && scopeMask.length == count) ? scopeMask : new boolean[count];
        invalidate();
    }

    public boolean[] getScopeMask() {
        return mScopeMask;
    }

    public void setMode(boolean isEraseMode) {
        mIsEraseMode = isEraseMode;
    }

    public void setMode(boolean isEraseMode, int brushSize) {
        mIsEraseMode = isEraseMode;
        mBrushSize = Math.max(brushSize, 1);
    }

    /**
     * When disabled the mask is only shown and touches leave it as it is.
     */
    public void setDrawMaskEnable(boolean enable) {
        mIsDrawMaskEnable = enable;
    }

    public void clearMask() {
        setAllCells(false);
    }

    public void fillMask() {
        setAllCells(true);
    }

    private void setAllCells(boolean value) {
        if (mScopeMask == null) {
            return;
        }
        for (int i = 0; i < mScopeMask.length; i++) {
            mScopeMask[i] = value;
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mScopeMask == null || mScopeWidth == 0 || mScopeHeight == 0) {
            return;
        }
        float cellWidth = (float) getWidth() / mScopeWidth;
        float cellHeight = (float) getHeight() / mScopeHeight;
        for (int row = 0; row < mScopeHeight; row++) {
            for (int column = 0; column < mScopeWidth; column++) {
                if (mScopeMask[row * mScopeWidth + column]) {
                    canvas.drawRect(column * cellWidth, row * cellHeight,
                            (column + 1) * cellWidth, (row + 1) * cellHeight, mMaskPaint);
                }
            }
        }
        for (int column = 1; column < mScopeWidth; column++) {
            canvas.drawLine(column * cellWidth, 0, column * cellWidth, getHeight(), mGridPaint);
        }
        for (int row = 1; row < mScopeHeight; row++) {
            canvas.drawLine(0, row * cellHeight, getWidth(), row * cellHeight, mGridPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!mIsDrawMaskEnable || mScopeMask == null || mScopeWidth == 0 || mScopeHeight == 0
                || getWidth() == 0 || getHeight() == 0) {
            return super.onTouchEvent(event);
        }
        int column = clamp((int) (event.getX() * mScopeWidth / getWidth()), mScopeWidth);
        int row = clamp((int) (event.getY() * mScopeHeight / getHeight()), mScopeHeight);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // The page may scroll; the drag belongs to the drawing.
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                paintCells(column, row);
                mLastColumn = column;
                mLastRow = row;
                break;
            case MotionEvent.ACTION_MOVE:
                paintLine(mLastColumn, mLastRow, column, row);
                mLastColumn = column;
                mLastRow = row;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(false);
                }
                mLastColumn = -1;
                mLastRow = -1;
                break;
            default:
                break;
        }
        invalidate();
        return true;
    }

    private static int clamp(int value, int count) {
        return Math.max(0, Math.min(value, count - 1));
    }

    /**
     * Paints every cell between two touch points, so a fast move leaves no gaps.
     */
    private void paintLine(int fromColumn, int fromRow, int toColumn, int toRow) {
        if (fromColumn < 0 || fromRow < 0) {
            paintCells(toColumn, toRow);
            return;
        }
        int steps = Math.max(Math.abs(toColumn - fromColumn), Math.abs(toRow - fromRow));
        if (steps == 0) {
            paintCells(toColumn, toRow);
            return;
        }
        for (int i = 1; i <= steps; i++) {
            int column = fromColumn + Math.round((float) (toColumn - fromColumn) * i / steps);
            int row = fromRow + Math.round((float) (toRow - fromRow) * i / steps);
            paintCells(column, row);
        }
    }

    /**
     * Sets or clears the brush square around a cell; a brush of 2 covers the cell and the ones to
     * its right and below.
     */
    private void paintCells(int column, int row) {
        int start = -(mBrushSize - 1) / 2;
        for (int dy = start; dy < start + mBrushSize; dy++) {
            for (int dx = start; dx < start + mBrushSize; dx++) {
                int c = column + dx;
                int r = row + dy;
                if (c < 0 || c >= mScopeWidth || r < 0 || r >= mScopeHeight) {
                    continue;
                }
                mScopeMask[r * mScopeWidth + c] = !mIsEraseMode;
            }
        }
    }
}
