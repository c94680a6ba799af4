package com.calranix;

public final class R {
    public static final class anim {
        public static final int anim_marquee_in=0x7f040000;
        public static final int anim_marquee_out=0x7f040001;
        public static final int donghua=0x7f040002;
        public static final int down_from_top=0x7f040003;
        public static final int popwnd_animation_in=0x7f040004;
        public static final int popwnd_animation_out=0x7f040005;
        public static final int reverse_anim=0x7f040006;
        public static final int rotating=0x7f040007;
        public static final int umeng_socialize_fade_in=0x7f040008;
        public static final int umeng_socialize_fade_out=0x7f040009;
        public static final int umeng_socialize_shareboard_animation_in=0x7f04000a;
        public static final int umeng_socialize_shareboard_animation_out=0x7f04000b;
        public static final int umeng_socialize_slide_in_from_bottom=0x7f04000c;
        public static final int umeng_socialize_slide_out_from_bottom=0x7f04000d;
        public static final int up_from_bottom=0x7f04000e;
        public static final int yj_animation_in=0x7f04000f;
    }
    public static final class array {
        public static final int spinner_content=0x7f0c0000;
    }
    public static final class attr {
        public static final int animLengthRand=0x7f010023;
        public static final int xPointFactor=0x7f010024;
        public static final int xRand=0x7f010022;
        public static final int initY=0x7f010021;
        public static final int initX=0x7f010020;
        public static final int bigCircleColor=0x7f01001f;
        public static final int textColor=0x7f01001e;
        public static final int totalProgress=0x7f01001d;
        public static final int ringColor=0x7f01001c;
        public static final int strokeWidth=0x7f01001a;
        public static final int radius=0x7f010019;

        public static final int centered=0x7f010006;
        public static final int selectedColor=0x7f010007;
        public static final int strokeWidt=0x7f010008;
        public static final int unselectedColor=0x7f010009;
        public static final int fillColor=0x7f01000a;
        public static final int pageColor=0x7f01000b;
        public static final int radiu=0x7f01000c;
        public static final int snap=0x7f01000d;
        public static final int strokeColor=0x7f01000e;
        public static final int lineWidth=0x7f01000f;
        public static final int gapWidth=0x7f010010;

        public static final int border_width=0x7f010011;
        public static final int border_color=0x7f010012;
        public static final int border_coner=0x7f010013;

        public static final int boardBackground=0x7f010014;
        public static final int paintColor=0x7f010015;
        public static final int paintWidth=0x7f010016;

        public static final int outerColor=0x7f010017;
        public static final int innnerColor=0x7f010018;

	    public static final int vpiCirclePageIndicatorStyle=0x7f010000;
	    
	    public static final int vpiIconPageIndicatorStyle=0x7f010001;
	    
	    public static final int vpiLinePageIndicatorStyle=0x7f010002;
	    public static final int vpiTitlePageIndicatorStyle=0x7f010003;
	    public static final int vpiTabPageIndicatorStyle=0x7f010004;
	    public static final int vpiUnderlinePageIndicatorStyle=0x7f010005;
	    
	    public static final int anim_duration=0x7f010029;
	    public static final int bezierFactor=0x7f010028;
	    
        public static final int heart_width =0x7f010026;
	    
        public static final int heart_height=0x7f010027;
	    
	    public static final int mvTextSize =0x7f01002c;
        
	    public static final int mvTextColor=0x7f01002d;
	    
	    public static final int mvAnimDuration =0x7f01002b;
    
	    public static final int mvInterval=0x7f01002a;
	    
	    public static final int mvGravity =0x7f01002e;
	    
    	public static final int circleColor =0x7f01001b;
    	
	    public static final int animLength=0x7f010025;
	    
    }
    public static final class bool {
        public static final int default_circle_indicator_centered=0x7f070000;
        public static final int default_circle_indicator_snap=0x7f070001;
    }
    
    public static final class color {
       
    	public static final int sh=0x7f060000;
       
