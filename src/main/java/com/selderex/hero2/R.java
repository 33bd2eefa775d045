package com.selderex.hero2;

public final class R {
    public static final class attr {
    }
    public static final class drawable {
        public static final int bang_xep_hang=0x7f020000;
        public static final int bg1=0x7f020001;
        public static final int bglvbxh=0x7f020002;
        public static final int bgtextbxh=0x7f020003;
        public static final int bxh_bg_bottom1=0x7f020004;
        public static final int exit=0x7f020005;
        public static final int ic_launcher=0x7f020006;
        public static final int text_menu=0x7f020007;
        public static final int titlebxh=0x7f020008;
    }
    public static final class layout {
        public static final int highscore=0x7f030000;
        public static final int input_name=0x7f030001;
        public static final int kyluc=0x7f030002;
        public static final int kyluclistview=0x7f030003;
    }
    public static final class string {
        public static final int app_name=0x7f060000;
        public static final int menu_settings=0x7f060001;
        public static final int no=0x7f060002;
        public static final int title_activity_main=0x7f060003;
        public static final int yes=0x7f060004;
    }
    public static final class color {
        public static final int black=0x7f040000;
        public static final int blue=0x7f040001;
        public static final int chat_text=0x7f040002;
        public static final int help_text_color=0x7f040003;
        public static final int help_title_color=0x7f040004;
        public static final int language=0x7f040005;
        public static final int money=0x7f040006;
        public static final int player1=0x7f040007;
        public static final int player2=0x7f040008;
        public static final int player3=0x7f040009;
        public static final int player4=0x7f04000a;
        public static final int playername=0x7f04000b;
        public static final int red=0x7f04000c;
        public static final int red_brown=0x7f04000d;
        public static final int row=0x7f04000e;
        public static final int splash_background=0x7f04000f;
        public static final int status=0x7f040010;
        public static final int text=0x7f040011;
        public static final int text_dark=0x7f040012;
        public static final int text_shadow=0x7f040013;
        public static final int text_tab_selected=0x7f040014;
        public static final int text_tab_unselected=0x7f040015;
        public static final int time=0x7f040016;
        public static final int white=0x7f040017;
    }
    public static final class integer {
        public static final int google_play_services_version=0x7f050000;
    }
    public static final class style {
        public static final int GdxTheme=0x7f070000;
    }
    public static final class id {
        public static final int btn_cancel=0x7f080004;
        public static final int btn_ok=0x7f080003;
        public static final int close_but=0x7f080007;
        public static final int endlessListView=0x7f080006;
        public static final int hehe=0x7f080005;
        public static final int playerEmail=0x7f08000b;
        public static final int playerOrder=0x7f080008;
        public static final int playername=0x7f08000a;
        public static final int playerscore=0x7f080009;
        public static final int txtEdittext=0x7f080000;
        public static final int txtEdittextemail=0x7f080002;
        public static final int txtScore=0x7f080001;
    }
}
