/*
 * Maps text key names to fixed int values and holds nothing else, so there is no state to share
 * and no call order to keep. Every field is a public static final int set from a literal, which
 * makes it a compile-time constant: javac copies the number into each class that reads it. A
 * changed value therefore only reaches those classes once they are recompiled, and classes that
 * are not rebuilt keep the old number. Values are spread over one block of numbers, mostly rising
 * by one down the list, with the exceptions noted at the fields concerned.
 */
package com.welnerex.WordGames.FullBoard.library;

/**
 * No two fields share a value, and each lies between 2131099648 and 2131099895, with some numbers
 * in that span not used by any field, for example 2131099671 to 2131099682.
 */
public final class StringIds 
	{
	/**
	 * The abc_ fields hold the unbroken run 2131099648 to 2131099666, one step per line, in the
	 * order listed.
	 */
	public static final int   abc_action_bar_home_description              = 2131099648;
	public static final int abc_action_bar_home_description_format = 2131099649;
	public static final int    abc_action_bar_home_subtitle_description_format = 2131099650;
	public static final int     abc_action_bar_up_description                   = 2131099651;
	public static final int     abc_action_menu_overflow_description            = 2131099652;
	public static final int     abc_action_mode_done                                = 2131099653;
	public static final int    abc_activity_chooser_view_see_all                         = 2131099654;
	public static final int   abc_activitychooserview_choose_application         = 2131099655;
	public static final int     abc_capital_off                                             = 2131099656;
	public static final int     abc_capital_on                                              = 2131099657;
	public static final int     abc_search_hint                                     = 2131099658;
	public static final int       abc_searchview_description_clear                    = 2131099659;
	public static final int    abc_searchview_description_query                    = 2131099660;
	public static final int abc_searchview_description_search = 2131099661;
	public static final int  abc_searchview_description_submit                   = 2131099662;
	public static final int  abc_searchview_description_voice                    = 2131099663;
	public static final int abc_shareactionprovider_share_with = 2131099664;
	public static final int abc_shareactionprovider_share_with_application = 2131099665;
	public static final int abc_toolbar_collapse_description = 2131099666;
	/**
	 * Values resume at 2131099668 here; 2131099667 is not skipped but held by
	 * status_bar_notification_info_overflow much further down.
	 */
	public static final int a_number_of_word_lists_have_been_compiled_by_volunteers_etc = 2131099668;
	public static final int a_number_of_word_lists_have_been_compiled_by_volunteers_who_claim_copyright_etc = 2131099669;
	public static final int a_number_of_word_lists_have_been_produced_by_a_combination_of_word_game_developers_and_volunteers_from_communities_of_players_etc = 2131099670;
	/**
	 * agree and acknowledgements_and_notices are listed in swapped numeric order, 2131099684
	 * before 2131099683, and 2131099671 to 2131099682 go unused before them, so the previous line
	 * plus one is not a reliable way to find a free value.
	 */
	public static final int agree = 2131099684;	
	public static final int  acknowledgements_and_notices            = 2131099683;
	public static final int  alan_beale_biljir_pobox_com_also_deserves_special_credit_etc = 2131099685;
	public static final int  all_goalstate_store_app_listings_locator = 2131099686;
	public static final int  all_goalstate_web_app_listings_locator = 2131099687;
	public static final int  an_important_part_of_word_game_strategy_is_what_is_generally_known_as_rack_management_etc = 2131099688;
	public static final int app_help = 2131099689;
	public static final int app_name                    = 2131099690;
	public static final int as_of_this_writing_the_fullboard_app_does_not_ask_for_permission_etc = 2131099691;
	public static final int at_left_are_the_word_lists_that_would_be_presented_etc = 2131099692;
	public static final int at_this_point_you_may_have_hundreds_or_even_thousands_of_solution_words_etc = 2131099693;
	public static final int back_in_fullboard_place_and_hold_your_finger_on_the_peek_button_etc = 2131099694;
	public static final int basics_tap_and_type_some_letters_to_rack_and_board = 2131099695;
	public static final int cancel = 2131099696;
	public static final int changing_the_main_sort_method = 2131099697;
	public static final int checking_if_a_word_is_in_your_current_list = 2131099698;
	/**
	 * Each *_short field is one above its full-length partner, as clear_board 2131099699 and
	 * clear_board_short 2131099700; the load_board, save_board, select_game, select_word_list and
	 * import_screenshot pairs follow the same +1 pattern.
	 */
	public static final int clear_board           = 2131099699;
	public static final int clear_board_short = 2131099700;
	public static final int clearing_your_board_and_rack = 2131099701;
	public static final int click_below_to_share_fullboard_by_google_facebook_twitter_or_other_social_media = 2131099702;
	public static final int click_the_icon_at_left_to_create_a_pre_filled_email_to_edit_and_send_to_your_friends = 2131099703;
	public static final int close_app = 2131099704;
	public static final int contact_fullboard_s_developers = 2131099705;
	public static final int copying_letters_from_a_word_game_to_fullboard = 2131099706;
	public static final int copyright_notice                            = 2131099707;
	public static final int date_sat_08_jul_2000_20_27_21_0100 = 2131099708;
	public static final int delete                      = 2131099709;
	public static final int detailed_instructions = 2131099710;
	public static final int don_t_save = 2131099711;
	public static final int enable = 2131099712;
	public static final int enter_edit_name_and_click_save = 2131099713;
	public static final int exit_single_row_mode = 2131099714;
	public static final int external_keyboards                      = 2131099715;
	public static final int finding_anagrams_hook_words_and_more_using_single_row_mode = 2131099716;
	public static final int for_current_game_ngreen_lists_are_normally_used_etc = 2131099717;
	public static final int for_most_purposes_sorting_solution_words_by_descending_score_value_etc = 2131099718;
	public static final int for_the_fullboard_11_word_game_helper_or_its_pre_paid_version_etc = 2131099719;	
	public static final int from_brian_kelk_brian_kelk_cl_cam_ac_uk_etc  = 2131099720;	
	/**
	 * 2131099721 is unused: the field below takes 2131099722 directly after 2131099720 on the line
	 * above.
	 */
	public static final int fullboard_editions_on_app_store = 2131099722;
	public static final int fullboard_for_11_games = 2131099723;
	public static final int fullboard_has_a_built_in_guided_tour_etc = 2131099724;
	public static final int fullboard_has_been_specifically_designed_to_give_you_such_insights_etc = 2131099725;
	public static final int fullboard_is_a_powerful_family_of_tools_for_finding_and_exploring_the_words_that_can_be_played_from_your_rack_to_your_board_etc = 2131099726;
	public static final int fullboard_is_filtered_on_google_play_etc = 2131099727;
	public static final int fullboard_makes_it_very_quick_and_easy_to_save_the_letters_etc = 2131099728;	
	public static final int fullboard_screenshot_showing_many_features = 2131099729;
	public static final int fullboard_step_by_step = 2131099730;
	public static final int fullboard_won_t_automatically_make_you_a_great_word_game_player_but_etc = 2131099731;
	public static final int general = 2131099732;
	public static final int go_to_fullboard_free_trial_on_google_play = 2131099733;
	public static final int go_to_the_fullboard_free_trial_at_google_play = 2131099734;
	public static final int go_to_the_fullboard_suite = 2131099735;
	public static final int go_to_this_app                = 2131099736;
	public static final int goalstate_wishes_to_acknowledge_the_compilers_of_the_enable_word_list_etc = 2131099737;
	public static final int goalstate_wishes_to_acknowledge_the_compilers_of_the_scowl_word_lists_etc = 2131099738;
	public static final int goalstate_wishes_to_acknowledge_the_compilers_of_the_yawl_word_list_etc = 2131099739;
	public static final int guided_tour_as_you_use_the_app = 2131099740;
	/**
	 * Paired values are not reliably next to each other: heat_off and heat_on are 2131099741 and
	 * 2131099742, yet no is 2131099766 and yes 2131099893, so each must be picked by name rather
	 * than by offset from its partner.
	 */
	public static final int heat_off = 2131099741;
	public static final int heat_on = 2131099742;
	public static final int help_contact_license = 2131099743;
	/**
	 * 2131099744 is unused; this field follows help_contact_license at 2131099743 with 2131099745.
	 */
	public static final int help_video_contact_share                = 2131099745;
	public static final int here_are_some_step_by_step_instructions_regarding_how_you_might_use_fullboard_etc = 2131099746;
	public static final int here_are_the_copyright_notices_that_pertain_to_the_scowl_lists_etc = 2131099747;
	public static final int how_to_use_fullboard = 2131099748;
	public static final int if_you_re_having_problems_with_google_play_itself_etc = 2131099749;
	public static final int if_youre_online_click_the_button_at_left_for_a_video_demo_of_the_fullboard_11_word_game_helper_etc = 2131099750;
	public static final int if_youre_starting_a_new_analysis_and_just_want_to_clear_off_everything_etc = 2131099751;
	
	public static final int import_screenshot  = 2131099752;
	public static final int import_screenshot_short = 2131099753;
	public static final int in_addition_to_its_unequaled_full_board_exploration_capabilities_fullboard_also_offers_a_single_row_mode_etc = 2131099754;
	public static final int it_all_comes_down_to_you = 2131099755;
	public static final int known_issues = 2131099756;
	public static final int load                                    = 2131099757;
	public static final int load_board                              = 2131099758;
	public static final int load_board_short                        = 2131099759;
	public static final int load_saved_board = 2131099760;
	public static final int loading_ = 2131099761;
	public static final int looking_up_a_definition = 2131099762;
	public static final int next_copy_the_rack_letters_from_your_game_etc = 2131099763;
	public static final int next_go_directly_from_your_word_game_to_fullboard_etc = 2131099764;
	public static final int next_tap_the_rainbow_colored_heat_map_button_etc = 2131099765;
	public static final int no = 2131099766;
	/**
	 * 2131099767 is unused between no at 2131099766 and this field at 2131099768.
	 */
	public static final int note_that_if_you_are_using_a_slide_out_or_external_usb_keyboard_etc = 2131099768;
	public static final int now_imagine_that_you_ve_started_a_word_game_in_another_app_etc = 2131099769;
	public static final int now_you_are_ready_to_go_to_your_word_game_in_progress_etc = 2131099770;
	public static final int old_phones_upgraded_to_more_recent_android_versions = 2131099771;
	public static final int once_you_have_made_your_actual_play_etc = 2131099772;
	public static final int once_you_have_used_the_heat_map_to_find_the_hot_areas_etc = 2131099773;
	/**
	 * Two numbers, 2131099774 and 2131099775, are unused before this field's 2131099776.
	 */
	public static final int or_get_a_free_screenshot_app_from_app_store = 2131099776;
	public static final int or_you_could_select_the_fullboard_notification_that_is_added_etc = 2131099777;
	public static final int overview = 2131099778;
	/**
	 * This store/web locator pair sits on adjacent values, 2131099779 and 2131099780, as do the
	 * screenshot, trial_suite and all_ pairs; the this_app pair is the exception, split by
	 * 2131099873 between 2131099872 and 2131099874.
	 */
	public static final int paid_suite_store_app_listing_locator = 2131099779;
	public static final int paid_suite_web_app_listing_locator = 2131099780;
	public static final int permission_to_use_copy_modify_distribute_and_sell_these_word_lists_etc = 2131099781;
	/**
	 * The picture_of_ fields form an unbroken run from 2131099782 to 2131099803, one step per
	 * line.
	 */
	public static final int picture_of_a_game_board_with_a_word_on_it = 2131099782;
	public static final int picture_of_a_the_fullboard_select_word_list_dialog = 2131099783;
	public static final int picture_of_check_word_control_in_use_showing_a_valid_word = 2131099784;
	public static final int picture_of_clear_board_option_button = 2131099785;
	public static final int picture_of_def_button_also_showing_a_word_in_the_solution_word_selector = 2131099786;
	public static final int picture_of_finger_on_right_arrow_button = 2131099787;
	public static final int picture_of_fullboard_notifications = 2131099788;
	public static final int picture_of_fullboard_on_the_recent_applications_menu_from_long_pressed_home_button_ = 2131099789;
	public static final int picture_of_fullboard_with_the_heat_map_turned_on = 2131099790;
	public static final int picture_of_fullboard_with_the_heat_map_turned_on_and_covering_turned_on_for_a_square = 2131099791;
	public static final int picture_of_fullboard_with_the_s_tile_set_to_keep_and_one_i_tile_set_to_dump = 2131099792;
	public static final int picture_of_fullboard_with_the_word_and_the_rack_etc = 2131099793;
	public static final int picture_of_fullboard_with_the_word_from_the_word_game_copied_into_it_etc = 2131099794;
	public static final int picture_of_load_board_and_save_board_option_buttons = 2131099795;
	public static final int picture_of_partially_filled_board = 2131099796;
	public static final int picture_of_partially_filled_rack = 2131099797;
	public static final int picture_of_play_button_also_showing_a_word_in_the_solution_word_selector = 2131099798;
	public static final int picture_of_single_row_mode_in_use = 2131099799;
	public static final int picture_of_sort_control_opened_for_selection_with_sort_by_position_selected = 2131099800;
	public static final int picture_of_the_fullboard_select_game_dialog_  = 2131099801;
	public static final int picture_of_the_fullboard_select_word_list_dialog_etc = 2131099802;
	public static final int picture_of_two_fullboard_application_icons_  = 2131099803;
	public static final int playable_words_are_computed_best_appear_as_you_type = 2131099804;
	public static final int playing_a_solution_word_to_your_board = 2131099805;
	/**
	 * 2131099806 is unused; this field follows 2131099805 with 2131099807.
	 */
	public static final int public_domain_word_lists_compiled_by_volunteers = 2131099807;
	public static final int question_mark_button_that_launches_guided_tour = 2131099808;
	public static final int retaining_or_dumping_specific_rack_tiles = 2131099809;
	public static final int return_to_app_to_try_basics = 2131099810;
	/**
	 * 2131099811 is unused between 2131099810 and this field's 2131099812.
	 */
	public static final int return_to_selection_dialog = 2131099812;
	public static final int revealing_a_hot_board_area_s_actual_words = 2131099813;
	public static final int save = 2131099814;
	public static final int save_board                 = 2131099815;
	public static final int save_board_short            = 2131099816;
	public static final int save_current_board         = 2131099817;
	public static final int saving_a_game_and_retrieving_it_later = 2131099818;
	public static final int scowl = 2131099819;
	public static final int screenshot_store_app_listing_locator = 2131099820;
	public static final int screenshot_web_app_listing_locator = 2131099821;
	public static final int select              = 2131099822;
	public static final int select_a_game_type              = 2131099823;
	public static final int select_a_saved_board = 2131099824;
	public static final int select_a_word_list                      = 2131099825;
	public static final int select_game                     = 2131099826;
	public static final int select_game_short               = 2131099827;
	public static final int select_template_letter_prompt = 2131099828;
	public static final int select_word_list                = 2131099829;	
	public static final int select_word_list_short          = 2131099830;
	public static final int selecting_a_game_type_and_word_list = 2131099831;
	public static final int send_email_to_developers_image = 2131099832;
	public static final int send_email_to_fullboard_s_developers_to_get_help_etc = 2131099833;
	public static final int share_by_your_own_email = 2131099834;
	public static final int share_fullboard_by_your_own_email = 2131099835;
	public static final int share_fullboard_on_almost_any_other_social_media = 2131099836;
	public static final int share_fullboard_on_facebook = 2131099837;
	/**
	 * 2131099838 is unused between the field above at 2131099837 and this one at 2131099839.
	 */
	public static final int share_fullboard_on_google_plus = 2131099839;
	public static final int share_fullboard_on_twitter = 2131099840;
	public static final int share_fullboard_with_friends = 2131099841;
	public static final int share_on_social_media = 2131099842;
	public static final int since_words_longer_than_15_letters_cannot_be_played_to_a_15x15_game_board_etc = 2131099843;
	public static final int single_row_mode                         = 2131099844;
	public static final int spacer = 2131099845;
	public static final int start_the_app_by_tapping_the_application_icon_etc = 2131099846;
	public static final int start_using_fullboard                    = 2131099847;
	public static final int starting_fullboard                      = 2131099848;
	/**
	 * This field sits in name order but holds 2131099667, the number left out between
	 * abc_toolbar_collapse_description at 2131099666 and the a_number_of_word_lists fields
	 * starting at 2131099668.
	 */
	public static final int status_bar_notification_info_overflow = 2131099667;
	public static final int subject_for_sharing_fullboard_email = 2131099849;
	public static final int take_the_fullboard_guided_tour = 2131099850;
	/**
	 * 2131099851 is unused before this field's 2131099852.
	 */
	public static final int tap_below_to_try_this_now_tap_button_to_learn_more = 2131099852;
	/**
	 * Four numbers, 2131099853 to 2131099856, are unused here, the widest gap after the one before
	 * agree.
	 */
	public static final int tap_right_arrow_when_it_appears_to_see_more_words = 2131099857;
	public static final int tap_the_check_word_control_at_the_bottom_of_the_display_etc = 2131099858;
	public static final int tap_to_rate_and_1_us = 2131099859;
	public static final int the_10_level_includes_the_1000_most_common_english_words_etc = 2131099860;
	public static final int the_60_level_includes_all_words_appearing_in_at_least_2_of_the_12_dictionaries_etc = 2131099861;
	public static final int the_70_level_also_included_the_5desk_list_from_version_4_0_etc = 2131099862;
	public static final int the_collective_work_is_copyright_2000_2011_by_kevin_atkinson_etc = 2131099863;
	public static final int the_file_special_jargon_50_uses_common_lst_and_word_lst_from_the_unofficial_jargon_file_etc  = 2131099864;
	public static final int the_game_is_a_supported_word_game_etc = 2131099865;
	public static final int the_highest_scoring_word_appears_on_the_board_etc = 2131099866;
	public static final int the_mwords_package_was_explicitly_placed_in_the_public_domain_etc = 2131099867;
	public static final int the_thinker_contemplates_a_word_game_board = 2131099868;
	/**
	 * 2131099869 is unused; this field follows 2131099868 with 2131099870.
	 */
	public static final int then_take_a_screenshot_of_your_word_game_and_send_to_fullboard = 2131099870;
	public static final int there_were_many_many_sources_in_total_but_any_text_marked_copyright_was_avoided_etc = 2131099871;
	public static final int this_app_store_app_listing_locator = 2131099872;
	public static final int this_app_supports_external_usb_and_bluetooth_keyboards_etc = 2131099873;
	public static final int this_app_web_app_listing_locator = 2131099874;
	public static final int this_app_would_not_have_been_possible_without_the_open_source_android_platform_etc = 2131099875;
	public static final int to_gain_maximum_benefit_from_fullboard_we_suggest_etc = 2131099876;
	public static final int to_start_tap_and_type_some_letters_on_rack_and_board = 2131099877;
	public static final int training_your_eye_with_the_heat_map = 2131099878;
	public static final int trial_suite_store_app_listing_locator = 2131099879;
	public static final int trial_suite_web_app_listing_locator = 2131099880;
	public static final int view_all_goalstate_apps_on_app_store = 2131099881;
	public static final int view_video_demo = 2131099882;
	public static final int viewing_playable_words = 2131099883;
	public static final int watch_the_fullboard_video = 2131099884;
	public static final int welcome_to_fullboard = 2131099885;
	public static final int were_doing_our_best_please_rate_us = 2131099886;
	public static final int what_s_that_strange_word_that_fullboard_has_found_etc = 2131099887;
	public static final int word_lists = 2131099888;
	public static final int word_lists_for_which_copyright_is_claimed_that_are_released_under_free_licensing = 2131099889;
	public static final int word_lists_produced_by_a_community_process = 2131099890;
	public static final int words_having_more_than_15_letters                      = 2131099891;
	public static final int yawl = 2131099892;
	public static final int yes = 2131099893;
	public static final int you_can_long_press_any_square_etc = 2131099894;
	/**
	 * The last field holds the largest value in the class, 2131099895.
	 */
	public static final int your_privacy                        = 2131099895;
	};