    	public static final int aa=0x7f060001;
       
    	public static final int eb=0x7f060002;
       
    	public static final int eba=0x7f060003;
       
    	public static final int c57e3b=0x7f060005;
       
    	public static final int fbf8f4=0x7f060006;
       
    	public static final int datecolor=0x7f060004;
       
    	public static final int questionnaire=0x7f060007;
       
    	public static final int online=0x7f060008;
       
    	public static final int EB347=0x7f060009;
       
    	public static final int ffeb=0x7f06000c;
       
    	public static final int aaff=0x7f06000d;
       
    	public static final int aba=0x7f06000b;
       
    	public static final int exam_help=0x7f06000a;
       
    	public static final int b_six=0x7f060026;
       
    	public static final int fdace=0x7f06000f;
       
    	public static final int f=0x7f06000e;
       
    	public static final int a8=0x7f060010;
       
    	public static final int a=0x7f060011;
       
    	public static final int ff=0x7f060012;
       
    	public static final int fcc=0x7f060013;
       
    	public static final int submit=0x7f060014;
       
    	public static final int kkhy=0x7f060015;
       
    	public static final int background=0x7f060016;
       
    	public static final int juhuang=0x7f060017;
       
    	public static final int title_bg=0x7f060018;
	    public static final int bai=0x7f06001a;
      
    	public static final int white=0x7f060019;
	    public static final int black=0x7f06001b;
       
    	public static final int lvse=0x7f06001c;
       
    	public static final int text=0x7f06001d;
       
    	public static final int black_tm=0x7f06001e;
       
    	public static final int six_d=0x7f06001f;
       
    	public static final int line=0x7f060020;
       
    	public static final int two_five=0x7f060021;
       
    	public static final int red=0x7f060024;
       
    	public static final int hongse=0x7f060022;
       
    	public static final int fcgreen=0x7f060023;
       
    	public static final int lv=0x7f060025;
       
    	public static final int c_six=0x7f060028;
       
    	public static final int three_six=0x7f060029;
       
    	public static final int five_six=0x7f060027;
       
    	public static final int seven_six=0x7f06002a;
       
    	public static final int yellows=0x7f06002b;
       
    	public static final int gray6=0x7f06002c;
       
    	public static final int nine_six=0x7f06002d;
       
    	public static final int eight_six=0x7f06002e;
       
    	public static final int text_bg=0x7f06002f;
       
    	public static final int back=0x7f060030;
       
    	public static final int find_back=0x7f060031;
       
    	public static final int shop_4e=0x7f060032;
       
    	public static final int transparent=0x7f060033;
       
    	public static final int common_transparent=0x7f060034;
       
    	public static final int lsit_press=0x7f060035;
       
    	public static final int ql=0x7f060037;
       
    	public static final int feedd6=0x7f060036;
       
    	public static final int window_bg=0x7f060038;
       
    	public static final int ba=0x7f060039;
       
    	public static final int fef1d2=0x7f06003a;
       
    	public static final int gray=0x7f06003b;
       
    	public static final int darkgray=0x7f06003c;
       
    	public static final int xsf=0x7f06003d;
       
    	public static final int f1f1f1=0x7f06003e;
       
    	public static final int eight_four=0x7f06003f;
       
    	public static final int jjdt=0x7f060040;
       
    	public static final int jjzd=0x7f060041;
       
    	public static final int jjgl=0x7f060042;
       
    	public static final int lccp=0x7f060043;
       
    	public static final int c2c2c2=0x7f060044;
       
    	public static final int default_circle_indicator_fill_color=0x7f060045;
       
    	public static final int default_circle_indicator_page_color=0x7f060046;
       
    	public static final int umeng_socialize_comments_bg=0x7f060047;
       
    	public static final int umeng_socialize_color_group=0x7f060048;
       
    	public static final int umeng_socialize_list_item_textcolor=0x7f060049;
       
    	public static final int umeng_socialize_list_item_bgcolor=0x7f06004a;
       
