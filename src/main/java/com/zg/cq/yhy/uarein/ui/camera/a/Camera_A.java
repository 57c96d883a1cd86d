/*
 * Runs a camera screen that shows the live preview through GPUImage on a GLSurfaceView, lets the
 * user pick a flash mode, a crop ratio and a colour filter, and returns the saved photo's path.
 * onCreate builds the views and a CameraLoader, and onResume and onPause open and release the
 * camera through it. The shutter focuses if needed and calls takePicture, which writes the JPEG to
 * a temporary file, decodes it, crops it by mode, and passes it to GPUImage.saveToPictures. The
 * save callback finishes with RESULT_OK and an "r_path" extra. The fields mode,
 * mCamera.mCameraInstance (null while no camera is open) and filterdialog (built once, then
 * reused) are shared across these steps.
 */
package com.zg.cq.yhy.uarein.ui.camera.a;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PointF;
import android.graphics.Rect;
import android.hardware.Camera;
import android.net.Uri;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lidroid.xutils.util.LogUtils;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.zg.cq.yhy.uarein.R;
import com.zg.cq.yhy.uarein.UAreIn_Application;
import com.zg.cq.yhy.uarein.base.a.Base_A;
import com.zg.cq.yhy.uarein.tools.dialog.Progress_Dialog;
import com.zg.cq.yhy.uarein.tools.gpuimage.GPUImageFilterTools;
import com.zg.cq.yhy.uarein.tools.gpuimage.utils.CamPara;
import com.zg.cq.yhy.uarein.tools.gpuimage.utils.CameraHelper;
import com.zg.cq.yhy.uarein.ui.camera.ad.Camera_Filter_AD;
import com.zg.cq.yhy.uarein.ui.camera.d.Camera_Filter_O;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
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
import jp.co.cyberagent.android.gpuimage.GPUImageVignetteFilter;

@ContentView(R.layout.a_camera)
@SuppressLint("SimpleDateFormat")
public class Camera_A extends Base_A {

	/**
	 * Holds the GLSurfaceView. The layout listener in InitView resizes it together with the
	 * surface, so the two stay the same size.
	 */
	@ViewInject(R.id.a_camera_glsv_rl)
	private RelativeLayout a_camera_glsv_rl;
	/**
	 * 相机
	 */
	@ViewInject(R.id.a_camera_glsv)
	private GLSurfaceView a_camera_glsv;
	/**
	 * 拍摄比例
	 */
	@ViewInject(R.id.a_camera_top_v)
	private View a_camera_top_v;
	/**
	 * The top and bottom bars are always given the same height by setCameraSize, which leaves the
	 * preview centred between them.
	 */
	@ViewInject(R.id.a_camera_bottom_v)
	private View a_camera_bottom_v;
	/**
	 * Each ratio button's image and tag hold the "_1" drawable when selected and the "_0" drawable
	 * otherwise, and exactly one show method sets them.
	 */
	@ViewInject(R.id.a_camera_1b2_iv)
	private ImageView a_camera_1b2_iv;
	@ViewInject(R.id.a_camera_4b3_iv)
	private ImageView a_camera_4b3_iv;
	@ViewInject(R.id.a_camera_1b1_iv)
	private ImageView a_camera_1b1_iv;

	/**
	 * Each flash mode method leaves only its own label visible, and tapping common_left shows all
	 * three again so the user can choose.
	 */
	@ViewInject(R.id.a_camera_zd_tv)
	private TextView a_camera_zd_tv;
	@ViewInject(R.id.a_camera_dk_tv)
	private TextView a_camera_dk_tv;
	@ViewInject(R.id.a_camera_gb_tv)
	private TextView a_camera_gb_tv;

	/**
	 * Set by the layout listener once the preview is at least 3:4 tall, after which a later layout
	 * pass applies auto flash and removes the listener.
	 */
	private boolean isCreated = false;
	/**
	 * Written by show1B2, show1B1 and show4B3, and read by getCut when the picture is taken.
	 */
	private int mode = 0;

