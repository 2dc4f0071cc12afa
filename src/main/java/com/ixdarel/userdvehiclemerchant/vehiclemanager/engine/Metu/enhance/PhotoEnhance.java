/*
 * Holds one source bitmap and three adjustment levels. handleImage applies only the adjustment
 * named by type: it builds a color matrix from that level and draws the source through it onto a
 * new bitmap. The source is never modified, and the other two levels are ignored on that call, so
 * adjustments do not combine.
 */
package com.ixdarel.userdvehiclemerchant.vehiclemanager.engine.Metu.enhance;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;

/**
 * 图片增强：饱和度、亮度、对比度（0~255，128 为原样），用 ColorMatrix 画出新图
 */
public class PhotoEnhance {

    public static final int Enhance_Saturation = 0;
    public static final int Enhance_Brightness = 1;
    public static final int Enhance_Contrast = 2;

    private Bitmap mBitmap;
    private int saturationNum = 128;
    private int brightNum = 128;
    private int contrastNum = 128;

    public PhotoEnhance(Bitmap bitmap) {
        mBitmap = bitmap;
    }

    public void setSaturation(int saturationNum) {
        this.saturationNum = saturationNum;
    }

    public void setBrightness(int brightNum) {
        this.brightNum = brightNum;
    }

    public void setContrast(int contrastNum) {
        this.contrastNum = contrastNum;
    }

    /**
     * 按 type 调整后返回新图；原图为空时返回 null
     */
    public Bitmap handleImage(int type) {
        if (mBitmap == null) {
            return null;
        }
        ColorMatrix matrix = new ColorMatrix();
        switch (type) {
            case Enhance_Saturation:
                // The level is divided by 128: 128 gives 1 (unchanged), 0 gives greyscale, and 255
                // gives roughly double saturation.
                matrix.setSaturation(saturationNum / 128f);
                break;
            case Enhance_Brightness:
                // Adds brightNum minus 128 to each of R, G and B and leaves alpha alone. Level 178
                // adds 50, and level 0 subtracts 128.
                float b = brightNum - 128;
                matrix.set(new float[]{
                        1, 0, 0, 0, b,
                        0, 1, 0, 0, b,
                        0, 0, 1, 0, b,
                        0, 0, 0, 1, 0});
                break;
            case Enhance_Contrast:
                float c = contrastNum / 128f;
                // Scales each channel around mid-grey 128. With level 192, c is 1.5 and t is -64,
                // so 128 stays 128 and 200 becomes 236.
                float t = 128 * (1 - c);
                matrix.set(new float[]{
                        c, 0, 0, 0, t,
                        0, c, 0, 0, t,
                        0, 0, c, 0, t,
                        0, 0, 0, 1, 0});
                break;
            // An unknown type leaves the identity matrix, so the result is a plain copy.
            default:
                break;
        }
        Bitmap out = Bitmap.createBitmap(mBitmap.getWidth(), mBitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(out);
        Paint paint = new Paint();
        paint.setColorFilter(new ColorMatrixColorFilter(matrix));
        canvas.drawBitmap(mBitmap, 0, 0, paint);
        return out;
    }
}