    	public static final int umeng_socialize_divider=0x7f06004b;
       
    	public static final int umeng_socialize_text_time=0x7f06004c;
       
    	public static final int umeng_socialize_text_title=0x7f06004d;
       
    	public static final int umeng_socialize_text_friends_list=0x7f06004e;
       
    	public static final int umeng_socialize_text_share_content=0x7f06004f;
       
    	public static final int umeng_socialize_ucenter_bg=0x7f060050;
       
    	public static final int umeng_socialize_text_ucenter=0x7f060051;
       
    	public static final int umeng_socialize_edit_bg=0x7f060052;
       
    	public static final int umeng_socialize_grid_divider_line=0x7f060053;
       
    }
    public static final class dimen {
        public static final int default_circle_indicator_radius=0x7f090000;
        public static final int default_circle_indicator_stroke_width=0x7f090001;
        public static final int activity_horizontal_margin=0x7f090002;
        public static final int activity_vertical_margin=0x7f090003;
       
   
    	public static final int heart_anim_bezier_x_rand=0x7f090004;
       
    	public static final int heart_anim_init_x=0x7f090005;
       
    	public static final int heart_anim_init_y=0x7f090006;
       
    	public static final int heart_anim_length=0x7f090007;
       
    	public static final int heart_anim_length_rand=0x7f090008;
       
    	public static final int heart_anim_x_point_factor=0x7f090009;
       
    	public static final int heart_size_height=0x7f09000a;
       
    	public static final int heart_size_width=0x7f09000b;
       
    	public static final int content_txt_smallest=0x7f09000c;
       
    	public static final int content_txt_small=0x7f09000d;
       
    	public static final int edit_txt_big=0x7f09000e;
       
    	public static final int btn_txt_big=0x7f09000f;
       
    	public static final int title_txt=0x7f090010;
       
    	public static final int big_txt=0x7f090011;
       
    	public static final int title_height=0x7f090012;
       
    	public static final int richtextedit_padding_top=0x7f090013;
       
    	public static final int folder_cover_size=0x7f090014;
       
    	public static final int image_size=0x7f090015;
       
    	public static final int space_size=0x7f090016;
       
    	public static final int alphabet_size=0x7f090017;
       
    	public static final int umeng_socialize_pad_window_height=0x7f090018;
       
    	public static final int umeng_socialize_pad_window_width=0x7f090019;
       
    }
    public static final class drawable {
        public static final int account=0x7f020000;
       
    	public static final int add=0x7f020001;
       
    	public static final int add_group=0x7f020002;
       
    	public static final int addselect=0x7f020003;
       
    	public static final int answer_sheet=0x7f020004;
       
    	public static final int arrow_down=0x7f020005;
       
    	public static final int arrow_left_nor=0x7f020006;
       
    	public static final int arrow_right=0x7f020007;
      
    	public static final int arrow_right_nor=0x7f020008;
       
    	public static final int arrow_right_press=0x7f020009;
       
    	public static final int arrow_shang_three=0x7f02000a;
       
    	public static final int arrow_three=0x7f02000b;
       
    	public static final int bac_new_press=0x7f02000c;
       
    	public static final int bac_red=0x7f02000d;
       
    	public static final int bac_zhan=0x7f02000e;
       
    	public static final int back_top=0x7f02000f;
       
    	public static final int baidian=0x7f020010;
       
    	public static final int banping_zb=0x7f020011;
       
    	public static final int baocun_two=0x7f020012;
       
    	public static final int begin_exam=0x7f020013;
       
    	public static final int bg_chat_sound = 0x7f020014;
       
    	public static final int bg_giftlayout=0x7f020015;
       
    	public static final int bg_gv=0x7f020016;
       
    	public static final int bgthree=0x7f020017;
       
    	public static final int bianji_red=0x7f020018;
       
    	public static final int biankuang_one=0x7f020019;
       
    	public static final int biankuang_two=0x7f02001a;
       
