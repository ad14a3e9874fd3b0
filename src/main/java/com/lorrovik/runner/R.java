package com.lorrovik.runner;

public final class R {
  public static final class attr {
  }
  public static final class drawable {
    public static final int ic_action_search=0x7f020000;
    public static final int ic_launcher=0x7f020001;
  }
  public static final class raw {
    public static final int bgm=0x7f030000;
    public static final int coin=0x7f030001;
    public static final int coin_22=0x7f030002;
    public static final int crash=0x7f030003;
    public static final int fire=0x7f030004;
    public static final int jump=0x7f030005;
    public static final int level=0x7f030006;
    public static final int mud=0x7f030007;
    public static final int ohh=0x7f030008;
    public static final int ohha=0x7f030009;
    public static final int quake=0x7f03000a;
    public static final int roar=0x7f03000b;
    public static final int run=0x7f03000c;
    public static final int slip=0x7f03000d;
    public static final int slipop=0x7f03000e;
    public static final int step=0x7f03000f;
    public static final int stepwet=0x7f030010;
  }
  public static final class string {
    public static final int app_name=0x7f040000;
    public static final int hello_world=0x7f040001;
    public static final int menu_settings=0x7f040002;
    public static final int title_activity_main=0x7f040003;
  }
  public static final class style {
    public static final int AppTheme=0x7f050000;
  }
}
