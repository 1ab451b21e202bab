package com.elmevik.airlinersfree;

/** Application resource identifiers */
public final class R {

  /** Localized text resources. */
  public static final class string {

    /** Analytics tracking id. */
    public static final int ga_trackingId = 0x7F050000;

    /** Public key for licensing */
    public static final int BASE64_PUBLICKEY = 0x7F050001;

    /** Number of runs. Counter for performing rate reminder at regular intervals. */
    public static final int PREF_RUN_COUNT = 0x7F050002;

    /** Rate the application dialog. If set to true, reminder dialog will not be shown. */
    public static final int PREF_RATE_NO = 0x7F050003;

    /** Rate the application dialog. Counter. */
    public static final int PREF_RATE_COUNT = 0x7F050004;

    /** Application title. */
    public static final int app_name = 0x7F050005;

    /** Dialog title for rate the application reminder. */
    public static final int rate_title = 0x7F050006;

    /** Description for rate the application reminder. */
    public static final int rate_desc = 0x7F050007;

    /** Text for rate the application reminder: OK. */
    public static final int rate_ok = 0x7F050008;

    /** Text for rate the application reminder: No, thanks. */
    public static final int rate_no = 0x7F050009;

    /** Text for rate the application reminder: Remind me later. */
    public static final int rate_later = 0x7F05000A;

    /** Preferences screen title. Upgrade to full version. */
    public static final int upgrade_title = 0x7F05000B;

    /** Preferences screen summary. Upgrade to full version. */
    public static final int upgrade_summary = 0x7F05000C;

    /** Error received when initializing the upgrade. */
    public static final int upgrade_error_init = 0x7F05000D;

    /** Main screen button: settings. */
    public static final int button_settings = 0x7F05000E;

    /**
     * Live wallpaper. Main screen button: picker.
     */
    public static final int button_picker = 0x7F05000F;

    /** Main screen button: upgrade to full version. */
    public static final int button_upgrade = 0x7F050010;

    /** Main screen button: donate. */
    public static final int button_donate = 0x7F050011;

    /** Main screen button: market, links to other applications. */
    public static final int button_market = 0x7F050012;

    /** Main screen button: share. */
    public static final int button_share = 0x7F050013;

    /** Main screen footer promo text. */
    public static final int text_promo = 0x7F050014;

    /** Main screen footer text 1. */
    public static final int footer1 = 0x7F050015;

    /** Main screen footer text 2. */
    public static final int footer2 = 0x7F050016;

    /** Main screen footer text 3. */
    public static final int footer3 = 0x7F050017;

    /**
     * Promo application: Night Sky.
     */
    public static final int promo_nightsky = 0x7F050018;

    /**
     * Promo application: Racingcars.
     */
    public static final int promo_racingcars = 0x7F050019;

    /**
     * Promo application: Jet Fighters.
     */
    public static final int promo_jetfighters = 0x7F05001A;

    /**
     * Promo application: Motorcycles.
     */
    public static final int promo_motorcycles = 0x7F05001B;

    /**
     * Promo application: Airliners.
     */
    public static final int promo_airliners = 0x7F05001C;

    /**
     * Promo application: BattleField.
     */
    public static final int promo_battlefield = 0x7F05001D;

    /** Market link. */
    public static final int market = 0x7F05001E;

    /** Market link to the other applications of the developer. */
    public static final int market_elmevik = 0x7F05001F;

    /** What is new announcement description. */
    public static final int whatsnew_desc = 0x7F050020;

    /** What is new announcement title. */
    public static final int whatsnew_title = 0x7F050021;

    /** Application name for the whats new announcement. */
    public static final int whatsnew_app_name = 0x7F050022;

    /** Application market URL for the whats new announcement. */
    public static final int whatsnew_app_url = 0x7F050023;

    /** Error when the market cannot be opened. */
    public static final int market_error = 0x7F050024;

    /** Pick wallpaper prompt. */
    public static final int pick_wallpaper = 0x7F050025;

    /** Pick wallpaper prompt when Jelly Bean is running on the device. */
    public static final int pick_wallpaper_jelly_bean = 0x7F050026;

    /** Error when the wallpaper picker cannot be opened. */
    public static final int button_picker_error = 0x7F050027;

    /** Error when preferences editor cannot be used. */
    public static final int preferences_error = 0x7F050028;

    /**
     * Share url: Night Sky.
     */
    public static final int share_url_nightsky = 0x7F050029;

    /**
     * Share url: Racingcars.
     */
    public static final int share_url_racingcars = 0x7F05002A;

    /**
     * Share url: Jet Fighters.
     */
    public static final int share_url_jetfighters = 0x7F05002B;

