/*
 * Shows the image at the "r_path" extra in a large GPUImageView preview, under a row of thumbnails
 * that each show the same bitmap through one of nine GPUImage filters. Tapping a thumbnail puts a
 * filter of the same kind on the preview. Saving writes the filtered preview to the Pictures
 * directory under a millisecond-timestamp name and returns that file's path in "r_path" with
 * RESULT_OK. Cancel returns code 0. A layout listener narrows the preview to a 3:4 width-to-height
 * ratio, then removes itself.
 */
package com.zg.cq.yhy.uarein.ui.album.a;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PointF;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lidroid.xutils.util.LogUtils;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.zg.cq.yhy.uarein.R;
import com.zg.cq.yhy.uarein.UAreIn_Application;
import com.zg.cq.yhy.uarein.base.a.Base_A;
import com.zg.cq.yhy.uarein.tools.dialog.Progress_Dialog;
import com.zg.cq.yhy.uarein.tools.gpuimage.GPUImageFilterTools;
import com.zg.cq.yhy.uarein.ui.camera.d.Camera_Filter_O;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import jp.co.cyberagent.android.gpuimage.GPUImage;
import jp.co.cyberagent.android.gpuimage.GPUImageBrightnessFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageContrastFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageFilterGroup;
import jp.co.cyberagent.android.gpuimage.GPUImageGammaFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageGrayscaleFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageMonochromeFilter;
import jp.co.cyberagent.android.gpuimage.GPUImagePixelationFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageRGBFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageSaturationFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageView;
import jp.co.cyberagent.android.gpuimage.GPUImageVignetteFilter;

@ContentView(R.layout.a_album_filter)
public class Album_Filter_A extends Base_A
{
	/**
	 * Holds the input path from onCreate and is replaced by the saved file's path when saving.
	 */
	private  String r_path;
	/**
	 * Decoded once and shared by the preview and every thumbnail.
	 */
	private Bitmap bitmap;
	/**
	 * view
	 */
	@ViewInject(R.id.a_album_filter_ll)
	private LinearLayout a_album_filter_ll;
	@ViewInject(R.id.a_album_gpuiv)
	private GPUImageView a_album_gpuiv;
	/**
	 * data
	 */
	private Progress_Dialog mProgress_Dialog;

