package com.bralerex.calendar;

public final class R {
  private R() {}

  public static final class drawable {
    public static final int today_shape = 0x7f080cd0;

    private drawable() {}
  }

  public static final class id {
    public static final int calendar_body_content = 0x7f0a01fa;

    public static final int calendar_body_week = 0x7f0a01fb;

    private id() {}
  }

  public static final class layout {
    public static final int calendar_body = 0x7f0d009a;

    private layout() {}
  }
}
