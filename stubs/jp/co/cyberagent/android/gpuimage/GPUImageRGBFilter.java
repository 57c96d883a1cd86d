// Stand-in for GPUImage 1.x (jp.co.cyberagent.android.gpuimage), a GL renderer: this filter only
// holds its settings; the stand-in hands pictures back unchanged. Not the library's code.
package jp.co.cyberagent.android.gpuimage;

public class GPUImageRGBFilter extends GPUImageFilter {
    private float red;
    private float green;
    private float blue;

    public GPUImageRGBFilter(float red, float green, float blue) {
        this.red = red;
        this.green = green;
        this.blue = blue;
    }

    public void setRed(float red) {
        this.red = red;
    }

    public void setGreen(float green) {
        this.green = green;
    }

    public void setBlue(float blue) {
        this.blue = blue;
    }
}
