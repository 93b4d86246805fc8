package com.bc.library.api;

/**
 * Native acoustic echo cancellation wrapper.
 */
public class JniAec {

    static {
        System.loadLibrary("JniAudio");
    }

    /**
     * A value of 0 means no native object exists yet. getNativeAec creates one on first use.
     */
    long nativeAec = 0;

    /**
     * Every public step calls this, so no setup call is needed before preProcess.
     */
    private long getNativeAec() {
        if (nativeAec == 0) {
            nativeAec = createNativeAecObject();
        }
        return nativeAec;
    }

    private native long createNativeAecObject();

    /**
     * After release the handle is 0 again, so any later call creates a fresh native object with
     * new state.
     */
    public void release() {
        releaseNativeAecObject(nativeAec);
        nativeAec = 0;
    }

    private native void releaseNativeAecObject(long nativeAec);

    /**
     * Aec filter  step 1
     * 音频数据预处理
     *
     * @param micData
     * @param playData
     */
    public void preProcess(float[] micData, float[] playData) {
        preProcess(getNativeAec(), micData, playData);
    }

    private native void preProcess(long nativeAec, float[] micData, float[] playData);

    /**
     * Aec filter  step 2
     * 获取预处理后的mic数据
     */
    public float[] getPreProcessMic() {
        return getPreProcessMic(getNativeAec());
    }

    private native float[] getPreProcessMic(long nativeAec);

    /**
     * Aec filter  step 3
     * 获取预处理后的Play数据
     */
    public float[] getPreProcessLpb() {
        return getPreProcessLpb(getNativeAec());
    }

    private native float[] getPreProcessLpb(long nativeAec);

    /**
     * Aec filter  step 4
     *
     * @param samples
     */
    public void setAecHandleOutput(float[] samples) {
        setAecHandleOutput(getNativeAec(), samples);
    }

    private native void setAecHandleOutput(long nativeAec, float[] micData);

    /**
     * Get Audio Filter Data Output
     */
    public float[] getOutput() {
        return getOutput(getNativeAec());
    }

    private native float[] getOutput(long nativeAec);

    /**
     * Aec filter  step 5
     * 后处理
     *
     * @param out
     */
    public void postProcess(float[] out) {
        postProcess(getNativeAec(), out);
    }

    private native void postProcess(long nativeAec, float[] out);


}