    /**
     * Share url: Motorcycles.
     */
    public static final int share_url_motorcycles = 0x7F05002C;

    /**
     * Share url of this application.
     */
    public static final int share_url = 0x7F05002D;

    /** Error when sharing fails. */
    public static final int share_error = 0x7F05002E;

    /**
     * Error when sharing through twitter fails.
     */
    public static final int share_twitter_error = 0x7F05002F;

    /** Prompt when URL was shared with success. */
    public static final int share_success = 0x7F050030;

    /** Homepage. */
    public static final int homepage = 0x7F050031;

    /** Error when the browser cannot be opened. */
    public static final int browser_error = 0x7F050032;

    /** Donate description box. */
    public static final int donate_desc = 0x7F050033;

    /** Donate: Thank you for your donation text. */
    public static final int donate_thanks = 0x7F050034;

    /** Button: Donate. Default text */
    public static final int button_donate_default = 0x7F050035;

    /** Button: more donation options. */
    public static final int button_donate_more = 0x7F050036;

    /** Header text for free unlocking description. */
    public static final int unlock_free_header = 0x7F050037;

    /** Facebook free unlocking button. */
    public static final int unlock_free_button_facebook = 0x7F050038;

    /** Twitter free unlocking button. */
    public static final int unlock_free_button_twitter = 0x7F050039;

    /** Header text for unlock all features bottom. */
    public static final int unlock_all_header = 0x7F05003A;

    /** Unlock all features button. */
    public static final int unlock_all_button = 0x7F05003B;

    /** Default value for background cycle. */
    public static final int default_bg_cycle = 0x7F05003D;

    /** Default value for background dynamic. */
    public static final int default_bg_dynamic = 0x7F05003E;

    /** Default when no background was selected. */
    public static final int default_bg_no = 0x7F05003C;

    /** Default value for portrait ground height selection. */
    public static final int default_ground_height_portrait = 0x7F05003F;

    /** Default value for horizontal ground height selection. */
    public static final int default_ground_height_horizontal = 0x7F050040;

    /** Default value for day simulation. */
    public static final int default_day_simulation = 0x7F050041;

    /** Default value for sunrise time. */
    public static final int default_sunrise_time = 0x7F050042;

    /** Default value for sunset time. */
    public static final int default_sunset_time = 0x7F050043;

    /** Default value for sunrise and sunset duration. */
    public static final int default_sunrisesunset_duration = 0x7F050044;

    /** Default value for horizon selection. */
    public static final int default_horizon = 0x7F050045;

    /** Default value for taxiing at close range. */
    public static final int default_taxi_near_enabled = 0x7F050046;

    /** Default value for taxiing at a far distance. */
    public static final int default_taxi_far_enabled = 0x7F050047;

    /** Default value for takeoff mode. */
    public static final int default_takeoff_enabled = 0x7F050048;

    /** Default value for flying mode. */
    public static final int default_flying_enabled = 0x7F050049;

    /** Default value for navigation lights. */
    public static final int default_nav_lights = 0x7F05004A;

    /** Default value for smoke selection. */
    public static final int default_smoke = 0x7F05004B;

    /** Default value for aircraft size selection. */
    public static final int default_size = 0x7F05004C;

    /** Default value for speed selection. */
    public static final int default_speed = 0x7F05004D;

    /** Default value for traffic selection. */
    public static final int default_traffic = 0x7F05004E;

    /** Default value for scene interval selection. */
    public static final int default_scene_interval = 0x7F050050;

    /** Default value for landing scenes selection. */
    public static final int default_scene_landing = 0x7F050051;

    /** Default value for the debugging selection. */
    public static final int default_debug = 0x7F05004F;

    /** Preference key: none. */
    public static final int PREF_NONE = 0x7F050052;

    /** Preferences heading. Sky */
    public static final int PREF_CATEGORY_SKY = 0x7F050055;

    /** Preferences heading. Sky 2 */
    public static final int PREF_CATEGORY_SKY2 = 0x7F050056;

    /** Preferences heading. Horizon */
    public static final int PREF_CATEGORY_HORIZON = 0x7F050054;

    /** Background cycle. */
    public static final int PREF_BG_CYCLE = 0x7F050057;

    /** Background dynamic. */
    public static final int PREF_BG_DYNAMIC = 0x7F050058;

    /** Background number. */
    public static final int PREF_BG_NO = 0x7F050059;

    /** Background hint. */
    public static final int PREF_BG_HINT = 0x7F05005A;

    /** Item for background 0. */
    public static final int PREF_BG0 = 0x7F05005B;

    /** Item for background 1. */
    public static final int PREF_BG1 = 0x7F05005C;

