package com.calranix;

public final class R {
	public static final class style {
		public static final int ActivityTransparent = 0x7f0d0009;
		public static final int AnimationBottomUp = 0x7f0d0008;
		public static final int AppBaseTheme = 0x7f0d0000;
		public static final int AppTheme = 0x7f0d0006;
		public static final int CustomCheckboxTheme = 0x7f0d000a;
		public static final int CustomCheckboxThemetwo = 0x7f0d000b;
		public static final int DialogControl = 0x7f0d000d;
		public static final int DialogControls = 0x7f0d000e;
		public static final int DialogFinish = 0x7f0d0022;
		public static final int FullDialog = 0x7f0d0023;
		public static final int Theme_UMDefault = 0x7f0d002d;
		public static final int Theme_UMDialog = 0x7f0d002c;
		public static final int Widget_SeekBar_Normal = 0x7f0d0002;
		public static final int applog = 0x7f0d0003;
		public static final int btn_white = 0x7f0d001e;
		public static final int dialog_btn_layout = 0x7f0d001b;
		public static final int dialog_cancel_text = 0x7f0d001d;
		public static final int dialog_msg = 0x7f0d001a;
		public static final int dialog_ok_text = 0x7f0d001c;
		public static final int easy_dialog_style1 = 0x7f0d0019;
		public static final int edit_def_null = 0x7f0d0004;
		public static final int item_base = 0x7f0d0005;
		public static final int item_str = 0x7f0d0017;
		public static final int layout_normal = 0x7f0d0010;
		public static final int list_base = 0x7f0d0013;
		public static final int list_line = 0x7f0d0015;
		public static final int list_line_margin10 = 0x7f0d0016;
		public static final int list_single = 0x7f0d0014;
		public static final int login_btn = 0x7f0d0018;
		public static final int roomRatingBar = 0x7f0d0007;
		public static final int roomRatingBarTwo = 0x7f0d0001;
		public static final int title_bg = 0x7f0d000c;
		public static final int title_text = 0x7f0d0011;
		public static final int title_texttwo = 0x7f0d0012;
		public static final int toolbar_bg = 0x7f0d000f;
		public static final int tv_diagnose = 0x7f0d001f;
		public static final int tv_diagnose_one = 0x7f0d0021;
		public static final int tv_diagnoses = 0x7f0d0020;
		public static final int umeng_socialize_action_bar_item_im = 0x7f0d0025;
		public static final int umeng_socialize_action_bar_item_tv = 0x7f0d0026;
		public static final int umeng_socialize_action_bar_itemlayout = 0x7f0d0024;
		public static final int umeng_socialize_dialog_anim_fade = 0x7f0d002a;
		public static final int umeng_socialize_dialog_animations = 0x7f0d0029;
		public static final int umeng_socialize_divider = 0x7f0d002e;
		public static final int umeng_socialize_edit_padding = 0x7f0d0030;
		public static final int umeng_socialize_list_item = 0x7f0d002f;
		public static final int umeng_socialize_popup_dialog = 0x7f0d0028;
		public static final int umeng_socialize_popup_dialog_anim = 0x7f0d0027;
		public static final int umeng_socialize_shareboard_animation = 0x7f0d002b;
	}

	public static final class styleable {
		/**
		 * 圆形imageview
		 * <p>
		 * <ul>
		 * <li>attr:border_color</li>
		 * <li>attr:border_width</li>
		 * </ul>
		 * </p>
		 * 
		 * @see #CircleImageView_border_color
		 * @see #CircleImageView_border_width
		 * @see #CircleImageView_border_coner
		 */
		public static final int[] CircleImageView = { 0x7f010011, 0x7f010012, 0x7f010013 };

		public static final int CircleImageView_border_color = 1;

		public static final int CircleImageView_border_width = 0;
		
		public static final int CircleImageView_border_coner = 2;

