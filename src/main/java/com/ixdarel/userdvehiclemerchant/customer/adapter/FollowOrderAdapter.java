/*
 * Binds a list of FollowOrderInfo follow-up records to ListView rows, inflating item_follow_order
 * only for new rows and caching its child views in a ViewHolder kept as the row's tag. The first
 * row also shows a title bar and an add button that opens ForderActivity with the f_seid and
 * status given to the constructor, and every row except the last shows a bottom layout. getFollow
 * and checkStatus turn numeric code strings into display labels. The remarks EditText is read-only
 * but can still scroll its own text inside the scrolling list, and canVerticalScroll decides when
 * that happens.
 */
package com.ixdarel.userdvehiclemerchant.customer.adapter;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixdarel.android.frame.utils.ActivitySkipUtil;
import com.ixdarel.userdvehiclemerchant.R;
import com.ixdarel.userdvehiclemerchant.customer.bean.FollowOrderInfo;
import com.ixdarel.userdvehiclemerchant.customer.view.ForderActivity;

import java.util.List;

public class FollowOrderAdapter extends BaseAdapter {
    private List<FollowOrderInfo> list;
    private Context mContext;
    /**
     * Neither this nor f_seid is used to bind rows; both are only passed on to ForderActivity in
     * the add button's Bundle.
     */
    private String status;
    private String f_seid;

    public FollowOrderAdapter(Context context, List<FollowOrderInfo> list,String f_seid,String status) {
        this.mContext = context;
        // The list is stored by reference, so getCount and getView always reflect its current
        // contents, and null entries are not allowed.
        this.list = list;
        this.f_seid=f_seid;
        this.status=status;

    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_follow_order, null);

            viewHolder.tvTitle = (TextView) convertView.findViewById(R.id.follow_title);
            viewHolder.tvFollowTime = (TextView) convertView.findViewById(R.id.tv_follow_time);
            viewHolder.tvLoginName = (TextView) convertView.findViewById(R.id.tv_loginusername);
            viewHolder.tvFollowType = (TextView) convertView.findViewById(R.id.tv_follow_type);
            viewHolder.tvFollowStatus = (TextView) convertView.findViewById(R.id.tv_follow_status);
            viewHolder.tvRemarks = (EditText) convertView.findViewById(R.id.et_remarks);
            viewHolder.titleLayout = (RelativeLayout) convertView.findViewById(R.id.title_layout);
            viewHolder.imgOrder = (ImageView) convertView.findViewById(R.id.img_add_follow_order);
            viewHolder.bottomLayout = (LinearLayout) convertView.findViewById(R.id.bottom_layout);
            viewHolder.tvNum=(TextView)convertView.findViewById(R.id.current_num);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // Only the first row shows the title and add button; the else branch is needed because a
        // recycled first row can later be bound to another position.
        if (position == 0) {
            viewHolder.imgOrder.setVisibility(View.VISIBLE);
            viewHolder.titleLayout.setVisibility(View.VISIBLE);
        } else {
            viewHolder.imgOrder.setVisibility(View.GONE);
            viewHolder.titleLayout.setVisibility(View.GONE);
        }

        // After this and the last-row check below, the bottom layout is visible on every row
        // except the last, so a one-item list never shows it.
        if (list.size() == 1) {
            viewHolder.bottomLayout.setVisibility(View.GONE);
        } else {
            viewHolder.bottomLayout.setVisibility(View.VISIBLE);
        }

        if (position == (list.size() - 1)) {
            viewHolder.bottomLayout.setVisibility(View.GONE);
        }
        if (list.get(position).getFollowman() != null) {
            viewHolder.tvLoginName.setText(list.get(position).getFollowman());
        } else {
            viewHolder.tvLoginName.setText("无");
        }

