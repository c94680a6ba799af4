/*
 * Binds a list of LiveListModel items to rows of a list widget, choosing which row widgets to show
 * and what they say from the constructor strings type, live_type and class_id. type "1" shows a
 * live entry: cover, popularity, date, a live-status badge, and either the member number alone or
 * price and purchase state. Any other type shows a course entry: learning status or price
 * (depending on type and class_id), click count, a course-type badge, title and picture. getView
 * inflates the layout only for a fresh row and caches its child views in a ViewHolder kept in the
 * row's tag, so recycled rows skip the lookups. setData swaps the backing list and redraws, and
 * getCount treats a null list as empty.
 */
package com.zenvafen.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralnenor.R;
import com.zenvafen.application.MyApplication;
import com.zenvafen.model.LiveListModel;
import com.zenvafen.util.ChangeColorUtil;
import com.zenvafen.util.DensityUtil;
import com.zenvafen.view.util.CircleImageView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * One adapter instance always renders one kind of row, because type, live_type and class_id are
 * fixed at construction and only the list can be replaced.
 */
public class LiveAdapter extends BaseAdapter {
    Context context;
    List<LiveListModel> list;
    MyApplication application;
    /**
     * "1" selects the live layout. "2", "3" and "4" select course variants. Any other value still
     * runs the course badge, title and picture binding, but no status or price binding.
     */
    String type;
    ChangeColorUtil changeColorUtil;
    /**
     * Only read when type is "1". "1" shows just the member number; any other value goes through
     * the free/paid and bought checks.
     */
    String live_type;
    /**
     * Only read when type is "3". "0" selects the price layout; any other value, including null,
     * selects the learning-status layout.
     */
    String class_id;

    public LiveAdapter(Context context, List<LiveListModel> list, String type, String live_type, String class_id) {
        this.context = context;
        this.list = list;
        this.type = type;
        this.class_id = class_id;
        this.live_type = live_type;
        // The cast requires the app's application class to be MyApplication; it supplies the
        // ImageLoader display options used for every picture.
        application = (MyApplication) context.getApplicationContext();
        changeColorUtil = new ChangeColorUtil(context);
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows, so the widget draws nothing instead of throwing.
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        // There is no bounds check, so a position outside 0..getCount()-1 throws from the list.
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so ids are not stable when setData replaces the list.
        return position;
    }

