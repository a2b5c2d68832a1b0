package com.garrefen.time2sync;

public final class R {
    private R() {
    }

    public static final class anim {
        private anim() {
        }

        public static int slide_in_fast = 2130772016;
        public static int slide_out_fast = 2130772017;
    }

    public static final class array {
        private array() {
        }

        public static int format = 2130903040;
        public static int format_value = 2130903041;
    }

    public static final class color {
        private color() {
        }

        public static int appColor = 2131099677;
        public static int black = 2131099682;
        public static int black2 = 2131099683;
        public static int black3 = 2131099684;
        public static int black4 = 2131099685;
        public static int black5 = 2131099686;
        public static int black6 = 2131099687;
        public static int black7 = 2131099688;
        public static int black8 = 2131099689;
        public static int blackOpacity5 = 2131099690;
        public static int blue = 2131099691;
        public static int chocolate = 2131099706;
        public static int colorAccent = 2131099707;
        public static int colorPrimary = 2131099708;
        public static int colorPrimaryDark = 2131099709;
        public static int cream2 = 2131099721;
        public static int gray = 2131099768;
        public static int gray1 = 2131099769;
        public static int gray10 = 2131099770;
        public static int gray11 = 2131099771;
        public static int gray12 = 2131099772;
        public static int gray13 = 2131099773;
        public static int gray14 = 2131099774;
        public static int gray15 = 2131099775;
        public static int gray16 = 2131099776;
        public static int gray17 = 2131099777;
        public static int gray18 = 2131099778;
        public static int gray19 = 2131099779;
        public static int gray2 = 2131099780;
        public static int gray20 = 2131099781;
        public static int gray21 = 2131099782;
        public static int gray3 = 2131099783;
        public static int gray4 = 2131099784;
        public static int gray5 = 2131099785;
        public static int gray6 = 2131099786;
        public static int gray7 = 2131099787;
        public static int gray8 = 2131099788;
        public static int gray9 = 2131099789;
        public static int grayLight = 2131099790;
        public static int grayLight7 = 2131099791;
        public static int grayLight8_92opacity = 2131099792;
        public static int green = 2131099793;
        public static int green2 = 2131099794;
        public static int green3 = 2131099795;
        public static int green4 = 2131099796;
        public static int greenLight = 2131099797;
        public static int greenLight2 = 2131099798;
        public static int greenLight3 = 2131099799;
        public static int green_with_30_percent_opacity = 2131099800;
        public static int orange = 2131100459;
        public static int orange74Opecity = 2131100460;
        public static int purpul = 2131100470;
        public static int purpul2 = 2131100471;
        public static int purpul3 = 2131100472;
        public static int red = 2131100473;
        public static int red2 = 2131100474;
        public static int red3 = 2131100475;
        public static int red4 = 2131100476;
        public static int white = 2131100491;
        public static int white10 = 2131100492;
        public static int white2 = 2131100493;
        public static int white3 = 2131100494;
        public static int white4 = 2131100495;
        public static int white5 = 2131100496;
        public static int white6 = 2131100497;
        public static int white7 = 2131100498;
        public static int white8 = 2131100499;
        public static int white9 = 2131100500;
        public static int yellow2 = 2131100501;
    }

    public static final class dimen {
        private dimen() {
        }

        public static int dp_30 = 2131165328;
        public static int dp_34 = 2131165329;
        public static int fab_margin = 2131165330;
    }

    public static final class drawable {
        private drawable() {
        }

