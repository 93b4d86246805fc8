/*
 * Wraps one draw command for native code as a structure whose only member is a union of the
 * polygon, line, image and rect parameter structures. A caller builds the union from one of those
 * types, and that constructor marks the member as active. The caller then wraps the union in
 * DRAW_PARAM and passes it through JNA.
 */
package com.android.bc.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;
import com.sun.jna.Union;

import java.util.Arrays;
import java.util.List;

public class DRAW_PARAM extends Structure{

    /**
     * Takes the union's full native size, which is the size of its largest member.
     */
    public DRAW_PARAM.param_union param;

    protected List<?> getFieldOrder() {
        return Arrays.asList("param");
    }

    public DRAW_PARAM(DRAW_PARAM.param_union param) {
        this.param = param;
    }

    public DRAW_PARAM() {
    }

    public DRAW_PARAM(Pointer peer) {
        super(peer);
    }

    public static class ByReference extends DRAW_PARAM implements Structure.ByReference {

    }

    public static class ByValue extends DRAW_PARAM implements Structure.ByValue {

    }

    /**
     * All four members share the same native memory, so only the member chosen with setType is
     * meaningful when the union is written.
     */
    public static class param_union extends Union {
        public DRAW_POLYGON_PARAM polygonParam;
        public DRAW_LINE_PARAM lineParam;
        public DRAW_IMAGE_PARAM imageParam;
        public DRAW_RECT_PARAM rectParam;

        /**
         * Each typed constructor stores its argument and then calls setType with that class, so
         * JNA writes this member when the union goes to native memory.
         */
        public param_union(DRAW_POLYGON_PARAM polygonParam) {
            this.polygonParam = polygonParam;
            this.setType(DRAW_POLYGON_PARAM.class);
        }

        public param_union(DRAW_LINE_PARAM lineParam) {
            this.lineParam = lineParam;
            this.setType(DRAW_LINE_PARAM.class);
        }

        public param_union(DRAW_IMAGE_PARAM imageParam) {
            this.imageParam = imageParam;
            this.setType(DRAW_IMAGE_PARAM.class);
        }

        public param_union(DRAW_RECT_PARAM rectParam) {
            this.rectParam = rectParam;
            this.setType(DRAW_RECT_PARAM.class);
        }

        /**
         * Neither this constructor nor the Pointer constructor selects a member, so a caller picks
         * one with setType before the union is written.
         */
        public param_union() {
        }

        public param_union(Pointer peer) {
            super(peer);
        }

        public static class ByReference extends param_union implements Structure.ByReference {

        }

        public static class ByValue extends param_union implements Structure.ByValue {

        }
    }
}
