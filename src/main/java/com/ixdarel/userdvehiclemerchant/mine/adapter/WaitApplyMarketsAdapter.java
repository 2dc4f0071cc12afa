/*
 * Lists CompanyInfo records one per row, reusing the company row layout with its own holder.
 * onBindViewHolder fills the name and four counts and sets the apply button text from the state
 * value. It forwards taps on the button, the phone icon and the whole row to ItemOnclickListener
 * with codes 1002, 1010 and 1001 plus the position. refereshData swaps in a new list and redraws
 * all rows.
 */
package com.ixdarel.userdvehiclemerchant.mine.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixdarel.userdvehiclemerchant.R;
import com.ixdarel.userdvehiclemerchant.mine.bean.CompanyInfo;
import com.ixdarel.userdvehiclemerchant.widget.RecyclerImageView;

import java.util.List;

public class WaitApplyMarketsAdapter extends RecyclerView.Adapter<WaitApplyMarketsAdapter.ViewHolder> {
    private Context mContext;
    /**
     * Read directly by getItemCount and onBindViewHolder, so it must be non-null while the adapter
     * is attached.
     */
    private List<CompanyInfo> list;
    private ItemOnclickListener mListener;

    /**
     * It is read when a tap happens, not at bind time, so setting it later still takes effect for
     * rows already shown.
     */
    public void setmListener(ItemOnclickListener listener) {
        this.mListener = listener;
    }

    public interface ItemOnclickListener {
        void onClick(View view, int onclick_type, int postion);
    }

    public WaitApplyMarketsAdapter(List<CompanyInfo> list, Context mContext) {

        this.mContext = mContext;
        this.list = list;
    }

    public void refereshData(List<CompanyInfo> list) {
        this.list = list;
        notifyDataSetChanged();

    }

    @Override
    public WaitApplyMarketsAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(mContext).inflate(R.layout.item_part_company, parent, false);
        return new WaitApplyMarketsAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final WaitApplyMarketsAdapter.ViewHolder holder, final int position) {

        holder.mCompanyName.setText(list.get(position).getMarket_name());

        // Appending an empty string makes each count text, so setText does not take it as a
        // resource id.
        holder.mWhileCount.setText(list.get(position).getWhileCount() + "");
        holder.mWaitCount.setText(list.get(position).getWaitCount() + "");
        holder.mClinchCount.setText(list.get(position).getClinchCount() + "");
        holder.mShowCount.setText(list.get(position).getShowCount() + "");
        //发起申请
        switch (list.get(position).getState().toString().trim()) {
            case "2":
                //被拒
                holder.mInitiateApply.setText("申请被拒，重新申请");
                break;
            case "0":
                // 0申请中
                holder.mInitiateApply.setText("申请处理中");
                break;
            default:
                holder.mInitiateApply.setText("发起申请");
        }

        //发起申请
        holder.mInitiateApply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Positions passed here are plain list indices, as this adapter has no title row.
                mListener.onClick(view, 1002, position);
            }
        });
        holder.ivTel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mListener.onClick(view, 1010, position);
            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mListener.onClick(view, 1001, position);

            }
        });
    }


    @Override
    public int getItemCount() {
        return list.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        /**
         * 网点图片
         */
        protected RecyclerImageView imageView;

        /***
         * 名称
         */
        protected TextView mCompanyName;
        /**
         * 电话
         */
        protected ImageView ivTel;
        /**
         * 拍卖中
         */
        protected TextView mWhileCount;
        /**
         * 等待拍卖
         */
        protected TextView mWaitCount;
        /**
         * 拍卖成交
         */
        protected TextView mClinchCount;
        /**
         * 网上展示
         */
        protected TextView mShowCount;
        /**
         * 申请按钮
         */
        protected Button mInitiateApply;


        public ViewHolder(View view) {
            super(view);
            mCompanyName = (TextView) view.findViewById(R.id.tv_auction_company_name);
            mWhileCount = (TextView) view.findViewById(R.id.tv_while_count);
            mWaitCount = (TextView) view.findViewById(R.id.tv_wait_count);
            mClinchCount = (TextView) view.findViewById(R.id.tv_clinch_count);
            mShowCount = (TextView) view.findViewById(R.id.tv_show_count);
            mInitiateApply = (Button) view.findViewById(R.id.btn_begin_apply);


            ivTel = (ImageView) view.findViewById(R.id.iv_tel);


            // Made visible once here because onBindViewHolder changes only the button text, never
            // its visibility.
            mInitiateApply.setVisibility(View.VISIBLE);

            imageView = (RecyclerImageView) view.findViewById(R.id.img_market_car);


        }
    }
}
