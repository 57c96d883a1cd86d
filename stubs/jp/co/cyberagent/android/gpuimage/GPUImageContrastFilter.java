// Stand-in for GPUImage 1.x (jp.co.cyberagent.android.gpuimage), a GL renderer: this filter only
// holds its settings; the stand-in hands pictures back unchanged. Not the library's code.
package jp.co.cyberagent.android.gpuimage;

public class GPUImageContrastFilter extends GPUImageFilter {
    private float contrast;

    public GPUImageContrastFilter(float contrast) {
        this.contrast = contrast;
    }

    public void setContrast(float contrast) {
        this.contrast = contrast;
    }
}
