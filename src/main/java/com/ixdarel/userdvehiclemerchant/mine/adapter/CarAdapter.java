/*
 * Feeds a ListView with one of two row layouts for the whole list, chosen by view_type: 0 shows
 * market rows built from MarketApplyLists, and any other value shows vehicle rows built from
 * listCar. getView inflates a row and finds its views when none is recycled, or takes the tagged
 * holder and looks the views up again. In both cases it attaches listeners for the current
 * position, then fills the texts. A phone tap stores the number in telPhone and builds mDialog
 * through ReceiveCommitDialog; confirming asks for CALL_PHONE before callPhoneDialog dials. A
 * vehicle row tap posts the AuctionModel at that position as a sticky EventBus event, then opens
 * the detail screen.
 */
package com.ixdarel.userdvehiclemerchant.mine.adapter;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ixdarel.android.frame.permissions.PermissionsManager;
import com.ixdarel.android.frame.permissions.PermissionsResultAction;
import com.ixdarel.android.frame.utils.ActivitySkipUtil;
import com.ixdarel.userdvehiclemerchant.R;
import com.ixdarel.userdvehiclemerchant.intimeauction.showdetail.AuctionDetailActivity;
import com.ixdarel.userdvehiclemerchant.intimeauction.showdetail.AuctionModel;
import com.ixdarel.userdvehiclemerchant.intimeauction.showdetail.PartActivity;
import com.ixdarel.userdvehiclemerchant.mine.bean.CompanyInfo;
import com.ixdarel.userdvehiclemerchant.mine.bean.CompetingCarInfo;
import com.ixdarel.userdvehiclemerchant.mine.view.ApplyReferenceRightActivity;
import com.ixdarel.userdvehiclemerchant.widget.UC_CancelConformDialog;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;

public class CarAdapter extends BaseAdapter {
    private Context mContext;
    /**
     * Read only by the vehicle row click, at the same index as the row, so it must have an entry
     * for every vehicle row position.
     */
    private ArrayList<AuctionModel> mMarketsCarList;
    LayoutInflater inflater;
    /**
     * Supplies the vehicle row data and, when non-empty, also sets the row count, whatever
     * view_type is.
     */
    private List<CompetingCarInfo> listCar;
    /**
     * 0 selects the market layout for every row; getItemViewType never looks at the position.
     */
    int view_type;
    private List<CompanyInfo> MarketApplyLists;
    /**
     * Recreated on every confirmed phone tap, so callPhoneDialog and the cancel button always
     * dismiss the most recently built dialog.
     */
    private UC_CancelConformDialog mDialog;


    LinearLayout linearLayout = null;
    /**
     * BaseAdapter needs view types in the range 0 to getViewTypeCount() - 1, so these must stay 0
     * and 1.
     */
    final int TYPE_1 = 0;
    final int TYPE_2 = 1;
    TextView tex;
    /**
     * Written in the phone icon click and read later by the dialog text and the call intent, so a
     * call always uses the number from the last tapped row.
     */
    private String telPhone;

    /**
     * The lists are kept by reference, so a caller that changes them must then ask the adapter to
     * redraw. mContext is cast to Activity in the click handlers, so it must be an Activity.
     */
    public CarAdapter(Context mContext, List<CompetingCarInfo> listCar, int view_type, List<CompanyInfo> MarketApplyLists, ArrayList<AuctionModel> marketsCarList) {
        this.mContext = mContext;
        this.listCar = listCar;
        this.view_type = view_type;
        this.MarketApplyLists = MarketApplyLists;
        this.mMarketsCarList = marketsCarList;
        this.inflater = LayoutInflater.from( mContext );
    }

    /**
     * Does not redraw anything itself; the new layout only appears once the list calls getView
     * again, for example after notifyDataSetChanged.
     */
    public void setView_type(int view_type) {
        this.view_type = view_type;
    }

