package com.priralio.certigsi;

public final class R {
  private R() {}

  public static final class color {
    private color() {}

    public static int black = 0x7f050021;

    public static int brand_deep = 0x7f050022;

    public static int grey = 0x7f05005f;

    public static int md_background = 0x7f0502b9;

    public static int md_error = 0x7f0502ba;

    public static int md_error_container = 0x7f0502bb;

    public static int md_inverse_on_surface = 0x7f0502bc;

    public static int md_inverse_primary = 0x7f0502bd;

    public static int md_inverse_surface = 0x7f0502be;

    public static int md_on_background = 0x7f0502bf;

    public static int md_on_error = 0x7f0502c0;

    public static int md_on_error_container = 0x7f0502c1;

    public static int md_on_primary = 0x7f0502c2;

    public static int md_on_primary_container = 0x7f0502c3;

    public static int md_on_secondary = 0x7f0502c4;

    public static int md_on_secondary_container = 0x7f0502c5;

    public static int md_on_success = 0x7f0502c6;

    public static int md_on_success_container = 0x7f0502c7;

    public static int md_on_surface = 0x7f0502c8;

    public static int md_on_surface_variant = 0x7f0502c9;

    public static int md_on_tertiary = 0x7f0502ca;

    public static int md_on_tertiary_container = 0x7f0502cb;

    public static int md_on_warning_container = 0x7f0502cc;

    public static int md_outline = 0x7f0502cd;

    public static int md_outline_variant = 0x7f0502ce;

    public static int md_primary = 0x7f0502cf;

    public static int md_primary_container = 0x7f0502d0;

    public static int md_scrim = 0x7f0502d1;

    public static int md_secondary = 0x7f0502d2;

    public static int md_secondary_container = 0x7f0502d3;

    public static int md_success = 0x7f0502d4;

    public static int md_success_container = 0x7f0502d5;

    public static int md_surface = 0x7f0502d6;

    public static int md_surface_tint = 0x7f0502d7;

    public static int md_surface_variant = 0x7f0502d8;

    public static int md_tertiary = 0x7f0502d9;

    public static int md_tertiary_container = 0x7f0502da;

    public static int md_warning = 0x7f0502db;

    public static int md_warning_container = 0x7f0502dc;

    public static int purple_200 = 0x7f05031e;

    public static int purple_500 = 0x7f05031f;

    public static int purple_700 = 0x7f050320;

    public static int teal_200 = 0x7f05032d;

    public static int teal_700 = 0x7f05032e;

    public static int white = 0x7f050331;
  }

  public static final class dimen {
    private dimen() {}

    public static int activity_horizontal_margin = 0x7f060051;

    public static int activity_vertical_margin = 0x7f060052;

    public static int corner_badge = 0x7f06005f;

    public static int corner_card = 0x7f060060;

    public static int corner_card_lg = 0x7f060061;

    public static int corner_chip = 0x7f060062;

    public static int fab_margin = 0x7f060096;

    public static int list_item_gap = 0x7f0600a4;

    public static int list_item_pad = 0x7f0600a5;

    public static int nav_header_height = 0x7f060315;

    public static int nav_header_vertical_spacing = 0x7f060316;

    public static int space_1 = 0x7f060327;

    public static int space_10 = 0x7f060328;

    public static int space_12 = 0x7f060329;

    public static int space_2 = 0x7f06032a;

    public static int space_3 = 0x7f06032b;

    public static int space_4 = 0x7f06032c;

    public static int space_5 = 0x7f06032d;

    public static int space_6 = 0x7f06032e;

    public static int space_8 = 0x7f06032f;
  }

  public static final class drawable {
    private drawable() {}

    public static int bg_badge_primary = 0x7f070079;

    public static int bg_brand_gradient = 0x7f07007a;

    public static int bg_chip_neutral = 0x7f07007b;

    public static int bg_chip_success = 0x7f07007c;

    public static int bg_circle_container = 0x7f07007d;

