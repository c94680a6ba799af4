/*
 * Shows a picker dialog with a grid of icon cells built from a list of icon models, plus a cancel
 * label, a buy label and a repeat-send label. The grid adapter reads the shared icon list and,
 * when one is given, a parallel list for each cell's gold amount. Callers install a fresh adapter
 * through changeItemBac or setadd to highlight one cell. Grid taps go to the registered item
 * listener along with the tapped model. onClick routes label taps by view id to whichever of the
 * three click listeners is set. The constructors look up every view, so the setters only work on a
 * constructed dialog.
 */
package com.ralnenor.live;

import android.annotation.SuppressLint;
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralnenor.R;
import com.umeng.share.util.IconModel;

import java.util.ArrayList;
import java.util.EventListener;
import java.util.List;

public class LianDialog extends Dialog implements AdapterView.OnItemClickListener,View.OnClickListener {
	private View view;
	private GridView grid;
	private Context mContext;
	private TextView quxiao;
	private RelativeLayout dibu_rl;
	/**
	 * Shared with the adapter: its size sets the number of grid cells, and entry n is the model
	 * passed to the item listener for cell n. Both constructors replace this default list with the
	 * caller's.
	 */
	private List<IconModel> icon=new ArrayList<IconModel>();
	private OnListItemClickListeners itemLister;
	private TextView lianfa,jinmi_count,addcount;
	private View.OnClickListener clickListener;
	/**
	 * Read in parallel with icon, so cell n shows the gold amount of entry n; when non-null it
	 * needs at least as many entries as icon. Only the first constructor sets it.
	 */
	private List<GiftListModel>giftListModels;
	private View.OnClickListener buyclickListener,lfclickListener;
/**
 * size sets the number of grid columns. The window is sized to 95% of the display width, so 1080
 * px gives 1026. It sits at the bottom of the screen, lifted 10 dp.
 */
@SuppressLint("NewApi") 
	public LianDialog(Context mContext, int theme,List<IconModel> iconModels,List<GiftListModel>giftListModels,int size) {
		super(mContext,theme);
		this.giftListModels=giftListModels;
       this.mContext=mContext;
       this.icon=iconModels;
		view = LayoutInflater.from(mContext).inflate(R.layout.videofragment,
				null);
		setContentView(view);
		WindowManager windowManager = getWindow().getWindowManager();
		Display display = windowManager.getDefaultDisplay();
		WindowManager.LayoutParams lp = getWindow().getAttributes();
		lp.width = (int) (display.getWidth()*0.95); 
		lp.y=dip2px(getContext(),10);
		getWindow().setAttributes(lp);
		getWindow().setGravity(Gravity.BOTTOM);                                   //设置dialog显示位置---重要
		getWindow().setWindowAnimations(R.style.umeng_socialize_popup_dialog_anim);
		grid = (GridView) view.findViewById(com.calranix.R.id.head_tipsTextView);
		grid.setNumColumns(size);
		// Type "0" matches none of the highlight rules, so the grid starts with no cell marked.
		grid.setAdapter(new IconAdapter("0","0"));
		grid.setOnItemClickListener(this);
		quxiao=(TextView) view.findViewById(com.calranix.R.id.head_lastUpdatedTextView);
		quxiao.setOnClickListener(this);
		// An alpha of 178 of 255 leaves the panel about 70% opaque; the bottom bar set below, at
		// 60, is about 24% opaque.
		view.getBackground().setAlpha(178);
		
		dibu_rl=(RelativeLayout) findViewById(com.calranix.R.id.tv_similarity_stk_sse50);
		dibu_rl.getBackground().setAlpha(60);
		lianfa=(TextView) findViewById(com.calranix.R.id.rb_three);
		lianfa.setOnClickListener(this);
		jinmi_count=(TextView) findViewById(com.calranix.R.id.rb_two);
		addcount=(TextView) findViewById(com.calranix.R.id.radioGroup1);
		tv_buyjinmi=(TextView) findViewById(com.calranix.R.id.rb_one);
		tv_buyjinmi.setOnClickListener(this);
	}
	/**
	 * Scales dp by the screen density and rounds to the nearest pixel by adding 0.5 before
	 * truncating: 10 dp at density 2.75 is 27.5 + 0.5, which gives 28 px.
	 */
	public static int dip2px(Context context, float dpValue) {
		final float scale = context.getResources().getDisplayMetrics().density;
		return (int) (dpValue * scale + 0.5f);
	}
	 /**
	  * Keeps the default window size and position, leaves the column count to the layout and never
	  * sets the gift list, so cells get no gold amount.
	  */
	 public LianDialog(Context context, ArrayList<IconModel> iconModels) {
	        super(context);
	        mContext = context;
			view = LayoutInflater.from(mContext).inflate(R.layout.videofragment,
					null);
	        this.icon=iconModels;
			setContentView(view);
			grid = (GridView) view.findViewById(com.calranix.R.id.head_tipsTextView);
			grid.setAdapter(new IconAdapter("0","0"));
			grid.setOnItemClickListener(this);
			quxiao=(TextView) view.findViewById(com.calranix.R.id.head_lastUpdatedTextView);
			quxiao.setOnClickListener(this);
			lianfa=(TextView) findViewById(com.calranix.R.id.rb_three);
			lianfa.setOnClickListener(this);
			jinmi_count=(TextView) findViewById(com.calranix.R.id.rb_two);
			addcount=(TextView) findViewById(com.calranix.R.id.radioGroup1);
			tv_buyjinmi=(TextView) findViewById(com.calranix.R.id.rb_one);
			tv_buyjinmi.setOnClickListener(this);
	    }
	    @Override
	    protected void onCreate(Bundle savedInstanceState) {
	        super.onCreate(savedInstanceState);

	    }
   /**
    * Passes the id as the adapter type with click "0". Ids "1" to "5" mark cells 0 to 4, and ids
    * "6" to "10" mark cells 0 to 4 and write "0" in their number label.
    */
   public void changeItemBac(String change_back_id){
	   grid.setAdapter(new IconAdapter(change_back_id,"0"));
   }
   public void setItemListersuccess(OnListItemClickListeners listener){
	   this.itemLister=listener;
   }
   /**
    * A disabled grid stops taps from reaching onItemClick, and nothing in this class enables it
    * again.
    */
   public void setItemListerEn(){
	   grid.setEnabled(false);
   }
   /**
    * Makes the count label visible with a plus sign in front, so "5" shows as "+5".
    */
   public void setAddCount(String addc){
	   addcount.setVisibility(View.VISIBLE);
	   addcount.setText("+"+addc);
   }
   public void setJMText(String jinmi){
	   jinmi_count.setText(jinmi);
   }
	/**
	 * Uses the same mapping as changeItemBac but with a chosen number: setadd("8", "3") marks cell
	 * 2 and shows 3 in it.
	 */
	public void setadd(String type,String click)
	{
		
		
		grid.setAdapter(new IconAdapter(type,click));
	}
	public void setcancle()
	{
		dismiss();
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// With no listener set, taps are ignored. The position stays inside icon because the
		// adapter's count is icon.size().
		if(itemLister!=null) {
			itemLister.OnItemClick(parent, view, position, id,icon.get(position));
		}
		
		
	}