    /** Item for background 2. */
    public static final int PREF_BG2 = 0x7F05005D;

    /** Item for background 3. */
    public static final int PREF_BG3 = 0x7F05005E;

    /** Item for background 4. */
    public static final int PREF_BG4 = 0x7F05005F;

    /** Item for background 5. */
    public static final int PREF_BG5 = 0x7F050060;

    /** Item for portrait ground height. */
    public static final int PREF_GROUND_HEIGHT_PORTRAIT = 0x7F050061;

    /** Item for horizontal ground height. */
    public static final int PREF_GROUND_HEIGHT_HORIZONTAL = 0x7F050062;

    /** Horizon selection. */
    public static final int PREF_HORIZON = 0x7F050063;

    /** Plane 787. */
    public static final int PREF_PLANE_787 = 0x7F050064;

    /** Plane 747. */
    public static final int PREF_PLANE_747 = 0x7F050065;

    /** Plane CJ. */
    public static final int PREF_PLANE_CJ = 0x7F050066;

    /** Plane Concorde. */
    public static final int PREF_PLANE_CONCORDE = 0x7F050067;

    /** Plane TU154. */
    public static final int PREF_PLANE_TU154 = 0x7F050068;

    /** Plane A-320. */
    public static final int PREF_PLANE_A320 = 0x7F050069;

    /** Plane A-380. */
    public static final int PREF_PLANE_A380 = 0x7F05006A;

    /** Car size. */
    public static final int PREF_CAR_SIZE = 0x7F05006B;

    /** Enabling debug mode preferences item. */
    public static final int PREF_DEBUG = 0x7F05006C;

    /** Enabling taxi at near range mode. */
    public static final int PREF_TAXI_NEAR_ENABLED = 0x7F05006D;

    /** Enabling taxi at a far distance */
    public static final int PREF_TAXI_FAR_ENABLED = 0x7F05006E;

    /** Enabling takeoff */
    public static final int PREF_TAKEOFF_ENABLED = 0x7F05006F;

    /** Enabling flying */
    public static final int PREF_FLYING_ENABLED = 0x7F050070;

    /** Navigation lights */
    public static final int PREF_NAV_LIGHTS = 0x7F050071;

    /** Smoke */
    public static final int PREF_SMOKE = 0x7F050072;

    /** Speed */
    public static final int PREF_SPEED = 0x7F050073;

    /** Aircraft size */
    public static final int PREF_SIZE = 0x7F050074;

    /** Traffic */
    public static final int PREF_TRAFFIC = 0x7F050075;

    /** Setting for the landing scenes. */
    public static final int PREF_SCENE_LANDING = 0x7F050076;

    /** Setting for the interval of scenes. */
    public static final int PREF_SCENE_INTERVAL = 0x7F050077;

    /** Preferences heading. Day simulation category */
    public static final int PREF_CATEGORY_DAY_SIMULATION = 0x7F050078;

    /** Day simulation */
    public static final int PREF_DAY_SIMULATION = 0x7F050079;

    /** Sunrise time */
    public static final int PREF_SUNRISE_TIME = 0x7F05007A;

    /** Sunset time */
    public static final int PREF_SUNSET_TIME = 0x7F05007B;

    /** Sunrise sunset duration */
    public static final int PREF_SUNRISESUNSET_DURATION = 0x7F05007C;

    /** Wallpaper description. */
    public static final int wallpaper_desc = 0x7F05007D;

    /** Wallpaper settings. */
    public static final int wallpaper_settings = 0x7F05007E;

    /** Multi select hint for backgrounds. */
    public static final int multi_select_hint_bg = 0x7F05007F;

    /** Multi select hint for planes. */
    public static final int multi_select_hint_planes = 0x7F050080;

    /** Preferences screen title. General. */
    public static final int screen_general = 0x7F0500BB;

    /** Preferences screen summary. General. */
    public static final int screen_general_summary = 0x7F0500BC;

    /** Preferences title. Ground Height in Portrait. */
    public static final int ground_height_portrait_title = 0x7F0500B7;

    /** Preferences summary. Ground Height in Portrait. */
    public static final int ground_height_portrait_summary = 0x7F0500B8;

    /** Preferences title. Ground Height in Horizontal mode. */
    public static final int ground_height_horizontal_title = 0x7F0500B9;

    /** Preferences summary. Ground Height in Horizontal mode. */
    public static final int ground_height_horizontal_summary = 0x7F0500BA;

    /** Preferences title. Horizon. */
    public static final int horizon_title = 0x7F0500B4;

    /** Preferences summary. Horizon. */
    public static final int horizon_summary = 0x7F0500B5;

