/*
 * Places cells on a square grid of row by row cells, with ONE filling the whole canvas. The gap
 * between cells depends on the mode: 3 dp for FOUR, 2 dp for NINE, 1 dp for SIXTEEN and 0
 * otherwise. A canvas taller than 16:9 of its width is cut to that height and centred vertically.
 * For example, with rowCount 2, a 3 px gap and a 1000x800 canvas, the height becomes 562.5 and
 * offY 118.75. Index 3 then lands at (501.5, 401.5) with width 499.5 and height 279.75.
 */
package com.android.bc.bcplayer;

import com.android.bc.bcsurface.Frame;
import com.bc.library.util.ViewUtils;

public class BCCommonLayouter implements PLAYER_DEF.IPlayerLayouter {
    private final PLAYER_DEF.SCREEN_MODE mScreenMode;
    /**
     * Because this is zero, the edge terms in the frame maths add no outer margin.
     */
    private static final float CELL_EDGE_GAP = 0.0f;

    public BCCommonLayouter(PLAYER_DEF.SCREEN_MODE mode) {
        mScreenMode = mode;
    }

    private int getRowCount() {
        return mScreenMode.row;
    }

    @Override
    public int cellsCountPerPage() {
        return mScreenMode.count;
    }

    @Override
    public Frame cellFrameAtIndex(float canvaWidth, float canvaHeight, int index) {
        if (PLAYER_DEF.SCREEN_MODE.ONE == mScreenMode) {
            return new Frame(0, 0, canvaWidth, canvaHeight);
        }

        float space = 0.0f;
        if (mScreenMode == PLAYER_DEF.SCREEN_MODE.FOUR) {
            space = ViewUtils.dip2px(3f);
        } else if (mScreenMode == PLAYER_DEF.SCREEN_MODE.NINE) {
            space = ViewUtils.dip2px(2f);
        } else if (mScreenMode == PLAYER_DEF.SCREEN_MODE.SIXTEEN) {
            space = ViewUtils.dip2px(1f);
        }

        int rowCount = getRowCount();
        // the screen area is too height
        float newHeight = canvaWidth * 9 / 16;
        float offY = 0;
        // Only a canvas taller than 16:9 is changed. A wider canvas keeps its full height and offY
        // stays 0.
        if (canvaHeight > newHeight) {
            offY = (canvaHeight - newHeight) / 2;
            canvaHeight = newHeight;
        }
        float cellWidth = (canvaWidth - CELL_EDGE_GAP * 2 - (rowCount - 1) * space) / rowCount;
        float cellHeight = (canvaHeight - CELL_EDGE_GAP * 2 - (rowCount - 1) * space) / rowCount;
        int rowIndex, colIndex;
        // Cells are filled row by row, and rowCount is used as both the column count and the row
        // count.
        rowIndex = index / rowCount;
        colIndex = index % rowCount;
        // One pixel is added to the width only, not to the height.
        Frame lCellRect = new Frame(CELL_EDGE_GAP + cellWidth * colIndex + colIndex * space,
                CELL_EDGE_GAP + rowIndex * cellHeight + rowIndex * space + offY,
                cellWidth + 1, cellHeight);
        return lCellRect;
    }

    @Override
    public PLAYER_DEF.STATUS_IMAGE_POS cellStatusImagePosition(int index) {
        return PLAYER_DEF.STATUS_IMAGE_POS.RIGHT_TOP;
    }
}
