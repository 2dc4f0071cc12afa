/*
 * Stand-in for the image picker library (com.lzy.imagepicker), which no registry serves. Written
 * from this project's callers (vehiclemanager/fragment/CarImgFragment, LicenseImgFragment,
 * addcar/AddImgYlrActivity, intimeauction/ReportTestActivity, OutPriceRecordsAcitvity and the
 * screens reading "extra_result_items"), not from the library's source.
 */
package com.lzy.imagepicker;

import com.lzy.imagepicker.loader.ImageLoader;
import com.lzy.imagepicker.view.CropImageView;

/**
 * The picker's settings, shared by every screen. ui.ImageGridActivity returns the ticked images
 * under EXTRA_RESULT_ITEMS with RESULT_CODE_ITEMS; ui.ImagePreviewDelActivity returns what is left
 * of EXTRA_IMAGE_ITEMS with RESULT_CODE_BACK.
 */
public class ImagePicker {

    /**
     * Callers also read this extra by its literal, so the value must stay "extra_result_items".
     */
    public static final String EXTRA_RESULT_ITEMS = "extra_result_items";
    public static final String EXTRA_IMAGE_ITEMS = "extra_image_items";
    public static final String EXTRA_SELECTED_IMAGE_POSITION = "selected_image_position";
    public static final String EXTRA_FROM_ITEMS = "extra_from_items";

    /**
     * Callers also compare with the literal 1004.
     */
    public static final int RESULT_CODE_ITEMS = 1004;
    public static final int RESULT_CODE_BACK = 1005;

    private static ImagePicker mInstance;

    private ImageLoader mImageLoader;
    private int mSelectLimit = 9;
    // 以下设置只保存：这个选择器不拍照，也不裁剪
    private boolean mShowCamera = true;
    private boolean mCrop = true;
    private boolean mSaveRectangle = false;
    private CropImageView.Style mStyle = CropImageView.Style.RECTANGLE;
    private int mFocusWidth;
    private int mFocusHeight;
    private int mOutPutX;
    private int mOutPutY;

    private ImagePicker() {
    }

    public static synchronized ImagePicker getInstance() {
        if (mInstance == null) {
            mInstance = new ImagePicker();
        }
        return mInstance;
    }

    public ImageLoader getImageLoader() {
        return mImageLoader;
    }

    public void setImageLoader(ImageLoader imageLoader) {
        mImageLoader = imageLoader;
    }

    public int getSelectLimit() {
        return mSelectLimit;
    }

    /**
     * The most images one pick may return.
     */
    public void setSelectLimit(int selectLimit) {
        mSelectLimit = selectLimit;
    }

    public void setShowCamera(boolean showCamera) {
        mShowCamera = showCamera;
    }

    public void setCrop(boolean crop) {
        mCrop = crop;
    }

    public void setSaveRectangle(boolean saveRectangle) {
        mSaveRectangle = saveRectangle;
    }

    public void setStyle(CropImageView.Style style) {
        mStyle = style;
    }

    public void setFocusWidth(int focusWidth) {
        mFocusWidth = focusWidth;
    }

    public void setFocusHeight(int focusHeight) {
        mFocusHeight = focusHeight;
    }

    public void setOutPutX(int outPutX) {
        mOutPutX = outPutX;
    }

    public void setOutPutY(int outPutY) {
        mOutPutY = outPutY;
    }
}
