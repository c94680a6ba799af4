/*
 * Screen that gathers a title, a short description, up to three pictures and a list of picked
 * documents, uploads each file to Tencent COS one at a time, then submits the joined object paths.
 * onClick validates the form and starts the upload, and it launches the picture picker or the
 * document list, whose answers onActivityResult stores in per-slot path fields and in two parallel
 * lists. Pictures go first through doUploadFile, which calls itself once per finished upload. It
 * then hands any documents to doUploadWJFile, which chains the same way. The last success posts
 * submit_picurl through NewWealthDocumentAsyn. Both chains share the count and number cursors and
 * the submit_picurl accumulator, which the publish tap resets before the first upload.
 */
package com.ralnenor.zuoye;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.RequestQueue;
import com.calranix.R;
import com.zenvafen.application.MyApplication;
import com.zenvafen.asyn.GetSignasyn;
import com.zenvafen.util.ChangeColorUtil;
import com.zenvafen.util.PicUtils;
import com.zenvafen.util.SPFUtile;
import com.zenvafen.util.Util;
import com.zenvafen.view.util.NoScrollListView;
import com.tencent.cos.COSClient;
import com.tencent.cos.COSClientConfig;
import com.tencent.cos.common.COSEndPoint;
import com.tencent.cos.model.COSRequest;
import com.tencent.cos.model.COSResult;
import com.tencent.cos.model.PutObjectRequest;
import com.tencent.cos.model.PutObjectResult;
import com.tencent.cos.task.listener.IUploadTaskListener;
import com.fenvilor.activity.getTagListModel;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import me.nereo.multi_image_selector.MultiImageSelectorActivity;

public class UploadingDataActivity extends Activity implements View.OnClickListener
{

	MyApplication application;
	Button leftBtn;

	/**
	 * Picture slots: image_bac[i] shows the picked image for slot i and is looked up from
	 * pic_bac[i], so the third slot's id is R.id.tv_photo.
	 */
	ImageView image_bac[] = new ImageView[3];
	int pic_bac[] =
	{ R.id.image_sctu_two, R.id.image_sctu_three, R.id.tv_photo };

	// 删除图片按钮
	ImageView imageViews[] = new ImageView[3];
	/**
	 * Delete buttons paired by index with image_bac, so tapping imageViews[i] clears slot i; the
	 * third one's id is R.id.tv_file.
	 */
	int pic_id[] =
	{ R.id.imagedelect_sctu_two, R.id.imagedelect_sctu_three, R.id.tv_file };

	TextView tv[] = new TextView[3];
	int tv_int[] =
	{ R.id.pic_two_text, R.id.pic_three_text, R.id.wenjian_name };

	TextView title_text, tv_post_name, tv_scwj, wenjian_name, tv_photo,
			tv_file, tv_choose;
	/**
	 * Number of filled slots, raised by one per single pick, lowered by one per delete and set to
	 * i + 1 by the multi-pick result.
	 */
	int pic_number = 0;
	EditText ed_headline, ed_sketch;
	LinearLayout pic_linear;
	ChooseWenJianAdapter adapter;
	NoScrollListView choose_wenjian_listview;

	// 签名
	public String signs;
	ChangeColorUtil changeColorUtil;
	RelativeLayout title_bar_layout;

	// 图片地址
	public String one_sub_pic = "";
	public String two_sub_pic = "";
	public String three_sub_pic = "";

	// 最终显示图片
	public String one_get_pic = "";
	public String two_get_pic = "";
	public String three_get_pic = "";
	/**
	 * Parallel lists appended together in onActivityResult, so name i always pairs with path i;
	 * the name list also feeds the adapter.
	 */
	ArrayList<String> choose_wj_name = new ArrayList<String>();
	ArrayList<String> choose_wj_path = new ArrayList<String>();

	// 网络请求队列
	RequestQueue mQueue;
	
	List<getTagListModel> getTagListModels = new ArrayList<getTagListModel>();

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(com.ralnenor.R.layout.activity_userinfo);
		application = (MyApplication) getApplicationContext();
		application.addActivity(this);
		// initView must run before changeColer, which colours tv_scwj and wenjian_name and would
		// find them unset otherwise.
		initView();
		mQueue = application.getRequestQueue();

