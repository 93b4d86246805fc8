/*
 * Describes a manual crop of a cover image: a start point, a crop size, and the size of the canvas
 * those numbers are measured on. Width and height convert to picture pixels through their ratio to
 * the canvas.
 */
package com.android.bc.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

public class BC_COVER_AREA extends Structure {

    public int coverX;		// 封面图片手动裁剪,开始x坐标
    public int coverY;		// 封面图片手动裁剪,开始y坐标
    /**
     * Example: coverWidth 320 on a 640-wide canvas with a 1920-pixel picture gives 320/640*1920 =
     * 960. In int arithmetic, multiply first, since 320/640 alone is 0.
     */
    public int coverWidth;	// 封面图片手动裁剪, 一级与canvas_width的比例,
								//切图宽度坐标 = (coverWidth/canvasWidth)*pic_width
    public int coverHeight;	 // 封面图片手动裁剪, 一级与canvas_hight的比例,
								//切图高度坐标 = (coverHeight/canvasHeight)*pic_hight
    public int canvasWidth;		// 封面图片手动裁剪,封面图片展示的画布宽度
    public int canvasHeight;	// 封面图片手动裁剪,封面图片展示的画布高度

    protected List<String> getFieldOrder() {
        return Arrays.asList(
                "coverX", "coverY","coverWidth", "coverHeight", "canvasWidth","canvasHeight"
        );
    }

    public BC_COVER_AREA(int coverX, int coverY, int coverWidth, int coverHeight, int canvasWidth, int canvasHeight) {
        super();
        this.coverX = coverX;
        this.coverY = coverY;
        this.coverWidth = coverWidth;
        this.coverHeight = coverHeight;
        this.canvasWidth = canvasWidth;
        this.canvasHeight = canvasHeight;
    }

    public BC_COVER_AREA() {
        super();
    }

    public static class ByReference extends BC_COVER_AREA implements Structure.ByReference {
    }

    public static class ByValue extends BC_COVER_AREA implements Structure.ByValue {
    }

	public BC_COVER_AREA(Pointer pointer) {
        super(pointer);
    }
}
