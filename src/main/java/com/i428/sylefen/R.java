package com.i428.sylefen;

public final class R {
    /** Drawable resources */
    public static final class drawable {
        public static final int abc_ab_share_pack_mtrl_alpha=0x7f020000;
        public static final int abc_btn_borderless_material=0x7f020001;
        public static final int abc_btn_check_material=0x7f020002;
        public static final int abc_btn_check_to_on_mtrl_000=0x7f020003;
        public static final int abc_btn_check_to_on_mtrl_015=0x7f020004;
        public static final int abc_btn_default_mtrl_shape=0x7f020005;
        public static final int abc_btn_radio_material=0x7f020006;
        public static final int abc_btn_radio_to_on_mtrl_000=0x7f020007;
        public static final int abc_btn_radio_to_on_mtrl_015=0x7f020008;
        public static final int abc_btn_rating_star_off_mtrl_alpha=0x7f020009;
        public static final int abc_btn_rating_star_on_mtrl_alpha=0x7f02000a;
        public static final int abc_btn_switch_to_on_mtrl_00001=0x7f02000b;
        public static final int abc_btn_switch_to_on_mtrl_00012=0x7f02000c;
        public static final int abc_cab_background_internal_bg=0x7f02000d;
        public static final int abc_cab_background_top_material=0x7f02000e;
        public static final int abc_cab_background_top_mtrl_alpha=0x7f02000f;
        public static final int abc_dialog_material_background_dark=0x7f020010;
        public static final int abc_dialog_material_background_light=0x7f020011;
        public static final int abc_edit_text_material=0x7f020012;
        public static final int abc_ic_ab_back_mtrl_am_alpha=0x7f020013;
        public static final int abc_ic_clear_mtrl_alpha=0x7f020014;
        public static final int abc_ic_commit_search_api_mtrl_alpha=0x7f020015;
        public static final int abc_ic_go_search_api_mtrl_alpha=0x7f020016;
        public static final int abc_ic_menu_copy_mtrl_am_alpha=0x7f020017;
        public static final int abc_ic_menu_cut_mtrl_alpha=0x7f020018;
        public static final int abc_ic_menu_moreoverflow_mtrl_alpha=0x7f020019;
        public static final int abc_ic_menu_paste_mtrl_am_alpha=0x7f02001a;
        public static final int abc_ic_menu_selectall_mtrl_alpha=0x7f02001b;
        public static final int abc_ic_menu_share_mtrl_alpha=0x7f02001c;
        public static final int abc_ic_search_api_mtrl_alpha=0x7f02001d;
        public static final int abc_ic_voice_search_api_mtrl_alpha=0x7f02001e;
        public static final int abc_item_background_holo_dark=0x7f02001f;
        public static final int abc_item_background_holo_light=0x7f020020;
        public static final int abc_list_divider_mtrl_alpha=0x7f020021;
        public static final int abc_list_focused_holo=0x7f020022;
        public static final int abc_list_longpressed_holo=0x7f020023;
        public static final int abc_list_pressed_holo_dark=0x7f020024;
        public static final int abc_list_pressed_holo_light=0x7f020025;
        public static final int abc_list_selector_background_transition_holo_dark=0x7f020026;
        public static final int abc_list_selector_background_transition_holo_light=0x7f020027;
        public static final int abc_list_selector_disabled_holo_dark=0x7f020028;
        public static final int abc_list_selector_disabled_holo_light=0x7f020029;
        public static final int abc_list_selector_holo_dark=0x7f02002a;
        public static final int abc_list_selector_holo_light=0x7f02002b;
        public static final int abc_menu_hardkey_panel_mtrl_mult=0x7f02002c;
        public static final int abc_popup_background_mtrl_mult=0x7f02002d;
        public static final int abc_ratingbar_full_material=0x7f02002e;
        public static final int abc_spinner_mtrl_am_alpha=0x7f02002f;
        public static final int abc_spinner_textfield_background_material=0x7f020030;
        public static final int abc_switch_thumb_material=0x7f020031;
        public static final int abc_switch_track_mtrl_alpha=0x7f020032;
        public static final int abc_tab_indicator_material=0x7f020033;
        public static final int abc_tab_indicator_mtrl_alpha=0x7f020034;
        public static final int abc_text_cursor_mtrl_alpha=0x7f020035;
        public static final int abc_textfield_activated_mtrl_alpha=0x7f020036;
        public static final int abc_textfield_default_mtrl_alpha=0x7f020037;
        public static final int abc_textfield_search_activated_mtrl_alpha=0x7f020038;
        public static final int abc_textfield_search_default_mtrl_alpha=0x7f020039;
        public static final int abc_textfield_search_material=0x7f02003a;
        public static final int alarm=0x7f02003b;
        public static final int avatar1=0x7f02003c;
        public static final int avatar2=0x7f02003d;
        public static final int avatar3=0x7f02003e;
        public static final int avatar4=0x7f02003f;
        public static final int avatar5=0x7f020040;
        public static final int avatar6=0x7f020041;
        public static final int avatar7=0x7f020042;
        public static final int avatar8=0x7f020043;
        public static final int avatar_ol=0x7f020044;
        public static final int back_indicator=0x7f020045;
        public static final int beijingtu2x=0x7f020046;
        public static final int bg_explore_actionbar=0x7f020047;
        public static final int bg_explore_bottombar_shadow=0x7f020048;
        public static final int blank_avatar=0x7f020049;
        public static final int blank_image=0x7f02004a;
        public static final int btn_check_off=0x7f02004b;
        public static final int btn_check_on=0x7f02004c;
        public static final int button_blue_start=0x7f02004d;
        public static final int button_jingcai=0x7f02004e;
        public static final int button_offline_start=0x7f02004f;
        public static final int button_online_start=0x7f020050;
        public static final int button_red_start=0x7f020051;
        public static final int cardbg=0x7f020052;
        public static final int chat_left=0x7f020053;
        public static final int chat_left_green=0x7f020054;
        public static final int chat_right=0x7f020055;
        public static final int checkbox_style=0x7f020056;
        public static final int close_button=0x7f020057;
        public static final int conner_room_cell=0x7f020058;
        public static final int conner_shape=0x7f020059;
        public static final int conner_shape_alpha_dark=0x7f02005a;
        public static final int corner_alpha_black=0x7f02005b;
        public static final int corner_alpha_white_bg=0x7f02005c;
        public static final int corner_bg_level=0x7f02005d;
        public static final int corner_border_button=0x7f02005e;
        public static final int corner_button_blue=0x7f02005f;
        public static final int corner_button_darkblue=0x7f020060;
        public static final int corner_button_darkorange=0x7f020061;
        public static final int corner_button_gray=0x7f020062;
        public static final int corner_button_orange=0x7f020063;
        public static final int corner_desk_start=0x7f020064;
        public static final int corner_desk_wait=0x7f020065;
        public static final int corner_dialog_bg=0x7f020066;
        public static final int corner_dialog_title=0x7f020067;
        public static final int corner_dialog_toolbar=0x7f020068;
        public static final int corner_level=0x7f020069;
        public static final int corner_victory_bg=0x7f02006a;
        public static final int damaoxiancikuguanli2x=0x7f02006b;
        public static final int denglujinbi2x=0x7f02006c;
        public static final int denglutouxiang2x=0x7f02006d;
        public static final int dengluxin2x=0x7f02006e;
        public static final int dengluzhuanshi2x=0x7f02006f;
        public static final int desk_direct=0x7f020070;
        public static final int desk_down=0x7f020071;
        public static final int desk_quick=0x7f020072;
        public static final int desk_refresh=0x7f020073;
        public static final int desk_up=0x7f020074;
        public static final int eyegray=0x7f020075;
        public static final int eyegreen=0x7f020076;
        public static final int faxiancunchudewanjiaguanli2x=0x7f020077;
        public static final int faxiangongxianshenfenci2x=0x7f020078;
        public static final int faxianheimingdanguanli2x=0x7f020079;
        public static final int faxianpaihangbang2x=0x7f02007a;
        public static final int faxianwenti2x=0x7f02007b;
        public static final int faxianyouxichongzhi2x=0x7f02007c;
        public static final int faxianyouxizhinan2x=0x7f02007d;
        public static final int fazhanguanyulingxiayouxi2x=0x7f02007e;
        public static final int fazhantucao2x=0x7f02007f;
        public static final int fazhanyijianfankui2x=0x7f020080;
        public static final int game_over=0x7f020081;
        public static final int gift_1=0x7f020082;
        public static final int gift_10=0x7f020083;
        public static final int gift_11=0x7f020084;
        public static final int gift_12=0x7f020085;
        public static final int gift_13=0x7f020086;
        public static final int gift_14=0x7f020087;
        public static final int gift_15=0x7f020088;
        public static final int gift_16=0x7f020089;
        public static final int gift_17=0x7f02008a;
        public static final int gift_18=0x7f02008b;
        public static final int gift_19=0x7f02008c;
        public static final int gift_2=0x7f02008d;
        public static final int gift_20=0x7f02008e;
        public static final int gift_21=0x7f02008f;
        public static final int gift_22=0x7f020090;
        public static final int gift_23=0x7f020091;
        public static final int gift_24=0x7f020092;
        public static final int gift_25=0x7f020093;
        public static final int gift_26=0x7f020094;
        public static final int gift_27=0x7f020095;
        public static final int gift_28=0x7f020096;
        public static final int gift_29=0x7f020097;
        public static final int gift_3=0x7f020098;
        public static final int gift_30=0x7f020099;
        public static final int gift_31=0x7f02009a;
        public static final int gift_32=0x7f02009b;
        public static final int gift_33=0x7f02009c;
        public static final int gift_34=0x7f02009d;
        public static final int gift_35=0x7f02009e;
        public static final int gift_36=0x7f02009f;
        public static final int gift_37=0x7f0200a0;
        public static final int gift_38=0x7f0200a1;
        public static final int gift_39=0x7f0200a2;
        public static final int gift_4=0x7f0200a3;
        public static final int gift_40=0x7f0200a4;
        public static final int gift_5=0x7f0200a5;
        public static final int gift_6=0x7f0200a6;
        public static final int gift_7=0x7f0200a7;
        public static final int gift_8=0x7f0200a8;
        public static final int gift_9=0x7f0200a9;
        public static final int gold1=0x7f0200aa;
        public static final int greenhead=0x7f0200ab;
        public static final int greenlock=0x7f0200ac;
        public static final int huisezhixian2x=0x7f0200ad;
        public static final int ic_list_more=0x7f0200ae;
        public static final int ic_list_more_selected=0x7f0200af;
        public static final int icon=0x7f0200b0;
        public static final int icon_about=0x7f0200b1;
        public static final int icon_add=0x7f0200b2;
        public static final int icon_buy=0x7f0200b3;
        public static final int icon_dare=0x7f0200b4;
        public static final int icon_download=0x7f0200b5;
        public static final int icon_faxian_gray=0x7f0200b6;
        public static final int icon_faxian_green=0x7f0200b7;
        public static final int icon_friend_gray=0x7f0200b8;
        public static final int icon_friend_green=0x7f0200b9;
        public static final int icon_game_gray=0x7f0200ba;
        public static final int icon_game_green=0x7f0200bb;
        public static final int icon_gift=0x7f0200bc;
        public static final int icon_help=0x7f0200bd;
        public static final int icon_lock=0x7f0200be;
        public static final int icon_msg_gray=0x7f0200bf;
        public static final int icon_msg_green=0x7f0200c0;
        public static final int icon_my_gray=0x7f0200c1;
        public static final int icon_my_green=0x7f0200c2;
        public static final int icon_qiandao=0x7f0200c3;
        public static final int icon_qq=0x7f0200c4;
        public static final int icon_refresh=0x7f0200c5;
        public static final int icon_send=0x7f0200c6;
        public static final int icon_sina_weibo=0x7f0200c7;
        public static final int icon_speaker=0x7f0200c8;
        public static final int icon_truth=0x7f0200c9;
        public static final int icon_tx_weibo=0x7f0200ca;
        public static final int icon_up=0x7f0200cb;
        public static final int icon_use_imgae_res2x=0x7f0200cc;
        public static final int icon_vip_gray=0x7f0200cd;
        public static final int icon_vip_red=0x7f0200ce;
        public static final int icon_wechat=0x7f0200cf;
        public static final int input_line_gray=0x7f0200d0;
        public static final int input_line_gray2x=0x7f0200d1;
        public static final int input_line_green=0x7f0200d2;
        public static final int input_text=0x7f0200d3;
        public static final int input_voice=0x7f0200d4;
        public static final int kenan=0x7f0200d5;
        public static final int lanseanniu2x=0x7f0200d6;
        public static final int left_arrow=0x7f0200d7;
        public static final int level_ok=0x7f0200d8;
        public static final int line_belowbutton2x=0x7f0200d9;
        public static final int line_blue_victory2x=0x7f0200da;
        public static final int line_gray_victory2x=0x7f0200db;
        public static final int line_input_green=0x7f0200dc;
        public static final int line_slide_blue_role2x=0x7f0200dd;
        public static final int line_slide_red_role2x=0x7f0200de;
        public static final int line_slide_setting2x=0x7f0200df;
        public static final int line_wordset_2x=0x7f0200e0;
        public static final int lingxilogo=0x7f0200e1;
        public static final int lingxiyouxizhuangtailan2x=0x7f0200e2;
        public static final int lvsezhixian2x=0x7f0200e3;
        public static final int main_bg=0x7f0200e4;
        public static final int main_chengyu_banner=0x7f0200e5;
        public static final int main_tod_banner=0x7f0200e6;
        public static final int main_wodi_banner=0x7f0200e7;
        public static final int microphone=0x7f0200e8;
        public static final int my_seekbar=0x7f0200e9;
        public static final int qiandao_setting=0x7f0200ea;
        public static final int reset_words=0x7f0200eb;
        public static final int right_indicator=0x7f0200ec;
        public static final int seekbar_blue=0x7f0200ed;
        public static final int seekbar_button=0x7f0200ee;
        public static final int seekbar_gray=0x7f0200ef;
        public static final int seekbar_red=0x7f0200f0;
        public static final int splash_logo=0x7f0200f1;
        public static final int ssjj_btn_close=0x7f0200f2;
        public static final int ssjj_btn_close_pressed=0x7f0200f3;
        public static final int ssjj_btn_title_back=0x7f0200f4;
        public static final int ssjj_btn_title_bg=0x7f0200f5;
        public static final int ssjj_btn_title_close=0x7f0200f6;
        public static final int stamp_blank=0x7f0200f7;
        public static final int stamp_fail=0x7f0200f8;
        public static final int stamp_spy=0x7f0200f9;
        public static final int stamp_win=0x7f0200fa;
        public static final int stamp_yuan=0x7f0200fb;
        public static final int switch_off=0x7f0200fc;
        public static final int switch_on=0x7f0200fd;
        public static final int tag_blank=0x7f0200fe;
        public static final int tag_leave=0x7f0200ff;
        public static final int tag_people=0x7f020100;
        public static final int tag_spy=0x7f020101;
        public static final int tag_zhuchi=0x7f020102;
        public static final int talk_idle=0x7f020103;
        public static final int tod_bg=0x7f020104;
        public static final int umeng_socialize_action_back=0x7f020105;
        public static final int umeng_socialize_action_back_normal=0x7f020106;
        public static final int umeng_socialize_action_back_selected=0x7f020107;
        public static final int umeng_socialize_at_button=0x7f020108;
        public static final int umeng_socialize_at_normal=0x7f020109;
        public static final int umeng_socialize_at_selected=0x7f02010a;
        public static final int umeng_socialize_bind_bg=0x7f02010b;
        public static final int umeng_socialize_button_blue=0x7f02010c;
        public static final int umeng_socialize_button_grey=0x7f02010d;
        public static final int umeng_socialize_button_grey_blue=0x7f02010e;
        public static final int umeng_socialize_button_login=0x7f02010f;
        public static final int umeng_socialize_button_login_normal=0x7f020110;
        public static final int umeng_socialize_button_login_pressed=0x7f020111;
        public static final int umeng_socialize_button_red=0x7f020112;
        public static final int umeng_socialize_button_red_blue=0x7f020113;
        public static final int umeng_socialize_button_white=0x7f020114;
        public static final int umeng_socialize_button_white_blue=0x7f020115;
        public static final int umeng_socialize_default_avatar=0x7f020116;
        public static final int umeng_socialize_douban_off=0x7f020117;
        public static final int umeng_socialize_douban_on=0x7f020118;
        public static final int umeng_socialize_facebook=0x7f020119;
        public static final int umeng_socialize_fetch_image=0x7f02011a;
        public static final int umeng_socialize_follow_check=0x7f02011b;
        public static final int umeng_socialize_follow_off=0x7f02011c;
        public static final int umeng_socialize_follow_on=0x7f02011d;
        public static final int umeng_socialize_google=0x7f02011e;
        public static final int umeng_socialize_light_bar_bg=0x7f02011f;
        public static final int umeng_socialize_light_bar_bg_pad=0x7f020120;
        public static final int umeng_socialize_location_ic=0x7f020121;
        public static final int umeng_socialize_location_off=0x7f020122;
        public static final int umeng_socialize_location_on=0x7f020123;
        public static final int umeng_socialize_nav_bar_bg=0x7f020124;
        public static final int umeng_socialize_nav_bar_bg_pad=0x7f020125;
        public static final int umeng_socialize_oauth_check=0x7f020126;
        public static final int umeng_socialize_oauth_check_off=0x7f020127;
        public static final int umeng_socialize_oauth_check_on=0x7f020128;
        public static final int umeng_socialize_qq_off=0x7f020129;
        public static final int umeng_socialize_qq_on=0x7f02012a;
        public static final int umeng_socialize_qzone_off=0x7f02012b;
        public static final int umeng_socialize_qzone_on=0x7f02012c;
        public static final int umeng_socialize_refersh=0x7f02012d;
        public static final int umeng_socialize_renren_off=0x7f02012e;
        public static final int umeng_socialize_renren_on=0x7f02012f;
        public static final int umeng_socialize_search_icon=0x7f020130;
        public static final int umeng_socialize_shape_solid_black=0x7f020131;
        public static final int umeng_socialize_shape_solid_grey=0x7f020132;
        public static final int umeng_socialize_share_music=0x7f020133;
        public static final int umeng_socialize_share_pic=0x7f020134;
        public static final int umeng_socialize_share_to_button=0x7f020135;
        public static final int umeng_socialize_share_transparent_corner=0x7f020136;
        public static final int umeng_socialize_share_video=0x7f020137;
        public static final int umeng_socialize_shareboard_item_background=0x7f020138;
        public static final int umeng_socialize_sidebar_normal=0x7f020139;
        public static final int umeng_socialize_sidebar_selected=0x7f02013a;
        public static final int umeng_socialize_sidebar_selector=0x7f02013b;
        public static final int umeng_socialize_sina_off=0x7f02013c;
        public static final int umeng_socialize_sina_on=0x7f02013d;
        public static final int umeng_socialize_title_back_bt=0x7f02013e;
        public static final int umeng_socialize_title_back_bt_normal=0x7f02013f;
        public static final int umeng_socialize_title_back_bt_selected=0x7f020140;
        public static final int umeng_socialize_title_right_bt=0x7f020141;
        public static final int umeng_socialize_title_right_bt_normal=0x7f020142;
        public static final int umeng_socialize_title_right_bt_selected=0x7f020143;
        public static final int umeng_socialize_title_tab_button_left=0x7f020144;
        public static final int umeng_socialize_title_tab_button_right=0x7f020145;
        public static final int umeng_socialize_title_tab_left_normal=0x7f020146;
        public static final int umeng_socialize_title_tab_left_pressed=0x7f020147;
        public static final int umeng_socialize_title_tab_right_normal=0x7f020148;
        public static final int umeng_socialize_title_tab_right_pressed=0x7f020149;
        public static final int umeng_socialize_twitter=0x7f02014a;
        public static final int umeng_socialize_tx_off=0x7f02014b;
        public static final int umeng_socialize_tx_on=0x7f02014c;
        public static final int umeng_socialize_wechat=0x7f02014d;
        public static final int umeng_socialize_wechat_gray=0x7f02014e;
        public static final int umeng_socialize_window_shadow_pad=0x7f02014f;
        public static final int umeng_socialize_wxcircle=0x7f020150;
        public static final int umeng_socialize_wxcircle_gray=0x7f020151;
        public static final int umeng_socialize_x_button=0x7f020152;
        public static final int useravatar=0x7f020153;
        public static final int vip_banner=0x7f020154;
        public static final int wallet_select_indicator=0x7f020155;
        public static final int win_blank=0x7f020156;
        public static final int win_people=0x7f020157;
        public static final int win_spy=0x7f020158;
        public static final int wodiciku=0x7f020159;
        public static final int xiaojinbi2x=0x7f02015a;
        public static final int xiaolv2x=0x7f02015b;
        public static final int xiaosheding2x=0x7f02015c;
        public static final int xiaotili2x=0x7f02015d;
        public static final int xiaovip2x=0x7f02015e;
        public static final int xiaozuanshi2x=0x7f02015f;
        public static final int zhenxinhua_word=0x7f020160;
        public static final int zhenxinhuacikuguanli2x=0x7f020161;
        public static final int zhenxinhuadamaoxianbeijing=0x7f020162;
        public static final int zhuanpan=0x7f020163;
        public static final int zhuanpan_zhizhen=0x7f020164;
    public static final int face=0x7f020165;
    }

/**
 * One int constant per view id resource, read through R.id by name. Each field is a compile-time
 * constant, so Java copies its number into every class that reads it. Changing a value here
 * without rebuilding those classes leaves them holding the old number. For the same reason the
 * fields can be used as switch case labels.
 */
public static final class id {
    /**
     * The value splits into bytes. 2131296322 is 0x7F090042: 0x7F is the package byte, 0x09 is the
     * resource type shared by every field in this class, and the low 16 bits 0x0042 are the entry
     * index, 66. Fields are listed in name order, not value order.
     */
    public static final int action_bar = 2131296322;
    /**
     * This is the smallest value in the class: 2131296256 is 0x7F090000, which is entry 0. The
     * largest, ps_del at 2131296681, is 0x7F0901A9, which is entry 425. So all 426 fields fall
     * between 0x7F090000 and 0x7F0901A9, and a number outside that range is not one of these ids.
     */
    public static final int action_bar_activity_content = 2131296256;
    public static final int action_bar_container = 2131296321;
    public static final int action_bar_root = 2131296317;
    public static final int action_bar_spinner = 2131296257;
    public static final int action_bar_subtitle = 2131296294;
    public static final int action_bar_title = 2131296293;
    public static final int action_context_bar = 2131296323;
    public static final int action_menu_divider = 2131296258;
    public static final int action_menu_presenter = 2131296259;
    public static final int action_mode_bar = 2131296319;
    public static final int action_mode_bar_stub = 2131296318;
    public static final int action_mode_close_button = 2131296295;
    public static final int activity_chooser_view_content = 2131296296;
    public static final int add_user_normal = 2131296543;
    public static final int add_user_quick = 2131296547;
    public static final int adsMogoView = 2131296541;
    public static final int adventure_select = 2131296525;
    public static final int al_title = 2131296480;
    public static final int alertTitle = 2131296306;
    public static final int alert_content = 2131296646;
    /**
     * always, never, none, normal and similar short names are ordinary view ids like the rest,
     * each with its own number. They carry no boolean or option meaning in Java code.
     */
    public static final int always = 2131296280;
    public static final int app_set_music = 2131296361;
    public static final int app_set_shock = 2131296363;
    public static final int app_set_sound = 2131296362;
    /**
     * as_button1 to as_button5 hold consecutive values, 2131296481 to 2131296485 (entries 0xE1 to
     * 0xE5). Nothing in this class promises that adjacency, so pick each id by name rather than
     * computing as_button1 + i.
     */
    public static final int as_button1 = 2131296481;
    public static final int as_button2 = 2131296482;
    public static final int as_button3 = 2131296483;
    public static final int as_button4 = 2131296484;
    public static final int as_button5 = 2131296485;
    public static final int as_mode_order = 2131296445;
    public static final int as_mode_random = 2131296446;
    public static final int as_mode_system = 2131296447;
    public static final int beginning = 2131296277;
    public static final int buttonPanel = 2131296312;
    public static final int button_CreatVipRoom = 2131296439;
    public static final int button_cancel = 2131296488;
    public static final int button_ok = 2131296489;
    public static final int button_sep = 2131296647;
    public static final int button_viproom_set = 2131296441;
    public static final int cell_avatar = 2131296448;
    public static final int cell_chat_coming = 2131296450;
    public static final int cell_chat_gift = 2131296455;
    public static final int cell_chat_sending = 2131296460;
    public static final int cell_friend_msg = 2131296466;
    public static final int cell_gift = 2131296464;
    public static final int cell_gift_coming = 2131296461;
    public static final int cell_gift_sending = 2131296465;
    public static final int cell_msg = 2131296463;
    public static final int cell_nick = 2131296449;
    public static final int cell_qinmi = 2131296468;
    public static final int cell_status = 2131296469;
    public static final int cell_system_info = 2131296472;
    public static final int cell_system_string = 2131296474;
    public static final int cell_time = 2131296462;
    public static final int cell_vip = 2131296467;
    public static final int change_input_newwpass = 2131296340;
    public static final int change_input_nick = 2131296438;
    public static final int change_input_oldpass = 2131296339;
    public static final int change_input_renewwpass = 2131296341;
    public static final int chat_gift_img = 2131296458;
    public static final int chat_gift_msg = 2131296459;
    public static final int chat_input = 2131296344;
    public static final int chat_nick = 2131296453;
    public static final int chat_string = 2131296454;
    public static final int chat_title = 2131296343;
    public static final int checkbox = 2131296314;
    public static final int circle = 2131296275;
    public static final int collapseActionView = 2131296281;
    public static final int contentPanel = 2131296307;
    public static final int custom = 2131296311;
    public static final int customPanel = 2131296310;
    public static final int decor_content_parent = 2131296320;
    public static final int default_activity_button = 2131296299;
    public static final int desk_bg = 2131296478;
    public static final int desk_grid = 2131296355;
    public static final int desk_levellimit = 2131296673;
    public static final int desk_ownernick = 2131296669;
    public static final int desk_pnum = 2131296479;
    public static final int desk_sn = 2131296476;
    public static final int desk_status = 2131296477;
    public static final int desk_title = 2131296354;
    public static final int dialog = 2131296285;
    public static final int dialog_close_button = 2131296444;
    public static final int dialog_friend_note = 2131296496;
    public static final int dialog_title_text = 2131296536;
    public static final int dialog_tool_bar = 2131296540;
    public static final int disableHome = 2131296268;
    public static final int dropdown = 2131296286;
    public static final int edit_query = 2131296324;
    public static final int end = 2131296278;
    public static final int exchange_diamond_num = 2131296492;
    public static final int exchange_radio = 2131296491;
    public static final int exchange_seekbar = 2131296493;
    public static final int exchange_target_desc = 2131296494;
    public static final int exchange_target_num = 2131296495;
    public static final int exchange_title = 2131296490;
    public static final int expand_activities_button = 2131296297;
    public static final int expanded_menu = 2131296313;
    public static final int game_grid_view = 2131296368;
    public static final int game_info_image = 2131296366;
    public static final int game_info_text = 2131296365;
    /**
     * game_mode1 to game_mode3 are 2131296529 to 2131296531 (entries 0x111 to 0x113). The same
     * caution about index arithmetic applies as for as_button1.
     */
    public static final int game_mode1 = 2131296529;
    public static final int game_mode2 = 2131296530;
    public static final int game_mode3 = 2131296531;
    public static final int game_title = 2131296364;
    public static final int gift_cost = 2131296471;
    public static final int gift_image = 2131296470;
    public static final int gift_img = 2131296648;
    public static final int gift_num = 2131296649;
    public static final int gold_msg = 2131296651;
    public static final int gold_num = 2131296650;
    public static final int gs_gift = 2131296499;
    public static final int gs_msg = 2131296497;
    public static final int gs_title = 2131296498;
    public static final int header = 2131296596;
    public static final int home = 2131296260;
    public static final int homeAsUp = 2131296269;
    public static final int icon = 2131296301;
    public static final int icon_is_daretext = 2131296672;
    public static final int icon_is_needpass = 2131296670;
    public static final int icon_is_truthtext = 2131296671;
    public static final int id_blank_count = 2131296552;
    public static final int id_spy_count = 2131296551;
    /**
     * Value order differs from name order here. sn is 2131296633, nick 634, role 635, gold 636,
     * score 637, while the fields are listed alphabetically as gold, nick, role, score, sn. Code
     * that walks these ids by number visits them in value order.
     */
    public static final int id_victory_gold = 2131296636;
    public static final int id_victory_nick = 2131296634;
    public static final int id_victory_role = 2131296635;
    public static final int id_victory_score = 2131296637;
    public static final int id_victory_sn = 2131296633;
    public static final int idvipactivity = 2131296440;
    public static final int ifRoom = 2131296282;
    public static final int image = 2131296298;
    public static final int img_vip = 2131296502;
    public static final int input_game_name = 2131296520;
    public static final int input_game_wel = 2131296521;
    /**
     * The spelling input_passworsd_1 is kept as it stands. The field name follows the resource
     * name, so renaming only this field is lost when the class is rebuilt from the resources, and
     * layouts still refer to the old name.
     */
    public static final int input_passworsd_1 = 2131296522;
    public static final int input_room_id = 2131296519;
    public static final int input_room_level = 2131296523;
    public static final int input_roomdays = 2131296486;
    public static final int input_welcome = 2131296487;
    public static final int level_active = 2131296527;
    public static final int level_crazy = 2131296528;
    public static final int level_normal = 2131296526;
    public static final int listMode = 2131296265;
    /**
     * listView, list_item and list_view are three separate ids with different numbers. Passing the
     * wrong one to findViewById finds a different view, or returns null when the layout has no
     * view with that id.
     */
    public static final int listView = 2131296582;
    public static final int list_item = 2131296300;
    public static final int list_view = 2131296338;
    public static final int login_avatar = 2131296372;
    public static final int login_button = 2131296375;
    public static final int login_layout = 2131296360;
    public static final int login_password = 2131296374;
    public static final int login_username = 2131296373;
    public static final int main_avatar = 2131296376;
    public static final int main_bg_imageview = 2131296342;
    public static final int main_diamond = 2131296380;
    public static final int main_gold = 2131296379;
    public static final int main_layout_buttons = 2131296427;
    public static final int main_layout_caredare = 2131296384;
    public static final int main_layout_findspy = 2131296382;
    public static final int main_layout_idiomssolitaire = 2131296383;
    public static final int main_level = 2131296378;
    public static final int main_tili = 2131296381;
    public static final int main_vip = 2131296377;
    public static final int middle = 2131296279;
    public static final int multiply = 2131296288;
    public static final int my_ad_container = 2131296367;
    public static final int my_tabhost = 2131296426;
    public static final int never = 2131296283;
    public static final int none = 2131296270;
    public static final int normal = 2131296266;
    public static final int ol_profile_button_container = 2131296515;
    public static final int olgame_button_back = 2131296346;
    public static final int olgame_chat_input = 2131296352;
    public static final int olgame_chat_mode = 2131296385;
    public static final int olgame_chat_send = 2131296353;
    public static final int olgame_chat_voice = 2131296386;
    public static final int olgame_chatlist = 2131296351;
    public static final int olgame_identity = 2131296345;
    public static final int olgame_ready = 2131296348;
    public static final int olgame_status = 2131296347;
    public static final int olgame_syslist = 2131296350;
    public static final int olgame_userlist = 2131296349;
    public static final int olp_avatar = 2131296451;
    public static final int olp_avatar1 = 2131296456;
    public static final int olp_avatar2 = 2131296457;
    public static final int olp_ready = 2131296652;
    public static final int olp_sn = 2131296452;
    public static final int olp_status = 2131296653;
    public static final int olp_vip = 2131296654;
    public static final int pa_album = 2131296546;
    public static final int pa_camera = 2131296545;
    public static final int pa_nick = 2131296544;
    public static final int pa_quick_add_button = 2131296542;
    public static final int pa_random = 2131296548;
    public static final int pa_seekbar = 2131296549;
    public static final int parentPanel = 2131296303;
    public static final int priv_word_cell = 2131296550;
    public static final int priv_words_list = 2131296398;
    public static final int profile_blank = 2131296511;
    public static final int profile_button1 = 2131296516;
    public static final int profile_button2 = 2131296517;
    public static final int profile_button3 = 2131296518;
    public static final int profile_chengyu = 2131296512;
    public static final int profile_credit = 2131296508;
    public static final int profile_gift = 2131296513;
    public static final int profile_gold = 2131296507;
    public static final int profile_level = 2131296506;
    public static final int profile_no_gift = 2131296514;
    public static final int profile_people = 2131296509;
    public static final int profile_spy = 2131296510;
    public static final int profile_uid = 2131296504;
    public static final int progress_bar_parent = 2131296607;
    public static final int progress_circular = 2131296261;
    public static final int progress_horizontal = 2131296262;
    public static final int ps_del = 2131296681;
    public static final int ps_leave = 2131296678;
    public static final int ps_mod = 2131296680;
    public static final int ps_zhuchi = 2131296679;
    public static final int pv_image = 2131296655;
    public static final int pv_nick = 2131296657;
    public static final int pv_result = 2131296660;
    public static final int pv_score = 2131296658;
    public static final int pv_sn = 2131296656;
    public static final int pv_status = 2131296659;
    public static final int qs_player_bar = 2131296417;
    public static final int quick_start_view = 2131296415;
    public static final int radio = 2131296316;
    public static final int rc_seekbar_blank = 2131296554;
    public static final int rc_seekbar_spy = 2131296553;
    public static final int reg_button = 2131296402;
    public static final int reg_input_pass1 = 2131296400;
    public static final int reg_input_pass2 = 2131296401;
    public static final int reg_input_userid = 2131296399;
    public static final int room_count = 2131296556;
    public static final int room_desc = 2131296557;
    public static final int room_name = 2131296555;
    public static final int screen = 2131296289;
    public static final int scrollView = 2131296308;
    public static final int search_badge = 2131296326;
    public static final int search_bar = 2131296325;
    public static final int search_button = 2131296327;
    public static final int search_close_btn = 2131296332;
    public static final int search_edit_frame = 2131296328;
    public static final int search_go_btn = 2131296334;
    public static final int search_mag_icon = 2131296329;
    public static final int search_plate = 2131296330;
    public static final int search_src_text = 2131296331;
    public static final int search_text = 2131296581;
    public static final int search_voice_btn = 2131296335;
    public static final int section = 2131296579;
    public static final int select_dialog_listview = 2131296336;
    public static final int setting_gridView = 2131296414;
    public static final int share_word_add = 2131296535;
    public static final int share_word_edit1 = 2131296533;
    public static final int share_word_edit2 = 2131296534;
    public static final int share_word_show = 2131296532;
    public static final int shortcut = 2131296315;
    public static final int showCustom = 2131296271;
    public static final int showHome = 2131296272;
    public static final int showTitle = 2131296273;
    public static final int slideBar = 2131296583;
    public static final int splash_ad = 2131296405;
    public static final int split_action_bar = 2131296263;
    public static final int spy_cf_assign_mode = 2131296411;
    public static final int spy_cf_button_add = 2131296369;
    public static final int spy_cf_button_delete = 2131296371;
    public static final int spy_cf_button_import = 2131296370;
    public static final int spy_cf_capture = 2131296413;
    public static final int spy_cf_layout_assign_mode = 2131296410;
    public static final int spy_cf_layout_capture = 2131296412;
    public static final int spy_cf_manual_manage = 2131296406;
    public static final int spy_cf_player_count = 2131296416;
    public static final int spy_cf_role = 2131296407;
    public static final int spy_cf_word = 2131296408;
    public static final int spy_cf_word_lib = 2131296409;
    public static final int square = 2131296276;
    public static final int src_atop = 2131296290;
    public static final int src_in = 2131296291;
    public static final int src_over = 2131296292;
    public static final int submit_area = 2131296333;
    public static final int sv_list = 2131296404;
    public static final int svc_image = 2131296558;
    public static final int svc_text = 2131296559;
    public static final int system_info = 2131296473;
    public static final int system_string = 2131296475;
    public static final int tabMode = 2131296267;
    /**
     * Image and text ids alternate here, img then text for each tab: 2131296428 (entry 0xAC)
     * through 2131296437 (entry 0xB5). Any arithmetic such as tab_button_1_img + 2 * n relies on
     * that layout holding. Naming each field directly does not.
     */
    public static final int tab_button_1_img = 2131296428;
    public static final int tab_button_1_text = 2131296429;
    public static final int tab_button_2_img = 2131296430;
    public static final int tab_button_2_text = 2131296431;
    public static final int tab_button_3_img = 2131296432;
    public static final int tab_button_3_text = 2131296433;
    public static final int tab_button_4_img = 2131296434;
    public static final int tab_button_4_text = 2131296435;
    public static final int tab_button_5_img = 2131296436;
    public static final int tab_button_5_text = 2131296437;
    /**
     * The tabbutton ids hold 2131296560 to 2131296564 in the order main, msg, freind, discover,
     * set, not the alphabetical order shown here. The spelling tabbuttonfreind is used as it
     * stands.
     */
    public static final int tabbuttondiscover = 2131296563;
    public static final int tabbuttonfreind = 2131296562;
    public static final int tabbuttonmain = 2131296560;
    public static final int tabbuttonmsg = 2131296561;
    public static final int tabbuttonset = 2131296564;
    public static final int tc_level1 = 2131296537;
    public static final int tc_level2 = 2131296538;
    public static final int tc_level3 = 2131296539;
    public static final int textSpacerNoButtons = 2131296309;
    public static final int text_desc = 2131296505;
    public static final int text_gender = 2131296503;
    public static final int text_nick = 2131296500;
    public static final int text_sep = 2131296501;
    public static final int text_welcome = 2131296403;
    public static final int title = 2131296302;
    public static final int title_template = 2131296305;
    public static final int tod_config = 2131296418;
    public static final int tod_next_button = 2131296425;
    public static final int tod_player_view = 2131296419;
    public static final int tod_question_text = 2131296424;
    public static final int tod_zhuanpan = 2131296421;
    public static final int tod_zhuanpan_bg = 2131296420;
    public static final int tod_zhuanpan_text = 2131296423;
    public static final int tod_zhuanpan_zhizhen = 2131296422;
    public static final int topPanel = 2131296304;
    /**
     * The name is spelled turth_select and has to be referenced exactly so. A corrected spelling
     * refers to no field and fails to compile.
     */
    public static final int turth_select = 2131296524;
    /**
     * The umeng_socialize ids lie between 2131296565 and 2131296632. Other ids such as section,
     * search_text, listView, header and webView fall inside that span, so the prefix does not mark
     * a contiguous number range.
     */
    public static final int umeng_socialize_alert_body = 2131296586;
    public static final int umeng_socialize_alert_button = 2131296588;
    public static final int umeng_socialize_alert_footer = 2131296587;
    public static final int umeng_socialize_avatar_imv = 2131296570;
    public static final int umeng_socialize_bind_cancel = 2131296595;
    public static final int umeng_socialize_bind_douban = 2131296593;
    public static final int umeng_socialize_bind_no_tip = 2131296594;
    public static final int umeng_socialize_bind_qzone = 2131296589;
    public static final int umeng_socialize_bind_renren = 2131296592;
    public static final int umeng_socialize_bind_sina = 2131296591;
    public static final int umeng_socialize_bind_tel = 2131296590;
    public static final int umeng_socialize_first_area = 2131296599;
    public static final int umeng_socialize_first_area_title = 2131296598;
    public static final int umeng_socialize_follow = 2131296604;
    public static final int umeng_socialize_follow_check = 2131296605;
    public static final int umeng_socialize_follow_layout = 2131296611;
    public static final int umeng_socialize_full_alert_dialog_divider = 2131296602;
    public static final int umeng_socialize_full_alert_dialog_item_icon = 2131296572;
    public static final int umeng_socialize_full_alert_dialog_item_status = 2131296574;
    public static final int umeng_socialize_full_alert_dialog_item_text = 2131296573;
    /**
     * The name is spelled umeng_socialize_line_serach and has to be referenced exactly so.
     */
    public static final int umeng_socialize_line_serach = 2131296580;
    public static final int umeng_socialize_list_fds = 2131296567;
    public static final int umeng_socialize_list_fds_root = 2131296569;
    public static final int umeng_socialize_list_progress = 2131296568;
    public static final int umeng_socialize_list_recently_fds_root = 2131296566;
    public static final int umeng_socialize_location_ic = 2131296613;
    public static final int umeng_socialize_location_progressbar = 2131296614;
    public static final int umeng_socialize_platforms_lv = 2131296577;
    public static final int umeng_socialize_platforms_lv_second = 2131296578;
    public static final int umeng_socialize_post_fetch_image = 2131296621;
    public static final int umeng_socialize_progress = 2131296584;
    public static final int umeng_socialize_second_area = 2131296601;
    public static final int umeng_socialize_second_area_title = 2131296600;
    public static final int umeng_socialize_share_at = 2131296615;
    public static final int umeng_socialize_share_bottom_area = 2131296610;
    public static final int umeng_socialize_share_edittext = 2131296619;
    public static final int umeng_socialize_share_info = 2131296576;
    public static final int umeng_socialize_share_location = 2131296612;
    public static final int umeng_socialize_share_previewImg = 2131296616;
    public static final int umeng_socialize_share_previewImg_progressbar = 2131296618;
    public static final int umeng_socialize_share_previewImg_remove = 2131296617;
    public static final int umeng_socialize_share_root = 2131296608;
    public static final int umeng_socialize_share_titlebar = 2131296609;
    public static final int umeng_socialize_share_word_num = 2131296620;
    public static final int umeng_socialize_shareboard_image = 2131296622;
    public static final int umeng_socialize_shareboard_pltform_name = 2131296623;
    public static final int umeng_socialize_spinner_img = 2131296624;
    public static final int umeng_socialize_spinner_txt = 2131296625;
    public static final int umeng_socialize_switcher = 2131296565;
    public static final int umeng_socialize_text_view = 2131296571;
    public static final int umeng_socialize_tipinfo = 2131296585;
    public static final int umeng_socialize_title = 2131296575;
    public static final int umeng_socialize_title_bar_leftBt = 2131296626;
    public static final int umeng_socialize_title_bar_middleTv = 2131296627;
    public static final int umeng_socialize_title_bar_middle_tab = 2131296628;
    public static final int umeng_socialize_title_bar_rightBt = 2131296631;
    public static final int umeng_socialize_title_bar_rightBt_progress = 2131296632;
    public static final int umeng_socialize_title_middle_left = 2131296629;
    public static final int umeng_socialize_title_middle_right = 2131296630;
    public static final int umeng_socialize_titlebar = 2131296603;
    public static final int umeng_xp_ScrollView = 2131296597;
    public static final int up = 2131296264;
    public static final int useLogo = 2131296274;
    public static final int user_info_avatar = 2131296389;
    public static final int user_info_diamond = 2131296395;
    public static final int user_info_gender = 2131296392;
    public static final int user_info_gold = 2131296396;
    public static final int user_info_level = 2131296394;
    public static final int user_info_nick = 2131296390;
    public static final int user_info_tili = 2131296397;
    public static final int user_info_username = 2131296391;
    public static final int user_info_vip = 2131296393;
    public static final int victory_button1 = 2131296643;
    public static final int victory_button2 = 2131296644;
    public static final int victory_button3 = 2131296645;
    public static final int victory_listview = 2131296641;
    public static final int victory_title = 2131296642;
    public static final int victory_title_gold = 2131296640;
    public static final int victory_title_role = 2131296639;
    public static final int victory_word = 2131296638;
    public static final int vip_desk_avatar = 2131296668;
    public static final int voice_notice_time = 2131296388;
    public static final int voice_notice_view = 2131296387;
    public static final int wc_image_view = 2131296663;
    public static final int wc_ok_button = 2131296667;
    public static final int wc_player_nick = 2131296665;
    public static final int wc_sn_view = 2131296664;
    public static final int wc_surface_view = 2131296662;
    public static final int wc_word_view = 2131296666;
    /**
     * webView, web_webview and webview are distinct ids (2131296606, 2131296443 and 2131296337).
     * They are not interchangeable even though their names differ only in case or prefix.
     */
    public static final int webView = 2131296606;
    public static final int web_title = 2131296442;
    public static final int web_webview = 2131296443;
    public static final int webview = 2131296337;
    public static final int withText = 2131296284;
    public static final int wl_options = 2131296677;
    public static final int wl_private = 2131296676;
    public static final int wordcard_quickstart_layout = 2131296661;
    public static final int world_avatar = 2131296357;
    public static final int world_msg = 2131296359;
    public static final int world_msg_view = 2131296356;
    public static final int world_nick = 2131296358;
    public static final int wrap_content = 2131296287;
    public static final int ws_word_input1 = 2131296674;
    public static final int ws_word_input2 = 2131296675;
    public static final int ConfigNamePanel=0x7f0901aa;
    public static final int ConfigRolePanel=0x7f0901ab;
    public static final int HintView=0x7f0901ac;
    public static final int InputView=0x7f0901ad;
    public static final int RoleTwoHint=0x7f0901ae;
    public static final int SwitchButton=0x7f0901af;
    public static final int bottom_bar=0x7f0901b0;
    public static final int btn_done=0x7f0901b1;
    public static final int btn_measure=0x7f0901b2;
    public static final int btn_reset=0x7f0901b3;
    public static final int icon_holder=0x7f0901b4;
    public static final int name=0x7f0901b5;
    public static final int nick=0x7f0901b6;
    public static final int role_icon=0x7f0901b7;
    public static final int avatar=0x7f0901b9;
    public static final int notice_item_success_full=0x7f0901ba;
    public static final int notice_item_success_simple=0x7f0901bb;
    public static final int help_v=0x7f0901bc;
    public static final int layout_spy_set_part1=0x7f0901bd;
    public static final int layout_spy_set_part3=0x7f0901be;
    public static final int panel_background=0x7f0901bf;
}

/**
 * Each constant names one layout resource for inflation, for example with setContentView or
 * LayoutInflater.inflate. The values must match the resource table packaged with the app. Editing
 * a number by hand makes the lookup resolve to a different layout or throw
 * Resources.NotFoundException.
 */
public static final class layout {
    /**
     * Resource IDs follow the form 0xPPTTEEEE. PP 0x7f is the application package, TT 0x03 is the
     * layout type here, and EEEE is the entry index. So 0x7f030000 is entry 0 of the layout type.
     */
    public static final int abc_action_bar_title_item = 0x7f030000;
    public static final int abc_action_bar_up_container = 0x7f030001;
    public static final int abc_action_bar_view_list_nav_layout = 0x7f030002;
    public static final int abc_action_menu_item_layout = 0x7f030003;
    public static final int abc_action_menu_layout = 0x7f030004;
    public static final int abc_action_mode_bar = 0x7f030005;
    public static final int abc_action_mode_close_item_material = 0x7f030006;
    public static final int abc_activity_chooser_view = 0x7f030007;
    public static final int abc_activity_chooser_view_list_item = 0x7f030008;
    public static final int abc_alert_dialog_material = 0x7f030009;
    public static final int abc_dialog_title_material = 0x7f03000a;
    public static final int abc_expanded_menu_layout = 0x7f03000b;
    public static final int abc_list_menu_item_checkbox = 0x7f03000c;
    public static final int abc_list_menu_item_icon = 0x7f03000d;
    public static final int abc_list_menu_item_layout = 0x7f03000e;
    public static final int abc_list_menu_item_radio = 0x7f03000f;
    public static final int abc_popup_menu_item_layout = 0x7f030010;
    public static final int abc_screen_content_include = 0x7f030011;
    public static final int abc_screen_simple = 0x7f030012;
    public static final int abc_screen_simple_overlay_action_mode = 0x7f030013;
    public static final int abc_screen_toolbar = 0x7f030014;
    public static final int abc_search_dropdown_item_icons_2line = 0x7f030015;
    public static final int abc_search_view = 0x7f030016;
    public static final int abc_select_dialog_material = 0x7f030017;
    public static final int abc_simple_dropdown_hint = 0x7f030018;
    /**
     * Entries are numbered in alphabetical order of the name, with no gaps. Adding or removing a
     * layout therefore shifts every later index. For example, activity_auth being 0x19 means 25
     * names sort before it.
     */
    public static final int activity_auth = 0x7f030019;
    public static final int activity_blacklist = 0x7f03001a;
    public static final int activity_changepassword = 0x7f03001b;
    public static final int activity_chat = 0x7f03001c;
    public static final int activity_chengyu_game = 0x7f03001d;
    public static final int activity_desk = 0x7f03001e;
    public static final int activity_discover = 0x7f03001f;
    public static final int activity_friend = 0x7f030020;
    public static final int activity_gameset = 0x7f030021;
    public static final int activity_gaming = 0x7f030022;
    public static final int activity_help = 0x7f030023;
    public static final int activity_login = 0x7f030024;
    public static final int activity_main = 0x7f030025;
    public static final int activity_msg = 0x7f030026;
    public static final int activity_online_game = 0x7f030027;
    public static final int activity_personinfo = 0x7f030028;
    public static final int activity_priv_words = 0x7f030029;
    public static final int activity_register = 0x7f03002a;
    public static final int activity_room = 0x7f03002b;
    public static final int activity_saved_player = 0x7f03002c;
    public static final int activity_splash = 0x7f03002d;
    public static final int activity_spy_set = 0x7f03002e;
    public static final int activity_tod = 0x7f03002f;
    public static final int activity_top = 0x7f030030;
    public static final int activity_updateusernick = 0x7f030031;
    public static final int activity_vipdesk = 0x7f030032;
    public static final int activity_viponline_game = 0x7f030033;
    public static final int activity_web = 0x7f030034;
    /**
     * The same type byte 0x03 covers layouts used for whole screens, list cells, dialogs and
     * custom views alike. The name prefix is the only thing telling them apart.
     */
    public static final int assign_mode_view = 0x7f030035;
    public static final int card_image_view = 0x7f030036;
    public static final int cell_blacklist = 0x7f030037;
    public static final int cell_chat_coming = 0x7f030038;
    public static final int cell_chat_gift = 0x7f030039;
    public static final int cell_chat_sending = 0x7f03003a;
    public static final int cell_friend_gift_c = 0x7f03003b;
    public static final int cell_friend_gift_s = 0x7f03003c;
    public static final int cell_friend_list = 0x7f03003d;
    public static final int cell_friend_text_c = 0x7f03003e;
    public static final int cell_friend_text_s = 0x7f03003f;
    public static final int cell_gift_sel = 0x7f030040;
    public static final int cell_msg_list = 0x7f030041;
    public static final int cell_sys_info = 0x7f030042;
    public static final int cell_sys_string = 0x7f030043;
    public static final int cell_sys_voice = 0x7f030044;
    public static final int desk_cell = 0x7f030045;
    public static final int dialog_action_list = 0x7f030046;
    public static final int dialog_creatviproom = 0x7f030047;
    public static final int dialog_exchange = 0x7f030048;
    public static final int dialog_friend_note = 0x7f030049;
    public static final int dialog_friend_req = 0x7f03004a;
    public static final int dialog_gift_sel = 0x7f03004b;
    public static final int dialog_ol_profile = 0x7f03004c;
    public static final int dialog_quickin_room = 0x7f03004d;
    public static final int dialog_room_pass_res = 0x7f03004e;
    public static final int dialog_room_set = 0x7f03004f;
    public static final int dialog_share_word = 0x7f030050;
    public static final int dialog_title = 0x7f030051;
    public static final int dialog_tod_config = 0x7f030052;
    public static final int dialog_tool_bar = 0x7f030053;
    public static final int dialog_world_msg = 0x7f030054;
    public static final int my_adview = 0x7f030055;
    public static final int player_add_view = 0x7f030056;
    public static final int priv_word_cell = 0x7f030057;
    public static final int role_config_view = 0x7f030058;
    public static final int room_cell = 0x7f030059;
    public static final int saved_player_cell = 0x7f03005a;
    public static final int select_dialog_item_material = 0x7f03005b;
    public static final int select_dialog_multichoice_material = 0x7f03005c;
    public static final int select_dialog_singlechoice_material = 0x7f03005d;
    public static final int support_simple_spinner_dropdown_item = 0x7f03005e;
    /**
     * The name test is used as it stands. Any caller must pass R.layout.test, because these fields
     * are the only link from code to the file.
     */
    public static final int test = 0x7f03005f;
    public static final int umeng_bak_at_list = 0x7f030060;
    public static final int umeng_bak_at_list_item = 0x7f030061;
    public static final int umeng_bak_platform_item_simple = 0x7f030062;
    public static final int umeng_bak_platform_selector_dialog = 0x7f030063;
    public static final int umeng_socialize_at_item = 0x7f030064;
    public static final int umeng_socialize_at_overlay = 0x7f030065;
    public static final int umeng_socialize_at_view = 0x7f030066;
    public static final int umeng_socialize_base_alert_dialog = 0x7f030067;
    public static final int umeng_socialize_base_alert_dialog_button = 0x7f030068;
    public static final int umeng_socialize_bind_select_dialog = 0x7f030069;
    public static final int umeng_socialize_composer_header = 0x7f03006a;
    public static final int umeng_socialize_failed_load_page = 0x7f03006b;
    public static final int umeng_socialize_full_alert_dialog = 0x7f03006c;
    public static final int umeng_socialize_full_alert_dialog_item = 0x7f03006d;
    public static final int umeng_socialize_full_curtain = 0x7f03006e;
    public static final int umeng_socialize_oauth_dialog = 0x7f03006f;
    public static final int umeng_socialize_post_share = 0x7f030070;
    public static final int umeng_socialize_shareboard_item = 0x7f030071;
    public static final int umeng_socialize_simple_spinner_item = 0x7f030072;
    public static final int umeng_socialize_titile_bar = 0x7f030073;
    /**
     * The two entries victory_item and victory_view sort next to each other and get consecutive
     * indices 0x74 and 0x75.
     */
    public static final int victory_item = 0x7f030074;
    public static final int victory_view = 0x7f030075;
    public static final int view_alert_dialog = 0x7f030076;
    public static final int view_gift_cell = 0x7f030077;
    public static final int view_gold_update = 0x7f030078;
    public static final int view_online_player = 0x7f030079;
    public static final int view_player_info = 0x7f03007a;
    public static final int view_word_card = 0x7f03007b;
    public static final int view_word_card2 = 0x7f03007c;
    public static final int vip_desk_cell = 0x7f03007d;
    public static final int word_add_view = 0x7f03007e;
    public static final int word_config_view = 0x7f03007f;
    /**
     * The last index, 0x80, means this table holds 129 layouts, 0x00 through 0x80.
     */
    public static final int word_lib_view = 0x7f030080;
}

/**
 * Each constant is an Android resource ID for one string resource, in the standard 0xPPTTEEEE
 * layout. The top byte 0x7f marks the application's own package, the next byte 0x0b is the
 * resource type shared by every constant here, and the low 16 bits are the entry index. The
 * entries run from 0x0000 to 0x029a with no gaps, so this class holds 667 strings. Because the
 * fields are static final ints with constant initializers, Java copies their values into every
 * class that reads them. Changing a value here therefore has no effect on other classes until they
 * are recompiled. A value must also keep matching the entry in the packaged resource table, or
 * lookups will return a different string or fail.
 */
public static final class string {
    /**
     * This is entry index 0 of the type. Each following constant is exactly one more than the one
     * before it, in the order listed.
     */
    public static final int abc_action_bar_home_description=0x7f0b0000;
    public static final int abc_action_bar_home_description_format=0x7f0b0001;
    public static final int abc_action_bar_home_subtitle_description_format=0x7f0b0002;
    public static final int abc_action_bar_up_description=0x7f0b0003;
    public static final int abc_action_menu_overflow_description=0x7f0b0004;
    public static final int abc_action_mode_done=0x7f0b0005;
    public static final int abc_activity_chooser_view_see_all=0x7f0b0006;
    public static final int abc_activitychooserview_choose_application=0x7f0b0007;
    public static final int abc_search_hint=0x7f0b0008;
    public static final int abc_searchview_description_clear=0x7f0b0009;
    public static final int abc_searchview_description_query=0x7f0b000a;
    public static final int abc_searchview_description_search=0x7f0b000b;
    public static final int abc_searchview_description_submit=0x7f0b000c;
    public static final int abc_searchview_description_voice=0x7f0b000d;
    public static final int abc_shareactionprovider_share_with=0x7f0b000e;
    public static final int abc_shareactionprovider_share_with_application=0x7f0b000f;
    /**
     * This is the last constant with the abc_ prefix, at entry 0x0010 (16). That makes the abc_
     * group 17 entries, 0x0000 through 0x0010.
     */
    public static final int abc_toolbar_collapse_description=0x7f0b0010;
    