    	public static final int biao_two=0x7f02001b;
       
    	public static final int biaoqing_bq=0x7f02001c;
       
    	public static final int biyan=0x7f02001d;
       
    	public static final int boxtextview_two=0x7f02001e;
       
    	public static final int btn_arrow_right=0x7f02001f;
       
    	public static final int btn_bg_kkhy=0x7f020020;
       
    	public static final int btn_cs_edt=0x7f020021;
       
    	public static final int btn_del=0x7f020022;
       
    	public static final int btn_dialog=0x7f020023;
       
    	public static final int btn_dis_edt=0x7f020024;
       
    	public static final int btn_dis_webview=0x7f020025;
       
    	public static final int btn_dis_webview_item=0x7f020026;
       
    	public static final int btn_gaoqing_edt=0x7f020027;
       
    	public static final int btn_gaoqings_edt=0x7f020028;
       
    	public static final int btn_jieguo=0x7f020029;
       
    	public static final int btn_live_bac=0x7f02002a;
       
    	public static final int btn_live_send=0x7f02002b;
       
    	public static final int btn_pro_bac=0x7f02002c;
       
    	public static final int btn_pro_bac_three=0x7f02002d;
       
    	public static final int btn_pro_bac_two=0x7f02002e;
       
    	public static final int btn_pro_bacs=0x7f02002f;
       
    	public static final int btn_qiehuan=0x7f020030;
       
    	public static final int btn_right_shuru=0x7f020031;
       
    	public static final int btn_shuru=0x7f020032;
       
    	public static final int btn_sign_cancel=0x7f020033;
       
    	public static final int btn_sign_cancel_nor=0x7f020034;
       
    	public static final int btn_sign_cancel_press=0x7f020035;
       
    	public static final int btn_sign_nor=0x7f020036;
       
    	public static final int btn_sign_press=0x7f020037;
       
    	public static final int btn_test=0x7f020038;
       
    	public static final int btn_testinfor=0x7f020039;
       
    	public static final int btn_white=0x7f02003a;
       
    	public static final int bubble12x=0x7f02003b;
       
    	public static final int bugle=0x7f02003c;
       
    	public static final int bugongkai_red=0x7f02003d;
       
    	public static final int bukai_three=0x7f02003e;
       
    	public static final int button_shape=0x7f02003f;
       
    	public static final int buy_weidaian=0x7f020040;
       
    	public static final int c_pic=0x7f020041;
       
    	public static final int c_pro_pic=0x7f020042;
       
    	public static final int caisi_red=0x7f020043;
       
    	public static final int caisi_report=0x7f020044;
       
    	public static final int caisi_reporttwo=0x7f020045;
       
    	public static final int caisi_sh=0x7f020046;
       
    	public static final int caisi_xia=0x7f020047;
       
    	public static final int camera_zhibo=0x7f020048;
       
    	public static final int cancel_three=0x7f020049;
       
    	public static final int capture=0x7f02004a;
       
    	public static final int cba=0x7f02004b;
       
    	public static final int ce_bac=0x7f02004c;
       
    	public static final int cehua=0x7f02004d;
       
    	public static final int cehuatwo=0x7f02004e;
       
    	public static final int chaoqing_cq=0x7f02004f;
       
    	public static final int chockbox=0x7f020050;
       
    	public static final int chockboxtwo=0x7f020051;
       
    	public static final int chuangjianwangdian=0x7f020052;
       
    	public static final int chun=0x7f020053;
       
    	public static final int circle=0x7f020054;
       
    	public static final int city_no=0x7f020055;
       
    	public static final int city_yes=0x7f020056;
       
    	public static final int close=0x7f020057;
       
    	public static final int close3x=0x7f020058;
       
    	public static final int close_live=0x7f020059;
       
    	public static final int close_tanchu=0x7f02005a;
       
    	public static final int codedlock=0x7f02005b;
       
    	public static final int comment=0x7f02005c;
       
    	public static final int comment_red=0x7f02005d;
       
