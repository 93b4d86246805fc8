/*
 * Builds a tree of drawable surface nodes, each holding a frame relative to its parent, an
 * optional GL program, listeners and a list of child nodes guarded by a read-write lock. A parent
 * links children with addSubMeta/removeSubMeta; setFrame pushes size changes down the tree using
 * each child's resize mask. getRootSurface, getRootFrame and getFrameInRoot walk up the parent
 * chain, while drawAll and touchTest walk down it, parent before children. Only a node built with
 * isRoot true stores a root surface; the others find theirs through their parent, so a detached
 * node has none.
 */
package com.android.bc.bcsurface;

import android.content.Context;

import com.android.bc.util.RecycleBin;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public abstract class GLSurfaceMeta implements IGLSurfaceMeta, IGLProgram.IDelegate, RecycleBin.IRecyclable {
    // resize mask bits, read by the super meta when its frame changes
    public static int RESIZE_MASK_FIX_LEFT = 1;
    public static int RESIZE_MASK_FIX_RIGHT = 1 << 1;
    public static int RESIZE_MASK_FIX_TOP = 1 << 2;
    public static int RESIZE_MASK_FIX_BOTTOM = 1 << 3;
    public static int RESIZE_MASK_FIX_WIDTH = 1 << 4;
    public static int RESIZE_MASK_FIX_HEIGHT = 1 << 5;

    private boolean mIsVisible = true;

    private GLRootSurface mRootSurface;

    private final boolean mIsRoot;

    /**
     * Stored relative to the parent's origin; getFrameInRoot adds the parent offsets on demand.
     */
    private final Frame mFrame = new Frame(0, 0, 1000, 1000);
    /**
     * Reused on each getFrameInRoot call, so callers get the same object back each time.
     */
    private final Frame mFrameInRoot = new Frame(0, 0, 1000, 1000);
    /**
     * With only FIX_RIGHT and FIX_BOTTOM set, none of the branches in setFrame change this meta's
     * frame, so by default a child keeps its frame when its parent resizes.
     */
    private int mResizeMask = RESIZE_MASK_FIX_RIGHT | RESIZE_MASK_FIX_BOTTOM;

    private GLSurfaceMeta mSuperMeta = null;
    private final List<GLSurfaceMeta> mSubMetas = new ArrayList<>();

    private final ReentrantReadWriteLock mSubMetaReadWriteLock;

    private final ArrayList<IGLSurfaceMeta> mTouchTestList = new ArrayList<>();

    private IOnTapListener mOnTapListener = null;

    private IOnScrollListener mOnScrollListener = null;

    private IOnPinchListener mOnPinchListener = null;

    protected String mIdentifier = "";

    protected GLProgram mProgram = null;

    GLSurfaceMeta() {
        this(false);
    }

    /**
     * getProgramClass runs here, before subclass field initializers, and before the lock is
     * created, so neither it nor setDelegate may rely on them. newInstance needs a public
     * no-argument constructor; on any exception the trace is printed and mProgram stays null,
     * which makes draw a no-op.
     */
    GLSurfaceMeta(boolean isRoot) {
        mIsRoot = isRoot;

        try {
            Class<GLProgram> programClass = getProgramClass();
            if (null != programClass) {
                mProgram = programClass.newInstance();
                mProgram.setDelegate(this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        mSubMetaReadWriteLock = new ReentrantReadWriteLock();
    }

    abstract Class<GLProgram> getProgramClass();

    private void setSuperMeta(GLSurfaceMeta superMeta) {
        mSuperMeta = superMeta;
    }

    public GLSurfaceMeta getSuperMeta() {
        return mSuperMeta;
    }

    public List<GLSurfaceMeta> getSubMetas() {
        return mSubMetas;
    }

    public ReentrantReadWriteLock getSubMetaReadWriteLock() {
        return mSubMetaReadWriteLock;
    }

    /**
     * this method will
     * 1. add meta to mSubMetas list of this
     * 2. set super of meta to this
     * @param meta is the meta needs to be added
     */
    public void addSubMeta(GLSurfaceMeta meta) {
        if (null == meta) {
            return;
        }

        // The read lock is released before removeFromSuper, so the contains check is repeated
        // under the write lock below to avoid adding the same meta twice.
        mSubMetaReadWriteLock.readLock().lock();
        if (mSubMetas.contains(meta)) {
            mSubMetaReadWriteLock.readLock().unlock();
            return;
        }
        mSubMetaReadWriteLock.readLock().unlock();

        // Detaching from the old parent first keeps a meta in at most one parent's list.
        if (null != meta.getSuperMeta()) {
            meta.removeFromSuper();
        }

        mSubMetaReadWriteLock.writeLock().lock();
        if (!mSubMetas.contains(meta)) {
            mSubMetas.add(meta);
        }
        mSubMetaReadWriteLock.writeLock().unlock();
        meta.setSuperMeta(this);
    }

    /**
     * addToSuper meta will add meta to super's subMetas, this is a simple way to add itself to super
     * @param meta is the super meta needs to be added
     */
    public void addToSuper(GLSurfaceMeta meta) {
        if (null == meta) {
            return;
        }

        meta.addSubMeta(this);
    }

    /**
     * this will remove meta from subMetas and mSuperMeta of meta will be set to null
     * @param meta is the meta needs to be removed
     */
    public void removeSubMeta(GLSurfaceMeta meta) {
        if (null == meta) {
            return;
        }
        // Removal only happens when this is the meta's recorded parent, so an unrelated meta is
        // ignored.
        if (!this.equals(meta.getSuperMeta())) {
            return;
        }

        mSubMetaReadWriteLock.readLock().lock();
        if (!mSubMetas.contains(meta)) {
            mSubMetaReadWriteLock.readLock().unlock();

            return;
        }
        mSubMetaReadWriteLock.readLock().unlock();

        mSubMetaReadWriteLock.writeLock().lock();
        mSubMetas.remove(meta);
        mSubMetaReadWriteLock.writeLock().unlock();
        meta.setSuperMeta(null);
    }

    public void removeAllSubMetas() {
        // Parent links are cleared under the same write lock as the list, so a drawing or touch
        // pass holding the read lock never sees half the children unlinked.
        mSubMetaReadWriteLock.writeLock().lock();
        for (GLSurfaceMeta meta : mSubMetas) {
            meta.setSuperMeta(null);
        }
        mSubMetas.clear();
        mSubMetaReadWriteLock.writeLock().unlock();
    }

    /**
     * removeFromSuper remove meta from subMetas list of super
     */
    public void removeFromSuper() {
        if (null != mSuperMeta) {
            mSuperMeta.removeSubMeta(this);
        }
    }

    /**
     * sets the root surface; only takes effect for a root meta,
     * normal metas get their root surface from their super
     * @param rootSurface is the rootSurface this meta attached to
     */
    public void setRootSurface(GLRootSurface rootSurface) {
        if (mIsRoot) {
            mRootSurface = rootSurface;
        }
    }

    public int getResizeMask() {
        return mResizeMask;
    }

    public void setResizeMask(int resizeMask) {
        mResizeMask = resizeMask;
    }

    public String getIdentifier() {
        return mIdentifier;
    }

    public void setIdentifier(String identifier) {
        mIdentifier = identifier;
    }

    public IGLProgram getProgram() {
        return mProgram;
    }

    public Context getContext() {
        GLRootSurface rootSurface = getRootSurface();
        if (null == rootSurface) {
            return null;
        }

        return rootSurface.getContext();
    }

    /**
     * root meta's getRootSurface will directly return this.mRootSurface
     * normal meta's getRootSurface will call super's getRootSurface() until the super is root meta
     * @return the root surface meta belongs to
     */
    public GLRootSurface getRootSurface() {
        if (mIsRoot) {
            return mRootSurface;
        }

        if (null != mSuperMeta) {
            return mSuperMeta.getRootSurface();
        }

        return null;
    }

    /**
     * Returns the live frame object, not a copy; the lock only covers the read of the reference.
     */
    public Frame getFrame() {
        synchronized (mFrame) {
            return mFrame;
        }
    }

    public void setFrame(Frame frame) {
        setFrame(frame.origin.x, frame.origin.y, frame.size.width, frame.size.height);
    }

    public void setFrame(float x, float y, float width, float height) {
        float deltaWidth;
        float deltaHeight;
        float widthFactor;
        float heightFactor;
        synchronized (mFrame) {
            float deltaX = x - mFrame.origin.x;
            float deltaY = y - mFrame.origin.y;
            deltaWidth = width - mFrame.size.width;
            deltaHeight = height - mFrame.size.height;
            // When the old width or height is 0, its factor is 1 instead of a division by 0.
            // Example: an old width of 100 and a new width of 150 give deltaWidth 50 and
            // widthFactor 1.5.
            widthFactor = 0 == mFrame.size.width ? 1 : width / mFrame.size.width;
            heightFactor = 0 == mFrame.size.height ? 1 : height / mFrame.size.height;
            // Returning early when nothing changed also stops the recursive resize of the whole
            // subtree.
            if (0 == deltaX && 0 == deltaY && 0 == deltaWidth && 0 == deltaHeight) {
                return;
            }
            mFrame.set(x, y, width, height);
        }

        // Each child's new frame is computed from its own mask and applied through setFrame, which
        // recurses into its children. Example with a parent width going from 100 to 150: a child
        // with FIX_LEFT only moves its x from 10 to 60; with FIX_LEFT and FIX_RIGHT it moves by
        // half, to 35.
        mSubMetaReadWriteLock.readLock().lock();
        for (GLSurfaceMeta meta: mSubMetas) {
            Frame frame = meta.getFrame();
            if (null == frame) {
                continue;
            }
            int mask = meta.getResizeMask();
            x = frame.origin.x;
            y = frame.origin.y;
            width = frame.size.width;
            height = frame.size.height;
            if ((mask & RESIZE_MASK_FIX_LEFT) > 0) {
                if ((mask & RESIZE_MASK_FIX_WIDTH) > 0) {
                    x *= widthFactor;
                } else {
                    // Without FIX_WIDTH, FIX_LEFT moves the child by the full width change, or by
                    // half of it when FIX_RIGHT is also set.
                    x += (mask & RESIZE_MASK_FIX_RIGHT) > 0 ? deltaWidth / 2 : deltaWidth;
                }
            }
            if ((mask & RESIZE_MASK_FIX_TOP) > 0) {
                if ((mask & RESIZE_MASK_FIX_HEIGHT) > 0) {
                    y *= heightFactor;
                } else {
                    y += (mask & RESIZE_MASK_FIX_BOTTOM) > 0 ? deltaHeight / 2 : deltaHeight;
                }
            }
            if ((mask & RESIZE_MASK_FIX_WIDTH) > 0) {
                if ((mask & RESIZE_MASK_FIX_LEFT) > 0 && (mask & RESIZE_MASK_FIX_RIGHT) > 0) {
                    width *= widthFactor;
                } else if ((mask & RESIZE_MASK_FIX_LEFT) > 0) {
                    // frame still holds the old origin here, so the width absorbs the move of x.
                    // Example: x 10 and width 20 with FIX_LEFT and FIX_WIDTH, parent 100 to 150: x
                    // becomes 15, width 20+50+(10-15)=65.
                    width = width + deltaWidth + (frame.origin.x - x);
                } else if ((mask & RESIZE_MASK_FIX_RIGHT) > 0) {
                    width = width * widthFactor + (x - frame.origin.x);
                } else {
                    width += deltaWidth;
                }
            }
            if ((mask & RESIZE_MASK_FIX_HEIGHT) > 0) {
                if ((mask & RESIZE_MASK_FIX_TOP) > 0 && (mask & RESIZE_MASK_FIX_BOTTOM) > 0) {
                    height *= heightFactor;
                } else if ((mask & RESIZE_MASK_FIX_TOP) > 0) {
                    height = height + deltaHeight + (frame.origin.y - y);
                } else if ((mask & RESIZE_MASK_FIX_BOTTOM) > 0) {
                    // Mirrors the width rules on the vertical axis, using the old y still held in
                    // frame.
                    height = height * heightFactor + (y - frame.origin.y);
                } else {
                    height += deltaHeight;
                }
            }
            meta.setFrame(x, y, width, height);
        }
        mSubMetaReadWriteLock.readLock().unlock();
    }

    /**
     * The returned list is this meta's own field, cleared and refilled on each call, so a caller
     * holding it sees it change on the next call. Hits come out parent first, then each child's
     * hits depth-first in list order.
     */
    public List<IGLSurfaceMeta> touchTest(float x, float y) {
        mTouchTestList.clear();

        // Copying under the lock gives a consistent origin for both the hit test and the child
        // coordinates.
        Frame frame = new Frame();
        synchronized (mFrame) {
            frame.set(mFrame);
        }

        if (getIsVisible() && frame.contain(x, y)) {
            mTouchTestList.add(this);

            mSubMetaReadWriteLock.readLock().lock();
            for (GLSurfaceMeta meta: mSubMetas) {
                // Converts the point into the child's coordinate space; a child at (10,10) inside
                // a parent at (100,100) receives a point (150,150) as (50,50).
                List<IGLSurfaceMeta> subTouchTestList = meta.touchTest(x - frame.origin.x, y - frame.origin.y);
                mTouchTestList.addAll(subTouchTestList);
            }
            mSubMetaReadWriteLock.readLock().unlock();
        }

        return mTouchTestList;
    }

    public void setOnTapListener(IOnTapListener listener) {
        mOnTapListener = listener;
    }

    public IOnTapListener getOnTapListener() {
        return mOnTapListener;
    }

    public void setOnScrollListener(IOnScrollListener listener) {
        mOnScrollListener = listener;
    }

    public IOnScrollListener getOnScrollListener() {
        return mOnScrollListener;
    }

    public IOnPinchListener getOnPinchListener() {
        return mOnPinchListener;
    }

    public void setOnPinchListener(IOnPinchListener pinchListener) {
        mOnPinchListener = pinchListener;
    }

    public boolean getIsVisible() {
        return mIsVisible;
    }

    /**
     * Requests a redraw right away so the change shows without another trigger.
     */
    public void setVisible(boolean b) {
        mIsVisible = b;
        invalidate();
    }

    /**
     * Adds every ancestor's origin recursively. Example: a child at (10,20) in a parent at
     * (100,50) under a root at (0,0) gives (110,70), with the size unchanged.
     */
    public Frame getFrameInRoot() {
        synchronized (mFrame) {
            mFrameInRoot.set(mFrame);
        }
        if (null != mSuperMeta) {
            Frame superFrame = mSuperMeta.getFrameInRoot();
            mFrameInRoot.set(mFrameInRoot.origin.x + superFrame.origin.x, mFrameInRoot.origin.y + superFrame.origin.y,
                    mFrameInRoot.size.width, mFrameInRoot.size.height);
        }

        return mFrameInRoot;
    }

    @Override
    public Frame getRootFrame() {
        // Walks to the topmost meta of the chain, which need not be a root meta if this tree is
        // detached.
        if (null != mSuperMeta) {
            return mSuperMeta.getRootFrame();
        }

        synchronized (mFrame) {
            return mFrame;
        }
    }

    /**
     * Only metas overlapping the root frame trigger a render, and none is requested while the root
     * surface reports its content locked.
     */
    public void invalidate() {
        // if is not in root surface, return
        if (!getIsFrameInRoot()) {
            return;
        }

        final GLRootSurface rootSurface = getRootSurface();
        if (null != rootSurface && !rootSurface.isContentLocked()) {
            rootSurface.requestRender();
        }
    }

    /**
     * An invisible or fully off-root meta skips its whole subtree, since children are only reached
     * from here. The parent draws before its children, so children paint over it.
     */
    public void drawAll() {
        if (!mIsVisible) {
            return;
        }
        if (!getIsFrameInRoot()) {
            return;
        }

        draw();

        mSubMetaReadWriteLock.readLock().lock();
        for (IGLSurfaceMeta meta: mSubMetas) {
            meta.drawAll();
        }
        mSubMetaReadWriteLock.readLock().unlock();
    }

    public void draw() {
        IGLProgram program = getProgram();
        if (null == program) {
            return;
        }

        // prepare is called on every draw, and drawing happens only after it reports prepared and
        // a root surface is attached.
        program.prepare();

        if (null != getRootSurface() && null != program && program.isPrepared()) {
            program.programDraw();
        }
    }

    @Override
    public void onRecycled() {

    }

    private boolean getIsFrameInRoot() {
        Frame frame = getFrameInRoot();
        Frame rootFrame = getRootFrame();
        if (null == rootFrame || null == frame) {
            return false;
        }
        // A root meta counts as inside whenever both frames exist.
        if (mIsRoot) {
            return true;
        }
        // the frame overlaps the root frame unless it lies fully outside on any side
        boolean xInRoot = !(frame.left() > rootFrame.right() || frame.right() < rootFrame.left());
        boolean yInRoot = !(frame.top() > rootFrame.bottom() || frame.bottom() < rootFrame.top());
        return xInRoot && yInRoot;
    }
}