	/**
	 * The index continues from the abc_ group with no jump: 0x0010 + 1 = 0x0011, which is 17 in
	 * decimal and the 18th string. Blank lines in this file never mark a gap in the numbering.
	 */
	public static final int about_us=0x7f0b0011;
	public static final int act_chouqian=0x7f0b0012;
	public static final int act_gaming=0x7f0b0013;
	public static final int act_help=0x7f0b0014;
	public static final int act_priv_words=0x7f0b0015;
	public static final int act_quick=0x7f0b0016;
	public static final int act_saved_player=0x7f0b0017;
	public static final int act_setting=0x7f0b0018;
	public static final int act_tod=0x7f0b0019;
	public static final int activity_auth=0x7f0b001a;
	/**
	 * The spaces around "=" change nothing. The value is still the previous one plus one (0x001a +
	 * 1 = 0x001b).
	 */
	public static final int activity_auth_desc = 0x7f0b001b;
	public static final int activity_friend=0x7f0b001c;
	public static final int allow_pass_image_desc=0x7f0b001d;
	public static final int app_name=0x7f0b001e;
	public static final int as_title=0x7f0b001f;
	public static final int assign_mode_order=0x7f0b0020;
	public static final int assign_mode_random=0x7f0b0021;
	public static final int assign_mode_system=0x7f0b0022;
	public static final int auth_error_code=0x7f0b0023;
	public static final int auth_fail=0x7f0b0024;
	public static final int auth_fail2=0x7f0b0025;
	public static final int auth_fail_title=0x7f0b0026;
	public static final int auth_in_connect=0x7f0b0027;
	public static final int auth_msg=0x7f0b0028;