    /** Preferences title. Background cycle. */
    public static final int bg_cycle_title = 0x7F0500A6;

    /** Preferences summary. Background cycle. */
    public static final int bg_cycle_summary = 0x7F0500A7;

    /** Preferences title. Background dynamic. */
    public static final int bg_dynamic_title = 0x7F0500A8;

    /** Preferences summary. Background dynamic. */
    public static final int bg_dynamic_summary = 0x7F0500A9;

    /** Preferences title. Background 0. */
    public static final int bg0_title = 0x7F0500AA;

    /** Preferences title. Background 1. */
    public static final int bg1_title = 0x7F0500AB;

    /** Preferences title. Background 2. */
    public static final int bg2_title = 0x7F0500AC;

    /** Preferences title. Background 3. */
    public static final int bg3_title = 0x7F0500AD;

    /** Preferences title. Background 4. */
    public static final int bg4_title = 0x7F0500AE;

    /** Preferences title. Background 5. */
    public static final int bg5_title = 0x7F0500AF;

    /** Preferences title. Day simulation. */
    public static final int day_simulation_title = 0x7F0500A3;

    /** Preferences summary. Day simulation on. */
    public static final int day_simulation_summary_on = 0x7F0500A4;

    /** Preferences summary. Day simulation off. */
    public static final int day_simulation_summary_off = 0x7F0500A5;

    /** Preferences title. Sunrise time. */
    public static final int sunrise_time_title = 0x7F0500B0;

    /** Preferences title. Sunset time. */
    public static final int sunset_time_title = 0x7F0500B1;

    /** Preferences title. Sunrise and Sunset Duration. */
    public static final int sunrisesunset_duration_title = 0x7F0500B2;

    /** Category. Horizon. */
    public static final int category_horizon = 0x7F0500B3;

    /** Category. Ground. */
    public static final int category_ground = 0x7F0500B6;

    /** Category. Sky. */
    public static final int category_sky = 0x7F0500A0;

    /** Category. Sky, day simulation. */
    public static final int category_sky_day_simulation = 0x7F0500A1;

    /** Category. Sky, manual. */
    public static final int category_sky_manual = 0x7F0500A2;

    /** Category. Traffic. */
    public static final int category_traffic = 0x7F050094;

    /** Preferences title. Animation speed. */
    public static final int animation_speed_title = 0x7F05009C;

    /** Preferences summary. Animation speed. */
    public static final int animation_speed_summary = 0x7F05009B;

    /** Preferences title. Taxiing enabled near range. */
    public static final int taxi_near_enabled_title = 0x7F050095;

    /** Preferences title. Taxiing enabled far range. */
    public static final int taxi_far_enabled_title = 0x7F050096;

    /** Preferences title. Takeoff mode enabled. */
    public static final int takeoff_enabled_title = 0x7F050097;

    /** Preferences title. Flying mode enabled. */
    public static final int flying_enabled_title = 0x7F050098;

    /** Category. Debugging. */
    public static final int category_debug = 0x7F05009D;

    /** Preferences summary. Debugging. */
    public static final int debug_summary = 0x7F05009E;

    /** Preferences title. Debugging. */
    public static final int debug_title = 0x7F05009F;

    /** Text for more to come. */
    public static final int more_to_come = 0x7F050081;

    /**
     * Category: plane size.
     */
    public static final int category_plane_size = 0x7F050084;

    /**
     * Category: planes.
     */
    public static final int category_planes = 0x7F050085;

    /**
     * Preferences screen title. Settings.
     */
    public static final int screen_one = 0x7F050082;

    /**
     * Preferences screen summary. Settings.
     */
    public static final int screen_one_summary = 0x7F050083;

    /**
     * Preferences title. 787.
     */
    public static final int plane_787_title = 0x7F050086;

    /**
     * Preferences summary. 787.
     */
    public static final int plane_787_summary = 0x7F050087;

    /**
     * Preferences title. 747.
     */
    public static final int plane_747_title = 0x7F050088;

    /**
     * Preferences summary. 747.
     */
    public static final int plane_747_summary = 0x7F050089;

    /**
     * Preferences title. CJ.
     */
    public static final int plane_cj_title = 0x7F05008A;

    /**
     * Preferences summary. CJ.
     */
    public static final int plane_cj_summary = 0x7F05008B;

    /**
     * Preferences title. Concorde.
     */
    public static final int plane_concorde_title = 0x7F05008C;

    /**
     * Preferences summary. Concorde.
     */
    public static final int plane_concorde_summary = 0x7F05008D;

    /**
     * Preferences title. TU154.
     */
    public static final int plane_tu154_title = 0x7F05008E;

