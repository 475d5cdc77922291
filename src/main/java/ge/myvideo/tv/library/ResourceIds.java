/*
 * Gathers view ids as public static final int fields so callers can refer to them through one
 * class. The fields before the blank gap take their values from R.id, so they follow the resource
 * ids of the current build. The rest are integer literals that stay as written whatever the
 * resources become. A literal-initialised static final int is a compile-time constant, so each
 * class that reads one holds its own copy and must be recompiled when the value here changes.
 */
package ge.myvideo.tv.library;

/**
 * Resource ids of views.
 */
public final class ResourceIds {

    /**
     * Each adp_ field reads the R.id entry of the same name, so renaming or removing that entry in
     * the resources breaks compilation here instead of failing at run time.
     */
    public static final int adp_alertTitle = R.id.adp_alertTitle;

    /**
     * Three numbered button ids, looked up the same way as the rest of the adp_ group.
     */
    public static final int adp_button1 = R.id.adp_button1;
    public static final int adp_button2 = R.id.adp_button2;
    public static final int adp_button3 = R.id.adp_button3;

    public static final int adp_buttonPanel = R.id.adp_buttonPanel;

    public static final int adp_contentPanel = R.id.adp_contentPanel;

    public static final int adp_custom = R.id.adp_custom;

    public static final int adp_customPanel = R.id.adp_customPanel;

    public static final int adp_icon = R.id.adp_icon;

    public static final int adp_message = R.id.adp_message;

    public static final int adp_parentPanel = R.id.adp_parentPanel;

    public static final int adp_progress = R.id.adp_progress;

    public static final int adp_progress_number = R.id.adp_progress_number;

    public static final int adp_progress_percent = R.id.adp_progress_percent;

    public static final int adp_scrollView = R.id.adp_scrollView;

    public static final int adp_select_dialog_listview = R.id.adp_select_dialog_listview;

    public static final int adp_textSpacerNoButtons = R.id.adp_textSpacerNoButtons;

    public static final int adp_titleDivider = R.id.adp_titleDivider;

    public static final int adp_titleDividerTop = R.id.adp_titleDividerTop;

    public static final int adp_title_template = R.id.adp_title_template;

    public static final int adp_topPanel = R.id.adp_topPanel;



    /**
     * These ids are also copied from R.id under identical names, and are listed in no particular
     * order.
     */
    public static final int packet = R.id.packet;

    public static final int daysleft = R.id.daysleft;

    /**
     * Only the name, email and text switcher ids of the account_header_drawer family come from
     * R.id. The other members of that family are literals further down, so they do not follow
     * resource changes.
     */
    public static final int account_header_drawer_name = R.id.account_header_drawer_name;

    public static final int tvAlertTitle = R.id.tvAlertTitle;

    public static final int uid = R.id.uid;

    public static final int tvAlertText = R.id.tvAlertText;

    public static final int account_header_drawer_email = R.id.account_header_drawer_email;

    public static final int account_header_drawer_text_switcher = R.id.account_header_drawer_text_switcher;

    public static final int seperator = R.id.seperator;