	/**
	 * The numbering carries on across the blank lines above: auth_msg is 0x0028 and this is
	 * 0x0029.
	 */
	public static final int auth_title=0x7f0b0029;
	public static final int auth_tx=0x7f0b002a;
	
	public static final int b_add=0x7f0b002b;
	public static final int b_add_user=0x7f0b002c;
	public static final int b_add_user_normal=0x7f0b002d;
	public static final int b_add_user_quick=0x7f0b002e;
	public static final int b_blacklist_manage=0x7f0b002f;
	public static final int b_cancel=0x7f0b0030;
	/**
	 * Use the field name exactly as spelled here. It matches the resource key, and correcting the
	 * spelling only in this file would break every reference to the constant.
	 */
	public static final int b_changepassowrd=0x7f0b0031;
	public static final int b_clearstore=0x7f0b0032;
	public static final int b_delall=0x7f0b0033;
	public static final int b_home=0x7f0b0034;
	public static final int b_import=0x7f0b0035;
	public static final int b_like=0x7f0b0036;
	public static final int b_logout=0x7f0b0037;
	public static final int b_manual_manage=0x7f0b0038;
	public static final int b_menu_private_word=0x7f0b0039;
	public static final int b_more_app=0x7f0b003a;
	public static final int b_ok=0x7f0b003b;
	public static final int b_punish=0x7f0b003c;
	public static final int b_restart=0x7f0b003d;
	public static final int b_return=0x7f0b003e;
	public static final int b_set_bg1=0x7f0b003f;
	public static final int b_set_bg2=0x7f0b0040;
	public static final int b_set_bg3=0x7f0b0041;
	public static final int b_share_word=0x7f0b0042;
	public static final int b_start=0x7f0b0043;
	public static final int back_button_forbid=0x7f0b0044;
	public static final int backpress_quit=0x7f0b0045;
	public static final int blacklist=0x7f0b0046;
	public static final int blacklist_del_action=0x7f0b0047;
	public static final int btn_change=0x7f0b0048;
	public static final int btn_chongzhi=0x7f0b0049;
	public static final int btn_credit_rank=0x7f0b004a;
	public static final int btn_faq=0x7f0b004b;
	public static final int btn_gift=0x7f0b004c;
	public static final int btn_gold_rank=0x7f0b004d;
	public static final int btn_guanzhu=0x7f0b004e;
	public static final int btn_kick=0x7f0b004f;
	public static final int btn_other_rank=0x7f0b0050;
	public static final int btn_update_profile=0x7f0b0051;
	public static final int btn_user_weibo=0x7f0b0052;
	public static final int btn_weibo_share=0x7f0b0053;
	public static final int button1=0x7f0b0054;
	public static final int button_back=0x7f0b0055;
	public static final int button_buy=0x7f0b0056;
	public static final int button_cancel=0x7f0b0057;
	public static final int button_delete=0x7f0b0058;
	public static final int button_discover_str=0x7f0b0059;
	public static final int button_exchange=0x7f0b005a;
	public static final int button_export=0x7f0b005b;
	public static final int button_game=0x7f0b005c;
	public static final int button_giveup=0x7f0b005d;
	public static final int button_home=0x7f0b005e;
	public static final int button_ok=0x7f0b005f;
	public static final int button_online=0x7f0b0060;
	public static final int button_quick=0x7f0b0061;
	public static final int button_rule=0x7f0b0062;
	public static final int button_save=0x7f0b0063;
	public static final int button_select=0x7f0b0064;
	public static final int button_send=0x7f0b0065;
	public static final int button_setting=0x7f0b0066;
	public static final int button_start=0x7f0b0067;
	public static final int button_unselect=0x7f0b0068;
	public static final int button_vote=0x7f0b0069;
	public static final int button_web=0x7f0b006a;
	public static final int button_wx=0x7f0b006b;
	public static final int button_yijian=0x7f0b006c;
	public static final int capture_title=0x7f0b006d;
	public static final int changepass_inputoldpass=0x7f0b006e;
	public static final int changepass_newpass=0x7f0b006f;
	public static final int changepass_renewpass=0x7f0b0070;
	public static final int chat_msg1=0x7f0b0071;
	public static final int chat_msg2=0x7f0b0072;
	public static final int chengyu_fail=0x7f0b0073;
	public static final int chengyu_game_over=0x7f0b0074;
	public static final int chengyu_game_start=0x7f0b0075;
	public static final int chengyu_msg1=0x7f0b0076;
	public static final int chengyu_speak_req=0x7f0b0077;
	public static final int chengyu_speak_wait_him=0x7f0b0078;
	public static final int chengyu_speak_wait_me=0x7f0b0079;
	public static final int chengyu_succ=0x7f0b007a;
	public static final int cikusheding=0x7f0b007b;
	public static final int com_facebook_loading=0x7f0b007c;
	public static final int config_album_title=0x7f0b007d;
	public static final int config_bg=0x7f0b007e;
	public static final int config_duankailianjie=0x7f0b007f;
	public static final int config_msg1=0x7f0b0080;
	public static final int config_music_title=0x7f0b0081;
	public static final int config_password=0x7f0b0082;
	public static final int config_qingli=0x7f0b0083;
	public static final int config_ques_title=0x7f0b0084;
	public static final int config_ques_title1=0x7f0b0085;
	public static final int config_shezhi=0x7f0b0086;
	public static final int config_sound_title=0x7f0b0087;
	public static final int config_tuichu=0x7f0b0088;
	public static final int config_update_title=0x7f0b0089;
	public static final int config_updatetime_title=0x7f0b008a;
	public static final int config_word_title=0x7f0b008b;
	public static final int config_word_title1=0x7f0b008c;
	public static final int config_zhendong=0x7f0b008d;
	public static final int connect_fail=0x7f0b008e;
	public static final int connect_fail_title=0x7f0b008f;
	public static final int creat_viproom_days=0x7f0b0090;
	public static final int creat_viproom_days_msg=0x7f0b0091;
	public static final int creat_viproom_desc=0x7f0b0092;
	public static final int creat_viproom_msg1=0x7f0b0093;
	public static final int creat_viproom_title=0x7f0b0094;
	public static final int creat_viproom_welcome=0x7f0b0095;
	public static final int creat_viproom_welcome_msg=0x7f0b0096;
	public static final int credit_title=0x7f0b0097;
	public static final int default_alert_title=0x7f0b0098;
	public static final int desk_capture=0x7f0b0099;
	public static final int desk_enter_fail=0x7f0b009a;
	public static final int desk_is_full=0x7f0b009b;
	public static final int desk_is_start=0x7f0b009c;
	public static final int desk_list_fail=0x7f0b009d;
	public static final int desk_not_exist=0x7f0b009e;
	public static final int dialog_friend_req_msg=0x7f0b009f;
	public static final int dialog_friend_req_title=0x7f0b00a0;
	public static final int dialog_world_msg_msg=0x7f0b00a1;
	public static final int dialog_world_msg_title=0x7f0b00a2;
	public static final int discover_checkversion=0x7f0b00a3;
	public static final int discover_str_aboutlingxi=0x7f0b00a4;
	public static final int discover_str_blacklist=0x7f0b00a5;
	public static final int discover_str_chongzhiciku=0x7f0b00a6;
	public static final int discover_str_comfeedback=0x7f0b00a7;
	public static final int discover_str_conword=0x7f0b00a8;
	public static final int discover_str_darewordmanager=0x7f0b00a9;
	public static final int discover_str_findspywordstcok=0x7f0b00aa;
	public static final int discover_str_gamehelp=0x7f0b00ab;
	public static final int discover_str_pullout=0x7f0b00ac;
	public static final int discover_str_qiandao=0x7f0b00ad;
	public static final int discover_str_question=0x7f0b00ae;
	public static final int discover_str_rank=0x7f0b00af;
	public static final int discover_str_recharge=0x7f0b00b0;
	public static final int discover_str_storeplay=0x7f0b00b1;
	public static final int discover_str_truthwordmanager=0x7f0b00b2;
	public static final int exchange_gold=0x7f0b00b3;
	public static final int exchange_gold_desc=0x7f0b00b4;
	public static final int exchange_gold_ratio=0x7f0b00b5;
	public static final int exchange_msg1=0x7f0b00b6;
	public static final int exchange_msg2=0x7f0b00b7;
	public static final int exchange_msg3=0x7f0b00b8;
	public static final int exchange_select_num=0x7f0b00b9;
	public static final int exchange_tili=0x7f0b00ba;
	public static final int exchange_tili_desc=0x7f0b00bb;
	public static final int exchange_tili_ratio=0x7f0b00bc;
	public static final int fm_list_action1=0x7f0b00bd;
	public static final int fm_list_action2=0x7f0b00be;
	public static final int fm_list_action3=0x7f0b00bf;
	public static final int fm_list_action4=0x7f0b00c0;
	public static final int fm_list_msg1=0x7f0b00c1;
	public static final int fm_list_msg2=0x7f0b00c2;
	public static final int fm_list_msg3=0x7f0b00c3;
	public static final int fm_list_msg4=0x7f0b00c4;
	public static final int fm_list_msg5=0x7f0b00c5;
	public static final int fm_msg_delete=0x7f0b00c6;
	public static final int free_register=0x7f0b00c7;
	public static final int friend_friend=0x7f0b00c8;
	public static final int friend_gift_msg=0x7f0b00c9;
	public static final int friend_msg=0x7f0b00ca;
	public static final int friend_msg_1=0x7f0b00cb;
	public static final int friend_msg_2=0x7f0b00cc;
	public static final int friend_msg_toast1=0x7f0b00cd;
	public static final int friend_msg_toast2=0x7f0b00ce;
	public static final int friend_note_desc=0x7f0b00cf;
	public static final int friend_note_title=0x7f0b00d0;
	public static final int friend_offline=0x7f0b00d1;
	public static final int friend_ol_1=0x7f0b00d2;
	public static final int friend_ol_2=0x7f0b00d3;
	public static final int friend_qinmi=0x7f0b00d4;
	public static final int friend_refresh_limit=0x7f0b00d5;
	public static final int friend_req_cancel=0x7f0b00d6;
	public static final int friend_req_msg=0x7f0b00d7;
	public static final int friend_req_ok=0x7f0b00d8;
	public static final int friend_req_title=0x7f0b00d9;
	public static final int friend_res_no=0x7f0b00da;
	public static final int friend_res_ok=0x7f0b00db;
	public static final int friend_sys_nick=0x7f0b00dc;
	public static final int friend_update_limit=0x7f0b00dd;
	public static final int game_add_to_blacklist=0x7f0b00de;
	public static final int game_blacklist_ok=0x7f0b00df;
	public static final int game_chat_length_limit=0x7f0b00e0;
	public static final int game_chat_length_limit2=0x7f0b00e1;
	public static final int game_chat_no_player=0x7f0b00e2;
	public static final int game_chat_time_limit=0x7f0b00e3;
	public static final int game_friend_msg_pre=0x7f0b00e4;
	public static final int game_friend_no_exist=0x7f0b00e5;
	public static final int game_gift_msg=0x7f0b00e6;
	public static final int game_gift_t1=0x7f0b00e7;
	public static final int game_gift_t2=0x7f0b00e8;
	public static final int game_gift_t3=0x7f0b00e9;
	public static final int game_help=0x7f0b00ea;
	public static final int game_identity_word=0x7f0b00eb;
	public static final int game_info_title=0x7f0b00ec;
	public static final int game_kick_forbid1=0x7f0b00ed;
	public static final int game_kick_forbid2=0x7f0b00ee;
	public static final int game_kick_notice=0x7f0b00ef;
	public static final int game_kick_req_msg=0x7f0b00f0;
	public static final int game_kick_req_no=0x7f0b00f1;
	public static final int game_kick_req_ok=0x7f0b00f2;
	public static final int game_kick_req_title=0x7f0b00f3;
	public static final int game_over_notice=0x7f0b00f4;
	public static final int game_over_notice_blank=0x7f0b00f5;
	public static final int game_over_notice_spy=0x7f0b00f6;
	public static final int game_owner_msg_pre=0x7f0b00f7;
	public static final int game_punish=0x7f0b00f8;
	public static final int game_punish_over=0x7f0b00f9;
	public static final int game_ready=0x7f0b00fa;
	public static final int game_ret_string=0x7f0b00fb;
	public static final int game_set_name=0x7f0b00fc;
	public static final int game_set_wel=0x7f0b00fd;
	public static final int game_speak_fail=0x7f0b00fe;
	public static final int game_speak_over=0x7f0b00ff;
	public static final int game_speak_req=0x7f0b0100;
	public static final int game_speak_success=0x7f0b0101;
	public static final int game_speak_wait_him=0x7f0b0102;
	public static final int game_speak_wait_me=0x7f0b0103;
	public static final int game_start=0x7f0b0104;
	public static final int game_start_msg=0x7f0b0105;
	public static final int game_status_wait_speak=0x7f0b0106;
	public static final int game_status_wait_vote=0x7f0b0107;
	public static final int game_unready=0x7f0b0108;
	public static final int game_user_disconnect=0x7f0b0109;
	public static final int game_user_in_msg=0x7f0b010a;
	public static final int game_user_info_null=0x7f0b010b;
	public static final int game_user_out=0x7f0b010c;
	public static final int game_user_reconnect=0x7f0b010d;
	public static final int game_voice_limit=0x7f0b010e;
	public static final int game_vote_fail1=0x7f0b010f;
	public static final int game_vote_fail2=0x7f0b0110;
	public static final int game_vote_fail3=0x7f0b0111;
	public static final int game_vote_fail4=0x7f0b0112;
	public static final int game_vote_req=0x7f0b0113;
	public static final int game_vote_req_msg=0x7f0b0114;
	public static final int game_vote_result_info=0x7f0b0115;
	public static final int game_vote_result_title=0x7f0b0116;
	public static final int game_vote_success=0x7f0b0117;
	public static final int game_vote_wait=0x7f0b0118;
	public static final int game_wait=0x7f0b0119;
	public static final int game_world_msg_pre=0x7f0b011a;
	public static final int gender_female=0x7f0b011b;
	public static final int gender_male=0x7f0b011c;
	public static final int gender_unknown=0x7f0b011d;
	public static final int get_userinfo_fail=0x7f0b011e;
	public static final int gift_gold_lack=0x7f0b011f;
	public static final int gift_sel_error1=0x7f0b0120;
	public static final int gift_sel_error2=0x7f0b0121;
	public static final int gift_sel_msg_hint=0x7f0b0122;
	public static final int gift_sel_title=0x7f0b0123;
	public static final int gift_unavail_user=0x7f0b0124;
	public static final int gm_info_template1=0x7f0b0125;
	public static final int gm_info_template2=0x7f0b0126;
	public static final int gm_info_template3=0x7f0b0127;
	public static final int gm_info_template4=0x7f0b0128;
	public static final int gm_msg_1=0x7f0b0129;
	/**
	 * The order is by character, not by number, so "gm_msg_10" through "gm_msg_13" come before
	 * "gm_msg_2". For example, gm_msg_1 is 0x0129, gm_msg_10 is 0x012a, and gm_msg_2 does not
	 * appear until 0x012e. Do not assume gm_msg_N has any arithmetic relation to N.
	 */
	public static final int gm_msg_10=0x7f0b012a;
	public static final int gm_msg_11=0x7f0b012b;
	public static final int gm_msg_12=0x7f0b012c;
	public static final int gm_msg_13=0x7f0b012d;
	public static final int gm_msg_2=0x7f0b012e;
	public static final int gm_msg_3=0x7f0b012f;
	public static final int gm_msg_4=0x7f0b0130;
	/**
	 * gm_msg_40 falls between gm_msg_4 (0x0130) and gm_msg_5 (0x0132) because the names are
	 * compared character by character.
	 */
	public static final int gm_msg_40=0x7f0b0131;
	public static final int gm_msg_5=0x7f0b0132;
	/**
	 * gm_msg_50 and gm_msg_51 follow gm_msg_5 directly (0x0132, 0x0133, 0x0134) for the same
	 * character-order reason.
	 */
	public static final int gm_msg_50=0x7f0b0133;
	public static final int gm_msg_51=0x7f0b0134;
	public static final int gm_msg_6=0x7f0b0135;
	public static final int gm_msg_7=0x7f0b0136;
	public static final int gm_msg_8=0x7f0b0137;
	public static final int gm_msg_9=0x7f0b0138;
	public static final int gm_msg_title1=0x7f0b0139;
	public static final int gm_msg_title2=0x7f0b013a;
	public static final int gm_msg_title3=0x7f0b013b;
	public static final int gm_msg_title4=0x7f0b013c;
	/**
	 * Although the names jump from title4 to title6, the entry index is contiguous: 0x013c is
	 * followed by 0x013d. A suffix in a name never reserves a slot.
	 */
	public static final int gm_msg_title6=0x7f0b013d;
	public static final int gm_result_tm1=0x7f0b013e;
	public static final int gm_result_tm2=0x7f0b013f;
	public static final int gm_result_tm3=0x7f0b0140;
	public static final int gold_title=0x7f0b0141;
	public static final int http_error_profile=0x7f0b0142;
	public static final int icon_dare_desc=0x7f0b0143;
	public static final int icon_truth_desc=0x7f0b0144;
	public static final int info_about_us=0x7f0b0145;
	public static final int info_blank=0x7f0b0146;
	public static final int info_chengyu=0x7f0b0147;
	public static final int info_credit=0x7f0b0148;
	public static final int info_dlg_cancel=0x7f0b0149;
	public static final int info_dlg_ok=0x7f0b014a;
	public static final int info_gold=0x7f0b014b;
	public static final int info_level=0x7f0b014c;
	public static final int info_no_gift=0x7f0b014d;
	public static final int info_people=0x7f0b014e;
	public static final int info_select_avatar=0x7f0b014f;
	public static final int info_service_unavail=0x7f0b0150;
	public static final int info_spy=0x7f0b0151;
	public static final int input_password_delete=0x7f0b0152;
	public static final int input_password_dialog_title=0x7f0b0153;
	public static final int input_password_title=0x7f0b0154;
	public static final int lingxiyouxi=0x7f0b0155;
	public static final int loc_unknown=0x7f0b0156;
	public static final int login_forget_pass=0x7f0b0157;
	public static final int login_msg1=0x7f0b0158;
	public static final int login_msg2=0x7f0b0159;
	public static final int login_msg3=0x7f0b015a;
	public static final int login_oauth_succ=0x7f0b015b;
	public static final int login_other_path=0x7f0b015c;
	public static final int login_reguserin_input_desc=0x7f0b015d;
	public static final int login_userin_input_desc=0x7f0b015e;
	public static final int login_userin_inputpassword_desc=0x7f0b015f;
	public static final int login_userin_reinputpassword_desc=0x7f0b0160;
	public static final int main_credit_desc=0x7f0b0161;
	public static final int main_nick_default=0x7f0b0162;
	public static final int message_sys_nick=0x7f0b0163;
	public static final int message_unknown_nick=0x7f0b0164;
	public static final int msg_album_fail=0x7f0b0165;
	public static final int msg_capture_fail=0x7f0b0166;
	public static final int msg_content_delall=0x7f0b0167;
	public static final int msg_content_pa1=0x7f0b0168;
	public static final int msg_title_delall=0x7f0b0169;
	public static final int msg_title_pa1=0x7f0b016a;
	public static final int open_url_fail=0x7f0b016b;
	public static final int pa_album=0x7f0b016c;
	public static final int pa_camera=0x7f0b016d;
	public static final int pa_image=0x7f0b016e;
	public static final int pa_image_note=0x7f0b016f;
	public static final int pa_nick=0x7f0b0170;
	public static final int pa_nick_note=0x7f0b0171;
	public static final int pa_random=0x7f0b0172;
	public static final int pa_title=0x7f0b0173;
	/**
	 * password1 and password2 are separate resources with consecutive IDs (0x0174, 0x0175).
	 * Neither is derived from the other.
	 */
	public static final int password1=0x7f0b0174;
	public static final int password2=0x7f0b0175;
	public static final int password_hint=0x7f0b0176;
	public static final int personinfo_is_vip=0x7f0b0177;
	public static final int personinfo_nick_empty=0x7f0b0178;
	public static final int personinfo_not_vip=0x7f0b0179;
	public static final int personinfo_sel_album=0x7f0b017a;
	public static final int personinfo_sel_camera=0x7f0b017b;
	public static final int personinfo_str_account=0x7f0b017c;
	public static final int personinfo_str_avatar=0x7f0b017d;
	public static final int personinfo_str_gold=0x7f0b017e;
	public static final int personinfo_str_info=0x7f0b017f;
	public static final int personinfo_str_level=0x7f0b0180;
	public static final int personinfo_str_masonry=0x7f0b0181;
	public static final int personinfo_str_nickr=0x7f0b0182;
	public static final int personinfo_str_set=0x7f0b0183;
	public static final int personinfo_str_sex=0x7f0b0184;
	public static final int personinfo_str_strength=0x7f0b0185;
	public static final int personinfo_str_vip=0x7f0b0186;
	public static final int personinfo_username_bind=0x7f0b0187;
	public static final int personinfo_username_empty=0x7f0b0188;
	public static final int pi_msg1=0x7f0b0189;
	public static final int pi_msg2=0x7f0b018a;
	public static final int pi_msg3=0x7f0b018b;
	public static final int pi_msg4=0x7f0b018c;
	public static final int priv_word_del=0x7f0b018d;
	public static final int priv_word_del_msg=0x7f0b018e;
	public static final int priv_word_msg1=0x7f0b018f;
	public static final int priv_word_msg2=0x7f0b0190;
	public static final int profile_login_require=0x7f0b0191;
	public static final int profile_update_success=0x7f0b0192;
	public static final int pull_to_refresh_pull_label=0x7f0b0193;
	public static final int pull_to_refresh_refreshing_label=0x7f0b0194;
	public static final int pull_to_refresh_release_label=0x7f0b0195;
	public static final int pull_to_refresh_tap_label=0x7f0b0196;
	public static final int qs_blank_title=0x7f0b0197;
	public static final int qs_title=0x7f0b0198;
	public static final int queding=0x7f0b0199;
	public static final int reg_error_msg1=0x7f0b019a;
	public static final int reg_error_msg2=0x7f0b019b;
	public static final int reg_error_password1=0x7f0b019c;
	public static final int reg_error_password2=0x7f0b019d;
	public static final int reg_error_password3=0x7f0b019e;
	public static final int reg_error_password4=0x7f0b019f;
	public static final int reg_msg_password1=0x7f0b01a0;
	public static final int reg_succ_msg=0x7f0b01a1;
	public static final int reg_succ_title=0x7f0b01a2;
	public static final int role_cf_title=0x7f0b01a3;
	public static final int room_credit_fail=0x7f0b01a4;
	public static final int room_enter_ing=0x7f0b01a5;
	public static final int room_exit_fail=0x7f0b01a6;
	public static final int room_exit_ing=0x7f0b01a7;
	public static final int room_gold_fail=0x7f0b01a8;
	public static final int room_level_msg1=0x7f0b01a9;
	public static final int room_level_set=0x7f0b01aa;
	public static final int room_list_fail=0x7f0b01ab;
	public static final int room_set=0x7f0b01ac;
	public static final int room_status_1=0x7f0b01ad;
	public static final int room_status_2=0x7f0b01ae;
	public static final int room_status_3=0x7f0b01af;
	public static final int room_title=0x7f0b01b0;
	public static final int rs_blank=0x7f0b01b1;
	public static final int rs_blank_count=0x7f0b01b2;
	public static final int rs_msg1=0x7f0b01b3;
	public static final int rs_msg2=0x7f0b01b4;
	public static final int rs_people_count=0x7f0b01b5;
	public static final int rs_queding=0x7f0b01b6;
	public static final int rs_spy=0x7f0b01b7;
	public static final int rs_spy_count=0x7f0b01b8;
	public static final int rs_title=0x7f0b01b9;
	public static final int set_bg_msg=0x7f0b01ba;
	public static final int set_bg_msg2=0x7f0b01bb;
	public static final int set_bg_msg3=0x7f0b01bc;
	public static final int set_bg_msg4=0x7f0b01bd;
	public static final int set_bg_msg5=0x7f0b01be;
	public static final int set_bg_msg6=0x7f0b01bf;
	public static final int set_operate_succ=0x7f0b01c0;
	public static final int set_quit_msg=0x7f0b01c1;
	public static final int set_quit_title=0x7f0b01c2;
	public static final int share_word_1=0x7f0b01c3;
	public static final int share_word_2=0x7f0b01c4;
	public static final int share_word_add=0x7f0b01c5;
	public static final int share_word_desc=0x7f0b01c6;
	public static final int share_word_msg1=0x7f0b01c7;
	public static final int share_word_msg2=0x7f0b01c8;
	public static final int share_word_msg3=0x7f0b01c9;
	public static final int share_word_msg4=0x7f0b01ca;
	public static final int share_word_title=0x7f0b01cb;
	public static final int shenfenci=0x7f0b01cc;
	public static final int shenfenci1=0x7f0b01cd;
	public static final int shenfenci2=0x7f0b01ce;
	public static final int sock_close_m=0x7f0b01cf;
	public static final int sock_close_msg2=0x7f0b01d0;
	public static final int sock_close_t=0x7f0b01d1;
	public static final int sp_msg_1=0x7f0b01d2;
	public static final int st_role_template=0x7f0b01d3;
	public static final int st_word_mode_auto=0x7f0b01d4;
	/**
	 * The capital letter in this name is part of the resource key and must be kept as it stands.
	 * Its slot is still one more than the previous entry (0x01d4 + 1 = 0x01d5).
	 */
	public static final int start_roompunish_Set=0x7f0b01d5;
	public static final int str_role_setting=0x7f0b01d6;
	public static final int str_word_setting=0x7f0b01d7;
	public static final int string_adventure=0x7f0b01d8;
	public static final int string_birthdate=0x7f0b01d9;
	public static final int string_check_scode=0x7f0b01da;
	public static final int string_direct_in_room_msg=0x7f0b01db;
	public static final int string_direct_inroom=0x7f0b01dc;
	public static final int string_female=0x7f0b01dd;
	public static final int string_male=0x7f0b01de;
	public static final int string_nick=0x7f0b01df;
	public static final int string_page_secofsec1=0x7f0b01e0;
	public static final int string_page_secofsec2=0x7f0b01e1;
	public static final int string_pass_inputstr=0x7f0b01e2;
	public static final int string_passset=0x7f0b01e3;
	public static final int string_punish_active=0x7f0b01e4;
	public static final int string_punish_crazy=0x7f0b01e5;
	public static final int string_punish_normal=0x7f0b01e6;
	public static final int string_punishset=0x7f0b01e7;
	public static final int string_regis_desc=0x7f0b01e8;
	public static final int string_register_button=0x7f0b01e9;
	public static final int string_registeruid_desc=0x7f0b01ea;
	public static final int string_registeruid_success=0x7f0b01eb;
	public static final int string_reinput_password=0x7f0b01ec;
	public static final int string_room_directin=0x7f0b01ed;
	public static final int string_room_quickin=0x7f0b01ee;
	public static final int string_room_screenshot_report=0x7f0b01ef;
	public static final int string_roompunish_finish=0x7f0b01f0;
	public static final int string_roompunish_set=0x7f0b01f1;
	public static final int string_roompunish_set1=0x7f0b01f2;
	public static final int string_select_date=0x7f0b01f3;
	public static final int string_sex=0x7f0b01f4;
	public static final int string_start_game=0x7f0b01f5;
	public static final int string_truth=0x7f0b01f6;
	public static final int string_update_nick=0x7f0b01f7;
	public static final int string_update_nick_desc=0x7f0b01f8;
	public static final int tab_button_discover_str=0x7f0b01f9;
	public static final int tab_button_freind_str=0x7f0b01fa;
	public static final int tab_button_main_str=0x7f0b01fb;
	public static final int tab_button_msg_str=0x7f0b01fc;
	public static final int tab_button_set_me=0x7f0b01fd;
	public static final int tab_button_set_str=0x7f0b01fe;
	public static final int tishi=0x7f0b01ff;
	public static final int title_checkin=0x7f0b0200;
	public static final int title_level_info=0x7f0b0201;
	public static final int title_spy_guess=0x7f0b0202;
	public static final int title_vip_priv=0x7f0b0203;
	public static final int tod_cf_title=0x7f0b0204;
	/**
	 * The tod_level1 to tod_level3 IDs are consecutive (0x0205 to 0x0207). Code that computes one
	 * from another, such as tod_level1 + n, holds only while no resource is added or removed
	 * between them.
	 */
	public static final int tod_level1=0x7f0b0205;
	public static final int tod_level2=0x7f0b0206;
	public static final int tod_level3=0x7f0b0207;
	public static final int tod_msg1=0x7f0b0208;
	public static final int tod_msg2=0x7f0b0209;
	public static final int tod_msg3=0x7f0b020a;
	public static final int tod_msg4=0x7f0b020b;
	public static final int tod_msg5=0x7f0b020c;
	public static final int tod_msg6=0x7f0b020d;
	public static final int tod_msg7=0x7f0b020e;
	public static final int tod_next=0x7f0b020f;
	public static final int tod_over=0x7f0b0210;
	public static final int tod_ques1=0x7f0b0211;
	public static final int tod_ques2=0x7f0b0212;
	public static final int tod_ques3=0x7f0b0213;
	public static final int tod_question=0x7f0b0214;
	public static final int tod_zhuan_start=0x7f0b0215;
	public static final int tod_zhuan_stop=0x7f0b0216;
	public static final int tool_forget=0x7f0b0217;
	public static final int tool_zhuchi=0x7f0b0218;
	public static final int umeng_example_home_btn_plus=0x7f0b0219;
	public static final int umeng_socialize_back=0x7f0b021a;
	public static final int umeng_socialize_cancel_btn_str=0x7f0b021b;
	public static final int umeng_socialize_comment=0x7f0b021c;
	public static final int umeng_socialize_comment_detail=0x7f0b021d;
	public static final int umeng_socialize_content_hint=0x7f0b021e;
	public static final int umeng_socialize_friends=0x7f0b021f;
	public static final int umeng_socialize_img_des=0x7f0b0220;
	public static final int umeng_socialize_login=0x7f0b0221;
	public static final int umeng_socialize_login_qq=0x7f0b0222;
	public static final int umeng_socialize_msg_hor=0x7f0b0223;
	public static final int umeng_socialize_msg_min=0x7f0b0224;
	public static final int umeng_socialize_msg_sec=0x7f0b0225;
	/**
	 * The mixed-case suffix is part of the key, and the slot follows the rule of previous plus one
	 * (0x0225 + 1 = 0x0226).
	 */
	public static final int umeng_socialize_near_At=0x7f0b0226;
	public static final int umeng_socialize_network_break_alert=0x7f0b0227;
	public static final int umeng_socialize_send=0x7f0b0228;
	public static final int umeng_socialize_send_btn_str=0x7f0b0229;
	public static final int umeng_socialize_share=0x7f0b022a;
	public static final int umeng_socialize_share_content=0x7f0b022b;
	public static final int umeng_socialize_text_add_custom_platform=0x7f0b022c;
	public static final int umeng_socialize_text_authorize=0x7f0b022d;
	public static final int umeng_socialize_text_choose_account=0x7f0b022e;
	public static final int umeng_socialize_text_comment_hint=0x7f0b022f;
	public static final int umeng_socialize_text_douban_key=0x7f0b0230;
	public static final int umeng_socialize_text_friend_list=0x7f0b0231;
	public static final int umeng_socialize_text_loading_message=0x7f0b0232;
	public static final int umeng_socialize_text_login_fail=0x7f0b0233;
	public static final int umeng_socialize_text_qq_key=0x7f0b0234;
	public static final int umeng_socialize_text_qq_zone_key=0x7f0b0235;
	public static final int umeng_socialize_text_renren_key=0x7f0b0236;
	public static final int umeng_socialize_text_sina_key=0x7f0b0237;
	public static final int umeng_socialize_text_tencent_key=0x7f0b0238;
	public static final int umeng_socialize_text_tencent_no_connection=0x7f0b0239;
	public static final int umeng_socialize_text_tencent_no_install=0x7f0b023a;
	public static final int umeng_socialize_text_tencent_oauth_login_fail=0x7f0b023b;
	public static final int umeng_socialize_text_tencent_version_no_match=0x7f0b023c;
	public static final int umeng_socialize_text_ucenter=0x7f0b023d;
	public static final int umeng_socialize_text_unauthorize=0x7f0b023e;
	public static final int umeng_socialize_text_visitor=0x7f0b023f;
	public static final int umeng_socialize_text_waitting=0x7f0b0240;
	public static final int umeng_socialize_text_waitting_message=0x7f0b0241;
	public static final int umeng_socialize_text_waitting_qq=0x7f0b0242;
	public static final int umeng_socialize_text_waitting_qzone=0x7f0b0243;
	public static final int umeng_socialize_text_waitting_redirect=0x7f0b0244;
	public static final int umeng_socialize_text_waitting_share=0x7f0b0245;
	public static final int umeng_socialize_text_waitting_weixin=0x7f0b0246;
	public static final int umeng_socialize_text_waitting_weixin_circle=0x7f0b0247;
	public static final int umeng_socialize_text_waitting_yixin=0x7f0b0248;
	public static final int umeng_socialize_text_waitting_yixin_circle=0x7f0b0249;
	public static final int umeng_socialize_text_weixin_circle_key=0x7f0b024a;
	public static final int umeng_socialize_text_weixin_key=0x7f0b024b;
	public static final int umeng_socialize_tip_blacklist=0x7f0b024c;
	public static final int umeng_socialize_tip_loginfailed=0x7f0b024d;
	public static final int umeng_socialize_ucenter_login_title_guide=0x7f0b024e;
	public static final int umeng_socialize_ucenter_login_title_platform=0x7f0b024f;
	public static final int update_nick_msg1=0x7f0b0250;
	public static final int update_nick_msg2=0x7f0b0251;
	public static final int us_del=0x7f0b0252;
	public static final int us_leave=0x7f0b0253;
	public static final int us_mod=0x7f0b0254;
	public static final int us_return=0x7f0b0255;
	public static final int us_zhuchi=0x7f0b0256;
	public static final int version=0x7f0b0257;
	public static final int version_fail=0x7f0b0258;
	public static final int version_fail_title=0x7f0b0259;
	public static final int victory_gold=0x7f0b025a;
	public static final int victory_nick=0x7f0b025b;
	public static final int victory_role=0x7f0b025c;
	public static final int victory_score=0x7f0b025d;
	public static final int victory_sn=0x7f0b025e;
	public static final int victory_words=0x7f0b025f;
	public static final int victory_words2=0x7f0b0260;
	public static final int vip_desk_create_success=0x7f0b0261;
	public static final int vip_game_msg1=0x7f0b0262;
	public static final int vip_game_msg2=0x7f0b0263;
	/**
	 * vip_game_type_1 to vip_game_type_3 are consecutive here (0x0264 to 0x0266), but
	 * vip_game_type_title follows immediately at 0x0267. Any range over these IDs must stop before
	 * it.
	 */
	public static final int vip_game_type_1=0x7f0b0264;
	public static final int vip_game_type_2=0x7f0b0265;
	public static final int vip_game_type_3=0x7f0b0266;
	public static final int vip_game_type_title=0x7f0b0267;
	public static final int vip_punish_over_msg1=0x7f0b0268;
	public static final int vip_set_action1=0x7f0b0269;
	public static final int vip_set_action2=0x7f0b026a;
	public static final int vip_set_action3=0x7f0b026b;
	public static final int vip_set_msg1=0x7f0b026c;
	public static final int vip_set_title=0x7f0b026d;
	public static final int vip_tod_dare=0x7f0b026e;
	public static final int vip_tod_finish=0x7f0b026f;
	public static final int vip_tod_start=0x7f0b0270;
	public static final int vip_tod_truth=0x7f0b0271;
	public static final int voice_button=0x7f0b0272;
	public static final int voice_create_fail=0x7f0b0273;
	public static final int voice_file_noexist=0x7f0b0274;
	public static final int voice_record_cancel=0x7f0b0275;
	public static final int voice_too_short=0x7f0b0276;
	/**
	 * wc_button1 and wc_button2 are adjacent (0x0277, 0x0278). Adding a resource whose name sorts
	 * between them would shift every later ID by one.
	 */
	public static final int wc_button1=0x7f0b0277;
	public static final int wc_button2=0x7f0b0278;
	public static final int wc_player_info=0x7f0b0279;
	public static final int wc_player_inputnick=0x7f0b027a;
	public static final int wc_player_nick=0x7f0b027b;
	public static final int wc_player_sn=0x7f0b027c;
	public static final int wc_player_sn_long=0x7f0b027d;
	public static final int wc_player_word=0x7f0b027e;
	public static final int wel_msg=0x7f0b027f;
	public static final int win_blank=0x7f0b0280;
	public static final int win_people=0x7f0b0281;
	public static final int win_spy=0x7f0b0282;
	public static final int wl_msg_1=0x7f0b0283;
	public static final int wl_private=0x7f0b0284;
	public static final int wl_title=0x7f0b0285;
	public static final int word_assign_title=0x7f0b0286;
	public static final int word_blank=0x7f0b0287;
	public static final int word_fail=0x7f0b0288;
	public static final int word_lib_title=0x7f0b0289;
	public static final int word_mode_title=0x7f0b028a;
	public static final int word_people=0x7f0b028b;
	public static final int word_ren=0x7f0b028c;
	public static final int word_spy=0x7f0b028d;
	public static final int word_win=0x7f0b028e;
	public static final int words_static=0x7f0b028f;
	public static final int ws_manual1=0x7f0b0290;
	public static final int ws_manual2=0x7f0b0291;
	public static final int ws_msg1=0x7f0b0292;
	public static final int ws_or=0x7f0b0293;
	public static final int ws_title=0x7f0b0294;
	public static final int ws_type2=0x7f0b0295;
	public static final int ws_word1=0x7f0b0296;
	public static final int ws_word2=0x7f0b0297;
	public static final int ws_wordset_str=0x7f0b0298;
	public static final int wx_info=0x7f0b0299;
	/**
	 * This is the last entry, at index 0x029a = 2*256 + 9*16 + 10 = 666. Counting from 0, that
	 * gives 667 string constants. The next free index of this type would be 0x029b.
	 */
	public static final int wx_title=0x7f0b029a;
    public static final int i_know=0x7f0b029b;
    public static final int btn_clear=0x7f0b029c;
    public static final int btn_ok=0x7f0b029d;
    public static final int btn_photo=0x7f0b029e;
    public static final int count_hint=0x7f0b029f;
    public static final int double_word_format=0x7f0b02a0;
    public static final int fix_count=0x7f0b02a1;
    public static final int no_role_one=0x7f0b02a2;
    public static final int no_user_name=0x7f0b02a3;
    public static final int role_governor=0x7f0b02a4;
    public static final int role_spy=0x7f0b02a5;
    public static final int role_uncertain=0x7f0b02a6;
    public static final int select_chatlog=0x7f0b02a7;
    public static final int user_empty_error=0x7f0b02a8;
    public static final int user_error_level=0x7f0b02a9;
    public static final int word_prefix=0x7f0b02aa;
    public static final int rooms_loaded=0x7f0b02ab;
    public static final int already_have_vip_room=0x7f0b02ac;
    public static final int wrong_password=0x7f0b02ad;
    public static final int wrong_level=0x7f0b02ae;
    public static final int room_name_too_long=0x7f0b02af;
    public static final int room_welcome_too_long=0x7f0b02b0;
    public static final int invalid_player_message=0x7f0b02b1;
    public static final int dealed_message=0x7f0b02b2;
    public static final int user_not_online=0x7f0b02b3;
    public static final int friend=0x7f0b02b4;
    public static final int friend_delete_confirm=0x7f0b02b5;
    public static final int friend_deleted=0x7f0b02b6;
    public static final int alert_leave_room=0x7f0b02b7;
    public static final int invalid_friend_note=0x7f0b02b8;
    public static final int friend_chat=0x7f0b02b9;
    public static final int friend_detail=0x7f0b02ba;
    public static final int friend_play=0x7f0b02bb;
    public static final int friend_ignore=0x7f0b02bc;
    public static final int friend_note=0x7f0b02bd;
    public static final int searching=0x7f0b02be;
    public static final int password_length=0x7f0b02bf;
    public static final int new_password_length=0x7f0b02c0;
    public static final int password_equal=0x7f0b02c1;
    public static final int error_text_server_error=0x7f0b02c2;
    public static final int cancel_button=0x7f0b02c3;
    public static final int cancel_game=0x7f0b02c4;
    public static final int cannot_resume_game=0x7f0b02c5;
    public static final int confirm_card_selection=0x7f0b02c6;
    public static final int confirm_selection_detail=0x7f0b02c7;
    public static final int delete=0x7f0b02c8;
    public static final int discard_this_round=0x7f0b02c9;
    public static final int discard_this_round_hint=0x7f0b02ca;
    public static final int edit_avatar=0x7f0b02cb;
    public static final int edit_name=0x7f0b02cc;
    public static final int edit_player_choice=0x7f0b02cd;
    public static final int err_spy_set_no_civilian=0x7f0b02ce;
    public static final int err_spy_set_no_spy=0x7f0b02cf;
    public static final int failure_get_player=0x7f0b02d0;
    public static final int faq=0x7f0b02d1;
    public static final int forget_word_instruction=0x7f0b02d2;
    public static final int forget_word_over=0x7f0b02d3;
    public static final int logout_hint=0x7f0b02d4;
    public static final int manually_assign_hint=0x7f0b02d5;
    public static final int manually_assign_stealth_begins=0x7f0b02d6;
    public static final int msg_confirm_delete_player=0x7f0b02d7;
    public static final int msg_delete_player=0x7f0b02d8;
    public static final int msg_lack_players=0x7f0b02d9;
    public static final int msg_lack_players_hint=0x7f0b02da;
    public static final int msg_random_word_pair=0x7f0b02db;
    public static final int next_player_remark=0x7f0b02dc;
    public static final int no_participating_players=0x7f0b02dd;
    public static final int no_player_selected=0x7f0b02de;
    public static final int ok_button=0x7f0b02df;
    public static final int panel_remark_1=0x7f0b02e0;
    public static final int panel_title_view=0x7f0b02e1;
    public static final int player_num_assign=0x7f0b02e2;
    public static final int random_draw_player=0x7f0b02e3;
    public static final int reason_for_dicard_game=0x7f0b02e4;
    public static final int restart_game=0x7f0b02e5;
    public static final int role_view_instruction=0x7f0b02e6;
    public static final int select_player=0x7f0b02e7;
    public static final int visit_07game=0x7f0b02e8;
    public static final int warn_no_selected_word=0x7f0b02e9;
    public static final int warn_word_pair_the_same=0x7f0b02ea;
    public static final int word_pool_reset=0x7f0b02eb;
    public static final int word_selection_hints_audience=0x7f0b02ec;
    public static final int word_selection_hints_play=0x7f0b02ed;
    public static final int tod_no_question=0x7f0b02ee;
    public static final int tod_player_turn=0x7f0b02ef;
    public static final int login_submit=0x7f0b02f0;
    public static final int chat_send=0x7f0b02f1;
    public static final int chat_gift=0x7f0b02f2;
    public static final int msg_refresh=0x7f0b02f3;
    public static final int desk_refresh=0x7f0b02f4;
    public static final int desk_top=0x7f0b02f5;
    public static final int desk_bottom=0x7f0b02f6;
}

public static final class integer {
    /**
     * Values run 0x7F0A0000 to 0x7F0A0002: package 0x7F, resource type 0x0A.
     */
    public static final int abc_config_activityDefaultDur = 2131361792;
    public static final int abc_config_activityShortDur = 2131361793;
    public static final int abc_max_action_buttons = 2131361794;
}

/**
 * Menu IDs use type byte 0x0d and are inflated with MenuInflater.
 */
public static final class menu {
    public static final int main = 0x7f0d0000;
    public static final int player_status = 0x7f0d0001;
}

/**
 * Raw IDs use type byte 0x05. They open unprocessed files, for example with openRawResource or
 * MediaPlayer.create.
 */
public static final class raw {
    public static final int card_select = 0x7f050000;
    public static final int cb_battlelose = 0x7f050001;
    public static final int cb_battlewin = 0x7f050002;
    public static final int game_start = 0x7f050003;
    public static final int gamewin = 0x7f050004;
    public static final int skycity = 0x7f050005;
    public static final int spywords = 0x7f050006;
}

public static final class anim {
    public static final int slide_in_left=0x7f040000;
    public static final int slide_in_right=0x7f040001;
    public static final int slide_left_in=0x7f040002;
    public static final int slide_left_out=0x7f040003;
    public static final int slide_out_left=0x7f040004;
    public static final int slide_out_right=0x7f040005;
    public static final int slide_right_in=0x7f040006;
    public static final int slide_right_out=0x7f040007;
    public static final int silent_translate_in=0x7f040008;
    public static final int slide_out_bottom_payment=0x7f040009;
    public static final int reserved_anim_10=0x7f04000a;
    public static final int reserved_anim_11=0x7f04000b;
    public static final int reserved_anim_12=0x7f04000c;
    public static final int reserved_anim_13=0x7f04000d;
    public static final int reserved_anim_14=0x7f04000e;
    public static final int reserved_anim_15=0x7f04000f;
    public static final int reserved_anim_16=0x7f040010;
    public static final int reserved_anim_17=0x7f040011;
    public static final int reserved_anim_18=0x7f040012;
    public static final int push_left_in=0x7f040013;
    public static final int push_left_out=0x7f040014;
}

public static final class color {
    public static final int chat_dialog_text=0x7f070000;
    public static final int spy_color=0x7f070001;
    public static final int uncertain_color=0x7f070002;
    public static final int credit_color=0x7f070003;
    public static final int itemPlayerHighlight=0x7f070004;
    public static final int itemPlayerBackground=0x7f070005;
    public static final int gray=0x7f070006;
    public static final int reserved_color_7=0x7f070007;
    public static final int reserved_color_8=0x7f070008;
    public static final int reserved_color_9=0x7f070009;
    public static final int reserved_color_10=0x7f07000a;
    public static final int reserved_color_11=0x7f07000b;
    public static final int reserved_color_12=0x7f07000c;
    public static final int reserved_color_13=0x7f07000d;
    public static final int reserved_color_14=0x7f07000e;
    public static final int reserved_color_15=0x7f07000f;
    public static final int reserved_color_16=0x7f070010;
    public static final int reserved_color_17=0x7f070011;
    public static final int reserved_color_18=0x7f070012;
    public static final int reserved_color_19=0x7f070013;
    public static final int reserved_color_20=0x7f070014;
    public static final int reserved_color_21=0x7f070015;
    public static final int reserved_color_22=0x7f070016;
    public static final int reserved_color_23=0x7f070017;
    public static final int reserved_color_24=0x7f070018;
    public static final int gift_cell_normal=0x7f070019;
    public static final int gift_cell_selected=0x7f07001a;
}

public static final class style {
    public static final int AppDialog=0x7f0c0000;
    public static final int AppFullscreenDialog=0x7f0c0001;
    public static final int input_panel=0x7f0c0002;
    public static final int result_panel=0x7f0c0003;
    public static final int word_panel=0x7f0c0004;
    public static final int Theme_Transparent=0x7f0c0005;
    public static final int dialog=0x7f0c0006;
}

public static final class attr {
    public static final int shapeType=0x7f010000;
    public static final int cornerRadius=0x7f010001;
    public static final int strokeWidth=0x7f010002;
    public static final int borderColor=0x7f010003;
}
public static final class styleable {
    /** Attributes of view.online.AvatarImageView, in id order: shapeType, cornerRadius, strokeWidth, borderColor. */
    public static final int[] AvatarImage = { 0x7f010000, 0x7f010001, 0x7f010002, 0x7f010003 };
}
}
