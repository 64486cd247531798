/*
 * Holds integer view IDs as public static final constants, one per name, with no behavior. Every
 * value is distinct, and the values rise steadily from the first name in the list to the last.
 */
package unnamed;

public final class ViewIds {
    /**
     * Each field given a literal value here is a compile-time constant. Other classes copy such a
     * value in when they are compiled, so changing a number also requires recompiling the code
     * that uses it.
     */
    public static final int CIRCLE = 2131230721;
    public static final int FLOWER = 2131230725;
    public static final int action_bar = 2131230734;
    public static final int action_bar_activity_content = 2131230735;
    public static final int action_bar_container = 2131230736;
    public static final int action_bar_root = 2131230737;
    public static final int action_bar_spinner = 2131230738;
    public static final int action_bar_subtitle = 2131230739;
    public static final int action_bar_title = 2131230740;
    public static final int action_container = 2131230742;
    public static final int action_context_bar = 2131230743;
    public static final int action_divider = 2131230744;
    public static final int action_image = 2131230746;
    public static final int action_menu_divider = 2131230747;
    public static final int action_menu_presenter = 2131230748;
    public static final int action_mode_bar = 2131230749;
    public static final int action_mode_bar_stub = 2131230750;
    public static final int action_mode_close_button = 2131230751;
    public static final int action_text = 2131230752;
    public static final int actions = 2131230753;
    public static final int activity_chooser_view_content = 2131230754;
    public static final int add = 2131230756;
    public static final int alertTitle = 2131230757;
    public static final int always = 2131230759;
    public static final int beginning = 2131230772;
    public static final int bottom = 2131230786;
    public static final int buttonPanel = 2131230801;
    public static final int checkbox = 2131230825;
    public static final int chronometer = 2131230826;
    public static final int collapseActionView = 2131230831;
    public static final int color_indicator = 2131230836;
    public static final int contentPanel = 2131230842;
    public static final int custom = 2131230847;
    public static final int customPanel = 2131230848;
    public static final int decor_content_parent = 2131230849;
    public static final int default_activity_button = 2131230850;
    public static final int disableHome = 2131230862;
    public static final int edit_query = 2131230867;
    public static final int end = 2131230872;
    public static final int expand_activities_button = 2131230876;
    public static final int expanded_menu = 2131230877;
    public static final int home = 2131230908;
    public static final int homeAsUp = 2131230909;
    public static final int icon = 2131230913;
    public static final int icon_group = 2131230914;
    public static final int ifRoom = 2131230915;
    public static final int image = 2131230916;
    /**
     * This field has no initializer, so it is not a compile-time constant. It cannot serve as a
     * switch case label, and its users read it at run time instead of copying the value in.
     */
    public static final int image_preview;
    public static final int info = 2131230945;
    public static final int line1 = 2131230988;
    public static final int line3 = 2131230989;
    public static final int listMode = 2131230992;
    public static final int list_item = 2131230994;
    public static final int middle = 2131231011;
    public static final int multiply = 2131231017;
    public static final int never = 2131231025;
    public static final int none = 2131231027;
    public static final int normal = 2131231028;
    public static final int notification_background = 2131231029;
    public static final int notification_main_column = 2131231030;
    public static final int notification_main_column_container = 2131231031;
    public static final int parentPanel = 2131231035;
    public static final int progress_circular = 2131231042;
    public static final int progress_horizontal = 2131231043;
    public static final int radio = 2131231044;
    public static final int right_icon = 2131231049;
    public static final int right_side = 2131231050;
    public static final int screen = 2131231056;
    public static final int scrollIndicatorDown = 2131231058;
    public static final int scrollIndicatorUp = 2131231059;
    public static final int scrollView = 2131231060;
    public static final int search_badge = 2131231062;
    public static final int search_bar = 2131231063;
    public static final int search_button = 2131231064;
    public static final int search_close_btn = 2131231065;
    public static final int search_edit_frame = 2131231066;
    public static final int search_go_btn = 2131231067;
    public static final int search_mag_icon = 2131231068;
    public static final int search_plate = 2131231069;
    public static final int search_src_text = 2131231070;
    public static final int search_voice_btn = 2131231071;
    public static final int select_dialog_listview = 2131231083;
    public static final int shortcut = 2131231098;
    public static final int showCustom = 2131231099;
    public static final int showHome = 2131231100;
    public static final int showTitle = 2131231101;
    public static final int spacer = 2131231109;
    public static final int split_action_bar = 2131231110;
    public static final int src_atop = 2131231111;
    public static final int src_in = 2131231112;
    public static final int src_over = 2131231113;
    public static final int submenuarrow = 2131231118;
    public static final int submit_area = 2131231119;
    public static final int tabMode = 2131231122;
    public static final int text = 2131231130;
    public static final int text2 = 2131231131;
    public static final int textSpacerNoButtons = 2131231132;
    public static final int textSpacerNoTitle = 2131231133;
    public static final int time = 2131231143;
    public static final int title = 2131231144;
    public static final int titleDividerNoCustom = 2131231145;
    public static final int title_template = 2131231146;
    public static final int top = 2131231147;
    public static final int topPanel = 2131231148;
    public static final int up = 2131231166;
    public static final int useLogo = 2131231167;
    public static final int withText = 2131231175;
    /**
     * wrap_content carries the largest value in the list. A new entry needs a value not already
     * used here.
     */
    public static final int wrap_content = 2131231176;

    static {
        // Assigned exactly once, when the class initializes. The value falls between those of
        // image and info, in keeping with the rising order of the list.
        image_preview = 2131230925;
    }
}
