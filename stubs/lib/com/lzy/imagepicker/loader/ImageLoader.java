/*
 * Stand-in for the image picker library (com.lzy.imagepicker), which no registry serves. Written
 * from this project's callers (vehiclemanager/fragment/CarImgFragment, LicenseImgFragment,
 * addcar/AddImgYlrActivity, intimeauction/ReportTestActivity, OutPriceRecordsAcitvity and the
 * screens reading "extra_result_items"), not from the library's source.
 */
package com.lzy.imagepicker.loader;

import android.app.Activity;
import android.widget.ImageView;

/**
 * How the picker screens draw an image file; the app gives its own (PicassoImageLoader).
 */
public interface ImageLoader {

    /**
     * Shows the file at path in imageView, sized to about width x height pixels.
     */
    void displayImage(Activity activity, String path, ImageView imageView, int width, int height);

    /**
     * Called when the picker grid closes, so cached thumbnails can be let go.
     */
    void clearMemoryCache();
}