    @SuppressLint({"NewApi", "InflateParams"})
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A null convertView means there is no row to recycle. In that case the layout is inflated
        // with a null parent, so its root gets default layout params, and the child lookups run
        // once.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.liwu_dialog, null);
            holder = new ViewHolder();
            holder.goumai_tv = (TextView) convertView.findViewById(R.id.product_planw);
            holder.title = (TextView) convertView.findViewById(R.dimen.folder_cover_size);
            holder.state = (TextView) convertView.findViewById(R.id.product_jifenw);
            holder.time = (TextView) convertView.findViewById(R.dimen.image_size);
            holder.jinmi_logo = (TextView) convertView.findViewById(R.id.pull_to_refresh_progress);
            holder.jinmi = (TextView) convertView.findViewById(R.id.re);
            holder.jinmi_rl = (RelativeLayout) convertView.findViewById(R.id.pull_to_refresh_header);
            holder.image_logo = (CircleImageView) convertView.findViewById(R.id.tv_realization_earnings);
            holder.image_logo_state = (TextView) convertView.findViewById(R.id.product_danweiw);
            holder.n_jinmi_new_logo = (TextView) convertView.findViewById(R.id.load_more);
            holder.jinmi_mianfei = (TextView) convertView.findViewById(R.id.pull_to_load_image);
            holder.jinmi_new_logo = (TextView) convertView.findViewById(R.id.head_contentLayout);
            holder.time_new = (TextView) convertView.findViewById(R.id.head_progressBar);
            holder.time_logo = (TextView) convertView.findViewById(R.id.head_arrowImageView);
            // The else branch casts the tag back, which relies on every row this adapter creates
            // carrying a ViewHolder tag.
            convertView.setTag(holder);

        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Each branch below sets only the widgets it names. A recycled row therefore keeps its
        // previous item's visibility, text and colour for any widget the current branch leaves
        // alone.
        if ("1".equals(type)) {
            //直播
            if ("1".equals(live_type)) {
                holder.jinmi_rl.setVisibility(View.VISIBLE);
                holder.jinmi_logo.setVisibility(View.GONE);
                holder.jinmi.setText(list.get(position).getMemno());
            } else {
                // Price area for a non-"1" live_type: shown with the logo hidden, then split by
                // whether live_cost is "0".
                holder.jinmi_rl.setVisibility(View.VISIBLE);
                holder.jinmi_logo.setVisibility(View.GONE);
                //收费还是免费
                if (list.get(position).getLive_cost().equals("0")) {//免费
                    holder.jinmi_mianfei.setVisibility(View.VISIBLE);
                    holder.goumai_tv.setVisibility(View.GONE);
                    holder.jinmi_new_logo.setVisibility(View.GONE);
                    holder.n_jinmi_new_logo.setVisibility(View.GONE);
                    holder.jinmi.setText(list.get(position).getMemno());
                    holder.jinmi_mianfei.setText("免费");
                    holder.jinmi_mianfei.setTextColor(context.getResources().getColor(R.color.title));
                } else {//收费
                    holder.jinmi_mianfei.setVisibility(View.GONE);
                    holder.jinmi_new_logo.setVisibility(View.VISIBLE);
                    holder.n_jinmi_new_logo.setVisibility(View.VISIBLE);
                    //是否购买 0未购买 1已经购买
                    if (list.get(position).getBuy_flag().equals("0")) {//未购买
                        holder.goumai_tv.setVisibility(View.GONE);
                        holder.jinmi.setText(list.get(position).getMemno());
                        holder.jinmi.setTextColor(context.getResources().getColor(R.color.join_team_data));
                        holder.jinmi_new_logo.setText(list.get(position).getLive_cost());
                    } else {//已经购买
                        holder.jinmi.setText(list.get(position).getMemno());
                        holder.jinmi_new_logo.setText(list.get(position).getLive_cost());
                        holder.jinmi.setTextColor(context.getResources().getColor(R.color.join_team_data));
                        // Only bought paid entries show the purchase marker, with the yellow
                        // background.
                        holder.goumai_tv.setVisibility(View.VISIBLE);
                        holder.goumai_tv.setBackgroundResource(R.drawable.yellow);
                    }
                }
            }
            // Live rows never show the learning-status label.
            holder.state.setVisibility(View.GONE);

            // Only live_status "1" and "2" set the badge background. Any other value leaves
            // whatever background the recycled row already had.
            if ("1".equals(list.get(position).getLive_status())) {
                holder.image_logo_state.setBackgroundResource(R.drawable.banping_zb);
            } else if ("2".equals(list.get(position).getLive_status())) {
                holder.image_logo_state.setBackgroundResource(R.drawable.bac_red);
            }
            holder.title.setText(list.get(position).getTitle());
            // For example, popularity 120 is shown as "人气120".
            holder.time.setText("人气" + list.get(position).getPopularity());
            holder.time.setTextColor(context.getResources().getColor(R.color.title));
            holder.time_new.setText(list.get(position).getDate());
            // With no cover, any pending load for this recycled view is cancelled first. Otherwise
            // the previous item's image could still arrive after the view has been cleared.
            if (TextUtils.isEmpty(list.get(position).getCover())) {
                ImageLoader.getInstance().cancelDisplayTask(holder.image_logo);
                holder.image_logo.setImageDrawable(null);
                holder.image_logo.setBackground(null);
            } else {
                // The image URL is the fixed host prefix followed by the cover path, loaded with
                // the application-wide options.
                ImageLoader.getInstance().displayImage(
                        "http://media.example/" + list.get(position).getCover(), holder.image_logo, application.getOptions());
            }
        } else {
            //课程
            if ("2".equals(type)) {
                holder.jinmi_rl.setVisibility(View.GONE);
                holder.state.setVisibility(View.VISIBLE);
                // learning status: "0", "1" and "2" each set their own label, text colour and
                // ChangeColorUtil background. Any other value leaves the previous label in place.
                if ("0".equals(list.get(position).getKc_course_status())) {//未学
                    holder.state.setText("未学");
                    holder.state.setTextColor(context.getResources().getColor(R.color.tv_years_yield));
                    ChangeColorUtil.BitmapDra(holder.state, context.getResources().getColor(R.color.title),
                            0);
                } else if ("1".equals(list.get(position).getKc_course_status())) {//学习中
                    holder.state.setText("学习中");
                    holder.state.setTextColor(context.getResources().getColor(R.color.by_wwckb_tv));
                    ChangeColorUtil.BitmapDraS(holder.state, context.getResources().getColor(R.color.tv_years_yield),
                            0, 2, context.getResources().getColor(R.color.title));
                } else if ("2".equals(list.get(position).getKc_course_status())) {//已学
                    holder.state.setTextColor(context.getResources().getColor(R.color.by_wwckb_tv));
                    ChangeColorUtil.BitmapDraS(holder.state, context.getResources().getColor(R.color.tv_years_yield),
                            0, 2, context.getResources().getColor(R.color.title));
                    holder.state.setText("已学");
                }
                // For example, kc_clicknum 35 is shown as "35人看过".
                holder.time.setText(list.get(position).getKc_clicknum() + "人看过");
                holder.time_new.setText(list.get(position).getKc_release_date());
            } else if ("3".equals(type)) {
                // class_id "0" hides the status label and shows price information instead.
                if ("0".equals(class_id)) {
                    holder.jinmi_rl.setVisibility(View.VISIBLE);
                    holder.state.setVisibility(View.GONE);
                    // Checks run in order: exclusive (kc_custom "1") wins over paid (kc_is_payed
                    // "1"), and otherwise the marker is hidden. A null value in either field
                    // throws.
                    if (list.get(position).getKc_custom().equals("1")) {//是专属
                        holder.goumai_tv.setVisibility(View.VISIBLE);
                        holder.goumai_tv.setBackgroundResource(R.drawable.dui_three);
                    } else if (list.get(position).getKc_is_payed().equals("1")) {//是否付费
                        holder.goumai_tv.setVisibility(View.VISIBLE);
                        holder.goumai_tv.setBackgroundResource(R.drawable.yellow);
                    } else {
                        holder.goumai_tv.setVisibility(View.GONE);
                    }
                    // A gold cost of "0" writes "免费" into the time field. Any other value writes
                    // the raw cost there with the cost colour and shows time_logo.
                    if (list.get(position).getKc_gold_cost().equals("0")) {//免费
                        holder.jinmi_logo.setVisibility(View.GONE);
                        holder.jinmi.setVisibility(View.INVISIBLE);
                        holder.time_logo.setVisibility(View.GONE);
                        holder.time.setText("免费");
                        holder.time.setTextColor(context.getResources().getColor(R.color.title));
                        holder.jinmi.setTextColor(context.getResources().getColor(R.color.title));
                    } else {//收费
                        holder.time_logo.setVisibility(View.VISIBLE);
                        holder.jinmi_logo.setVisibility(View.GONE);
                        holder.jinmi.setVisibility(View.INVISIBLE);
                        holder.time.setText(list.get(position).getKc_gold_cost());
                        holder.time.setTextColor(context.getResources().getColor(R.color.by_wwckb_tv));
                    }
                } else {
                    // This mirrors the type "2" status binding: price area hidden, status label
                    // shown.
                    holder.jinmi_rl.setVisibility(View.GONE);
                    holder.state.setVisibility(View.VISIBLE);
                    if ("0".equals(list.get(position).getKc_course_status())) {//未学
                        holder.state.setText("未学");
                        holder.state.setTextColor(context.getResources().getColor(R.color.tv_years_yield));
                        ChangeColorUtil.BitmapDra(holder.state, context.getResources().getColor(R.color.title),
                                0);
                    } else if ("1".equals(list.get(position).getKc_course_status())) {//学习中
                        holder.state.setText("学习中");
                        holder.state.setTextColor(context.getResources().getColor(R.color.by_wwckb_tv));
                        ChangeColorUtil.BitmapDraS(holder.state, context.getResources().getColor(R.color.tv_years_yield),
                                0, 2, context.getResources().getColor(R.color.title));
                    } else if ("2".equals(list.get(position).getKc_course_status())) {//已学
                        holder.state.setTextColor(context.getResources().getColor(R.color.by_wwckb_tv));
                        ChangeColorUtil.BitmapDraS(holder.state, context.getResources().getColor(R.color.tv_years_yield),
                                0, 2, context.getResources().getColor(R.color.title));
                        holder.state.setText("已学");
                    }
                }
                // For type "3" the click count goes to time_new, because time may hold the price.
                // Type "2" puts it in time instead.
                holder.time_new.setText(list.get(position).getKc_clicknum() + "人看过");
            } else if ("4".equals(type)) {
                // Type "4" is always shown as free. The member number is set to INVISIBLE rather
                // than GONE, so it keeps its space.
                holder.jinmi_rl.setVisibility(View.VISIBLE);
                holder.state.setVisibility(View.GONE);
                holder.jinmi_logo.setVisibility(View.GONE);
                holder.jinmi.setVisibility(View.INVISIBLE);
                holder.time.setText("免费");
                holder.time.setTextColor(context.getResources().getColor(R.color.title));
                holder.time_new.setText(list.get(position).getKc_clicknum() + "人看过");
            }
            // kc_course_type "1" to "6" each picks a badge text. All six use the same
            // ChangeColorUtil call with 10dp converted to pixels. Any other value leaves the
            // recycled badge text unchanged.
            if ("1".equals(list.get(position).getKc_course_type())) {//图文
                holder.image_logo_state
                        .setText("图文");
                ChangeColorUtil.BitmapDraSbthree(holder.image_logo_state, context.getResources().getColor(R.color.title),
                        DensityUtil.dip2px(context, 10));
            } else if ("2".equals(list.get(position).getKc_course_type())) {//PPT
                holder.image_logo_state
                        .setText("PPT");
                ChangeColorUtil.BitmapDraSbthree(holder.image_logo_state, context.getResources().getColor(R.color.title),
                        DensityUtil.dip2px(context, 10));
            } else if ("3".equals(list.get(position).getKc_course_type())) {//音频图文
                holder.image_logo_state
                        .setText("音频图文");
                ChangeColorUtil.BitmapDraSbthree(holder.image_logo_state, context.getResources().getColor(R.color.title),
                        DensityUtil.dip2px(context, 10));
            } else if ("4".equals(list.get(position).getKc_course_type())) {//视频
                holder.image_logo_state
                        .setText("视频");
                ChangeColorUtil.BitmapDraSbthree(holder.image_logo_state, context.getResources().getColor(R.color.title),
                        DensityUtil.dip2px(context, 10));
            } else if ("5".equals(list.get(position).getKc_course_type())) {//直播
                holder.image_logo_state
                        .setText("直播");
                ChangeColorUtil.BitmapDraSbthree(holder.image_logo_state, context.getResources().getColor(R.color.title),
                        DensityUtil.dip2px(context, 10));
            } else if ("6".equals(list.get(position).getKc_course_type())) {//音频
                holder.image_logo_state.setText("音频");
                ChangeColorUtil.BitmapDraSbthree(holder.image_logo_state, context.getResources().getColor(R.color.title),
                        DensityUtil.dip2px(context, 10));
            }
            holder.title.setText(list.get(position).getKc_title());
            // Picture handling mirrors the live branch, but uses kc_pic_path instead of cover.
            if (TextUtils.isEmpty(list.get(position).getKc_pic_path())) {
                ImageLoader.getInstance().cancelDisplayTask(holder.image_logo);
                holder.image_logo.setImageDrawable(null);
                holder.image_logo.setBackground(null);
            } else {
                ImageLoader.getInstance().displayImage(
                        "http://media.example/" + list.get(position).getKc_pic_path(), holder.image_logo, application.getOptions());
            }

        }
        return convertView;
    }

    /**
     * Holds the child views found once at inflation. It is stored as the row's tag so recycled
     * rows reuse it.
     */
    class ViewHolder {
        TextView title, state, time;
        TextView jinmi, jinmi_logo;
        RelativeLayout jinmi_rl;
        TextView jinmi_new_logo, n_jinmi_new_logo;
        TextView jinmi_mianfei;
        TextView time_logo, time_new;
        CircleImageView image_logo;
        TextView image_logo_state;
        TextView goumai_tv;
    }

    /**
     * Keeps the given list by reference. notifyDataSetChanged makes the widget call getCount and
     * getView again; passing null shows zero rows.
     */
    public void setData(List<LiveListModel> list) {
        this.list = list;
        notifyDataSetChanged();

    }
}
