/*
 * Keeps one listener in a lazily created shared instance: one caller stores it through yEyAs and
 * any other code reads it back through getnYEyA.
 */
package com.ixdarel.userdvehiclemerchant.vehiclemanager.addcar.base.entry;

public class EntryEA {
    private IEntryyEyA listener;
    private static EntryEA mEntryEA;
    public EntryEA(){}
    public static EntryEA getInstance(){
        if(mEntryEA==null){
            mEntryEA=new EntryEA();
        }
        return mEntryEA;
    }


    public void yEyAs(IEntryyEyA<Object,Object> listener){
        this.listener=listener;
    }


    public IEntryyEyA getnYEyA(){
        return listener;
    }
}
