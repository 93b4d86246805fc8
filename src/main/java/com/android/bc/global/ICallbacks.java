/*
 * Single-method callback interfaces that carry nothing, a boolean, an int or a String.
 */
package com.android.bc.global;

public interface ICallbacks {

    interface VoidCallback {
        void callback();
    }

    interface BoolCallback {
        void callback(boolean bool);
    }

    interface IntCallback {
        void callback(int value);
    }

    interface StringCallback {
        void callback(String value);
    }

}