        // A missing date shows a placeholder text in the lighter gray color, so it reads as empty
        // rather than as a real time.
        if (list.get(position).getFollowdate() != null) {
            viewHolder.tvFollowTime.setText(list.get(position).getFollowdate());
            viewHolder.tvFollowTime.setTextColor(mContext.getResources().getColor(R.color.gray_333333));
        } else {
            viewHolder.tvFollowTime.setText("跟进时间");
            viewHolder.tvFollowTime.setTextColor(mContext.getResources().getColor(R.color.gray_b2b2b2));
        }
        if (list.get(position).getFollowtype() != null) {
            // The code string is parsed as an int, so a non-numeric followtype throws
            // NumberFormatException; a number outside 1 to 5 gives an empty label.
            viewHolder.tvFollowType.setText(getFollow(Integer.valueOf(list.get(position).getFollowtype())));
        } else {
            viewHolder.tvFollowType.setText("");
        }
        if (list.get(position).getFollowstatu() != null) {
            viewHolder.tvFollowStatus.setText(checkStatus(list.get(position).getFollowstatu()));
            viewHolder.tvFollowStatus.setTextColor(mContext.getResources().getColor(R.color.red_FF5A5F));
        }
        // With no key listener the text cannot be edited, but it can still scroll and be selected.
        viewHolder.tvRemarks.setKeyListener(null);
        if (list.get(position).getFollowdesc() != null) {
            viewHolder.tvRemarks.setText(list.get(position).getFollowdesc());
            //手动添加滚动事件
            final ViewHolder finalViewHolder = viewHolder;
            viewHolder.tvRemarks.setOnTouchListener(new View.OnTouchListener() {
                public boolean onTouch(View v, MotionEvent event) {
                    // 触摸的是EditText并且当前EditText可以滚动则将事件交给EditText处理；否则将事件由父类处理
                    if ((v.getId() == R.id.et_remarks && canVerticalScroll(finalViewHolder.tvRemarks))) {
                        v.getParent().requestDisallowInterceptTouchEvent(true);
                        if (event.getAction() == MotionEvent.ACTION_UP) {
                            v.getParent().requestDisallowInterceptTouchEvent(false);
                        }
                    }
                    // Returning false lets the EditText's own touch handling run, which is what
                    // actually scrolls the text.
                    return false;
                }
            });
        } else {
            viewHolder.tvRemarks.setText("");
        }
        // The listener is set on every row, but only row 0 shows imgOrder, so in practice only
        // that row can be clicked.
        viewHolder.imgOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("f_seid", f_seid);
                bundle.putString("status", status);
                // The cast requires the adapter to be built with an Activity context; any other
                // Context throws ClassCastException on click.
                ActivitySkipUtil.skipActivity((Activity) mContext, ForderActivity.class, bundle);
            }
        });

        if(list.get(position).getFollowdesc() !=null){
            // Shows the character count of the remarks, or 0 when there are none.
            viewHolder.tvNum.setText(list.get(position).getFollowdesc().length()+"");
        }else {
            viewHolder.tvNum.setText("0");
        }


        return convertView;
    }

    /**
     * 该EditText是否可以垂直滚动
     */
    private boolean canVerticalScroll(EditText editText) {
        //滚动的距离
        int scrollY = editText.getScrollY();
        //控件内容的总高度
        int scrollRange = editText.getLayout().getHeight();
        //控件实际显示的可视区域高度
        int scrollExtent = editText.getHeight() - editText.getCompoundPaddingTop() - editText.getCompoundPaddingBottom();
        //控件内容总高度与实际显示高度的差值
        int scrollDifference = scrollRange - scrollExtent;

        // The difference is how far the text can scroll. For example, content 300 px high in a 200
        // px view gives 100, and zero means there is no room to scroll.
        if (scrollDifference == 0) {
            return false;
        }

        // With difference 100, scrollY 0 gives true because it can scroll down, and scrollY 99
        // gives true because it can scroll up. When the content is shorter than the view, the
        // difference is negative, so scrollY 0 gives false.
        return (scrollY > 0) || (scrollY < scrollDifference - 1);
    }

    /**
     * Maps status codes "0" to "5" to labels. Any other value, including an unknown code, falls
     * back to the same label as "0".
     */
    private String checkStatus(String status) {
        String ret = "";
        if ("0".equals(status)) {
            ret = "待跟进";
        } else if ("1".equals(status)) {
            ret = "跟进中";
        } else if ("2".equals(status)) {
            ret = "已预约";
        } else if ("3".equals(status)) {
            ret = "已成交";
        } else if ("4".equals(status)) {
            ret = "已战败";
        }else if("5".equals(status)){
            ret ="已失效";
        }else {
            ret = "待跟进";
        }
        return ret;
    }

    /**
     * Maps follow type codes 1 to 5 to contact-method labels, and any other number returns an
     * empty string.
     */
    private String getFollow(int order) {
        String ty = "";
        switch (order) {
            case 1:
                ty = "电话联系";
                break;
            case 2:
                ty = "到店沟通";
                break;
            case 3:
                ty = "邮件联系";
                break;
            case 4:
                ty = "微信联系";
                break;
            case 5:
                ty = "其他方式";
                break;
        }
        return ty;
    }

    class ViewHolder {
        TextView tvTitle;
        TextView tvFollowTime;
        TextView tvLoginName;
        TextView tvFollowType;
        TextView tvFollowStatus;
        EditText tvRemarks;
        RelativeLayout titleLayout;
        ImageView imgOrder;
        LinearLayout bottomLayout;
        TextView tvNum;
    }
}
