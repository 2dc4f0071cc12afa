/*
 * Shows one vehicle preparation record as a list: a header with a photo banner and vehicle fields,
 * one row per preparation cost item, and a footer with a commit button. The record id arrives as a
 * sticky EventBus event, either a MineMessage or a ReadyList from the listing screen.
 * obtainReadyDetail then sends a queryVehicleMainDetail request, and obtainDetail parses the reply
 * and hands its first record to the adapter. The commit button posts the record and opens the
 * editing screen; a later successReadyDetailCommit event makes onResume reload the record and
 * change the tag sent on back. Tapping a banner photo opens a full-screen preview popup.
 */
package com.ixdarel.userdvehiclemerchant.vehiclemanager.engine.speedchangingbox.transmission.transfercase;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.ixdarel.android.frame.publisher.HttpMethod;
import com.ixdarel.android.frame.utils.ActivitySkipUtil;
import com.ixdarel.userdvehiclemerchant.R;
import com.ixdarel.userdvehiclemerchant.mine.message.messagedetail.bean.MineMessage;
import com.ixdarel.userdvehiclemerchant.subcriber.SubcriberActivity;
import com.ixdarel.userdvehiclemerchant.vehiclemanager.engine.speedchangingbox.transmission.VehicleReadyEditingActivity;
import com.ixdarel.userdvehiclemerchant.vehiclemanager.engine.speedchangingbox.transmission.transfercase.preview.SpinnerPopWindowPreView;
import com.ixdarel.userdvehiclemerchant.vehiclemanager.model.BannerModel;
import com.ixdarel.userdvehiclemerchant.vehiclemanager.model.ReadyList;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class VehicleReadyDetailActivity extends SubcriberActivity {

    private AdapterShowProject             mAdapterShowProject;
    private RecyclerView                   mRecyclerViewProjects;
    private ViewHolderShowProject          mViewHolderShowProject;
    private LinearLayoutManager            mLayoutManager;
    /**
     * Empty list handed to the adapter at construction. refreshList swaps the adapter's reference
     * for the record's own list, so this list stays empty and only keeps the item count at zero
     * before data arrives.
     */
    private ArrayList<ReadyList.ListBean>  mReadyDetailProjectFee = new ArrayList<>();
    private ImageView                      mImageView;
    /**
     * Buffer reused by obtainImgUrl. photosUrl can point at this same instance, so a later split
     * replaces what the banner preview sees.
     */
    private ArrayList<String>              imageUrls              = new ArrayList<>();
    private Button                         mButton;
    private ReadyList                      mReadyList;
    private ArrayList<ReadyList>           mReadyListWareHouseList;
    private FrameLayout                    mFrameLayout;
    /**
     * Read from the intent extra "flag". It stays 0 when there are no extras, and 0 is the value
     * that shows the commit button.
     */
    private int                            mFlag;
    private String                         mMessid;
    private SpinnerPopWindowPreView        mSpinnerPopWindowPreView;
    private ArrayList<String>              photosUrl;
    /**
     * Set by the successReadyDetailCommit event and consumed once in onResume, so a finished edit
     * causes exactly one reload.
     */
    private Boolean                        isReadyCommitSuccess   = false;
    private int                            totalFee;                 //整备总费用
    /**
     * Becomes "successReadyList" after a reload and is copied into TAG_BACK, the value posted when
     * the user presses back.
     */
    private String                         isRefreshList          = null;
    private String[]                       norPhotos              = {"2cs"};

    @Override
    protected void onNewInit( Bundle savedInstanceState ) {
        setContentView( R.layout.activity_vehicle_manage_ready_detail );
        initTitle( "整备车辆详情", true, this );
        // Registering as sticky delivers any tagged ReadyList or MineMessage already posted, so
        // the detail request can start right here.
        EventBus.getDefault().registerSticky( this );
        initView();
    }

    @Override
    public boolean onKeyDown( int keyCode, KeyEvent event ) {
        switch (keyCode) {
        case KeyEvent.KEYCODE_BACK:
            // Only ACTION_DOWN posts, so one back press sends one "backtask" event. TAG_BACK tells
            // the previous screen whether a commit happened; super still handles the back key
            // normally.
            if(event.getAction() == KeyEvent.ACTION_DOWN){
                EventBus.getDefault().post( TAG_BACK, "backtask");
            }
            break;
        default:
            break;
        }
        return super.onKeyDown( keyCode, event );
    }

    @Subscriber(tag = "successReadyDetailCommit")
    private void finishCommit( Boolean result ) {
        isReadyCommitSuccess = result;
    }

    @Subscriber(tag = "MyRecycleViewAdapter")
    private void fromMessage( MineMessage mMineMessage ) {
        mMessid = mMineMessage.getF_messid();
        // The message id is stored first so the request built by obtainReadyDetail carries it.
        obtainReadyDetail( mMineMessage.getF_dvid() );
        // Removing the sticky event stops it from being delivered again on a later registration.
        mEventBus.removeStickyEvent( MineMessage.class, "MyRecycleViewAdapter");
    }

    /**
     * Builds the queryVehicleMainDetail request from the organisation, user, message and vehicle
     * ids. Fixed fallback values are used when the user info fields are null, and the message id
     * becomes an empty string when the record came from the listing. The reply comes back through
     * the "queryVehicleMainDetail" subscriber.
     */
    private void obtainReadyDetail( String f_dvid ) {
        Map<String,String> map = new HashMap<>();
        map.put( "reqCode", "queryVehicleMainDetail");
        if (mUserInfo.getF_org_id() != null) {
            map.put( "f_org_id", mUserInfo.getF_org_id() );
        } else {
            map.put( "f_org_id", "001");
        }
        if (mUserInfo.getUserid() != null) {
            map.put( "f_mcid", mUserInfo.getUserid() );
        } else {
            map.put( "f_mcid", "00000065");
        }
        if (mMessid == null) {
            mMessid = "" ;
        }
        map.put( "f_messid", mMessid );
        map.put( "f_dvid", f_dvid );
        mProvider.readyVehicleDetail( map );
        loadStart();
    }

    @Subscriber(tag = "queryVehicleMainDetail")
    private void obtainDetail( HttpMethod httpMethod ) {
        // The loading indicator is stopped first, so it ends on every reply, including errors.
        loadFinish();
        String message = httpMethod.data().getString( "message");
        String errCod = httpMethod.data().getString( "errCode");
        // Only errCode "0" counts as success. Any other code, "4369" included, shows the same
        // network toast and leaves the displayed data unchanged.
        if (errCod.equals( "0")) {
            JSONArray array = httpMethod.data().getJSONArray( "entity");
            // An empty entity array shows a toast and keeps whatever record is already displayed.
            if (array.size() == 0) {
                toastMsg( "无数据");
            } else {
                // Cleared before parsing so a reload replaces the old records instead of appending
                // to them.
                if (array.size() > 0 && mReadyListWareHouseList != null) {
                    mReadyListWareHouseList.clear();
                }
                // Each entity is parsed into a ReadyList, but only index 0 is displayed. For
                // example, three entities fill the list with three records and the screen shows
                // the first.
                for (int i = 0; i < array.size(); i++) {
                    JSONObject object = (JSONObject) array.get( i );
                    ReadyList list2 = JSON.parseObject( object.toJSONString(), ReadyList.class);
                    mReadyListWareHouseList.add( list2 );
                }
                mReadyList = mReadyListWareHouseList.get( 0 );
                mAdapterShowProject.refreshList( mReadyList );
            }
        } else if (errCod.equals( "4369")) {
            toastMsg( "请检查网络连接是否正常");
        } else {
            toastMsg( "请检查网络连接是否正常");
        }
    }

    /**
     * Creates the record list, views and adapter. The header and footer are added before any data
     * arrives, so the first layout already shows them around an empty item section.
     */
    private void initView() {
        mReadyListWareHouseList = new ArrayList<>();
        mImageView = findViewById( R.id.img_bottom, ImageView.class );
        mRecyclerViewProjects = findViewById( R.id.recycleview_ready_item_vehicle_manage, RecyclerView.class );
        mFrameLayout = (FrameLayout) findViewById( R.id.fl_commit );
        // The commit container is hidden; the footer's own button does the committing.
        mFrameLayout.setVisibility( View.GONE );
        mLayoutManager = new LinearLayoutManager( this );
        mRecyclerViewProjects.setLayoutManager( mLayoutManager );
        if (getIntent().getExtras() != null) {
            mFlag = getIntent().getExtras().getInt( "flag");
        }
        // The adapter must be assigned to mAdapterShowProject before the header and footer are
        // added. ViewHolderShowProject compares views against this field's header and footer.
        mAdapterShowProject = new AdapterShowProject( mReadyDetailProjectFee, this );
        mRecyclerViewProjects.setAdapter( mAdapterShowProject );
        mAdapterShowProject.addHeaderView( mAdapterShowProject.getLayout( R.layout.head_vehicle_manage_ready_detail_recycle ) );
        // The footer is added after the header, so its insert position, getItemCount() - 1,
        // already counts the header.
        mAdapterShowProject.addFooterView( mAdapterShowProject.getLayout( com.ixdarel.userdvehiclemerchant.R.layout.foot_vehicle_manage_detail_recycle ) );
        mRecyclerViewProjects.addOnScrollListener( new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged( RecyclerView recyclerView, int newState ) {
                super.onScrollStateChanged( recyclerView, newState );
            }

            @Override
            public void onScrolled( RecyclerView recyclerView, int dx, int dy ) {
                int LastVivisibleItems = mLayoutManager.findLastCompletelyVisibleItemPosition();
                if (!recyclerView.canScrollVertically( 1 ) && LastVivisibleItems == (mAdapterShowProject.getItemCount() - 1)) {
                }
            }
        } );
    }

    @Override
    protected void onClick( View v ) {
        super.onClick( v );
        v.getId();
    }

    /**
     * Wraps the cost items with an optional header and footer. Position 0 is the header, positions
     * 1 to n are items, and n+1 is the footer. For example, 3 cost items give a count of 5:
     * positions 1 to 3 map to list indexes 0 to 2, and position 4 is the footer.
     */
    private class AdapterShowProject extends RecyclerView.Adapter<ViewHolderShowProject> {
        private int                           TYPE_NORMAL = 1000;
        private int                           TYPE_HEADER = 1001;
        private int                           TYPE_FOOTER = 1002;
        private Context                       mContext;
        /**
         * Drives the item count. Row binding reads mReadyList.getList() instead, which is the same
         * list once refreshList has run.
         */
        private List<ReadyList.ListBean>    mReadyDetailProjectFees;
        private View                          VIEW_HEADER;
        private View                          VIEW_FOOTER;
        private View                          view;
        private RecyclerView                  mRecyclerView;
        private int                           recordpos;
        private ReadyList                   mReadyList;

        public AdapterShowProject( ArrayList<ReadyList.ListBean> readyDetailProjectFee, Context context ) {
            mContext = context;
            this.mReadyDetailProjectFees = readyDetailProjectFee;
        }

        /**
         * Replaces the displayed record and its cost list together, then rebinds everything. This
         * also redraws the header banner and totals.
         */
        public void refreshList( ReadyList list ) {
            mReadyList = list;
            mReadyDetailProjectFees = mReadyList.getList();
            notifyDataSetChanged();
        }

        @Override
        public ViewHolderShowProject onCreateViewHolder( ViewGroup parent, int viewType ) {
            // The header and footer each reuse the single view added earlier. The footer holder is
            // also kept in the activity field mViewHolderShowProject.
            if (viewType == TYPE_HEADER) {
                return new ViewHolderShowProject( VIEW_HEADER );
            } else if (viewType == TYPE_FOOTER) {
                mViewHolderShowProject = new ViewHolderShowProject( VIEW_FOOTER );
                return mViewHolderShowProject;
            } else {
                view = getLayout( R.layout.list_item_vehicle_manage_projects_fee );
                return new ViewHolderShowProject( view );
            }
        }

        @Override
        public void onBindViewHolder( final ViewHolderShowProject holder, final int position ) {
            if (!isHeadView( position ) && !isFootView( position )) {
                // Subtracts one when a header exists, turning an adapter position into a list
                // index. Before refreshList the item count is zero, so this branch never runs
                // while mReadyList is still null.
                int pos = position;
                if (haveHeaderView()) {
                    pos--;
                }
                holder.blind( mReadyList.getList().get( pos ) );
            }
            // 提交按钮仅在 flag 为 0 时显示
            if(position == getItemCount() - 1 && mFlag == 0){
                holder.mCommit.setVisibility( View.VISIBLE );
            }
            // Identity with the header view marks the header holder. The banner and vehicle fields
            // are rebuilt on every bind so they follow the latest record.
            if (holder.itemView == VIEW_HEADER) {
                initBanner( holder );
                holder.blindText( mReadyList );
            }
            if (holder.itemView == VIEW_FOOTER) {
                // The current record is posted as a sticky event under the tag the editing screen
                // reads, and then that screen is opened.
                holder.mCommit.setOnClickListener( new View.OnClickListener() {
                    @Override
                    public void onClick( View v ) {
                        EventBus.getDefault().register( this );
                        EventBus.getDefault().postSticky( mReadyList, "ready_edit_status_info_from_ready_detail" );
                        ActivitySkipUtil.skipActivity( (Activity) mContext, VehicleReadyEditingActivity.class );
                    }
                } );
            }
        }

        @Override
        public int getItemCount() {
            // Counts the cost items, treating a null list as 0, and adds one for the header and
            // one for the footer when each exists.
            int pos = 0;
            int retPos = 0;
            if (mReadyDetailProjectFees == null) {
                pos = 0;
            } else {
                pos = mReadyDetailProjectFees.size();
            }
            if (VIEW_HEADER == null) {
                retPos = pos;
            } else {
                retPos = pos + 1;
            }
            if (VIEW_FOOTER != null) {
                retPos = retPos + 1;
            }
            return retPos;
        }

        @Override
        public int getItemViewType( int position ) {
            // The header check comes first. With no items and both extra views, position 0 is the
            // header and position 1 the footer.
            int TYPE = TYPE_NORMAL;
            if (isHeadView( position )) {
                TYPE = TYPE_HEADER;
            } else if (isFootView( position )) {
                TYPE = TYPE_FOOTER;
            }
            return TYPE;
        }

        @Override
        public void onAttachedToRecyclerView( RecyclerView recyclerView ) {
            try {
                // Keeps the first RecyclerView it is attached to; once the field is set, later
                // calls return early.
                if (mRecyclerView != null || mRecyclerView == recyclerView) {
                    return;
                }
                mRecyclerView = recyclerView;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        private View getLayout( int layoutid ) {
            // Inflates with no parent, so the XML root's layout params are not applied.
            // addHeaderView and addFooterView set full-width params for that reason.
            return LayoutInflater.from( mContext ).inflate( layoutid, null );
        }

        public void addHeaderView( View headerView ) {
            // Only one header is allowed; a second call throws instead of replacing the first.
            if (haveHeaderView()) {
                throw new IllegalStateException( "headview has already exists!" );
            } else {
                final ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams( ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT );
                headerView.setLayoutParams( layoutParams );
                VIEW_HEADER = headerView;
                notifyItemInserted( 0 );
            }
        }

        public void addFooterView( View footerView ) {
            // Only one footer is allowed; a second call throws.
            if (haveFooterView()) {
                throw new IllegalStateException( "footview has already exists!" );
            } else {
                final ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams( ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT );
                footerView.setLayoutParams( layoutParams );
                VIEW_FOOTER = footerView;
                // VIEW_FOOTER is set before this line, so getItemCount() - 1 is the footer's new
                // position.
                notifyItemInserted( getItemCount() - 1 );
            }
        }

        private void initBanner( ViewHolderShowProject holder ) {
            // Each banner page is loaded with Glide into its ImageView. The default icon shows
            // while loading and on failure, and the 0.1f thumbnail first shows a tenth-size
            // preview.
            holder.mBGABanner.setAdapter( new BGABanner.Adapter() {
                @Override
                public void fillBannerItem( BGABanner banner, View itemView, Object model, int position ) {
                    Glide.with( mContext )
                            .load( model )
                            .placeholder( R.mipmap.ic_default )
                            .error( R.mipmap.ic_default )
                            .dontAnimate()
                            .thumbnail( 0.1f )
                            .into( (ImageView) itemView );
                }
            } );
            BannerModel bannerModel = new BannerModel();
            // With image URLs, the comma-separated string becomes the banner pages, and tapping a
            // page opens the preview at that index.
            if (mReadyList != null && mReadyList.getImg_url() != null) {
                photosUrl = obtainImgUrl( mReadyList.getImg_url() );
                holder.mBGABanner.setData( R.layout.view_image, photosUrl, bannerModel.tips );
                holder.mBGABanner.setDelegate( new BGABanner.Delegate() {

                    @Override
                    public void onBannerItemClick( final BGABanner banner, View view, Object model, int position ) {
                        initDataVehicleReadyQueue( position );
                    }
                } );
            } else {
                // Without image URLs, the banner gets a one-entry list and no click delegate, so
                // no preview opens.
                photosUrl = new ArrayList<String>();
                photosUrl.add( "2sc");
                holder.mBGABanner.setData( R.layout.view_image, photosUrl, bannerModel.tips );
            }

        }

        private boolean haveHeaderView() {
            return VIEW_HEADER != null;
        }

        private boolean haveFooterView() {
            return VIEW_FOOTER != null;
        }

        private boolean isHeadView( int position ) {
            return haveHeaderView() && position == 0;
        }

        private boolean isFootView( int position ) {
            return haveFooterView() && position == getItemCount() - 1;
        }

    }

    /**
     * Finds only the views that match the layout it wraps, by comparing itemView with the
     * adapter's header and footer. Fields from the other layouts stay null, so blind must only be
     * used on item holders and blindText only on the header holder.
     */
    private class ViewHolderShowProject extends RecyclerView.ViewHolder {
        private ImageView mImageViewIcon;
        private TextView  mTextViewTitle;
        private TextView  mTextViewNum;
        private TextView  mTextViewFee;
        private TextView  mTextViewVehicleName;
        private TextView  mVehicleBrand;
        private TextView  mEnvironmentCare;
        private TextView  mCategoryNum;
        private TextView  mReleaseDate;
        private TextView  mPrePrice;
        private TextView  mTransmission;
        private TextView  mVehicleNum;
        private TextView  mStatus;
        private TextView  mMil;
        private TextView  mColor;
        private BGABanner mBGABanner;
        private TextView  mTvCostValue;
        private Button    mCommit;

        /**
         * Returns null unless this holder wraps the footer.
         */
        public Button getCommit() {
            return mCommit;
        }

        public ViewHolderShowProject( View itemView ) {
            super( itemView );
            if (itemView != mAdapterShowProject.VIEW_HEADER && itemView != mAdapterShowProject.VIEW_FOOTER) {
                mImageViewIcon = (ImageView) itemView.findViewById( R.id.img_show_item_projects_vehicle_manage );
                mTextViewTitle = (TextView) itemView.findViewById( R.id.tv_show_projects_vehicle_manage );
                mTextViewNum = (TextView) itemView.findViewById( R.id.tv_show_projects_num_vehicle_manage );
                mTextViewFee = (TextView) itemView.findViewById( R.id.tv_show_projects_fee_vehicle_manage );
            }
            if (itemView == mAdapterShowProject.VIEW_HEADER) {
                mBGABanner = (BGABanner) itemView.findViewById( R.id.banner_pic );
                mTextViewVehicleName = (TextView) itemView.findViewById( R.id.tv_banner_desc );
                // Both fields look up the same view id; blindText writes through mVehicleBrand.
                mVehicleBrand = (TextView) itemView.findViewById( R.id.tv_banner_desc );
                mEnvironmentCare = (TextView) itemView.findViewById( R.id.tv_envir_standard );
                mCategoryNum = (TextView) itemView.findViewById( R.id.tv_car_type );
                mReleaseDate = (TextView) itemView.findViewById( R.id.tv_start_time );
                mPrePrice = (TextView) itemView.findViewById( com.ixdarel.userdvehiclemerchant.R.id.tv_end_time );
                mTransmission = (TextView) itemView.findViewById( R.id.tv_intent );
                mVehicleNum = (TextView) itemView.findViewById( R.id.tv_price );
                mStatus = (TextView) itemView.findViewById( R.id.tv_statu );
                mMil = (TextView) itemView.findViewById( R.id.tv_show_output_detail_mil_vehicle_manage );
                mColor = (TextView) itemView.findViewById( R.id.tv_car_color );
                mTvCostValue = (TextView) itemView.findViewById( R.id.tv_cost_value );
            }
            if (itemView == mAdapterShowProject.VIEW_FOOTER) {
                mCommit = (Button) itemView.findViewById( R.id.btn_commit );
                // 提交按钮仅在 flag 为 0 时显示
                if( mFlag == 0){
                    mCommit.setVisibility( View.VISIBLE );
                }else{
                    mCommit.setVisibility( View.GONE );
                }
            }
        }

        /**
         * Fills one cost row with the item name, its description and its cost followed by the unit
         * 元.
         */
        public void blind( ReadyList.ListBean list ) {
            mTextViewTitle.setText( indentifyEmptyText( list.getF_item() ) );
            mTextViewNum.setText( indentifyEmptyText( list.getDetail_desc() ) );
            mTextViewFee.setText( indentifyEmptyText( list.getF_cost() + "", "元" ) );
        }

        public void blindText( ReadyList list ) {
            if (list != null) {
                mVehicleBrand.setText( indentifyEmptyText( list.getF_carname() ) );
                mEnvironmentCare.setText( indentifyEmptyText( list.getF_env_standards() ) );
                mCategoryNum.setText( indentifyEmptyText( list.getF_dvid() ) );
                mReleaseDate.setText( indentifyEmptyText( list.getF_startdate() ) );
                mPrePrice.setText( indentifyEmptyText( list.getF_enddate() ) );
                mTransmission.setText( indentifyEmptyText( list.getF_gear_mode() ) );
                mVehicleNum.setText( indentifyEmptyText( list.getF_plate_number() ) );
                mStatus.setText( indentifyEmptyText( list.getF_maintenancestat() ) );
                // Mileage is shown with the unit 万公里 appended to the number.
                mMil.setText( indentifyEmptyText( list.getF_mileage() + "", "万公里" ) );
                mColor.setText( indentifyEmptyText( list.getF_color() ) );
                // 每次绑定重新计算总费用
                totalFee = 0;
                // The loop guards against a null cost list. For example, costs 100 and 250 give a
                // total of 350元.
                for (int i = 0; list.getList() != null && i < list.getList().size(); i++) {
                    totalFee = totalFee + list.getList().get( i ).getF_cost();
                }
                mTvCostValue.setText( totalFee + "元" );
            }
        }
    }

    /**
     * Splits a comma-separated URL string into the shared imageUrls list and returns that same
     * instance. For example, "a.jpg,b.jpg" gives two entries; String.split drops trailing empty
     * pieces, so "a,b," also gives two.
     */
    private ArrayList<String> obtainImgUrl( String img_url ) {
        if (!imageUrls.isEmpty()) {
            imageUrls.clear();
        }
        String str[] = img_url.split( ",");
        int length = str.length;
        for (int i = 0; i < length; i++) {
            imageUrls.add( str[i].toString() );
        }
        return imageUrls;
    }

    @Subscriber(tag = "com.ixdarel.userdvehiclemerchant.vehiclemanager.VehicleReadyManageActivity")
    private void obtainReadyDetail( ReadyList list ) {
        mReadyList = list;
        obtainReadyDetail( mReadyList.getF_dvid() );
        EventBus.getDefault().removeStickyEvent( ReadyList.class, "com.ixdarel.userdvehiclemerchant.vehiclemanager.VehicleReadyManageActivity");
    }

    @Override
    protected void onResume(){
        super.onResume();
        // After a successful commit, resets the total, requests the record again by the id kept in
        // mReadyList, and marks TAG_BACK. The flag is then cleared so the next resume does not
        // reload.
        if(isReadyCommitSuccess ){
            totalFee = 0;
            obtainReadyDetail( mReadyList.getF_dvid() );
            isRefreshList = "successReadyList";
            TAG_BACK = isRefreshList;
            isReadyCommitSuccess = false;
        }
    }
    private void initDataVehicleReadyQueue( int position ) {
        // The preview gets the tapped index and the current photosUrl, so it opens on the photo
        // that was tapped.
        mSpinnerPopWindowPreView = new SpinnerPopWindowPreView( this, position, photosUrl );
        mSpinnerPopWindowPreView.setAnimationStyle( R.style.RightFade );
        showSpinWindowReceiveVehicleType();
    }

    //预览界面
    private void showSpinWindowReceiveVehicleType() {
        // The popup covers the whole display. A background drawable is set, which PopupWindow
        // needs on older platform versions to close on outside touches. Being focusable lets it
        // take the back key, and it is anchored to mImageView.
        mSpinnerPopWindowPreView.setWidth( mDisplay.getWidth() );
        mSpinnerPopWindowPreView.setHeight( mDisplay.getHeight() );
        mSpinnerPopWindowPreView.setBackgroundDrawable( new BitmapDrawable() );
        mSpinnerPopWindowPreView.setFocusable( true );
        mSpinnerPopWindowPreView.showAsDropDown( mImageView, 0, 0 );
    }

}
