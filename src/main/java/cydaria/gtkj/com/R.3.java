package cydaria.gtkj.com;

public final class R {

    public static final class layout {
        private layout() {}

        public static final int item_message_type_popup = 2131427735;

        public static final int item_modify_head_text = 2131427736;

        public static final int item_out_stock_list_new = 2131427737;

        public static final int item_outin_detail_item_1 = 2131427738;

        public static final int item_outin_detail_item_2 = 2131427739;

        public static final int item_outin_detail_title_1 = 2131427740;

        public static final int item_outin_detail_title_2 = 2131427741;

        public static final int item_outsource_work_order = 2131427742;

        public static final int item_part_check2 = 2131427743;

        public static final int item_people_apply_list = 2131427744;

        public static final int item_people_many_apply_list = 2131427745;

        public static final int item_people_status = 2131427746;

        public static final int item_people_work_content = 2131427747;

        public static final int item_people_work_head = 2131427748;

        public static final int item_plan_item = 2131427749;

        public static final int item_plan_title = 2131427750;

        public static final int item_production_line_title = 2131427751;

        public static final int item_purchase_detail2_yck = 2131427752;

        public static final int item_purchase_detail_item_2 = 2131427753;

        public static final int item_purchase_detail_item_3 = 2131427754;

        public static final int item_purchase_detail_title_3 = 2131427755;

        public static final int item_purchase_list = 2131427756;

        public static final int item_service_ai_diagnosis = 2131427757;

        public static final int item_service_change = 2131427758;

        public static final int item_service_change_foot = 2131427759;

        public static final int item_service_change_head = 2131427760;

        public static final int item_service_change_level_1 = 2131427761;

        public static final int item_service_change_level_2 = 2131427762;

        public static final int item_service_change_level_3 = 2131427763;

        public static final int item_service_change_title = 2131427764;

        public static final int item_service_change_title_1 = 2131427765;

        public static final int item_service_end_item = 2131427766;

        public static final int item_service_end_time = 2131427767;

        public static final int item_service_end_title = 2131427768;

        public static final int item_service_line = 2131427769;

        public static final int item_service_plan_list = 2131427770;

        public static final int item_service_plan_text = 2131427771;

        public static final int item_service_plan_title = 2131427772;

        public static final int item_service_text_btn = 2131427773;

        public static final int item_service_work = 2131427774;

        public static final int item_servicefault = 2131427775;

        public static final int item_servicefault_new = 2131427776;

        public static final int item_set_customize = 2131427777;

        public static final int item_set_device_type = 2131427778;

        public static final int item_set_parameter_header = 2131427779;

        public static final int item_setting_exit = 2131427780;

        public static final int item_setting_image = 2131427781;

        public static final int item_setting_item = 2131427782;

        public static final int item_setting_item_end = 2131427783;

        public static final int item_setting_item_start = 2131427784;

        public static final int item_sparepart_cangku = 2131427785;

        public static final int item_sparepart_cangku_yck = 2131427786;

        public static final int item_sparepart_change_new = 2131427787;

        public static final int item_sparepart_note_list = 2131427788;

        public static final int item_sparepart_notes_list_yck = 2131427789;

        public static final int item_sparepartinfo = 2131427790;

        public static final int item_suggess_edittext_time = 2131427791;

        public static final int item_time_scroll = 2131427792;

        public static final int item_tree_header = 2131427793;

        public static final int item_tree_type = 2131427794;

        public static final int item_trouble_form_process = 2131427795;

        public static final int layout_banner = 2131427796;

        public static final int layout_bottom_btn1 = 2131427797;

        public static final int layout_bottom_btn2 = 2131427798;

        public static final int layout_bottom_btn3 = 2131427799;

        public static final int layout_bottom_recycleview = 2131427800;

        public static final int layout_bottom_simple_people = 2131427801;

        public static final int layout_bottom_talk = 2131427802;

        public static final int layout_custom_notification = 2131427803;

        public static final int layout_device_details_fixed_bar = 2131427804;

