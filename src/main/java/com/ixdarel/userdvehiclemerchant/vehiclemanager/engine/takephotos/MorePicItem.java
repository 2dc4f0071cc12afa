/*
 * Pairs one Bitmap with a selection flag that starts false. MorePicAdapter sets the flag on the
 * tapped item and clears it on all the others. Both fields are public as well as reachable through
 * the accessors.
 */
package com.ixdarel.userdvehiclemerchant.vehiclemanager.engine.takephotos;

import android.graphics.Bitmap;

public class MorePicItem {
    public boolean ischeck = false;
    public Bitmap bitmap;

    public MorePicItem() {

    }

   public MorePicItem(Bitmap bitmap){
        this.bitmap = bitmap;
    }

    public MorePicItem(boolean ischeck, Bitmap bitmap) {
        this.ischeck = ischeck;
        this.bitmap = bitmap;
    }

    public boolean ischeck() {
        return ischeck;
    }

    public void setIscheck(boolean ischeck) {
        this.ischeck = ischeck;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }
}
