/*
 * Plain holder pairing an Integer with a Uri. The no-argument constructor leaves both null, and
 * each setter replaces one value as given.
 */
package com.ixdarel.userdvehiclemerchant.vehiclemanager.engine.takephotos;

import android.net.Uri;

public class MorePicbean {
    private Integer integer;

    private Uri uri;


    public MorePicbean() {
    }

    public MorePicbean(Integer integer, Uri uri) {
        this.integer = integer;
        this.uri = uri;
    }

    public Integer getInteger() {
        return integer;
    }

    public void setInteger(Integer integer) {
        this.integer = integer;
    }

    public Uri getUri() {
        return uri;
    }

    public void setUri(Uri uri) {
        this.uri = uri;
    }
}
