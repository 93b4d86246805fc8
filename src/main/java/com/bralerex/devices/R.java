package com.bralerex.devices;

public final class R {
    private R() {}
}
