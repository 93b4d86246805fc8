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

    /**
     * Gives a program the place it draws in: its frame within the root and the root frame, both in
     * root pixels with y growing downward.
     */
    interface IDelegate {
        Frame getFrameInRoot();

        Frame getRootFrame();
    }
}