	/**
	 * onClick
	 */
	@OnClick( { 2131296284, 2131296286, 2131296292 })
	private void onClick(View v)
	{
		try {
			LogUtils.v(v.toString().substring(v.toString().indexOf("app:id/")+7,v.toString().length()-1));
		} catch (Exception e) {}
		switch (v.getId())
		{
		case R.id.common_right:
			{
				// A millisecond timestamp gives each save a new file name.
				final String filename = System.currentTimeMillis() + ".jpg";
				a_album_gpuiv.saveToPictures("GPUImage", filename, new GPUImage.OnPictureSavedListener()
				{
					@Override
					public void onPictureSaved(Uri uri)
					{
						// The path is rebuilt from the public Pictures directory plus the same
						// "GPUImage" folder and file name passed to saveToPictures, not taken from
						// the returned uri.
						File path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
						File file = new File(path, "GPUImage/"+filename);
						r_path=file.getPath();
						// The launching intent is reused as the result, carrying the saved path.
						getIntent().putExtra("r_path", r_path);
						finish(RESULT_OK, getIntent());
					}
				});
			}
			break;
		case R.id.a_camera_qx_tv:
			finish(0, getIntent());
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		mProgress_Dialog = Progress_Dialog.createDialog(mContext).setBackCanncel(false);
		// Read before BuildCreate because InitView decodes this path.
		r_path=getIntent().getStringExtra("r_path");
		BuildCreate();
	}

	/**
	 * InitView and LoadData
	 */
	private void BuildCreate()
	{
		InitView();
		LoadData();
	}

	private void InitView()
	{
		bitmap=BitmapFactory.decodeFile(r_path);
		a_album_gpuiv.setImage(bitmap);
	}
	/**
	 * Set once the preview has its final ratio; the following layout pass then removes the
	 * listener.
	 */
	private boolean isCreated=false;
	@SuppressLint("InflateParams")
	private void LoadData()
	{
		// List order is thumbnail order. Entry 0 is the plain GPUImageFilter, which leaves the
		// image unchanged.
		// Built twice so the main preview and the thumbnails each get their own filter objects.
		ArrayList<Camera_Filter_O> previewList=null;
		ArrayList<Camera_Filter_O> mList=null;
		// Two passes build two lists with the same order but separate filter objects. Pass 0 gives
		// previewList=null, mList=A; pass 1 gives previewList=A, mList=B. After the loop, the
		// thumbnails use B and taps put the matching filter from A on the preview.
		for (int k = 0; k < 2; k++)
		{
			previewList=mList;
			mList=new ArrayList<Camera_Filter_O>();
			Camera_Filter_O cfo=new Camera_Filter_O();
			cfo.setResNameId(R.string.camera_filter_wu);
			cfo.setResImgId(R.drawable.a_camera_filter_wu);
			cfo.setFilter(new GPUImageFilter());
			mList.add(cfo);
			Camera_Filter_O cfo1=new Camera_Filter_O();
			cfo1.setResNameId(R.string.camera_filter_ningjing);
			cfo1.setResImgId(R.drawable.a_camera_filter_ningjing);
			cfo1.setFilter(new GPUImagePixelationFilter());
			mList.add(cfo1);
			Camera_Filter_O cfo2=new Camera_Filter_O();
			cfo2.setResNameId(R.string.camera_filter_gudian);
			cfo2.setResImgId(R.drawable.a_camera_filter_gudian);
			cfo2.setFilter(new GPUImageContrastFilter(2.0f));
			mList.add(cfo2);
			Camera_Filter_O cfo3=new Camera_Filter_O();
			cfo3.setResNameId(R.string.camera_filter_danya);
			cfo3.setResImgId(R.drawable.a_camera_filter_danya);
			cfo3.setFilter(new GPUImageMonochromeFilter(1.0f, new float[]{0.6f, 0.45f,0.3f, 1.0f}));
			mList.add(cfo3);
			Camera_Filter_O cfo4=new Camera_Filter_O();
			cfo4.setResNameId(R.string.camera_filter_aimu);
			cfo4.setResImgId(R.drawable.a_camera_filter_aimu);
			GPUImageGammaFilter gammaFilter=new GPUImageGammaFilter(2.0f);
			// The project's FilterAdjuster is applied to the gamma filter before it is stored.
			new GPUImageFilterTools.FilterAdjuster(gammaFilter).adjust(30);
			cfo4.setFilter(gammaFilter);;
			mList.add(cfo4);
			Camera_Filter_O cfo5=new Camera_Filter_O();
			cfo5.setResNameId(R.string.camera_filter_xiwang);
			cfo5.setResImgId(R.drawable.a_camera_filter_xiwang);
			cfo5.setFilter(new GPUImageRGBFilter(1.31f, 1.07f, 0.85f));
			mList.add(cfo5);
			Camera_Filter_O cfo6=new Camera_Filter_O();
			cfo6.setResNameId(R.string.camera_filter_tiaowang);
			cfo6.setResImgId(R.drawable.a_camera_filter_tiaowang);
			List<GPUImageFilter> filters6 = new ArrayList<GPUImageFilter>();
			filters6.add(new GPUImageRGBFilter(1.08f, 0.98f, 0.86f));
			filters6.add(new GPUImageContrastFilter(1.33f));
			filters6.add(new GPUImageSaturationFilter(0.92f));
			// GPUImageFilterGroup runs its filters in list order: RGB, then contrast, then
			// saturation.
			cfo6.setFilter(new GPUImageFilterGroup(filters6));
			mList.add(cfo6);
			Camera_Filter_O cfo7=new Camera_Filter_O();
			cfo7.setResNameId(R.string.camera_filter_kewang);
			cfo7.setResImgId(R.drawable.a_camera_filter_kewang);
			PointF centerPoint = new PointF();
			centerPoint.x = 0.5f;
			centerPoint.y = 0.5f;
			// Centred at (0.5, 0.5) with a black vignette colour. The end of 0.75 is overwritten
			// to 0.9 on the next line.
			GPUImageVignetteFilter gf=new GPUImageVignetteFilter(centerPoint, new float[] { 0.0f, 0.0f, 0.0f }, 0.3f, 0.75f);
			gf.setVignetteEnd(0.9f);
			List<GPUImageFilter> filters7 = new ArrayList<GPUImageFilter>();
			filters7.add(gf);
			filters7.add(new GPUImageMonochromeFilter(0.68f, new float[] { 0.0f, 0.0f, 1.0f, 1.0f }));
			filters7.add(new GPUImageBrightnessFilter(0.46f));
			filters7.add(new GPUImageContrastFilter(1.52f));
			filters7.add(new GPUImageSaturationFilter(0.85f));
			cfo7.setFilter(new GPUImageFilterGroup(filters7));
			mList.add(cfo7);
			Camera_Filter_O cfo8=new Camera_Filter_O();
			cfo8.setResNameId(R.string.camera_filter_xiangwang);
			cfo8.setResImgId(R.drawable.a_camera_filter_xiangwang);
			cfo8.setFilter(new GPUImageGrayscaleFilter());
			mList.add(cfo8);
		}
		final ArrayList<Camera_Filter_O> mPreviewList=previewList;
		//add views
		View []views=new View[mList.size()];
		for (int i = 0; i < mList.size(); i++)
		{
			// Inflated with a null parent, so the item root's layout_ attributes are not applied;
			// addView gives it the LinearLayout's defaults.
			views[i]=LayoutInflater.from(mContext).inflate(R.layout.ad_album_filter, null);
			((TextView)views[i].findViewById(R.id.ad_album_filter_tv)).setText(mList.get(i).getResNameId());
			GPUImageView gpuiv=(GPUImageView)views[i].findViewById(R.id.ad_album_filter_gpuiv);
			gpuiv.setImage(bitmap);
			// Thumbnail i uses list B's filter i, while its click uses list A's filter of the same
			// index, so no filter object is set on two views.
			gpuiv.setFilter(mList.get(i).getFilter());
			a_album_filter_ll.addView(views[i]);
			// A final copy of i is needed inside the anonymous listener.
			final int j=i;
			views[i].setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					a_album_gpuiv.setFilter(mPreviewList.get(j).getFilter());
				}
			});
		}
		a_album_gpuiv.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener()
		{
			@Override
			public void onGlobalLayout() 
			{
				if (isCreated)
				{
					a_album_gpuiv.getViewTreeObserver().removeGlobalOnLayoutListener(this);
					return;
				}
				int height = a_album_gpuiv.getHeight();
				int width = a_album_gpuiv.getWidth();
				// Before the first measure both sizes are 0 and the pass is skipped.
				if (height != 0 && width != 0) 
				{
					// The integer check avoids division. At 800 high and 720 wide, 2400 < 2880, so
					// the width becomes 600. On the next pass 2400 >= 2400, isCreated is set, and
					// the pass after that removes the listener.
					if (height * 3 >= width * 4) 
					{
						isCreated = true;
					}
					else 
					{
						ViewGroup.LayoutParams glsvlp = a_album_gpuiv.getLayoutParams();
						// Integer division truncates: a height of 801 gives width 600, and
						// 801*3=2403 >= 2400 still passes.
						glsvlp.width = height * 3 / 4;
						glsvlp.height = height;
						a_album_gpuiv.setLayoutParams(glsvlp);
					}
				}
			}
		});
	}
	@Override
	protected void onResume()
	{
		// Reset the exit dialog flag unless the app is exiting
		if(UAreIn_Application.isExit())
			super.onResume();
		else
		{
			super.onResume();
			UAreIn_Application.ShowExitDialog=false;
		}
	}
	@Override
	protected void onDestroy()
	{
		// Dismissed here so the dialog does not outlive the activity's window.
		mProgress_Dialog.dismiss();
		super.onDestroy();
	}
}