        public static final int layout_device_details_header = 2131427805;

        public static final int layout_dialog_about_us = 2131427806;

        public static final int layout_dialog_add_access = 2131427807;

        public static final int layout_dialog_ai_fault_diagnosis = 2131427808;

        public static final int layout_dialog_ai_recoder = 2131427809;

        public static final int layout_dialog_ai_recording = 2131427810;

        public static final int layout_dialog_attach_list = 2131427811;

        public static final int layout_dialog_bottom_list = 2131427812;

        public static final int layout_dialog_bottom_web = 2131427813;

        public static final int layout_dialog_change_filename = 2131427814;

        public static final int layout_dialog_change_number = 2131427815;

        public static final int layout_dialog_change_type = 2131427816;

        public static final int layout_dialog_check_end = 2131427817;

        public static final int layout_dialog_choose_date = 2131427818;

        public static final int layout_dialog_choose_date1 = 2131427819;

        public static final int layout_dialog_choose_date_range = 2131427820;

        public static final int layout_dialog_choose_goods_outin = 2131427821;

        public static final int layout_dialog_choose_start_end_time = 2131427822;

        public static final int layout_dialog_date_time = 2131427823;

        public static final int layout_dialog_edit = 2131427824;

        public static final int layout_dialog_edit1 = 2131427825;

        public static final int layout_dialog_filter = 2131427826;

        public static final int layout_dialog_filter_point = 2131427827;

        public static final int layout_dialog_filter_spartpart_notes = 2131427828;

        public static final int layout_dialog_keep_dispatch = 2131427829;

        public static final int layout_dialog_map_choose = 2131427830;

        public static final int layout_dialog_notice_image = 2131427831;

        public static final int layout_dialog_part_time_attach = 2131427832;

        public static final int layout_dialog_permission_msg = 2131427833;

        public static final int layout_dialog_plan_offlin = 2131427834;

        public static final int layout_dialog_point_jump = 2131427835;

        public static final int layout_dialog_point_text = 2131427836;

        public static final int layout_dialog_privacy = 2131427837;

        public static final int layout_dialog_recoder_bottom = 2131427838;

        public static final int layout_dialog_recycleview = 2131427839;

        public static final int layout_dialog_register = 2131427840;

        public static final int layout_dialog_review_trouble = 2131427841;

        public static final int layout_dialog_select_photo = 2131427842;

        public static final int layout_dialog_set_device_type = 2131427843;

        public static final int layout_dialog_start_end_time = 2131427844;

        public static final int layout_dialog_stop_time_tips = 2131427845;

        public static final int layout_dialog_suggess_tips = 2131427846;

        public static final int layout_dialog_tips = 2131427847;

        public static final int layout_dialog_tips1 = 2131427848;

        public static final int layout_dialog_to_outsource = 2131427849;

        public static final int layout_dialog_trouble_time_attach = 2131427850;

        public static final int layout_dialog_update = 2131427851;

        public static final int layout_empty_view = 2131427852;

        public static final int layout_error_view = 2131427853;

        public static final int layout_head_add_profit = 2131427854;

        public static final int layout_head_keep_order_detail = 2131427855;

        public static final int layout_home_header = 2131427856;

        public static final int layout_home_set_yd = 2131427857;

        public static final int layout_item_play_recorder_new = 2131427858;

        public static final int layout_keep_order_footer = 2131427859;

        public static final int layout_loading_view = 2131427860;

        public static final int layout_login_other = 2131427861;

        public static final int layout_login_service_address = 2131427862;

        public static final int layout_my_chart_header = 2131427863;

        public static final int layout_my_table_header = 2131427864;

        public static final int layout_no_right = 2131427865;

        public static final int layout_parameter_add = 2131427866;

        public static final int layout_parameter_add_two = 2131427867;

        public static final int layout_people_status_header = 2131427868;

        public static final int layout_popup_access_filter = 2131427869;

        public static final int layout_popup_addpeople = 2131427870;