        public static int add_to_google_wallet = 2131230841;
        public static int apple_img = 2131230842;
        public static int arrow_white_right = 2131230843;
        public static int arrows_right = 2131230844;
        public static int avalibal_img = 2131230845;
        public static int background_img = 2131230848;
        public static int background_img2 = 2131230849;
        public static int background_img3 = 2131230850;
        public static int butten_shap22 = 2131230859;
        public static int button = 2131230860;
        public static int button_shap = 2131230861;
        public static int button_shap10 = 2131230862;
        public static int button_shap11 = 2131230863;
        public static int button_shap12 = 2131230864;
        public static int button_shap13 = 2131230865;
        public static int button_shap14 = 2131230866;
        public static int button_shap15 = 2131230867;
        public static int button_shap16 = 2131230868;
        public static int button_shap17 = 2131230869;
        public static int button_shap18 = 2131230870;
        public static int button_shap19 = 2131230871;
        public static int button_shap2 = 2131230872;
        public static int button_shap20 = 2131230873;
        public static int button_shap21 = 2131230874;
        public static int button_shap3 = 2131230875;
        public static int button_shap4 = 2131230876;
        public static int button_shap5 = 2131230877;
        public static int button_shap7 = 2131230878;
        public static int button_shap8 = 2131230879;
        public static int button_shap9 = 2131230880;
        public static int button_strock = 2131230881;
        public static int card1 = 2131230882;
        public static int card2 = 2131230883;
        public static int card3 = 2131230884;
        public static int card4 = 2131230885;
        public static int card5 = 2131230886;
        public static int card_background_selector = 2131230887;
        public static int card_background_selector2 = 2131230888;
        public static int check_circle = 2131230889;
        public static int company_img = 2131230909;
        public static int company_img2 = 2131230910;
        public static int company_img3 = 2131230911;
        public static int company_img4 = 2131230912;
        public static int custom_switch = 2131230913;
        public static int dialog_shap = 2131230919;
        public static int doller_img = 2131230920;
        public static int error_img = 2131230921;
        public static int error_img2 = 2131230922;
        public static int flag1 = 2131230923;
        public static int flag2 = 2131230924;
        public static int home_img = 2131230927;
        public static int ic_android_black_24dp = 2131230928;
        public static int ic_launcher_background = 2131230940;
        public static int ic_launcher_foreground = 2131230941;
        public static int icon1 = 2131230950;
        public static int icon2 = 2131230951;
        public static int icon3 = 2131230952;
        public static int img = 2131230953;
        public static int item_background1 = 2131230955;
        public static int item_menu = 2131230956;
        public static int line1 = 2131230957;
        public static int line2 = 2131230958;
        public static int line_img = 2131230959;
        public static int line_shap = 2131230960;
        public static int loader_gif = 2131230961;
        public static int loader_gif2 = 2131230962;
        public static int loader_gif3 = 2131230963;
        public static int logo = 2131230964;
        public static int logo2 = 2131230965;
        public static int logo4 = 2131230966;
        public static int logo5 = 2131230967;
        public static int logo_new = 2131230968;
        public static int main_icon = 2131230980;
        public static int menu1 = 2131230991;
        public static int menu2 = 2131230992;
        public static int menu3 = 2131230993;
        public static int menu4 = 2131230994;
        public static int menu5 = 2131230995;
        public static int menu6 = 2131230996;
        public static int menu_item9 = 2131230997;
        public static int minus_icon = 2131230998;
        public static int not_avalibal_img = 2131231037;
        public static int order_har_img = 2131231051;
        public static int place3 = 2131231052;
        public static int place4 = 2131231053;
        public static int plus_icon = 2131231054;
        public static int process_img = 2131231056;
        public static int purple_bg = 2131231057;
        public static int ripple_effect = 2131231058;
        public static int ripple_effect2 = 2131231059;
        public static int ripple_effect3 = 2131231060;
        public static int scan_img = 2131231061;
        public static int scanner_img = 2131231062;
        public static int search_icon = 2131231063;
        public static int setting_img = 2131231064;
        public static int shaps2 = 2131231065;
        public static int silver_bg = 2131231066;
        public static int size_shads_colors = 2131231067;
        public static int size_shads_colors2 = 2131231068;
        public static int splash_img = 2131231069;
        public static int tab_shap = 2131231070;
        public static int tabs_selector = 2131231071;
        public static int text_box_shape = 2131231073;
        public static int ts_10_11019a = 2131231076;
        public static int we_chat_pay_img = 2131231077;
    }

    public static final class font {
        private font() {
        }

        public static int arial = 2131296256;
        public static int arial_bold = 2131296257;
        public static int arial_medium = 2131296258;
        public static int arial_regular = 2131296259;
        public static int inter_bold = 2131296260;
        public static int inter_extra_light = 2131296261;
        public static int inter_light = 2131296262;
        public static int inter_medium = 2131296263;
        public static int inter_regular = 2131296264;
        public static int kumbh_sans_bold = 2131296265;
        public static int kumbh_sans_medium = 2131296266;
        public static int kumbh_sans_regular = 2131296267;
        public static int kumbh_sans_semi_bold = 2131296268;
        public static int montserrat_medium = 2131296269;
        public static int mulish_bold = 2131296270;
        public static int mulish_semi_bold = 2131296271;
    }