    	public static final int compile=0x7f02005e;
       
    	public static final int compile_name=0x7f02005f;
       
    	public static final int countdown=0x7f020060;
       
    	public static final int countdown_three=0x7f020061;
       
    	public static final int cs_pingfen=0x7f020062;
       
    	public static final int cs_pingfen_yi=0x7f020063;
       
    	public static final int cuo_three=0x7f020064;
       
    	public static final int customization=0x7f020065;
       
    	public static final int cyc=0x7f020066;
       
    	public static final int d_pic=0x7f020067;
       
    	public static final int d_pro_pic=0x7f020068;
       
    	public static final int dan_three=0x7f020069;
       
    	public static final int dan_threetwo=0x7f02006a;
       
    	public static final int dashang_lingdang_pic=0x7f02006b;
       
    	public static final int dashang_new=0x7f02006c;
       
    	public static final int dashang_pic=0x7f02006d;
       
    	public static final int default_error=0x7f02006e;
       
    	public static final int delect=0x7f02006f;
       
    	public static final int delete_60px=0x7f020070;
       
    	public static final int diagnose_change=0x7f020071;
       
    	public static final int diagnose_group=0x7f020072;
       
    	public static final int diagnose_group_text=0x7f020073;
       
    	public static final int diagnose_group_tvjion=0x7f020074;
       
    	public static final int diagnose_title=0x7f020075;
       
    	public static final int diagonse_group_change=0x7f020076;
       
    	public static final int dialog_bac_white=0x7f020077;
       
    	public static final int dianzan=0x7f020078;
       
    	public static final int dianzhan_live=0x7f020079;
       
    	public static final int dianzhan_live_s=0x7f02007a;
       
    	public static final int dianzhan_wenda=0x7f02007b;
       
    	public static final int dianzhanhou=0x7f02007c;
       
    	public static final int dingzhi_new_pic=0x7f02007d;
       
    	public static final int disc_pic=0x7f02007e;
       
    	public static final int dui_three=0x7f02007f;
       
    	public static final int duihao=0x7f020080;
       
    	public static final int duo_aa_three=0x7f020081;
       
    	public static final int duo_cuo_three=0x7f020082;
       
    	public static final int duo_dui_three=0x7f020083;
       
    	public static final int duo_moren=0x7f020084;
       
    	public static final int duo_mothree=0x7f020085;
       
    	public static final int duo_three=0x7f020086;
       
    	public static final int duo_threetwo=0x7f020087;
       
    	public static final int dushuhui_enter=0x7f020088;
       
    	public static final int dushuhui_noenter=0x7f020089;
       
    	public static final int ebc=0x7f02008a;
       
    	public static final int ed=0x7f02008b;
       
    	public static final int ed_shape=0x7f02008c;
       
    	public static final int ed_text=0x7f02008d;
       
    	public static final int edit=0x7f02008e;
       
    	public static final int emotionstore_progresscancelbtn=0x7f02008f;
       
    	public static final int enter_noenter=0x7f020090;
       
    	public static final int et_shape=0x7f020091;
       
    	public static final int et_shape_two=0x7f020092;
       
    	public static final int exam_h=0x7f020093;
       
    	public static final int exam_help=0x7f020094;
       
    	public static final int exam_helptitle=0x7f020095;
       
    	public static final int exam_line=0x7f020096;
       
    	public static final int exam_yuan=0x7f020097;
       
    	public static final int excel_pic=0x7f020098;
       
    	public static final int fabugonggao=0x7f020099;
       
    	public static final int faxian_mediaplay_bac=0x7f02009a;
       
    	public static final int feino_submit=0x7f02009b;
       
    	public static final int feiyes_submit=0x7f02009c;
       
    	public static final int fenxiang_live=0x7f02009d;
       
    	public static final int fenxiang_three=0x7f02009e;
       
    	public static final int fenxing_h=0x7f02009f;
       
    	public static final int fenxing_hui=0x7f0200a0;
       
