// Stand-in for com.bc.library.api.JniAec (src/main/java), whose echo canceller lives in the Android-only JNI
// library libJniAudio: on the JVM build this class takes its place. Without the canceller, the microphone signal
// passes through unchanged.
package com.bc.library.api;

public class JniAec {

    private float[] mic = new float[0];
    private float[] lpb = new float[0];
    private float[] output = new float[0];

    public void release() {
        mic = lpb = output = new float[0];
    }

    public void preProcess(float[] micData, float[] playData) {
        mic = micData.clone();
        lpb = playData.clone();
    }

    public float[] getPreProcessMic() {
        return mic;
    }

    public float[] getPreProcessLpb() {
        return lpb;
    }

    public float[] getOutput() {
        return output;
    }

    /** The processed frame becomes the output. */
    public void postProcess(float[] out) {
        output = out.clone();
    }
}