    /**
     * Preferences summary. TU154.
     */
    public static final int plane_tu154_summary = 0x7F05008F;

    /**
     * Preferences title. A320.
     */
    public static final int plane_a320_title = 0x7F050090;

    /**
     * Preferences summary. A320.
     */
    public static final int plane_a320_summary = 0x7F050091;

    /**
     * Preferences title. A380.
     */
    public static final int plane_a380_title = 0x7F050092;

    /**
     * Preferences summary. A380.
     */
    public static final int plane_a380_summary = 0x7F050093;

    /**
     * Preferences screen title. Three.
     */
    public static final int screen_three = 0x7F050099;

    /**
     * Preferences screen summary. Three.
     */
    public static final int screen_three_summary = 0x7F05009A;

    /**
     * Preferences title. speed.
     */
    public static final int speed_title = 0x7F0500C9;

    /**
     * Preferences summary. speed.
     */
    public static final int speed_summary = 0x7F0500CA;

    /**
     * Preferences title. traffic.
     */
    public static final int traffic_title = 0x7F0500CB;

    /**
     * Preferences summary. traffic.
     */
    public static final int traffic_summary = 0x7F0500CC;

    /**
     * Preferences category. scenes.
     */
    public static final int category_scenes = 0x7F0500CF;

    /**
     * Preferences title. landing scenes.
     */
    public static final int scene_landing_title = 0x7F0500D0;

    /**
     * Preferences summary. landing scenes.
     */
    public static final int scene_landing_summary = 0x7F0500D1;

    /**
     * Preferences summary. scene interval.
     */
    public static final int scene_interval_summary = 0x7F0500D3;

    /**
     * Preferences title. scene interval.
     */
    public static final int scene_interval_title = 0x7F0500D2;

    /**
     * Share title for share button.
     */
    public static final int share_title = 0x7F0500D4;

    /**
     * Preferences title. hide promo checkbox.
     */
    public static final int hide_promo_title = 0x7F0500D5;

    /**
     * Preferences summary. hide promo checkbox.
     */
    public static final int hide_promo_summary = 0x7F0500D6;

    /**
     * Visit racingcars.
     */
    public static final int visit_racingcars = 0x7F0500D7;

    /**
     * Possible purchase.
     */
    public static final int possible_purchase = 0x7F0500D8;

    /**
     * Donate. Plane description.
     */
    public static final int donate_plane_desc = 0x7F0500D9;

    /**
     * Donate. Plane thanks.
     */
    public static final int donate_plane_thanks = 0x7F0500DA;

    /**
     * Preferences title. size.
     */
    public static final int size_title = 0x7F0500C7;

    /**
     * Preferences summary. size.
     */
    public static final int size_summary = 0x7F0500C8;

    /**
     * Preferences title. smoke.
     */
    public static final int smoke_title = 0x7F0500C1;

    /**
     * Preferences summary. smoke.
     */
    public static final int smoke_summary = 0x7F0500C2;

    /**
     * Preferences title. afterburner at takeoff.
     */
    public static final int afterburner_takeoff_title = 0x7F0500C3;

    /**
     * Preferences summary. afterburner at takeoff.
     */
    public static final int afterburner_takeoff_summary = 0x7F0500C4;

    /**
     * Preferences title. afterburner in flight.
     */
    public static final int afterburner_flight_title = 0x7F0500C5;

    /**
     * Preferences summary. afterburner in flight.
     */
    public static final int afterburner_flight_summary = 0x7F0500C6;

    /**
     * Preferences screen title. Scenes.
     */
    public static final int screen_scenes = 0x7F0500CD;

    /**
     * Preferences screen summary. Scenes.
     */
    public static final int screen_scenes_summary = 0x7F0500CE;

    /**
     * Preferences category. General.
     */
    public static final int category_general = 0x7F0500BD;

    /**
     * Preferences title. nav lights.
     */
    public static final int nav_lights_title = 0x7F0500BF;

    /**
     * Preferences summary. nav lights.
     */
    public static final int nav_lights_summary = 0x7F0500C0;

    /**
     * Details text.
     */
    public static final int category_details = 0x7F0500BE;

    /**
     * Random seed.
     */
    public static final int PREF_RND_SEED = 0x7F050053;
  }

  /** Styles. */
  public static final class style {

    /** Activity base theme. */
    public static final int AppBaseTheme = 0x7F070000;

    /** Activity theme. */
    public static final int AppTheme = 0x7F070001;

    /** Activity theme. */
    public static final int MyTheme = 0x7F070002;
  }

  /** Localized graphics. */
  public static final class drawable {

