package com.ralnenor;

/**
 * This file is an excerpt of the generated R class. It holds the style resource
 * ids and the styleable attribute index tables.
 */
public final class R {

    public static final class style {
        public static final int easy_dialog_style1 = 2131558425;
        public static final int dialog_msg = 2131558426;
        public static final int dialog_btn_layout = 2131558427;
        public static final int login_btn = 2131558424;
        public static final int item_str = 2131558423;
        public static final int list_base = 2131558419;
        public static final int list_single = 2131558420;
        public static final int list_line = 2131558421;
        public static final int list_line_margin10 = 2131558422;
        public static final int layout_normal = 2131558416;
        public static final int title_text = 2131558417;
        public static final int title_texttwo = 2131558418;
        public static final int toolbar_bg = 2131558415;
        public static final int DialogControls = 2131558414;
        public static final int DialogControl = 2131558413;
        public static final int title_bg = 2131558412;
        public static final int CustomCheckboxThemetwo = 2131558411;
        public static final int CustomCheckboxTheme = 2131558410;
        public static final int ActivityTransparent = 2131558409;
        public static final int AnimationBottomUp = 2131558408;
        public static final int AppTheme = 2131558406;
        public static final int roomRatingBar = 2131558407;
        public static final int item_base = 2131558405;
        public static final int AppBaseTheme = 2131558400;
        public static final int edit_def_null = 2131558404;
        public static final int applog = 2131558403;
        public static final int Widget_SeekBar_Normal = 2131558402;
        public static final int roomRatingBarTwo = 2131558401;
        public static final int umeng_socialize_shareboard_animation = 2131558443;
        public static final int umeng_socialize_dialog_anim_fade = 2131558442;
        public static final int umeng_socialize_dialog_animations = 2131558441;
        public static final int umeng_socialize_popup_dialog_anim = 2131558439;
        public static final int umeng_socialize_popup_dialog = 2131558440;
        public static final int umeng_socialize_action_bar_itemlayout = 2131558436;
        public static final int umeng_socialize_action_bar_item_im = 2131558437;
        public static final int umeng_socialize_action_bar_item_tv = 2131558438;
        public static final int FullDialog = 2131558435;
        public static final int DialogFinish = 2131558434;
        public static final int btn_white = 2131558430;
        public static final int tv_diagnose = 2131558431;
        public static final int tv_diagnoses = 2131558432;
        public static final int tv_diagnose_one = 2131558433;
        public static final int dialog_cancel_text = 2131558429;
        public static final int dialog_ok_text = 2131558428;
        public static final int Theme_UMDialog = 2131558444;
        public static final int Theme_UMDefault = 2131558445;
        public static final int umeng_socialize_divider = 2131558446;
        public static final int umeng_socialize_list_item = 2131558447;
        public static final int umeng_socialize_edit_padding = 2131558448;
    }

    public static final class styleable {
        /** Attributes used by CirclePageIndicator. */
        public static final int CirclePageIndicator_android_orientation  = 0;
        public static final int CirclePageIndicator_android_background  = 1;
        public static final int CirclePageIndicator_centered             = 2;
        public static final int CirclePageIndicator_fillColor            = 3;
        public static final int CirclePageIndicator_pageColor            = 4;
        public static final int CirclePageIndicator_radiu                = 5;
        public static final int CirclePageIndicator_snap                 = 6;
        public static final int CirclePageIndicator_strokeColor          = 7;
        public static final int CirclePageIndicator_strokeWidth          = 8;

        public static final int[] CirclePageIndicator = {
            android.R.attr.orientation, android.R.attr.background,
            2130771974, 2130771978,
            2130771979, 2130771980,
            2130771981, 2130771982,
            2130771994
        };

        /** LinePageIndicator attributes: background, centered, selectedColor, unselectedColor, lineWidth, gapWidth, strokeWidth. */
        public static final int LinePageIndicator_android_background = 0;
        public static final int LinePageIndicator_centered           = 1;
        public static final int LinePageIndicator_selectedColor      = 2;
        public static final int LinePageIndicator_strokeWidth        = 6;
        public static final int LinePageIndicator_unselectedColor    = 3;
        public static final int LinePageIndicator_lineWidth          = 4;
        public static final int LinePageIndicator_gapWidth           = 5;