    public static final class id {
        private id() {
        }

        public static int acb_editBtn = 2131361807;
        public static int acb_okBtn = 2131361808;
        public static int acb_removeBtn = 2131361809;
        public static int animationView = 2131361877;
        public static int b1 = 2131361889;
        public static int b2 = 2131361890;
        public static int b_closeBtn = 2131361891;
        public static int bottomLayout = 2131361900;
        public static int breakLine = 2131361905;
        public static int btnAddUserApi = 2131361906;
        public static int btnCallCertApi = 2131361907;
        public static int btnDeleteUser = 2131361908;
        public static int btnGCMevCode = 2131361909;
        public static int btnGenerateCert = 2131361910;
        public static int btnGenerateQRCode = 2131361911;
        public static int btnLoadCertificate = 2131361912;
        public static int btnResetLogs = 2131361913;
        public static int btnTransactionRequest = 2131361914;
        public static int btn_ContentPrint = 2131361915;
        public static int btn_FindFile = 2131361916;
        public static int btn_FunGet = 2131361917;
        public static int btn_FunPrint = 2131361918;
        public static int btn_ImgPrint = 2131361919;
        public static int btn_UsbDev = 2131361920;
        public static int btn_cancel = 2131361921;
        public static int btn_logout = 2131361922;
        public static int btn_send = 2131361923;
        public static int btn_set = 2131361924;
        public static int button = 2131361925;
        public static int buttonDisconnect = 2131361926;
        public static int buttonLayout = 2131361927;
        public static int buttonPrint = 2131361929;
        public static int calories = 2131361932;
        public static int caloriesTextView = 2131361933;
        public static int cb_addBtn = 2131361936;
        public static int cb_cancelBtn = 2131361937;
        public static int cb_haveCheckOutBtn = 2131361938;
        public static int cb_restartOrderBtn = 2131361939;
        public static int check_Cut = 2131361948;
        public static int check_Hex = 2131361949;
        public static int cl_cardLayout = 2131361954;
        public static int cl_cardLayout2 = 2131361955;
        public static int cl_comboItem = 2131361956;
        public static int cl_counterLayout = 2131361957;
        public static int cl_dineIn = 2131361958;
        public static int cl_memoBill = 2131361959;
        public static int cl_menu = 2131361960;
        public static int cl_one = 2131361961;
        public static int cl_orLineLayout = 2131361962;
        public static int cl_orderText = 2131361963;
        public static int cl_successLayout = 2131361964;
        public static int cl_takeOut = 2131361965;
        public static int cl_two = 2131361966;
        public static int container = 2131361976;
        public static int cv_cardContainer = 2131361989;
        public static int cv_company_one = 2131361990;
        public static int cv_company_two = 2131361991;
        public static int cv_layout = 2131361992;
        public static int editText_Img = 2131362029;
        public static int edit_Info = 2131362030;
        public static int edit_TxtHex = 2131362031;
        public static int edit_TxtString = 2131362032;
        public static int emptyOrderMessage = 2131362037;
        public static int etSerialNumber = 2131362044;
        public static int et_code = 2131362045;
        public static int et_codeVerify = 2131362046;
        public static int et_searchBox = 2131362047;
        public static int foodName = 2131362064;
        public static int foodName2 = 2131362065;
        public static int foodNameTextView = 2131362066;
        public static int googlePayButton = 2131362075;
        public static int home = 2131362085;
        public static int icon = 2131362090;
        public static int id_orderLayout = 2131362094;
        public static int imageView = 2131362099;
        public static int item_image = 2131362107;
        public static int item_name = 2131362108;
        public static int ivFoodImage = 2131362110;
        public static int ivQRCode = 2131362111;
        public static int iv_addBtn = 2131362112;
        public static int iv_arrowImg1 = 2131362113;
        public static int iv_arrowImg2 = 2131362114;
        public static int iv_deleteBtn = 2131362115;
        public static int iv_dineIn = 2131362116;
        public static int iv_foodImage = 2131362117;
        public static int iv_foodImg = 2131362118;
        public static int iv_french = 2131362119;
        public static int iv_icon = 2131362120;
        public static int iv_imageView = 2131362121;
        public static int iv_imageView2 = 2131362122;
        public static int iv_img = 2131362123;
        public static int iv_itemImg = 2131362124;
        public static int iv_lineImage = 2131362125;
        public static int iv_lineImage2 = 2131362126;
        public static int iv_logo = 2131362127;
        public static int iv_payNameImg = 2131362128;
        public static int iv_processImg = 2131362129;
        public static int iv_scannerImg = 2131362130;
        public static int iv_searchIcon = 2131362131;
        public static int iv_tableImg = 2131362132;
        public static int iv_takeOut = 2131362133;
        public static int iv_topImage = 2131362134;
        public static int layoutData = 2131362139;
        public static int linearlayoutdevices = 2131362147;
        public static int llLayout = 2131362150;
        public static int ll_OrdersLayout = 2131362151;
        public static int ll_atCounter = 2131362152;
        public static int ll_billMemo = 2131362153;
        public static int ll_bottom = 2131362154;
        public static int ll_bottomDesign = 2131362155;
        public static int ll_cardLayout = 2131362156;
        public static int ll_cardPay = 2131362157;
        public static int ll_cashLayout = 2131362158;
        public static int ll_container = 2131362159;
        public static int ll_coupanLayout = 2131362160;
        public static int ll_doneLayout = 2131362161;
        public static int ll_emptyOrdersLayout = 2131362162;
        public static int ll_frenchLayout = 2131362163;
        public static int ll_index = 2131362164;
        public static int ll_index2 = 2131362165;
        public static int ll_layout = 2131362166;
        public static int ll_optionLayout = 2131362167;
        public static int ll_payAccept = 2131362168;
        public static int ll_pointLayout = 2131362169;
        public static int ll_qty = 2131362170;
        public static int ll_sizeIngredientLayout = 2131362171;
        public static int ll_viewMyOrder = 2131362172;
        public static int loginText = 2131362174;
        public static int mb_loginBtn = 2131362203;
        public static int message = 2131362204;
        public static int message2 = 2131362205;
        public static int notification_image = 2131362257;
        public static int notification_message = 2131362260;
        public static int notification_title = 2131362261;
        public static int open_close = 2131362265;
        public static int price = 2131362301;
        public static int price2 = 2131362302;
        public static int priceTextView = 2131362303;
        public static int productDescription = 2131362304;
        public static int productDescriptionLabel = 2131362305;
        public static int productImage = 2131362306;
        public static int productPrice = 2131362307;
        public static int productTitle = 2131362308;
        public static int qty = 2131362311;
        public static int qty2 = 2131362312;
        public static int qtyView = 2131362313;
        public static int rl_topLayout = 2131362326;
        public static int rvNestedOrderList = 2131362330;
        public static int rv_imageData = 2131362331;
        public static int rv_imageData2 = 2131362332;
        public static int rv_ingredientList = 2131362333;
        public static int rv_itemAdd = 2131362334;
        public static int rv_languageData = 2131362335;
        public static int rv_menu = 2131362336;
        public static int rv_menuItems = 2131362337;
        public static int rv_orderListCombo = 2131362338;
        public static int rv_orderListNormal = 2131362339;
        public static int rv_selectedItem = 2131362340;
        public static int rv_sizes = 2131362341;
        public static int rv_someLanguage = 2131362342;
        public static int rv_tableData = 2131362343;
        public static int sRSSerialNumber = 2131362344;
        public static int scrollView1 = 2131362354;
        public static int searchView = 2131362356;
        public static int setting = 2131362372;
        public static int settings = 2131362373;
        public static int spinner_Dev = 2131362395;
        public static int spinner_FunGet = 2131362396;
        public static int spinner_FunPrint = 2131362397;
        public static int sv_dataScroll = 2131362419;
        public static int sv_fdgdfg = 2131362420;
        public static int tableNo = 2131362423;
        public static int title = 2131362454;
        public static int tv = 2131362472;
        public static int tvFoodName = 2131362473;
        public static int tvLoadedCertificate = 2131362474;
        public static int tvLogs = 2131362475;
        public static int tvSerialNumber = 2131362476;
        public static int tvTaxTotalTxt = 2131362477;
        public static int tvTotalAmountTxt = 2131362478;
        public static int tv_Message = 2131362479;
        public static int tv_Name = 2131362480;
        public static int tv_addBtn = 2131362481;
        public static int tv_atCouterTxt = 2131362482;
        public static int tv_available = 2131362483;
        public static int tv_b1 = 2131362484;
        public static int tv_b2 = 2131362485;
        public static int tv_backBtn = 2131362486;
        public static int tv_cancelBtn = 2131362487;
        public static int tv_cancelOrderBtn = 2131362488;
        public static int tv_card = 2131362489;
        public static int tv_cash = 2131362490;
        public static int tv_codeLabel = 2131362491;
        public static int tv_completeBtn = 2131362492;
        public static int tv_counter = 2131362493;
        public static int tv_coupan = 2131362494;
        public static int tv_dataTime = 2131362495;
        public static int tv_dialogHeading = 2131362496;
        public static int tv_dineIn = 2131362497;
        public static int tv_discountPoints = 2131362498;
        public static int tv_earnPoint = 2131362499;
        public static int tv_eat = 2131362500;
        public static int tv_emptyCheckOutBtn = 2131362501;
        public static int tv_emptyMessage = 2131362502;
        public static int tv_emptyOrderText = 2131362503;
        public static int tv_foodCal = 2131362504;
        public static int tv_foodName = 2131362505;
        public static int tv_foodPrice = 2131362506;
        public static int tv_french = 2131362507;
        public static int tv_haveCheckOutBtn = 2131362508;
        public static int tv_indexNo = 2131362509;
        public static int tv_indexNo2 = 2131362510;
        public static int tv_language_name = 2131362511;
        public static int tv_loginScreen = 2131362512;
        public static int tv_logo = 2131362513;
        public static int tv_message = 2131362514;
        public static int tv_messageForChange = 2131362515;
        public static int tv_messageForChange2 = 2131362516;
        public static int tv_myOrderEdt = 2131362517;
        public static int tv_notAvailable = 2131362518;
        public static int tv_notFound = 2131362519;
        public static int tv_oderListtxt = 2131362520;
        public static int tv_order = 2131362521;
        public static int tv_orderNo = 2131362522;
        public static int tv_orderStatus = 2131362523;
        public static int tv_orderText = 2131362524;
        public static int tv_otherLang = 2131362525;
        public static int tv_payHarTxt = 2131362526;
        public static int tv_pickTable = 2131362527;
        public static int tv_qty = 2131362528;
        public static int tv_redeemPoint = 2131362529;
        public static int tv_restartOrderBtn = 2131362530;
        public static int tv_scanToLoyaltyText = 2131362531;
        public static int tv_scanToMeMessage = 2131362532;
        public static int tv_scanToMeMessagedf = 2131362533;
        public static int tv_seeYourNextText = 2131362534;
        public static int tv_selectText = 2131362535;
        public static int tv_selectedItem = 2131362536;
        public static int tv_size = 2131362537;
        public static int tv_sizeName = 2131362538;
        public static int tv_subTotal = 2131362539;
        public static int tv_takeOut = 2131362540;
        public static int tv_tax = 2131362541;
        public static int tv_taxTotal = 2131362542;
        public static int tv_taxTotalTxt = 2131362543;
        public static int tv_text = 2131362544;
        public static int tv_tips = 2131362545;
        public static int tv_total = 2131362546;
        public static int tv_totalAmount = 2131362547;
        public static int tv_totalAmountTxt = 2131362548;
        public static int tv_totalItems = 2131362549;
        public static int tv_totalItemsText = 2131362550;
        public static int tv_totalTex = 2131362551;
        public static int tv_totalTexTxt = 2131362552;
        public static int tv_touchToOrder = 2131362553;
        public static int tv_viewMyOrder = 2131362554;
        public static int tv_waitMessage = 2131362555;
        public static int tv_weClosedText = 2131362556;
        public static int view = 2131362564;
        public static int view1 = 2131362565;
        public static int view2 = 2131362566;
    }

