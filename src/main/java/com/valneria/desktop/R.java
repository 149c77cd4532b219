package com.valneria.desktop;

public final class R {
  public static final class color {
    public static final int gdpr_no_bg_sel=0x7f040063;
    public static final int gdpr_no_bg_unsel=0x7f040064;
    public static final int gdpr_no_t_c=0x7f040065;
    public static final int gdpr_privacy_text_link_color=0x7f040066;
    public static final int gdpr_text_bg_c=0x7f040067;
    public static final int gdpr_text_c=0x7f040068;
    public static final int gdpr_title_c=0x7f040069;
    public static final int gdpr_yes_bg_sel=0x7f04006a;
    public static final int gdpr_yes_bg_unsel=0x7f04006b;
    public static final int gdpr_yes_t_c=0x7f04006c;
    public static final int setting_switch_thumb_off=0x7f0400cb;
    public static final int setting_switch_thumb_on=0x7f0400cc;
    public static final int setting_switch_thumb_stroke=0x7f0400cd;
    public static final int setting_switch_track_on=0x7f0400ce;
  }
  public static final class dimen {
    public static final int gdpr_privacy_item_h=0x7f0501f8;
    public static final int gdpr_privacy_items_title_h=0x7f0501f9;
    public static final int setting_switch_bg_radius=0x7f050222;
    public static final int setting_switch_bg_stroke=0x7f050223;
    public static final int setting_switch_bg_w=0x7f050224;
    public static final int setting_switch_thumb_stroke=0x7f050225;
    public static final int setting_switch_thumb_w_h=0x7f050226;
  }
  public static final class drawable {
    public static final int dialog_bg=0x7f060084;
    public static final int gdpr_background_dialog=0x7f06008c;
    public static final int gdpr_no_selector=0x7f06008d;
    public static final int gdpr_policy_bg=0x7f06008e;
    public static final int gdpr_yes_selector=0x7f06008f;
    public static final int ico_gdpr_back=0x7f0600ad;
    public static final int ico_gdpr_warnning=0x7f0600ae;
    public static final int settings_slider_off=0x7f060184;
    public static final int settings_slider_on=0x7f060185;
    public static final int settings_slider_selector=0x7f060186;
  }
  public static final class id {
    public static final int back_img=0x7f070031;
    public static final int btn_no=0x7f070042;
    public static final int btn_yes=0x7f070043;
    public static final int data_img=0x7f07005b;
    public static final int data_parent=0x7f07005c;
    public static final int data_title_line=0x7f07005d;
    public static final int data_title_tv=0x7f07005e;
    public static final int dialog_desc=0x7f070062;
    public static final int how_af_use_data=0x7f07008e;
    public static final int how_facebook_use_data=0x7f07008f;
    public static final int how_google_use_data=0x7f070090;
    public static final int how_mopub_use_data=0x7f070091;
    public static final int how_own_use_data=0x7f070092;
    public static final int permission_img=0x7f07017b;
    public static final int policy_tv=0x7f07017c;
    public static final int root_view=0x7f070194;
    public static final int title=0x7f0701c5;
  }
  public static final class layout {
    public static final int layout_dialog_gdpr=0x7f09003b;
    public static final int layout_dialog_gdpr_tip=0x7f09003c;
    public static final int layout_dialog_gdpr_waring=0x7f09003d;
    public static final int layout_privacy=0x7f09003e;
    public static final int layout_privacy_fullscreen=0x7f09003f;
    public static final int layout_title=0x7f090040;
  }
  public static final class string {
    public static final int gdpr_allow=0x7f0c0060;
    public static final int gdpr_allow_data=0x7f0c0061;
    public static final int gdpr_allow_permission=0x7f0c0062;
    public static final int gdpr_cancel=0x7f0c0063;
    public static final int gdpr_caution=0x7f0c0064;
    public static final int gdpr_caution_tip=0x7f0c0065;
    public static final int gdpr_data_center=0x7f0c0066;
    public static final int gdpr_data_tip=0x7f0c0067;
    public static final int gdpr_how_af_use_data=0x7f0c0068;
    public static final int gdpr_how_facebook_use_data=0x7f0c0069;
    public static final int gdpr_how_google_use_data=0x7f0c006a;
    public static final int gdpr_how_mopub_use_data=0x7f0c006b;
    public static final int gdpr_how_other_use_data=0x7f0c006c;
    public static final int gdpr_how_own_use_data=0x7f0c006d;
    public static final int gdpr_mopub=0x7f0c006e;
    public static final int gdpr_mopub_policy=0x7f0c006f;
    public static final int gdpr_not_allow=0x7f0c0070;
    public static final int gdpr_not_allow_anyway=0x7f0c0071;
    public static final int gdpr_other_policy=0x7f0c0072;
    public static final int gdpr_own_policy=0x7f0c0073;
    public static final int gdpr_partners=0x7f0c0074;
    public static final int gdpr_pemissino_tip=0x7f0c0075;
    public static final int gdpr_policy_date=0x7f0c0076;
    public static final int gdpr_privacy_policy=0x7f0c0077;
    public static final int gdpr_privacy_statement=0x7f0c0078;
    public static final int gdpr_sure=0x7f0c0079;
    public static final int gdpr_use_date=0x7f0c007a;
    public static final int app_name=0x7f0c002c;
  }
  public static final class style {
    public static final int TransparentDialog=0x7f0d0124;
    public static final int dialog_root=0x7f0d0173;
    public static final int fontFamily_Roboto=0x7f0d0174;
    public static final int gdpr_privacy_item=0x7f0d0175;
    public static final int gdpr_privacy_item_switch=0x7f0d0176;
    public static final int gdpr_privacy_item_tx=0x7f0d0177;
    public static final int gdpr_privacy_items_title=0x7f0d0178;
  }
}
