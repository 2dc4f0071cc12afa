/*
 * Holds the views of one company row for PartPowerManageAdapter and connects its sub-views to the
 * shared ItemOnclickListener. The constructor looks up views only for the vehicle-info type, so a
 * title holder keeps every view field null, and blind checks the same type before touching them.
 * blind writes the market name and four counts and sets click listeners that each report a
 * distinct code with the position the adapter passed in. The adapter itself sets the row click,
 * the apply button text and the visibility of the button and status label.
 */
package com.ixdarel.userdvehiclemerchant.mine.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixdarel.userdvehiclemerchant.R;
import com.ixdarel.userdvehiclemerchant.mine.bean.CompanyInfo;
import com.ixdarel.userdvehiclemerchant.widget.RecyclerImageView;

public class ViewHolderPartManager extends RecyclerView.ViewHolder {
    /**
     * Stored at construction, so later calls to the adapter's setmListener do not reach this
     * holder.
     */
    private PartPowerManageAdapter.ItemOnclickListener itemOnclickListener;
    /**
     * Fixed for the holder's life, since RecyclerView only reuses a holder for rows of the same
     * view type.
     */
    private int viewType = 0;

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
    protected ImageView mTel;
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


    /**
     * 用户状态
     */
    protected TextView mUserStatus;


    /**
     * 拍卖中
     */
    protected LinearLayout mAucting;

    /**
     * 等待拍卖
     */
    protected LinearLayout mWaitAuction;
    /**
     * 拍卖成交
     */
    protected LinearLayout mAuctionSuccess;
    /**
     * 网上展示
     */
    protected LinearLayout mDisplay;


    public ViewHolderPartManager(View itemView, int viewType, PartPowerManageAdapter.ItemOnclickListener itemOnclickListener) {
        super(itemView);
        this.viewType = viewType;
        this.itemOnclickListener = itemOnclickListener;
        // All lookups assume the item_part_company layout; the title layout gets none.
        if (viewType == PartPowerManageAdapter.ITEM_TYPE.ITEM_TYPE_VEHICLE_INFO.ordinal()) {
            mCompanyName = (TextView) itemView.findViewById(R.id.tv_auction_company_name);
            mTel = (ImageView) itemView.findViewById(R.id.iv_tel);
            mWhileCount = (TextView) itemView.findViewById(R.id.tv_while_count);
            mWaitCount = (TextView) itemView.findViewById(R.id.tv_wait_count);
            mClinchCount = (TextView) itemView.findViewById(R.id.tv_clinch_count);
            mShowCount = (TextView) itemView.findViewById(R.id.tv_show_count);
            mInitiateApply = (Button) itemView.findViewById(R.id.btn_begin_apply);
            imageView = (RecyclerImageView) itemView.findViewById(R.id.img_market_car);

            mUserStatus = (TextView) itemView.findViewById(R.id.tv_user_status);

            mAucting = (LinearLayout) itemView.findViewById(R.id.ll_aucting);

            mWaitAuction = (LinearLayout) itemView.findViewById(R.id.ll_wait_acution);
            mAuctionSuccess = (LinearLayout) itemView.findViewById(R.id.ll_auction_success);
            mDisplay = (LinearLayout) itemView.findViewById(R.id.ll_diaplay);

        }
    }

    /**
     * 绑定数据
     *
     * @param companyInfo
     */
    public void blind(CompanyInfo companyInfo, final int position) {
        // Title holders skip binding, so their view fields, left null, are never read.
        if (viewType == PartPowerManageAdapter.ITEM_TYPE.ITEM_TYPE_VEHICLE_INFO.ordinal()) {
            mCompanyName.setText(companyInfo.getMarket_name());
            // Appending an empty string turns each count into text, so setText does not take an
            // int as a resource id.
            mWhileCount.setText(companyInfo.getWhileCount() + "");
            mWaitCount.setText(companyInfo.getWaitCount() + "");
            mClinchCount.setText(companyInfo.getClinchCount() + "");
            mShowCount.setText(companyInfo.getShowCount() + "");
            //mTel
            mTel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Listeners are replaced on every bind, so a reused holder always reports the
                    // position from its latest bind.
                    itemOnclickListener.onClick(view, 1010, position);
                }
            });


            //发起申请
            mInitiateApply.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    itemOnclickListener.onClick(view, 1002, position);
                }
            });

            //拍卖中车
            mAucting.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    itemOnclickListener.onClick(view, 1006, position);

                }
            });

            //等待拍卖车
            mWaitAuction.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    itemOnclickListener.onClick(view, 1007, position);

                }
            });
//拍卖成功
            mAuctionSuccess.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    itemOnclickListener.onClick(view, 1008, position);

                }
            });
            //网上展示
            mDisplay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    itemOnclickListener.onClick(view, 1009, position);
                }
            });


        }
    }


}
