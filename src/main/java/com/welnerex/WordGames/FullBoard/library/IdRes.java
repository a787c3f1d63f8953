/*
 * Gives fixed int names to a long list of identifiers, so other code can write IdRes.btnOK instead
 * of 2131493108. Every member is a public static final int set to a literal, which makes it a
 * compile-time constant. javac copies such values into each class that reads them, so a changed
 * value only takes effect in those classes after they are recompiled. The same property lets the
 * constants serve as switch case labels. The class has no methods and no instance state, so
 * nothing has to be called or initialized before a constant is read.
 */
package com.welnerex.WordGames.FullBoard.library;

/**
 * Being final, the class cannot be subclassed. Since every member is static, callers read values
 * through the class name and never need an instance.
 */
public final class IdRes {
    /**
     * Values in this class are decimal literals. Each is below Integer.MAX_VALUE (2147483647), so
     * it compiles as a plain positive int with no long suffix. These four take the consecutive
     * values 2131492864 through 2131492867, and that run carries on at home (2131492868) much
     * further down.
     */
    public static final int action_bar_activity_content = 2131492864;
    public static final int action_bar_spinner = 2131492865;
    public static final int action_menu_divider = 2131492866;
    public static final int action_menu_presenter = 2131492867;
    /**
     * The numbering jumps here from 2131492867 to 2131492949. Most values in that range belong to
     * constants declared later, such as rootLayout at 2131492948, so a name's position in the
     * listing says nothing about its value.
     */
    public static final int tvIntroductoryText = 2131492949;
    public static final int btnAndroidFullVersionLink = 2131492950;
    public static final int btnRemindMeLater = 2131492951;
    public static final int btnOkGotIt = 2131492952;
    public static final int manualEntryMessageLayout = 2131492953;
    public static final int tvMessageAnnouncingUnparseableLetters = 2131492954;
    public static final int cbDontAskMeAgain = 2131492955;
    public static final int btnOkISawTheMessage = 2131492956;
    public static final int tvAppWasNotInstalledFromAppStore = 2131492957;
    public static final int btnAndroidThisAppsStorePage = 2131492958;
    public static final int tvOrDownloadOurFreeTrial = 2131492959;
    public static final int btnAndroidFreeTrialStorePage = 2131492960;
    public static final int rlLinkToFullBoardEmail = 2131492961;
    public static final int btnLinkToFullBoardEmail = 2131492962;
    /**
     * Another jump, from 2131492962 on the line above to 2131492973. Neighbouring lines are not
     * always one apart, so code must compare against these names and must never derive an
     * identifier by adding an offset to a neighbour's value.
     */
    public static final int hllShare = 2131492973;
    public static final int btnGooglePlus = 2131492974;
    public static final int btnFacebook = 2131492975;
    public static final int btnTwitter = 2131492976;
    public static final int btnOther = 2131492977;
    public static final int btnShareByEmail = 2131492978;
    /**
     * This group counts downward: 2131492989 here, then 2131492988, 2131492987, 2131492986 and
     * 2131492985 for the next four names. A new constant therefore cannot be numbered by taking
     * the previous line's value plus one.
     */
    public static final int btnLearnHowToUseFullBoard = 2131492989;
    public static final int tvToGetStartedItem2 = 2131492988;
    public static final int hllToGetStartedItem2 = 2131492987;
    public static final int tvToGetStartedWelcome = 2131492986;
    public static final int vllGettingStarted = 2131492985;
    /**
     * The digit in a name does not track its value. tvVideoLink1 is 2131492994, tvVideoLink0 is
     * 2131492992 and svInstructions is 2131492990, while tvVideoLink2 resumes the upward count at
     * 2131492995.
     */
    public static final int tvVideoLink1 = 2131492994;
    public static final int btnDemoVideoLink = 2131492993;
    public static final int tvVideoLink0 = 2131492992;
    public static final int vllInstructions = 2131492991;
    public static final int svInstructions = 2131492990;
    public static final int tvVideoLink2 = 2131492995;
    public static final int svLicense = 2131492996;
    public static final int vllLicense = 2131492997;
    public static final int svAboutThisApp = 2131492998;
    public static final int vllAboutThisApp = 2131492999;
    public static final int tvContactFullBoard = 2131493000;
    public static final int hllFullBoardEmail = 2131493001;
    public static final int btnFullBoardEmail = 2131493002;
    public static final int tvFullBoardEmail = 2131493003;
    public static final int tvGooglePlayHelpNote = 2131493004;
    public static final int tvPrivacy0 = 2131493005;
    public static final int hllShareByEmail = 2131493006;
    public static final int tvShareByEmail = 2131493007;
    public static final int tvVideoLink3 = 2131493008;
    public static final int tvVideoLink3PleaseRateUs = 2131493009;
    public static final int hllAndroidThisApp = 2131493010;
    public static final int btnAndroidThisApp = 2131493011;
    public static final int tvAndroidThisApp = 2131493012;
    public static final int hllAndroidFullVersion = 2131493013;
    public static final int btnAndroidFullVersion = 2131493014;
    public static final int tvAndroidFullVersion = 2131493015;
    public static final int hllAllGoalstateApps = 2131493016;
    public static final int btnAllGoalstateApps = 2131493017;
    public static final int tvAllGoalstateApps = 2131493018;
    public static final int tvPrivacy1 = 2131493019;
    public static final int tvKnownIssues0 = 2131493020;
    public static final int tvKnownIssues1 = 2131493021;
    public static final int tvKnownIssues2 = 2131493022;
    public static final int tvKnownIssues3 = 2131493023;
    public static final int tvPrivacy2 = 2131493024;
    public static final int tvKnownIssues4 = 2131493025;
    public static final int tvKnownIssues5 = 2131493026;
    public static final int tvKnownIssues6 = 2131493027;
    public static final int tvKnownIssues7 = 2131493028;
    public static final int tvKnownIssues8 = 2131493029;
    public static final int tvKnownIssues9 = 2131493030;
    public static final int tvKnownIssues10 = 2131493031;
    public static final int tvKnownIssues11 = 2131493032;
    public static final int tvYoureReadyToTakeAScreenshot = 2131493033;
    public static final int btnDisplayScreenshotChecklist = 2131493034;
    public static final int tvFullBoardLooksForTheLatest = 2131493035;
    public static final int tvDidntWorkPleaseSendEmail = 2131493036;
    public static final int btnCancelHowToSendScreenshotToFullBoardDialog = 2131493037;
    public static final int btnLinkToThirdPartyScreenshotApp = 2131493038;
    public static final int btnNextStepSendScreenshotToFullBoard = 2131493039;
    public static final int btnInitiateScreenshotImportFromFullBoard = 2131493040;
    public static final int tvTapAndTypeGameLettersToRackAndBoard = 2131493041;
    public static final int tvPlayableWordsAreComputed = 2131493042;
    public static final int btnTryBasicsInFullBoard = 2131493043;
    public static final int btnGuidedTourAsYouUseFullBoard = 2131493044;
    public static final int btnRegularHelp = 2131493045;
    public static final int btnRateOrBuy = 2131493046;
    public static final int tvSamsungKeyboardWarning = 2131493047;
    public static final int svTopLevelPortraitView = 2131493048;
    public static final int ivScreenshotImage = 2131493049;
    public static final int tvScreenshotFeatureLegend = 2131493050;
    public static final int rlScreenshotNotRecognizedDisplayChecklist = 2131493051;
    public static final int tvScreenshotNotRecognized = 2131493052;
    public static final int btnCancelImport = 2131493053;
    public static final int llTopLevelLandscapedView = 2131493054;
    public static final int llErrorMessageAndScreenshotChecklist = 2131493055;
    public static final int btnNextLetter = 2131493056;
    public static final int btnRecordTemplate = 2131493057;
    public static final int spnSelectLetterToAssign = 2131493058;
    public static final int cbIsBlank = 2131493059;
    public static final int tvLetterImageWidth = 2131493060;
    public static final int tvLetterImageDimensionsComma = 2131493061;
    public static final int tvLetterImageHeight = 2131493062;
    public static final int tvMatchingTemplateHeader = 2131493063;
    public static final int tvMatchingTemplateChar = 2131493064;
    public static final int cbTemplateIsBlank = 2131493065;
    public static final int tvMatchingTemplateWidth = 2131493066;
    public static final int tvMatchingTemplateDimensionsComma = 2131493067;
    public static final int tvMatchingTemplateHeight = 2131493068;
    public static final int tvClosestTemplateMatch = 2131493069;
    public static final int tv2ndMatchingTemplateHeader = 2131493070;
    public static final int tv2ndMatchingTemplateChar = 2131493071;
    public static final int cb2ndTemplateIsBlank = 2131493072;
    public static final int tv2ndMatchingTemplateWidth = 2131493073;
    public static final int tv2ndMatchingTemplateDimensionsComma = 2131493074;
    public static final int tv2ndMatchingTemplateHeight = 2131493075;
    public static final int tv2ndClosestTemplateMatch = 2131493076;
    public static final int ivCurrentScreenshotFeatureImage = 2131493077;
    public static final int ivClosestTemplateOverlapWithImage = 2131493078;
    public static final int iv2ndClosestTemplateOverlapWithImage = 2131493079;
    public static final int tvOnlySomeGamesSupportedDisclaimer = 2131493080;
    public static final int btnHowToTakeAScreenshotOfYourGame = 2131493081;
    public static final int btnHowToSendAScreenshotToFullBoard = 2131493082;
    public static final int btnRefreshScreenshotList = 2131493083;
    public static final int btnPreviousImage = 2131493084;
    public static final int btnNextImage = 2131493085;
    public static final int btnImportImage = 2131493086;
    public static final int btnDeleteImage = 2131493087;
    public static final int btnDone = 2131493088;
    public static final int ivSelectedScreenshotImage = 2131493089;
    public static final int tvNoScreenshotImage = 2131493090;
    public static final int rlTopLevelLandscapeView = 2131493091;
    public static final int tvHowToImportAScreenshot = 2131493092;
    public static final int rlLearnHowToTakeAScreenshot = 2131493093;
    public static final int rlHowToSendScreenshotToFullBoard = 2131493094;
    public static final int tvHowToSendAScreenshotToFullBoard = 2131493095;
    public static final int rlLeftColumnLegendAndButtons = 2131493096;
    public static final int tvSelectPastScreenshot = 2131493097;
    public static final int rlSnapshotAndLegend = 2131493098;
    public static final int rlRightColumnButtons = 2131493099;
    public static final int tvOperateOnScreenshot = 2131493100;
    public static final int tvHeading = 2131493101;
    public static final int tvInstructions = 2131493102;
    public static final int spnAvailableSavedGames = 2131493103;
    public static final int btnLoad = 2131493104;
    public static final int btnDelete = 2131493105;
    public static final int btnCancel = 2131493106;
    /**
     * btnOK (2131493108) is listed before tvConfirm (2131493107). The latest declaration is
     * therefore not always the highest value so far.
     */
    public static final int btnOK = 2131493108;
    public static final int tvConfirm = 2131493107;
    public static final int action0 = 2131493109;
    public static final int cancel_action = 2131493110;
    public static final int status_bar_latest_event_content = 2131493111;
    public static final int media_actions = 2131493112;
    public static final int action_divider = 2131493113;
    /**
     * line1 is 2131493114 and text2 is 2131493117. The two values between them, 2131493115 and
     * 2131493116, are taken by time and chronometer at the end of the class.
     */
    public static final int line1 = 2131493114;
    public static final int text2 = 2131493117;
    public static final int line3 = 2131493118;
    public static final int text = 2131493119;
    public static final int info = 2131493120;
    public static final int end_padder = 2131493121;
    public static final int tvThenExploreThePossibilitiesInFullBoard = 2131493122;
    public static final int btnYesIWillRateTheApp = 2131493123;
    public static final int btnAskMeLater = 2131493124;
    public static final int btnAlreadyRatedIt = 2131493125;
    public static final int etGameName = 2131493126;
    public static final int btnSave = 2131493127;
    public static final int btnDontSave = 2131493128;
    public static final int btnCancelScreenshotChecklistDialog = 2131493129;
    public static final int spnAvailableGameTypes = 2131493130;
    public static final int btnSelect = 2131493131;
    public static final int spnAvailableWordLists = 2131493132;
    public static final int tvStoragePermissionsMustBeGranted = 2131493133;
    public static final int btnAskMeToApproveStoragePermission = 2131493134;
    public static final int btnExitTheApp = 2131493135;
    /**
     * background is 2131493139, four above btnExitTheApp. toggle follows at 2131493140, and the
     * menu_ names then run one apart from 2131493141 to 2131493149.
     */
    public static final int background = 2131493139;
    public static final int toggle = 2131493140;
    /**
     * As constant expressions, these can be case labels in a switch over a selected id. javac
     * rejects a switch in which two labels share a value, so two names given equal numbers would
     * only be caught where both appear in one switch.
     */
    public static final int menu_import_screenshot = 2131493141;
    public static final int menu_select_game = 2131493142;
    public static final int menu_select_word_list = 2131493143;
    public static final int menu_save = 2131493144;
    public static final int menu_load = 2131493145;
    public static final int menu_clear = 2131493146;
    public static final int menu_help = 2131493147;
    public static final int menu_single_row = 2131493148;
    public static final int menu_exit_single_row = 2131493149;
    /**
     * home picks up at 2131492868, directly after action_menu_presenter near the top. The count
     * then steps by one through up at 2131492872.
     */
    public static final int home = 2131492868;
    public static final int progress_circular = 2131492869;
    public static final int progress_horizontal = 2131492870;
    public static final int split_action_bar = 2131492871;
    public static final int up = 2131492872;
    public static final int listMode = 2131492873;
    /**
     * tabMode (2131492875) and normal (2131492874) are declared in the reverse of their numeric
     * order.
     */
    public static final int tabMode = 2131492875;
    public static final int normal = 2131492874;
    /**
     * title is 2131492909, far from the values around it. Numerically it falls between icon
     * (2131492908) and buttonPanel (2131492910), both declared further down.
     */
    public static final int title = 2131492909;
    public static final int disableHome = 2131492876;
    public static final int homeAsUp = 2131492877;
    public static final int none = 2131492878;
    /**
     * showTitle, showHome, useLogo and showCustom hold 2131492881, 2131492880, 2131492882 and
     * 2131492879. Together with disableHome, homeAsUp and none, they fill 2131492876 through
     * 2131492882 in mixed order.
     */
    public static final int showTitle = 2131492881;
    public static final int showHome = 2131492880;
    public static final int useLogo = 2131492882;
    public static final int showCustom = 2131492879;
    /**
     * collapseActionView is 2131492894, the value between always (2131492893) and ifRoom
     * (2131492895), yet it is declared ahead of both.
     */
    public static final int collapseActionView = 2131492894;
    /**
     * wrap_content through end take 2131492889 to 2131492892. middle (2131492892) is listed before
     * end (2131492891).
     */
    public static final int wrap_content = 2131492889;
    public static final int beginning = 2131492890;
    public static final int middle = 2131492892;
    public static final int end = 2131492891;
    /**
     * multiply through src_over run one apart, from 2131492884 to 2131492888, in declaration
     * order.
     */
    public static final int multiply = 2131492884;
    public static final int screen = 2131492885;
    public static final int src_atop = 2131492886;
    public static final int src_in = 2131492887;
    public static final int src_over = 2131492888;
    /**
     * always, ifRoom, never and withText are 2131492893, 2131492895, 2131492896 and 2131492897.
     * The skipped 2131492894 is collapseActionView.
     */
    public static final int always = 2131492893;
    public static final int ifRoom = 2131492895;
    public static final int never = 2131492896;
    public static final int withText = 2131492897;
    /**
     * This group spans 2131492910 through 2131492922 in shuffled order. For example, spacer
     * (2131492911) and buttonPanel (2131492910) come after topPanel (2131492913), and
     * scrollIndicatorUp (2131492917) is listed after textSpacerNoButtons (2131492919).
     */
    public static final int alertTitle = 2131492915;
    public static final int topPanel = 2131492913;
    public static final int title_template = 2131492914;
    public static final int spacer = 2131492911;
    public static final int buttonPanel = 2131492910;
    public static final int parentPanel = 2131492912;
    public static final int contentPanel = 2131492916;
    public static final int scrollView = 2131492918;
    public static final int textSpacerNoButtons = 2131492919;
    public static final int scrollIndicatorUp = 2131492917;
    public static final int scrollIndicatorDown = 2131492920;
    public static final int customPanel = 2131492921;
    public static final int custom = 2131492922;
    public static final int expanded_menu = 2131492923;
    /**
     * icon (2131492908) precedes list_item (2131492907). The seven names that follow fill
     * 2131492900 through 2131492906 in rising order.
     */
    public static final int icon = 2131492908;
    public static final int list_item = 2131492907;
    public static final int action_bar_title = 2131492900;
    public static final int action_bar_subtitle = 2131492901;
    public static final int action_mode_close_button = 2131492902;
    public static final int activity_chooser_view_content = 2131492903;
    public static final int expand_activities_button = 2131492904;
    public static final int image = 2131492905;
    public static final int default_activity_button = 2131492906;
    public static final int checkbox = 2131492924;
    public static final int radio = 2131492926;
    public static final int shortcut = 2131492925;
    /**
     * rootLayout is 2131492948, the value just below tvIntroductoryText (2131492949) declared near
     * the top of the class.
     */
    public static final int rootLayout = 2131492948;
    public static final int action_bar_root = 2131492928;
    public static final int action_bar_container = 2131492932;
    public static final int action_bar = 2131492933;
    public static final int action_context_bar = 2131492934;
    public static final int decor_content_parent = 2131492931;
    public static final int action_mode_bar_stub = 2131492929;
    public static final int action_mode_bar = 2131492930;
    public static final int edit_query = 2131492935;
    /**
     * select_dialog_listview (2131492947) comes before the search_ names, which are listed out of
     * order: search_bar is the lowest at 2131492936 and search_voice_btn the highest at
     * 2131492946.
     */
    public static final int select_dialog_listview = 2131492947;
    public static final int search_src_text = 2131492942;
    public static final int search_close_btn = 2131492943;
    public static final int search_button = 2131492938;
    public static final int search_bar = 2131492936;
    public static final int search_plate = 2131492941;
    public static final int submit_area = 2131492944;
    public static final int search_go_btn = 2131492945;
    public static final int search_voice_btn = 2131492946;
    public static final int search_edit_frame = 2131492939;
    public static final int search_mag_icon = 2131492940;
    public static final int search_badge = 2131492937;
    /**
     * time and chronometer fill 2131493115 and 2131493116, the two values between line1 and text2.
     */
    public static final int time = 2131493115;
    public static final int chronometer = 2131493116;
}
