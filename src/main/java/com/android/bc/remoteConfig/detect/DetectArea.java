/*
 * Describes a detection grid as a width, a height and a boolean mask, plus a second cached mask.
 * setScopeMask and resetScopeMaskCached both make the cached mask a fresh copy of the current one.
 * That copy can serve as a baseline while the live mask is edited. clone and set copy both arrays,
 * so two areas never share mask storage.
 */
package com.android.bc.remoteConfig.detect;

public class DetectArea implements Cloneable {
    private int scopeWidth;
    private int scopeHeight;

    private boolean[] scopeMask;
    private boolean[] scopeMaskCached;

    @Override
    public Object clone() {
        DetectArea d = new DetectArea();
        d.scopeWidth = scopeWidth;
        d.scopeHeight = scopeHeight;
        // Both masks are copied rather than shared, so the clone can be edited independently.
        d.scopeMask = scopeMask.clone();
        d.scopeMaskCached = scopeMaskCached.clone();
        return d;
    }

    /**
     * Overwrites this area from another and returns this for chaining, as in new
     * DetectArea().set(other).
     */
    public DetectArea set(DetectArea o) {
        scopeWidth = o.scopeWidth;
        scopeHeight = o.scopeHeight;
        scopeMask = o.scopeMask.clone();
        scopeMaskCached = o.scopeMaskCached.clone();
        return this;
    }

    public void setScopeMask(boolean[] scopeMask) {
        // The mask is held by reference, so later changes the caller makes to the array show up
        // here, while the cached copy stays as it was at this call.
        this.scopeMask = scopeMask;
        this.scopeMaskCached = scopeMask.clone();
    }

    public void setScopeWidth(int scopeWidth) {
        this.scopeWidth = scopeWidth;
    }

    public void setScopeHeight(int scopeHeight) {
        this.scopeHeight = scopeHeight;
    }

    public boolean[] getScopeMask() {
        return scopeMask;
    }

    public boolean[] getScopeMaskCached() {
        return scopeMaskCached;
    }

    public void resetScopeMaskCached() {
        scopeMaskCached = scopeMask.clone();
    }

    public int getScopeWidth() {
        return scopeWidth;
    }

    public int getScopeHeight() {
        return scopeHeight;
    }
}