	// 拍照
	private GPUImage mGPUImage;
	private CameraHelper mCameraHelper;
	/**
	 * Created in InitView before onResume first runs, because onResume, onPause and every flash
	 * and shutter action call it.
	 */
	private CameraLoader mCamera;

	private Progress_Dialog mProgress_Dialog;

	/**
	 * Set in the save callback to Pictures/GPUImage/<fileName> and returned to the caller as the
	 * "r_path" extra.
	 */
	private String r_path;

	@OnClick({ R.id.common_left, R.id.common_right, R.id.a_camera_dk_tv,
			R.id.a_camera_zd_tv, R.id.a_camera_gb_tv, R.id.a_camera_1b2_iv,
			R.id.a_camera_1b1_iv, R.id.a_camera_4b3_iv, R.id.a_camera_qx_tv,
			R.id.a_camera_pz_ibtn, R.id.a_camera_lj_iv })
	private void onClick(View v) {
		// Logs the part of the view's text after "app:id/". Any failure in that substring is
		// ignored, so it never stops the click.
		try {
			LogUtils.v(v.toString().substring(
					v.toString().indexOf("app:id/") + 7,
					v.toString().length() - 1));
		} catch (Exception e) {
		}
		switch (v.getId()) {
		case R.id.common_left:
			if (!a_camera_zd_tv.isShown() || !a_camera_dk_tv.isShown()
					|| !a_camera_gb_tv.isShown()) {
				a_camera_zd_tv.setVisibility(View.VISIBLE);
				a_camera_dk_tv.setVisibility(View.VISIBLE);
				a_camera_gb_tv.setVisibility(View.VISIBLE);
			}
			break;
		case R.id.common_right:
			// Moves to the next camera index. See CameraLoader.switchCamera.
			mCamera.switchCamera();
			break;
		case R.id.a_camera_zd_tv:
			autoMode();
			break;
		case R.id.a_camera_dk_tv:
			torchMode();
			break;
		case R.id.a_camera_gb_tv:
			offMode();
			break;
		case R.id.a_camera_1b2_iv:
			show1B2();
			break;
		case R.id.a_camera_1b1_iv:
			show1B1();
			break;
		case R.id.a_camera_4b3_iv:
			show4B3();
			break;
		case R.id.a_camera_qx_tv:
			// Returns the unchanged launch intent with RESULT_CANCELED.
			finish(RESULT_CANCELED, getIntent());
			break;
		case R.id.a_camera_pz_ibtn:
			// With no open camera, for example after an open failed, the shutter does nothing.
			if (mCamera.mCameraInstance == null) {
				break;
			}
			// With continuous-picture focus, which setUpCamera turns on when supported, the shot
			// is taken at once. Otherwise a single autofocus runs first, and the picture is taken
			// whatever its success flag is.
			if (mCamera.mCameraInstance.getParameters().getFocusMode()
					.equals(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
				takePicture();
			} else {
				mCamera.mCameraInstance.autoFocus(new Camera.AutoFocusCallback() {
					@Override
					public void onAutoFocus(boolean success, Camera camera) {
						takePicture();
					}
				});
			}
			break;
		case R.id.a_camera_lj_iv:
			// The dialog and its adapter are built on the first tap only. Later taps call show()
			// on the same dialog, so its list and filter objects are reused.
			if (filterdialog == null) {
				View filterpop = LayoutInflater.from(mContext).inflate(
						R.layout.pop_camera_filter, null);
				GridView pop_camera_filter_gv = (GridView) filterpop
						.findViewById(R.id.pop_camera_filter_gv);
				final Camera_Filter_AD mCamera_Filter_AD = new Camera_Filter_AD(
						mContext);
				pop_camera_filter_gv.setAdapter(mCamera_Filter_AD);

				// The order of the items here is the order of the grid, and each click looks its
				// item up by position.
				ArrayList<Camera_Filter_O> mList = new ArrayList<Camera_Filter_O>();
				Camera_Filter_O cfo = new Camera_Filter_O();
				cfo.setResNameId(R.string.camera_filter_ningjing);
				cfo.setResImgId(R.drawable.a_camera_filter_ningjing);
				cfo.setFilter(new GPUImagePixelationFilter());
				mList.add(cfo);

				Camera_Filter_O cfo1 = new Camera_Filter_O();
				cfo1.setResNameId(R.string.camera_filter_gudian);
				cfo1.setResImgId(R.drawable.a_camera_filter_gudian);
				cfo1.setFilter(new GPUImageContrastFilter(2.0f));
				mList.add(cfo1);

				Camera_Filter_O cfo2 = new Camera_Filter_O();
				cfo2.setResNameId(R.string.camera_filter_danya);
				cfo2.setResImgId(R.drawable.a_camera_filter_danya);
				cfo2.setFilter(new GPUImageMonochromeFilter(1.0f, new float[] {
						0.6f, 0.45f, 0.3f, 1.0f }));
				mList.add(cfo2);

				Camera_Filter_O cfo3 = new Camera_Filter_O();
				cfo3.setResNameId(R.string.camera_filter_aimu);
				cfo3.setResImgId(R.drawable.a_camera_filter_aimu);
				// A gamma filter starting at 2.0. The same object goes through the adjuster with
				// 30 and is then stored, so the stored filter is whatever the adjuster left.
				GPUImageGammaFilter filter = new GPUImageGammaFilter(2.0f);
				GPUImageFilterTools.FilterAdjuster mFilterAdjuster = new GPUImageFilterTools.FilterAdjuster(filter);
				mFilterAdjuster.adjust(30);
				cfo3.setFilter(filter);
				mList.add(cfo3);

				Camera_Filter_O cfo4 = new Camera_Filter_O();
				cfo4.setResNameId(R.string.camera_filter_wu);
				cfo4.setResImgId(R.drawable.a_camera_filter_wu);
				// The plain base filter passes pixels through unchanged, so this item turns
				// filtering off.
				cfo4.setFilter(new GPUImageFilter());
				mList.add(cfo4);

				Camera_Filter_O cfo5 = new Camera_Filter_O();
				cfo5.setResNameId(R.string.camera_filter_xiwang);
				cfo5.setResImgId(R.drawable.a_camera_filter_xiwang);
				cfo5.setFilter(new GPUImageRGBFilter(1.31f, 1.07f, 0.85f));
				mList.add(cfo5);

				Camera_Filter_O cfo6 = new Camera_Filter_O();
				cfo6.setResNameId(R.string.camera_filter_tiaowang);
				cfo6.setResImgId(R.drawable.a_camera_filter_tiaowang);
				// A GPUImageFilterGroup runs its filters in list order, so the RGB scaling is
				// applied before contrast and saturation.
				List<GPUImageFilter> filters = new ArrayList<GPUImageFilter>();
				filters.add(new GPUImageRGBFilter(1.08f, 0.98f, 0.86f));
				filters.add(new GPUImageContrastFilter(1.33f));
				filters.add(new GPUImageSaturationFilter(0.92f));
				cfo6.setFilter(new GPUImageFilterGroup(filters));
				mList.add(cfo6);

				Camera_Filter_O cfo7 = new Camera_Filter_O();
				cfo7.setResNameId(R.string.camera_filter_kewang);
				cfo7.setResImgId(R.drawable.a_camera_filter_kewang);
				// Vignette centred at the middle of the frame, fading to black. It starts at 0.3,
				// and its end is moved from 0.75 to 0.9 by setVignetteEnd before it is grouped.
				PointF centerPoint = new PointF();
				centerPoint.x = 0.5f;
				centerPoint.y = 0.5f;
				GPUImageVignetteFilter gf = new GPUImageVignetteFilter(
						centerPoint, new float[] { 0.0f, 0.0f, 0.0f }, 0.3f,
						0.75f);
				gf.setVignetteEnd(0.9f);
				List<GPUImageFilter> filters1 = new ArrayList<GPUImageFilter>();
				filters1.add(gf);
				filters1.add(new GPUImageMonochromeFilter(0.68f, new float[] {
						0.0f, 0.0f, 1.0f, 1.0f }));
				filters1.add(new GPUImageBrightnessFilter(0.46f));
				filters1.add(new GPUImageContrastFilter(1.52f));
				filters1.add(new GPUImageSaturationFilter(0.85f));
				cfo7.setFilter(new GPUImageFilterGroup(filters1));
				mList.add(cfo7);

				Camera_Filter_O cfo8 = new Camera_Filter_O();
				cfo8.setResNameId(R.string.camera_filter_xiangwang);
				cfo8.setResImgId(R.drawable.a_camera_filter_xiangwang);
				cfo8.setFilter(new GPUImageGrayscaleFilter());
				mList.add(cfo8);

				mCamera_Filter_AD.setList(mList);

				pop_camera_filter_gv
						.setOnItemClickListener(new AdapterView.OnItemClickListener() {
							@Override
							public void onItemClick(AdapterView<?> parent,
									View view, int position, long id) {
								// Shows the filter's name and hides the dialog instead of
								// dismissing it, so it can be shown again. It then sets the filter
								// on the shared GPUImage, which changes the live preview and
								// applies to later saves.
								Toast.makeText(
										mContext,
										mCamera_Filter_AD.getItem(position)
												.getResNameId(),
										Toast.LENGTH_SHORT).show();
								filterdialog.hide();
								mGPUImage.setFilter(mCamera_Filter_AD.getItem(
										position).getFilter());
							}
						});

				// The dialog is shown before its content and window attributes are set. The
				// padding and the MATCH_PARENT width let the grid span the screen.
				filterdialog = new AlertDialog.Builder(mContext).show();
				filterdialog.setContentView(filterpop);
				Window window = filterdialog.getWindow();
				window.getDecorView().setPadding(0, 0, 0, 0);
				WindowManager.LayoutParams lp = window.getAttributes();
				lp.width = WindowManager.LayoutParams.MATCH_PARENT;
				lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
				lp.gravity = Gravity.CENTER;
				window.setAttributes(lp);
			} else {
				filterdialog.show();
			}
			break;

		default:
			break;
		}
	}

	// 换彩色滤镜
	private AlertDialog filterdialog;

	// 关闭闪光灯
	private void offMode() {
		// Shows only the "off" label and sets FLASH_MODE_OFF, which setFlashMode skips if the
		// camera does not support it.
		a_camera_zd_tv.setVisibility(View.GONE);
		a_camera_dk_tv.setVisibility(View.GONE);
		a_camera_gb_tv.setVisibility(View.VISIBLE);
		setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
	}

	// 闪光灯
	private void torchMode() {
		// FLASH_MODE_TORCH keeps the light on continuously, and not only during the shot.
		a_camera_zd_tv.setVisibility(View.GONE);
		a_camera_dk_tv.setVisibility(View.VISIBLE);
		a_camera_gb_tv.setVisibility(View.GONE);
		setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
	}

	// 自动闪光灯
	private void autoMode() {
		// Also called by the layout listener once sizing is done, so auto flash is the starting
		// mode.
		a_camera_zd_tv.setVisibility(View.VISIBLE);
		a_camera_dk_tv.setVisibility(View.GONE);
		a_camera_gb_tv.setVisibility(View.GONE);
		setFlashMode(Camera.Parameters.FLASH_MODE_AUTO);

	}

	/**
	 * Sets the flash mode only when a camera is open and supports that mode (a front camera
	 * often has no flash).
	 */
	private void setFlashMode(String flashMode) {
		if (mCamera.mCameraInstance == null) {
			return;
		}
		Camera.Parameters parameters = mCamera.mCameraInstance.getParameters();
		List<String> flashModes = parameters.getSupportedFlashModes();
		if (flashModes != null && flashModes.contains(flashMode)) {
			parameters.setFlashMode(flashMode);
			mCamera.mCameraInstance.setParameters(parameters);
		}
	}

	private void show4B3() {
		mode = 3;

		// Bar height that leaves a width x width*4/3 window. For example, a 720x1280 surface gives
		// (1280-960)/2 = 160 px for each bar.
		int h = (a_camera_glsv.getHeight() - a_camera_glsv.getWidth() * 4 / 3) / 2;
		setCameraSize(h);
		a_camera_1b2_iv.setImageResource(R.drawable.a_camera_1b2_0);
		a_camera_4b3_iv.setImageResource(R.drawable.a_camera_4b3_1);
		a_camera_1b1_iv.setImageResource(R.drawable.a_camera_1b1_0);
		a_camera_1b2_iv.setTag(R.drawable.a_camera_1b2_0);
		a_camera_4b3_iv.setTag(R.drawable.a_camera_4b3_1);
		a_camera_1b1_iv.setTag(R.drawable.a_camera_1b1_0);

	}

	/**
	 * Applies the same height to both bars, so the visible preview is the surface height minus
	 * 2*h, centred.
	 */
	private void setCameraSize(int h) {
		ViewGroup.LayoutParams toplp = a_camera_top_v.getLayoutParams();
		toplp.height = h;
		a_camera_top_v.setLayoutParams(toplp);
		ViewGroup.LayoutParams bottomlp = a_camera_bottom_v.getLayoutParams();
		bottomlp.height = h;
		a_camera_bottom_v.setLayoutParams(bottomlp);
	}

	private void show1B1() {
		mode = 2;

		// Leaves a square window. For example, 720x1280 gives (1280-720)/2 = 280 px per bar, which
		// leaves 720x720.
		int h = (a_camera_glsv.getHeight() - a_camera_glsv.getWidth()) / 2;
		setCameraSize(h);
		a_camera_1b2_iv.setImageResource(R.drawable.a_camera_1b2_0);
		a_camera_4b3_iv.setImageResource(R.drawable.a_camera_4b3_0);
		a_camera_1b1_iv.setImageResource(R.drawable.a_camera_1b1_1);
		a_camera_1b2_iv.setTag(R.drawable.a_camera_1b2_0);
		a_camera_4b3_iv.setTag(R.drawable.a_camera_4b3_0);
		a_camera_1b1_iv.setTag(R.drawable.a_camera_1b1_1);

	}

	private void show1B2() {
		mode = 1;

		// Leaves a window half as tall as it is wide. For example, 720x1280 gives (1280-360)/2 =
		// 460 px per bar, which leaves a 720x360 strip.
		int h = (a_camera_glsv.getHeight() - a_camera_glsv.getWidth() / 2) / 2;
		setCameraSize(h);
		a_camera_1b2_iv.setImageResource(R.drawable.a_camera_1b2_1);
		a_camera_4b3_iv.setImageResource(R.drawable.a_camera_4b3_0);
		a_camera_1b1_iv.setImageResource(R.drawable.a_camera_1b1_0);
		a_camera_1b2_iv.setTag(R.drawable.a_camera_1b2_1);
		a_camera_4b3_iv.setTag(R.drawable.a_camera_4b3_0);
		a_camera_1b1_iv.setTag(R.drawable.a_camera_1b1_0);

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The progress dialog cannot be cancelled with back, and it is dismissed in onDestroy.
		mProgress_Dialog = Progress_Dialog.createDialog(mContext)
				.setBackCanncel(false);
		BuildCreate();

	}

	private void BuildCreate() {
		InitView();
		LoadData();
	}

	private void InitView() {
		// Selects 4:3 as the starting ratio, so mode is 3 before any picture can be taken.
		show4B3();
		// GPUImage is bound to the surface here, before CameraLoader.setUpCamera in onResume hands
		// it the camera.
		mGPUImage = new GPUImage(this);
		mGPUImage.setGLSurfaceView(a_camera_glsv);

		mCameraHelper = new CameraHelper(this);
		mCamera = new CameraLoader();

		// Each layout pass runs this listener. While the surface still reports zero size it does
		// nothing. If height*3 >= width*4 it marks the screen as created. Otherwise it narrows
		// both views to height*3/4: for example, 900 high by 720 wide gives 2700 < 2880, so the
		// width becomes 675. On the next pass 2700 >= 2700, which sets isCreated.
		a_camera_glsv.getViewTreeObserver().addOnGlobalLayoutListener(
				new ViewTreeObserver.OnGlobalLayoutListener() {
					@Override
					public void onGlobalLayout() {
						if (isCreated) {
							autoMode();
							a_camera_glsv.getViewTreeObserver()
									.removeGlobalOnLayoutListener(this);
						} else {
							int height = a_camera_glsv.getHeight();
							int width = a_camera_glsv.getWidth();
							if (height == 0 || width == 0) {

							} else {
								if (height * 3 >= width * 4) {
									isCreated = true;
								} else {
									// 预览区宽度不足时按 3:4 缩小
									ViewGroup.LayoutParams glsvlp = a_camera_glsv
											.getLayoutParams();
									glsvlp.width = height * 3 / 4;
									glsvlp.height = height;
									a_camera_glsv.setLayoutParams(glsvlp);

									ViewGroup.LayoutParams glsvrllp = a_camera_glsv_rl
											.getLayoutParams();
									glsvrllp.width = height * 3 / 4;
									glsvrllp.height = height;
									a_camera_glsv_rl.setLayoutParams(glsvrllp);

								}
							}
						}
					}
				});
	}

	private void LoadData() {
	}

	@Override
	protected void onResume() {
		// Both branches resume the camera, and only the second also clears ShowExitDialog.
		if (UAreIn_Application.isExit()) {
			super.onResume();
			mCamera.onResume();
		} else {
			super.onResume();
			mCamera.onResume();
			UAreIn_Application.ShowExitDialog = false;
		}
	}

	@Override
	protected void onPause() {
		// The camera is released before super.onPause, so the device is free while the activity is
		// paused.
		mCamera.onPause();
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		// Dismisses the dialogs so they are not left attached to the finishing activity's window.
		mProgress_Dialog.dismiss();
		if (filterdialog != null) {
			filterdialog.dismiss();
		}
		super.onDestroy();
	}

	private void takePicture() {
		// Requires an open camera, which the shutter click checks. The picture size is chosen by
		// CamPara from the supported list, and setRotation(90) asks the camera to rotate the JPEG
		// it produces.
		Camera.Parameters params = mCamera.mCameraInstance.getParameters();
		CamPara mc = CamPara.getInstance();
		Camera.Size picsize = mc.getPictureSize(
				params.getSupportedPictureSizes(), 800);
		params.setPictureSize(picsize.width, picsize.height);
		params.setRotation(90);
		mCamera.mCameraInstance.setParameters(params);
		// Only logs the supported sizes. It does not change the chosen size.
		for (Camera.Size size2 : mCamera.mCameraInstance.getParameters()
				.getSupportedPictureSizes()) {
			Log.i("ASDF",
					"Supported: " + size2.width + "x" + size2.height);
		}

		// Only the JPEG callback is given, and no shutter or raw callbacks.
		mCamera.mCameraInstance.takePicture(null, null,
				new Camera.PictureCallback() {

					@Override
					public void onPictureTaken(byte[] data, final Camera camera) {

						// The temporary file goes in Pictures/MyCameraApp. A null file is only
						// logged.
						final File pictureFile = getOutputMediaFile(MEDIA_TYPE_IMAGE);
						if (pictureFile == null) {
							Log.d("ASDF",
									"Error creating media file, check storage permissions");
						} else {
							// The stream is closed in finally even when the write fails. Write
							// errors are logged and the decode below is still attempted.
							try {
								FileOutputStream fos = new FileOutputStream(
										pictureFile);
								try {
									fos.write(data);
								} finally {
									fos.close();
								}
							} catch (FileNotFoundException e) {
								Log.d("ASDF",
										"File not found: " + e.getMessage());
							} catch (IOException e) {
								Log.d("ASDF",
										"Error accessing file: "
												+ e.getMessage());
							}
							Bitmap bitmap = BitmapFactory
									.decodeFile(pictureFile.getAbsolutePath());
							// If the JPEG cannot be decoded, preview restarts and the screen stays
							// open without saving.
							if (bitmap == null) {
								camera.startPreview();
								return;
							}
							// Crops to the ratio that was on screen when the shutter was pressed.
							bitmap = getCut(bitmap, mode);

							// Switches to on-demand rendering while the save runs, and the
							// callback restores continuous rendering.
							a_camera_glsv.setRenderMode(GLSurfaceView.RENDERMODE_WHEN_DIRTY);

							// A millisecond timestamp name, rebuilt in the callback to form the
							// returned path.
							final String fileName = System
									.currentTimeMillis()
									+ ".jpg";
							mGPUImage.saveToPictures(bitmap, "GPUImage",
									fileName, new GPUImage.OnPictureSavedListener() {
										@Override
										public void onPictureSaved(Uri uri) {
											// Rebuilds the path GPUImage saved to, under the
											// public Pictures directory in the GPUImage folder. It
											// then deletes the temporary file, restarts preview
											// and returns the path.
											File path = Environment
													.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
											File file = new File(path,
													"GPUImage/" + fileName);
											r_path = file.getPath();
											pictureFile.delete();

											camera.startPreview();
											a_camera_glsv
													.setRenderMode(GLSurfaceView.RENDERMODE_CONTINUOUSLY);
											getIntent().putExtra("r_path",
													r_path);
											finish(RESULT_OK, getIntent());

										}
									});
						}
					}
				});

	}

	/**
	 * Keeps the full width and trims equal rows from top and bottom. For example, a 3000x4000
	 * photo in mode 2 gives top = 500 and a 3000x3000 result, and in mode 3 gives top = 0, so the
	 * full photo is kept. The photo must be at least as tall as the target, or top goes negative
	 * and createBitmap throws IllegalArgumentException.
	 */
	private Bitmap getCut(Bitmap bitmap, int mode2) {
		int left = 0;
		int right = 0;
		int top = 0;
		int bottom = 0;
		switch (mode2) {
		case 1:
			top = (bitmap.getHeight() - bitmap.getWidth() / 2) / 2;
			break;
		case 2:
			top = (bitmap.getHeight() - bitmap.getWidth()) / 2;
			break;
		case 3:
			top = (bitmap.getHeight() - bitmap.getWidth() * 4 / 3) / 2;
			break;
		default:
			return bitmap;
		}
		right = left + bitmap.getWidth();
		bottom = bitmap.getHeight() - top;
		Rect rect = new Rect(left, top, right, bottom);
		bitmap = Bitmap.createBitmap(bitmap, rect.left, rect.top,
				rect.width(), rect.height());
		return bitmap;

	}

	/**
	 * Chooses the file prefix and extension in getOutputMediaFile. Only the image type is used on
	 * this screen.
	 */
	public static final int MEDIA_TYPE_IMAGE = 1;
	public static final int MEDIA_TYPE_VIDEO = 2;

	/**
	 * Returns only a path and does not create the file. Returns null when the directory cannot be
	 * made or the type is unknown. The name has second resolution, so two calls in the same second
	 * return the same path.
	 */
	private static File getOutputMediaFile(int type) {
		File mediaStorageDir = new File(
				Environment
						.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
				"MyCameraApp");

		if (!mediaStorageDir.exists()) {
			if (!mediaStorageDir.mkdirs()) {
				Log.d("MyCameraApp", "failed to create directory");
				return null;
			}
		}

		File mediaFile;
		String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss")
				.format(new Date());

		if (type == MEDIA_TYPE_IMAGE) {
			mediaFile = new File(mediaStorageDir.getPath() + File.separator
					+ "IMG_" + timeStamp + ".jpg");
		} else if (type == MEDIA_TYPE_VIDEO) {
			mediaFile = new File(mediaStorageDir.getPath() + File.separator
					+ "VID_" + timeStamp + ".mp4");
		} else {
			return null;
		}

		return mediaFile;
	}

	/**
	 * Owns the open Camera. mCameraInstance is null between releaseCamera and the next
	 * setUpCamera, and stays null when the camera cannot be opened.
	 */
	private class CameraLoader {

		/**
		 * Kept across pause and resume, so resuming reopens the last chosen camera rather than
		 * camera 0.
		 */
		private int mCurrentCameraId = 0;
		private Camera mCameraInstance;

		public void onResume() {
			setUpCamera(mCurrentCameraId);
		}

		public void onPause() {
			releaseCamera();
		}

		/**
		 * The camera is released before the index moves, so only one camera is open at a time.
		 * With two cameras the index goes 0, 1, 0, and so on.
		 */
		public void switchCamera() {
			releaseCamera();
			mCurrentCameraId = (mCurrentCameraId + 1)
					% mCameraHelper.getNumberOfCameras();
			setUpCamera(mCurrentCameraId);
		}

		/**
		 * Callers always pass mCurrentCameraId, which is also used for orientation and facing. If
		 * the open fails, mCameraInstance stays null and every later access checks for that. Front
		 * cameras are mirrored horizontally before GPUImage takes over the preview.
		 */
		private void setUpCamera(final int id) {
			mCameraInstance = getCameraInstance(id);
			if (mCameraInstance == null) {
				return;
			}

			Camera.Parameters parameters = mCameraInstance.getParameters();

			CamPara mc = CamPara.getInstance();
			Camera.Size picsize = mc.getPreviewSize(
					parameters.getSupportedPreviewSizes(), 800);
			parameters.setPreviewSize(picsize.width, picsize.height);
			if (parameters.getSupportedFocusModes().contains(
					Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
				parameters
						.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
			}

			mCameraInstance.setParameters(parameters);

			int orientation = mCameraHelper.getCameraDisplayOrientation(
					Camera_A.this, mCurrentCameraId);
			CameraHelper.CameraInfo2 cameraInfo = new CameraHelper.CameraInfo2();
			mCameraHelper.getCameraInfo(mCurrentCameraId, cameraInfo);
			boolean flipHorizontal = cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT;
			mGPUImage.setUpCamera(mCameraInstance, orientation, flipHorizontal,
					false);
		}

		/**
		 * A safe way to get an instance of the Camera object.
		 */
		private Camera getCameraInstance(final int id) {
			// Any exception from opening is printed and turned into a null return, so setUpCamera
			// sees a failure as no camera.
			Camera c = null;
			try {
				c = mCameraHelper.openCamera(id);
			} catch (Exception e) {
				e.printStackTrace();
			}
			return c;
		}

		private void releaseCamera() {
			if (mCameraInstance != null) {
				// Clears the preview callback before release. Setting the field to null is what
				// tells setFlashMode and the shutter that no camera is open.
				mCameraInstance.setPreviewCallback(null);
				mCameraInstance.release();
				mCameraInstance = null;
			}
		}

		public Camera getmCameraInstance() {
			return mCameraInstance;
		}
	}

}