    public static int bg_plate = 0x7f07007e;

    public static int bg_row_surface = 0x7f07007f;

    public static int ic_add = 0x7f07008d;

    public static int ic_arrow_drop_down = 0x7f07008f;

    public static int ic_book = 0x7f070090;

    public static int ic_check = 0x7f070097;

    public static int ic_chevron_right = 0x7f070098;

    public static int ic_chip = 0x7f070099;

    public static int ic_cylinder = 0x7f07009c;

    public static int ic_delete = 0x7f07009d;

    public static int ic_domain = 0x7f07009e;

    public static int ic_edit = 0x7f07009f;

    public static int ic_empty_box = 0x7f0700a0;

    public static int ic_exit = 0x7f0700a1;

    public static int ic_info = 0x7f0700a2;

    public static int ic_launcher_background = 0x7f0700a4;

    public static int ic_launcher_foreground = 0x7f0700a5;

    public static int ic_lock = 0x7f0700a6;

    public static int ic_menu_camera = 0x7f0700aa;

    public static int ic_menu_gallery = 0x7f0700ab;

    public static int ic_menu_slideshow = 0x7f0700ac;

    public static int ic_person = 0x7f0700b1;

    public static int ic_phone = 0x7f0700b2;

    public static int ic_regulator = 0x7f0700b3;

    public static int ic_report = 0x7f0700b4;

    public static int ic_search = 0x7f0700b5;

    public static int ic_setting = 0x7f0700b7;

    public static int ic_system_update = 0x7f0700b8;

    public static int ic_trash = 0x7f0700b9;

    public static int info_banner = 0x7f0700bb;

    public static int side_nav_bar = 0x7f070104;

    public static int spinner_outlined = 0x7f070105;
  }

  public static final class id {
    private id() {}

    public static int SerialLayout = 0x7f08000c;

    public static int action_settings = 0x7f080044;

    public static int add = 0x7f080048;

    public static int addCylinder = 0x7f080049;

    public static int alert = 0x7f08004a;

    public static int appSubtitle = 0x7f080055;

    public static int appTitle = 0x7f080056;

    public static int appVersion = 0x7f080057;

    public static int app_bar_dashboard = 0x7f080058;

    public static int brand = 0x7f08006b;

    public static int brandLabel = 0x7f08006c;

    public static int brands = 0x7f08006d;

    public static int btnPlate = 0x7f08006e;

    public static int btnVin = 0x7f08006f;

    public static int capacity = 0x7f080074;

    public static int capacityLayout = 0x7f080075;

    public static int certificationDate = 0x7f08007c;

    public static int certifications = 0x7f08007d;

    public static int change = 0x7f080081;

    public static int check = 0x7f080082;

    public static int chipLabel = 0x7f080085;

    public static int chipType = 0x7f080086;

    public static int chips = 0x7f080087;

    public static int chosenCylinders = 0x7f080088;

    public static int cities = 0x7f08008b;

    public static int clear = 0x7f08008c;

    public static int componentsHeader = 0x7f080093;

    public static int confirm = 0x7f080095;

    public static int contextHeader = 0x7f08009b;

    public static int contextLabel = 0x7f08009c;

    public static int contextRow = 0x7f08009d;

    public static int csv = 0x7f0800a4;

    public static int currentVersion = 0x7f0800a6;

    public static int cylinderEmpty = 0x7f0800aa;

    public static int cylinderLayout = 0x7f0800ab;

    public static int cylinders = 0x7f0800ac;

    public static int date_picker = 0x7f0800ad;

    public static int datesHeader = 0x7f0800af;

    public static int delete = 0x7f0800b4;

    public static int departments = 0x7f0800b6;

    public static int device = 0x7f0800bd;

    public static int deviceId = 0x7f0800be;

    public static int deviceIdContainer = 0x7f0800bf;

    public static int deviceIdLayout = 0x7f0800c0;

    public static int doCreate = 0x7f0800c9;

