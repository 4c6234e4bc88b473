/*
 * Holds a flat table of named int constants and nothing else: there are no methods and no changing
 * state, and no code here reads the values. Every use happens in callers that refer to a field by
 * name. Each value is a compile-time constant, so callers can use it in switch case labels, and
 * the compiler copies the number into each caller. The values rise strictly from the first field
 * to the last, in step with the ASCII order of the field names, so no two fields share a value.
 */
package jm;

/**
 * Declared final, so it cannot be subclassed. Because the fields are static, callers read them as
 * Drawables.name without creating an instance. Java inlines constant fields into the classes that
 * use them, so editing a value here leaves already compiled callers holding the old number until
 * they are rebuilt too.
 */
public final class Drawables {
      /**
       * This group runs without a break from 2131230762 here to 2131230840 at abc_vector_test, one
       * value per field, so its 79 fields span a difference of 78. Any added field needs a number
       * no other field uses, since the strictly rising order is what now keeps every name's value
       * distinct.
       */
      public static final int abc_ab_share_pack_mtrl_alpha=2131230762;
  public static final int abc_action_bar_item_background_material=2131230763;
  public static final int abc_btn_borderless_material=2131230764;
  public static final int abc_btn_check_material=2131230765;
  public static final int abc_btn_check_material_anim=2131230766;
  public static final int abc_btn_check_to_on_mtrl_000=2131230767;
  public static final int abc_btn_check_to_on_mtrl_015=2131230768;
  public static final int abc_btn_colored_material=2131230769;
  public static final int abc_btn_default_mtrl_shape=2131230770;
  public static final int abc_btn_radio_material=2131230771;
  public static final int abc_btn_radio_material_anim=2131230772;
  public static final int abc_btn_radio_to_on_mtrl_000=2131230773;
  public static final int abc_btn_radio_to_on_mtrl_015=2131230774;
  public static final int abc_btn_switch_to_on_mtrl_00001=2131230775;
  public static final int abc_btn_switch_to_on_mtrl_00012=2131230776;
  public static final int abc_cab_background_internal_bg=2131230777;
  public static final int abc_cab_background_top_material=2131230778;
  public static final int abc_cab_background_top_mtrl_alpha=2131230779;
  public static final int abc_control_background_material=2131230780;
  public static final int abc_dialog_material_background=2131230781;
  public static final int abc_edit_text_material=2131230782;
  public static final int abc_ic_ab_back_material=2131230783;
  public static final int abc_ic_arrow_drop_right_black_24dp=2131230784;
  public static final int abc_ic_clear_material=2131230785;
  public static final int abc_ic_commit_search_api_mtrl_alpha=2131230786;
  public static final int abc_ic_go_search_api_material=2131230787;
  public static final int abc_ic_menu_copy_mtrl_am_alpha=2131230788;
  public static final int abc_ic_menu_cut_mtrl_alpha=2131230789;
  public static final int abc_ic_menu_overflow_material=2131230790;
  public static final int abc_ic_menu_paste_mtrl_am_alpha=2131230791;
  public static final int abc_ic_menu_selectall_mtrl_alpha=2131230792;
  public static final int abc_ic_menu_share_mtrl_alpha=2131230793;
  public static final int abc_ic_search_api_material=2131230794;
  public static final int abc_ic_voice_search_api_material=2131230795;
  public static final int abc_item_background_holo_dark=2131230796;
  public static final int abc_item_background_holo_light=2131230797;
  public static final int abc_list_divider_material=2131230798;
  public static final int abc_list_divider_mtrl_alpha=2131230799;
  public static final int abc_list_focused_holo=2131230800;
  public static final int abc_list_longpressed_holo=2131230801;
  public static final int abc_list_pressed_holo_dark=2131230802;
  public static final int abc_list_pressed_holo_light=2131230803;
  public static final int abc_list_selector_background_transition_holo_dark=2131230804;
  public static final int abc_list_selector_background_transition_holo_light=2131230805;
  public static final int abc_list_selector_disabled_holo_dark=2131230806;
  public static final int abc_list_selector_disabled_holo_light=2131230807;
  public static final int abc_list_selector_holo_dark=2131230808;
  public static final int abc_list_selector_holo_light=2131230809;
  public static final int abc_menu_hardkey_panel_mtrl_mult=2131230810;
  public static final int abc_popup_background_mtrl_mult=2131230811;
  public static final int abc_ratingbar_indicator_material=2131230812;
  public static final int abc_ratingbar_material=2131230813;
  public static final int abc_ratingbar_small_material=2131230814;
  public static final int abc_scrubber_control_off_mtrl_alpha=2131230815;
  public static final int abc_scrubber_control_to_pressed_mtrl_000=2131230816;
  public static final int abc_scrubber_control_to_pressed_mtrl_005=2131230817;
  public static final int abc_scrubber_primary_mtrl_alpha=2131230818;
  public static final int abc_scrubber_track_mtrl_alpha=2131230819;
  public static final int abc_seekbar_thumb_material=2131230820;
  public static final int abc_seekbar_tick_mark_material=2131230821;
  public static final int abc_seekbar_track_material=2131230822;
  public static final int abc_spinner_mtrl_am_alpha=2131230823;
  public static final int abc_spinner_textfield_background_material=2131230824;
  public static final int abc_star_black_48dp=2131230825;
  public static final int abc_star_half_black_48dp=2131230826;
  public static final int abc_switch_thumb_material=2131230827;
  public static final int abc_switch_track_mtrl_alpha=2131230828;
  public static final int abc_tab_indicator_material=2131230829;
  public static final int abc_tab_indicator_mtrl_alpha=2131230830;
  public static final int abc_text_cursor_material=2131230831;
  public static final int abc_text_select_handle_left_mtrl=2131230832;
  public static final int abc_text_select_handle_middle_mtrl=2131230833;
  public static final int abc_text_select_handle_right_mtrl=2131230834;
  public static final int abc_textfield_activated_mtrl_alpha=2131230835;
  public static final int abc_textfield_default_mtrl_alpha=2131230836;
  public static final int abc_textfield_search_activated_mtrl_alpha=2131230837;
  public static final int abc_textfield_search_default_mtrl_alpha=2131230838;
  public static final int abc_textfield_search_material=2131230839;
  public static final int abc_vector_test=2131230840;
    /**
     * The numbers jump here from 2131230840 to 2131231071, a step of 231. The sequence is
     * therefore not contiguous across groups; only the rising order and distinctness of values
     * hold across the whole file.
     */
    public static final int avd_hide_password=2131231071;
    public static final int avd_show_password=2131231072;
      /**
       * These eight fields take the consecutive values 2131231084 to 2131231091, following the
       * alphabetical order of their names. For example, btn_radio_off_mtrl is 2131231088 and
       * btn_radio_off_to_on_mtrl_animation is 2131231089.
       */
      public static final int btn_checkbox_checked_mtrl=2131231084;
  public static final int btn_checkbox_checked_to_unchecked_mtrl_animation=2131231085;
  public static final int btn_checkbox_unchecked_mtrl=2131231086;
  public static final int btn_checkbox_unchecked_to_checked_mtrl_animation=2131231087;
  public static final int btn_radio_off_mtrl=2131231088;
  public static final int btn_radio_off_to_on_mtrl_animation=2131231089;
  public static final int btn_radio_on_mtrl=2131231090;
  public static final int btn_radio_on_to_off_mtrl_animation=2131231091;
    /**
     * Five consecutive values, 2131231196 to 2131231200, start 105 above the last btn field at
     * 2131231091.
     */
    public static final int design_fab_background=2131231196;
    public static final int design_ic_visibility=2131231197;
    public static final int design_ic_visibility_off=2131231198;
    public static final int design_password_eye=2131231199;
    public static final int design_snackbar_background=2131231200;
    /**
     * Unlike the groups above, the ic_ fields are not consecutive. ic_ag is 2131231328 and
     * ic_arrow_back_black_24 is 2131231331, a gap of 3. Later, ic_m3_chip_close at 2131231392 is
     * followed by ic_mtrl_checked_circle at 2131231528, a gap of 136. Neighbouring names therefore
     * cannot be assumed to differ by one.
     */
    public static final int ic_ag=2131231328;
    public static final int ic_arrow_back_black_24=2131231331;
    public static final int ic_clear_black_24=2131231345;
    public static final int ic_clock_black_24dp=2131231346;
    public static final int ic_keyboard_black_24dp=2131231387;
    public static final int ic_m3_chip_check=2131231390;
    public static final int ic_m3_chip_checked_circle=2131231391;
    public static final int ic_m3_chip_close=2131231392;
    public static final int ic_mtrl_checked_circle=2131231528;
    public static final int ic_mtrl_chip_checked_black=2131231529;
    public static final int ic_mtrl_chip_checked_circle=2131231530;
    public static final int ic_mtrl_chip_close_circle=2131231531;
    public static final int ic_ot=2131231532;
    public static final int ic_search_black_24=2131231534;
    /**
     * From here through material_ic_menu_arrow_up_black_24dp the values run unbroken from
     * 2131231606 to 2131231626, covering 21 fields. The run continues even though the name prefix
     * changes from m3_ to material_ at 2131231617, because m3_ sorts before material_ with the
     * digit 3 ahead of the letter a.
     */
    public static final int m3_avd_hide_password=2131231606;
    public static final int m3_avd_show_password=2131231607;
    public static final int m3_bottom_sheet_drag_handle=2131231608;
    public static final int m3_password_eye=2131231609;
    public static final int m3_popupmenu_background_overlay=2131231610;
    public static final int m3_radiobutton_ripple=2131231611;
    public static final int m3_selection_control_ripple=2131231612;
    public static final int m3_tabs_background=2131231613;
    public static final int m3_tabs_line_indicator=2131231614;
    public static final int m3_tabs_rounded_line_indicator=2131231615;
    public static final int m3_tabs_transparent_background=2131231616;
    public static final int material_cursor_drawable=2131231617;
      public static final int material_ic_calendar_black_24dp=2131231618;
    public static final int material_ic_clear_black_24dp=2131231619;
    public static final int material_ic_edit_black_24dp=2131231620;
    public static final int material_ic_keyboard_arrow_left_black_24dp=2131231621;
    public static final int material_ic_keyboard_arrow_next_black_24dp=2131231622;
    public static final int material_ic_keyboard_arrow_previous_black_24dp=2131231623;
    public static final int material_ic_keyboard_arrow_right_black_24dp=2131231624;
    public static final int material_ic_menu_arrow_down_black_24dp=2131231625;
    public static final int material_ic_menu_arrow_up_black_24dp=2131231626;
    /**
     * The mtrl_ fields run unbroken from 2131231664 to 2131231700, 37 values. Names carrying two
     * state words get their own value apart from the single-state names. For example,
     * mtrl_switch_thumb_checked_unchecked is 2131231691, while mtrl_switch_thumb_checked is
     * 2131231689.
     */
    public static final int mtrl_bottomsheet_drag_handle=2131231664;
    public static final int mtrl_checkbox_button=2131231665;
    public static final int mtrl_checkbox_button_checked_unchecked=2131231666;
    public static final int mtrl_checkbox_button_icon=2131231667;
    public static final int mtrl_checkbox_button_icon_checked_indeterminate=2131231668;
    public static final int mtrl_checkbox_button_icon_checked_unchecked=2131231669;
    public static final int mtrl_checkbox_button_icon_indeterminate_checked=2131231670;
    public static final int mtrl_checkbox_button_icon_indeterminate_unchecked=2131231671;
    public static final int mtrl_checkbox_button_icon_unchecked_checked=2131231672;
    public static final int mtrl_checkbox_button_icon_unchecked_indeterminate=2131231673;
    public static final int mtrl_checkbox_button_unchecked_checked=2131231674;
    public static final int mtrl_dialog_background=2131231675;
    public static final int mtrl_dropdown_arrow=2131231676;
    public static final int mtrl_ic_arrow_drop_down=2131231677;
    public static final int mtrl_ic_arrow_drop_up=2131231678;
    public static final int mtrl_ic_cancel=2131231679;
    public static final int mtrl_ic_check_mark=2131231680;
    public static final int mtrl_ic_checkbox_checked=2131231681;
    public static final int mtrl_ic_checkbox_unchecked=2131231682;
    public static final int mtrl_ic_error=2131231683;
    public static final int mtrl_ic_indeterminate=2131231684;
    public static final int mtrl_navigation_bar_item_background=2131231685;
    public static final int mtrl_popupmenu_background=2131231686;
    public static final int mtrl_popupmenu_background_overlay=2131231687;
    public static final int mtrl_switch_thumb=2131231688;
    public static final int mtrl_switch_thumb_checked=2131231689;
    public static final int mtrl_switch_thumb_checked_pressed=2131231690;
    public static final int mtrl_switch_thumb_checked_unchecked=2131231691;
    public static final int mtrl_switch_thumb_pressed=2131231692;
    public static final int mtrl_switch_thumb_pressed_checked=2131231693;
    public static final int mtrl_switch_thumb_pressed_unchecked=2131231694;
    public static final int mtrl_switch_thumb_unchecked=2131231695;
    public static final int mtrl_switch_thumb_unchecked_checked=2131231696;
    public static final int mtrl_switch_thumb_unchecked_pressed=2131231697;
    public static final int mtrl_switch_track=2131231698;
    public static final int mtrl_switch_track_decoration=2131231699;
    public static final int mtrl_tabs_default_indicator=2131231700;
  /**
   * navigation_empty_icon sits at 2131231702, two above mtrl_tabs_default_indicator at 2131231700.
   * The value 2131231701 is held by no field in this class.
   */
  public static final int navigation_empty_icon=2131231702;
  /**
   * The notification values run from 2131231705 to 2131231712, then skip 2131231713. They resume
   * at notification_template_icon_bg with 2131231714 and continue through
   * notify_panel_notification_icon_bg at 2131231717.
   */
  public static final int notification_action_background=2131231705;
  public static final int notification_bg=2131231706;
  public static final int notification_bg_low=2131231707;
  public static final int notification_bg_low_normal=2131231708;
  public static final int notification_bg_low_pressed=2131231709;
  public static final int notification_bg_normal=2131231710;
  public static final int notification_bg_normal_pressed=2131231711;
  public static final int notification_icon_background=2131231712;
  public static final int notification_template_icon_bg=2131231714;
  public static final int notification_template_icon_low_bg=2131231715;
  public static final int notification_tile_bg=2131231716;
  public static final int notify_panel_notification_icon_bg=2131231717;
  /**
   * The ot_ fields and ottv_layout_bg form one unbroken run from 2131231718 to 2131231742, 25
   * values. This run continues directly after notify_panel_notification_icon_bg. ottv_layout_bg
   * sorts last because the underscore after ot comes before the letter t in ASCII.
   */
  public static final int ot_back_arrow=2131231718;
  public static final int ot_back_tvarrow=2131231719;
  public static final int ot_banner_round_bg=2131231720;
  public static final int ot_filter_icon_search=2131231721;
  public static final int ot_filter_list_grayed_out=2131231722;
  public static final int ot_forward_arrow=2131231723;
  public static final int ot_forward_tvarrow=2131231724;
  public static final int ot_group_item_bg_style=2131231725;
  public static final int ot_ic_close=2131231726;
  public static final int ot_ic_close_dark=2131231727;
  public static final int ot_ic_copy=2131231728;
  public static final int ot_ic_filter_selected=2131231729;
  public static final int ot_list_bullet=2131231730;
  public static final int ot_notif_loading=2131231731;
  public static final int ot_notif_tick=2131231732;
  public static final int ot_search_border=2131231733;
  public static final int ot_tv_close=2131231734;
  public static final int ot_tv_round_bg=2131231735;
  public static final int ot_tv_round_bg_selected=2131231736;
  public static final int ot_tv_scrollbar=2131231737;
  public static final int ot_tv_tickmark=2131231738;
  public static final int ot_tv_tickmark_white=2131231739;
  public static final int ot_vendor_filter_bg=2131231740;
  public static final int ot_vl_alphabet_button_bg=2131231741;
  public static final int ottv_layout_bg=2131231742;
    /**
     * powered_by_ot at 2131231753 is eleven above ottv_layout_bg. test_level_drawable at
     * 2131231818 is 65 above that, so these last fields stand apart from the runs before them.
     */
    public static final int powered_by_ot=2131231753;
    public static final int test_level_drawable=2131231818;
    /**
     * The final pair are consecutive at 2131231819 and 2131231820, one above test_level_drawable.
     * 2131231820 is the largest value in the class, below Integer.MAX_VALUE of 2147483647, so
     * every constant here is a positive int.
     */
    public static final int tooltip_frame_dark=2131231819;
    public static final int tooltip_frame_light=2131231820;
}