    	public static final int find=0x7f0200a1;
       
    	public static final int find_hui=0x7f0200a2;
       
    	public static final int findfragment_gonggao=0x7f0200a3;
       
    	public static final int flower_two_zb=0x7f0200a4;
       
    	public static final int four_caise_pic=0x7f0200a5;
       
    	public static final int four_caise_pic_right=0x7f0200a6;
       
    	public static final int four_hui_pic=0x7f0200a7;
       
    	public static final int four_hui_pic_right=0x7f0200a8;
       
    	public static final int friend=0x7f0200a9;
       
    	public static final int friend_l=0x7f0200aa;
       
    	public static final int gaoqing=0x7f0200ab;
       
    	public static final int get_jm_bac_png=0x7f0200ac;
       
    	public static final int gonggao=0x7f0200ad;
       
    	public static final int gonggao_logo=0x7f0200ae;
       
    	public static final int gongkai_hui=0x7f0200af;
       
    	public static final int gongkai_red=0x7f0200b0;
       
    	public static final int good_more=0x7f0200b1;
       
    	public static final int goodleenson=0x7f0200b2;
       
    	public static final int goumai=0x7f0200b3;
       
    	public static final int goumai_new_pic=0x7f0200b4;
       
    	public static final int grid_yuna=0x7f0200b5;
       
    	public static final int gridview_one=0x7f0200b6;
       
    	public static final int gridview_three=0x7f0200b7;
       
    	public static final int gridview_two=0x7f0200b8;
       
    	public static final int group_infor=0x7f0200b9;
       
    	public static final int guangbiao=0x7f0200ba;
       
    	public static final int guangbo=0x7f0200bb;
       
    	public static final int guanli=0x7f0200bc;
       
    	public static final int guanli_new=0x7f0200bd;
       
    	public static final int haoke_enter=0x7f0200be;
       
    	public static final int haoke_noenter=0x7f0200bf;
       
    	public static final int haveselect=0x7f0200c0;
       
    	public static final int head_bg_new=0x7f0200c1;
       
    	public static final int heart=0x7f0200c2;
       
    	public static final int heart_border=0x7f0200c3;
       
    	public static final int hei_jiantou_pic=0x7f0200c4;
       
    	public static final int hei_jindu_k=0x7f0200c5;
       
    	public static final int hei_xiala=0x7f0200c6;
       
    	public static final int heijinka_two_zb=0x7f0200c7;
       
    	public static final int heika=0x7f0200c8;
       
    	public static final int hengping_pic=0x7f0200c9;
       
    	public static final int hengping_pro_pic=0x7f0200ca;
       
    	public static final int hide_listview_yellow_selector=0x7f0200cb;
       
    	public static final int home=0x7f0200cc;
       
    	public static final int home_hui=0x7f0200cd;
       
    	public static final int hongbao_pic=0x7f0200ce;
       
    	public static final int hongbian=0x7f0200cf;
       
    	public static final int hongbiankuang=0x7f0200d0;
       
    	public static final int hongdian=0x7f0200d1;
       
    	public static final int hua_two=0x7f0200d2;
       
    	public static final int hui_jiantou_pic=0x7f0200d3;
       
    	public static final int hui_jindu_k=0x7f0200d4;
       
    	public static final int hui_juxing_pic=0x7f0200d5;
       
    	public static final int hui_z=0x7f0200d6;
       
    	public static final int huibian=0x7f0200d7;
       
    	public static final int huibian_five=0x7f0200d8;
       
    	public static final int huibian_four=0x7f0200d9;
       
    	public static final int huibian_seven=0x7f0200da;
       
    	public static final int huibian_sex=0x7f0200db;
       
    	public static final int huibian_ten=0x7f0200dc;
       
    	public static final int huibian_three=0x7f0200dd;
       
    	public static final int huibian_tuichu=0x7f0200de;
       
    	public static final int huibian_two=0x7f0200df;
       