	public interface OnListItemClickListeners extends EventListener {

		void OnItemClick(AdapterView<?> parent, View view, int position, long id,Object object);
	}

	/**
	 * Each instance holds one fixed highlight setting, so the dialog builds a new adapter whenever
	 * the setting changes.
	 */
	public class IconAdapter extends BaseAdapter {
		String type,click;
          public IconAdapter(String type,String click)
          {
        	  this.type=type;
        	  this.click=click;
          }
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
			Hodler hodler;
			IconModel model=icon.get(position);
			// Cells are recycled: a new view has its child views cached in a Hodler stored as its
			// tag, and a reused view reads them back from the tag.
			if (convertView == null) {
				hodler = new Hodler();
				convertView = LayoutInflater.from(mContext).inflate(
						R.layout.kaoshi_item, null);
				hodler.img = (ImageView) convertView
						.findViewById(com.calranix.R.id.listview_group_dataanalyze_right);
				hodler.tx = (TextView) convertView
						.findViewById(com.calranix.R.id.listview_group_funddetial_right);
				hodler.bac_linear=(RelativeLayout) convertView
						.findViewById(com.calranix.R.id.logo_iv);
				hodler.jinmi=(TextView) convertView.findViewById(com.calranix.R.id.re);
				hodler.number=(TextView) convertView.findViewById(com.calranix.R.id.tv_jibie);
				convertView.setTag(hodler);
			} else {
				hodler = (Hodler) convertView.getTag();
			}
			if (giftListModels != null) {
				hodler.jinmi.setText(giftListModels.get(position).getGold_amt()+"");
			}
			// Types "1" to "5" give the highlight background to cell type minus 1, so "3" marks
			// position 2.
			if (type.equals("1")&&position==0) {
				hodler.bac_linear.setBackgroundResource(R.drawable.meiyan);
				
			}else if(type.equals("2")&&position==1){
				hodler.bac_linear.setBackgroundResource(R.drawable.meiyan);
			}else if(type.equals("3")&&position==2){
				hodler.bac_linear.setBackgroundResource(R.drawable.meiyan);
			}else if(type.equals("4")&&position==3){
				hodler.bac_linear.setBackgroundResource(R.drawable.meiyan);
			}
			else if(type.equals("5")&&position==4){
				hodler.bac_linear.setBackgroundResource(R.drawable.meiyan);
			}
			
