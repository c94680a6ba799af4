/*
 * Shows share targets as a bottom-anchored grid dialog with a cancel text coloured by
 * ChangeColorUtil. Tapping a cell forwards its IconModel to the item listener, and tapping cancel
 * forwards the view to the click listener. Either tap then dismisses the dialog. Only the themed
 * constructor attaches the inflated layout and wires the grid and the cancel text.
 */
package com.ralnenor.share;

import com.umeng.share.util.IconModel;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralnenor.R;
import com.zenvafen.util.ChangeColorUtil;

import java.util.ArrayList;
import java.util.EventListener;
import java.util.List;

public class UmengDialog extends Dialog implements AdapterView.OnItemClickListener, View.OnClickListener {
    private Context mContext;
    private View view;
    /**
     * Replaced by the caller's list reference in both constructors, and read by IconAdapter on
     * each call.
     */
    private List<IconModel> icon = new ArrayList<IconModel>();
    private OnListItemClickListener itemLister;
    private View.OnClickListener clickListener;

    private GridView grid;
    private TextView quxiao;
    ChangeColorUtil changeColorUtil;

    public UmengDialog(Context context, int theme, List<IconModel> icons) {
        super(context, theme);
        this.mContext = context;

        this.icon = icons;
        view = LayoutInflater.from(mContext).inflate(R.layout.umeng_share_dialogs, null);
        changeColorUtil = new ChangeColorUtil(mContext);
        setContentView(view);
        WindowManager m = getWindow().getWindowManager();
        Display d = m.getDefaultDisplay();
        WindowManager.LayoutParams p = getWindow().getAttributes();
        // A multiplier of 1 makes the dialog as wide as the display.
        p.width = (int) (d.getWidth() * 1);
        getWindow().setAttributes(p);

        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setWindowAnimations(R.style.umeng_socialize_popup_dialog_anim);

        grid = (GridView) view.findViewById(com.calranix.R.id.head_tipsTextView);
        grid.setAdapter(new IconAdapter());
        grid.setOnItemClickListener(this);
        quxiao = (TextView) view.findViewById(com.calranix.R.id.head_lastUpdatedTextView);
        // The cancel text takes the colour returned by ChangeColorUtil.color() for this context.
        quxiao.setTextColor(changeColorUtil.color());
        quxiao.setOnClickListener(this);
        quxiao.setTextColor(changeColorUtil.color());
    }

    /**
     * This path stores the list and inflates the layout but never passes it to setContentView, so
     * grid and quxiao stay null.
     */
    public UmengDialog(Context context, ArrayList<IconModel> arrayList) {
        super(context);
        this.mContext = context;
        view = LayoutInflater.from(mContext).inflate(R.layout.umeng_share_dialogs, null);
        icon = arrayList;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public void setItemLister(OnListItemClickListener itemLister) {
        this.itemLister = itemLister;
    }

    public void setcancle() {
        this.dismiss();

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (itemLister != null) {
            // The position is the adapter index into icon, so the listener receives the same model
            // that getItem returns for that cell.
            itemLister.OnItemClick(parent, view, position, id, icon.get(position));
        }

        // The dialog dismisses after the callback, whether or not a listener was set.
        this.dismiss();
    }

    @Override
    public void onClick(View v) {
        if (clickListener != null) {
            clickListener.onClick(v);
        }
        // The cancel tap always closes the dialog, after any click listener has run.
        this.dismiss();

    }

    public void setClickLister(View.OnClickListener clickLister) {
        this.clickListener = clickLister;
    }

    /**
     * Holds a row's image and title views in the row tag, so a recycled row avoids new lookups.
     */
    public class Hodler {
        public TextView tx;
        public ImageView img;
    }

    public class IconAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return icon.size();
        }

        @Override
        public Object getItem(int position) {
            return icon.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            IconModel model = icon.get(position);

            Hodler hoder = null;
            // The views are found only for a freshly inflated row; a recycled row reads its Hodler
            // back from the tag.
            if (convertView == null) {
                convertView = LayoutInflater.from(mContext).inflate(R.layout.item_umeng_grids, null);
                hoder = new Hodler();
                hoder.img = (ImageView) convertView.findViewById(com.calranix.R.id.listview_group_dataanalyze_right);
                hoder.tx = (TextView) convertView.findViewById(com.calranix.R.id.listview_group_funddetial_right);
                convertView.setTag(hoder);
            } else
                hoder = (Hodler) convertView.getTag();

            hoder.tx.setText(model.getTitle());

            // Types 4 and 5 both show the same drawable. Other types leave the image the recycled
            // row or the layout already had.
            switch (model.getType()) {
                case 4:
                    hoder.img.setImageResource(R.drawable.umeng_socialize_wechat);
                    break;
                case 5:
                    hoder.img.setImageResource(R.drawable.umeng_socialize_wechat);
                    break;
                default:
                    break;
            }

            return convertView;
        }
    }

    /**
     * Adds the model at the tapped position as the extra last argument.
     */
    public interface OnListItemClickListener extends EventListener {
        public void OnItemClick(AdapterView<?> parent, View view, int position, long id, Object ojb);
    }

    public interface OnClickListener extends EventListener {
        public void onClick(View v);
    }
}
