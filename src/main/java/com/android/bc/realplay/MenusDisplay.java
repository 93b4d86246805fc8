/*
 * A callback through which an implementer rebuilds its menus.
 */
package com.android.bc.realplay;

public interface MenusDisplay {
    void reloadMenus();
}