    public static int doLogin = 0x7f0800ca;

    public static int drawer_layout = 0x7f0800d3;

    public static int edit = 0x7f0800da;

    public static int email = 0x7f0800de;

    public static int emptyState = 0x7f0800e0;

    public static int exit = 0x7f0800e6;

    public static int expiration = 0x7f0800ea;

    public static int expirationDate = 0x7f0800eb;

    public static int expirationLayout = 0x7f0800ec;

    public static int fabricationDate = 0x7f0800ed;

    public static int fabricationDateLayout = 0x7f0800ee;

    public static int filters = 0x7f0800f4;

    public static int from = 0x7f0800ff;

    public static int fromLayout = 0x7f080100;

    public static int id = 0x7f080115;

    public static int info = 0x7f08011d;

    public static int initialCertification = 0x7f08011e;

    public static int initialCertificationDateLayout = 0x7f08011f;

    public static int inspectorName = 0x7f080120;

    public static int lastCertificationDate = 0x7f080128;

    public static int lastDateCertificationLayout = 0x7f080129;

    public static int linearLayout = 0x7f080131;

    public static int loading = 0x7f080134;

    public static int locHeader = 0x7f080135;

    public static int logo = 0x7f080137;

    public static int message = 0x7f080153;

    public static int meta = 0x7f080154;

    public static int mobile_navigation = 0x7f080157;

    public static int name = 0x7f080177;

    public static int nav_certifications = 0x7f080178;

    public static int nav_change_chip = 0x7f080179;

    public static int nav_check_vehicle = 0x7f08017a;

    public static int nav_cylinders = 0x7f08017c;

    public static int nav_host_fragment_content_dashboard = 0x7f08017e;

    public static int nav_regulators = 0x7f08017f;

    public static int nav_reports = 0x7f080180;

    public static int nav_setting = 0x7f080181;

    public static int nav_view = 0x7f080182;

    public static int newVersion = 0x7f08018d;

    public static int next = 0x7f08018e;

    public static int nextCertification = 0x7f08018f;

    public static int nextCertificationDateLayout = 0x7f080190;

    public static int nextReview = 0x7f080191;

    public static int nextReviewLayout = 0x7f080192;

    public static int nit = 0x7f080193;

    public static int notes = 0x7f080199;

    public static int notesTitle = 0x7f08019a;

    public static int number = 0x7f08019e;

    public static int numberLayout = 0x7f08019f;

    public static int password = 0x7f0801ba;

    public static int passwordLayout = 0x7f0801bb;

    public static int placeLayout = 0x7f0801c2;

    public static int plate = 0x7f0801c3;

    public static int plateLayout = 0x7f0801c4;

    public static int plateOrVim = 0x7f0801c5;

    public static int plateOrVimLayout = 0x7f0801c6;

    public static int profileImage = 0x7f0801ca;

    public static int progress = 0x7f0801cb;

    public static int recentTag = 0x7f0801d0;

    public static int regulatorContainer = 0x7f0801d2;

    public static int regulatorEmpty = 0x7f0801d3;

    public static int regulatorSection = 0x7f0801d4;

    public static int regulators = 0x7f0801d5;

    public static int releaseDate = 0x7f0801d6;

    public static int remove = 0x7f0801d7;

    public static int response = 0x7f0801d9;

    public static int save = 0x7f0801e2;

    public static int selectRegulator = 0x7f0801f7;

    public static int serial = 0x7f0801fb;

    public static int serialLayout = 0x7f0801fc;

    public static int serviceBadge = 0x7f0801fd;

    public static int serviceList = 0x7f0801fe;

    public static int serviceName = 0x7f0801ff;

    public static int status = 0x7f080223;

    public static int subtitle = 0x7f080228;

    public static int textInputLayout = 0x7f08023b;

    public static int textView2 = 0x7f080240;

    public static int title = 0x7f08024b;

    public static int to = 0x7f08024e;

    public static int toLayout = 0x7f08024f;

