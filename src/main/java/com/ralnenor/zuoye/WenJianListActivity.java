/*
 * Lets the user pick a document or media file from external storage and returns its path and name
 * to the caller. onCreate colors the title bar and shows a progress dialog, then an AsyncTask
 * walks external storage recursively, filling name_list and path_list in step. When the walk ends,
 * the dialog is dismissed and a WenJianAdapter shows the names. Tapping a row sends that index's
 * path and name back with result code 1000 and finishes.
 */
package com.ralnenor.zuoye;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralnenor.R;
import com.zenvafen.application.MyApplication;
import com.zenvafen.util.ChangeColorUtil;
import com.zenvafen.util.DensityUtil;
import com.tencent.qcload.playersdk.util.VideoInfo;

import java.io.File;
import java.io.FileFilter;
import java.util.ArrayList;
import java.util.List;

public class WenJianListActivity extends Activity implements View.OnClickListener {


	MyApplication application;
	ChangeColorUtil changeColorUtil;
	RelativeLayout title_bar_layout;
	private ProgressDialog progressDialog;
	private Button leftBtn;
	private Button rightBtn;
	private TextView title;
	ListView wenjian_listview;

	/**
	 * Parallel lists: the entry at each index in name_list and path_list describes the same file,
	 * which the item click relies on.
	 */
	List<String> name_list = new ArrayList<String>();
	List<String> path_list = new ArrayList<String>();
	
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.wenzhangfragment);
		application = (MyApplication) getApplicationContext();
		application.addActivity(this);
		changeColer();

		initView();
	}

	/*** 改变颜色 **/
	public void changeColer() {
		changeColorUtil = new ChangeColorUtil(this);
		title_bar_layout = (RelativeLayout) findViewById(com.calranix.R.id.tv_m);

		title_bar_layout.setBackgroundColor(changeColorUtil.color());

	}

	private void initView() {
		progressDialog = new ProgressDialog(this);
		progressDialog.setIndeterminate(true);
		progressDialog.setCancelable(true);
		progressDialog.setCanceledOnTouchOutside(false);// 触摸外面不取消
		progressDialog.show();
		progressDialog.setContentView(DensityUtil.getView(this,"正在获取数据"));

		title = (TextView) findViewById(com.calranix.R.id.detail_imagelayout);
		title.setText("文件列表");

		leftBtn = (Button) findViewById(com.calranix.R.id.tv_zuoyename);
		leftBtn.setBackgroundResource(R.drawable.arrow_right);
		leftBtn.setOnClickListener(this);

		rightBtn = (Button) findViewById(com.calranix.R.id.tv_post_name);
		rightBtn.setVisibility(View.GONE);
		
		wenjian_listview=(ListView) findViewById(com.calranix.R.id.mopuvideo_gridview);
		
		wenjian_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1,
					int position, long arg3) {
				Intent intent=new Intent();
				// The row position indexes both lists because the adapter was built from
				// name_list, which was filled in the same order as path_list.
				intent.putExtra("path", path_list.get(position).toString());
				intent.putExtra("name", name_list.get(position).toString());
				setResult(1000, intent);
				finish();
			}
		});
		
		ScannerAnsyTask ansyTask = new ScannerAnsyTask();
		ansyTask.execute();
	}
	
	public class ScannerAnsyTask extends AsyncTask<Void, Integer, List<VideoInfo>> {
		private List<VideoInfo> videoInfos = new ArrayList<VideoInfo>();

		@Override
		protected List<VideoInfo> doInBackground(Void... params) {
			// Runs on a worker thread. The scan fills name_list and path_list as a side effect,
			// and onPostExecute reads them on the UI thread after it returns.
			videoInfos = getVideoFile(videoInfos, Environment.getExternalStorageDirectory());
			return videoInfos;
		}

		@Override
		protected void onProgressUpdate(Integer... values) {
			super.onProgressUpdate(values);
		}

		@Override
		protected void onPostExecute(List<VideoInfo> videoInfos) {
			super.onPostExecute(videoInfos);
			DensityUtil.dismissDialog(progressDialog);
			WenJianAdapter adapter=new WenJianAdapter(WenJianListActivity.this, name_list);
			wenjian_listview.setAdapter(adapter);
			adapter.notifyDataSetChanged();
		}

	}

	/**
	 * 递归查找指定扩展名的文件，名字和路径存入name_list和path_list
	 */
	private List<VideoInfo> getVideoFile(final List<VideoInfo> list, File f) {

		// The filter does the work: it records matches and recurses into directories itself, so
		// the array that listFiles returns is ignored.
		f.listFiles(new FileFilter() {
			@Override
			public boolean accept(File file) {
				String tmp = file.getName();
				int point = tmp.lastIndexOf('.');
				if (point != -1 && !file.isDirectory()) {
					// Takes the extension from the last dot and compares it ignoring case, so
					// "Notes.PDF" yields ".PDF" and matches, while a file name with no dot is
					// rejected.
					String str = tmp.substring(point);
					if (str.equalsIgnoreCase(".txt")
							|| str.equalsIgnoreCase(".mp3")
							|| str.equalsIgnoreCase(".mp4")
							|| str.equalsIgnoreCase(".doc")
							|| str.equalsIgnoreCase(".docx")
							|| str.equalsIgnoreCase(".xls")
							|| str.equalsIgnoreCase(".xlsx")
							|| str.equalsIgnoreCase(".ppt")
							|| str.equalsIgnoreCase(".pptx")
							|| str.equalsIgnoreCase(".pdf")) {
						// One VideoInfo with no fields set is added per match, so the returned
						// list's size equals the number of files found.
						VideoInfo video = new VideoInfo();
						
						name_list.add(file.getName());
						path_list.add(file.getAbsolutePath());
						list.add(video);
						return true;
					}
				} else if (file.isDirectory()) {
					// Directories are descended into whether or not their name contains a dot.
					getVideoFile(list, file);
				}
				return false;
			}
		});
		return list;
	}

	@Override
	public void onClick(View arg0) {
		// Only the left title button is handled; it closes the screen without setting a result.
		switch (arg0.getId()) {
		case com.calranix.R.id.tv_zuoyename:
			finish();
			break;

		default:
			break;
		}

	}

}
