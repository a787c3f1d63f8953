/*
 * Gives int names such as help, splashscreen and load_game_dialog to fixed hexadecimal values as
 * compile-time constants. javac inlines each value into the classes that read it, so those classes
 * must be recompiled to pick up a change. The class has no methods or state.
 */
package com.welnerex.WordGames.FullBoard.library;

/**
 * Final and all-static, so members are read as LayoutRes.name without an instance.
 */
public final class LayoutRes {
    /**
     * 0x7f030000 equals 2130903040. Every literal here begins with 0x7f, which keeps it below
     * 0x80000000, so the sign bit is clear and each value is a positive int. Values rise in
     * declaration order throughout this class.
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
    public static final int abc_alert_dialog_button_bar_material = 0x7f030009;
    public static final int abc_alert_dialog_material = 0x7f03000a;
    public static final int abc_dialog_title_material = 0x7f03000b;
    public static final int abc_expanded_menu_layout = 0x7f03000c;
    public static final int abc_list_menu_item_checkbox = 0x7f03000d;
    public static final int abc_list_menu_item_icon = 0x7f03000e;
    public static final int abc_list_menu_item_layout = 0x7f03000f;
    public static final int abc_list_menu_item_radio = 0x7f030010;
    /**
     * 0x7f030010 on the line above is followed by 0x7f030012 here, so consecutive lines are not
     * always one apart. Identifiers must be read by name, not computed by offset.
     */
    public static final int abc_popup_menu_item_layout = 0x7f030012;
    public static final int abc_screen_content_include = 0x7f030013;
    public static final int abc_screen_simple = 0x7f030014;
    public static final int abc_screen_simple_overlay_action_mode = 0x7f030015;
    public static final int abc_screen_toolbar = 0x7f030016;
    public static final int abc_search_dropdown_item_icons_2line = 0x7f030017;
    public static final int abc_search_view = 0x7f030018;
    public static final int abc_select_dialog_material = 0x7f030019;
    public static final int announce_import_available_in_trial_or_suite_dialog = 0x7f03001a;
    public static final int announce_some_letters_need_manual_entry_dialog = 0x7f03001b;
    public static final int app_must_be_reinstalled_from_app_store = 0x7f03001c;
    /**
     * The numbering steps here from 0x7f03001c to 0x7f030020.
     */
    public static final int getting_started_dialog = 0x7f030020;
    public static final int help = 0x7f030021;
    public static final int how_to_send_screenshot_to_fullboard_dialog = 0x7f030022;
    public static final int how_to_take_a_screenshot_dialog = 0x7f030023;
    public static final int how_to_use_fullboard_dialog = 0x7f030024;
    public static final int import_word_game_screenshot_dialog = 0x7f030025;
    public static final int import_word_game_screenshot_dialog_dev = 0x7f030026;
    public static final int initiate_screenshot_import_from_fullboard_dialog = 0x7f030027;
    public static final int load_game_dialog = 0x7f030028;
    public static final int need_the_suite_dialog = 0x7f030029;
    public static final int notification_media_action = 0x7f03002a;
    public static final int notification_media_cancel_action = 0x7f03002b;
    public static final int notification_template_big_media = 0x7f03002c;
    public static final int notification_template_big_media_narrow = 0x7f03002d;
    public static final int notification_template_lines = 0x7f03002e;
    public static final int notification_template_media = 0x7f03002f;
    public static final int notification_template_part_chronometer = 0x7f030030;
    public static final int notification_template_part_time = 0x7f030031;
    public static final int please_rate_us_dialog = 0x7f030032;
    public static final int save_game_dialog = 0x7f030033;
    public static final int screenshot_checklist_dialog = 0x7f030034;
    public static final int select_dialog_item_material = 0x7f030035;
    public static final int select_dialog_multichoice_material = 0x7f030036;
    public static final int select_dialog_singlechoice_material = 0x7f030037;
    public static final int select_game_type_dialog = 0x7f030038;
    public static final int select_word_list_dialog = 0x7f030039;
    public static final int simple_spinner_dropdown_item = 0x7f03003a;
    public static final int splashscreen = 0x7f03003b;
    public static final int storage_permissions_must_be_granted_dialog = 0x7f03003c;
    /**
     * At 0x7f03003d, this is both the last and the highest value in the class.
     */
    public static final int support_simple_spinner_dropdown_item = 0x7f03003d;
}
