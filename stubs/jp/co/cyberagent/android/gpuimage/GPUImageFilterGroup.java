// Stand-in for GPUImage 1.x (jp.co.cyberagent.android.gpuimage), a GL renderer: this filter only
// holds its settings; the stand-in hands pictures back unchanged. Not the library's code.
package jp.co.cyberagent.android.gpuimage;

import java.util.ArrayList;
import java.util.List;

public class GPUImageFilterGroup extends GPUImageFilter {
    private final List<GPUImageFilter> filters;

    public GPUImageFilterGroup(List<GPUImageFilter> filters) {
        this.filters = filters == null ? new ArrayList<GPUImageFilter>() : filters;
    }

    public List<GPUImageFilter> getFilters() {
        return filters;
    }
}
