package com.zenvora.pmxc.guopan;

public final class R {
    public static final class drawable {
        public static final int btn_close=0x7f020006;
        public static final int ic_launcher=0x7f020028;
        public static final int logo_l=0x7f020031;
        public static final int logo_p=0x7f020032;
        public static final int ui_ad=0x7f02003d;
    }
    public static final class id {
        public static final int change=0x7f090001;
        public static final int exit=0x7f090004;
        public static final int image_ad=0x7f090054;
        public static final int image_close=0x7f090055;
        public static final int login=0x7f090000;
        public static final int password=0x7f090058;
        public static final int pay=0x7f090003;
        public static final int repInfo=0x7f090002;
        public static final int tips=0x7f09005a;
        public static final int txt_password=0x7f090059;
        public static final int txt_username=0x7f090057;
        public static final int username=0x7f090056;
    }
    public static final class layout {
        public static final int activity_main=0x7f030000;
        public static final int plugin_ads=0x7f030015;
        public static final int plugin_login=0x7f030016;
    }
    public static final class string {
        public static final int app_name=0x7f070000;
        public static final int plugin_accountSwitch=0x7f07002e;
        public static final int plugin_achievement=0x7f070025;
        public static final int plugin_antiAddictionQuery=0x7f07002a;
        public static final int plugin_cancel=0x7f070021;
        public static final int plugin_center=0x7f070026;
        public static final int plugin_exit=0x7f07002b;
        public static final int plugin_hideTool=0x7f070028;
        public static final int plugin_login=0x7f070020;
        public static final int plugin_login_account=0x7f07001e;
        public static final int plugin_login_password=0x7f07001f;
        public static final int plugin_login_title=0x7f07001d;
        public static final int plugin_logout=0x7f07002f;
        public static final int plugin_pause=0x7f07002c;
        public static final int plugin_pay=0x7f070023;
        public static final int plugin_pay_content=0x7f070022;
        public static final int plugin_rank=0x7f070024;
        public static final int plugin_realNameRegister=0x7f070029;
        public static final int plugin_showTool=0x7f070027;
        public static final int plugin_sure=0x7f07002d;
        public static final int plugin_submitLoginGameRole=0x7f070030;
        public static final int plugin_tips=0x7f070031;
    }
    public static final class style {
        public static final int AppBaseTheme=0x7f080000;
        public static final int AppTheme=0x7f080001;
    }
}
