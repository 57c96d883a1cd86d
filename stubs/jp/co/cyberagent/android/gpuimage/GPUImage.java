// Stand-in for GPUImage 1.x (jp.co.cyberagent.android.gpuimage.GPUImage), a GL renderer. Not the library's code.
// No filter is rendered here: pictures are handed back unchanged, and a camera preview shown
// through setGLSurfaceView draws a blank frame.
package jp.co.cyberagent.android.gpuimage;

import android.content.Context;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.net.Uri;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class GPUImage {

    public interface OnPictureSavedListener {
        void onPictureSaved(Uri uri);
    }

    private final Context context;
    private GLSurfaceView surfaceView;
    private GPUImageFilter filter = new GPUImageFilter();
    private Bitmap image;

    public GPUImage(Context context) {
        this.context = context;
    }

    /** Gives the view a renderer (it draws a blank frame), so its render mode can be set. */
    public void setGLSurfaceView(GLSurfaceView view) {
        surfaceView = view;
        surfaceView.setEGLContextClientVersion(2);
        surfaceView.setRenderer(new GLSurfaceView.Renderer() {
            @Override
            public void onSurfaceCreated(GL10 gl, EGLConfig config) {
            }

            @Override
            public void onSurfaceChanged(GL10 gl, int width, int height) {
                GLES20.glViewport(0, 0, width, height);
            }

            @Override
            public void onDrawFrame(GL10 gl) {
                GLES20.glClearColor(0f, 0f, 0f, 1f);
                GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
            }
        });
        surfaceView.setRenderMode(GLSurfaceView.RENDERMODE_WHEN_DIRTY);
    }

    public void setFilter(GPUImageFilter filter) {
        this.filter = filter;
        if (surfaceView != null) {
            surfaceView.requestRender();
        }
    }

    public void setImage(Bitmap bitmap) {
        this.image = bitmap;
    }

    /** The picture set with setImage, unchanged. */
    public Bitmap getBitmapWithFilterApplied() {
        return image;
    }

    /** Starts the camera's preview; the preview is not drawn through a filter here. */
    public void setUpCamera(Camera camera, int degrees, boolean flipHorizontal, boolean flipVertical) {
        camera.startPreview();
    }

    /** Writes the bitmap as JPEG to Pictures/folderName/fileName and reports its Uri on the main thread. */
    public void saveToPictures(Bitmap bitmap, String folderName, String fileName, OnPictureSavedListener listener) {
        save(bitmap, folderName, fileName, listener);
    }

    static void save(Bitmap bitmap, String folderName, String fileName, final OnPictureSavedListener listener) {
        if (bitmap == null) {
            return;
        }
        File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), folderName);
        final File file = new File(folder, fileName);
        FileOutputStream out = null;
        try {
            folder.mkdirs();
            out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
        } catch (IOException e) {
            e.printStackTrace();
            return;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    listener.onPictureSaved(Uri.fromFile(file));
                }
            });
        }
    }
}