    public static final class layout {
        private layout() {
        }

        public static int activity_certification = 2131558428;
        public static int activity_check_out = 2131558429;
        public static int activity_checkout_pay = 2131558430;
        public static int activity_combo_item_view = 2131558431;
        public static int activity_home = 2131558432;
        public static int activity_login = 2131558433;
        public static int activity_main = 2131558434;
        public static int activity_order_conform = 2131558435;
        public static int activity_order_here = 2131558436;
        public static int activity_payment_option = 2131558437;
        public static int activity_pick_business = 2131558438;
        public static int activity_place_of_order = 2131558439;
        public static int activity_select_size = 2131558440;
        public static int activity_select_table = 2131558441;
        public static int activity_splash_screen = 2131558442;
        public static int activity_splash_screen2 = 2131558443;
        public static int activity_test_printer = 2131558444;
        public static int activity_usb_print = 2131558445;
        public static int activity_waiting_payment = 2131558446;
        public static int add_del_layout = 2131558447;
        public static int add_del_layout2 = 2131558448;
        public static int add_del_layout3 = 2131558449;
        public static int bottom_sheet_dialog = 2131558450;
        public static int bottom_sheet_dialog2 = 2131558451;
        public static int combo_item = 2131558452;
        public static int custom_notification_dialog = 2131558454;
        public static int custom_progress_bar = 2131558455;
        public static int custom_search_bar = 2131558456;
        public static int error_dialog = 2131558472;
        public static int image_row_one = 2131558475;
        public static int image_row_two = 2131558476;
        public static int ingredient_item = 2131558478;
        public static int ingredient_item2 = 2131558479;
        public static int ingredient_item3 = 2131558480;
        public static int item_food = 2131558481;
        public static int item_lang = 2131558482;
        public static int item_language = 2131558483;
        public static int item_selected_food = 2131558484;
        public static int layout_logout_dialog = 2131558485;
        public static int list_item_menu = 2131558486;
        public static int menu_item = 2131558506;
        public static int notification_layout = 2131558541;
        public static int order_list_items = 2131558546;
        public static int order_list_items2 = 2131558547;
        public static int order_list_items3 = 2131558548;
        public static int select_table_item = 2131558568;
        public static int send_to_pay = 2131558569;
    }