    /**
     * 当ListView数据发生变化时,调用此方法来更新ListView
     * @param MarketApplyLists
     */
    public void refereshData(List<CompanyInfo> MarketApplyLists) {
        this.mMarketsCarList=mMarketsCarList;
        // Makes the ListView ask getCount and getView again against the lists the adapter
        // currently holds.
        notifyDataSetChanged();
    }


    @Override
    public int getCount() {
        // Both lists must be non-null for any row to show, even though each layout reads only one
        // of them.
        if ( listCar == null || MarketApplyLists == null ) {
            return 0;
        }

        // The count does not depend on view_type. An empty listCar with 3 markets gives 3 rows; 5
        // cars with 3 markets gives 5 rows.
        if(listCar.size()==0){
            return MarketApplyLists.size();
        }
        return listCar.size();
    }

    @Override
    public int getItemViewType(int position) {
        if ( view_type == 0 )
            return TYPE_1;
        return TYPE_2;

    }

    @Override
    public int getViewTypeCount() {
        // Two types make the ListView keep separate recycle pools, so a convertView handed back
        // always has the layout of the current type.
        return 2;
    }

    @Override
    public Object getItem(int position) {
        // Always indexes listCar, whichever layout is showing.
        return listCar.get( position );
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        int type = getItemViewType( position );
        viewHolder1 holder1 = null;
        viewHolder2 holder2 = null;
        //对viewHolder进行优化
        if ( convertView == null ) {
            Log.e( "convertView = ", " NULL" );
            switch (type) {
                case TYPE_1:
                    convertView = inflater.inflate( R.layout.item_part_company, parent, false );
                    holder1 = new viewHolder1();
                    Log.e( "convertView = ", "NULL TYPE_1" );
                    holder1.mCompanyName = (TextView) convertView.findViewById( R.id.tv_auction_company_name ); //声明一个参加市场的名字
                    holder1.mWhileCount = (TextView) convertView.findViewById( R.id.tv_while_count );  //竞拍中车辆数量
                    holder1.mWaitCount = (TextView) convertView.findViewById( R.id.tv_wait_count ); //待处理车辆数量
                    holder1.mClinchCount = (TextView) convertView.findViewById( R.id.tv_clinch_count ); //成功拍下车辆数量
                    holder1.mShowCount = (TextView) convertView.findViewById( R.id.tv_show_count ); //退货车辆数量
                    holder1.mInitiateApply = (Button) convertView.findViewById( R.id.btn_begin_apply );
                    holder1.mTel = (ImageView) convertView.findViewById( R.id.iv_tel );
                    holder1.mInitiateApply.setVisibility( View.VISIBLE );
                    // The trimmed state text picks the button label: "0" means the application is
                    // being processed, "2" means it was rejected and can be sent again, and any
                    // other value offers a first application.
                    switch (MarketApplyLists.get( position ).getState().toString().trim()) {
                        case "0":
                            holder1.mInitiateApply.setText( "申请处理中" );
                            break;
                        case "2":
                            holder1.mInitiateApply.setText( "申请被拒，重新申请" );
                            break;
                        default:
                            holder1.mInitiateApply.setText( "发起申请" );
                            break;
                    }
                    // The listener captures this call's final position, so it opens the apply
                    // screen for this row's CompanyInfo.
                    holder1.mInitiateApply.setOnClickListener( new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Bundle bundle = new Bundle();
                            // The cast needs the CompanyInfo to implement Serializable; otherwise
                            // it throws ClassCastException on tap.
                            bundle.putSerializable( "start auction apply", (Serializable) MarketApplyLists.get( position ) );
                            ActivitySkipUtil.skipActivity( (Activity) mContext, ApplyReferenceRightActivity.class, bundle );
                        }
                    } );
                    holder1.mTel.setOnClickListener( new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The number is read at tap time. A null value, or one that is blank
                            // after trimming, shows a toast instead of the dialog.
                            telPhone = MarketApplyLists.get( position ).getMarket_tel() == null ? null : MarketApplyLists.get( position ).getMarket_tel().toString().trim();
                            if ( telPhone == null || "".equals( telPhone ) ) {
                                Toast.makeText( mContext, "该市场暂未提供电话号码", Toast.LENGTH_SHORT ).show();
                            } else {
                                // Must run before show(), because it is what assigns mDialog with
                                // this number in its text.
                                ReceiveCommitDialog();
                                mDialog.show();
                            }
                        }
                    } );

                    // A tap on the rest of the row opens PartActivity with a fixed title; the
                    // position is not passed.
                    convertView.setOnClickListener( new View.OnClickListener() {

                        @Override
                        public void onClick(View view) {
                            Bundle bundle = new Bundle();
                            bundle.putString( "title", "我竞得的车辆" );
                            ActivitySkipUtil.skipActivity( (Activity) mContext, PartActivity.class, bundle );

                        }
                    } );
                    convertView.setTag( holder1 );//把映射信息存入view中

                    break;
                case TYPE_2:
                    convertView = inflater.inflate( R.layout.item_car, parent, false );
                    holder2 = new viewHolder2();
                    holder2.vehiclePhoto = (ImageView) convertView.findViewById( R.id.riv_competeing_car ); //竞拍车图片
                    holder2.banner = (TextView) convertView.findViewById( R.id.tv_car_banner_type ); //车辆品牌
                    holder2.bidNumber = (TextView) convertView.findViewById( R.id.tv_bid_number ); //车辆出价次数
                    holder2.marketName = (TextView) convertView.findViewById( R.id.tv_market_name ); //参加市场名称
                    holder2.parameter = (TextView) convertView.findViewById( R.id.tv_car_parameter ); //里程/上牌日期/变速箱
                    holder2.price = (TextView) convertView.findViewById( R.id.tv_tumover_price ); //车辆成交价格
                    holder2.tumoverTime = (TextView) convertView.findViewById( R.id.tv_tumover_time ); //车辆成交时间
                    convertView.setOnClickListener( new View.OnClickListener() {

                        @Override
                        public void onClick(View view) {


                            // A sticky post keeps the model available after this call, so the
                            // detail activity can pick it up under the "AuctionDetailActivity" tag
                            // once it starts.
                            EventBus.getDefault().postSticky(mMarketsCarList.get(position),"AuctionDetailActivity");
                            ActivitySkipUtil.skipActivity( (Activity) mContext, AuctionDetailActivity.class);
                        }
                    } );
                    Log.e( "convertView = ", "NULL TYPE_2" );
                    convertView.setTag( holder2 );
                    break;
            }
        } else {
            // A recycled view still carries listeners that captured the position it was last bound
            // to, so every listener is replaced here to act on the new position.
            switch (type) {
                case TYPE_1:
                    // Works only because each pool holds one layout, so the tag is always the
                    // holder type that matches the branch.
                    holder1 = (viewHolder1) convertView.getTag();
                    holder1.mCompanyName = (TextView) convertView.findViewById( R.id.tv_auction_company_name ); //声明一个参加市场的名字
                    holder1.mWhileCount = (TextView) convertView.findViewById( R.id.tv_while_count );  //竞拍中车辆数量
                    holder1.mWaitCount = (TextView) convertView.findViewById( R.id.tv_wait_count ); //待处理车辆数量
                    holder1.mClinchCount = (TextView) convertView.findViewById( R.id.tv_clinch_count ); //成功拍下车辆数量
                    holder1.mShowCount = (TextView) convertView.findViewById( R.id.tv_show_count ); //退货车辆数量
                    holder1.mInitiateApply = (Button) convertView.findViewById( R.id.btn_begin_apply );
                    holder1.mTel = (ImageView) convertView.findViewById( R.id.iv_tel );
                    holder1.mInitiateApply.setVisibility( View.VISIBLE );
                    // Same state-to-label mapping as for a fresh row, so a recycled button does
                    // not keep the previous row's label.
                    switch (MarketApplyLists.get( position ).getState().toString().trim()) {
                        case "0":
                            holder1.mInitiateApply.setText( "申请处理中" );
                            break;
                        case "2":
                            holder1.mInitiateApply.setText( "申请被拒，重新申请" );
                            break;
                        default:
                            holder1.mInitiateApply.setText( "发起申请" );
                            break;
                    }

                    holder1.mInitiateApply.setOnClickListener( new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Bundle bundle = new Bundle();
                            bundle.putSerializable( "start auction apply", (Serializable) MarketApplyLists.get( position ) );
                            ActivitySkipUtil.skipActivity( (Activity) mContext, ApplyReferenceRightActivity.class, bundle );
                        }
                    } );
                    holder1.mTel.setOnClickListener( new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            telPhone = MarketApplyLists.get( position ).getMarket_tel() == null ? null : MarketApplyLists.get( position ).getMarket_tel().toString().trim();
                            if ( telPhone == null || "".equals( telPhone ) ) {
                                Toast.makeText( mContext, "该市场暂未提供电话号码", Toast.LENGTH_SHORT ).show();
                            } else {
                                ReceiveCommitDialog();
                                mDialog.show();
                            }
                        }
                    } );

                    convertView.setOnClickListener( new View.OnClickListener() {

                        @Override
                        public void onClick(View view) {
                            Bundle bundle = new Bundle();
                            bundle.putString( "title", "我竞得的车辆" );
                            ActivitySkipUtil.skipActivity( (Activity) mContext, PartActivity.class, bundle );

                        }
                    } );
                    Log.e( "convertView !!!!!!= ", "NULL TYPE_1" );
                    break;
                case TYPE_2:
                    holder2 = (viewHolder2) convertView.getTag();
                    holder2.vehiclePhoto = (ImageView) convertView.findViewById( R.id.riv_competeing_car ); //竞拍车图片
                    holder2.banner = (TextView) convertView.findViewById( R.id.tv_car_banner_type ); //车辆品牌
                    holder2.bidNumber = (TextView) convertView.findViewById( R.id.tv_bid_number ); //车辆出价次数
                    holder2.marketName = (TextView) convertView.findViewById( R.id.tv_market_name ); //参加市场名称
                    holder2.parameter = (TextView) convertView.findViewById( R.id.tv_car_parameter ); //里程/上牌日期/变速箱
                    holder2.price = (TextView) convertView.findViewById( R.id.tv_tumover_price ); //车辆成交价格
                    holder2.tumoverTime = (TextView) convertView.findViewById( R.id.tv_tumover_time ); //车辆成交时间
                    convertView.setOnClickListener( new View.OnClickListener() {

                        @Override
                        public void onClick(View view) {


                            EventBus.getDefault().postSticky(mMarketsCarList.get(position),"AuctionDetailActivity");
                            ActivitySkipUtil.skipActivity( (Activity) mContext, AuctionDetailActivity.class);
                        }
                    } );
                    Log.e( "convertView !!!!!!= ", "NULL TYPE_2" );
                    break;
            }
        }
        //对holder里的内容进行赋值

        switch (type) {
            case TYPE_1:
                holder1.mCompanyName.setText( MarketApplyLists.get( position ).getMarket_name() );
                // Prefixing "" turns the value into a String, so setText shows it as text; an int
                // argument would be taken as a resource id.
                holder1.mWhileCount.setText( "" + MarketApplyLists.get( position ).getWhileCount() );
                holder1.mWaitCount.setText( "" + MarketApplyLists.get( position ).getWaitCount() );
                holder1.mClinchCount.setText( "" + MarketApplyLists.get( position ).getClinchCount() );
                holder1.mShowCount.setText( "" + MarketApplyLists.get( position ).getShowCount() );
                break;
            case TYPE_2:
                //根据不同typeLayout显示不同界面
                if ( listCar.get( position ).getImg_url() == null ) {

                    Picasso.get().load( "2sc" ).resize( 260, 240 ).placeholder( R.mipmap.ic_add_error ).memoryPolicy( MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE ).config( Bitmap.Config.RGB_565 ).error( R.mipmap.ic_add_error ).into( holder2.vehiclePhoto );
                } else {

                    Picasso.get().load( listCar.get( position ).getImg_url() ).resize( 260, 240 ).placeholder( R.mipmap.ic_add_error ).memoryPolicy( MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE ).config( Bitmap.Config.RGB_565 ).error( R.mipmap.ic_add_error ).into( holder2.vehiclePhoto );
                }

                holder2.tumoverTime.setText( "" + listCar.get( position ).getAuction_date() ); //车辆成交时间
                // The price gets a 万 suffix; for example 12.5 is shown as "12.5万".
                holder2.price.setText( listCar.get( position ).getAuction_price() + "万" ); //车辆成交价格
                // Joins three fields with slashes; for example mileage 3.2 gives "3.2万公里/"
                // followed by the registration value, "上牌/" and the transmission.
                holder2.parameter.setText( listCar.get( position ).getMileage() + "万公里" + "/" + listCar.get( position ).getRegistration_date() + "上牌/" + listCar.get( position ).getTransmission() ); //里程/上牌日期/变速箱
                holder2.marketName.setText( listCar.get( position ).getMarket_name() ); //参加市场名称
                holder2.banner.setText( listCar.get( position ).getCar_name() ); //车辆品牌
                holder2.bidNumber.setText( "" + listCar.get( position ).getTimes() ); //车辆出价次数
                break;
        }

        return convertView;
    }


    /**
     * Caches the market row views found by id, so they can be reached through the row's tag.
     */
    class viewHolder1 {
        protected TextView mCompanyName;
        protected TextView mWhileCount;
        protected TextView mWaitCount;
        protected TextView mClinchCount;
        protected TextView mShowCount;
        protected Button mInitiateApply;
        protected ImageView mTel;
    }


    /**
     * Caches the vehicle row views found by id, so they can be reached through the row's tag.
     */
    class viewHolder2 {
        ImageView vehiclePhoto;
        TextView banner;
        TextView bidNumber;
        TextView marketName;
        TextView parameter;
        TextView price;
        TextView tumoverTime;
    }



    /**
     * 确认拨打电话的dialog
     */
    private void ReceiveCommitDialog() {
        mDialog = new UC_CancelConformDialog( mContext, false );
        mDialog.setTitle( "确认拨打电话？" );
        mDialog.setContent( "即将拨打电话：" + telPhone );
        mDialog.setContentSize( 15 );
        mDialog.setConfirmButtonClickListener( "确定", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Confirming asks for CALL_PHONE through PermissionsManager. If it is denied, only
                // a toast appears and the dialog stays open.
                PermissionsManager.getInstance().requestPermissionsIfNecessaryForResult( (Activity) mContext,
                        new String[]{Manifest.permission.CALL_PHONE}, new PermissionsResultAction() {
                            @Override
                            public void onGranted() {
                                callPhoneDialog();
                            }

                            @Override
                            public void onDenied(String permission) {
                                Toast.makeText( mContext, "授权失败，无法完成操作！", Toast.LENGTH_SHORT ).show();
                            }
                        } );
            }
        } );
        mDialog.setCancleButtonClickListener( "取消", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mDialog.dismiss();
            }
        } );
    }

    /**
     * 打电话
     */
    private void callPhoneDialog() {
        try {
            // ACTION_CALL starts the call straight away without opening the dialer and needs
            // CALL_PHONE, which is why the permission request comes first.
            Intent intent = new Intent( Intent.ACTION_CALL, Uri.parse( "tel:" + telPhone ) );
            mContext.startActivity( intent );
        } catch (SecurityException e) {
            // A SecurityException shows its message as a toast instead of crashing the tap
            // handler.
            Toast.makeText( mContext, e.getMessage(), Toast.LENGTH_SHORT ).show();
        }
        // Runs whether or not the call started, so the dialog closes in both cases.
        mDialog.dismiss();
    }
}
