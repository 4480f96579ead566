package com.i428.sylefen;

/**
 * Each constant names one layout resource for inflation, for example with setContentView or
 * LayoutInflater.inflate. The values must match the resource table packaged with the app. Editing
 * a number by hand makes the lookup resolve to a different layout or throw
 * Resources.NotFoundException.
 */
public final class R$layout {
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
     * The name test is used as it stands. Any caller must pass R$layout.test, because these fields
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
