package com.android.bc.bcsurface;

import android.graphics.Matrix;
import android.graphics.RectF;

import java.util.List;

/**
 * Pinch and pan of a flat picture. The picture is fitted into the view (or stretched to it with
 * setScaleToFull), and the user's scale and pan are kept in a second matrix on top of that fit.
 * The delegate gets the display matrix: it maps the whole view onto the rectangle where the
 * picture is shown, so its scale is the shown size over the view size and its translation is the
 * shown top-left corner.
 */
public class GLCommonYuvGestureHandler implements IBCGestureHandler {
    public interface IGestureDelegate {
        boolean acceptDrag();

        void onImageMatrixChanged(Matrix matrix);

        int getDrawableWidth();

        int getDrawableHeight();

        float getViewWidth();

        float getViewHeight();
    }

    private final IGestureDelegate mGestureDelegate;
    private final Matrix mBaseMatrix = new Matrix();
    private final Matrix mSuppMatrix = new Matrix();
    private final Matrix mDrawMatrix = new Matrix();
    private final RectF mDisplayRect = new RectF();
    private final float[] mMatrixValues = new float[9];
    private boolean mScaleToFull = false;

    public GLCommonYuvGestureHandler(IGestureDelegate gestureDelegate) {
        mGestureDelegate = gestureDelegate;
    }

    /**
     * true stretches the picture over the whole view, false keeps its ratio inside the view.
     */
    public void setScaleToFull(boolean scaleToFull) {
        if (mScaleToFull == scaleToFull) {
            return;
        }
        mScaleToFull = scaleToFull;
        update();
    }

    /**
     * Rebuilds the fit for the current picture and view sizes and sends the display matrix.
     */
    @Override
    public void update() {
        if (!updateBaseMatrix()) {
            return;
        }
        checkAndDisplayMatrix();
    }

    private boolean updateBaseMatrix() {
        if (mGestureDelegate == null) {
            return false;
        }
        float viewWidth = mGestureDelegate.getViewWidth();
        float viewHeight = mGestureDelegate.getViewHeight();
        int drawableWidth = mGestureDelegate.getDrawableWidth();
        int drawableHeight = mGestureDelegate.getDrawableHeight();
        if (viewWidth <= 0 || viewHeight <= 0 || drawableWidth <= 0 || drawableHeight <= 0) {
            return false;
        }

        mBaseMatrix.reset();
        if (mScaleToFull) {
            return true;
        }
        // Fit centre: e.g. a 1920x1080 picture in a 1080x1080 view is shown 1080x607.5 at top 236.25.
        float scale = Math.min(viewWidth / drawableWidth, viewHeight / drawableHeight);
        float shownWidth = drawableWidth * scale;
        float shownHeight = drawableHeight * scale;
        mBaseMatrix.postScale(shownWidth / viewWidth, shownHeight / viewHeight);
        mBaseMatrix.postTranslate((viewWidth - shownWidth) / 2f, (viewHeight - shownHeight) / 2f);
        return true;
    }

    private Matrix getDrawMatrix() {
        mDrawMatrix.set(mBaseMatrix);
        mDrawMatrix.postConcat(mSuppMatrix);
        return mDrawMatrix;
    }

    /**
     * The shown rectangle in view pixels, or null while a size is unknown.
     */
    private RectF getDisplayRect() {
        if (mGestureDelegate == null) {
            return null;
        }
        float viewWidth = mGestureDelegate.getViewWidth();
        float viewHeight = mGestureDelegate.getViewHeight();
        if (viewWidth <= 0 || viewHeight <= 0
                || mGestureDelegate.getDrawableWidth() <= 0 || mGestureDelegate.getDrawableHeight() <= 0) {
            return null;
        }
        mDisplayRect.set(0, 0, viewWidth, viewHeight);
        getDrawMatrix().mapRect(mDisplayRect);
        return mDisplayRect;
    }

    /**
     * Keeps the picture on screen: a side smaller than the view is centred, a larger one may not
     * leave a gap at either edge.
     */
    private boolean checkMatrixBounds() {
        RectF rect = getDisplayRect();
        if (rect == null) {
            return false;
        }
        float viewWidth = mGestureDelegate.getViewWidth();
        float viewHeight = mGestureDelegate.getViewHeight();
        float deltaX;
        float deltaY;

        if (rect.height() <= viewHeight) {
            deltaY = (viewHeight - rect.height()) / 2f - rect.top;
        } else if (rect.top > 0) {
            deltaY = -rect.top;
        } else if (rect.bottom < viewHeight) {
            deltaY = viewHeight - rect.bottom;
        } else {
            deltaY = 0;
        }

        if (rect.width() <= viewWidth) {
            deltaX = (viewWidth - rect.width()) / 2f - rect.left;
        } else if (rect.left > 0) {
            deltaX = -rect.left;
        } else if (rect.right < viewWidth) {
            deltaX = viewWidth - rect.right;
        } else {
            deltaX = 0;
        }

        mSuppMatrix.postTranslate(deltaX, deltaY);
        return true;
    }