    /** About header on top of the screen. */
    public static final int about_header = 0x7F020000;

    /** Airbus 320. */
    public static final int airbus_a320 = 0x7f020001;

    /** In fly airbus 320. */
    public static final int airbus_a320_fly = 0x7f020002;

    /** Icon for airbus 320. */
    public static final int airbus_a320_icon = 0x7f020003;

    /** Airbus 380. */
    public static final int airbus_a380 = 0x7f020004;

    /** In fly airbus 380. */
    public static final int airbus_a380_fly = 0x7f020005;

    /** Icon for airbus 380. */
    public static final int airbus_a380_icon = 0x7f020006;

    /** Airport image. */
    public static final int airport = 0x7f020007;

    /** Background image, but small w*h. */
    public static final int background2_small = 0x7f020008;

    /** Background image, but small w*h for the icon. */
    public static final int background2_small_icon = 0x7f020009;

    /** Background image, but small w*h. */
    public static final int background5_small = 0x7f02000a;

    /** Background image, but small w*h for the icon. */
    public static final int background5_small_icon = 0x7f02000b;

    /** Background image, but small w*h. */
    public static final int background6_small = 0x7f02000c;

    /** Background image, but small w*h for the icon. */
    public static final int background6_small_icon = 0x7f02000d;

    /** Background image, but small w*h. */
    public static final int background7_small = 0x7f02000e;

    /** Background image, but small w*h for the icon. */
    public static final int background7_small_icon = 0x7f02000f;

    /** Background image, blue. */
    public static final int background_blue = 0x7f020010;

    /** Background image, blue, for the icon. */
    public static final int background_blue_icon = 0x7f020011;

    /** Background image, but small w*h. */
    public static final int background_small = 0x7f020012;

    /** Background image, but small w*h for the icon. */
    public static final int background_small_icon = 0x7f020013;

    /** Backgrounds icon. */
    public static final int backgrounds_icon = 0x7f020014;

    /** Boeing 747. */
    public static final int boeing_747 = 0x7f020015;

    /** In fly boeing 747. */
    public static final int boeing_747_fly = 0x7f020016;

    /** Icon for boeing 747. */
    public static final int boeing_747_icon = 0x7f020017;

    /** Boeing 787. */
    public static final int boeing_787 = 0x7f020018;

    /** In fly boeing 787. */
    public static final int boeing_787_fly = 0x7f020019;

    /** Icon for boeing 787. */
    public static final int boeing_787_icon = 0x7f02001a;

    /** Black buttons. */
    public static final int btn_black_states = 0x7f02001b;

    /** Focused button type. */
    public static final int btn_plain_focused = 0x7f02001c;

    /** Normal button type. */
    public static final int btn_plain_normal = 0x7f02001d;

    /** Cessna cj. */
    public static final int cessna_cj = 0x7f02001e;

    /** In fly cessna cj. */
    public static final int cessna_cj_fly = 0x7f02001f;

    /** Icon for cessna cj. */
    public static final int cessna_cj_icon = 0x7f020020;

    /** Cloud image. */
    public static final int cloud512 = 0x7f020021;

    /** Concorde. */
    public static final int concorde = 0x7f020022;

    /** In fly concorde. */
    public static final int concorde_fly = 0x7f020023;

    /** Icon for concorde. */
    public static final int concorde_icon = 0x7f020024;

    /** F18 Afterburn. */
    public static final int f18_afterburn_alpha = 0x7f020025;

    /** F18 Smoke. */
    public static final int f18_smoke_alpha = 0x7f020026;

    /** Light flare. */
    public static final int flare0 = 0x7f020027;

    /** Ground icon for the horizontal mode. */
    public static final int ground_icon_horizontal = 0x7f020028;

    /** Ground icon for the portrait mode. */
    public static final int ground_icon_portrait = 0x7f020029;

    /** Horizon preview image. */
    public static final int horizon = 0x7f02002a;

    /** Horizon icon preview image. */
    public static final int horizon_icon = 0x7f02002b;

    /** Application icon. */
    public static final int ic_launcher = 0x7f02002c;

    /** Application icon. */
    public static final int icon = 0x7f02002d;

    /** Application icon. */
    public static final int icon144 = 0x7f02002e;

    /** Lamps. */
    public static final int lamps = 0x7f02002f;

    /** Landing. */
    public static final int landing = 0x7f020030;

    /** Promo icon on main screen: Airliners. */
    public static final int promo_airliners = 0x7f020031;

    /** Promo icon on main screen: Battlefield. */
    public static final int promo_battlefield = 0x7f020032;

    /** Promo icon on main screen: Jet Fighters. */
    public static final int promo_jet_fighters = 0x7f020033;