        public static final int layout_popup_day_hour_min = 2131427871;

        public static final int layout_popup_ins_target = 2131427872;

        public static final int layout_popup_ins_target_item = 2131427873;

        public static final int layout_popup_inspect_filter = 2131427874;

        public static final int layout_popup_message_read = 2131427875;

        public static final int layout_popup_message_time = 2131427876;

        public static final int layout_popup_message_type = 2131427877;

        public static final int layout_popup_out_in_filter = 2131427878;

        public static final int layout_popup_part_check_filter = 2131427879;

        public static final int layout_popup_purchase_filter = 2131427880;

        public static final int layout_popup_setting_menu = 2131427881;

        public static final int layout_popup_status_display = 2131427882;

        public static final int layout_process_view = 2131427883;

        public static final int layout_recyclerview_btn = 2131427884;

        public static final int layout_recyclerview_btn1 = 2131427885;

        public static final int layout_recyclerview_btn2 = 2131427886;

        public static final int layout_recyclerview_btn3 = 2131427887;

        public static final int layout_scroll_recyclerview = 2131427888;

        public static final int layout_scroll_recyclerview1 = 2131427889;

        public static final int layout_search_bar = 2131427890;

        public static final int layout_search_bar1 = 2131427891;

        public static final int layout_service_change_foot = 2131427892;

        public static final int layout_spiner_item = 2131427893;

        public static final int layout_two_tab = 2131427894;

        public static final int my_scan_view = 2131427952;

        public static final int notification = 2131427953;

        public static final int picture_layout = 2131427970;

        public static final int route_inputs = 2131427984;

        public static final int video_loading_progress = 2131427993;

        public static final int view_load_more = 2131427994;

        public static final int view_scan = 2131427995;
    }

    public static final class menu {
        private menu() {}

        public static final int navigation = 2131558401;
    }

    public static final class mipmap {

        public static final int add = 2131623936;

        public static final int add1 = 2131623937;

        public static final int add2 = 2131623938;

        public static final int add3 = 2131623939;

        public static final int add_image = 2131623940;

        public static final int add_orange = 2131623941;

        public static final int add_orange1 = 2131623942;

        public static final int add_sgin = 2131623943;

        public static final int add_spare = 2131623944;

        public static final int add_white = 2131623945;

        public static final int advance_gray_btn = 2131623946;

        public static final int ai_cai_1 = 2131623947;

        public static final int ai_cai_2 = 2131623948;

        public static final int ai_complaint = 2131623949;

        public static final int ai_copy = 2131623950;

        public static final int ai_refresh = 2131623951;

        public static final int ai_send1 = 2131623952;

        public static final int ai_send2 = 2131623953;

        public static final int ai_send_stop = 2131623954;

        public static final int ai_user1 = 2131623955;

        public static final int ai_user2 = 2131623956;

        public static final int ai_zan_1 = 2131623957;

        public static final int ai_zan_2 = 2131623958;

        public static final int app_logo = 2131623959;

        public static final int app_start_bg = 2131623960;

        public static final int arrow_black = 2131623961;

        public static final int arrow_blue = 2131623962;

        public static final int arrow_blue1 = 2131623963;

        public static final int arrow_down = 2131623964;

        public static final int arrow_down1 = 2131623965;

        public static final int arrow_down2 = 2131623966;

        public static final int arrow_down3 = 2131623967;

        public static final int arrow_down4 = 2131623968;

        public static final int arrow_down5 = 2131623969;

        public static final int arrow_gray = 2131623970;

        public static final int arrow_gray1 = 2131623971;

        public static final int arrow_left = 2131623972;

        public static final int arrow_orange = 2131623973;

        public static final int arrow_right = 2131623974;

        public static final int arrow_up = 2131623975;

        public static final int arrow_up1 = 2131623976;

        public static final int arrow_up2 = 2131623977;

        public static final int arrow_up3 = 2131623978;

        public static final int arrow_up4 = 2131623979;

        public static final int arrow_up5 = 2131623980;