		public static final int[] CirclePageIndicator = { 0x010100c4, 0x010100d4, 0x7f010006, 0x7f01000a, 0x7f01000b, 0x7f01000c, 0x7f01000d, 0x7f01000e, 0x7f01001a };

		public static final int CirclePageIndicator_android_orientation = 0;

		public static final int CirclePageIndicator_android_background = 1;

		public static final int CirclePageIndicator_centered = 2;

		public static final int CirclePageIndicator_snap = 6;

		public static final int CirclePageIndicator_fillColor = 3;

		public static final int CirclePageIndicator_pageColor = 4;

		public static final int CirclePageIndicator_strokeWidth = 8;

		public static final int CirclePageIndicator_strokeColor = 7;

		public static final int CirclePageIndicator_radiu = 5;
		
		
		/**
		 * <p>
		 * <ul>
		 * <li>attr:boardBackground</li>
		 * <li>attr:paintColor</li>
		 * <li>attr:paintWidth</li>
		 * </ul>
		 * </p>
		 *
		 * @see #CustomPaint_boardBackground
		 * @see #CustomPaint_paintColor
		 * @see #CustomPaint_paintWidth
		 */
		public static final int[] CustomPaint = {0x7f010014,
				0x7f010015, 0x7f010016};

		public static final int CustomPaint_boardBackground = 0;

		public static final int CustomPaint_paintColor = 1;

		public static final int CustomPaint_paintWidth = 2;



		/**
		 * 进度条
		 * <p>
		 * <ul>
		 * <li>attr:radius</li>
		 * <li>attr:strokeWidth</li>
		 * <li>attr:circleColor</li>
		 * <li>attr:ringColor</li>
		 * <li>attr:totalProgress</li>
		 * <li>attr:textColor</li>
		 * <li>attr:bigCircleColor</li>
		 * </ul>
		 * </p>
		 *
		 * @see #CustomProgress_radius
		 * @see #CustomProgress_strokeWidth
		 * @see #CustomProgress_circleColor
		 * @see #CustomProgress_ringColor
		 * @see #CustomProgress_totalProgress
		 * @see #CustomProgress_textColor
		 * @see #CustomProgress_bigCircleColor
		 */
		public static final int[] CustomProgress = {0x7f010019,
				0x7f01001a, 0x7f01001b, 0x7f01001c, 0x7f01001d,
				0x7f01001e, 0x7f01001f};

		public static final int CustomProgress_radius = 0;

		public static final int CustomProgress_strokeWidth = 1;

		public static final int CustomProgress_circleColor = 2;

		public static final int CustomProgress_bigCircleColor = 6;

		public static final int CustomProgress_textColor = 5;

		public static final int CustomProgress_totalProgress = 4;

		public static final int CustomProgress_ringColor = 3;




		/**
		 * 文本
		 */
		public static final int[] StrokeTextView = {0x7f010017,
				0x7f010018};

		public static final int StrokeTextView_innnerColor = 1;

		public static final int StrokeTextView_outerColor = 0;


		public static final int[] LinePageIndicator = { 0x010100d4, 0x7f010006, 0x7f010007, 0x7f010009, 0x7f01000f, 0x7f010010, 0x7f01001a };

		public static final int LinePageIndicator_lineWidth = 4;

		public static final int LinePageIndicator_strokeWidth = 6;

		public static final int LinePageIndicator_gapWidth = 5;

		public static final int LinePageIndicator_android_background = 0;

		public static final int LinePageIndicator_centered = 1;

		public static final int LinePageIndicator_selectedColor = 2;

		public static final int LinePageIndicator_unselectedColor = 3;
		/**
		 * 轮播
		 */
		public static final int[] MarqueeViewStyle = { 0x7f01002a, 0x7f01002b, 0x7f01002c, 0x7f01002d, 0x7f01002e };

		public static final int MarqueeViewStyle_mvInterval = 0;

