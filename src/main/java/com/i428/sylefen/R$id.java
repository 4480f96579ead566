package com.i428.sylefen;

/**
 * One int constant per view id resource, read through R$id by name. Each field is a compile-time
 * constant, so Java copies its number into every class that reads it. Changing a value here
 * without rebuilding those classes leaves them holding the old number. For the same reason the
 * fields can be used as switch case labels.
 */
public final class R$id
{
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

    /**
     * The constructor builds an object with no state. Every member is static, so reads go through
     * the class name and an instance is never needed.
     */
    public R$id()
    {
    }
}