        public static final int asc = 2131623981;

        public static final int backstage = 2131623982;

        public static final int baidu = 2131623983;

        public static final int banner_image_empty = 2131623984;

        public static final int banner_image_fail = 2131623985;

        public static final int banner_image_load = 2131623986;

        public static final int bg_nfc = 2131623987;

        public static final int bottom_home = 2131623988;

        public static final int camera2 = 2131623989;

        public static final int camera3 = 2131623990;

        public static final int camera4 = 2131623991;

        public static final int camera5 = 2131623992;

        public static final int camera6 = 2131623993;

        public static final int camera7 = 2131623994;

        public static final int camera8 = 2131623995;

        public static final int camera9 = 2131623996;

        public static final int camera_white = 2131623997;

        public static final int cancel = 2131623998;

        public static final int cexiao = 2131623999;

        public static final int change_down = 2131624000;

        public static final int change_up = 2131624001;

        public static final int check = 2131624002;

        public static final int check1 = 2131624003;

        public static final int check2 = 2131624004;

        public static final int check3 = 2131624005;

        public static final int check4 = 2131624006;

        public static final int check_submit = 2131624007;

        public static final int checked = 2131624008;

        public static final int checked_false = 2131624009;

        public static final int choose_line_1 = 2131624010;

        public static final int choose_line_2 = 2131624011;

        public static final int choose_line_3 = 2131624012;

        public static final int choose_line_4 = 2131624013;

        public static final int choose_line_5 = 2131624014;

        public static final int choose_line_6 = 2131624015;

        public static final int choose_line_7 = 2131624016;

        public static final int choose_line_8 = 2131624017;

        public static final int choose_line_9 = 2131624018;

        public static final int classes = 2131624019;

        public static final int close = 2131624020;

        public static final int close1 = 2131624021;

        public static final int close2 = 2131624022;

        public static final int close3 = 2131624023;

        public static final int close4 = 2131624024;

        public static final int close5 = 2131624025;

        public static final int code1 = 2131624026;

        public static final int com_home1 = 2131624027;

        public static final int com_home2 = 2131624028;

        public static final int com_home3 = 2131624029;

        public static final int com_home4 = 2131624030;

        public static final int comment = 2131624031;

        public static final int company = 2131624032;

        public static final int cus_edit = 2131624033;

        public static final int cut = 2131624034;

        public static final int cut2 = 2131624035;

        public static final int cut_orange = 2131624036;

        public static final int del_white = 2131624037;

        public static final int delete = 2131624038;

        public static final int delete1 = 2131624039;

        public static final int delete2 = 2131624040;

        public static final int delete3 = 2131624041;

        public static final int department = 2131624042;

        public static final int desc = 2131624043;

        public static final int device_check1 = 2131624044;

        public static final int device_check2 = 2131624045;

        public static final int device_check3 = 2131624046;

        public static final int device_check4 = 2131624047;

        public static final int device_child = 2131624048;

        public static final int device_details_10 = 2131624049;

        public static final int device_details_11 = 2131624050;

        public static final int device_details_12 = 2131624051;

        public static final int device_details_13 = 2131624052;

        public static final int device_details_14 = 2131624053;

        public static final int device_details_15 = 2131624054;

        public static final int device_details_16 = 2131624055;

        public static final int device_details_3 = 2131624056;

        public static final int device_details_4 = 2131624057;

        public static final int device_details_5 = 2131624058;

        public static final int device_details_6 = 2131624059;

        public static final int device_details_7 = 2131624060;

        public static final int device_details_8 = 2131624061;

        public static final int device_details_9 = 2131624062;

        public static final int device_empty_1 = 2131624063;

        public static final int device_empty_2 = 2131624064;

        public static final int device_empty_3 = 2131624065;

        public static final int device_fill = 2131624066;

        public static final int dispath = 2131624067;

        public static final int doc_directory = 2131624068;

        public static final int doc_excel = 2131624069;

        public static final int doc_pdf = 2131624070;

