package com.android.bc.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

/**
 * Log print callback together with the identifiers of each log level.
 */
public class SDK_LogPrintContext extends Structure {
    /**
     * Callback function to be called to print a log.<br>
     * C type : OnLogPrintFn
     */
    public BCSDKWrapperLibrary.OnLogPrintFn callBack;
    /**
     * Integer identifier that represents the "Fatal" level.<br>
     * C type : int
     */
    public int fatalLevel;
    /**
     * Integer identifier that represents the "Error" level.<br>
     * C type : int
     */
    public int errorLevel;
    /**
     * Integer identifier that represents the "Warn" level.<br>
     * C type : int
     */
    public int warnLevel;
    /**
     * Integer identifier that represents the "Info" level.<br>
     * C type : int
     */
    public int infoLevel;
    /**
     * Integer identifier that represents the "Debug" level.<br>
     * C type : int
     */
    public int debugLevel;
    /**
     * Integer identifier that represents the "Verbose" level.<br>
     * C type : int
     */
    public int verboseLevel;
    public SDK_LogPrintContext() {
        super();
    }
    /**
     * The callback pointer comes first in memory, then the six level ints in order from fatal to
     * verbose. Reordering this list changes which value the native side reads for each level.
     */
    protected List<?> getFieldOrder() { return Arrays.asList("callBack", "fatalLevel", "errorLevel", "warnLevel", "infoLevel", "debugLevel", "verboseLevel"); }
    /**
     * @param callBack Callback function to be called to print a log.<br>
     * C type : OnLogPrintFn<br>
     * @param fatalLevel Integer identifier that represents the "Fatal" level.<br>
     * C type : int<br>
     * @param errorLevel Integer identifier that represents the "Error" level.<br>
     * C type : int<br>
     * @param warnLevel Integer identifier that represents the "Warn" level.<br>
     * C type : int<br>
     * @param infoLevel Integer identifier that represents the "Info" level.<br>
     * C type : int<br>
     * @param debugLevel Integer identifier that represents the "Debug" level.<br>
     * C type : int<br>
     * @param verboseLevel Integer identifier that represents the "Verbose" level.<br>
     * C type : int
     */
    public SDK_LogPrintContext(BCSDKWrapperLibrary.OnLogPrintFn callBack, int fatalLevel, int errorLevel, int warnLevel, int infoLevel, int debugLevel, int verboseLevel) {
        super();
        // Native code keeps only a function pointer. The callback object must stay strongly
        // reachable from Java for as long as the native side may call it, or the collector can
        // free the stub that pointer leads to.
        this.callBack = callBack;
        // Level values are stored as given, and nothing checks that they differ or are ordered.
        this.fatalLevel = fatalLevel;
        this.errorLevel = errorLevel;
        this.warnLevel = warnLevel;
        this.infoLevel = infoLevel;
        this.debugLevel = debugLevel;
        this.verboseLevel = verboseLevel;
    }
    public SDK_LogPrintContext(Pointer peer) {
        super(peer);
    }
    public static class ByReference extends SDK_LogPrintContext implements Structure.ByReference {}
    public static class ByValue extends SDK_LogPrintContext implements Structure.ByValue {}
}
