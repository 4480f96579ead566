package com.i428.sylefen;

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
public final class R$string {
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
}
