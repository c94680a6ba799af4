// Stand-in for me.nereo.multi_image_selector.MultiImageSelectorActivity, an open-source image
// picker that no registry here serves. A small working replacement written from its callers: it
// lists the images the device's MediaStore holds, newest first, lets the user pick up to the count
// given in the "type" extra ("1", "3"), and returns their paths in the "select_result" string list
// extra. Backing out returns no data.
package me.nereo.multi_image_selector;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.ralnenor.R;

import java.util.ArrayList;

public class MultiImageSelectorActivity extends Activity {
	private static final String EXTRA_RESULT = "select_result";

	private ArrayList<String> images = new ArrayList<String>();
	private ArrayList<String> selected = new ArrayList<String>();
	private int maxCount;
	private ImageAdapter adapter;
	private Button commit;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mis_activity_image_selector);
		maxCount = Integer.parseInt(getIntent().getStringExtra("type"));
		loadImages();
		GridView grid = (GridView) findViewById(R.id.mis_grid);
		adapter = new ImageAdapter();
		grid.setAdapter(adapter);
		grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				String path = images.get(position);
				if (selected.contains(path)) {
					selected.remove(path);
				} else if (selected.size() < maxCount) {
					selected.add(path);
				} else {
					Toast.makeText(MultiImageSelectorActivity.this, "最多只能选择" + maxCount + "张图片",
							Toast.LENGTH_SHORT).show();
				}
				adapter.notifyDataSetChanged();
				updateCommit();
			}
		});
		commit = (Button) findViewById(R.id.mis_commit);
		commit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent data = new Intent();
				data.putStringArrayListExtra(EXTRA_RESULT, selected);
				setResult(RESULT_OK, data);
				finish();
			}
		});
		updateCommit();
	}

	/** The device's images, newest first. */
	private void loadImages() {
		Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
				new String[] { MediaStore.Images.Media.DATA }, null, null,
				MediaStore.Images.Media.DATE_ADDED + " DESC");
		// A device without a media provider answers null.
		if (cursor == null) {
			return;
		}
		while (cursor.moveToNext()) {
			images.add(cursor.getString(0));
		}
		cursor.close();
	}

	/** The button returns only a non-empty choice. */
	private void updateCommit() {
		commit.setText("完成(" + selected.size() + "/" + maxCount + ")");
		commit.setEnabled(selected.size() > 0);
	}

	private class ImageAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return images.size();
		}

		@Override
		public Object getItem(int position) {
			return images.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ImageView imageView = (ImageView) convertView;
			if (imageView == null) {
				imageView = new ImageView(MultiImageSelectorActivity.this);
				int size = getResources().getDisplayMetrics().widthPixels / 3;
				imageView.setLayoutParams(new AbsListView.LayoutParams(
						AbsListView.LayoutParams.MATCH_PARENT, size));
				imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
			}
			String path = images.get(position);
			// A chosen image is framed.
			if (selected.contains(path)) {
				imageView.setPadding(8, 8, 8, 8);
				imageView.setBackgroundColor(0xFF45C01A);
			} else {
				imageView.setPadding(0, 0, 0, 0);
				imageView.setBackgroundColor(Color.TRANSPARENT);
			}
			ImageLoader.getInstance().displayImage("file://" + path, imageView);
			return imageView;
		}
	}
}
