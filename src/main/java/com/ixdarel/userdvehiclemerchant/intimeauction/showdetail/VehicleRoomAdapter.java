/*
 * Feeds a RecyclerView with a vehicle inspection report. Each content row shows a numbered title
 * from the list passed to refresh. Rows 0 to 27 add a status code and rows 28 to 55 add a
 * free-text remark, both read from the first AuctionModel's getCountns() object. refresh and
 * refreshEdit store state and call notifyDataSetChanged, after which RecyclerView drives
 * getItemCount, getItemViewType, onCreateViewHolder and onBindViewHolder. onCreateViewHolder
 * writes each newly inflated view into the shared ViewContent field before building
 * BasicDetailViewHolder, whose constructor compares views by identity to pick child views. Status
 * codes pass through selStatus, selStatusColor and selImage to get a label, colour and icon;
 * remarks go through selStatuss.
 */
package com.ixdarel.userdvehiclemerchant.intimeauction.showdetail;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.v7.content.res.AppCompatResources;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixdarel.userdvehiclemerchant.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Holds one set of report data at a time, and every bind reads whatever refresh last stored, so
 * refresh must run before any content row is bound.
 */
public class VehicleRoomAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    /**
     * Row titles: each element's toString() becomes a row title, and the list size sets how many
     * content rows getItemCount reports. Null means no content rows.
     */
    private List mData;
    /**
     * ViewContent is overwritten on every content inflation and serves only as the identity marker
     * the holder constructor checks. VIEW_HEADER and VIEW_FOOTER stay null until addHeaderView or
     * addFooterView sets them, and once non-null each adds one row to getItemCount.
     */
    private View ViewContent, ViewAdd, VIEW_HEADER, VIEW_FOOTER;
    /**
     * View-type ids. getItemViewType only ever yields TYPE_CONTENT, TYPE_FOOTER or -1, and
     * onCreateViewHolder builds a holder only for the first two.
     */
    private int TYPE_CONTENT = 1000;
    private int TYPE_ADD = 1001;
    private int TYPE_HEADER = 1002;
    private int TYPE_FOOTER = 1003;
    private Boolean editable = false;
    private HashMap<String, String> mEditMap = new HashMap<>();
    public static final String TAG = "BasicDetailAdapter";
    private String headTitle;
    private String reportTitle;
    private String reportNote;
    private String[] conditionData = new String[]{"无", "不正常", "正常"};
    private String defaultCondition = "无";
    /**
     * Only element 0 is read; its getCountns() result supplies every status code and remark, so
     * binding a content row needs this list to be non-null and non-empty.
     */
    private List<AuctionModel> auctionModels;
    
    
    /**
     * The context is kept for inflating row layouts and for loading the status icons.
     */
    public VehicleRoomAdapter(Context context) {
        this.context = context;
    }
    
    /**
     * Replaces all report state in one step and then rebinds every row. datas is cast to
     * ArrayList, so any other List implementation fails here with ClassCastException, while null
     * passes the cast and gives zero content rows. Both lists are kept by reference, so later
     * changes to them appear at the next bind without another refresh.
     */
    public void refresh(List datas, List<AuctionModel> lstModels, String headTitle, String reportTitle, String reportNote) {
        mData = (ArrayList) datas;
        auctionModels = lstModels;
        this.headTitle = headTitle;
        this.reportTitle = reportTitle;
        this.reportNote = reportNote;
        notifyDataSetChanged();
    }
    
    /**
     * Stores the flag and forces every row to rebind through notifyDataSetChanged.
     */
    public void refreshEdit(boolean isEditVisible) {
        editable = isEditVisible;
        notifyDataSetChanged();
    }
    
    /**
     * 获取布局
     */
    public View getLayout(int layoutId) {
        // Inflates with a null root, so the view is not attached and its root layout_ attributes
        // have no parent to be resolved against; RecyclerView attaches the returned view itself.
        return LayoutInflater.from(context).inflate(layoutId, null);
    }
    
    @Override
    public int getItemViewType(int position) {
        // Content is tested before the footer, so any position from 0 up to mData.size() inclusive
        // is typed TYPE_CONTENT even when it is also the header or footer position. With 56 titles
        // and no header, position 56 is typed content. Beyond that range a position is TYPE_FOOTER
        // only if it is the last item; otherwise it gets -1.
        return isContentView(position) ? TYPE_CONTENT : isFootView(position) ? TYPE_FOOTER : -1;
    }
    
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BasicDetailViewHolder holder = null;
        // The field must be assigned before the holder is built, because the holder constructor
        // recognises content rows by comparing its view against ViewContent. Each content holder
        // gets its own freshly inflated layout.
        if (viewType == TYPE_CONTENT) {
            ViewContent = getLayout(R.layout.body_vehicle_detail_content);
            holder = new BasicDetailViewHolder(ViewContent, context);
        } else if (viewType == TYPE_FOOTER) {
            // The footer holder wraps the single VIEW_FOOTER instance passed to addFooterView, and
            // a View can have only one parent, so at most one footer holder can be attached at a
            // time.
            holder = new BasicDetailViewHolder(VIEW_FOOTER, context);
        }
        // Any view type other than content or footer leaves holder null.
        return holder;
    }
    
    
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder mHolder, final int position) {
        // The header branch wins for position 0 whenever a header view exists, ahead of the
        // content check. It fills the head title and report title stored by refresh.
        if (isHeadView(position)) {
            ((BasicDetailViewHolder) mHolder).getmTvHead().setText(headTitle);
            ((BasicDetailViewHolder) mHolder).getmTvReportTitle().setText(reportTitle);
        } else if (isContentView(position)) {

            // The position is used directly both as the index into mData and as the field selector
            // below; no header offset is subtracted. The title is the 1-based number, a dot and
            // the element text, e.g. "1.X" at position 0.
            final int p = position;
            ((BasicDetailViewHolder) mHolder).getmTvBodyTitle().setText(position + 1 + "." + mData.get(p).toString());//显示标题
            // The position picks which field of the first model's getCountns() object is shown.
            // Positions 0 to 27 are status codes and positions 28 to 55 are the matching remarks
            // in the same order, so each remark sits at its status position plus 28: position 1
            // reads getHorn and position 29 reads getHorn_remark. Because holders are recycled,
            // every case sets the visibility of both detail views so that a holder reused from the
            // other half shows the right one.
            switch (p) {
                // Status rows show the status TextView and hide the remark TextView.
                // setLpictureTextColor then turns the code into a label, a colour and a left icon.
                case 0:
                    ((BasicDetailViewHolder) mHolder).getTv_body_detail_data().setVisibility(View.VISIBLE);
                    ((BasicDetailViewHolder) mHolder).getTv_body_detail_datas().setVisibility(View.GONE);

                    // Every case dereferences auctionModels.get(0).getCountns(), so a null or
                    // empty model list, or a null getCountns() result, throws here as soon as a
                    // content row binds.
                    setLpictureTextColor(((BasicDetailViewHolder) mHolder).getTv_body_detail_data(), auctionModels.get(0).getCountns().getSubwoofer());
                    break;

                case 1:
                    ((BasicDetailViewHolder) mHolder).getTv_body_detail_data().setVisibility(View.VISIBLE);
                    ((BasicDetailViewHolder) mHolder).getTv_body_detail_datas().setVisibility(View.GONE);

                    setLpictureTextColor(((BasicDetailViewHolder) mHolder).getTv_body_detail_data(), auctionModels.get(0).getCountns().getHorn());
                    break;

                case 2:
                    ((BasicDetailViewHolder) mHolder).getTv_body_detail_data().setVisibility(View.VISIBLE);
                    ((BasicDetailViewHolder) mHolder).getTv_body_detail_datas().setVisibility(View.GONE);
                    setLpictureTextColor(((BasicDetailViewHolder) mHolder).getTv_body_detail_data(), auctionModels.get(0).getCountns().getChair());
                    break;

                case 3:
                    ((BasicDetailViewHolder) mHolder).getTv_body_detail_data().setVisibility(View.VISIBLE);
                    ((BasicDetailViewHolder) mHolder).getTv_body_detail_datas().setVisibility(View.GONE);

                    setLpictureTextColor(((BasicDetailViewHolder) mHolder).getTv_body_detail_data(), auctionModels.get(0).getCountns().getChair_adjust());
                    break;

                case 4:
                    ((BasicDetailViewHolder) mHolder).getTv_body_detail_data().setVisibility(View.VISIBLE);
                    ((BasicDetailViewHolder) mHolder).getTv_body_detail_datas().setVisibility(View.GONE);
                    setLpictureTextColor(((BasicDetailViewHolder) mHolder).getTv_body_detail_data(), auctionModels.get(0).getCountns().getChair_recall());
                    break;

                case 5:
                    ((BasicDetailViewHolder) mHolder).getTv_body_detail_data().setVisibility(View.VISIBLE);
                    ((BasicDetailViewHolder) mHolder).getTv_body_detail_datas().setVisibility(View.GONE);
                    setLpictureTextColor(((BasicDetailViewHolder) mHolder).getTv_body_detail_data(), auctionModels.get(0).getCountns().getChair_heating());
                    break;
            
                case 6:
                    ((BasicDetailViewHolder) mHolder).getTv_body_detail_data().setVisibility(View.VISIBLE);
                    ((BasicDetailViewHolder) mHolder).getTv_body_detail_datas().setVisibility(View.GONE);
                    setLpictureTextColor(((BasicDetailViewHolder) mHolder).getTv_body_detail_data(), auctionModels.get(0).getCountns().getRearview_mirror());
                    break;
            
                case 7:
                    ((BasicDetailViewHolder) mHolder).getTv_body_detail_data().setVisibility(View.VISIBLE);
                    ((BasicDetailViewHolder) mHolder).getTv_body_detail_datas().setVisibility(View.GONE);
                    setLpictureTextColor(((BasicDetailViewHolder) mHolder).getTv_body_detail_data(), auctionModels.get(0).getCountns().getMeter());
                    break;
            
                case 8:
                    ((BasicDetailViewHolder) mHolder).getTv_body_detail_data().setVisibility(View.VISIBLE);
                    ((BasicDetailViewHolder) mHolder).getTv_body_detail_datas().setVisibility(View.GONE);
                    setLpictureTextColor(((BasicDetailViewHolder) mHolder).getTv_body_detail_data(), auctionModels.get(0).getCountns().getControl_lock());
                    break;
            
                case 9:
                    ((BasicDetailViewHolder) mHolder).getTv_body_detail_data().setVisibility(View.VISIBLE);
                    ((BasicDetailViewHolder) mHolder).getTv_body_detail_datas().setVisibility(View.GONE);
                    setLpictureTextColor(((BasicDetailViewHolder) mHolder).getTv_body_detail_data(), auctionModels.get(0).getCountns().getAbs());
                    break;
            
                case 10:
                    ((BasicDetailViewHolder) mHolder).getTv_body_detail_data().setVisibility(View.VISIBLE);
                    ((BasicDetailViewHolder) mHolder).getTv_body_detail_datas().setVisibility(View.GONE);
                    setLpictureTextColor(((BasicDetailViewHolder) mHolder).getTv_body_detail_data(), auctionModels.get(0).getCountns().getPower_assisted_steering());
                    break;
            
                case 11:
                    ((BasicDetailViewHolder) mHolder).getTv_body_detail_data().setVisibility(View.VISIBLE);
                    ((BasicDetailViewHolder) mHolder).getTv_body_detail_datas().setVisibility(View.GONE);
                    setLpictureTextColor(((BasicDetailViewHolder) mHolder).getTv_body_detail_data(), auctionModels.get(0).getCountns().getPower_window());
                    break;
            
                case 12:
                    ((BasicDetailViewHolder) mHolder).getTv_body_detail_data().setVisibility(View.VISIBLE);
                    ((BasicDetailViewHolder) mHolder).getTv_body_detail_datas().setVisibility(View.GONE);
                    setLpictureTextColor(((BasicDetailViewHolder) mHolder).getTv_body_detail_data(), auctionModels.get(0).getCountns().getTurbo());
                    break;
            
                case 13:
                    ((BasicDetailViewHolder) mHolder).getTv_body_detail_data().setVisibility(View.VISIBLE);
                    ((BasicDetailViewHolder) mHolder).getTv_body_detail_datas().setVisibility(View.GONE);
                    setLpictureTextColor(((BasicDetailViewHolder) mHolder).getTv_body_detail_data(), auctionModels.get(0).getCountns().getAir_conditioning());
                    break;
            
                case 14:
                    ((BasicDetailViewHolder) mHolder).getTv_body_detail_data().setVisibility(View.VISIBLE);
                    ((BasicDetailViewHolder) mHolder).getTv_body_detail_datas().setVisibility(View.GONE);
                    setLpictureTextColor(((BasicDetailViewHolder) mHolder).getTv_body_detail_data(), auctionModels.get(0).getCountns().getGasbag());
                    break;
            
                case 15:
                    ((BasicDetailViewHolder) mHolder).getTv_body_detail_data().setVisibility(View.VISIBLE);
                    ((BasicDetailViewHolder) mHolder).getTv_body_detail_datas().setVisibility(View.GONE);
                    setLpictureTextColor(((BasicDetailViewHolder) mHolder).getTv_body_detail_data(), auctionModels.get(0).getCountns().getMonitor());
                    break;
            
                case 16:
                    ((BasicDetailViewHolder) mHolder).getTv_body_detail_data().setVisibility(View.VISIBLE);
                    ((BasicDetailViewHolder) mHolder).getTv_body_detail_datas().setVisibility(View.GONE);
                    setLpictureTextColor(((BasicDetailViewHolder) mHolder).getTv_body_detail_data(), auctionModels.get(0).getCountns().getSkylight());
                    break;
            
                case 17:
                    ((BasicDetailViewHolder) mHolder).getTv_body_detail_data().setVisibility(View.VISIBLE);
                    ((BasicDetailViewHolder) mHolder).getTv_body_detail_datas().setVisibility(View.GONE);
                    setLpictureTextColor(((BasicDetailViewHolder) mHolder).getTv_body_detail_data(), auctionModels.get(0).getCountns().getDoors_windows());
                    break;
            
                case 18:
                    ((BasicDetailViewHolder) mHolder).getTv_body_detail_data().setVisibility(View.VISIBLE);
                    ((BasicDetailViewHolder) mHolder).getTv_body_detail_datas().setVisibility(View.GONE);
                    setLpictureTextColor(((BasicDetailViewHolder) mHolder).getTv_body_detail_data(), auctionModels.get(0).getCountns().getAntenna());
                    break;
            
                case 19:
                    ((BasicDetailViewHolder) mHolder).getTv_body_detail_data().setVisibility(View.VISIBLE);
                    ((BasicDetailViewHolder) mHolder).getTv_body_detail_datas().setVisibility(View.GONE);
                    setLpictureTextColor(((BasicDetailViewHolder) mHolder).getTv_body_detail_data(), auctionModels.get(0).getCountns().getWiper());
                    break;
            
                case 20:
                    ((BasicDetailViewHolder) mHolder).getTv_body_detail_data().setVisibility(View.VISIBLE);
                    ((BasicDetailViewHolder) mHolder).getTv_body_detail_datas().setVisibility(View.GONE);
                    setLpictureTextColor(((BasicDetailViewHolder) mHolder).getTv_body_detail_data(), auctionModels.get(0).getCountns().getCar_refrigerator());
                    break;
            
                case 21:
                    ((BasicDetailViewHolder) mHolder).getTv_body_detail_data().setVisibility(View.VISIBLE);
                    ((BasicDetailViewHolder) mHolder).getTv_body_detail_datas().setVisibility(View.GONE);
                    setLpictureTextColor(((BasicDetailViewHolder) mHolder).getTv_body_detail_data(), auctionModels.get(0).getCountns().getGps());
                    break;
            
                case 22:
                    ((BasicDetailViewHolder) mHolder).getTv_body_detail_data().setVisibility(View.VISIBLE);
                    ((BasicDetailViewHolder) mHolder).getTv_body_detail_datas().setVisibility(View.GONE);
                    setLpictureTextColor(((BasicDetailViewHolder) mHolder).getTv_body_detail_data(), auctionModels.get(0).getCountns().getCruise_control());
                    break;
            
                case 23:
                    ((BasicDetailViewHolder) mHolder).getTv_body_detail_data().setVisibility(View.VISIBLE);
                    ((BasicDetailViewHolder) mHolder).getTv_body_detail_datas().setVisibility(View.GONE);
                    setLpictureTextColor(((BasicDetailViewHolder) mHolder).getTv_body_detail_data(), auctionModels.get(0).getCountns().getHeadlight_cleaning());
                    break;
            
                case 24:
                    ((BasicDetailViewHolder) mHolder).getTv_body_detail_data().setVisibility(View.VISIBLE);
                    ((BasicDetailViewHolder) mHolder).getTv_body_detail_datas().setVisibility(View.GONE);
                    setLpictureTextColor(((BasicDetailViewHolder) mHolder).getTv_body_detail_data(), auctionModels.get(0).getCountns().getReverse_sensor());
                    break;
            
                case 25:
                    ((BasicDetailViewHolder) mHolder).getTv_body_detail_data().setVisibility(View.VISIBLE);
                    ((BasicDetailViewHolder) mHolder).getTv_body_detail_datas().setVisibility(View.GONE);
                    setLpictureTextColor(((BasicDetailViewHolder) mHolder).getTv_body_detail_data(), auctionModels.get(0).getCountns().getReversing_image());
                    break;
            
                case 26:
                    ((BasicDetailViewHolder) mHolder).getTv_body_detail_data().setVisibility(View.VISIBLE);
                    ((BasicDetailViewHolder) mHolder).getTv_body_detail_datas().setVisibility(View.GONE);
                    setLpictureTextColor(((BasicDetailViewHolder) mHolder).getTv_body_detail_data(), auctionModels.get(0).getCountns().getSpare_tire());
                    break;
            
                // Position 27 is the last status row; position 28 switches the row over to the
                // remark view.
                case 27:
                    ((BasicDetailViewHolder) mHolder).getTv_body_detail_data().setVisibility(View.VISIBLE);
                    ((BasicDetailViewHolder) mHolder).getTv_body_detail_datas().setVisibility(View.GONE);
                    setLpictureTextColor(((BasicDetailViewHolder) mHolder).getTv_body_detail_data(), auctionModels.get(0).getCountns().getNeatness());
                    break;
            
                // Remark rows swap visibility: the remark TextView is shown and the status
                // TextView hidden. setLpictureTextColors displays the remark text, or a
                // placeholder, in grey with the blank icon.
                case 28:
                    ((BasicDetailViewHolder) mHolder).getTv_body_detail_datas().setVisibility(View.VISIBLE);
                    ((BasicDetailViewHolder) mHolder).getTv_body_detail_data().setVisibility(View.GONE);
                    // The remark string is passed as raw text; unlike status rows, no code lookup
                    // turns it into a label.
                    setLpictureTextColors(((BasicDetailViewHolder) mHolder).getTv_body_detail_datas(), auctionModels.get(0).getCountns().getSubwoofer_remark());
                    break;
            
                case 29:
                    ((BasicDetailViewHolder) mHolder).getTv_body_detail_datas().setVisibility(View.VISIBLE);
                    ((BasicDetailViewHolder) mHolder).getTv_body_detail_data().setVisibility(View.GONE);
                    setLpictureTextColors(((BasicDetailViewHolder) mHolder).getTv_body_detail_datas(), auctionModels.get(0).getCountns().getHorn_remark());
                    break;
            
                case 30:
                    ((BasicDetailViewHolder) mHolder).getTv_body_detail_datas().setVisibility(View.VISIBLE);
                    ((BasicDetailViewHolder) mHolder).getTv_body_detail_data().setVisibility(View.GONE);
                    setLpictureTextColors(((BasicDetailViewHolder) mHolder).getTv_body_detail_datas(), auctionModels.get(0).getCountns().getChair_remark());
                    break;
            
                case 31:
                    ((BasicDetailViewHolder) mHolder).getTv_body_detail_datas().setVisibility(View.VISIBLE);
                    ((BasicDetailViewHolder) mHolder).getTv_body_detail_data().setVisibility(View.GONE);
                    setLpictureTextColors(((BasicDetailViewHolder) mHolder).getTv_body_detail_datas(), auctionModels.get(0).getCountns().getChair_adjust_remark());
                    break;
            
                case 32:
                    ((BasicDetailViewHolder) mHolder).getTv_body_detail_datas().setVisibility(View.VISIBLE);
                    ((BasicDetailViewHolder) mHolder).getTv_body_detail_data().setVisibility(View.GONE);
                    setLpictureTextColors(((BasicDetailViewHolder) mHolder).getTv_body_detail_datas(), auctionModels.get(0).getCountns().getChair_recall_remark());
                    break;
            
                case 33:
                    ((BasicDetailViewHolder) mHolder).getTv_body_detail_datas().setVisibility(View.VISIBLE);
                    ((BasicDetailViewHolder) mHolder).getTv_body_detail_data().setVisibility(View.GONE);
                    setLpictureTextColors(((BasicDetailViewHolder) mHolder).getTv_body_detail_datas(), auctionModels.get(0).getCountns().getChair_heating_remark());
                    break;
            
                case 34:
                    ((BasicDetailViewHolder) mHolder).getTv_body_detail_datas().setVisibility(View.VISIBLE);
                    ((BasicDetailViewHolder) mHolder).getTv_body_detail_data().setVisibility(View.GONE);
                    setLpictureTextColors(((BasicDetailViewHolder) mHolder).getTv_body_detail_datas(), auctionModels.get(0).getCountns().getRearview_mirror_remark());
                    break;
            
                case 35:
                    ((BasicDetailViewHolder) mHolder).getTv_body_detail_datas().setVisibility(View.VISIBLE);
                    ((BasicDetailViewHolder) mHolder).getTv_body_detail_data().setVisibility(View.GONE);
                    setLpictureTextColors(((BasicDetailViewHolder) mHolder).getTv_body_detail_datas(), auctionModels.get(0).getCountns().getMeter_remark());
                    break;
            
                case 36:
                    ((BasicDetailViewHolder) mHolder).getTv_body_detail_datas().setVisibility(View.VISIBLE);
                    ((BasicDetailViewHolder) mHolder).getTv_body_detail_data().setVisibility(View.GONE);
                    setLpictureTextColors(((BasicDetailViewHolder) mHolder).getTv_body_detail_datas(), auctionModels.get(0).getCountns().getControl_lock_remark());
                    break;
            
                case 37:
                    ((BasicDetailViewHolder) mHolder).getTv_body_detail_datas().setVisibility(View.VISIBLE);
                    ((BasicDetailViewHolder) mHolder).getTv_body_detail_data().setVisibility(View.GONE);
                    setLpictureTextColors(((BasicDetailViewHolder) mHolder).getTv_body_detail_datas(), auctionModels.get(0).getCountns().getAbs_remark());
                    break;
            
                case 38:
                    ((BasicDetailViewHolder) mHolder).getTv_body_detail_datas().setVisibility(View.VISIBLE);
                    ((BasicDetailViewHolder) mHolder).getTv_body_detail_data().setVisibility(View.GONE);
                    setLpictureTextColors(((BasicDetailViewHolder) mHolder).getTv_body_detail_datas(), auctionModels.get(0).getCountns().getPower_steering_remark());
                    break;
            
                case 39:
                    ((BasicDetailViewHolder) mHolder).getTv_body_detail_datas().setVisibility(View.VISIBLE);
                    ((BasicDetailViewHolder) mHolder).getTv_body_detail_data().setVisibility(View.GONE);
                    setLpictureTextColors(((BasicDetailViewHolder) mHolder).getTv_body_detail_datas(), auctionModels.get(0).getCountns().getPower_window_remark());
                    break;
            
                case 40:
                    ((BasicDetailViewHolder) mHolder).getTv_body_detail_datas().setVisibility(View.VISIBLE);
                    ((BasicDetailViewHolder) mHolder).getTv_body_detail_data().setVisibility(View.GONE);
                    setLpictureTextColors(((BasicDetailViewHolder) mHolder).getTv_body_detail_datas(), auctionModels.get(0).getCountns().getTurbo_remark());
                    break;
            
                case 41:
                    ((BasicDetailViewHolder) mHolder).getTv_body_detail_datas().setVisibility(View.VISIBLE);
                    ((BasicDetailViewHolder) mHolder).getTv_body_detail_data().setVisibility(View.GONE);
                    setLpictureTextColors(((BasicDetailViewHolder) mHolder).getTv_body_detail_datas(), auctionModels.get(0).getCountns().getAir_conditioning_remark());
                    break;
            
                case 42:
                    ((BasicDetailViewHolder) mHolder).getTv_body_detail_datas().setVisibility(View.VISIBLE);
                    ((BasicDetailViewHolder) mHolder).getTv_body_detail_data().setVisibility(View.GONE);
                    setLpictureTextColors(((BasicDetailViewHolder) mHolder).getTv_body_detail_datas(), auctionModels.get(0).getCountns().getGasbag_remark());
                    break;
            
                case 43:
                    ((BasicDetailViewHolder) mHolder).getTv_body_detail_datas().setVisibility(View.VISIBLE);
                    ((BasicDetailViewHolder) mHolder).getTv_body_detail_data().setVisibility(View.GONE);
                    setLpictureTextColors(((BasicDetailViewHolder) mHolder).getTv_body_detail_datas(), auctionModels.get(0).getCountns().getMonitor_remark());
                    break;
            
                case 44:
                    ((BasicDetailViewHolder) mHolder).getTv_body_detail_datas().setVisibility(View.VISIBLE);
                    ((BasicDetailViewHolder) mHolder).getTv_body_detail_data().setVisibility(View.GONE);
                    setLpictureTextColors(((BasicDetailViewHolder) mHolder).getTv_body_detail_datas(), auctionModels.get(0).getCountns().getSkylight_remark());
                    break;
            
                case 45:
                    ((BasicDetailViewHolder) mHolder).getTv_body_detail_datas().setVisibility(View.VISIBLE);
                    ((BasicDetailViewHolder) mHolder).getTv_body_detail_data().setVisibility(View.GONE);
                    setLpictureTextColors(((BasicDetailViewHolder) mHolder).getTv_body_detail_datas(), auctionModels.get(0).getCountns().getDoors_windows_remark());
                    break;
            
                case 46:
                    ((BasicDetailViewHolder) mHolder).getTv_body_detail_datas().setVisibility(View.VISIBLE);
                    ((BasicDetailViewHolder) mHolder).getTv_body_detail_data().setVisibility(View.GONE);
                    setLpictureTextColors(((BasicDetailViewHolder) mHolder).getTv_body_detail_datas(), auctionModels.get(0).getCountns().getAntenna_remark());
                    break;
            
                case 47:
                    ((BasicDetailViewHolder) mHolder).getTv_body_detail_datas().setVisibility(View.VISIBLE);
                    ((BasicDetailViewHolder) mHolder).getTv_body_detail_data().setVisibility(View.GONE);
                    setLpictureTextColors(((BasicDetailViewHolder) mHolder).getTv_body_detail_datas(), auctionModels.get(0).getCountns().getWiper_remark());
                    break;
            
                case 48:
                    ((BasicDetailViewHolder) mHolder).getTv_body_detail_datas().setVisibility(View.VISIBLE);
                    ((BasicDetailViewHolder) mHolder).getTv_body_detail_data().setVisibility(View.GONE);
                    setLpictureTextColors(((BasicDetailViewHolder) mHolder).getTv_body_detail_datas(), auctionModels.get(0).getCountns().getCar_refrigerator_remark());
                    break;
            
                case 49:
                    ((BasicDetailViewHolder) mHolder).getTv_body_detail_datas().setVisibility(View.VISIBLE);
                    ((BasicDetailViewHolder) mHolder).getTv_body_detail_data().setVisibility(View.GONE);
                    setLpictureTextColors(((BasicDetailViewHolder) mHolder).getTv_body_detail_datas(), auctionModels.get(0).getCountns().getGps_remark());
                    break;
            
                case 50:
                    ((BasicDetailViewHolder) mHolder).getTv_body_detail_datas().setVisibility(View.VISIBLE);
                    ((BasicDetailViewHolder) mHolder).getTv_body_detail_data().setVisibility(View.GONE);
                    setLpictureTextColors(((BasicDetailViewHolder) mHolder).getTv_body_detail_datas(), auctionModels.get(0).getCountns().getCruise_control_remark());
                    break;
            
                case 51:
                    ((BasicDetailViewHolder) mHolder).getTv_body_detail_datas().setVisibility(View.VISIBLE);
                    ((BasicDetailViewHolder) mHolder).getTv_body_detail_data().setVisibility(View.GONE);
                    setLpictureTextColors(((BasicDetailViewHolder) mHolder).getTv_body_detail_datas(), auctionModels.get(0).getCountns().getHeadlight_cleaning_remark());
                    break;
            
                case 52:
                    ((BasicDetailViewHolder) mHolder).getTv_body_detail_datas().setVisibility(View.VISIBLE);
                    ((BasicDetailViewHolder) mHolder).getTv_body_detail_data().setVisibility(View.GONE);
                    setLpictureTextColors(((BasicDetailViewHolder) mHolder).getTv_body_detail_datas(), auctionModels.get(0).getCountns().getEverse_sensor_remark());
                    break;
            
                case 53:
                    ((BasicDetailViewHolder) mHolder).getTv_body_detail_datas().setVisibility(View.VISIBLE);
                    ((BasicDetailViewHolder) mHolder).getTv_body_detail_data().setVisibility(View.GONE);
                    setLpictureTextColors(((BasicDetailViewHolder) mHolder).getTv_body_detail_datas(), auctionModels.get(0).getCountns().getReversing_image_remark());
                    break;
            
                case 54:
                    ((BasicDetailViewHolder) mHolder).getTv_body_detail_datas().setVisibility(View.VISIBLE);
                    ((BasicDetailViewHolder) mHolder).getTv_body_detail_data().setVisibility(View.GONE);
                    setLpictureTextColors(((BasicDetailViewHolder) mHolder).getTv_body_detail_datas(), auctionModels.get(0).getCountns().getSpare_tire_remark());
                    break;
            
                // Position 55 is the last mapped row. Positions from 56 on match no case, so their
                // two detail views keep whatever visibility, text and icon the recycled holder
                // last had.
                case 55:
                    ((BasicDetailViewHolder) mHolder).getTv_body_detail_datas().setVisibility(View.VISIBLE);
                    ((BasicDetailViewHolder) mHolder).getTv_body_detail_data().setVisibility(View.GONE);
                    setLpictureTextColors(((BasicDetailViewHolder) mHolder).getTv_body_detail_datas(), auctionModels.get(0).getCountns().getNeatness_remark());
                    break;
            }
        }
    }
    
    @Override
    public int getItemCount() {
        // A null mData counts as zero content rows, and an attached header or footer adds one row
        // each. For example, 56 titles with both a header and a footer give 58.
        int itemCount = (null == mData ? 0 : mData.size());
        if (VIEW_HEADER != null)
            itemCount++;
        return VIEW_FOOTER != null ? itemCount + 1 : itemCount;
    }
    
    private boolean haveHeaderView() {
        // A header counts as present whenever VIEW_HEADER is non-null; nothing in this class sets
        // it back to null.
        return VIEW_HEADER != null;
    }
    
    private boolean haveFooterView() {
        // A footer counts as present whenever VIEW_FOOTER is non-null; nothing in this class
        // clears it.
        return VIEW_FOOTER != null;
    }
    
    public void addHeaderView(View view) {
        // Only the first call takes effect; later views are ignored while a header is set. The
        // view gets full width and wrapped height, and position 0 is announced as inserted.
        if (!haveHeaderView()) {
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            view.setLayoutParams(params);
            VIEW_HEADER = view;
            notifyItemInserted(0);
        }
    }
    
    public void addFooterView(View view) {
        // Only the first footer is kept; later calls do nothing.
        if (!haveFooterView()) {
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            view.setLayoutParams(params);
            VIEW_FOOTER = view;
            // By the time this runs VIEW_FOOTER is already set, so getItemCount includes the
            // footer and getItemCount() - 1 is its new index. For example, 56 titles without a
            // header make the count 57, so position 56 is notified.
            notifyItemInserted(getItemCount() - 1);
        }
    }
    
    private boolean isHeadView(int position) {
        // The header occupies position 0, and only after one has been added.
        return haveHeaderView() && position == 0;
    }
    
    private boolean isFootView(int position) {
        // The footer, if present, is the last position as counted by getItemCount.
        return haveFooterView() && position == (getItemCount() - 1);
    }
    
    private boolean isContentView(int position) {
        // Accepts 0 through mData.size() inclusive. When mData is null the bound is 1, so
        // positions 0 and 1 both count as content even though getItemCount then reports no content
        // rows.
        return position <= (null == mData ? 1 : mData.size()) && position >= 0;
    }
    
    /**
     * One holder class serves content, header and footer rows. Which fields get filled depends on
     * the view instance it wraps and the rest stay null, so callers must use only the getters that
     * match the row kind.
     */
    private class BasicDetailViewHolder extends RecyclerView.ViewHolder {

        private TextView mTvHead, mTvBodyTitle, mTvReportTitle, mTvHeadReport, mTvReportLook;
        private EditText mEdtBodyData;
        private LinearLayout mLlItems;
        private ImageView mImgFlag;
        private RelativeLayout mRlReport;

        public TextView getTv_body_detail_data() {
            return tv_body_detail_data;
        }

        /**
         * Status label view, used by positions 0 to 27.
         */
        private TextView tv_body_detail_data;

        public TextView getTv_body_detail_datas() {
            return tv_body_detail_datas;
        }

        /**
         * Remark text view, used by positions 28 to 55.
         */
        private TextView tv_body_detail_datas;

        public TextView getmTvHeadReport() {
            return mTvHeadReport;
        }

        public TextView getmTvHead() {
            return mTvHead;
        }
        
        public ImageView getmImgFlag() {
            return mImgFlag;
        }
        
        
        public void bind(int i) {
            
        }

        public TextView getmTvBodyTitle() {
            return mTvBodyTitle;
        }
        
        /**
         * Returns the EditText typed as its TextView superclass; content rows start with it
         * hidden.
         */
        public TextView getmTvBodyData() {
            return mEdtBodyData;
        }
        
        public TextView getmTvReportTitle() {
            return mTvReportTitle;
        }
        
        /**
         * The checks below use reference equality against the adapter's fields, so ViewContent
         * must already point at this exact view when content rows are built. The three ifs are
         * independent, and a view that matches none of them leaves every field null.
         */
        public BasicDetailViewHolder(View view, Context context) {
            super(view);
            
            if (view == ViewContent) {
                mTvBodyTitle = (TextView) view.findViewById(R.id.tv_body_detail_title);
                mEdtBodyData = (EditText) view.findViewById(R.id.edt_body_detail_data);

                tv_body_detail_data = (TextView) view.findViewById(R.id.tv_body_detail_data);
                tv_body_detail_datas = (TextView) view.findViewById(R.id.tv_body_detail_datas);
                mLlItems = (LinearLayout) view.findViewById(R.id.ll_items);
                mImgFlag = (ImageView) view.findViewById(R.id.img_flag);
                // Content rows start with the flag image and the edit field hidden and the status
                // text visible, in grey on a dark background. onBindViewHolder later toggles the
                // two detail text views for each position.
                mImgFlag.setVisibility(View.GONE);
                mLlItems.setBackgroundColor(Color.parseColor("#30333f"));
                mTvBodyTitle.setTextColor(Color.parseColor("#8f9194"));
                mEdtBodyData.setTextColor(Color.parseColor("#8f9194"));
                mEdtBodyData.setVisibility(View.GONE);
                tv_body_detail_data.setVisibility(View.VISIBLE);
                tv_body_detail_data.setTextColor(Color.parseColor("#8f9194"));
            }
            
            if (view == VIEW_HEADER) {
                mTvHead = (TextView) view.findViewById(R.id.tv_head_vehicle_detail);
                mRlReport = (RelativeLayout) view.findViewById(R.id.rl_head_vehicle_report_title);
                mTvReportTitle = (TextView) view.findViewById(R.id.tv_head_vehicle_report_title);
                mTvReportLook = (TextView) view.findViewById(R.id.tv_head_vehicle_report_look);
                // Header rows show the report-title row and hide its look link.
                mRlReport.setVisibility(View.VISIBLE);
                mTvReportLook.setVisibility(View.GONE);
            }
            
            if (view == VIEW_FOOTER) {
                // The footer layout is expected to contain the same head-title id, and that view
                // is hidden here.
                mTvHead = (TextView) view.findViewById(R.id.tv_head_vehicle_detail);
                mTvHead.setVisibility(View.GONE);
            }
            
        }
    }
    
    /**
     * Turns a status code into a label, a colour and an icon. The label comes from selStatus, and
     * each of its four possible labels is mapped back to a code that selStatusColor understands.
     * "无此功能" maps to "" (grey), "不正常" to "0" (#f76a7b), "正常" to "1" (#00A699) and "未评估" to null
     * (grey). Since selStatus returns only these four labels, a colour is set on every call. For
     * example, s = "0" gives "不正常", #f76a7b and the no_test icon.
     */
    private void setLpictureTextColor(TextView tx, String s) {
        tx.setText(selStatus(s));
        if (selStatus(s).equals("无此功能")) {
            tx.setTextColor(selStatusColor(""));
        } else if (selStatus(s).equals("不正常")) {
            tx.setTextColor(selStatusColor("0"));
        } else if (selStatus(s).equals("正常")) {
            tx.setTextColor(selStatusColor("1"));
        } else if (selStatus(s).equals("未评估")) {
            tx.setTextColor(selStatusColor(null));
        }

        // The icon is chosen from the raw code, not from the label. setCompoundDrawables draws a
        // drawable at its current bounds, so they are first set to its minimum size; without that
        // the icon would have empty bounds and would not appear.
        Drawable drawableLeft = AppCompatResources.getDrawable(context, selImage(s));
        drawableLeft.setBounds(0, 0, drawableLeft.getMinimumWidth(), drawableLeft.getMinimumHeight());
        tx.setCompoundDrawables(drawableLeft, null, null, null);
    }


    /**
     * Shows a remark: selStatuss returns the remark itself, or "无备注" for null or empty input. Both
     * branches set the same grey, so the colour never depends on the remark. The icon is always
     * blank_test, because selImage is given an empty string.
     */
    private void setLpictureTextColors(TextView tx, String s) {
        tx.setText(selStatuss(s));
        if (selStatuss(s).equals("无备注")) {
            tx.setTextColor(selStatusColor(null));
        } else {
            tx.setTextColor(selStatusColor(null));
        }

        Drawable drawableLeft = AppCompatResources.getDrawable(context, selImage(""));
        drawableLeft.setBounds(0, 0, drawableLeft.getMinimumWidth(), drawableLeft.getMinimumHeight());
        tx.setCompoundDrawables(drawableLeft, null, null, null);
    }

    /**
     * Maps a status code to an icon: "0" gives no_test, "1" gives complete_test, and null, "", "2"
     * or any other value give blank_test. The null test comes first because the later checks call
     * equals on flag.
     */
    private int selImage(String flag) {
        if (flag == null) {
            return R.drawable.blank_test;
        } else if (flag.equals("2") || flag.equals("")) {
            return R.drawable.blank_test;
        } else if (flag.equals("0")) {
            return R.drawable.no_test;
        } else if (flag.equals("1")) {
            return R.drawable.complete_test;
        } else {
            return R.drawable.blank_test;
        }
    }


    /**
     * Maps a code to its display label: "2" to "无此功能", "0" to "不正常" and "1" to "正常", while null,
     * empty or unknown codes all give "未评估". These labels must stay identical to the strings
     * setLpictureTextColor compares against, otherwise that method would set no colour.
     */
    private String selStatus(String flag) {
        if (flag != null) {

            if (flag.equals("")) {
                return "未评估";
            } else if (flag.equals("2")) {
                return "无此功能";
            } else if (flag.equals("0")) {
                return "不正常";
            } else if (flag.equals("1")) {
                return "正常";
            } else {
                return "未评估";
            }
        } else {
            return "未评估";
        }
    }

    /**
     * Passes any non-empty remark through unchanged. Null and "" both become "无备注", so the remark
     * view never shows blank text.
     */
    private String selStatuss(String flag) {
        if (flag != null) {

            if (flag.equals("")) {
                return "无备注";
            } else {
                return flag;
            }
        } else {
            return "无备注";
        }
    }

    /**
     * Colour for a code: "0" gives #f76a7b and "1" gives #00A699. null, "", "2" or anything else
     * give the same grey, #8f9194, that the holder uses for row titles. null is tested first so
     * that equals is never called on a null flag.
     */
    private int selStatusColor(String flag) {
        if (flag == null) {
            return Color.parseColor("#8f9194");
        } else if (flag.equals("2") || flag.equals("")) {
            return Color.parseColor("#8f9194");
        } else if (flag.equals("0")) {
            return Color.parseColor("#f76a7b");
        } else if (flag.equals("1")) {
            return Color.parseColor("#00A699");
        } else {
            return Color.parseColor("#8f9194");
        }
    }
}