    public static int toolbar = 0x7f080251;

    public static int user = 0x7f080265;

    public static int username = 0x7f080266;

    public static int usernameLayout = 0x7f080267;

    public static int value = 0x7f080268;

    public static int valueLayout = 0x7f080269;

    public static int vehHeader = 0x7f08026a;

    public static int vehicleType = 0x7f08026b;

    public static int vin = 0x7f080273;

    public static int vinLayout = 0x7f080274;

    public static int workshopLabel = 0x7f08027b;

    public static int workshopName = 0x7f08027c;

    public static int workshopsList = 0x7f08027d;

    public static int xls = 0x7f080283;
  }

  public static final class layout {
    private layout() {}

    public static int activity_choose_service_type = 0x7f0b001c;

    public static int activity_choose_workshop = 0x7f0b001d;

    public static int activity_create_certification = 0x7f0b001e;

    public static int activity_create_cylinder = 0x7f0b001f;

    public static int activity_create_regulator = 0x7f0b0020;

    public static int activity_dashboard = 0x7f0b0021;

    public static int activity_login = 0x7f0b0022;

    public static int activity_search_cylinder = 0x7f0b0023;

    public static int app_bar_dashboard = 0x7f0b0024;

    public static int content_dashboard = 0x7f0b0025;

    public static int dialog_app_update = 0x7f0b0036;

    public static int dialog_certification_detail = 0x7f0b0037;

    public static int dialog_confirm_service = 0x7f0b0038;

    public static int dialog_cylinder_detail = 0x7f0b0039;

    public static int dialog_update_cylinder_ph_date = 0x7f0b003a;

    public static int dialog_workshop_detail = 0x7f0b003b;

    public static int fragment_certifications = 0x7f0b003c;

    public static int fragment_change_chip = 0x7f0b003d;

    public static int fragment_check_vehicle = 0x7f0b003e;

    public static int fragment_cylinders = 0x7f0b003f;

    public static int fragment_regulators = 0x7f0b0040;

    public static int fragment_reports = 0x7f0b0041;

    public static int fragment_setting = 0x7f0b0042;

    public static int item_certification = 0x7f0b0045;

    public static int item_component_row = 0x7f0b0046;

    public static int item_cylinder = 0x7f0b0047;

    public static int item_regulator = 0x7f0b0048;

    public static int item_service_card = 0x7f0b0049;

    public static int item_workshop_card = 0x7f0b004a;

    public static int nav_header_dashboard = 0x7f0b007e;
  }

  public static final class menu {
    private menu() {}

    public static int activity_main_drawer = 0x7f0d0000;

    public static int dashboard = 0x7f0d0001;
  }

  public static final class mipmap {
    private mipmap() {}

    public static int ic_launcher = 0x7f0e0000;

    public static int ic_launcher_round = 0x7f0e0001;
  }

  public static final class navigation {
    private navigation() {}

    public static int mobile_navigation = 0x7f0f0000;
  }

  public static final class string {
    private string() {}

    public static int accept = 0x7f12001b;

    public static int action_settings = 0x7f12001c;

    public static int active = 0x7f12001d;

    public static int add_cylinder = 0x7f12001e;

    public static int app_name = 0x7f120020;

    public static int appbar_scrolling_view_behavior = 0x7f120021;

    public static int brand = 0x7f120028;

    public static int cancel = 0x7f120030;

    public static int capacity = 0x7f120031;

    public static int cerification_detail = 0x7f120032;

    public static int certification = 0x7f120033;

    public static int certificationDate = 0x7f120034;

    public static int certificationId = 0x7f120035;

    public static int certification_number = 0x7f120036;

    public static int certifications = 0x7f120037;

    public static int certificatorId = 0x7f120038;

    public static int change = 0x7f120039;

    public static int change_chip = 0x7f12003a;

    public static int change_type = 0x7f12003b;

    public static int check_description = 0x7f12003f;

    public static int check_overline = 0x7f120040;