		public static final int MarqueeViewStyle_mvAnimDuration = 1;

		public static final int MarqueeViewStyle_mvTextSize = 2;

		public static final int MarqueeViewStyle_mvTextColor = 3;

		public static final int MarqueeViewStyle_mvGravity = 4;

		/**
		 * 赞动画组件
		 * <p>
		 * <ul>
		 * <li>attr:initX</li>
		 * <li>attr:initY</li>
		 * <li>attr:xRand</li>
		 * <li>attr:animLengthRand</li>
		 * <li>attr:xPointFactor</li>
		 * <li>attr:animLength</li>
		 * <li>attr:heart_width</li>
		 * <li>attr:heart_height</li>
		 * <li>attr:bezierFactor</li>
		 * <li>attr:anim_duration</li>
		 * </ul>
		 * </p>
		 * 
		 * @see #HeartLayout_initX
		 * @see #HeartLayout_initY
		 * @see #HeartLayout_xRand
		 * @see #HeartLayout_animLengthRand
		 * @see #HeartLayout_xPointFactor
		 * @see #HeartLayout_animLength
		 * @see #HeartLayout_heart_width
		 * @see #HeartLayout_heart_height
		 * @see #HeartLayout_bezierFactor
		 * @see #HeartLayout_anim_duration
		 */
		public static final int[] HeartLayout = { 0x7f010020, 0x7f010021, 0x7f010022, 0x7f010023, 0x7f010024, 0x7f010025, 0x7f010026, 0x7f010027, 0x7f010028, 0x7f010029 };

		public static final int HeartLayout_initX = 0;

		public static final int HeartLayout_initY = 1;

		public static final int HeartLayout_xRand = 2;

		public static final int HeartLayout_animLengthRand = 3;

		public static final int HeartLayout_xPointFactor = 4;

		public static final int HeartLayout_animLength = 5;

		public static final int HeartLayout_heart_width = 6;

		public static final int HeartLayout_heart_height = 7;

		public static final int HeartLayout_bezierFactor = 8;

		public static final int HeartLayout_anim_duration = 9;

		/**
		 * ViewPager indicator
		 * <p>
		 * <ul>
		 * <li>attr:vpiCirclePageIndicatorStyle</li>
		 * <li>attr:vpiIconPageIndicatorStyle</li>
		 * <li>attr:vpiLinePageIndicatorStyle</li>
		 * <li>attr:vpiTitlePageIndicatorStyle</li>
		 * <li>attr:vpiTabPageIndicatorStyle</li>
		 * <li>attr:vpiUnderlinePageIndicatorStyle</li>
		 * </ul>
		 * </p>
		 * 
		 * @see #ViewPagerIndicator_vpiCirclePageIndicatorStyle
		 * @see #ViewPagerIndicator_vpiIconPageIndicatorStyle
		 * @see #ViewPagerIndicator_vpiLinePageIndicatorStyle
		 * @see #ViewPagerIndicator_vpiTitlePageIndicatorStyle
		 * @see #ViewPagerIndicator_vpiTabPageIndicatorStyle
		 * @see #ViewPagerIndicator_vpiUnderlinePageIndicatorStyle
		 */
		public static final int[] ViewPagerIndicator = { 0x7f010000, 0x7f010001, 0x7f010002, 0x7f010003, 0x7f010004, 0x7f010005 };

		public static final int ViewPagerIndicator_vpiCirclePageIndicatorStyle = 0;

		public static final int ViewPagerIndicator_vpiIconPageIndicatorStyle = 1;

		public static final int ViewPagerIndicator_vpiLinePageIndicatorStyle = 2;

		public static final int ViewPagerIndicator_vpiTitlePageIndicatorStyle = 3;

		public static final int ViewPagerIndicator_vpiTabPageIndicatorStyle = 4;

		public static final int ViewPagerIndicator_vpiUnderlinePageIndicatorStyle = 5;
	};
}
