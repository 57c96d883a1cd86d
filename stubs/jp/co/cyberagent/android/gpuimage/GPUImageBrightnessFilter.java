// Stand-in for GPUImage 1.x (jp.co.cyberagent.android.gpuimage), a GL renderer: this filter only
// holds its settings; the stand-in hands pictures back unchanged. Not the library's code.
package jp.co.cyberagent.android.gpuimage;

public class GPUImageBrightnessFilter extends GPUImageFilter {
    private float brightness;

    public GPUImageBrightnessFilter(float brightness) {
        this.brightness = brightness;
    }

    public void setBrightness(float brightness) {
        this.brightness = brightness;
    }
}