    public static final class menu {
        private menu() {
        }

        public static int nav_menu = 2131689472;
        public static int optionsmenu = 2131689473;
    }

    public static final class mipmap {
        private mipmap() {
        }

        public static int ic_launcher = 2131755008;
        public static int ic_launcher_round = 2131755009;
    }

    public static final class raw {
        private raw() {
        }

        public static int animation = 2131886080;
        public static int animation10 = 2131886081;
        public static int animation11 = 2131886082;
        public static int earned = 2131886083;
        public static int notify = 2131886085;
        public static int redeem = 2131886086;
    }

    public static final class string {
        private string() {
        }

        public static int app_name = 2131951644;
        public static int are_you_sure_want_to_logout = 2131951646;
        public static int cancel = 2131951660;
        public static int gcm_defaultSenderId = 2131951692;
        public static int google_api_key = 2131951693;
        public static int google_app_id = 2131951694;
        public static int google_crash_reporting_api_key = 2131951695;
        public static int google_storage_bucket = 2131951696;
        public static int hello_blank_fragment = 2131951697;
        public static int log_out = 2131951701;
        public static int message = 2131951740;
        public static int message2 = 2131951741;
        public static int message3 = 2131951742;
        public static int project_id = 2131951814;
        public static int scan_to_download_our_restaurant_app_start_to_reward_and_redeems_points = 2131951815;
        public static int txt = 2131951824;
    }

