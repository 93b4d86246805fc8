/*
 * A meta that names no GL program, so it supplies no shaders or draw code.
 */
package com.android.bc.bcsurface;

public class GLNoDrawMeta extends GLSurfaceMeta {
    @Override
    protected Class getProgramClass() {
        return null;
    }
}
