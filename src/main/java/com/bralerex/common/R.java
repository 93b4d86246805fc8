package com.bralerex.common;

public final class R {
  private R() {}

  public static final class anim {
    public static final int dialog_sheet_enter = 0x7f010029;

    public static final int dialog_sheet_exit = 0x7f01002a;

    private anim() {}
  }

  public static final class id {
    public static final int dialog_modal_cancel = 0x7f0a03c3;

    public static final int dialog_modal_ok = 0x7f0a03c4;

    public static final int dialog_modal_title = 0x7f0a03c5;

    private id() {}
  }

  public static final class layout {
    public static final int dialog_footer_style_1 = 0x7f0d0102;

    public static final int dialog_footer_style_2 = 0x7f0d0103;

    public static final int dialog_footer_style_3 = 0x7f0d0104;

    public static final int dialog_header_style_1 = 0x7f0d0107;

    public static final int dialog_header_style_2 = 0x7f0d0108;

    public static final int dialog_header_style_3 = 0x7f0d0109;

    public static final int dialog_header_style_default = 0x7f0d010a;

    private layout() {}
  }

  public static final class mipmap {
    public static final int dialog_close_icon = 0x7f100000;

    private mipmap() {}
  }

  public static final class style {
    public static final int DialogFadeAnimation = 0x7f140149;

    public static final int DialogSheetAnimation = 0x7f14014a;

    public static final int DialogTheme_Base = 0x7f14014b;

    public static final int DialogTheme_Fade = 0x7f14014c;

    public static final int DialogTheme_Sheet = 0x7f14014d;

    private style() {}
  }
}
