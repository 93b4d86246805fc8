/*
 * Lets the user draw, select, move and resize filled rectangles over the view, and converts them
 * to and from a BC_COVER_CFG_BEAN whose area entries hold view-pixel coordinates plus the canvas
 * size. Rectangles sit in two pools: mRectFS holds the ones shown, and mTempRectFS holds free
 * slots. Drawing a new rectangle moves a slot from the second pool to the first, and deleting
 * moves it back. oval is the selected rectangle; it gets a dashed outline and corner marks, and
 * touch gestures move or resize it. setMax or setShelter must fill the slot pool before a drag can
 * create anything, and CountDelegate hears every change in the shown count.
 */
package com.android.bc.component;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.IntDef;

import com.android.bc.bean.channel.BC_COVER_CFG_BEAN;
import com.android.bc.jna.BC_COVER_AREA;
import com.android.bc.jna.BC_COVER_CFG;
import com.android.bc.util.Utility;
import com.bc.library.BCLog;
import com.mcu.bralerex.R;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;

public class RectView extends View {
    /**
     * One Paint is shared by every draw step, so onDraw and drawBlueRect set style, colour and
     * path effect again before each use.
     */
    private Paint paint;
    /**
     * The selected rectangle, the same object as an entry in mRectFS, so changing oval reshapes
     * the stored rectangle. It can be null, or left pointing at a removed rectangle, which is why
     * drawing and touch code first check mRectFS.contains(oval).
     */
    private RectF oval;
    /**
     * Start of the gesture; during a move drag it is reset to the latest point on each event, so
     * each distance is only the increment since the previous event.
     */
    private float downX;
    private float downY;
    private float currentX;
    private float currentY;
    /**
     * Time of ACTION_DOWN; an ACTION_UP within 100 ms of it counts as a tap that can change the
     * selection.
     */
    private long mDownMills;
    /**
     * Rectangles currently shown, in drawing order, so later entries paint over earlier ones.
     */
    private ArrayList<RectF> mRectFS = new ArrayList<>();
    /**
     * Free slots; a slot is taken by setOval when a new rectangle is drawn and given back by
     * delete and deleteAll.
     */
    private ArrayList<RectF> mTempRectFS = new ArrayList<>();
    /**
     * A new rectangle is only created once the drag exceeds 5 px on both axes, so a slightly shaky
     * tap does not make one.
     */
    private final int MIN_RECT_SIZE = 5;
    /**
     * Set from outside; while true, drags do nothing and lifting the finger shows the
     * maximum-reached toast instead of selecting.
     */
    private boolean hasReachedLimit = false;
    /**
     * Corner being dragged, one of the TouchNear values; 0 (NONE_POINT) means the gesture moves or
     * creates a rectangle instead.
     */
    int currentNear = 0;
    /**
     * Hit radius for corners, a tenth of the smaller view side; a 1080 by 600 view gives 60.
     */
    private float NEAR = 0;
    private float mWidth, mHeight;

    private int maxRect;

    /**
     * Results of canMove: horizontal only, vertical only, both axes, or no move at all.
     */
    public static final int MOVE_ERROR = -1024;
    public static final int MOVE_H = 90;
    public static final int MOVE_V = 91;
    public static final int MOVE_VH = 92;

    /**
     * Source-only annotation that limits checkNear's result to the corner codes below.
     */
    @IntDef(value = {LEFT_TOP, RIGHT_TOP, RIGHT_BOTTOM, LEFT_BOTTOM, NONE_POINT})
    @Retention(RetentionPolicy.SOURCE)
    @interface TouchNear {
    }

    @IntDef(value = {MOVE_VH, MOVE_H, MOVE_V, MOVE_ERROR})
    @Retention(RetentionPolicy.SOURCE)
    @interface MoveDirection {
    }

    /**
     * Corner codes shared by checkNear, generateNear and the resize branch of onTouchEvent.
     */
    public static final int NONE_POINT = 0;
    public static final int LEFT_TOP = 1;
    public static final int RIGHT_TOP = 2;
    public static final int RIGHT_BOTTOM = 3;
    public static final int LEFT_BOTTOM = 4;

    public RectView(Context context) {
        super(context);
        initView();
    }

    public RectView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public RectView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * True when at least one rectangle is shown.
     */
    public boolean hasShelter() {
        return mRectFS.size() > 0;
    }

