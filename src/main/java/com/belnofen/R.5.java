package com.belnofen;

/**
 * Resource ids for the com.belnofen package: the nested style and styleable classes
 * with their resource ids and attribute index arrays.
 */
public final class R {
    public static final class style {
        public static final int AppBaseTheme=0x7f0d0000;
        public static final int roomRatingBarTwo=0x7f0d0001;
        public static final int Widget_SeekBar_Normal=0x7f0d0002;
        public static final int applog=0x7f0d0003;
        public static final int edit_def_null=0x7f0d0004;
        public static final int item_base=0x7f0d0005;
        public static final int AppTheme=0x7f0d0006;
        public static final int roomRatingBar=0x7f0d0007;
        public static final int AnimationBottomUp=0x7f0d0008;
        public static final int ActivityTransparent=0x7f0d0009;
        public static final int CustomCheckboxTheme=0x7f0d000a;
        public static final int CustomCheckboxThemetwo=0x7f0d000b;
        public static final int title_bg=0x7f0d000c;
        public static final int DialogControl=0x7f0d000d;
        public static final int DialogControls=0x7f0d000e;
        public static final int toolbar_bg=0x7f0d000f;
        public static final int layout_normal=0x7f0d0010;
        public static final int title_text=0x7f0d0011;
        public static final int title_texttwo=0x7f0d0012;
        public static final int list_base=0x7f0d0013;
        public static final int list_single=0x7f0d0014;
        public static final int list_line=0x7f0d0015;
        public static final int list_line_margin10=0x7f0d0016;
        public static final int item_str=0x7f0d0017;
        public static final int login_btn=0x7f0d0018;
        public static final int easy_dialog_style1=0x7f0d0019;
        public static final int dialog_msg=0x7f0d001a;
        public static final int dialog_btn_layout=0x7f0d001b;
        public static final int dialog_cancel_text=0x7f0d001d;
        public static final int dialog_ok_text=0x7f0d001c;
        public static final int btn_white=0x7f0d001e;
        public static final int tv_diagnose=0x7f0d001f;
        public static final int tv_diagnoses=0x7f0d0020;
        public static final int tv_diagnose_one=0x7f0d0021;
        public static final int DialogFinish=0x7f0d0022;
        public static final int FullDialog=0x7f0d0023;
        public static final int umeng_socialize_action_bar_itemlayout=0x7f0d0024;
        public static final int umeng_socialize_action_bar_item_im=0x7f0d0025;
        public static final int umeng_socialize_action_bar_item_tv=0x7f0d0026;
        public static final int umeng_socialize_popup_dialog=0x7f0d0028;
        public static final int umeng_socialize_popup_dialog_anim=0x7f0d0027;
        public static final int umeng_socialize_dialog_animations=0x7f0d0029;
        public static final int umeng_socialize_dialog_anim_fade=0x7f0d002a;
        public static final int Theme_UMDialog=0x7f0d002c;
        public static final int Theme_UMDefault=0x7f0d002d;
        public static final int umeng_socialize_shareboard_animation=0x7f0d002b;
        public static final int umeng_socialize_divider=0x7f0d002e;
        public static final int umeng_socialize_list_item=0x7f0d002f;
        public static final int umeng_socialize_edit_padding=0x7f0d0030;
    }
    public static final class styleable {
        /** Attributes that can be used with a CircleImageView.
         <p>Includes the following attributes:</p>
         <table>
         <colgroup align="left" />
         <colgroup align="left" />
         <tr><th>Attribute</th><th>Description</th></tr>
         <tr><td><code>{@link #CircleImageView_border_color com.belnofen:border_color}</code></td><td>自定义圆形图片</td></tr>
         <tr><td><code>{@link #CircleImageView_border_coner com.belnofen:border_coner}</code></td><td></td></tr>
         <tr><td><code>{@link #CircleImageView_border_width com.belnofen:border_width}</code></td><td></td></tr>
         </table>
         @see #CircleImageView_border_color
         @see #CircleImageView_border_coner
         @see #CircleImageView_border_width
         */
        public static final int[] CircleImageView = {
            0x7f010011, 0x7f010012, 0x7f010013
        };
        /**
         <p>This symbol is the offset where the {@link com.belnofen.R.attr#border_color}
         attribute's value can be found in the {@link #CircleImageView} array.

         @attr name com.belnofen:border_color
         */
        public static final int CircleImageView_border_color = 1;
        /**
         <p>This symbol is the offset where the {@link com.belnofen.R.attr#border_coner}
         attribute's value can be found in the {@link #CircleImageView} array.

         @attr name com.belnofen:border_coner
         */
        public static final int CircleImageView_border_coner = 2;
        /**
         <p>This symbol is the offset where the {@link com.belnofen.R.attr#border_width}
         attribute's value can be found in the {@link #CircleImageView} array.

         @attr name com.belnofen:border_width
         */
        public static final int CircleImageView_border_width = 0;
        /**
         * Attributes that can be used with a CirclePageIndicator.
         * <p>Includes the following attributes:</p>
         * <table>
         * <colgroup align="left" />
         * <colgroup align="left" />
         * <tr><th>Attribute</th><th>Description</th></tr>
         * <tr><td><code>{@link #CirclePageIndicator_android_orientation android:orientation}</code></td><td></td></tr>
         * <tr><td><code>{@link #CirclePageIndicator_android_background android:background}</code></td><td></td></tr>
         * <tr><td><code>{@link #CirclePageIndicator_centered centered}</code></td><td></td></tr>
         * <tr><td><code>{@link #CirclePageIndicator_fillColor fillColor}</code></td><td></td></tr>
         * <tr><td><code>{@link #CirclePageIndicator_pageColor pageColor}</code></td><td></td></tr>
         * <tr><td><code>{@link #CirclePageIndicator_radiu radiu}</code></td><td></td></tr>
         * <tr><td><code>{@link #CirclePageIndicator_snap snap}</code></td><td></td></tr>
         * <tr><td><code>{@link #CirclePageIndicator_strokeColor strokeColor}</code></td><td></td></tr>
         * <tr><td><code>{@link #CirclePageIndicator_strokeWidth strokeWidth}</code></td><td></td></tr>
         * </table>
         * @see #CirclePageIndicator_android_orientation
         * @see #CirclePageIndicator_android_background
         * @see #CirclePageIndicator_centered
         * @see #CirclePageIndicator_fillColor
         * @see #CirclePageIndicator_pageColor
         * @see #CirclePageIndicator_radiu
         * @see #CirclePageIndicator_snap
         * @see #CirclePageIndicator_strokeColor
         * @see #CirclePageIndicator_strokeWidth
         */
        public static final int[] CirclePageIndicator = {
            0x010100c4, 0x010100d4, 0x7f010006, 0x7f01000a,
            0x7f01000b, 0x7f01000c, 0x7f01000d, 0x7f01000e,
            0x7f01001a
        };
        /**
         * <p>This symbol is the offset where the {@link android.R.attr#orientation}
         * attribute's value can be found in the {@link #CirclePageIndicator} array.
         * @attr name android:orientation
         */
        public static final int CirclePageIndicator_android_orientation = 0;
        /**
         * <p>This symbol is the offset where the {@link android.R.attr#background}
         * attribute's value can be found in the {@link #CirclePageIndicator} array.
         * @attr name android:background
         */
        public static final int CirclePageIndicator_android_background = 1;
        /**
         * <p>This symbol is the offset where the {@link com.belnofen.R.attr#centered}
         * attribute's value can be found in the {@link #CirclePageIndicator} array.
         *
         */
        public static final int CirclePageIndicator_centered = 2;
        /**
         * <p>This symbol is the offset where the {@link com.belnofen.R.attr#fillColor}
         * attribute's value can be found in the {@link #CirclePageIndicator} array.
         *
         */
        public static final int CirclePageIndicator_fillColor = 3;
        /**
         * <p>This symbol is the offset where the {@link com.belnofen.R.attr#pageColor}
         * attribute's value can be found in the {@link #CirclePageIndicator} array.
         *
         */
        public static final int CirclePageIndicator_pageColor = 4;
        /**
         * <p>This symbol is the offset where the {@link com.belnofen.R.attr#radiu}
         * attribute's value can be found in the {@link #CirclePageIndicator} array.
         *
         */
        public static final int CirclePageIndicator_radiu = 5;
        /**
         * <p>This symbol is the offset where the {@link com.belnofen.R.attr#snap}
         * attribute's value can be found in the {@link #CirclePageIndicator} array.
         *
         */
        public static final int CirclePageIndicator_snap = 6;
        /**
         * <p>This symbol is the offset where the {@link com.belnofen.R.attr#strokeColor}
         * attribute's value can be found in the {@link #CirclePageIndicator} array.
         *
         */
        public static final int CirclePageIndicator_strokeColor = 7;
        /**
         * <p>This symbol is the offset where the {@link com.belnofen.R.attr#strokeWidth}
         * attribute's value can be found in the {@link #CirclePageIndicator} array.
         *
         */
        public static final int CirclePageIndicator_strokeWidth = 8;
        /**
         * 画板
         * <p>Includes the following attributes:</p>
         * <table>
         * <colgroup align="left" />
         * <colgroup align="left" />
         * <tr><th>Attribute</th><th>Description</th></tr>
         * <tr><td><code>{@link #CustomPaint_boardBackground boardBackground}</code></td><td></td></tr>
         * <tr><td><code>{@link #CustomPaint_paintColor paintColor}</code></td><td></td></tr>
         * <tr><td><code>{@link #CustomPaint_paintWidth paintWidth}</code></td><td></td></tr>
         * </table>
         * @see #CustomPaint_boardBackground
         * @see #CustomPaint_paintColor
         * @see #CustomPaint_paintWidth
         */
        public static final int[] CustomPaint = {
            0x7f010014, 0x7f010015, 0x7f010016
        };
        /**
         * <p>This symbol is the offset where the {@link com.belnofen.R.attr#boardBackground}
         * attribute's value can be found in the {@link #CustomPaint} array.
         *
         */
        public static final int CustomPaint_boardBackground = 0;
        /**
         * <p>This symbol is the offset where the {@link com.belnofen.R.attr#paintColor}
         * attribute's value can be found in the {@link #CustomPaint} array.
         *
         */
        public static final int CustomPaint_paintColor = 1;
        /**
         * <p>This symbol is the offset where the {@link com.belnofen.R.attr#paintWidth}
         * attribute's value can be found in the {@link #CustomPaint} array.
         *
         */
        public static final int CustomPaint_paintWidth = 2;
        /**
         * 自定义进度条
         * <p>Includes the following attributes:</p>
         * <table>
         * <colgroup align="left" />
         * <colgroup align="left" />
         * <tr><th>Attribute</th><th>Description</th></tr>
         * <tr><td><code>{@link #CustomProgress_radius radius}</code></td><td></td></tr>
         * <tr><td><code>{@link #CustomProgress_strokeWidth strokeWidth}</code></td><td></td></tr>
         * <tr><td><code>{@link #CustomProgress_circleColor circleColor}</code></td><td></td></tr>
         * <tr><td><code>{@link #CustomProgress_ringColor ringColor}</code></td><td></td></tr>
         * <tr><td><code>{@link #CustomProgress_totalProgress totalProgress}</code></td><td></td></tr>
         * <tr><td><code>{@link #CustomProgress_textColor textColor}</code></td><td></td></tr>
         * <tr><td><code>{@link #CustomProgress_bigCircleColor bigCircleColor}</code></td><td></td></tr>
         * </table>
         * @see #CustomProgress_radius
         * @see #CustomProgress_strokeWidth
         * @see #CustomProgress_circleColor
         * @see #CustomProgress_ringColor
         * @see #CustomProgress_totalProgress
         * @see #CustomProgress_textColor
         * @see #CustomProgress_bigCircleColor
         */
        public static final int[] CustomProgress = {
            0x7f010019, 0x7f01001a, 0x7f01001b, 0x7f01001c,
            0x7f01001d, 0x7f01001e, 0x7f01001f
        };
        /**
         * <p>This symbol is the offset where the {@link com.belnofen.R.attr#radius}
         * attribute's value can be found in the {@link #CustomProgress} array.
         *
         */
        public static final int CustomProgress_radius = 0;
        /**
         * <p>This symbol is the offset where the {@link com.belnofen.R.attr#strokeWidth}
         * attribute's value can be found in the {@link #CustomProgress} array.
         *
         */
        public static final int CustomProgress_strokeWidth = 1;
        /**
         * <p>This symbol is the offset where the {@link com.belnofen.R.attr#circleColor}
         * attribute's value can be found in the {@link #CustomProgress} array.
         *
         */
        public static final int CustomProgress_circleColor = 2;
        /**
         * <p>This symbol is the offset where the {@link com.belnofen.R.attr#ringColor}
         * attribute's value can be found in the {@link #CustomProgress} array.
         *
         */
        public static final int CustomProgress_ringColor = 3;
        /**
         * <p>This symbol is the offset where the {@link com.belnofen.R.attr#totalProgress}
         * attribute's value can be found in the {@link #CustomProgress} array.
         *
         */
        public static final int CustomProgress_totalProgress = 4;
        /**
         * <p>This symbol is the offset where the {@link com.belnofen.R.attr#textColor}
         * attribute's value can be found in the {@link #CustomProgress} array.
         *
         */
        public static final int CustomProgress_textColor = 5;
        /**
         * <p>This symbol is the offset where the {@link com.belnofen.R.attr#bigCircleColor}
         * attribute's value can be found in the {@link #CustomProgress} array.
         *
         */
        public static final int CustomProgress_bigCircleColor = 6;
        /**
         * 心跳切换动画
         * <p>Includes the following attributes:</p>
         * <table>
         * <colgroup align="left" />
         * <colgroup align="left" />
         * <tr><th>Attribute</th><th>Description</th></tr>
         * <tr><td><code>{@link #HeartLayout_initX initX}</code></td><td></td></tr>
         * <tr><td><code>{@link #HeartLayout_initY initY}</code></td><td></td></tr>
         * <tr><td><code>{@link #HeartLayout_xRand xRand}</code></td><td></td></tr>
         * <tr><td><code>{@link #HeartLayout_animLengthRand animLengthRand}</code></td><td></td></tr>
         * <tr><td><code>{@link #HeartLayout_xPointFactor xPointFactor}</code></td><td></td></tr>
         * <tr><td><code>{@link #HeartLayout_animLength animLength}</code></td><td></td></tr>
         * <tr><td><code>{@link #HeartLayout_heart_width heart_width}</code></td><td></td></tr>
         * <tr><td><code>{@link #HeartLayout_heart_height heart_height}</code></td><td></td></tr>
         * <tr><td><code>{@link #HeartLayout_bezierFactor bezierFactor}</code></td><td></td></tr>
         * <tr><td><code>{@link #HeartLayout_anim_duration anim_duration}</code></td><td></td></tr>
         * </table>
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
        public static final int[] HeartLayout = {
            0x7f010020, 0x7f010021, 0x7f010022, 0x7f010023,
            0x7f010024, 0x7f010025, 0x7f010026, 0x7f010027,
            0x7f010028, 0x7f010029
        };
        /**
         <p>This symbol is the offset where the {@link com.belnofen.R.attr#initX}
         attribute's value can be found in the {@link #HeartLayout} array.

         @attr name com.belnofen:initX
         */
        public static final int HeartLayout_initX = 0;
        /**
         <p>This symbol is the offset where the {@link com.belnofen.R.attr#initY}
         attribute's value can be found in the {@link #HeartLayout} array.

         @attr name com.belnofen:initY
         */
        public static final int HeartLayout_initY = 1;
        /**
         <p>This symbol is the offset where the {@link com.belnofen.R.attr#xRand}
         attribute's value can be found in the {@link #HeartLayout} array.

         @attr name com.belnofen:xRand
         */
        public static final int HeartLayout_xRand = 2;
        /**
         <p>This symbol is the offset where the {@link com.belnofen.R.attr#animLengthRand}
         attribute's value can be found in the {@link #HeartLayout} array.

         @attr name com.belnofen:animLengthRand
         */
        public static final int HeartLayout_animLengthRand = 3;
        /**
         <p>This symbol is the offset where the {@link com.belnofen.R.attr#xPointFactor}
         attribute's value can be found in the {@link #HeartLayout} array.

         @attr name com.belnofen:xPointFactor
         */
        public static final int HeartLayout_xPointFactor = 4;
        /**
         <p>This symbol is the offset where the {@link com.belnofen.R.attr#animLength}
         attribute's value can be found in the {@link #HeartLayout} array.

         @attr name com.belnofen:animLength
         */
        public static final int HeartLayout_animLength = 5;
        /**
         <p>This symbol is the offset where the {@link com.belnofen.R.attr#heart_width}
         attribute's value can be found in the {@link #HeartLayout} array.

         @attr name com.belnofen:heart_width
         */
        public static final int HeartLayout_heart_width = 6;
        /**
         <p>This symbol is the offset where the {@link com.belnofen.R.attr#heart_height}
         attribute's value can be found in the {@link #HeartLayout} array.

         @attr name com.belnofen:heart_height
         */
        public static final int HeartLayout_heart_height = 7;
        /**
         <p>This symbol is the offset where the {@link com.belnofen.R.attr#bezierFactor}
         attribute's value can be found in the {@link #HeartLayout} array.

         @attr name com.belnofen:bezierFactor
         */
        public static final int HeartLayout_bezierFactor = 8;
        /**
         <p>This symbol is the offset where the {@link com.belnofen.R.attr#anim_duration}
         attribute's value can be found in the {@link #HeartLayout} array.

         @attr name com.belnofen:anim_duration
         */
        public static final int HeartLayout_anim_duration = 9;
        /**
         * <p>Includes the following attributes:</p>
         * <table>
         * <colgroup align="left" />
         * <colgroup align="left" />
         * <tr><th>Attribute</th><th>Description</th></tr>
         * <tr><td><code>{@link #LinePageIndicator_android_background android:background}</code></td><td></td></tr>
         * <tr><td><code>{@link #LinePageIndicator_centered centered}</code></td><td></td></tr>
         * <tr><td><code>{@link #LinePageIndicator_selectedColor selectedColor}</code></td><td></td></tr>
         * <tr><td><code>{@link #LinePageIndicator_unselectedColor unselectedColor}</code></td><td></td></tr>
         * <tr><td><code>{@link #LinePageIndicator_lineWidth lineWidth}</code></td><td></td></tr>
         * <tr><td><code>{@link #LinePageIndicator_gapWidth gapWidth}</code></td><td></td></tr>
         * <tr><td><code>{@link #LinePageIndicator_strokeWidth strokeWidth}</code></td><td></td></tr>
         * </table>
         * @see #LinePageIndicator_android_background
         * @see #LinePageIndicator_centered
         * @see #LinePageIndicator_selectedColor
         * @see #LinePageIndicator_unselectedColor
         * @see #LinePageIndicator_lineWidth
         * @see #LinePageIndicator_gapWidth
         * @see #LinePageIndicator_strokeWidth
         */
        public static final int[] LinePageIndicator = {
            0x010100d4, 0x7f010006, 0x7f010007, 0x7f010009,
            0x7f01000f, 0x7f010010, 0x7f01001a
        };
        /**
         * <p>This symbol is the offset where the {@link android.R.attr#background}
         * attribute's value can be found in the {@link #LinePageIndicator} array.
         * @attr name android:background
         */
        public static final int LinePageIndicator_android_background = 0;
        /**
         * <p>This symbol is the offset where the {@link com.belnofen.R.attr#centered}
         * attribute's value can be found in the {@link #LinePageIndicator} array.
         *
         */
        public static final int LinePageIndicator_centered = 1;
        /**
         * <p>This symbol is the offset where the {@link com.belnofen.R.attr#selectedColor}
         * attribute's value can be found in the {@link #LinePageIndicator} array.
         *
         */
        public static final int LinePageIndicator_selectedColor = 2;
        /**
         * <p>This symbol is the offset where the {@link com.belnofen.R.attr#unselectedColor}
         * attribute's value can be found in the {@link #LinePageIndicator} array.
         *
         */
        public static final int LinePageIndicator_unselectedColor = 3;
        /**
         * <p>This symbol is the offset where the {@link com.belnofen.R.attr#lineWidth}
         * attribute's value can be found in the {@link #LinePageIndicator} array.
         *
         */
        public static final int LinePageIndicator_lineWidth = 4;
        /**
         * <p>This symbol is the offset where the {@link com.belnofen.R.attr#gapWidth}
         * attribute's value can be found in the {@link #LinePageIndicator} array.
         *
         */
        public static final int LinePageIndicator_gapWidth = 5;
        /**
         * <p>This symbol is the offset where the {@link com.belnofen.R.attr#strokeWidth}
         * attribute's value can be found in the {@link #LinePageIndicator} array.
         *
         */
        public static final int LinePageIndicator_strokeWidth = 6;
        /**
         轮询广告广告语
         * <p>Includes the following attributes:</p>
         * <table>
         * <colgroup align="left" />
         * <colgroup align="left" />
         * <tr><th>Attribute</th><th>Description</th></tr>
         * <tr><td><code>{@link #MarqueeViewStyle_mvInterval mvInterval}</code></td><td></td></tr>
         * <tr><td><code>{@link #MarqueeViewStyle_mvAnimDuration mvAnimDuration}</code></td><td></td></tr>
         * <tr><td><code>{@link #MarqueeViewStyle_mvTextSize mvTextSize}</code></td><td></td></tr>
         * <tr><td><code>{@link #MarqueeViewStyle_mvTextColor mvTextColor}</code></td><td></td></tr>
         * <tr><td><code>{@link #MarqueeViewStyle_mvGravity mvGravity}</code></td><td></td></tr>
         * </table>
         * @see #MarqueeViewStyle_mvInterval
         * @see #MarqueeViewStyle_mvAnimDuration
         * @see #MarqueeViewStyle_mvTextSize
         * @see #MarqueeViewStyle_mvTextColor
         * @see #MarqueeViewStyle_mvGravity
         */
        public static final int[] MarqueeViewStyle = {
            0x7f01002a, 0x7f01002b, 0x7f01002c, 0x7f01002d,
            0x7f01002e
        };
        /**
         <p>This symbol is the offset where the {@link com.belnofen.R.attr#mvInterval}
         attribute's value can be found in the {@link #MarqueeViewStyle} array.

         @attr name com.belnofen:mvInterval
         */
        public static final int MarqueeViewStyle_mvInterval = 0;
        /**
         <p>This symbol is the offset where the {@link com.belnofen.R.attr#mvAnimDuration}
         attribute's value can be found in the {@link #MarqueeViewStyle} array.

         @attr name com.belnofen:mvAnimDuration
         */
        public static final int MarqueeViewStyle_mvAnimDuration = 1;
        /**
         <p>This symbol is the offset where the {@link com.belnofen.R.attr#mvTextSize}
         attribute's value can be found in the {@link #MarqueeViewStyle} array.

         @attr name com.belnofen:mvTextSize
         */
        public static final int MarqueeViewStyle_mvTextSize = 2;
        /**
         <p>This symbol is the offset where the {@link com.belnofen.R.attr#mvTextColor}
         attribute's value can be found in the {@link #MarqueeViewStyle} array.

         @attr name com.belnofen:mvTextColor
         */
        public static final int MarqueeViewStyle_mvTextColor = 3;
        /**
         <p>This symbol is the offset where the {@link com.belnofen.R.attr#mvGravity}
         attribute's value can be found in the {@link #MarqueeViewStyle} array.

         @attr name com.belnofen:mvGravity
         */
        public static final int MarqueeViewStyle_mvGravity = 4;
        /**
         * 描边
         * <p>Includes the following attributes:</p>
         * <table>
         * <colgroup align="left" />
         * <colgroup align="left" />
         * <tr><th>Attribute</th><th>Description</th></tr>
         * <tr><td><code>{@link #StrokeTextView_outerColor outerColor}</code></td><td></td></tr>
         * <tr><td><code>{@link #StrokeTextView_innnerColor innnerColor}</code></td><td></td></tr>
         * </table>
         * @see #StrokeTextView_outerColor
         * @see #StrokeTextView_innnerColor
         */
        public static final int[] StrokeTextView = {
            0x7f010017, 0x7f010018
        };
        /**
         * <p>This symbol is the offset where the {@link com.belnofen.R.attr#outerColor}
         * attribute's value can be found in the {@link #StrokeTextView} array.
         *
         */
        public static final int StrokeTextView_outerColor = 0;
        /**
         * <p>This symbol is the offset where the {@link com.belnofen.R.attr#innnerColor}
         * attribute's value can be found in the {@link #StrokeTextView} array.
         *
         */
        public static final int StrokeTextView_innnerColor = 1;
        /**
         * Attributes that can be used with a ViewPagerIndicator.
         * <p>Includes the following attributes:</p>
         * <table>
         * <colgroup align="left" />
         * <colgroup align="left" />
         * <tr><th>Attribute</th><th>Description</th></tr>
         * <tr><td><code>{@link #ViewPagerIndicator_vpiCirclePageIndicatorStyle vpiCirclePageIndicatorStyle}</code></td><td></td></tr>
         * <tr><td><code>{@link #ViewPagerIndicator_vpiIconPageIndicatorStyle vpiIconPageIndicatorStyle}</code></td><td></td></tr>
         * <tr><td><code>{@link #ViewPagerIndicator_vpiLinePageIndicatorStyle vpiLinePageIndicatorStyle}</code></td><td></td></tr>
         * <tr><td><code>{@link #ViewPagerIndicator_vpiTabPageIndicatorStyle vpiTabPageIndicatorStyle}</code></td><td></td></tr>
         * <tr><td><code>{@link #ViewPagerIndicator_vpiTitlePageIndicatorStyle vpiTitlePageIndicatorStyle}</code></td><td></td></tr>
         * <tr><td><code>{@link #ViewPagerIndicator_vpiUnderlinePageIndicatorStyle vpiUnderlinePageIndicatorStyle}</code></td><td></td></tr>
         * </table>
         * @see #ViewPagerIndicator_vpiCirclePageIndicatorStyle
         * @see #ViewPagerIndicator_vpiIconPageIndicatorStyle
         * @see #ViewPagerIndicator_vpiLinePageIndicatorStyle
         * @see #ViewPagerIndicator_vpiTabPageIndicatorStyle
         * @see #ViewPagerIndicator_vpiTitlePageIndicatorStyle
         * @see #ViewPagerIndicator_vpiUnderlinePageIndicatorStyle
         */
        public static final int[] ViewPagerIndicator = {
            0x7f010000, 0x7f010001, 0x7f010002, 0x7f010003,
            0x7f010004, 0x7f010005
        };
        /**
         * <p>This symbol is the offset where the {@link com.belnofen.R.attr#vpiCirclePageIndicatorStyle}
         * attribute's value can be found in the {@link #ViewPagerIndicator} array.
         *
         */
        public static final int ViewPagerIndicator_vpiCirclePageIndicatorStyle = 0;
        /**
         * <p>This symbol is the offset where the {@link com.belnofen.R.attr#vpiIconPageIndicatorStyle}
         * attribute's value can be found in the {@link #ViewPagerIndicator} array.
         *
         */
        public static final int ViewPagerIndicator_vpiIconPageIndicatorStyle = 1;
        /**
         * <p>This symbol is the offset where the {@link com.belnofen.R.attr#vpiLinePageIndicatorStyle}
         * attribute's value can be found in the {@link #ViewPagerIndicator} array.
         *
         */
        public static final int ViewPagerIndicator_vpiLinePageIndicatorStyle = 2;
        /**
         * <p>This symbol is the offset where the {@link com.belnofen.R.attr#vpiTabPageIndicatorStyle}
         * attribute's value can be found in the {@link #ViewPagerIndicator} array.
         *
         */
        public static final int ViewPagerIndicator_vpiTabPageIndicatorStyle = 4;
        /**
         * <p>This symbol is the offset where the {@link com.belnofen.R.attr#vpiTitlePageIndicatorStyle}
         * attribute's value can be found in the {@link #ViewPagerIndicator} array.
         *
         */
        public static final int ViewPagerIndicator_vpiTitlePageIndicatorStyle = 3;
        /**
         * <p>This symbol is the offset where the {@link com.belnofen.R.attr#vpiUnderlinePageIndicatorStyle}
         * attribute's value can be found in the {@link #ViewPagerIndicator} array.
         *
         */
        public static final int ViewPagerIndicator_vpiUnderlinePageIndicatorStyle = 5;
    }
}