        public static final int doc_pic = 2131624071;

        public static final int doc_ppt = 2131624072;

        public static final int doc_txt = 2131624073;

        public static final int doc_video = 2131624074;

        public static final int doc_word = 2131624075;

        public static final int dotted_line = 2131624076;

        public static final int dropdown = 2131624077;

        public static final int edit = 2131624078;

        public static final int edit1 = 2131624079;

        public static final int edit2 = 2131624080;

        public static final int edit3 = 2131624081;

        public static final int edit_note = 2131624082;

        public static final int editor = 2131624083;

        public static final int emergency_empty = 2131624084;

        public static final int empty_image = 2131624085;

        public static final int empty_view = 2131624086;

        public static final int experience = 2131624087;

        public static final int fail_image = 2131624088;

        public static final int fanye_icon = 2131624089;

        public static final int file_other = 2131624090;

        public static final int filter_1 = 2131624091;

        public static final int filter_2 = 2131624092;

        public static final int filter_black = 2131624093;

        public static final int filter_blue = 2131624094;

        public static final int filter_gray = 2131624095;

        public static final int fragment_device_1 = 2131624096;

        public static final int fragment_device_2 = 2131624097;

        public static final int fragment_device_3 = 2131624098;

        public static final int fragment_device_4 = 2131624099;

        public static final int fragment_device_5 = 2131624100;

        public static final int fragment_device_6 = 2131624101;

        public static final int fragment_part_1 = 2131624102;

        public static final int fragment_part_10 = 2131624103;

        public static final int fragment_part_2 = 2131624104;

        public static final int fragment_part_3 = 2131624105;

        public static final int fragment_part_4 = 2131624106;

        public static final int fragment_part_5 = 2131624107;

        public static final int fragment_part_6 = 2131624108;

        public static final int fragment_part_7 = 2131624109;

        public static final int fragment_part_8 = 2131624110;

        public static final int fragment_part_9 = 2131624111;

        public static final int fragment_part_bg1 = 2131624112;

        public static final int fragment_part_bg2 = 2131624113;

        public static final int gallery_pick_photo = 2131624114;

        public static final int gaode = 2131624115;

        public static final int gogo = 2131624116;

        public static final int gonggao = 2131624117;

        public static final int gou_blue = 2131624118;

        public static final int gou_blue1 = 2131624119;

        public static final int gou_green = 2131624120;

        public static final int gou_rb = 2131624121;

        public static final int gou_success = 2131624122;

        public static final int gou_white = 2131624123;

        public static final int gou_white1 = 2131624124;

        public static final int gteq_login_del = 2131624125;

        public static final int gteq_login_down = 2131624126;

        public static final int gteq_logo_blue = 2131624127;

        public static final int guide1 = 2131624128;

        public static final int guide2 = 2131624129;

        public static final int guide3 = 2131624130;

        public static final int home_1 = 2131624131;

        public static final int home_10 = 2131624132;

        public static final int home_11 = 2131624133;

        public static final int home_12 = 2131624134;

        public static final int home_13 = 2131624135;

        public static final int home_14 = 2131624136;

        public static final int home_15 = 2131624137;

        public static final int home_16 = 2131624138;

        public static final int home_17 = 2131624139;

        public static final int home_18 = 2131624140;

        public static final int home_19 = 2131624141;

        public static final int home_2 = 2131624142;

        public static final int home_20 = 2131624143;

        public static final int home_21 = 2131624144;

        public static final int home_22 = 2131624145;

        public static final int home_23 = 2131624146;

        public static final int home_24 = 2131624147;

        public static final int home_25 = 2131624148;

        public static final int home_26 = 2131624149;

        public static final int home_27 = 2131624150;

        public static final int home_28 = 2131624151;

        public static final int home_29 = 2131624152;

        public static final int home_3 = 2131624153;

        public static final int home_30 = 2131624154;

        public static final int home_31 = 2131624155;

        public static final int home_32 = 2131624156;

        public static final int home_33 = 2131624157;

