package com.bralerex.event;

public final class R {

  private R() {}

}
