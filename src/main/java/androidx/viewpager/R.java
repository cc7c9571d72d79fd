package androidx.viewpager;

public final class R {
  private R() {}
  
  public static final class attr {
    public static final int alpha = 2130968626;
    
    public static final int font = 2130969162;
    
    public static final int fontProviderAuthority = 2130969164;
    
    public static final int fontProviderCerts = 2130969165;
    
    public static final int fontProviderFetchStrategy = 2130969167;
    
    public static final int fontProviderFetchTimeout = 2130969168;
    
    public static final int fontProviderPackage = 2130969169;
    
    public static final int fontProviderQuery = 2130969170;
    
    public static final int fontStyle = 2130969172;
    
    public static final int fontVariationSettings = 2130969173;
    
    public static final int fontWeight = 2130969174;
    
    public static final int ttcIndex = 2130970027;
    
    private attr() {}
  }
  
  public static final class color {
    public static final int notification_action_color_filter = 2131100621;
    
    public static final int notification_icon_bg_color = 2131100622;
    
    public static final int ripple_material_light = 2131100637;
    
    public static final int secondary_text_default_material_light = 2131100639;
    
    private color() {}
  }
  
  public static final class dimen {
    public static final int compat_button_inset_horizontal_material = 2131165274;
    
    public static final int compat_button_inset_vertical_material = 2131165275;
    
    public static final int compat_button_padding_horizontal_material = 2131165276;
    
    public static final int compat_button_padding_vertical_material = 2131165277;
    
    public static final int compat_control_corner_material = 2131165278;
    
    public static final int compat_notification_large_icon_max_height = 2131165279;
    
    public static final int compat_notification_large_icon_max_width = 2131165280;
    
    public static final int notification_action_icon_size = 2131166293;
    
    public static final int notification_action_text_size = 2131166294;
    
    public static final int notification_big_circle_margin = 2131166295;
    
    public static final int notification_content_margin_start = 2131166296;
    
    public static final int notification_large_icon_height = 2131166297;
    
    public static final int notification_large_icon_width = 2131166298;
    
    public static final int notification_main_column_padding_top = 2131166299;
    
    public static final int notification_media_narrow_margin = 2131166300;
    
    public static final int notification_right_icon_size = 2131166301;
    
    public static final int notification_right_side_padding_top = 2131166302;
    
    public static final int notification_small_icon_background_padding = 2131166303;
    
    public static final int notification_small_icon_size_as_large = 2131166304;
    
    public static final int notification_subtext_size = 2131166305;
    
    public static final int notification_top_pad = 2131166306;
    
    public static final int notification_top_pad_large_text = 2131166307;
    
    private dimen() {}
  }
  
  public static final class drawable {
    public static final int notification_action_background = 2131231098;
    
    public static final int notification_bg = 2131231099;
    
    public static final int notification_bg_low = 2131231100;
    
    public static final int notification_bg_low_normal = 2131231101;
    
    public static final int notification_bg_low_pressed = 2131231102;
    
    public static final int notification_bg_normal = 2131231103;
    
    public static final int notification_bg_normal_pressed = 2131231104;
    
    public static final int notification_icon_background = 2131231105;
    
    public static final int notification_template_icon_bg = 2131231107;
    
    public static final int notification_template_icon_low_bg = 2131231108;
    
    public static final int notification_tile_bg = 2131231109;
    
    public static final int notify_panel_notification_icon_bg = 2131231110;
    
    private drawable() {}
  }
  
  public static final class id {
    public static final int action_container = 2131361854;
    
    public static final int action_divider = 2131361856;
    
    public static final int action_image = 2131361857;
    
    public static final int action_text = 2131361863;
    
    public static final int actions = 2131361864;
    
    public static final int async = 2131361883;
    
    public static final int blocking = 2131361904;
    
    public static final int chronometer = 2131361971;
    
    public static final int forever = 2131362079;
    
    public static final int icon = 2131362108;
    
    public static final int icon_group = 2131362109;
    
    public static final int info = 2131362122;
    
    public static final int italic = 2131362126;
    
    public static final int line1 = 2131362141;
    
    public static final int line3 = 2131362142;
    
    public static final int normal = 2131362238;
    
    public static final int notification_background = 2131362240;
    
    public static final int notification_main_column = 2131362241;
    
    public static final int notification_main_column_container = 2131362242;
    
    public static final int right_icon = 2131362315;
    
    public static final int right_side = 2131362316;
    
    public static final int tag_transition_group = 2131362406;
    
    public static final int tag_unhandled_key_event_manager = 2131362407;
    
    public static final int tag_unhandled_key_listeners = 2131362408;
    
    public static final int text = 2131362411;
    