        public static final int home_34 = 2131624158;

        public static final int home_35 = 2131624159;

        public static final int home_36 = 2131624160;

        public static final int home_4 = 2131624161;

        public static final int home_5 = 2131624162;

        public static final int home_6 = 2131624163;

        public static final int home_7 = 2131624164;

        public static final int home_8 = 2131624165;

        public static final int home_9 = 2131624166;

        public static final int home_ai_expand = 2131624167;

        public static final int home_ai_hide = 2131624168;

        public static final int home_company = 2131624169;

        public static final int home_my_1 = 2131624170;

        public static final int home_my_2 = 2131624171;

        public static final int home_notify_1 = 2131624172;

        public static final int home_notify_2 = 2131624173;

        public static final int home_qrcode = 2131624174;

        public static final int home_set = 2131624175;

        public static final int home_top_bg = 2131624176;

        public static final int home_total_bg = 2131624177;

        public static final int ic_add_normal = 2131624178;

        public static final int ic_launcher = 2131624179;

        public static final int ic_launcher_round = 2131624180;

        public static final int ic_reduce_normal = 2131624181;

        public static final int ic_tran_down_normal = 2131624182;

        public static final int ic_tran_left_normal = 2131624183;

        public static final int ic_tran_right_normal = 2131624184;

        public static final int ic_tran_up_normal = 2131624185;

        public static final int icon_ai = 2131624186;

        public static final int icon_back = 2131624187;

        public static final int icon_mark = 2131624188;

        public static final int icon_torch_off = 2131624189;

        public static final int icon_torch_on = 2131624190;

        public static final int information = 2131624209;

        public static final int infos = 2131624210;

        public static final int inspect_jump = 2131624211;

        public static final int iv_add_jyk = 2131624212;

        public static final int iv_apply_people1 = 2131624213;

        public static final int iv_apply_people2 = 2131624214;

        public static final int iv_bot = 2131624215;

        public static final int iv_btn_email = 2131624216;

        public static final int iv_btn_phone = 2131624217;

        public static final int iv_btn_pwd = 2131624218;

        public static final int iv_btn_wechat = 2131624219;

        public static final int iv_btn_wechat_green = 2131624220;

        public static final int iv_home_help = 2131624221;

        public static final int iv_home_set = 2131624222;

        public static final int iv_loading = 2131624223;

        public static final int iv_location = 2131624224;

        public static final int iv_login_step2 = 2131624225;

        public static final int iv_maintenance = 2131624226;

        public static final int iv_team = 2131624227;

        public static final int iv_yd_1 = 2131624228;

        public static final int iv_yd_2 = 2131624229;

        public static final int iv_yd_3 = 2131624230;

        public static final int jia_white = 2131624231;

        public static final int jiao_xia = 2131624232;

        public static final int jyk = 2131624233;

        public static final int keep_check = 2131624234;

        public static final int keep_content = 2131624235;

        public static final int keep_ksgd = 2131624236;

        public static final int light_exception = 2131624237;

        public static final int load_image = 2131624238;

        public static final int location1 = 2131624239;

        public static final int location2 = 2131624240;

        public static final int location_cur = 2131624241;

        public static final int location_logo = 2131624242;

        public static final int location_marker = 2131624243;

        public static final int login_company_address = 2131624244;

        public static final int login_email = 2131624245;

        public static final int login_password = 2131624246;

        public static final int login_user = 2131624247;

        public static final int mark_bg = 2131624248;

        public static final int message_empty = 2131624249;

        public static final int message_notify = 2131624250;

        public static final int mini_program = 2131624251;

        public static final int msg_popup_bg1 = 2131624252;

        public static final int msg_popup_bg2 = 2131624253;

        public static final int msg_popup_bg3 = 2131624254;

        public static final int music1 = 2131624255;

        public static final int music2 = 2131624256;

        public static final int music3 = 2131624257;

        public static final int music4 = 2131624258;

        public static final int must = 2131624259;
    }
}