    public static int check_title = 0x7f120041;

    public static int check_vehicle = 0x7f120042;

    public static int chip_description = 0x7f120043;

    public static int chip_title = 0x7f120044;

    public static int chip_type = 0x7f120045;

    public static int choose_service_type = 0x7f120046;

    public static int choose_workshop = 0x7f120047;

    public static int choose_workshop_desc = 0x7f120048;

    public static int city = 0x7f120049;

    public static int city_setting = 0x7f12004a;

    public static int clear_range = 0x7f12004b;

    public static int close = 0x7f12004d;

    public static int component_deleted = 0x7f12004f;

    public static int components = 0x7f120050;

    public static int confirm_service_hint = 0x7f120051;

    public static int confirm_service_subtitle = 0x7f120052;

    public static int confirm_service_title = 0x7f120053;

    public static int confirm_service_type = 0x7f120054;

    public static int create = 0x7f120055;

    public static int createCertification = 0x7f120056;

    public static int createCylinder = 0x7f120057;

    public static int createRegulator = 0x7f120058;

    public static int create_cylinder_title = 0x7f120059;

    public static int create_regulator_title = 0x7f12005a;

    public static int csv_report = 0x7f12005b;

    public static int current_regulator_meta = 0x7f12005c;

    public static int cylinder = 0x7f12005d;

    public static int cylinder_detail = 0x7f12005e;

    public static int cylinders = 0x7f12005f;

    public static int date_ranger_optional = 0x7f120060;

    public static int default_web_client_id = 0x7f120061;

    public static int delete = 0x7f120062;

    public static int delete_component_confirm = 0x7f120063;

    public static int delete_component_title = 0x7f120064;

    public static int delete_from_inventory = 0x7f120065;

    public static int department = 0x7f120066;

    public static int device = 0x7f120068;

    public static int deviceId = 0x7f120069;

    public static int do_login = 0x7f12006a;

    public static int edit_cylinder = 0x7f12006b;

    public static int empty_certifications = 0x7f12006c;

    public static int empty_cylinders = 0x7f12006d;

    public static int empty_regulators = 0x7f12006e;

    public static int enabled_device = 0x7f12006f;

    public static int expiration = 0x7f120072;

    public static int expirationDate = 0x7f120073;

    public static int fabrication = 0x7f120077;

    public static int fabricationDate = 0x7f120078;

    public static int filter_by = 0x7f120079;

    public static int from_inventory = 0x7f12007a;

    public static int from_other_vehicle = 0x7f12007b;

    public static int gcm_defaultSenderId = 0x7f12007c;

    public static int google_api_key = 0x7f12007d;

    public static int google_app_id = 0x7f12007e;

    public static int google_crash_reporting_api_key = 0x7f12007f;

    public static int google_storage_bucket = 0x7f120080;

    public static int id = 0x7f120083;

    public static int inactive = 0x7f120084;

    public static int initial = 0x7f120085;

    public static int initialCertificationDate = 0x7f120086;

    public static int inspector = 0x7f120087;

    public static int keep_current_regulator = 0x7f120089;

    public static int last = 0x7f12008a;

    public static int lastDateCertification = 0x7f12008b;

    public static int login_subtitle = 0x7f12008c;

    public static int logout = 0x7f12008d;

    public static int menu_gallery = 0x7f1200b4;

    public static int menu_home = 0x7f1200b5;

    public static int menu_slideshow = 0x7f1200b6;

    public static int nav_header_desc = 0x7f1200f7;

    public static int nav_header_subtitle = 0x7f1200f8;

    public static int nav_header_title = 0x7f1200f9;

    public static int navigation_drawer_close = 0x7f1200fa;

    public static int navigation_drawer_open = 0x7f1200fb;

    public static int new_cylinder = 0x7f1200fc;

    public static int new_regulator = 0x7f1200fd;

    public static int next = 0x7f1200fe;

    public static int nextReview = 0x7f1200ff;

