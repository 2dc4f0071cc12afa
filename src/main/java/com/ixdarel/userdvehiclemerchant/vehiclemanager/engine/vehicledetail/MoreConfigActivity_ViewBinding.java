/*
 * Connects MoreConfigActivity to its layout. The constructor finds the view with id
 * carMsg_recyclerView and stores it in carMsgRecyclerView, and unbind clears that field again.
 */
package com.ixdarel.userdvehiclemerchant.vehiclemanager.engine.vehicledetail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixdarel.userdvehiclemerchant.R;

public class MoreConfigActivity_ViewBinding implements Unbinder {
    private MoreConfigActivity target;

    @UiThread
    public MoreConfigActivity_ViewBinding(MoreConfigActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MoreConfigActivity_ViewBinding(MoreConfigActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing from the layout or the view is not a
        // RecyclerView.
        target.carMsgRecyclerView = Utils.findRequiredViewAsType(source, R.id.carMsg_recyclerView, "field 'carMsgRecyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MoreConfigActivity target = this.target;
        // A second unbind call fails here, because the first call set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.carMsgRecyclerView = null;
    }
}
