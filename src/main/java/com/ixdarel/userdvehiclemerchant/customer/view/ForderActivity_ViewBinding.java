/*
 * Binds the fields of ForderActivity to the views with matching ids and releases them again. The
 * constructor looks up each of the 15 views in the source view and assigns it to its field. It
 * fails if a view is missing or has another type. unbind nulls the same fields. Binding needs the
 * layout in place, as ForderActivity.onNewInit ensures by calling setContentView before
 * ButterKnife.bind, and unbind may be called only once.
 */
package com.ixdarel.userdvehiclemerchant.customer.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixdarel.userdvehiclemerchant.R;

public class ForderActivity_ViewBinding implements Unbinder {
    /**
     * Activity whose fields are set. unbind nulls it, which is how a second unbind is detected.
     */
    private ForderActivity target;

    @UiThread
    public ForderActivity_ViewBinding(ForderActivity target) {
        // Uses the window's decor view as the search root, so any view in the activity's content
        // can be found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ForderActivity_ViewBinding(ForderActivity target, View source) {
        this.target = target;

        // The description string names the field in the error raised when a lookup fails.
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
        // Field names don't follow the ids here: tx_time goes to rl_tx_time, tv_tx_time to txxTime
        // and isHasChildCompy to togbtn.
        target.rl_tx_time = Utils.findRequiredViewAsType(source, R.id.tx_time, "field 'rl_tx_time'", RelativeLayout.class);
        target.txxTime = Utils.findRequiredViewAsType(source, R.id.tv_tx_time, "field 'txxTime'", TextView.class);
        target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
        target.tvStatu = Utils.findRequiredViewAsType(source, R.id.tv_statu, "field 'tvStatu'", TextView.class);
        target.ettxmarks = Utils.findRequiredViewAsType(source, R.id.et_txmarks, "field 'ettxmarks'", EditText.class);
        target.tvNumFollow = Utils.findRequiredViewAsType(source, R.id.tv_num_follow, "field 'tvNumFollow'", TextView.class);
        target.rlTime = Utils.findRequiredViewAsType(source, R.id.rl_time, "field 'rlTime'", RelativeLayout.class);
        target.rlType = Utils.findRequiredViewAsType(source, R.id.rl_type, "field 'rlType'", RelativeLayout.class);
        target.rlStatu = Utils.findRequiredViewAsType(source, R.id.rl_statu, "field 'rlStatu'", RelativeLayout.class);
        target.tvNun = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNun'", TextView.class);
        target.togbtn = Utils.findRequiredViewAsType(source, R.id.isHasChildCompy, "field 'togbtn'", ToggleButton.class);
        target.etRemarks = Utils.findRequiredViewAsType(source, R.id.et_remarks, "field 'etRemarks'", EditText.class);
        target.isreachach = Utils.findRequiredViewAsType(source, R.id.isreachach, "field 'isreachach'", ToggleButton.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ForderActivity target = this.target;
        // Clearing target first makes any later unbind throw instead of touching the activity
        // again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvName = null;
        target.tvTime = null;
        target.rl_tx_time = null;
        target.txxTime = null;
        target.tvType = null;
        target.tvStatu = null;
        target.ettxmarks = null;
        target.tvNumFollow = null;
        target.rlTime = null;
        target.rlType = null;
        target.rlStatu = null;
        target.tvNun = null;
        target.togbtn = null;
        target.etRemarks = null;
        target.isreachach = null;
    }
}
