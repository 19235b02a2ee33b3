package com.kx.gongji.common;

public final class R {
    private R() {}

    public static final class anim {
        public static final int anim_in_dialog_from_bottom = 0x7f01000c;
        public static final int anim_in_dialog_scale = 0x7f01000d;
        public static final int anim_out_dialog_from_bottom = 0x7f01000e;
        public static final int anim_out_dialog_scale = 0x7f01000f;
        private anim() {}
    }

    public static final class color {
        public static final int black = 0x7f050024;
        public static final int purple_200 = 0x7f0500d0;
        public static final int purple_500 = 0x7f0500d1;
        public static final int purple_700 = 0x7f0500d2;
        public static final int teal_200 = 0x7f0500e1;
        public static final int teal_700 = 0x7f0500e2;
        public static final int white = 0x7f0500e9;
        private color() {}
    }

    public static final class drawable {
        public static final int ic_launcher_background = 0x7f070203;
        public static final int ic_launcher_foreground = 0x7f070204;
        private drawable() {}
    }

    public static final class layout {
        public static final int activity_main = 0x7f0b0027;
        private layout() {}
    }

    public static final class mipmap {
        public static final int ic_launcher = 0x7f0c000a;
        public static final int ic_launcher_round = 0x7f0c000c;
        private mipmap() {}
    }

    public static final class string {
        public static final int app_name = 0x7f0e001b;
        private string() {}
    }

    public static final class style {
        public static final int Anim_DialogFromBottom = 0x7f0f0004;
        public static final int Anim_DialogScale = 0x7f0f0005;
        public static final int CustomDialog = 0x7f0f00e8;
        public static final int Theme_All = 0x7f0f0188;
        private style() {}
    }
}
