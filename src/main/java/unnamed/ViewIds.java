/*
 * Holds named int identifiers as static final fields, sorted by name with uppercase names first,
 * and with values rising in that same order. The only logic is the static initializer, which fills
 * in the fields declared without a value. Several names here also appear in DrawableIds, but with
 * different numbers.
 */
package unnamed;

/**
 * Declared final and holding only static ints, so instances carry no state; the implicit public
 * constructor is the only one.
 */
public final class ViewIds {
    /**
     * This field, the next two, cropImageView and the three crop_image_menu fields below have no
     * initializer. All seven get their numbers in the static block, so none is a compile-time
     * constant; none can be used as a switch case label or be inlined into other classes.
     */
    public static final int CropOverlayView;
    public static final int CropProgressBar;
    public static final int ImageView_image;
    /**
     * From here on, each field is initialized inline and is a constant the compiler copies into
     * callers, so changing one of these values requires recompiling every class that reads it.
     */
    public static final int action_bar = 2131296265;
    public static final int action_bar_activity_content = 2131296266;
    public static final int action_bar_container = 2131296267;
    public static final int action_bar_root = 2131296268;
    public static final int action_bar_spinner = 2131296269;
    public static final int action_bar_subtitle = 2131296270;
    public static final int action_bar_title = 2131296271;
    /**
     * The numbering skips 2131296272 between action_bar_title and action_context_bar. Gaps like
     * this recur through the table, so no ID can be computed from a neighbour by adding one.
     */
    public static final int action_context_bar = 2131296273;
    public static final int action_divider = 2131296274;
    public static final int action_menu_divider = 2131296276;
    public static final int action_menu_presenter = 2131296277;
    public static final int action_mode_bar = 2131296278;
    public static final int action_mode_bar_stub = 2131296279;
    public static final int action_mode_close_button = 2131296280;
    public static final int activity_chooser_view_content = 2131296283;
    public static final int add = 2131296286;
    public static final int alertTitle = 2131296288;
    public static final int always = 2131296295;
    public static final int beginning = 2131296304;
    public static final int bottom = 2131296308;
    public static final int buttonPanel = 2131296313;
    public static final int center = 2131296315;
    public static final int centerCrop = 2131296316;
    public static final int centerInside = 2131296317;
    public static final int checkbox = 2131296321;
    public static final int chronometer = 2131296322;
    public static final int collapseActionView = 2131296326;
    public static final int contentPanel = 2131296332;
    /**
     * Its value, 2131296334, falls between contentPanel at 2131296332 and custom at 2131296339,
     * matching its place in name order even though the static block assigns it.
     */
    public static final int cropImageView;
    /**
     * DrawableIds has the same three names with different values: 2131230829 to 2131230831 there,
     * against 2131296336 to 2131296338 here. The class qualifier decides which number a caller
     * gets.
     */
    public static final int crop_image_menu_crop;
    public static final int crop_image_menu_rotate_left;
    public static final int crop_image_menu_rotate_right;
    public static final int custom = 2131296339;
    public static final int customPanel = 2131296340;
    public static final int decor_content_parent = 2131296341;
    public static final int default_activity_button = 2131296342;
    public static final int disableHome = 2131296350;
    public static final int edit_query = 2131296353;
    public static final int end = 2131296354;
    public static final int expand_activities_button = 2131296360;
    public static final int expanded_menu = 2131296361;
    public static final int fitCenter = 2131296369;
    public static final int home = 2131296379;
    public static final int homeAsUp = 2131296380;
    public static final int icon = 2131296382;
    public static final int ifRoom = 2131296384;
    public static final int image = 2131296385;
    public static final int info = 2131296401;
    public static final int line1 = 2131296418;
    public static final int line3 = 2131296419;
    public static final int listMode = 2131296420;
    public static final int list_item = 2131296422;
    public static final int middle = 2131296432;
    public static final int multiply = 2131296436;
    public static final int never = 2131296447;
    public static final int none = 2131296449;
    public static final int normal = 2131296450;
    public static final int off = 2131296454;
    public static final int on = 2131296455;
    public static final int onTouch = 2131296456;
    public static final int oval = 2131296463;
    public static final int parentPanel = 2131296468;
    public static final int progress_circular = 2131296472;
    public static final int progress_horizontal = 2131296473;
    public static final int radio = 2131296474;
    public static final int rectangle = 2131296476;
    public static final int screen = 2131296489;
    public static final int scrollIndicatorDown = 2131296491;
    public static final int scrollIndicatorUp = 2131296492;
    public static final int scrollView = 2131296493;
    public static final int search_badge = 2131296495;
    public static final int search_bar = 2131296496;
    public static final int search_button = 2131296497;
    public static final int search_close_btn = 2131296498;
    public static final int search_edit_frame = 2131296499;
    public static final int search_go_btn = 2131296500;
    public static final int search_mag_icon = 2131296501;
    public static final int search_plate = 2131296502;
    public static final int search_src_text = 2131296503;
    public static final int search_voice_btn = 2131296504;
    public static final int select_dialog_listview = 2131296505;
    public static final int shortcut = 2131296510;
    public static final int showCustom = 2131296511;
    public static final int showHome = 2131296512;
    public static final int showTitle = 2131296513;
    public static final int spacer = 2131296521;
    public static final int split_action_bar = 2131296522;
    public static final int src_atop = 2131296525;
    public static final int src_in = 2131296526;
    public static final int src_over = 2131296527;
    public static final int submenuarrow = 2131296532;
    public static final int submit_area = 2131296533;
    public static final int tabMode = 2131296534;
    public static final int text = 2131296538;
    public static final int text2 = 2131296539;
    public static final int textSpacerNoButtons = 2131296541;
    public static final int time = 2131296553;
    public static final int title = 2131296554;
    public static final int title_template = 2131296556;
    public static final int top = 2131296558;
    public static final int topPanel = 2131296559;
    public static final int up = 2131296576;
    public static final int useLogo = 2131296577;
    public static final int withText = 2131296581;
    /**
     * Largest value in the table. Because values rise strictly in declaration order from
     * 2131296258 to 2131296583, each value appears at most once.
     */
    public static final int wrap_content = 2131296583;

    static {
        // Assigns the seven blank finals exactly once, when the class initializes. Their numbers
        // fit the ascending order of the inline fields; for example, 2131296258 for the first
        // field comes before action_bar's 2131296265.
        CropOverlayView = 2131296258;
        CropProgressBar = 2131296259;
        ImageView_image = 2131296261;
        cropImageView = 2131296334;
        crop_image_menu_crop = 2131296336;
        crop_image_menu_rotate_left = 2131296337;
        crop_image_menu_rotate_right = 2131296338;
    }
}