    public static int nfc_alert_message = 0x7f120100;

    public static int nfc_serial_read = 0x7f120101;

    public static int nfc_unavailable = 0x7f120102;

    public static int nit = 0x7f120103;

    public static int no_cylinders_available = 0x7f120104;

    public static int no_cylinders_selected = 0x7f120105;

    public static int no_regulator_selected = 0x7f120106;

    public static int no_regulators_available = 0x7f120107;

    public static int not_assigned = 0x7f120108;

    public static int organism = 0x7f120109;

    public static int password = 0x7f12010a;

    public static int pick_cylinder_title = 0x7f120110;

    public static int pick_regulator_title = 0x7f120111;

    public static int plate = 0x7f120112;

    public static int please_choose_service_type = 0x7f120113;

    public static int please_choose_workshop = 0x7f120114;

    public static int project_id = 0x7f120115;

    public static int recent_workshop = 0x7f120116;

    public static int regulator = 0x7f120117;

    public static int regulator_id = 0x7f120118;

    public static int regulators = 0x7f120119;

    public static int remove_component = 0x7f12011a;

    public static int remove_from_list = 0x7f12011b;

    public static int reports = 0x7f12011c;

    public static int reports_description = 0x7f12011d;

    public static int reports_title = 0x7f12011e;

    public static int save = 0x7f12011f;

    public static int search = 0x7f120120;

    public static int search_cylinders = 0x7f120121;

    public static int section_dates = 0x7f120126;

    public static int section_location = 0x7f120127;

    public static int section_vehicle = 0x7f120128;

    public static int select_regulator = 0x7f120129;

    public static int selected = 0x7f12012a;

    public static int serial = 0x7f12012b;

    public static int service_type = 0x7f12012c;

    public static int service_type_label = 0x7f12012d;

    public static int setting = 0x7f12012e;

    public static int settings_description = 0x7f12012f;

    public static int settings_title = 0x7f120130;

    public static int sicom_report = 0x7f120131;

    public static int step_form = 0x7f120135;

    public static int step_service = 0x7f120136;

    public static int step_workshop = 0x7f120137;

    public static int title_activity_dashboard = 0x7f120138;

    public static int update_available = 0x7f120139;

    public static int update_available_subtitle = 0x7f12013a;

    public static int update_current_version = 0x7f12013b;

    public static int update_later = 0x7f12013c;

    public static int update_new_version = 0x7f12013d;

    public static int update_notes = 0x7f12013e;

    public static int update_now = 0x7f12013f;

    public static int update_release_date = 0x7f120140;

    public static int update_required_subtitle = 0x7f120141;

    public static int update_required_title = 0x7f120142;

    public static int updated_chip = 0x7f120143;

    public static int use_workshop = 0x7f120144;

    public static int username = 0x7f120145;

    public static int vin = 0x7f120146;

    public static int with_plate = 0x7f120147;

    public static int with_vim = 0x7f120148;

    public static int workshop = 0x7f120149;

    public static int workshopId = 0x7f12014a;

    public static int workshop_info = 0x7f12014b;

    public static int workshop_nit = 0x7f12014c;

    public static int workshop_status = 0x7f12014d;
  }

  public static final class style {
    private style() {}

    public static int AppCard = 0x7f13000b;

    public static int AppChipText = 0x7f13000c;

    public static int AppListMeta = 0x7f13000d;

    public static int AppListTitle = 0x7f13000e;

    public static int AppPlateBadge = 0x7f13000f;

    public static int AppSectionHeader = 0x7f130010;

    public static int AppSpinner = 0x7f130011;

    public static int AppToolbar = 0x7f130012;

    public static int Theme_CertiGSI = 0x7f13022a;

    public static int Theme_CertiGSI_AppBarOverlay = 0x7f13022b;

    public static int Theme_CertiGSI_NoActionBar = 0x7f13022c;

    public static int Theme_CertiGSI_PopupOverlay = 0x7f13022d;
  }
}
