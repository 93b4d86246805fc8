/*
 * Turns the native detect-area grid into a flat row-major boolean mask for IDetectArea, together
 * with its width and height. The raw area keeps rows at a fixed stride of 155. The width is
 * therefore clamped to 155, and the height to the number of rows the array can actually hold.
 */
package com.android.bc.bean.channel;

import com.android.bc.jna.BC_AI_DETECT_CFG;
import com.player.bean.CmdDataCaster;
import com.player.bean.StructureBean;

public class BC_AI_DETECT_CFG_BEAN extends StructureBean<BC_AI_DETECT_CFG> implements IDetectArea {
    public BC_AI_DETECT_CFG_BEAN() { this(CmdDataCaster.zero(new BC_AI_DETECT_CFG())); }

    public BC_AI_DETECT_CFG_BEAN(BC_AI_DETECT_CFG bc) { super(bc); }

    @Override
    public boolean[] getScopeMask() {
        int width = scopeWidth();
        int height = scopeHeight();
        boolean[] scope = new boolean[width * height];
        for(int h=0; h<height; h++) {
            for(int w=0; w< width; w++) {
                // The output is packed at the clamped width, not at the 155 stride of the source.
                int index = width * h + w;
                // rows of the raw area are stored with a fixed stride of 155
                scope[index] = origin.area[155 * h + w] != 0;
            }
        }

        return scope;
    }

    @Override
    public int getScopeWidth() {
        return scopeWidth();
    }

    @Override
    public int getScopeHeight() {
        return scopeHeight();
    }

    private int scopeWidth() {
        return Math.max(0, Math.min(origin.width, 155));
    }

    private int scopeHeight() {
        int width = scopeWidth();
        // A zero width, or an array shorter than one row, yields no rows.
        if (width == 0 || origin.area.length < width) {
            return 0;
        }
        // The last row needs only width cells. For example, length 1000 and width 100 give 900 /
        // 155 + 1 = 6 rows.
        int rows = (origin.area.length - width) / 155 + 1;
        return Math.max(0, Math.min(origin.height, rows));
    }
}
