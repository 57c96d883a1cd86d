/*
 * Shows one image from a URL or local path, passed in through the fragment arguments. newInstance
 * stores the string, onCreate reads it back, onCreateView finds the image and progress views, and
 * onActivityCreated starts the load. The image loader's callbacks then show the progress bar while
 * loading and hide it when loading ends in either success or failure.
 */
package com.zg.cq.yhy.uarein.widget.media.v;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.zg.cq.yhy.uarein.R;

/**
 * 单张图片详情页：显示一张本地或网络图片，加载时显示进度
 */
public class ImageDetailFragment extends Fragment {
	private String mImageUrl;
	private ImageView mImageView;
	private ProgressBar progressBar;

	/**
	 * The image string is stored under the key "url", the same key onCreate reads back.
	 */
	public static ImageDetailFragment newInstance(Context context, String imageUrl) {
		final ImageDetailFragment f = new ImageDetailFragment();
		final Bundle args = new Bundle();
		args.putString("url", imageUrl);
		f.setArguments(args);
		return f;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Without arguments mImageUrl stays null, and onActivityCreated then only hides the
		// progress bar.
		mImageUrl = getArguments() != null ? getArguments().getString("url") : null;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		final View v = inflater.inflate(R.layout.f_image_detail, container, false);
		mImageView = (ImageView) v.findViewById(R.id.f_image_detail_iv);
		progressBar = (ProgressBar) v.findViewById(R.id.f_image_detail_loading_pb);
		return v;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		if (mImageUrl == null) {
			progressBar.setVisibility(View.GONE);
			return;
		}
		// 本地路径不带协议头，补上 file://
		String uri = mImageUrl.contains("://") ? mImageUrl : "file://" + mImageUrl;
		// The progress bar is shown when loading starts and hidden on both failure and completion.
		ImageLoader.getInstance().displayImage(uri, mImageView, new SimpleImageLoadingListener() {
			@Override
			public void onLoadingStarted(String imageUri, View view) {
				progressBar.setVisibility(View.VISIBLE);
			}

			@Override
			public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
				progressBar.setVisibility(View.GONE);
			}

			@Override
			public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
				progressBar.setVisibility(View.GONE);
			}
		});
	}
}