    public static final class style {
        private style() {
        }

        public static int Base_Theme_JusteDonner = 2132017241;
        public static int BottomNavigationViewTextAppearance = 2132017441;
        public static int CustomClickableTextStyle = 2132017445;
        public static int CustomDialogStyle = 2132017446;
        public static int CustomDialogStyle2 = 2132017447;
        public static int CustomDialogStyle3 = 2132017448;
        public static int CustomTabLayout = 2132017449;
        public static int CustomTabText = 2132017450;
        public static int CustomTabTextAppearance = 2132017451;
        public static int CustomTextStyle = 2132017452;
        public static int FullWidthBottomSheet = 2132017453;
        public static int FullWidthBottomSheetDialog = 2132017454;
        public static int RoundedTabLayoutStyle = 2132017520;
        public static int Theme_Dialog = 2132017940;
        public static int Theme_JusteDonner = 2132017748;
        public static int WhiteBackgroundStyle = 2132017941;
        public static int cancelButton = 2132018326;
    }

    public static final class xml {
        private xml() {
        }

        public static int backup_rules = 2132148224;
        public static int data_extraction_rules = 2132148225;
        public static int device_admin_receiver = 2132148226;
        public static int device_filter = 2132148227;
        public static int file_paths = 2132148228;
        public static int preference = 2132148230;
    }
}
