/*
 * Stand-in for the image picker library (com.lzy.imagepicker), which no registry serves. Written
 * from this project's callers (vehiclemanager/fragment/CarImgFragment, LicenseImgFragment,
 * addcar/AddImgYlrActivity, intimeauction/ReportTestActivity, OutPriceRecordsAcitvity and the
 * screens reading "extra_result_items"), not from the library's source.
 */
package com.lzy.imagepicker.bean;

import java.io.Serializable;

/**
 * One picked image. Callers pass lists of these through Intents as Serializable extras.
 */
public class ImageItem implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Absolute path of the image file.
     */
    public String path;
}
