/*
 * Shows one row per sync platform and routes taps on a row according to its binding state and
 * platform type. onBindViewHolder chooses between a bound layout, with the success and failure
 * counts and an arrow, and an unbound layout, with an alert and, for platforms other than type 1,
 * a bind button. Each model is stored on its clickable views with setTag, and the listeners read
 * it back at click time. A bound row opens KeySyncCarList_Ay, and the bind button opens
 * SyncPlatfrom_pdzh_Ay. Both pass the platform type as the "plattype" extra.
 */
package com.ixdarel.userdvehiclemerchant.oneKeySync.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ixdarel.userdvehiclemerchant.R;
import com.ixdarel.userdvehiclemerchant.oneKeySync.KeySyncCarList_Ay;
import com.ixdarel.userdvehiclemerchant.oneKeySync.SyncPlatfrom_pdzh_Ay;
import com.ixdarel.userdvehiclemerchant.oneKeySync.bean.SyncPlatfromModel;

import java.util.List;

public class SyncPlatfrom_Adapter extends RecyclerView.Adapter<SyncPlatfrom_Adapter.Item> {

    private Context context;
    /**
     * Read by getItemCount and onBindViewHolder, and held by reference as passed to the
     * constructor.
     */
    private List<SyncPlatfromModel> list;

    public SyncPlatfrom_Adapter(Context context, List<SyncPlatfromModel> list) {
        this.context = context;
        this.list = list;
    }

    public void refreshData(List<SyncPlatfromModel> list) {
        notifyDataSetChanged();
    }

    @Override
    public Item onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.syncplatfrom_list_item, parent, false);
        return new Item(view);
    }

    @Override
    public void onBindViewHolder(Item holder, int position) {
        SyncPlatfromModel syncPlatfromModel = list.get(position);
        // Each branch sets the alert, bind button, info block and arrow explicitly, because
        // holders are recycled and would otherwise keep the previous row's visibility.
        if (syncPlatfromModel.isStatus()) {//是否绑定
            holder.alert_tv.setVisibility(View.GONE); //提示
            holder.bdzh_bnt.setVisibility(View.GONE); //绑定按钮
            holder.info_LLayout.setVisibility(View.VISIBLE); //信息
            holder.arrow_iv.setVisibility(View.VISIBLE); //箭头
            // The counts are appended to fixed prefixes, so a successListNum of 12 shows "同步12".
            holder.syncSum_tv.setText("同步" + syncPlatfromModel.getSuccessListNum()); //getSuccessListNum: 同步成功
            holder.failSum_tv.setText("失败" + syncPlatfromModel.getFalseListNum()); //getFalseListNum：同步失败
            // Type 1 hides the account line and uses its own logo. Every other type shows "帐号: "
            // followed by the account and uses the third-party logo.
            if (syncPlatfromModel.getF_plattype() == 1) {//二手车之家
                holder.accountNum_tv.setVisibility(View.GONE);
                holder.logo_iv.setImageResource(R.mipmap.ic_asczj);
            } else {//第三方的
                holder.accountNum_tv.setVisibility(View.VISIBLE);
                holder.accountNum_tv.setText("帐号: " + syncPlatfromModel.getAccount());
                holder.logo_iv.setImageResource(R.mipmap.ic_ycasc);
            }
        } else {
            holder.info_LLayout.setVisibility(View.GONE);
            holder.arrow_iv.setVisibility(View.GONE);
            holder.alert_tv.setVisibility(View.VISIBLE);
            holder.alert_tv.setText("未绑定帐号");
            // An unbound type 1 platform gets no bind button; a tap on the row shows a toast
            // instead. Other unbound types show the button.
            if (syncPlatfromModel.getF_plattype() == 1) {//二手车之家
                holder.bdzh_bnt.setVisibility(View.GONE); //绑定帐号
                holder.logo_iv.setImageResource(R.mipmap.ic_asczj);//二手车之家logo
            } else {//第三方
                holder.bdzh_bnt.setVisibility(View.VISIBLE);//绑定帐号
                holder.logo_iv.setImageResource(R.mipmap.ic_ycasc);//第三放logo
            }
        }

        // The tag is overwritten on every bind, so the listener always acts on the model last
        // bound to this row rather than one captured from an earlier position.
        holder.item_LLayout.setTag(syncPlatfromModel);
        holder.item_LLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SyncPlatfromModel syncPlatfromModel = (SyncPlatfromModel) v.getTag();
                // A bound row opens the car list for its platform type. An unbound type 1 row only
                // shows a toast. An unbound row of any other type does nothing here, because the
                // bind button is its way forward.
                if (syncPlatfromModel.isStatus()) {//如果绑定之后进入的条目
                    Intent intent = new Intent(context, KeySyncCarList_Ay.class);
                    intent.putExtra("plattype", syncPlatfromModel.getF_plattype());
                    context.startActivity(intent);
                } else if (!syncPlatfromModel.isStatus() && syncPlatfromModel.getF_plattype() == 1) {//二手车之家还没有绑定帐号
                    Toast.makeText(context, "请去二手车之家绑定帐号", Toast.LENGTH_LONG).show();
                }
            }
        });

        holder.bdzh_bnt.setTag(syncPlatfromModel);
        holder.bdzh_bnt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SyncPlatfromModel syncPlatfromModel = (SyncPlatfromModel) v.getTag();
                // Opens the binding screen for this platform type, then shows a toast on top.
                Intent intent = new Intent(context, SyncPlatfrom_pdzh_Ay.class);
                intent.putExtra("plattype", syncPlatfromModel.getF_plattype());
                context.startActivity(intent);
                Toast.makeText(context, "绑定帐号!", Toast.LENGTH_LONG).show();
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Caches the row's views once per inflated layout; the bind step toggles them on and off.
     */
    class Item extends RecyclerView.ViewHolder {

        private LinearLayout item_LLayout;//整个条目
        private ImageView logo_iv;//logo
        private LinearLayout info_LLayout;//显示信息
        private TextView syncSum_tv;//同步总数文本
        private TextView failSum_tv;//失败总数文本
        private TextView accountNum_tv;//绑定帐号
        private TextView alert_tv;//警示
        private Button bdzh_bnt;//绑定帐号
        private ImageView arrow_iv;//后面的箭头

        public Item(View itemView) {
            super(itemView);
            item_LLayout = (LinearLayout) itemView.findViewById(R.id.item_LLayout);
            logo_iv = (ImageView) itemView.findViewById(R.id.logo_iv);
            info_LLayout = (LinearLayout) itemView.findViewById(R.id.info_LLayout);
            syncSum_tv = (TextView) itemView.findViewById(R.id.syncSum_tv);
            failSum_tv = (TextView) itemView.findViewById(R.id.failSum_tv);
            accountNum_tv = (TextView) itemView.findViewById(R.id.accountNum_tv);
            alert_tv = (TextView) itemView.findViewById(R.id.alert_tv);
            bdzh_bnt = (Button) itemView.findViewById(R.id.bdzh_bnt);
            arrow_iv = (ImageView) itemView.findViewById(R.id.arrow_iv);
        }

    }

}
