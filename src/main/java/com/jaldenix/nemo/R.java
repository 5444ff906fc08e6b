package com.jaldenix.nemo;

public final class R {
    public static final class anim {
        public static final int light_on=0x7f040000;
    }
    public static final class array {
        public static final int Ment=0x7f0a0001;
        public static final int com_kakao_accounts_array=0x7f0a0000;
    }
    public static final class attr {
        public static final int adSize=0x7f010000;
        public static final int adSizes=0x7f010001;
        public static final int adUnitId=0x7f010002;
        public static final int cameraBearing=0x7f010004;
        public static final int cameraTargetLat=0x7f010005;
        public static final int cameraTargetLng=0x7f010006;
        public static final int cameraTilt=0x7f010007;
        public static final int cameraZoom=0x7f010008;
        public static final int mapType=0x7f010003;
        public static final int textStroke=0x7f010011;
        public static final int textStrokeColor=0x7f010013;
        public static final int textStrokeWidth=0x7f010012;
        public static final int uiCompass=0x7f010009;
        public static final int uiRotateGestures=0x7f01000a;
        public static final int uiScrollGestures=0x7f01000b;
        public static final int uiTiltGestures=0x7f01000c;
        public static final int uiZoomControls=0x7f01000d;
        public static final int uiZoomGestures=0x7f01000e;
        public static final int useViewLifecycle=0x7f01000f;
        public static final int zOrderOnTop=0x7f010010;
    }
    public static final class color {
        public static final int common_action_bar_splitter=0x7f060009;
        public static final int common_signin_btn_dark_text_default=0x7f060000;
        public static final int common_signin_btn_dark_text_disabled=0x7f060002;
        public static final int common_signin_btn_dark_text_focused=0x7f060003;
        public static final int common_signin_btn_dark_text_pressed=0x7f060001;
        public static final int common_signin_btn_default_background=0x7f060008;
        public static final int common_signin_btn_light_text_default=0x7f060004;
        public static final int common_signin_btn_light_text_disabled=0x7f060006;
        public static final int common_signin_btn_light_text_focused=0x7f060007;
        public static final int common_signin_btn_light_text_pressed=0x7f060005;
        public static final int common_signin_btn_text_dark=0x7f06000f;
        public static final int common_signin_btn_text_light=0x7f060010;
        public static final int com_kakao_account_button_background=0x7f06000c;
        public static final int com_kakao_brown=0x7f06000a;
        public static final int com_kakao_button_background_press=0x7f06000e;
        public static final int com_kakao_button_text_press=0x7f06000b;
        public static final int com_kakao_cancel_button_background=0x7f06000d;
    }
    public static final class dimen {
        public static final int activity_horizontal_margin=0x7f090003;
        public static final int activity_vertical_margin=0x7f090004;
        public static final int com_kakao_padding=0x7f090002;
        public static final int com_kakao_profile_property_margin=0x7f090000;
        public static final int com_kakao_profile_property_text=0x7f090001;
    }
    public static final class drawable {
        public static final int app_icon=0x7f020000;
        public static final int background=0x7f020001;
        public static final int best_score=0x7f020002;
        public static final int black=0x7f020003;
        public static final int blank_b=0x7f020004;
        public static final int blue=0x7f020005;
        public static final int c_back=0x7f020006;
        public static final int c_begi=0x7f020007;
        public static final int c_blue=0x7f020008;
        public static final int c_green=0x7f020009;
        public static final int c_pink=0x7f02000a;
        public static final int c_red=0x7f02000b;
        public static final int c_yellow=0x7f02000c;
        public static final int cancel_false=0x7f02000d;
        public static final int cancel_true=0x7f02000e;
        public static final int cancelbtn=0x7f02000f;
        public static final int center_cube=0x7f020010;
        public static final int change_false=0x7f020011;
        public static final int change_true=0x7f020012;
        public static final int changebtn=0x7f020013;
        public static final int click=0x7f020014;
        public static final int combo=0x7f020015;
        public static final int common_signin_btn_icon_dark=0x7f020016;
        public static final int common_signin_btn_icon_disabled_dark=0x7f020017;
        public static final int common_signin_btn_icon_disabled_focus_dark=0x7f020018;
        public static final int common_signin_btn_icon_disabled_focus_light=0x7f020019;
        public static final int common_signin_btn_icon_disabled_light=0x7f02001a;
        public static final int common_signin_btn_icon_focus_dark=0x7f02001b;
        public static final int common_signin_btn_icon_focus_light=0x7f02001c;
        public static final int common_signin_btn_icon_light=0x7f02001d;
        public static final int common_signin_btn_icon_normal_dark=0x7f02001e;
        public static final int common_signin_btn_icon_normal_light=0x7f02001f;
        public static final int common_signin_btn_icon_pressed_dark=0x7f020020;
        public static final int common_signin_btn_icon_pressed_light=0x7f020021;
        public static final int common_signin_btn_text_dark=0x7f020022;
        public static final int common_signin_btn_text_disabled_dark=0x7f020023;
        public static final int common_signin_btn_text_disabled_focus_dark=0x7f020024;
        public static final int common_signin_btn_text_disabled_focus_light=0x7f020025;
        public static final int common_signin_btn_text_disabled_light=0x7f020026;
        public static final int common_signin_btn_text_focus_dark=0x7f020027;
        public static final int common_signin_btn_text_focus_light=0x7f020028;
        public static final int common_signin_btn_text_light=0x7f020029;
        public static final int common_signin_btn_text_normal_dark=0x7f02002a;
        public static final int common_signin_btn_text_normal_light=0x7f02002b;
        public static final int common_signin_btn_text_pressed_dark=0x7f02002c;
        public static final int common_signin_btn_text_pressed_light=0x7f02002d;
        public static final int down_f=0x7f02002e;
        public static final int down_t=0x7f02002f;
        public static final int effect=0x7f020030;
        public static final int effect1=0x7f020031;
        public static final int effect2=0x7f020032;
        public static final int face_f=0x7f020033;
        public static final int face_t=0x7f020034;
        public static final int facebtn=0x7f020035;
        public static final int fever1=0x7f020036;
        public static final int fever2=0x7f020037;
        public static final int fever3=0x7f020038;
        public static final int fever_1=0x7f020039;
        public static final int fever_2=0x7f02003a;
        public static final int fever_3=0x7f02003b;
        public static final int fever_4=0x7f02003c;
        public static final int fever_back=0x7f02003d;
        public static final int fever_effect=0x7f02003e;
        public static final int gamebtn_f=0x7f02003f;
        public static final int gamebtn_t=0x7f020040;
        public static final int gameover=0x7f020041;
        public static final int go=0x7f020042;
        public static final int green=0x7f020043;
        public static final int green_back=0x7f020044;
        public static final int highscore=0x7f020045;
        public static final int hint_b=0x7f020046;
        public static final int homebtn_f=0x7f020047;
        public static final int homebtn_t=0x7f020048;
        public static final int ic_launcher=0x7f020049;
        public static final int ic_plusone_medium_off_client=0x7f02004a;
        public static final int ic_plusone_small_off_client=0x7f02004b;
        public static final int ic_plusone_standard_off_client=0x7f02004c;
        public static final int ic_plusone_tall_off_client=0x7f02004d;
        public static final int invite_f=0x7f02004e;
        public static final int invite_t=0x7f02004f;
        public static final int invitebtn=0x7f020050;
        public static final int item_back=0x7f020051;
        public static final int item_f=0x7f020052;
        public static final int item_info=0x7f020053;
        public static final int item_t=0x7f020054;
        public static final int itembtn=0x7f020055;
        public static final int kakao_account_button_background=0x7f020056;
        public static final int kakao_account_logo=0x7f020057;
        public static final int kakao_cancel_button_background=0x7f020058;
        public static final int kakao_close_button=0x7f020059;
        public static final int kakao_default_profile_image=0x7f02005a;
        public static final int kakao_editable_profile=0x7f02005b;
        public static final int kakao_f=0x7f02005c;
        public static final int kakao_login_bar=0x7f02005d;
        public static final int kakao_login_button_background=0x7f02005e;
        public static final int kakao_login_symbol=0x7f02005f;
        public static final int kakao_profile_boxbg=0x7f020060;
        public static final int kakao_t=0x7f020061;
        public static final int kakaoaccount_icon=0x7f020062;
        public static final int kakaobtn=0x7f020063;
        public static final int kakaostory_icon=0x7f020064;
        public static final int kakaotalk_icon=0x7f020065;
        public static final int lv_text=0x7f020066;
        public static final int main3_f=0x7f020067;
        public static final int main3_t=0x7f020068;
        public static final int main_backs=0x7f020069;
        public static final int mainbtn1=0x7f02006a;
        public static final int mainbtn2=0x7f02006b;
        public static final int mainbtn3=0x7f02006c;
        public static final int n_0=0x7f02006d;
        public static final int n_1=0x7f02006e;
        public static final int n_2=0x7f02006f;
        public static final int n_3=0x7f020070;
        public static final int n_4=0x7f020071;
        public static final int n_5=0x7f020072;
        public static final int n_6=0x7f020073;
        public static final int n_7=0x7f020074;
        public static final int n_8=0x7f020075;
        public static final int n_9=0x7f020076;
        public static final int name_box=0x7f020077;
        public static final int name_edit=0x7f020078;
        public static final int nick_back=0x7f020079;
        public static final int nick_text=0x7f02007a;
        public static final int okay_false=0x7f02007b;
        public static final int okay_true=0x7f02007c;
        public static final int okaybtn=0x7f02007d;
        public static final int pause_back=0x7f02007e;
        public static final int pause_f=0x7f02007f;
        public static final int pause_t=0x7f020080;
        public static final int pausebtn=0x7f020081;
        public static final int play=0x7f020082;
        public static final int progress_custom=0x7f020083;
        public static final int purple=0x7f020084;
        public static final int push_back=0x7f020085;
        public static final int push_cancelf=0x7f020086;
        public static final int push_cancelt=0x7f020087;
        public static final int push_okayf=0x7f020088;
        public static final int push_okayt=0x7f020089;
        public static final int pushcancelbtn=0x7f02008a;
        public static final int pushokbtn=0x7f02008b;
        public static final int r_back=0x7f02008c;
        public static final int r_high=0x7f02008d;
        public static final int r_result=0x7f02008e;
        public static final int rank_allrank=0x7f02008f;
        public static final int rank_back1=0x7f020090;
        public static final int rank_back2=0x7f020091;
        public static final int rank_home=0x7f020092;
        public static final int rank_home_f=0x7f020093;
        public static final int rank_home_t=0x7f020094;
        public static final int rank_invite=0x7f020095;
        public static final int rank_invite_f=0x7f020096;
        public static final int rank_invite_t=0x7f020097;
        public static final int rank_myrank=0x7f020098;
        public static final int rank_start=0x7f020099;
        public static final int rank_start_f=0x7f02009a;
        public static final int rank_start_t=0x7f02009b;
        public static final int ready=0x7f02009c;
        public static final int rebtn=0x7f02009d;
        public static final int rebtn_f=0x7f02009e;
        public static final int rebtn_t=0x7f02009f;
        public static final int rebtns_f=0x7f0200a0;
        public static final int rebtns_t=0x7f0200a1;
        public static final int red=0x7f0200a2;
        public static final int score_board=0x7f0200a3;
        public static final int soff=0x7f0200a4;
        public static final int son=0x7f0200a5;
        public static final int sound_off=0x7f0200a6;
        public static final int sound_on=0x7f0200a7;
        public static final int sound_t=0x7f0200a8;
        public static final int star=0x7f0200a9;
        public static final int star_1=0x7f0200aa;
        public static final int star_2=0x7f0200ab;
        public static final int star_3=0x7f0200ac;
        public static final int start_f=0x7f0200ad;
        public static final int start_t=0x7f0200ae;
        public static final int startbtn=0x7f0200af;
        public static final int time_bar=0x7f0200b0;
        public static final int title=0x7f0200b1;
        public static final int up_f=0x7f0200b2;
        public static final int up_t=0x7f0200b3;
        public static final int wood_back=0x7f0200b4;
        public static final int wood_bar=0x7f0200b5;
        public static final int wood_bar2=0x7f0200b6;
        public static final int x_button=0x7f0200b7;
        public static final int xml_border=0x7f0200b8;
        public static final int yellow=0x7f0200b9;
    }
    public static final class id {
        public static final int action_settings=0x7f0d004f;
        public static final int adview1=0x7f0d001b;
        public static final int best_score=0x7f0d0049;
        public static final int c_highscore=0x7f0d0010;
        public static final int c_highscore3=0x7f0d0025;
        public static final int c_item=0x7f0d000e;
        public static final int c_item3=0x7f0d0023;
        public static final int c_pause=0x7f0d000d;
        public static final int c_pause3=0x7f0d0022;
        public static final int c_progress=0x7f0d0018;
        public static final int c_progress3=0x7f0d0027;
        public static final int c_sound=0x7f0d000c;
        public static final int c_sound3=0x7f0d0021;
        public static final int c_timebar=0x7f0d0019;
        public static final int c_timebar3=0x7f0d0028;
        public static final int c_view1=0x7f0d000b;
        public static final int c_view2=0x7f0d0015;
        public static final int c_view3=0x7f0d0017;
        public static final int cr_friend_btn=0x7f0d003f;
        public static final int cr_list=0x7f0d003d;
        public static final int cr_start_btn=0x7f0d003e;
        public static final int customtextview=0x7f0d002e;
        public static final int edit_btn1=0x7f0d0007;
        public static final int edit_btn2=0x7f0d0008;
        public static final int edittext=0x7f0d0006;
        public static final int gameView=0x7f0d000a;
        public static final int gameView3=0x7f0d0020;
        public static final int game_background=0x7f0d0009;
        public static final int game_background3=0x7f0d001f;
        public static final int high_view=0x7f0d0043;
        public static final int hybrid=0x7f0d0000;
        public static final int item_value=0x7f0d000f;
        public static final int item_value3=0x7f0d0024;
        public static final int kakao_login_activity_progress_bar=0x7f0d0040;
        public static final int m_kakao=0x7f0d002a;
        public static final int m_start=0x7f0d002b;
        public static final int m_title=0x7f0d0029;
        public static final int mainLayout=0x7f0d001a;
        public static final int main_nickback=0x7f0d002c;
        public static final int main_nicktext=0x7f0d002d;
        public static final int mainbtn1=0x7f0d0030;
        public static final int mainbtn2=0x7f0d0031;
        public static final int mainbtn3=0x7f0d002f;
        public static final int mainbtn4=0x7f0d0032;
        public static final int none=0x7f0d0001;
        public static final int normal=0x7f0d0002;
        public static final int now_view=0x7f0d0045;
        public static final int popup_text=0x7f0d004d;
        public static final int push_view=0x7f0d004e;
        public static final int rank_home=0x7f0d003b;
        public static final int rank_invite=0x7f0d003c;
        public static final int rank_ladder=0x7f0d0033;
        public static final int rank_listview=0x7f0d0039;
        public static final int rank_lv=0x7f0d0035;
        public static final int rank_nick=0x7f0d0034;
        public static final int rank_start=0x7f0d003a;
        public static final int real_gameview=0x7f0d0016;
        public static final int real_gameview3=0x7f0d0026;
        public static final int result_back=0x7f0d0041;
        public static final int result_high=0x7f0d0042;
        public static final int result_home=0x7f0d0047;
        public static final int result_invite=0x7f0d0046;
        public static final int result_rebtn=0x7f0d0048;
        public static final int result_result=0x7f0d0044;
        public static final int ri_nickname_text=0x7f0d004b;
        public static final int ri_point_text=0x7f0d004c;
        public static final int ri_rank_text=0x7f0d004a;
        public static final int satellite=0x7f0d0003;
        public static final int score_1=0x7f0d0014;
        public static final int score_2=0x7f0d0013;
        public static final int score_3=0x7f0d0012;
        public static final int score_4=0x7f0d001e;
        public static final int score_5=0x7f0d001d;
        public static final int score_6=0x7f0d001c;
        public static final int score_lv=0x7f0d0011;
        public static final int terrain=0x7f0d0004;
        public static final int text1=0x7f0d0036;
        public static final int text2=0x7f0d0037;
        public static final int text3=0x7f0d0038;
        public static final int textbox=0x7f0d0005;
    }
    public static final class integer {
        public static final int google_play_services_version=0x7f080000;
    }
    public static final class layout {
        public static final int ad_activity=0x7f030000;
        public static final int am_edit=0x7f030001;
        public static final int cm_edit=0x7f030002;
        public static final int cm_gameview=0x7f030003;
        public static final int cm_gameview2=0x7f030004;
        public static final int cm_gameview3=0x7f030005;
        public static final int cm_intro=0x7f030006;
        public static final int cm_main=0x7f030007;
        public static final int cm_rankpage=0x7f030008;
        public static final int cm_rankpage2=0x7f030009;
        public static final int cm_rankpage3=0x7f03000a;
        public static final int colorrank=0x7f03000b;
        public static final int kakao_internal_login_activity=0x7f03000c;
        public static final int kakao_login_layout=0x7f03000d;
        public static final int nm_result=0x7f03000e;
        public static final int rank_item=0x7f03000f;
        public static final int rank_popup=0x7f030010;
        public static final int w_push_dialog=0x7f030011;
    }
    public static final class menu {
        public static final int ad_=0x7f0c0000;
        public static final int cm__edit=0x7f0c0001;
        public static final int cm__intro=0x7f0c0002;
        public static final int rank__popup=0x7f0c0003;
    }
    public static final class raw {
        public static final int corlor_alram=0x7f050000;
        public static final int corlor_click=0x7f050001;
        public static final int corlor_start=0x7f050002;
        public static final int fever_s=0x7f050003;
        public static final int gameover_s=0x7f050004;
        public static final int gl=0x7f050005;
        public static final int go_s=0x7f050006;
        public static final int item=0x7f050007;
        public static final int ready_s=0x7f050008;
        public static final int runfever=0x7f050009;
        public static final int sound=0x7f05000a;
        public static final int wrong_s=0x7f05000b;
    }
    public static final class string {
        public static final int action_settings=0x7f07002d;
        public static final int app_name=0x7f07002c;
        public static final int auth_client_needs_enabling_title=0x7f070015;
        public static final int auth_client_needs_installation_title=0x7f070016;
        public static final int auth_client_needs_update_title=0x7f070017;
        public static final int auth_client_play_services_err_notification_msg=0x7f070018;
        public static final int auth_client_requested_by_msg=0x7f070019;
        public static final int auth_client_using_bad_version_title=0x7f070014;
        public static final int com_kakao_account_cancel=0x7f070028;
        public static final int com_kakao_alert_appKey=0x7f070029;
        public static final int com_kakao_alert_install_kakaotalk=0x7f07002a;
        public static final int com_kakao_cancel_button=0x7f070020;
        public static final int com_kakao_confirm_logout=0x7f07001e;
        public static final int com_kakao_confirm_unlink=0x7f070022;
        public static final int com_kakao_kakaostory_account=0x7f070026;
        public static final int com_kakao_kakaotalk_account=0x7f070025;
        public static final int com_kakao_login_button=0x7f07001c;
        public static final int com_kakao_logout_button=0x7f07001d;
        public static final int com_kakao_ok_button=0x7f07001f;
        public static final int com_kakao_other_kakaoaccount=0x7f070027;
        public static final int com_kakao_profile_nickname=0x7f070023;
        public static final int com_kakao_profile_userId=0x7f070024;
        public static final int com_kakao_unlink_button=0x7f070021;
        public static final int common_google_play_services_enable_button=0x7f070006;
        public static final int common_google_play_services_enable_text=0x7f070005;
        public static final int common_google_play_services_enable_title=0x7f070004;
        public static final int common_google_play_services_install_button=0x7f070003;
        public static final int common_google_play_services_install_text_phone=0x7f070001;
        public static final int common_google_play_services_install_text_tablet=0x7f070002;
        public static final int common_google_play_services_install_title=0x7f070000;
        public static final int common_google_play_services_invalid_account_text=0x7f07000c;
        public static final int common_google_play_services_invalid_account_title=0x7f07000b;
        public static final int common_google_play_services_network_error_text=0x7f07000a;
        public static final int common_google_play_services_network_error_title=0x7f070009;
        public static final int common_google_play_services_unknown_issue=0x7f07000d;
        public static final int common_google_play_services_unsupported_date_text=0x7f070010;
        public static final int common_google_play_services_unsupported_text=0x7f07000f;
        public static final int common_google_play_services_unsupported_title=0x7f07000e;
        public static final int common_google_play_services_update_button=0x7f070011;
        public static final int common_google_play_services_update_text=0x7f070008;
        public static final int common_google_play_services_update_title=0x7f070007;
        public static final int common_signin_button_text=0x7f070012;
        public static final int common_signin_button_text_long=0x7f070013;
        public static final int core_com_kakao_sdk_loading=0x7f07001b;
        public static final int hello_world=0x7f07002e;
        public static final int kakao_app_key=0x7f07002b;
        public static final int location_client_powered_by_google=0x7f07001a;
        public static final int title_activity_ad_=0x7f070031;
        public static final int title_activity_cm__edit=0x7f070030;
        public static final int title_activity_rank__popup=0x7f07002f;
    }
    public static final class style {
        public static final int AppBaseTheme=0x7f0b0000;
        public static final int AppTheme=0x7f0b0001;
        public static final int nameing=0x7f0b0004;
        public static final int rank_text=0x7f0b0003;
        public static final int rank_text_bold=0x7f0b0002;
    }
    public static final class styleable {
        public static final int[] AdsAttrs = { 0x7f010000, 0x7f010001, 0x7f010002 };
        /**
           <p>This symbol is the offset where the {@link com.jaldenix.nemo.R.attr#adSize}
           attribute's value can be found in the {@link #AdsAttrs} array.
        */
        public static final int AdsAttrs_adSize = 0;
        /**
           <p>This symbol is the offset where the {@link com.jaldenix.nemo.R.attr#adSizes}
           attribute's value can be found in the {@link #AdsAttrs} array.
        */
        public static final int AdsAttrs_adSizes = 1;
        /**
           <p>This symbol is the offset where the {@link com.jaldenix.nemo.R.attr#adUnitId}
           attribute's value can be found in the {@link #AdsAttrs} array.
        */
        public static final int AdsAttrs_adUnitId = 2;
        public static final int[] CustomTextView = { 0x7f010011, 0x7f010012, 0x7f010013 };
        /**
           <p>This symbol is the offset where the {@link com.jaldenix.nemo.R.attr#textStroke}
           attribute's value can be found in the {@link #CustomTextView} array.
        */
        public static final int CustomTextView_textStroke = 0;
        /**
           <p>This symbol is the offset where the {@link com.jaldenix.nemo.R.attr#textStrokeColor}
           attribute's value can be found in the {@link #CustomTextView} array.
        */
        public static final int CustomTextView_textStrokeColor = 2;
        /**
           <p>This symbol is the offset where the {@link com.jaldenix.nemo.R.attr#textStrokeWidth}
           attribute's value can be found in the {@link #CustomTextView} array.
        */
        public static final int CustomTextView_textStrokeWidth = 1;
        public static final int[] MapAttrs = { 0x7f010003, 0x7f010004, 0x7f010005, 0x7f010006, 0x7f010007, 0x7f010008, 0x7f010009, 0x7f01000a, 0x7f01000b, 0x7f01000c, 0x7f01000d, 0x7f01000e, 0x7f01000f, 0x7f010010 };
        /**
           <p>This symbol is the offset where the {@link com.jaldenix.nemo.R.attr#cameraBearing}
           attribute's value can be found in the {@link #MapAttrs} array.

           @attr name com.jaldenix.nemo:cameraBearing
        */
        public static final int MapAttrs_cameraBearing = 1;
        /**
           <p>This symbol is the offset where the {@link com.jaldenix.nemo.R.attr#cameraTargetLat}
           attribute's value can be found in the {@link #MapAttrs} array.

           @attr name com.jaldenix.nemo:cameraTargetLat
        */
        public static final int MapAttrs_cameraTargetLat = 2;
        /**
           <p>This symbol is the offset where the {@link com.jaldenix.nemo.R.attr#cameraTargetLng}
           attribute's value can be found in the {@link #MapAttrs} array.

           @attr name com.jaldenix.nemo:cameraTargetLng
        */
        public static final int MapAttrs_cameraTargetLng = 3;
        /**
           <p>This symbol is the offset where the {@link com.jaldenix.nemo.R.attr#cameraTilt}
           attribute's value can be found in the {@link #MapAttrs} array.

           @attr name com.jaldenix.nemo:cameraTilt
        */
        public static final int MapAttrs_cameraTilt = 4;
        /**
           <p>This symbol is the offset where the {@link com.jaldenix.nemo.R.attr#cameraZoom}
           attribute's value can be found in the {@link #MapAttrs} array.

           @attr name com.jaldenix.nemo:cameraZoom
        */
        public static final int MapAttrs_cameraZoom = 5;
        /**
           <p>This symbol is the offset where the {@link com.jaldenix.nemo.R.attr#mapType}
           attribute's value can be found in the {@link #MapAttrs} array.

           @attr name com.jaldenix.nemo:mapType
        */
        public static final int MapAttrs_mapType = 0;
        /**
           <p>This symbol is the offset where the {@link com.jaldenix.nemo.R.attr#uiCompass}
           attribute's value can be found in the {@link #MapAttrs} array.

           @attr name com.jaldenix.nemo:uiCompass
        */
        public static final int MapAttrs_uiCompass = 6;
        /**
           <p>This symbol is the offset where the {@link com.jaldenix.nemo.R.attr#uiRotateGestures}
           attribute's value can be found in the {@link #MapAttrs} array.

           @attr name com.jaldenix.nemo:uiRotateGestures
        */
        public static final int MapAttrs_uiRotateGestures = 7;
        /**
           <p>This symbol is the offset where the {@link com.jaldenix.nemo.R.attr#uiScrollGestures}
           attribute's value can be found in the {@link #MapAttrs} array.

           @attr name com.jaldenix.nemo:uiScrollGestures
        */
        public static final int MapAttrs_uiScrollGestures = 8;
        /**
           <p>This symbol is the offset where the {@link com.jaldenix.nemo.R.attr#uiTiltGestures}
           attribute's value can be found in the {@link #MapAttrs} array.

           @attr name com.jaldenix.nemo:uiTiltGestures
        */
        public static final int MapAttrs_uiTiltGestures = 9;
        /**
           <p>This symbol is the offset where the {@link com.jaldenix.nemo.R.attr#uiZoomControls}
           attribute's value can be found in the {@link #MapAttrs} array.

           @attr name com.jaldenix.nemo:uiZoomControls
        */
        public static final int MapAttrs_uiZoomControls = 10;
        /**
           <p>This symbol is the offset where the {@link com.jaldenix.nemo.R.attr#uiZoomGestures}
           attribute's value can be found in the {@link #MapAttrs} array.

           @attr name com.jaldenix.nemo:uiZoomGestures
        */
        public static final int MapAttrs_uiZoomGestures = 11;
        /**
           <p>This symbol is the offset where the {@link com.jaldenix.nemo.R.attr#useViewLifecycle}
           attribute's value can be found in the {@link #MapAttrs} array.

           @attr name com.jaldenix.nemo:useViewLifecycle
        */
        public static final int MapAttrs_useViewLifecycle = 12;
        /**
           <p>This symbol is the offset where the {@link com.jaldenix.nemo.R.attr#zOrderOnTop}
           attribute's value can be found in the {@link #MapAttrs} array.

           @attr name com.jaldenix.nemo:zOrderOnTop
        */
        public static final int MapAttrs_zOrderOnTop = 13;
    };
}
