/*
 * Splits the canvas into two equal cells, side by side in landscape and stacked in portrait. The
 * index is taken modulo 2, so every index lands in one of the two cells. For example, a 1920x1080
 * landscape canvas at index 1 gives (960, 0, 960, 1080), and a 1080x1200 portrait canvas at index
 * 1 gives (0, 600, 1080, 600). In landscape the status image always goes at the right top. In
 * portrait it goes at the right bottom of the upper cell and the right top of the lower cell.
 */
package com.android.bc.bcplayer;

import com.android.bc.bcsurface.Frame;
import com.android.bc.util.Utility;

public class BCBinoLayouter implements PLAYER_DEF.IPlayerLayouter {

    @Override
    public int cellsCountPerPage() {
        return 2;
    }

    @Override
    public Frame cellFrameAtIndex(float canvaWidth, float canvaHeight, int index) {
        final boolean isLandscape = Utility.getIsLandscape();
        float cellWidth = canvaWidth, cellHeight = canvaHeight;
        if (isLandscape) {
            cellWidth = canvaWidth / 2;
        }
        if (!isLandscape) {
            cellHeight = canvaHeight / 2;
        }
        int rowIndex, colIndex;
        if (isLandscape) {
            rowIndex = 0;
            colIndex = index % 2;
        } else {
            rowIndex = index % 2;
            colIndex = 0;
        }

        Frame lCellRect = new Frame(colIndex * cellWidth, rowIndex * cellHeight, cellWidth, cellHeight);
        return lCellRect;
    }

    @Override
    public PLAYER_DEF.STATUS_IMAGE_POS cellStatusImagePosition(int index) {
        final boolean isLandscape = Utility.getIsLandscape();
        if (isLandscape) {
            return PLAYER_DEF.STATUS_IMAGE_POS.RIGHT_TOP;
        }
        int rowIndex = isLandscape ? 0 : index % 2;
        // Row 0 is the upper cell in portrait.
        if (rowIndex == 0) {
            return PLAYER_DEF.STATUS_IMAGE_POS.RIGHT_BOTTOM;
        }
        return PLAYER_DEF.STATUS_IMAGE_POS.RIGHT_TOP;
    }
}