    private void checkAndDisplayMatrix() {
        if (checkMatrixBounds() && mGestureDelegate != null) {
            mGestureDelegate.onImageMatrixChanged(new Matrix(getDrawMatrix()));
        }
    }

    @Override
    public float getScale() {
        mSuppMatrix.getValues(mMatrixValues);
        return (float) Math.sqrt(Math.pow(mMatrixValues[Matrix.MSCALE_X], 2)
                + Math.pow(mMatrixValues[Matrix.MSKEW_Y], 2));
    }

    /**
     * Zoomed in past the fit, so there is something to pan.
     */
    public boolean getIsScaled() {
        return getScale() > 1f;
    }

    @Override
    public boolean acceptDrag() {
        if (mGestureDelegate != null) {
            return mGestureDelegate.acceptDrag();
        }
        return true;
    }

    @Override
    public boolean acceptScale() {
        return true;
    }

    @Override
    public void onDrag(float dx, float dy, float fromX, float fromY) {
        mSuppMatrix.postTranslate(dx, dy);
        checkAndDisplayMatrix();
    }

    @Override
    public void onScaleChange(float scaleFactor, float focusX, float focusY, float fromX, float fromY) {
        mSuppMatrix.postScale(scaleFactor, scaleFactor, focusX, focusY);
        checkAndDisplayMatrix();
    }

    @Override
    public void recoverTransform() {
        mSuppMatrix.reset();
        checkAndDisplayMatrix();
    }

    @Override
    public boolean getIsTransformed() {
        return !mSuppMatrix.isIdentity();
    }

    /**
     * Shown width in view pixels, -1 while the picture or view size is unknown.
     */
    public float getDisplayWidth() {
        RectF rect = getDisplayRect();
        return rect == null ? -1f : rect.width();
    }

    public float getDisplayHeight() {
        RectF rect = getDisplayRect();
        return rect == null ? -1f : rect.height();
    }

    /**
     * Saves the transform as the program reads it: mulX, mulY, offX, offY (see
     * GLCommonYuvProgram.setImageTransform).
     */
    @Override
    public void modifyTransformInfo(int pageNumber, TransformInfo transformInfo) {
        if (transformInfo == null || mGestureDelegate == null) {
            return;
        }
        float viewWidth = mGestureDelegate.getViewWidth();
        float viewHeight = mGestureDelegate.getViewHeight();
        if (viewWidth <= 0 || viewHeight <= 0) {
            return;
        }
        getDrawMatrix().getValues(mMatrixValues);
        float scaleX = mMatrixValues[Matrix.MSCALE_X];
        float scaleY = mMatrixValues[Matrix.MSCALE_Y];
        float textX = mMatrixValues[Matrix.MTRANS_X] / (viewWidth / 2f);
        float textY = mMatrixValues[Matrix.MTRANS_Y] / (viewHeight / 2f);
        transformInfo.modifyValues(pageNumber, scaleX, scaleY, textX + (scaleX - 1), -(textY + (scaleY - 1)));
    }

    /**
     * The reverse of modifyTransformInfo: rebuilds the user matrix from saved mulX, mulY, offX,
     * offY. Needs the view and picture sizes; without them the current transform stays.
     */
    @Override
    public void setDefaultTransform(int pageNumber, TransformInfo transformInfo) {
        if (transformInfo == null || mGestureDelegate == null) {
            return;
        }
        List<Float> values = transformInfo.getValues().get(pageNumber);
        if (values == null || values.size() != 4 || !updateBaseMatrix()) {
            return;
        }
        float viewWidth = mGestureDelegate.getViewWidth();
        float viewHeight = mGestureDelegate.getViewHeight();
        float scaleX = values.get(0);
        float scaleY = values.get(1);
        float transX = (values.get(2) - (scaleX - 1)) * (viewWidth / 2f);
        float transY = (-values.get(3) - (scaleY - 1)) * (viewHeight / 2f);

        Matrix draw = new Matrix();
        draw.setScale(scaleX, scaleY);
        draw.postTranslate(transX, transY);
        Matrix inverseBase = new Matrix();
        if (mBaseMatrix.invert(inverseBase)) {
            // draw = supp * base, so supp = draw * base^-1
            mSuppMatrix.set(inverseBase);
            mSuppMatrix.postConcat(draw);
        }
    }
}
