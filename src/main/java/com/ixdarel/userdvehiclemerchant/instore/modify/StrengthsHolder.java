/*
 * Row holder for StrengthsAdapter that looks up the checkbox (R.id.cb) and the label (R.id.tv)
 * once, in the one-argument constructor; the three-argument constructor passes click and
 * long-click listeners to BasicRecyViewHolder and leaves checkBox and name null.
 */
package com.ixdarel.userdvehiclemerchant.instore.modify;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.ixdarel.userdvehiclemerchant.R;
import com.igeek.hfrecyleviewlib.BasicRecyViewHolder;

import org.simple.eventbus.Subscriber;

public class StrengthsHolder extends BasicRecyViewHolder {

    public CheckBox checkBox;
    public TextView name;
    private String mSource;

    public StrengthsHolder(View itemView) {
        super(itemView);
        checkBox = (CheckBox) itemView.findViewById(R.id.cb);
        name = (TextView) itemView.findViewById(R.id.tv);
    }


    /**
     * 注册父类的构造方法
     *
     * @param itemView              item 根布局View
     * @param clickListener         item点击事件
     * @param itemLongClickListener item长按事件
     */
    public StrengthsHolder(View itemView, OnItemClickListener clickListener,
                           OnItemLongClickListener itemLongClickListener) {
        super(itemView, clickListener, itemLongClickListener);

    }

    /**
     * Stores a String posted on EventBus with tag VehicleSource, received only while this instance
     * is registered.
     */
    @Subscriber(tag = "VehicleSource")
    public void getSource(String source) {
        mSource = source;
    }


}