        public static final int[] LinePageIndicator = {
            android.R.attr.background, 2130771974,
            2130771975, 2130771977,
            2130771983, 2130771984,
            2130771994
        };

        /** CustomProgress attributes: radius, strokeWidth, circleColor, ringColor, totalProgress, textColor, bigCircleColor. */
        public static final int CustomProgress_radius          = 0;
        public static final int CustomProgress_strokeWidth     = 1;
        public static final int CustomProgress_circleColor     = 2;
        public static final int CustomProgress_ringColor       = 3;
        public static final int CustomProgress_totalProgress   = 4;
        public static final int CustomProgress_textColor       = 5;
        public static final int CustomProgress_bigCircleColor  = 6;

        public static final int[] CustomProgress = {
            2130771993, 2130771994,
            2130771995, 2130771996,
            2130771997, 2130771998,
            2130771999
        };

        /** CustomPaint attributes: boardBackground, paintColor, paintWidth. */
        public static final int CustomPaint_boardBackground  = 0;
        public static final int CustomPaint_paintColor       = 1;
        public static final int CustomPaint_paintWidth       = 2;

        public static final int[] CustomPaint = {
            2130771988, 2130771989,
            2130771990
        };

        /** CircleImageView attributes: border_width, border_color, border_coner. */
        public static final int CircleImageView_border_width  = 0;
        public static final int CircleImageView_border_color  = 1;
        public static final int CircleImageView_border_coner  = 2;

        public static final int[] CircleImageView = {
            2130771985, 2130771986,
            2130771987
        };

        /** MarqueeViewStyle attributes: mvInterval, mvAnimDuration, mvTextSize, mvTextColor, mvGravity. */
        public static final int MarqueeViewStyle_mvInterval     = 0;
        public static final int MarqueeViewStyle_mvAnimDuration = 1;
        public static final int MarqueeViewStyle_mvTextSize     = 2;
        public static final int MarqueeViewStyle_mvTextColor    = 3;
        public static final int MarqueeViewStyle_mvGravity      = 4;

        public static final int[] MarqueeViewStyle = {
            2130772010, 2130772011,
            2130772012, 2130772013,
            2130772014
        };

        /** HeartLayout attributes: initX, initY, xRand, animLengthRand, xPointFactor, animLength, heart_width, heart_height, bezierFactor, anim_duration. */
        public static final int HeartLayout_initX          = 0;
        public static final int HeartLayout_initY          = 1;
        public static final int HeartLayout_xRand          = 2;
        public static final int HeartLayout_animLengthRand = 3;
        public static final int HeartLayout_xPointFactor   = 4;
        public static final int HeartLayout_animLength     = 5;
        public static final int HeartLayout_heart_width    = 6;
        public static final int HeartLayout_heart_height   = 7;
        public static final int HeartLayout_bezierFactor   = 8;
        public static final int HeartLayout_anim_duration  = 9;

        public static final int[] HeartLayout = {
            2130772000, 2130772001,
            2130772002, 2130772003,
            2130772004, 2130772005,
            2130772006, 2130772007,
            2130772008, 2130772009
        };

        /** StrokeTextView attributes: outerColor, innnerColor. */
        public static final int StrokeTextView_outerColor = 0;
        public static final int StrokeTextView_innnerColor = 1;

        public static final int[] StrokeTextView = {
            2130771991, 2130771992
        };

        /** ViewPagerIndicator attributes: indicator styles. */
        public static final int ViewPagerIndicator_vpiCirclePageIndicatorStyle    = 0;
        public static final int ViewPagerIndicator_vpiIconPageIndicatorStyle      = 1;
        public static final int ViewPagerIndicator_vpiLinePageIndicatorStyle      = 2;
        public static final int ViewPagerIndicator_vpiTitlePageIndicatorStyle     = 3;
        public static final int ViewPagerIndicator_vpiTabPageIndicatorStyle       = 4;
        public static final int ViewPagerIndicator_vpiUnderlinePageIndicatorStyle  = 5;

        public static final int[] ViewPagerIndicator = {
            2130771968,
            2130771969,
            2130771970,
            2130771971,
            2130771972,
            2130771973
        };
    }
}