			// Types "6" to "10" highlight cell type minus 6 and also put click in that cell's
			// number label, so "10" marks position 4.
			if (type.equals("6")&&position==0) {
				hodler.number.setText(click);
				hodler.bac_linear.setBackgroundResource(R.drawable.meiyan);
				
			}
			else if(type.equals("7")&&position==1){
				hodler.number.setText(click);
				hodler.bac_linear.setBackgroundResource(R.drawable.meiyan);
			}
			else if(type.equals("8")&&position==2){
				hodler.number.setText(click);
				hodler.bac_linear.setBackgroundResource(R.drawable.meiyan);
			}
			else if(type.equals("9")&&position==3){
				hodler.number.setText(click);
				hodler.bac_linear.setBackgroundResource(R.drawable.meiyan);
				
			}
			else if(type.equals("10")&&position==4){
				hodler.number.setText(click);
				hodler.bac_linear.setBackgroundResource(R.drawable.meiyan);
				
			}
			hodler.tx.setText(model.getTitle());
			// Model types 0, 3, 4, 5 and 6 each pick their own icon; any other type leaves the
			// image view as it was.
			switch (model.getType()) {
			case 0:
				hodler.img.setImageResource(R.drawable.four_hui_pic);
				
				break;
			case 3:
				hodler.img.setImageResource(R.drawable.my);
				
				break;
			case 4:
				hodler.img.setImageResource(R.drawable.hengping_pic);
				
				break;
			case 5:
				hodler.img.setImageResource(R.drawable.jimi_gongzhong);
				
				break;
			case 6:
				hodler.img.setImageResource(R.drawable.spinner2);
				
				break;
			default:
				break;
			}
			return convertView;
		}

	}
	/**
	 * Caches one cell's child views so that getView skips the view lookups when the cell is
	 * reused.
	 */
	public class Hodler{
		public ImageView img;
		public TextView tx,number;
		public TextView jinmi;
		public RelativeLayout bac_linear;
	}
	@Override
	public void onClick(View v) {
		// Each label goes to its own listener: cancel, buy and repeat-send. An unset listener
		// makes the tap do nothing, and this method never dismisses the dialog itself.
		switch (v.getId()) {
		case com.calranix.R.id.head_lastUpdatedTextView:
			if (clickListener!=null) {
				clickListener.onClick(v);
			}
			
			break;
		case com.calranix.R.id.rb_one:
			if (buyclickListener!=null) {
				buyclickListener.onClick(v);
			}
			
			break;
		case com.calranix.R.id.rb_three:
			if (lfclickListener!=null) {
				lfclickListener.onClick(v);
			}
			
			break;
		}
	}
	public void setClickLister(View.OnClickListener lis){
		this.clickListener=lis;
	}
	public void setBuyClickLister(View.OnClickListener lis){
		this.buyclickListener=lis;
	}
	public void setLFClickLister(View.OnClickListener lis){
		this.lfclickListener=lis;
	}
	/**
	 * After this call the cancel label does nothing until setClickLister is called again.
	 */
	public void setClickListerEn(){
		this.clickListener=null;
	}
	public interface OnClickListener extends EventListener {

		void onClick(View v);
	}
	/**
	 * These three methods act on the repeat-send label only.
	 */
	public void setVisibility(){
		lianfa.setVisibility(View.VISIBLE);
	}
	public void setGone(){
		lianfa.setVisibility(View.GONE);
	}
	public void setText(String txt){
		lianfa.setText(txt);
	}
	private TextView tv_buyjinmi;
}
