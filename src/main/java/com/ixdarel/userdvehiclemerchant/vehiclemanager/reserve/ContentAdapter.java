/*
 * Shows a reservation form as a RecyclerView list of label/value rows. Each row's layout and click
 * action are picked from its label text, and the row's latest bound holder is kept in a nine-slot
 * array indexed by position. In edit mode, tapping a row opens a date picker or starts
 * SelectActivity or CustSizerActivity. Choices come back through EventBus subscribers registered
 * in the constructor; they write the text into the row and pass the value with a string key to
 * getnYEyA().yEyA on EntryEA's getInstance(). getData copies the text shown in still-held rows
 * back into the list before returning it.
 */
package com.ixdarel.userdvehiclemerchant.vehiclemanager.reserve;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixdarel.userdvehiclemerchant.R;
import com.ixdarel.userdvehiclemerchant.common.Key_Value;
import com.ixdarel.userdvehiclemerchant.customer.bean.CustomerInfo;
import com.ixdarel.userdvehiclemerchant.customer.pop.popwindow.DatePickerPopWin;
import com.ixdarel.userdvehiclemerchant.customer.view.CustSizerActivity;
import com.ixdarel.userdvehiclemerchant.vehiclemanager.addcar.base.entry.EntryEA;
import com.ixdarel.userdvehiclemerchant.vehiclemanager.select.SelectActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class ContentAdapter extends RecyclerView.Adapter<ContentAdapter.MyViewHolder> {

    /**
     * Used to inflate rows, read colors, start the selection activities and host the date picker
     * popup.
     */
    private ReserveActivity mContext;
    /**
     * The caller's list object itself; set() replaces its entries in place, so the list getData
     * returns is the same one the adapter was built with.
     */
    private List<Key_Value> reserveList;
    /**
     * When false, no click listeners are attached and et_value cannot take focus, so the rows are
     * read-only.
     */
    private boolean edit;
    private ArrayList<String> payWayList;
    private ArrayList<String> typeList;
    private ArrayList<String> soureList;

    /**
     * Indexed by adapter position, so the list may hold at most nine rows; binding position 9 or
     * more would throw ArrayIndexOutOfBoundsException.
     */
    private MyViewHolder[] holder = new MyViewHolder[9]; // 保存ContentAdapter中的子项，便于主布局ReserveActivity取出数据
    public ContentAdapter(ReserveActivity context, List<Key_Value> list, boolean edit) {
        mContext = context;
        reserveList = list;
        this.edit = edit;
        // The option lists are filled before registering so a subscriber never indexes into a null
        // list.
        initList();
        EventBus.getDefault().register(this);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_content, parent, false));
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        Log.i("test6","存下标" + position);
        // The last holder bound at each position is kept here so values can be read back and
        // selection results written in. A recycled holder's old row keeps its value and loses the slot.
        for (int j = 0; j < this.holder.length; j++) {
            if (j != position && this.holder[j] == holder) {
                if (j < reserveList.size()) {
                    // Example: a holder saved in slot 0 is rebound at position 8. Row 0's text is
                    // still on its views, so that text is stored into reserveList[0], slot 0 is
                    // cleared, and slot 8 takes the holder.
                    String old = (j == 5 || j == 6) ? holder.et_value.getText().toString() : holder.tv_value.getText().toString();
                    reserveList.set(j, new Key_Value(reserveList.get(j).getKey(), old));
                }
                this.holder[j] = null;
            }
        }
        this.holder[position] = holder;
        holder.tv_key.setText(reserveList.get(position).getKey());
        // A null value is shown as an empty string, which makes the hint visible where one is set.
        if(reserveList.get(position).getValue() != null){
            holder.tv_value.setText(reserveList.get(position).getValue());
        } else {
            holder.tv_value.setText("");
        }
        // Layout is chosen by the row's label text, not its position. A label matching no branch
        // keeps whatever ly_insert/ly_select visibility the inflated layout or a reused holder had.
        String key = holder.tv_key.getText().toString();
        // These three views are reset on every bind so a reused holder doesn't carry its old row's
        // arrow, divider or currency label.
        holder.iv_right.setVisibility(View.VISIBLE);
        holder.v_interval.setVisibility(View.GONE);
        holder.tv_money.setVisibility(View.GONE);
        if("预定客户".equals(key)){
            holder.ly_insert.setVisibility(View.GONE);
            holder.ly_select.setVisibility(View.VISIBLE);
            holder.tv_value.setHint("必填");
            holder.tv_value.setHintTextColor(mContext.getResources().getColor(R.color.gray_333333));
        } else if("联系电话".equals(key)){
            holder.ly_insert.setVisibility(View.GONE);
            holder.ly_select.setVisibility(View.VISIBLE);
            holder.iv_right.setVisibility(View.GONE);
        } else if ("来源".equals(key)){
            holder.ly_insert.setVisibility(View.GONE);
            holder.ly_select.setVisibility(View.VISIBLE);
            holder.v_interval.setVisibility(View.VISIBLE);
        } else if("预定日期".equals(key)){
            holder.ly_insert.setVisibility(View.GONE);
            holder.ly_select.setVisibility(View.VISIBLE);
        } else if("到期提醒".equals(key)){
            holder.ly_insert.setVisibility(View.GONE);
            holder.ly_select.setVisibility(View.VISIBLE);
        } else if ("预定价格".equals(key)){

            holder.ly_insert.setVisibility(View.VISIBLE);
            holder.ly_select.setVisibility(View.GONE);
            holder.tv_money.setVisibility(View.VISIBLE);
            // et_value is filled only for the two amount rows; getData and the save in the loop
            // above read et_value for positions 5 and 6, so the list must place these rows there.
            holder.et_value.setText(reserveList.get(position).getValue());
        } else if ("定金".equals(key)){
            holder.ly_insert.setVisibility(View.VISIBLE);
            holder.ly_select.setVisibility(View.GONE);
            holder.tv_money.setVisibility(View.VISIBLE);
            holder.et_value.setText(reserveList.get(position).getValue());
        } else if ("付款方式".equals(key)){
            holder.ly_insert.setVisibility(View.GONE);
            holder.ly_select.setVisibility(View.VISIBLE);
            holder.tv_value.setHint("选填");
            holder.tv_value.setHintTextColor(mContext.getResources().getColor(R.color.gray_333333));
        }  else if ("销售类型".equals(key)){
            holder.ly_insert.setVisibility(View.GONE);
            holder.ly_select.setVisibility(View.VISIBLE);
            holder.v_interval.setVisibility(View.VISIBLE);
            holder.tv_value.setHint("选填");
            holder.tv_value.setHintTextColor(mContext.getResources().getColor(R.color.gray_333333));
        }

        // The listener captures the position at bind time, so the date saved by setTime is keyed
        // to the row where the picker was opened.
        if(edit){
            setListener(holder,position);
        }

    }

    @Override
    public int getItemCount() {
        // 返回的数据项的个数
        return reserveList.size();

    }

    public class MyViewHolder extends RecyclerView.ViewHolder{

        private RelativeLayout ly_select;
        private LinearLayout ly_insert;
        private TextView tv_key,tv_money;
        private EditText et_value;
        private TextView tv_value;
        private View v_interval;
        private ImageView iv_right;

        public MyViewHolder(View itemView) {
            super(itemView);
            ly_select = (RelativeLayout) itemView.findViewById(R.id.ly_select);
            ly_insert = (LinearLayout) itemView.findViewById(R.id.ly_insert);
            tv_key = (TextView) itemView.findViewById(R.id.tv_key);
            et_value = (EditText) itemView.findViewById(R.id.et_value);
            // MyViewHolder is an inner class, so it reads the adapter's edit flag when each holder
            // is created.
            et_value.setFocusable(edit);
            tv_value = (TextView) itemView.findViewById(R.id.tv_value);
            v_interval = itemView.findViewById(R.id.v_interval);
            tv_money = (TextView) itemView.findViewById(R.id.tv_money);
            iv_right = (ImageView) itemView.findViewById(R.id.iv_right);
        }
    }

    /**
     * 添加监听事件
     * @param holder
     */
    public void setListener(final MyViewHolder holder, final int position){
        // Labels with no branch here attach nothing, so ly_select keeps any listener a reused
        // holder already had.
        String key = holder.tv_key.getText().toString();
        if ("预定日期".equals(key) || "到期提醒".equals(key)) {
            holder.ly_select.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    initDatePicker(holder.tv_value,position);
                }
            });
        }else if ("付款方式".equals(key)){
            holder.ly_select.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    Intent intent = new Intent(mContext,SelectActivity.class);
                    Bundle bundle = new Bundle();
                    // The tag string is the same one the getPayWay subscriber listens on, and the
                    // list is the one whose index that subscriber looks up.
                    bundle.putString("tag","selpayment");
                    bundle.putStringArrayList("list",payWayList);
                    bundle.putString("title","付款方式");
                    intent.putExtras(bundle);
                    mContext.startActivity(intent);
                }
            });
        } else if ("销售类型".equals(key)){
            holder.ly_select.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    Intent intent = new Intent(mContext,SelectActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("tag","seltype");
                    bundle.putStringArrayList("list",typeList);
                    bundle.putString("title","销售类型");
                    intent.putExtras(bundle);
                    mContext.startActivity(intent);

                }
            });
        } else if ("来源".equals(key)){
            holder.ly_select.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext,SelectActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("tag","selsoure");
                    bundle.putStringArrayList("list",soureList);
                    bundle.putString("title","来源");
                    intent.putExtras(bundle);
                    mContext.startActivity(intent);
                }
            });
        } else if ("预定客户".equals(key)){
            holder.ly_select.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext,CustSizerActivity.class);
                    Bundle bundle = new Bundle();
                    // Extras are fixed strings; the customer chosen there is handled by the
                    // selCust subscriber, which fills rows 0 and 1.
                    bundle.putString("reserve","true"); //预定管理
                    bundle.putString("f_orderstatu","6"); //客户状态
                    bundle.putString("tag","adll"); //客户区分
                    intent.putExtras(bundle);
                    mContext.startActivity(intent);
                }
            });
        }
    }

    /**
     * 弹出时间选择器
     * @param view
     */
    private void initDatePicker(final TextView view,final int position) {
        Date date = new Date();
        // The picker opens on today's date, formatted to match the yyyy-MM-dd pattern passed to
        // dateChose.
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        String currentDate = df.format(date);
        DatePickerPopWin pickerPopWin = new DatePickerPopWin.Builder(mContext, new DatePickerPopWin.OnDatePickedListener() {
            @Override
            public void onDatePickCompleted(int year, int month, int day, String dateDesc) {
                // Parts are joined without zero padding, so month 3 and day 5 give "-3-5", not the
                // "-03-05" form used for the initial selection.
                String time = year + "-" + month + "-" + day;
                Log.i("===ContentAdapter","time.length()=" + time.length());
                view.setText(time);
                // Only rows 3 and 4 are saved beyond the view; the text set on the view reaches
                // reserveList later through getData or a rebind.
                setTime(time,position);
                view.setTextColor(mContext.getResources().getColor(R.color.gray_333333));
            }
        }).textConfirm("确定").textCancel("取消")
                .btnTextSize(16).viewTextSize(20)
                .colorCancel(Color.parseColor("#169BD5"))
                .colorConfirm(Color.parseColor("#169BD5"))
                .minYear(1950) //min year in loop
                .maxYear(2550) // max year in loop
                .showDayMonthYear(false) // shows like dd mm yyyy
                .dateChose(currentDate) // date chose when init popwindow
                .build();
        pickerPopWin.showPopWin(mContext);

    }

    /**
     * 保存日期
     * @param time
     * @param position
     */
    private void setTime(String time, int position) {
        // Two separate checks: position 3 is stored under "reserve_times" and position 4 under
        // "arrive_times"; any other position is ignored.
        if (position == 3) {
            EntryEA entryEA = new EntryEA();
            entryEA.getInstance().getnYEyA().yEyA(time,"reserve_times");
        }if(position == 4) {
            EntryEA entryEA = new EntryEA();
            entryEA.getInstance().getnYEyA().yEyA(time,"arrive_times");
        }
    }

    /**
     * 取出各项填写的数据
     * @return
     */
    public List<Key_Value> getData(){

        // A position with no bound holder keeps its stored value. Rows 5 and 6
        // come from et_value, all others from tv_value.
        for(int i=0 ; i<reserveList.size() ; i++){
            // A null slot means the row was never bound or its holder moved to another row; that
            // row's stored value, possibly saved during rebinding, is kept.
            if(holder[i] == null){
                continue;
            }
            if(i != 5 && i != 6){
                reserveList.set(i,new Key_Value(reserveList.get(i).getKey(),holder[i].tv_value.getText().toString()));
            } else {
                reserveList.set(i,new Key_Value(reserveList.get(i).getKey(),holder[i].et_value.getText().toString()));
            }

        }

        // Writes every row to standard output with Key_Value's toString before returning.
        for(int i=0 ; i<reserveList.size() ; i++){
            System.out.println(reserveList.get(i).toString());
        }

        return reserveList;
    }

    /**
     * Writes a selection into a row. A bound row gets the text on its view only, and getData
     * copies it back into the list later. An unbound row gets the text written straight into the
     * list, so onBindViewHolder shows it when the row appears.
     */
    private void setRowText(int position, CharSequence text) {
        if (holder[position] != null) {
            holder[position].tv_value.setText(text);
        } else {
            // A null text is stored as a null value, which onBindViewHolder shows as an empty
            // string.
            reserveList.set(position, new Key_Value(reserveList.get(position).getKey(), text == null ? null : text.toString()));
        }
    }

    /**
     * 初始化选项列表
     */
    private void initList(){

        // Entry order matters: the subscribers receive an index into these lists, so index 0 here
        // is "全款", 1 is "贷款", and so on.
        payWayList = new ArrayList<String>();
        payWayList.add("全款");
        payWayList.add("贷款");

        typeList = new ArrayList<String>();
        typeList.add("零售");
        typeList.add("批发");

        soureList = new ArrayList<String>();
        soureList.add("来电来访");
        soureList.add("主动来电");
        soureList.add("朋友介绍");
        soureList.add("公司网站");
        soureList.add("U信");

    }

    /**
     * 接收付款方式选择
     * @param position
     */
    @Subscriber(tag = "selpayment")
    private void getPayWay(int position){
        // The incoming int is an index into payWayList; an index outside 0–1 throws
        // IndexOutOfBoundsException. The text goes to row 7 and the index itself is passed on
        // under "selpayment".
        setRowText(7, payWayList.get(position));
        EntryEA entryEA = new EntryEA();
        entryEA.getInstance().getnYEyA().yEyA(position,"selpayment");
    }

    /**
     * 接收销售类型选择
     * @param position
     */
    @Subscriber(tag = "seltype")
    private void selType(int position){
        // Index into typeList (0–1); the text fills row 8 and the index is passed on under
        // "seltype".
        setRowText(8, typeList.get(position));
        EntryEA entryEA = new EntryEA();
        entryEA.getInstance().getnYEyA().yEyA(position,"seltype");
    }

    /**
     * 接收来源选择
     * @param position
     */
    @Subscriber(tag = "selsoure")
    private void selSoure(int position){
        // Index into soureList (0–4); the text fills row 2 and the index is passed on under
        // "selsoure".
        setRowText(2, soureList.get(position));
        EntryEA entryEA = new EntryEA();
        entryEA.getInstance().getnYEyA().yEyA(position,"selsoure");

    }

    /**
     * 接收客户信息
     * @param info
     */
    @Subscriber(tag = "selCust")
    private void selSoure(CustomerInfo info){
        // Overloads the int version by parameter type. The tag "selCust" routes customer events
        // here; the order-person name fills row 0 and the phone fills row 1.
        setRowText(0, info.getOrderman());
        setRowText(1, info.getPhone());
        EntryEA entryEA = new EntryEA();
        // Three values are passed on, each through a fresh EntryEA, under the keys "orderman",
        // "orderid" and "f_phone".
        entryEA.getInstance().getnYEyA().yEyA(info.getOrderman(),"orderman");
        entryEA = new EntryEA();
        entryEA.getInstance().getnYEyA().yEyA(info.getF_orderid(),"orderid");
        entryEA = new EntryEA();
        entryEA.getInstance().getnYEyA().yEyA(info.getPhone(),"f_phone");
    }
}