    /** Promo icon on main screen: Motorcycles. */
    public static final int promo_motorcycles = 0x7f020034;

    /** Promo icon on main screen: Night Sky. */
    public static final int promo_nightsky = 0x7f020035;

    /** Promo icon on main screen: Racing. */
    public static final int promo_racing = 0x7f020036;

    /** Landing scene icon. */
    public static final int scene_landing_icon = 0x7f020037;

    /** Smoke. */
    public static final int smoke = 0x7f020038;

    /** Tu 154. */
    public static final int tu_154 = 0x7f020039;

    /** In fly tu 154. */
    public static final int tu_154_fly = 0x7f02003a;

    /** Icon for tu 154. */
    public static final int tu_154_icon = 0x7f02003b;

    /** While the data is being loaded */
    public static final int wait = 0x7f02003c;
  }

  /** View identifiers. */
  public static final class id {

    /** Wait screen. */
    public static final int screen_wait = 0x7f0a0000;

    /** Scroll view container. */
    public static final int scrollView1 = 0x7f0a0001;

    /** Linear layout. */
    public static final int linearLayout1 = 0x7f0a0002;

    /** Linear layout. */
    public static final int linearLayout2 = 0x7f0a0004;

    /** Image view. */
    public static final int imageView1 = 0x7f0a0003;

    /** Wallpaper picker button */
    public static final int buttonPicker = 0x7f0a0005;

    /** Image view. */
    public static final int imageView2 = 0x7f0a0006;

    /** Text view. */
    public static final int textView4 = 0x7f0a0007;

    /** Settings button */
    public static final int buttonSettings = 0x7f0a0008;

    /** Image view. */
    public static final int imageView3 = 0x7f0a0009;

    /** Text view. */
    public static final int textView5 = 0x7f0a000A;

    /** Upgrade button */
    public static final int buttonUpgrade = 0x7f0a000B;

    /** Image view. */
    public static final int imageView4 = 0x7f0a0012;

    /** Text view. */
    public static final int textView6 = 0x7f0a0013;

    /** Homepage button */
    public static final int buttonWWW = 0x7f0a0011;

    /** Image view. */
    public static final int imageView5 = 0x7f0a0015;

    /** Text view. */
    public static final int textView7 = 0x7f0a0016;

    /** Share button. */
    public static final int buttonShare = 0x7f0a0014;

    /** Footer top text. */
    public static final int footer1 = 0x7f0a0017;

    /** Footer second text. */
    public static final int footer2 = 0x7f0a0018;

    /** Footer bottom text. */
    public static final int footer3 = 0x7f0a0019;

    /** Promo text. */
    public static final int text_promo = 0x7f0a001A;

    /** Promo image. */
    public static final int image_promo = 0x7f0a001B;

    /** Donate screen wait view. */
    public static final int screen_wait_donate = 0x7f0a001C;

    /** Donate screen scroll view. */
    public static final int scrollView_donate = 0x7f0a001D;

    /** Donate: description text. */
    public static final int textDonateDesc = 0x7f0a001E;

    /** Donate: button 1. */
    public static final int buttonDonate1 = 0x7f0a001F;

    /** Donate: text 1. */
    public static final int text_donate1 = 0x7f0a0020;

    /** Donate: button 2. */
    public static final int buttonDonate2 = 0x7f0a0021;

    /** Donate: text 2. */
    public static final int text_donate2 = 0x7f0a0022;

    /** Donate: button 3. */
    public static final int buttonDonate3 = 0x7f0a0023;

    /** Donate: text 3. */
    public static final int text_donate3 = 0x7f0a0024;

    /** Donate text. */
    public static final int text_donate = 0x7f0a0010;

    /** Upgrade image. */
    public static final int imageViewUpgrade = 0x7f0a000C;

    /** Upgrade text. */
    public static final int text_upgrade = 0x7f0a000D;

    /** Donate button. */
    public static final int buttonDonate = 0x7f0a000E;

    /** Donate image. */
    public static final int imageViewDonate = 0x7f0a000F;

    /** Donate: footer description text. */
    public static final int textDonateDescFooter = 0x7f0a0027;

    /** Donate: more button. */
    public static final int buttonDonateMore = 0x7f0a0025;

    /** Donate: more text. */
    public static final int text_more = 0x7f0a0026;

    /** Unlock: info text. */
    public static final int textInfo = 0x7f0a0028;

    /** Unlock button. */
    public static final int buttonUnlock = 0x7f0a0029;

    /** Text view. */
    public static final int textView1 = 0x7f0a002A;

    /** Facebook button. */
    public static final int buttonFacebook = 0x7f0a002B;

