/*
 * Keeps one process-wide holder for a static list of FwdCar entries and a RecycleModel reference
 * that callers set and read back.
 */
package com.ixdarel.userdvehiclemerchant.guest.drycontrol;

import android.content.Context;

import com.ixdarel.userdvehiclemerchant.guest.guestmodel.FwdCar;

import java.util.ArrayList;

public class Lab {
    private static Lab sLab;
    private static ArrayList<FwdCar> list;
    private FwdCar mFwdcar;

    private RecycleModel recycleModel;

    /**
     * The first call builds the instance and fills the list; later calls return that same instance
     * and ignore the Context passed in.
     */
    public static Lab getInstance(Context context){
        if(sLab == null){
            sLab = new Lab(context);
        }
        return sLab;
    }
    public ArrayList<FwdCar> getList(){
        return list;
    }

    public RecycleModel getRecycleModel() {
        return recycleModel;
    }

    public void setRecycleModel(RecycleModel recycleModel) {
        this.recycleModel = recycleModel;
    }

    private Lab(Context context){
        list = new ArrayList<>();

    }
}
