package com.bralerex.sdk;

/** @noinspection ALL */
public final class R {
    private R() {
    }
}