    /** Twitter button. */
    public static final int buttonTwitter = 0x7f0a002C;
  }

  /** Layouts. */
  public static final class layout {

    /** Layout for the about screen. */
    public static final int about = 0x7f030000;

    /** Layout for the donate activity. */
    public static final int donate = 0x7f030001;

    /** Layout for the unlocking screen. */
    public static final int unlock = 0x7f030002;
  }

  /** Preferences views. */
  public static final class xml {

    /** Preferences. Background selection. */
    public static final int preferences_bg = 0x7f040000;

    /** Preferences. General. */
    public static final int preferences_general = 0x7f040001;

    /** Preferences header. */
    public static final int preferences_headers = 0x7f040002;

    /** Preferences. Plane selection. */
    public static final int preferences_planes = 0x7f040003;

    /** Preferences. Scenes. */
    public static final int preferences_scenes = 0x7f040004;

    /** Preferences. Unlock. */
    public static final int preferences_unlock = 0x7f040005;

    /** Description of the wallpaper. */
    public static final int wallpaper = 0x7f040006;
  }

  /** Colors. */
  public static final class color {

    /** Button text color. */
    public static final int btn_text = 0x7F090001;

    /** Grass color. */
    public static final int grass = 0x7F090000;
  }

  /** Boolean flags. */
  public static final class bool {

    /** Automatic tracking of activities. */
    public static final int ga_autoActivityTracking = 0x7F060000;

    /** Automatic tracking of uncaught exceptions. */
    public static final int ga_reportUncaughtExceptions = 0x7F060001;

    /** Debug. */
    public static final int ga_debug = 0x7F060002;
  }

  /** Attribute resources. */
  public static final class attr {
  }

  /** Localized array values. */
  public static final class array {

    /** Localized array values. Sunrise time. */
    public static final int sunrise_time_entries = 0x7F080000;

    /** Localized array values. Sunrise time. */
    public static final int sunrise_time_values = 0x7F080001;

    /** Localized array values. Sunset time. */
    public static final int sunset_time_entries = 0x7F080002;

    /** Localized array values. Sunset time. */
    public static final int sunset_time_values = 0x7F080003;

    /** Localized array values. Sunrise and sunset transitional duration. */
    public static final int sunrisesunset_duration_entries = 0x7F080004;

    /** Localized array values. Sunrise and sunset transitional duration. */
    public static final int sunrisesunset_duration_values = 0x7F080005;

    /** Localized array values. Afterburner. */
    public static final int afterburner_entries = 0x7F080006;

    /** Localized array values. Afterburner. */
    public static final int afterburner_values = 0x7F080007;

    /** Localized array values. Horizon types. */
    public static final int horizon_entries = 0x7F080008;

    /** Localized array values. Horizon types. */
    public static final int horizon_values = 0x7F080009;

    /** Localized array values. Size. */
    public static final int size_entries = 0x7F08000A;

    /** Localized array values. Size. */
    public static final int size_values = 0x7F08000B;

    /** Localized array values. Background cycle. */
    public static final int bg_cycle_entries = 0x7F08000C;

    /** Localized array values. Background cycle. */
    public static final int bg_cycle_values = 0x7F08000D;

    /** Localized array values. Background no.. */
    public static final int bg_no_entries = 0x7F08000E;

    /** Localized array values. Background no.. */
    public static final int bg_no_values = 0x7F08000F;

    /** Localized array values. Times. */
    public static final int time_length_entries = 0x7F080011;

    /** Localized array values. Times. */
    public static final int time_length_values = 0x7F080010;

    /** Localized array values. Generic options. */
    public static final int generic_entries = 0x7F080012;

    /** Localized array values. Generic options. */
    public static final int generic_values = 0x7F080013;

    /** Localized array values. Ground height. */
    public static final int ground_height_entries = 0x7F080018;

    /** Localized array values. Ground height. */
    public static final int ground_height_values = 0x7F080019;

    /** Localized array values. Traffic. */
    public static final int traffic_entries = 0x7F08001A;

    /** Localized array values. Traffic. */
    public static final int traffic_values = 0x7F08001B;

    /** Localized array values. Scene interval. */
    public static final int scene_interval_entries = 0x7F08001C;

    /** Localized array values. Scene interval. */
    public static final int scene_interval_values = 0x7F08001D;

    /** Localized array values. Pace car frequency. */
    public static final int pace_car_freq_values = 0x7F080015;

    /** Localized array values. Zoom-in frequency. */
    public static final int zoomin_freq_values = 0x7F080014;

    public static final int speed_entries = 0x7F080016;

    public static final int speed_values = 0x7F080017;
  }
}
