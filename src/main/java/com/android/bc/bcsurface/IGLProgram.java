package com.android.bc.bcsurface;

public interface IGLProgram {
    void prepare();

    /**
     * Prepares only if needed, then always calls programDraw, even when preparing failed.
     */
    default void render() {
        if (!isPrepared())
            prepare();
        programDraw();
    }

    void programDraw();

    boolean isPrepared();
}