    /**
     * From here on, every id is a fixed integer literal with no link to R.id. A view looked up
     * with one of them must carry exactly that id at run time, or findViewById returns null.
     */
    public static final int account_header_drawer = 2131821006;
    public static final int account_header_drawer_background = 2131821003;
    public static final int account_header_drawer_current = 2131821010;
    public static final int account_header_drawer_small_first = 2131821007;
    public static final int account_header_drawer_small_second = 2131821008;
    public static final int account_header_drawer_small_third = 2131821009;
    public static final int account_header_drawer_text_section = 2131821011;
    public static final int action0 = 2131821034;
    public static final int action_bar = 2131820659;
    public static final int action_bar_activity_content = 2131820544;
    public static final int action_bar_container = 2131820658;
    public static final int action_bar_root = 2131820654;
    public static final int action_bar_spinner = 2131820545;
    public static final int action_bar_subtitle = 2131820628;
    public static final int action_bar_title = 2131820627;
    public static final int action_context_bar = 2131820660;
    public static final int action_divider = 2131821042;
    public static final int action_menu_divider = 2131820546;
    public static final int action_menu_presenter = 2131820547;
    public static final int action_mode_bar = 2131820656;
    public static final int action_mode_bar_stub = 2131820655;
    public static final int action_mode_close_button = 2131820629;
    public static final int activity_chooser_view_content = 2131820630;
    public static final int adjust_height = 2131820610;
    public static final int adjust_width = 2131820611;
    public static final int alertTitle = 2131820642;
    public static final int always = 2131820612;
    public static final int animation = 2131820569;
    public static final int bRewindDialogRewind = 2131821078;
    public static final int badge = 2131821017;
    public static final int beginning = 2131820607;
    public static final int body = 2131820808;
    public static final int buttonPanel = 2131820637;
    public static final int cancel_action = 2131821035;
    public static final int checkbox = 2131820651;
    public static final int chronometer = 2131821045;
    public static final int collapseActionView = 2131820613;
    public static final int contentPanel = 2131820643;
    public static final int content_layout = 2131821002;
    public static final int custom = 2131820649;
    public static final int customPanel = 2131820648;
    public static final int decor_content_parent = 2131820657;
    public static final int default_activity_button = 2131820633;
    public static final int description = 2131820719;
    public static final int disableHome = 2131820595;
    public static final int divider = 2131821016;
    public static final int drawer_layout = 2131821001;
    public static final int edit_query = 2131820661;
    public static final int email = 2131821020;
    public static final int end = 2131820608;
    public static final int end_padder = 2131821049;
    public static final int expand_activities_button = 2131820631;
    public static final int expanded_menu = 2131820650;
    public static final int home = 2131820570;
    public static final int homeAsUp = 2131820596;
    public static final int ibBack = 2131820812;
    public static final int ibChannels = 2131820813;
    public static final int ibLive = 2131820815;
    public static final int ibRewindToStart = 2131820814;
    public static final int ibUserChannel = 2131820817;
    public static final int ibUserChannelAvatar = 2131820818;
    public static final int icon = 2131820635;
    public static final int ifRoom = 2131820614;
    public static final int image = 2131820632;
    public static final int info = 2131820625;
    public static final int line1 = 2131821043;
    public static final int line3 = 2131821047;
    public static final int listMode = 2131820592;
    public static final int list_item = 2131820634;
    public static final int llFullBuffering = 2131820684;
    public static final int media_actions = 2131821041;
    public static final int middle = 2131820609;
    public static final int multiply = 2131820602;
    public static final int name = 2131821018;
    public static final int never = 2131820615;
    public static final int none = 2131820597;
    public static final int normal = 2131820593;
    public static final int npRewindDialogCenter = 2131821075;
    public static final int npRewindDialogLeft = 2131821074;
    public static final int npRewindDialogRight = 2131821076;
    public static final int parentPanel = 2131820639;
    public static final int profileIcon = 2131821019;
    public static final int profile_header = 2131820585;
    public static final int progress_circular = 2131820586;
    public static final int progress_horizontal = 2131820587;
    public static final int radio = 2131820653;
    public static final int rewind_touch_tv_day = 2131821071;
    public static final int rewind_touch_tv_hour = 2131821072;
    public static final int rewind_touch_tv_minute = 2131821073;
    public static final int rewind_touch_tv_title = 2131821070;
    public static final int rw_helpid = 2131821077;
    public static final int screen = 2131820603;
    public static final int scrollView = 2131820645;
    public static final int search_badge = 2131820663;
    public static final int search_bar = 2131820662;
    public static final int search_button = 2131820664;
    public static final int search_close_btn = 2131820669;
    public static final int search_edit_frame = 2131820665;
    public static final int search_go_btn = 2131820671;
    public static final int search_mag_icon = 2131820666;
    public static final int search_plate = 2131820667;
    public static final int search_src_text = 2131820668;
    public static final int search_voice_btn = 2131820672;
    public static final int select_dialog_listview = 2131820673;
    public static final int shadow_top = 2131821024;
    public static final int shortcut = 2131820652;
    public static final int showCustom = 2131820598;
    public static final int showHome = 2131820599;
    public static final int showTitle = 2131820600;
    public static final int slider_layout = 2131821023;
    public static final int split_action_bar = 2131820588;
    public static final int src_atop = 2131820604;
    public static final int src_in = 2131820605;
    public static final int src_over = 2131820606;
    public static final int status_bar_latest_event_content = 2131821040;
    public static final int sticky_footer = 2131820589;
    public static final int sticky_header = 2131820590;
    public static final int submit_area = 2131820670;
    public static final int switchView = 2131821021;
    public static final int tabMode = 2131820594;
    public static final int text = 2131821048;
    public static final int text2 = 2131821046;
    public static final int textSpacerNoButtons = 2131820646;
    public static final int time = 2131821044;
    public static final int title = 2131820636;
    public static final int title_template = 2131820641;
    public static final int toggle = 2131821022;
    public static final int topPanel = 2131820640;
    /**
     * These literal ids sit in the same list as the rest, so any change to the layouts that define
     * them has to be copied here by hand.
     */
    public static final int tvDateItem = 2131820927;
    public static final int tvProgItemDate = 2131821062;
    public static final int tvProgItemTitle = 2131821063;
    public static final int tvProgram_header_title = 2131821061;
    public static final int tvTitle = 2131820824;
    public static final int tv_lang = 2131820897;
    public static final int up = 2131820591;
    public static final int useLogo = 2131820601;
    public static final int withText = 2131820616;
    public static final int wrap_content = 2131820617;

}
