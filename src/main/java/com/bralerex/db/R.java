package com.bralerex.db;

public final class R {
  private R() {}
}