		// The request queue is fetched first because this request is posted on it; upload requests
		// later attach signs, which only getSign sets.
		new GetSignasyn(this).postHttp(mQueue);
		changeColer();
	}

	// 换成系统皮肤
	public void changeColer()
	{
		// Applies the theme colour to the title bar and two labels; when the is_custom preference
		// is "1", the upload label's left icon becomes a 40 by 40 bitmap instead.
		changeColorUtil = new ChangeColorUtil(this);
		title_bar_layout = (RelativeLayout) findViewById(R.id.tv_m);
		title_bar_layout.setBackgroundColor(changeColorUtil.color());
		tv_scwj.setTextColor(changeColorUtil.color());
		if ("1".equals(SPFUtile.getSharePreferensFinals("is_custom", this)))
		{
			Drawable drawable = new BitmapDrawable(
					ChangeColorUtil.getPic("sczyred_three.png"));
			// setCompoundDrawables does not size the drawable itself, so the bounds are set here
			// first.
			drawable.setBounds(0, 0, 40, 40);
			tv_scwj.setCompoundDrawables(drawable, null, null, null);
		}
		wenjian_name.setTextColor(changeColorUtil.color());
	}

	private void initView()
	{
		wenjian_name = (TextView) findViewById(R.id.tv_choose_two);

		choose_wenjian_listview = (NoScrollListView) findViewById(R.id.tv_scwj_two);
		choose_wenjian_listview.setFocusable(false);
		adapter = new ChooseWenJianAdapter(this, choose_wj_name);
		choose_wenjian_listview.setAdapter(adapter);
		pic_linear = (LinearLayout) findViewById(R.id.pic_one_text);
		// One loop fills all three parallel view arrays using imageViews.length, so pic_id,
		// pic_bac and tv_int must keep the same length.
		for (int i = 0; i < imageViews.length; i++)
		{
			imageViews[i] = (ImageView) findViewById(pic_id[i]);
			imageViews[i].setOnClickListener(this);
			image_bac[i] = (ImageView) findViewById(pic_bac[i]);
			image_bac[i].setOnClickListener(this);
			tv[i] = (TextView) findViewById(tv_int[i]);
		}
		ed_headline = (EditText) findViewById(R.id.image_sctu_one);
		ed_sketch = (EditText) findViewById(R.id.imagedelect_sctu_one);
		tv_post_name = (TextView) findViewById(R.id.disc_four);
		title_text = (TextView) findViewById(R.id.detail_imagelayout);
		tv_scwj = (TextView) findViewById(R.id.choose_wenjian_listview);
		tv_scwj.setOnClickListener(this);

		leftBtn = (Button) findViewById(R.id.tv_zuoyename);
		leftBtn.setOnClickListener(this);
		title_text.setText("上传资料");

		tv_post_name.setText("发表");
		tv_post_name.setVisibility(View.VISIBLE);
		tv_post_name.setOnClickListener(this);

		tv_photo = (TextView) findViewById(R.id.ed_headline_two);
		tv_file = (TextView) findViewById(R.id.tv_kong_two);

		tv_photo.setOnClickListener(this);
		tv_file.setOnClickListener(this);
	}

	String[] pic_get_url = new String[3];

	@Override
	public void onClick(View arg0)
	{
		switch (arg0.getId())
		{
		case R.id.tv_zuoyename:
			finish();
			break;
		case R.id.disc_four:
			// Only the title is trimmed, so a sketch made only of spaces passes this check.
			if (TextUtils.isEmpty(ed_headline.getText().toString().trim()))
			{
				Toast.makeText(UploadingDataActivity.this, "请输入标题", Toast.LENGTH_LONG).show();
			} else if (TextUtils.isEmpty(ed_sketch.getText().toString()))
			{
				Toast.makeText(UploadingDataActivity.this, "请输入简述", Toast.LENGTH_LONG).show();
			} else if (TextUtils.isEmpty(one_sub_pic)
					&& TextUtils.isEmpty(two_sub_pic)
					&& TextUtils.isEmpty(three_sub_pic)
					&& choose_wj_name.size() <= 0)
			{
				Toast.makeText(UploadingDataActivity.this, "请选择要上传的文件", Toast.LENGTH_LONG)
						.show();
			} else
			{

				// All inputs are disabled and both cursors reset so a second tap cannot start
				// another chain and the slots cannot change while files upload; both chains then
				// start at index 0.
				leftBtn.setEnabled(false);
				tv_scwj.setEnabled(false);
				tv_post_name.setEnabled(false);
				tv_photo.setEnabled(false);
				tv_file.setEnabled(false);
				for (int i = 0; i < imageViews.length; i++)
				{
					imageViews[i].setEnabled(false);
					image_bac[i].setEnabled(false);
				}
				count = 0;
				number = 0;
				tv_post_name.setClickable(false);

				// Pictures take priority: when any slot is filled they upload first and
				// doUploadFile passes the documents on afterwards, otherwise only documents are
				// sent.
				if (!TextUtils.isEmpty(one_sub_pic)
						|| !TextUtils.isEmpty(two_sub_pic)
						|| !TextUtils.isEmpty(three_sub_pic))
				{
					ArrayList<String> geturl = new ArrayList<String>();
					// Empty slots are skipped, so geturl is packed in slot order; with slots one
					// and three filled, index 0 holds slot one and index 1 holds slot three.
					for (int i = 0; i < 3; i++)
					{
						if (i == 0)
						{
							if (!TextUtils.isEmpty(one_sub_pic))
							{
								geturl.add(PicUtils.saveBitmap(this,
										one_sub_pic));
							}
						}
						if (i == 1)
						{
							if (!TextUtils.isEmpty(two_sub_pic))
							{
								geturl.add(PicUtils.saveBitmap(this,
										two_sub_pic));
							}
						}
						if (i == 2)
						{
							if (!TextUtils.isEmpty(three_sub_pic))
							{
								geturl.add(PicUtils.saveBitmap(this,
										three_sub_pic));
							}
						}
					}
					doUploadFile(geturl, false, geturl);
				} else
				{
					ArrayList<String> url = new ArrayList<String>();
					// Each picked document is copied through PicUtils.saveFile before upload, and
					// a copy that throws IOException is left out, so url can be shorter than
					// choose_wj_path.
					for (int i = 0; i < choose_wj_path.size(); i++)
					{
						File file = new File(choose_wj_path.get(i));
						String fileName = file.getName();
						// Suffix after the last dot: "report.pdf" gives "pdf", while a name
						// without a dot makes lastIndexOf return -1 and yields the whole name.
						String prefix = fileName.substring(fileName
								.lastIndexOf(".") + 1);
						try
						{
							url.add(PicUtils.saveFile(this,
									choose_wj_path.get(i), prefix));
						} catch (IOException e)
						{
							e.printStackTrace();
						}
					}
					doUploadWJFile(url, false, choose_wj_path);
				}
			}
			break;
		// Each single slot opens the picker with type "1" and its own request code: 200 for slot
		// 0, 300 for slot 1, 400 for slot 2.
		case R.id.image_sctu_two:
			Intent intentss = new Intent(UploadingDataActivity.this,
					MultiImageSelectorActivity.class);
			intentss.putExtra("type", "1");
			startActivityForResult(intentss, 200);
			break;
		// Restores the placeholder, makes the slot tappable again and clears both path fields so
		// validation and upload skip this slot.
		case R.id.imagedelect_sctu_two:
			image_bac[0].setClickable(true);
			imageViews[0].setVisibility(View.GONE);
			image_bac[0].setBackgroundResource(com.ralnenor.R.drawable.jiaruwangdian);
			pic_number -= 1;

			one_sub_pic = "";
			one_get_pic = "";
			break;
		case R.id.image_sctu_three:
			Intent inten = new Intent(UploadingDataActivity.this,
					MultiImageSelectorActivity.class);
			inten.putExtra("type", "1");
			startActivityForResult(inten, 300);
			break;
		case R.id.imagedelect_sctu_three:
			image_bac[1].setClickable(true);
			imageViews[1].setVisibility(View.GONE);
			image_bac[1].setBackgroundResource(com.ralnenor.R.drawable.jiaruwangdian);
			pic_number -= 1;
			two_sub_pic = "";
			two_get_pic = "";
			break;
		// R.id.tv_photo is the third picture slot, not the view kept in the tv_photo field, which
		// is R.id.ed_headline_two and handled below.
		case R.id.tv_photo:
			Intent inte = new Intent(UploadingDataActivity.this,
					MultiImageSelectorActivity.class);
			inte.putExtra("type", "1");
			startActivityForResult(inte, 400);
			break;
		case R.id.tv_file:
			image_bac[2].setClickable(true);
			imageViews[2].setVisibility(View.GONE);
			image_bac[2].setBackgroundResource(com.ralnenor.R.drawable.jiaruwangdian);
			pic_number -= 1;
			three_sub_pic = "";
			three_get_pic = "";
			break;
		// Multi-pick with type "3" under request code 100, whose result fills slots from index 0
		// upward.
		case R.id.ed_headline_two:
			Intent intents = new Intent(UploadingDataActivity.this,
					MultiImageSelectorActivity.class);
			intents.putExtra("type", "3");
			startActivityForResult(intents, 100);
			break;
		// Opens the document list; each result under code 106 appends one file.
		case R.id.tv_kong_two:
			Intent intes = new Intent(UploadingDataActivity.this,
					WenJianListActivity.class);
			startActivityForResult(intes, 106);
			break;
		default:
			break;
		}
	}

	// 图标显示左边
	public void leftimage(int image, TextView tv)
	{
		// Bounds come from the drawable's own minimum size, which setCompoundDrawables needs
		// before drawing.
		Drawable drawable = getResources().getDrawable(image);
		drawable.setBounds(0, 0, drawable.getMinimumWidth(),
				drawable.getMinimumHeight());
		tv.setCompoundDrawables(drawable, null, null, null);
	}

	@Override
	@SuppressLint("NewApi")
	@TargetApi(19)
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		// resultCode is not checked: any result that carries data is applied, and code 106 reads
		// "path" and "name" rather than the selection list.
		super.onActivityResult(requestCode, resultCode, data);
		if (data != null)
		{
			ArrayList<String> mSelectPath = data
					.getStringArrayListExtra("select_result");
			switch (requestCode)
			{
			case 100:
				// Stops the multi-pick control from being used again; only the single slot taps
				// remain for changing pictures.
				tv_photo.setClickable(false);

				pic_linear.setVisibility(View.VISIBLE);
				// Selection i fills slot i; picking two images fills slots 0 and 1, sets
				// pic_number to 2 and leaves slot 2 as it was.
				for (int i = 0; i < mSelectPath.size(); i++)
				{
					// The decoded file goes through PicUtils.MaxBitMap before it becomes the slot
					// background.
					image_bac[i]
							.setBackgroundDrawable(new BitmapDrawable(
									PicUtils.MaxBitMap(
											BitmapFactory
													.decodeFile(mSelectPath
															.get(i).toString()),
											true)));
					pic_number = i + 1;
					imageViews[i].setVisibility(View.VISIBLE);
					image_bac[i].setClickable(false);
					if (i == 0)
					{
						one_sub_pic = mSelectPath.get(i).toString();
						one_get_pic = mSelectPath.get(i).toString();
					} else if (i == 1)
					{
						two_sub_pic = mSelectPath.get(i).toString();
						two_get_pic = mSelectPath.get(i).toString();
					} else if (i == 2)
					{
						three_sub_pic = mSelectPath.get(i).toString();
						three_get_pic = mSelectPath.get(i).toString();
					}
				}
				break;
			// Single-slot results use only the first selected path.
			case 200:
				image_bac[0]
						.setBackgroundDrawable(new BitmapDrawable(
								PicUtils.MaxBitMap(
										BitmapFactory.decodeFile(mSelectPath
												.get(0).toString()), true)));
				pic_number += 1;
				imageViews[0].setVisibility(View.VISIBLE);
				image_bac[0].setClickable(false);
				one_sub_pic = mSelectPath.get(0).toString();
				one_get_pic = mSelectPath.get(0).toString();
				break;
			case 300:
				image_bac[1]
						.setBackgroundDrawable(new BitmapDrawable(
								PicUtils.MaxBitMap(
										BitmapFactory.decodeFile(mSelectPath
												.get(0).toString()), true)));
				pic_number += 1;
				imageViews[1].setVisibility(View.VISIBLE);
				image_bac[1].setClickable(false);
				two_sub_pic = mSelectPath.get(0).toString();
				two_get_pic = mSelectPath.get(0).toString();
				break;
			case 400:
				image_bac[2]
						.setBackgroundDrawable(new BitmapDrawable(
								PicUtils.MaxBitMap(
										BitmapFactory.decodeFile(mSelectPath
												.get(0).toString()), true)));
				pic_number += 1;
				imageViews[2].setVisibility(View.VISIBLE);
				image_bac[2].setClickable(false);
				three_sub_pic = mSelectPath.get(0).toString();
				three_get_pic = mSelectPath.get(0).toString();
				break;
			case 106:
				choose_wj_path.add(data.getStringExtra("path"));
				choose_wj_name.add(data.getStringExtra("name"));
				// The adapter is given the list again and then told to redraw so the new name
				// shows up.
				adapter.reloadData(choose_wj_name);
				adapter.notifyDataSetChanged();
				break;
			default:
				break;
			}
		}
	}

	public void success()
	{
		finish();
	}

	// 文件上传文件
	public void doUploadWJFile(final ArrayList<String> geturl,
			boolean to_over_write, final ArrayList<String> url)
	{
		// Every picked file is left out when none of them could be saved, and nothing is sent.
		if (geturl.isEmpty())
		{
			Toast.makeText(this, "上传失败", Toast.LENGTH_SHORT).show();
			error();
			return;
		}
		String appId = "YOUR_COS_APP_ID";
		String persistenceId = "null";
		// A new client is built for each file, pointed at the COS_SH endpoint.
		COSClientConfig config = new COSClientConfig();
		config.setEndPoint(COSEndPoint.COS_SH);
		final COSClient cos = new COSClient(UploadingDataActivity.this, appId,
				config, persistenceId);
		String bucketName = "fang";
		// The object key is the folder for the launching intent's class_id followed by the source
		// file's name.
		String cosPath = "/wealth/doc/"
				+ getIntent().getStringExtra("class_id")
				+ "/"
				+ new File(geturl.get(number)
						.toString()).getName();
		String srcPath = geturl.get(
				number).toString();

		final PutObjectRequest putObjectRequest = new PutObjectRequest();
		putObjectRequest.setBucket(bucketName);
		putObjectRequest.setCosPath(cosPath);
		putObjectRequest.setSrcPath(srcPath);
		putObjectRequest.setSign(signs);
		// 设置任务监听，选择设置
		putObjectRequest.setListener(new IUploadTaskListener()
		{

			@Override
			public void onSuccess(COSRequest cosRequest, COSResult cosResult)
			{
				PutObjectResult result = (PutObjectResult) cosResult;
				if (result != null)
				{
					count += 1;
					number += 1;
					// count and number step together on this path, so either one equals the number
					// of finished uploads.
					if (count >= geturl.size())
					{
						for (int i = 0; i < geturl.size(); i++)
						{
							if (!TextUtils.isEmpty(submit_picurl))
							{
								submit_picurl += ","
										+ "/wealth/doc/"
										+ getIntent().getStringExtra("class_id")
										+ "/"
										+ new File(geturl.get(i)
												.toString()).getName();
							} else
							{
								submit_picurl += "/wealth/doc/"
										+ getIntent().getStringExtra("class_id")
										+ "/"
										+ new File(geturl.get(i)
												.toString()).getName();
							}
						}
						// 提交资料
						new NewWealthDocumentAsyn(UploadingDataActivity.this)
								.postHttp(
										mQueue,
										getIntent().getStringExtra("class_id"),
										Uri.encode(ed_headline.getText()
												.toString()), Uri
												.encode(ed_sketch.getText()
														.toString()),
										submit_picurl);
					} else// 未上传完毕，继续上传下一个
					{
						doUploadWJFile(geturl, false, url);
					}
				}
			}

			@Override
			public void onFailed(COSRequest cosRequest, COSResult cosResult)
			{
				// A failure or cancel ends the screen through error(), so the remaining files are
				// not sent and nothing is submitted.
				count += 1;
				number += 1;
				Toast.makeText(UploadingDataActivity.this, "上传失败", Toast.LENGTH_SHORT).show();
				error();
			}

			@Override
			public void onProgress(COSRequest cosRequest, long currentSize,
					long totalSize)
			{
				float progress = (float) currentSize / totalSize * 100;
			}

			@Override
			public void onCancel(COSRequest cosRequest, COSResult cosResult)
			{
				count += 1;
				number += 1;
				Toast.makeText(UploadingDataActivity.this, "上传失败", Toast.LENGTH_SHORT).show();
				error();
			}
		});
		// 执行上传请求
		cos.putObject(putObjectRequest);
	}

	// 图片提交
	private int count = 0;
	private int number = 0;

	/**
	 * Uploads geturl[count], records its object path in pic_get_url and calls itself until every
	 * picture is sent, then starts the document chain or submits directly.
	 */
	public void doUploadFile(final ArrayList<String> geturl,
			boolean to_over_write, final ArrayList<String> url)
	{
		String appId = "YOUR_COS_APP_ID";
		String persistenceId = "null";
		COSClientConfig config = new COSClientConfig();
		config.setEndPoint(COSEndPoint.COS_SH);

		final COSClient cos = new COSClient(UploadingDataActivity.this, appId,
				config, persistenceId);
		String bucketName = "fang";
		String cosPath = "/wealth/doc/"
				+ getIntent().getStringExtra("class_id")
				+ "/"
				+ new File(geturl.get(count)
						.toString()).getName();
		String srcPath = geturl.get(
				count).toString();

		final PutObjectRequest putObjectRequest = new PutObjectRequest();
		putObjectRequest.setBucket(bucketName);
		putObjectRequest.setCosPath(cosPath);
		putObjectRequest.setSrcPath(srcPath);
		putObjectRequest.setSign(signs);
		// 设置任务监听，选择设置
		putObjectRequest.setListener(new IUploadTaskListener()
		{

			@Override
			public void onSuccess(COSRequest cosRequest, COSResult cosResult)
			{
				PutObjectResult result = (PutObjectResult) cosResult;
				if (result != null)
				{
					// 记录已上传图片的路径
					if (count == 0)
					{
						pic_get_url[0] = "/wealth/doc/"
								+ getIntent().getStringExtra("class_id") + "/"
								+ new File(geturl.get(0)
										.toString()).getName();
					} else if (count == 1)
					{
						pic_get_url[1] = "/wealth/doc/"
								+ getIntent().getStringExtra("class_id") + "/"
								+ new File(geturl.get(1)
										.toString()).getName();
					} else if (count == 2)
					{
						pic_get_url[2] = "/wealth/doc/"
								+ getIntent().getStringExtra("class_id") + "/"
								+ new File(geturl.get(2)
										.toString()).getName();
					}
					count += 1;
					if (count >= geturl.size())
					{
						// Joins the recorded paths with commas; TextUtils.isEmpty is true for null
						// entries too, so unfilled positions are skipped.
						for (int i = 0; i < 3; i++)
						{
							if (!TextUtils.isEmpty(pic_get_url[i]))
							{
								if (!TextUtils.isEmpty(submit_picurl))
								{
									submit_picurl += ","
											+ pic_get_url[i];
								} else
								{
									submit_picurl += pic_get_url[i];
								}
							}
						}
						if (choose_wj_name.size() > 0)
						{
							// Documents are copied the same way as in onClick, except the suffix
							// is taken from the display name rather than the path.
							ArrayList<String> urls = new ArrayList<String>();
							for (int i = 0; i < choose_wj_path.size(); i++)
							{
								File file = new File(
										choose_wj_name
												.get(i));
								String fileName = file.getName();
								String prefix = fileName.substring(fileName
										.lastIndexOf(".") + 1);
								try {
									urls.add(PicUtils.saveFile(UploadingDataActivity.this,
											choose_wj_path.get(i), prefix));
								} catch (IOException e) {
									e.printStackTrace();
								}
							}
							// 文件上传重新计数
							count = 0;
							doUploadWJFile(urls, false, choose_wj_path);
						} else
						{
							// 提交资料
							new NewWealthDocumentAsyn(
									UploadingDataActivity.this)
									.postHttp(
											mQueue,
											getIntent().getStringExtra(
													"class_id"), Uri
													.encode(ed_headline.getText()
															.toString()), Uri
													.encode(ed_sketch.getText()
															.toString()),
											submit_picurl);
						}
					} else// 未上传完毕，继续上传下一张
					{
						doUploadFile(geturl, false, url);
					}
				}
			}

			@Override
			public void onFailed(COSRequest cosRequest, COSResult cosResult)
			{
				count += 1;
				Toast.makeText(UploadingDataActivity.this, "上传失败", Toast.LENGTH_SHORT).show();
				error();
			}

			@Override
			public void onProgress(COSRequest cosRequest, long currentSize,
					long totalSize)
			{
				float progress = (float) currentSize / totalSize * 100;
			}

			@Override
			public void onCancel(COSRequest cosRequest, COSResult cosResult)
			{
				count += 1;
				Toast.makeText(UploadingDataActivity.this, "上传失败", Toast.LENGTH_SHORT).show();
				error();
			}
		});
		// 执行上传请求
		cos.putObject(putObjectRequest);
	}

	// 获取签名
	public void getSign(String s)
	{
		this.signs = s;
	}

	// 提交成功之后
	public void add()
	{
		// 删除临时文件
		Util.deleteFile(new File(Environment.getExternalStorageDirectory()
				+ "/ds"));
		Intent intent = new Intent();
		setResult(100, intent);
		finish();
	}

	/**
	 * Finishes without calling setResult, so the caller gets the default cancelled result.
	 */
	public void error()
	{
		finish();
	}

	/**
	 * Comma-joined object paths sent with the submit; both chains only append to it.
	 */
	private String submit_picurl = "";
}