    	public static final int huiyuna=0x7f0200e0;
       
    	public static final int i_pic=0x7f0200e1;
       
    	public static final int i_pro_pic=0x7f0200e2;
       
    	public static final int ico1=0x7f0200e3;
       
    	public static final int ico2=0x7f0200e4;
       
    	public static final int ico3=0x7f0200e5;
       
    	public static final int ico7=0x7f0200e6;
       
    	public static final int ico8=0x7f0200e7;
       
    	public static final int ico9=0x7f0200e8;
       
    	public static final int icon10=0x7f0200e9;
       
    	public static final int icon_refresh=0x7f0200ea;
       
    	public static final int invite_people=0x7f0200eb;
       
    	public static final int isbest=0x7f0200ec;
       
    	public static final int item_bg=0x7f0200ed;
       
    	public static final int jiahao_three=0x7f0200ee;
       
    	public static final int jianda_three=0x7f0200ef;
       
    	public static final int jianda_threetwo=0x7f0200f0;
       
    	public static final int jiaojuan=0x7f0200f1;
       
    	public static final int jiaruwangdian=0x7f0200f2;
       
    	public static final int jiaxiao_jiantou=0x7f0200f3;
       
    	public static final int jicao=0x7f0200f4;
       
    	public static final int jichao=0x7f0200f5;
       
    	public static final int jallator=0x7f0200f6;
       
    	public static final int jijinguanli=0x7f0200f7;
       
    	public static final int jijinzhenduan=0x7f0200f8;
       
    	public static final int jimi_gongzhong=0x7f0200f9;
       
    	public static final int jingxuan_enter=0x7f0200fa;
       
    	public static final int jinmi_weisc=0x7f0200fb;
       
    	public static final int galrero=0x7f0200fc;
       
    	public static final int jm_ceshi=0x7f0200fd;
       
    	public static final int jm_denglu=0x7f0200fe;
       
    	public static final int jm_wanshang=0x7f0200ff;
       
    	public static final int jubao_live=0x7f020100;
       
    	public static final int juhong=0x7f020101;
       
    	public static final int jxglq_fenxiang=0x7f020102;
       
    	public static final int jxglq_share=0x7f020103;
       
    	public static final int kai_three=0x7f020104;
       
    	public static final int kecheng=0x7f020105;
       
    	public static final int kecheng_jinmi=0x7f020106;
       
    	public static final int kongjian=0x7f020107;
       
    	public static final int kongjian_l=0x7f020108;
       
    	public static final int laji=0x7f020109;
       
    	public static final int lan_juxing_pic=0x7f02010a;
       
    	public static final int layout=0x7f02010b;
       
    	public static final int left_jiantouthree=0x7f02010c;
       
    	public static final int lianfa_zb=0x7f02010d;
       
    	public static final int lianxi_back=0x7f02010e;
       
    	public static final int licaicanpin=0x7f02010f;
       
    	public static final int light=0x7f020110;
       
    	public static final int lightone=0x7f020111;
      
    	public static final int lighttwo=0x7f020112;
       
    	public static final int linear_shape=0x7f020113;
       
    	public static final int listview_arrow=0x7f020114;
       
    	public static final int liveshape=0x7f020115;
       
    	public static final int liveshare=0x7f020116;
       
    	public static final int liwu=0x7f020117;
       
    	public static final int liyi=0x7f020118;
       
    	public static final int liyi_new=0x7f020119;
       
    	public static final int load_failed=0x7f02011a;
       
    	public static final int load_succeed=0x7f02011b;
       
    	public static final int loading=0x7f02011c;
       
    	public static final int loading_3=0x7f02011d;
       
    	public static final int logo=0x7f02011e;
       
    	public static final int lookti=0x7f02011f;
       
    	public static final int lookti_write=0x7f020120;
       
    	public static final int lunbo_before=0x7f020121;
       
    	public static final int lunbo_now=0x7f020122;
       
    	public static final int lvse=0x7f020123;
       
    }

}
