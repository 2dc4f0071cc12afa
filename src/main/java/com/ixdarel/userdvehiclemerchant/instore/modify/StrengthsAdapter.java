/*
 * Keeps a checked state for each of 24 highlight checkboxes as "on" or "" in checkStatus, starting
 * from mOldStrengths, and hands the whole list to GetCheckStatus after every toggle.
 */
package com.ixdarel.userdvehiclemerchant.instore.modify;

import android.view.View;
import android.widget.CompoundButton;

import com.igeek.hfrecyleviewlib.HFSingleTypeRecyAdapter;

import java.util.ArrayList;
import java.util.List;

public class StrengthsAdapter extends HFSingleTypeRecyAdapter<String, StrengthsHolder> {
    private List<String> checkStatus = null;
    private GetCheckStatus mgetCheckStatus;
    private List<String> mOldStrengths;
    private String mSource;

    public StrengthsAdapter(int layoutId, List<String> mOldStrengths, String source) {
        super(layoutId);
        checkStatus = new ArrayList<>();
        this.mOldStrengths = mOldStrengths;
        this.mSource = source;

        // mOldStrengths must be non-null and, if non-empty, hold at least 24 entries, since i runs
        // up to 23; an empty list starts every box unchecked.
        for (int i = 0; i < 24; i++) {     //24是车辆亮点的个数
            if (mOldStrengths.size() > 0) {
                checkStatus.add(mOldStrengths.get(i));

            } else {
                checkStatus.add("");
            }
        }

    }

    public void setMgetCheckStatus(GetCheckStatus mgetCheckStatus) {
        this.mgetCheckStatus = mgetCheckStatus;
    }

    @Override
    public StrengthsHolder buildViewHolder(View itemView) {
        return new StrengthsHolder(itemView);
    }

    @Override
    public void bindDataToHolder(StrengthsHolder holder, String data, final int position, int size) {
        holder.name.setText(data);

        //初始进入，如果亮点中有值，则显示出来
        holder.checkBox.setOnCheckedChangeListener(null);
        // The previous listener was cleared first, so restoring a recycled checkbox here does not
        // fire it and overwrite another row's status.
        holder.checkBox.setChecked("on".equals(checkStatus.get(position)));

        holder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    checkStatus.set(position, "on");
                } else {
                    checkStatus.set(position, "");
                }
                // Passes the adapter's own list, so the receiver also sees later toggles;
                // setMgetCheckStatus must be called before any toggle.
                mgetCheckStatus.status(checkStatus);

            }
        });

    }

    interface GetCheckStatus {
        void status(List<String> checkStatus);
    }
}