    public static final int text2 = 2131362412;
    
    public static final int time = 2131362430;
    
    public static final int title = 2131362432;
    
    private id() {}
  }
  
  public static final class integer {
    public static final int status_bar_notification_info_maxnum = 2131427401;
    
    private integer() {}
  }
  
  public static final class layout {
    public static final int notification_action = 2131558535;
    
    public static final int notification_action_tombstone = 2131558536;
    
    public static final int notification_template_custom_big = 2131558543;
    
    public static final int notification_template_icon_group = 2131558544;
    
    public static final int notification_template_part_chronometer = 2131558548;
    
    public static final int notification_template_part_time = 2131558549;
    
    private layout() {}
  }
  
  public static final class string {
    public static final int status_bar_notification_info_overflow = 2131886335;
    
    private string() {}
  }
  
  public static final class style {
    public static final int TextAppearance_Compat_Notification = 2131952196;
    
    public static final int TextAppearance_Compat_Notification_Info = 2131952197;
    
    public static final int TextAppearance_Compat_Notification_Line2 = 2131952199;
    
    public static final int TextAppearance_Compat_Notification_Time = 2131952202;
    
    public static final int TextAppearance_Compat_Notification_Title = 2131952204;
    
    public static final int Widget_Compat_NotificationActionContainer = 2131952732;
    
    public static final int Widget_Compat_NotificationActionText = 2131952733;
    
    private style() {}
  }
  
  public static final class styleable {
    public static final int[] ColorStateListItem;
    
    public static final int ColorStateListItem_alpha = 3;
    
    public static final int ColorStateListItem_android_alpha = 1;
    
    public static final int ColorStateListItem_android_color = 0;
    
    public static final int ColorStateListItem_android_lStar = 2;
    
    public static final int ColorStateListItem_lStar = 4;
    
    public static final int[] FontFamily;
    
    public static final int FontFamilyFont_android_font = 0;
    
    public static final int FontFamilyFont_android_fontStyle = 2;
    
    public static final int FontFamilyFont_android_fontVariationSettings = 4;
    
    public static final int FontFamilyFont_android_fontWeight = 1;
    
    public static final int FontFamilyFont_android_ttcIndex = 3;
    
    public static final int FontFamilyFont_font = 5;
    
    public static final int FontFamilyFont_fontStyle = 6;
    
    public static final int FontFamilyFont_fontVariationSettings = 7;
    
    public static final int FontFamilyFont_fontWeight = 8;
    
    public static final int FontFamilyFont_ttcIndex = 9;
    
    public static final int[] FontFamilyFont;
    
    public static final int FontFamily_fontProviderAuthority = 0;
    
    public static final int FontFamily_fontProviderCerts = 1;
    
    public static final int FontFamily_fontProviderFallbackQuery = 2;
    
    public static final int FontFamily_fontProviderFetchStrategy = 3;
    
    public static final int FontFamily_fontProviderFetchTimeout = 4;
    
    public static final int FontFamily_fontProviderPackage = 5;
    
    public static final int FontFamily_fontProviderQuery = 6;
    
    public static final int FontFamily_fontProviderSystemFontFamily = 7;
    
    public static final int[] GradientColor;
    
    public static final int[] GradientColorItem;
    
    public static final int GradientColorItem_android_color = 0;
    
    public static final int GradientColorItem_android_offset = 1;
    
    public static final int GradientColor_android_centerColor = 7;
    
    public static final int GradientColor_android_centerX = 3;
    
    public static final int GradientColor_android_centerY = 4;
    
    public static final int GradientColor_android_endColor = 1;
    
    public static final int GradientColor_android_endX = 10;
    
    public static final int GradientColor_android_endY = 11;
    
    public static final int GradientColor_android_gradientRadius = 5;
    
    public static final int GradientColor_android_startColor = 0;
    
    public static final int GradientColor_android_startX = 8;
    
    public static final int GradientColor_android_startY = 9;
    
    public static final int GradientColor_android_tileMode = 6;
    
    public static final int GradientColor_android_type = 2;
    
    static {
      ColorStateListItem = new int[] { 16843173, 16843551, 16844359, 2130968626, 2130969296 };
      GradientColor = new int[] { 
          16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048, 16844049, 
          16844050, 16844051 };
      GradientColorItem = new int[] { 16843173, 16844052 };
      FontFamily = new int[] { 2130969164, 2130969165, 2130969166, 2130969167, 2130969168, 2130969169, 2130969170, 2130969171 };
      FontFamilyFont = new int[] { 16844082, 16844083, 16844095, 16844143, 16844144, 2130969162, 2130969172, 2130969173, 2130969174, 2130970027 };
    }
    
    private styleable() {}
  }
}
