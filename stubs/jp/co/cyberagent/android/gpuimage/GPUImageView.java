// Stand-in for GPUImage 1.x (jp.co.cyberagent.android.gpuimage.GPUImageView), a GL view. Not the library's code.
// A FrameLayout that shows the set picture unchanged; the filter is kept but not rendered.
package jp.co.cyberagent.android.gpuimage;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

public class GPUImageView extends FrameLayout {
    private final ImageView imageView;
    private GPUImageFilter filter;
    private Bitmap image;

    public GPUImageView(Context context) {
        this(context, null);
    }

    public GPUImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setImage(Bitmap bitmap) {
        image = bitmap;
        imageView.setImageBitmap(bitmap);
    }

    public void setFilter(GPUImageFilter filter) {
        this.filter = filter;
    }

    /** Writes the picture as JPEG to Pictures/folderName/fileName and reports its Uri on the main thread. */
    public void saveToPictures(String folderName, String fileName, GPUImage.OnPictureSavedListener listener) {
        GPUImage.save(image, folderName, fileName, listener);
    }
}
