/*
 * Stand-in for the image picker library (com.lzy.imagepicker), which no registry serves. Written
 * from this project's callers (vehiclemanager/fragment/CarImgFragment, LicenseImgFragment,
 * addcar/AddImgYlrActivity, intimeauction/ReportTestActivity, OutPriceRecordsAcitvity and the
 * screens reading "extra_result_items"), not from the library's source.
 */
package com.lzy.imagepicker.view;

/**
 * The crop view itself is not rebuilt (this picker does not crop); only the crop frame style
 * that callers hand to ImagePicker.setStyle is kept.
 */
public class CropImageView {

    public enum Style {
        RECTANGLE
    }

    private CropImageView() {
    }
}
