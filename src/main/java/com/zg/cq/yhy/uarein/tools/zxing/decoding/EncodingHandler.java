package com.zg.cq.yhy.uarein.tools.zxing.decoding;

import android.content.res.Resources;
import android.graphics.Bitmap;

import com.google.zxing.WriterException;

/**
 * 生成二维码图片（与 widget.scan.decode.decoding.EncodingHandler 相同）
 */
public final class EncodingHandler {

	private EncodingHandler() {
	}

	public static Bitmap createQRCode(Resources res, String str, int size) throws WriterException {
		return com.zg.cq.yhy.uarein.widget.scan.decode.decoding.EncodingHandler.createQRCode(res, str, size);
	}
}
