/*
 * Adapts the image picker's loader interface to Picasso, so that a local file path is drawn into
 * the given view.
 */
package com.ixdarel.userdvehiclemerchant.vehiclemanager.engine.vehicledetail.modifydetail;

import android.app.Activity;
import android.net.Uri;
import android.widget.ImageView;

import com.ixdarel.userdvehiclemerchant.R;
import com.lzy.imagepicker.loader.ImageLoader;
import com.squareup.picasso.Picasso;

import java.io.File;

/**
 * 图片选择器用 Picasso 显示本地图片
 */
public class PicassoImageLoader implements ImageLoader {

    @Override
    public void displayImage(Activity activity, String path, ImageView imageView, int width, int height) {
        // The path becomes a file URI. The image is scaled to fit within width by height, keeping
        // its aspect ratio, and ic_default shows while it loads and if loading fails.
        Picasso.get().load(Uri.fromFile(new File(path)))
                .placeholder(R.mipmap.ic_default)
                .error(R.mipmap.ic_default)
                .resize(width, height)
                .centerInside()
                .into(imageView);
    }

    @Override
    public void clearMemoryCache() {
    }
}