    /**
     * Records the limit checked by setOval and appends max empty slots to the slot pool; setMax(4)
     * on an empty pool gives four slots.
     */
    public void setMax(int max) {
        this.maxRect = max;
        for (int i = 0; i < max; i++) {
            RectF rectF = new RectF();
            rectF.set(0, 0, 0, 0);
            mTempRectFS.add(rectF);
        }
    }

    /**
     * Removes the selected rectangle, returns that same object to the slot pool, and selects the
     * last remaining one. If none remain, oval still names the removed object, which drawing and
     * touch code ignore because of the contains checks.
     */
    public void delete() {
        if (mRectFS.contains(oval)) {
            mRectFS.remove(oval);
            notifyDelegate();

            mTempRectFS.add(oval);

            if (mRectFS.size() > 0) {
                oval = mRectFS.get(mRectFS.size() - 1);
            }
            invalidate();
        }
    }

    private void notifyDelegate() {
        if (delegate != null) {
            delegate.onCountChange(mRectFS.size());
        }
    }

    /**
     * Moves every shown rectangle into the slot pool; oval keeps its old object but is no longer
     * drawn or movable.
     */
    public void deleteAll() {
        mTempRectFS.addAll(mRectFS);
        mRectFS.clear();
        notifyDelegate();
        invalidate();
    }

    private void initView() {
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        // The stroke width only affects the dashed outline; fills ignore it.
        paint.setStrokeWidth(Utility.getResDimention(R.dimen.dp_2));

    }

    /**
     * Scales every rectangle in both pools when the view is resized, so shapes keep their relative
     * place. A width change from 1000 to 500 halves each left and right.
     */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mWidth = getMeasuredWidth();
        mHeight = getMeasuredHeight();
        // NEAR and the bounds used for clamping are refreshed on every size change, the first
        // included.
        NEAR = Math.min(mWidth, mHeight) / 10;
        // On the first layout there is no old size to scale from and nothing to rescale.
        if (oldw == 0 || oldh == 0) {
            return;
        }

        float widthRatio = (float) w / oldw;
        float heightRatio = (float) h / oldh;
        ArrayList<RectF> mNewRectFS = new ArrayList<>();
        for (RectF rectf : mRectFS) {
            RectF newRect = new RectF();
            newRect.left = rectf.left * widthRatio;
            newRect.right = rectf.right * widthRatio;
            newRect.top = rectf.top * heightRatio;
            newRect.bottom = rectf.bottom * heightRatio;
            mNewRectFS.add(newRect);

            // New RectF objects replace the old ones, so the selection is moved to the copy;
            // otherwise oval would name an object no longer in mRectFS and would lose its
            // highlight.
            if (rectf == oval) {
                oval = newRect;
            }
        }
        mRectFS = mNewRectFS;
        ArrayList<RectF> mNewTempRectFS = new ArrayList<>();
        for (RectF rectf : mTempRectFS) {
            RectF newRect = new RectF();
            newRect.left = rectf.left * widthRatio;
            newRect.right = rectf.right * widthRatio;
            newRect.top = rectf.top * heightRatio;
            newRect.bottom = rectf.bottom * heightRatio;
            mNewTempRectFS.add(newRect);
        }
        mTempRectFS = mNewTempRectFS;

    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Shown rectangles are filled first, then the selection gets its highlight on top.
        super.onDraw(canvas);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Utility.getResColor(R.color.black_6));
        for (int i = 0; i < mRectFS.size(); i++) {
            canvas.drawRect(mRectFS.get(i), paint);
        }
        if (null != oval && mRectFS.contains(oval)) {
            drawBlueRect(canvas);
        }
    }

    /**
     * The dashed outline sits dp2 outside the edges, and the filled corner squares, 2 × dp2 on a
     * side, sit just outside the corners, so the fill itself stays visible.
     */
    private void drawBlueRect(Canvas canvas) {
        float dp2 = Utility.getResDimention(R.dimen.dp_2);
        // 居中的框
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Utility.getResColor(R.color.b_6));
        // Dash pattern of 5 dp drawn, then a 2 dp gap.
        DashPathEffect pathEffect = new DashPathEffect(new float[]{Utility.getResDimention(com.bc.library.R.dimen.dp_5), Utility.getResDimention(R.dimen.dp_2)}, 0);
        paint.setPathEffect(pathEffect);

        canvas.drawRect(oval.left - dp2, oval.top - dp2, oval.right + dp2, oval.bottom + dp2, paint);

        // 四角
        paint.setPathEffect(null);
        // The path effect was cleared first so the corner squares, and the fills in the next
        // onDraw, come out solid.
        paint.setStyle(Paint.Style.FILL);
        canvas.drawRect(oval.left - dp2 * 2, oval.top - dp2 * 2, oval.left, oval.top, paint);
        canvas.drawRect(oval.right, oval.top - dp2 * 2, oval.right + dp2 * 2, oval.top, paint);
        canvas.drawRect(oval.left - dp2 * 2, oval.top - dp2 * 2, oval.left, oval.top, paint);
        canvas.drawRect(oval.left - dp2 * 2, oval.bottom, oval.left, oval.bottom + dp2 * 2, paint);
        canvas.drawRect(oval.right, oval.bottom, oval.right + dp2 * 2, oval.bottom + dp2 * 2, paint);

    }

    /**
     * Down records the start point and any corner hit. Move then resizes through that corner,
     * moves the selection, or draws a new rectangle. A quick up selects the topmost rectangle
     * under the finger. The event is always consumed except on up while the limit is reached.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Stops parent views from taking over the drag, for example a scrolling container.
        this.getParent().requestDisallowInterceptTouchEvent(true);
        currentX = event.getX();
        currentY = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mDownMills = System.currentTimeMillis();
                downX = event.getX();
                downY = event.getY();

                // Only a hit on a corner of the selected rectangle starts a resize.
                currentNear = checkNear();
                break;
            case MotionEvent.ACTION_MOVE:
                if (hasReachedLimit){
                    break;
                }
                if (currentNear == 0) {
                    // 当前移动
                    int currentMove = canMove();
                    // 如果不能移动，那就画框
                    if (currentMove == MOVE_ERROR) {
                        // Any shown rectangle grown by 8 dp on each side that contains the finger
                        // blocks creating a new one. The inset is undone straight away, so stored
                        // shapes do not change.
                        boolean touchInRect = false;
                        for (int i = 0; i < mRectFS.size(); i++) {
                            RectF rectF = mRectFS.get(i);
                            float len = Utility.getResDimention(com.bc.library.R.dimen.dp_8);
                            rectF.inset(-len, -len);
                            touchInRect = rectF.contains(currentX, currentY);
                            rectF.inset(len, len);
                            if (touchInRect) {
                                break;
                            }
                        }
                        boolean isMoveOn = Math.abs(downX - currentX) > MIN_RECT_SIZE && Math.abs(downY - currentY) > MIN_RECT_SIZE;
                        if (!touchInRect && isMoveOn) {
                            // With no free slot, or maxRect already reached, the event is consumed
                            // and nothing is drawn.
                            if (!setOval()) {
                                return true;
                            }

                            oval.set(Math.min(downX, currentX),
                                    Math.min(downY, currentY),
                                    Math.max(downX, currentX),
                                    Math.max(downY, currentY));

                            // From here on the new rectangle is resized through the corner under
                            // the finger. A down at (100,100) moved to (150,80) gives the
                            // rectangle (100,80)-(150,100) and RIGHT_TOP.
                            currentNear = generateNear(downX, downY, currentX, currentY);

                        }


                    } else {

                        // Deltas since the previous event, because downX and downY move along with
                        // the finger below.
                        float distanceX = currentX - downX;
                        float distanceY = currentY - downY;

                        float newRight = oval.right + distanceX;
                        float newLeft = oval.left + distanceX;
                        float newTop = oval.top + distanceY;
                        float newBottom = oval.bottom + distanceY;

                        // Each edge is clamped to the view. If clamping changed the width or
                        // height, distortionInMove rejects the move, so the rectangle stops at the
                        // border instead of shrinking. With width 1000, edges 900 and 980, and dx
                        // 40, the right edge clamps to 1000, the width becomes 60 instead of 80,
                        // and the move is refused.
                        newLeft = roundLength(newLeft, mWidth);
                        newRight = roundLength(newRight, mWidth);
                        newTop = roundLength(newTop, mHeight);
                        newBottom = roundLength(newBottom, mHeight);
                        switch (currentMove) {
                            case MOVE_H:
                                if (!distortionInMove(oval, newLeft, oval.top, newRight, oval.bottom)) {
                                    oval.set(newLeft, oval.top, newRight, oval.bottom);
                                }
                                // The reference point advances even when a move is refused, so the
                                // finger must move back before the rectangle follows again.
                                downX = currentX;
                                downY = currentY;
                                break;
                            case MOVE_V:
                                if (!distortionInMove(oval, oval.left, newTop, oval.right, newBottom)) {
                                    oval.set(oval.left, newTop, oval.right, newBottom);
                                }
                                downX = currentX;
                                downY = currentY;
                                break;
                            case MOVE_VH:
                                if (!distortionInMove(oval, newLeft, newTop, newRight, newBottom)) {
                                    oval.set(newLeft, newTop, newRight, newBottom);
                                }
                                downX = currentX;
                                downY = currentY;
                                break;
                            default:
                                break;
                        }

                    }
                } else {

                    // The resize corner cannot leave the view.
                    currentX = roundLength(currentX, mWidth);
                    currentY = roundLength(currentY, mHeight);

                    // Each corner follows the finger while it stays on its own side of the two
                    // fixed edges. When it crosses one, the shape stays as it is for that event
                    // and currentNear switches to the corner named in that case.
                    switch (currentNear) {
                        case LEFT_BOTTOM:
                            if (currentX < oval.right && currentY > oval.top) {
                                oval.set(currentX, oval.top, oval.right, currentY);
                            } else {
                                currentNear = LEFT_TOP;
                            }
                            break;
                        case RIGHT_BOTTOM:
                            if (currentX > oval.left && currentY > oval.top) {
                                oval.set(oval.left, oval.top, currentX, currentY);
                            } else {
                                currentNear = RIGHT_TOP;
                            }
                            break;
                        case RIGHT_TOP:
                            if (currentY < oval.bottom && currentX > oval.left) {
                                oval.set(oval.left, currentY, currentX, oval.bottom);
                            } else {
                                currentNear = LEFT_BOTTOM;
                            }
                            break;
                        case LEFT_TOP:
                            if (currentX < oval.right && currentY < oval.bottom) {
                                oval.set(currentX, currentY, oval.right, oval.bottom);
                            } else {
                                currentNear = RIGHT_BOTTOM;
                            }
                            break;
                        default:
                            break;

                    }
                }

                // postInvalidate is used; it also works from threads other than the UI thread.
                postInvalidate();

                break;

            case MotionEvent.ACTION_UP:
                // Returning false here means this gesture's tap selection is skipped.
                if (hasReachedLimit) {
                    Utility.showToast(R.string.common_number_reach_max_tip);
                    return false;
                }
                // 当点击时，才可以取消或选中
                long distTime = System.currentTimeMillis() - mDownMills;
                // Searching from the end means the rectangle drawn last, and so on top, wins when
                // tolerance zones overlap.
                if (distTime < 100) {
                    for (int i = mRectFS.size() - 1; i >= 0; i--) {
                        RectF rectF = mRectFS.get(i);
                        float len = Utility.getResDimention(com.bc.library.R.dimen.dp_8);
                        rectF.inset(-len, -len);
                        boolean touchInRect = rectF.contains(currentX, currentY);
                        rectF.inset(len, len);
                        if (touchInRect) {
                            oval = rectF;
                            break;
                        }
                    }
                }

                postInvalidate();
        }

        return true;
    }

    /**
     * Takes the first free slot, makes it shown and selected, and reports the new count. Returns
     * false when maxRect is reached or no slot remains.
     */
    private boolean setOval() {
        if (mRectFS.size() >= maxRect || mTempRectFS.size() == 0) {
            return false;
        }
        oval = mTempRectFS.remove(0);
        mRectFS.add(oval);
        notifyDelegate();
        return true;
    }

    /**
     * True when the proposed edges would change the width or height by more than 0.001, which only
     * clamping in the move branch can cause.
     */
    private boolean distortionInMove(RectF oval, float newLeft, float newTop, float newRight, float newBottom) {
        boolean isDistortion = Math.abs(newRight - newLeft - (oval.right - oval.left)) > 1e-3;
        isDistortion = isDistortion || Math.abs(newBottom - newTop - (oval.bottom - oval.top)) > 1e-3;
        return isDistortion;
    }

    /**
     * Corners are tested in the order left-top, left-bottom, right-top, right-bottom, and the
     * first within NEAR wins; on a small rectangle the circles overlap, so this order decides.
     * Returns NONE_POINT when there is no shown selection.
     */
    @TouchNear
    private int checkNear() {
        if (null != oval && mRectFS.contains(oval)) {
            // judge left-top
            if (near(currentX, currentY, oval.left, oval.top)) {
                return LEFT_TOP;
            } else if (near(currentX, currentY, oval.left, oval.bottom)) {
                return LEFT_BOTTOM;
            } else if (near(currentX, currentY, oval.right, oval.top)) {
                return RIGHT_TOP;
            } else if (near(currentX, currentY, oval.right, oval.bottom)) {
                return RIGHT_BOTTOM;
            }
        }
        return NONE_POINT;
    }

    /**
     * A move is refused with no shown selection, a selection partly outside the view, a touch
     * outside it, or a rectangle filling the whole view. Full width allows vertical moves only,
     * full height horizontal only, anything else both. Width and height are compared to the view
     * size with exact float equality.
     */
    @MoveDirection
    int canMove() {
        if (null != oval && mRectFS.contains(oval)) {

            if (touchEdge()) {
                return MOVE_ERROR;
            }

            if (!oval.contains(currentX, currentY)) {
                return MOVE_ERROR;
            }
            if (oval.right - oval.left == mWidth
                    && oval.bottom - oval.top == mHeight) {
                return MOVE_ERROR;
            }
            if (oval.right - oval.left == mWidth
                    && oval.bottom - oval.top != mHeight) {
                return MOVE_V;
            }

            if (oval.right - oval.left != mWidth
                    && oval.bottom - oval.top == mHeight) {
                return MOVE_H;
            }
            return MOVE_VH;
        }

        return MOVE_ERROR;
    }

    boolean touchEdge() {
        // Right and bottom may pass the view size by up to 0.5 px; left and top may not go below 0
        // at all.
        if (oval.left < 0.0f || oval.right > mWidth + 0.5) {
            return true;
        }
        if (oval.top < 0.0f || oval.bottom > mHeight + 0.5) {
            return true;
        }
        return false;
    }

    /**
     * Euclidean distance test; with NEAR 60, an offset of (30, 40) is 50 away and counts as near.
     */
    boolean near(float x, float y, float logicX, float logicY) {
        float a = Math.abs(x - logicX);
        float b = Math.abs(y - logicY);
        return Math.pow(a * a + b * b, 0.5) <= NEAR;
    }


    /**
     * Converts the selected rectangle into a BC_COVER_AREA in view pixels. Width and height are
     * truncated with a minimum of 1. When the right edge is within 1 px of the view width, left
     * moves so the area ends exactly at the edge, and that new left is written into oval. A 1000
     * px view with left 899.6 and width 100.2 gives width 100 and left 900. oval must not be null.
     */
    public BC_COVER_AREA getCurrentArea() {
        BC_COVER_AREA area ;
        int width = getWidth();
        int height = getHeight();

        int iWidth = (int) oval.width();
        int iHeight = (int) oval.height();

        if (iWidth < 1) {
            iWidth = 1;
        }
        if (iHeight < 1) {
            iHeight = 1;
        }
        if (width - (oval.left + oval.width()) <= 1.f) {
            BCLog.d("ShelterFragment", "getCurrentArea width: " + width);
            oval.left = width - iWidth;
        }

        area = new BC_COVER_AREA();
        area.coverX = (int) oval.left;
        area.coverY = (int) oval.top;
        area.coverWidth = iWidth;
        area.coverHeight = iHeight;
        area.canvasWidth = width;
        area.canvasHeight = height;
        return area;
    }

    /**
     * Fills a new bean's area array, shown rectangles first in order, then an all-zero entry for
     * each free slot, so setShelter can later tell them apart. Each rectangle gets the same sizing
     * and right-edge snap as in getCurrentArea, and the snapped left is written back into the
     * stored rectangle.
     */
    public BC_COVER_CFG_BEAN getShelter() {
        BC_COVER_AREA area;
        int width = getWidth();
        int height = getHeight();
        // builder
        BC_COVER_CFG_BEAN bean = new BC_COVER_CFG_BEAN();

        // The write index carries on from the first loop into the second, so zero entries follow
        // the shown rectangles.
        int realIndexCount = 0;
        for (int i = 0; i < Math.min(mRectFS.size(), ((BC_COVER_CFG) bean.origin).area.length); i++) {

            area = ((BC_COVER_CFG) bean.origin).area[realIndexCount];
            int iWidth = (int) mRectFS.get(i).width();
            int iHeight = (int) mRectFS.get(i).height();
            if (iWidth < 1) {
                iWidth = 1;
            }
            if (iHeight < 1) {
                iHeight = 1;
            }

            if (width - (mRectFS.get(i).left + mRectFS.get(i).width()) <= 1.f) {
                BCLog.d("ShelterFragment", "getShelter width: " + width);
                mRectFS.get(i).left = width - iWidth;
            }
            area.coverX = (int) mRectFS.get(i).left;
            area.coverY = (int) mRectFS.get(i).top;
            area.coverWidth = iWidth;
            area.coverHeight = iHeight;
            area.canvasWidth = width;
            area.canvasHeight = height;

            BCLog.d("ShelterFragment", "getShelter rect left: " + mRectFS.get(i).left);
            BCLog.d("ShelterFragment", "getShelter rect width: " + iWidth);
            BCLog.d("ShelterFragment", "getShelter rect iWidth: " + area.coverWidth);
            BCLog.d("ShelterFragment", "getShelter rect iHeight: " + area.coverHeight);
            realIndexCount++;
        }

        // The zero entries are what setShelter turns back into free slots.
        for (int i = 0; i < Math.min(mTempRectFS.size(), ((BC_COVER_CFG) bean.origin).area.length); i++) {
            area = ((BC_COVER_CFG) bean.origin).area[realIndexCount];
            area.coverX = 0;
            area.coverY = 0;
            area.coverWidth = 0;
            area.coverHeight = 0;
            area.canvasWidth = 0;
            area.canvasHeight = 0;
            realIndexCount++;
        }

        return bean;
    }

    /**
     * Rebuilds both pools from a bean: an entry with all four values zero becomes a free slot, and
     * any other is shown. The last non-empty entry ends up selected. Coordinates are taken as view
     * pixels as they are, and maxRect is left unchanged.
     */
    public void setShelter(BC_COVER_CFG_BEAN bean) {
        mRectFS.clear();
        mTempRectFS.clear();
        oval = null;
        BC_COVER_AREA[] cfg = ((BC_COVER_CFG) bean.origin).area;
        for (int i = 0; i < cfg.length; i++) {
            int left = cfg[i].coverX;
            int top = cfg[i].coverY;
            int iWidth = cfg[i].coverWidth;
            int iHeight = cfg[i].coverHeight;

            RectF rectF = new RectF();
            rectF.set(left, top, left + iWidth, top + iHeight);

            // check area is empty
            boolean isEmpty = left == 0 && top == 0
                    && iWidth == 0 && iHeight == 0;
            if (isEmpty) {
                mTempRectFS.add(rectF);
            } else {
                mRectFS.add(rectF);
                oval = rectF;
            }
        }


    }

    /**
     * Says which corner of the new rectangle the pointer is at, relative to the down point. The
     * creation path has already required more than 5 px on each axis, so equal coordinates do not
     * reach the final branch from there.
     */
    private int generateNear(float downX, float downY, float currentX, float currentY) {
        if (currentX > downX && currentY > downY) {
            return RIGHT_BOTTOM;
        } else if (currentX > downX && currentY < downY) {
            return RIGHT_TOP;
        } else if (currentX < downX && currentY > downY) {
            return LEFT_BOTTOM;
        } else {
            return LEFT_TOP;
        }

    }

    /**
     * Clamps a coordinate to the range 0 to limit.
     */
    private float roundLength(float round, float limit) {
        if (round < 0) {
            round = 0;
        } else if (round > limit) {
            round = limit;
        }
        return round;
    }

    /**
     * Receives the number of shown rectangles after each creation or deletion.
     */
    public interface CountDelegate {
        void onCountChange(int count);
    }

    private CountDelegate delegate;

    public void setDelegate(CountDelegate delegate) {
        this.delegate = delegate;
    }

    /**
     * Enables or disables the block on drawing read at ACTION_MOVE and ACTION_UP.
     */
    public void setHasReachedLimit(boolean hasReachedLimit) {
        this.hasReachedLimit = hasReachedLimit;
    }
}
