/*
 * A RecyclerView adapter that lays out one auction record as an optional header row, a run of
 * labelled price and countdown rows, and an optional footer row. Callers hand over the row titles
 * and a list whose first AuctionModel is read by every content row through refresh; the other
 * setters change deal status, header visibility or prices and then trigger a rebind. Each content
 * row's index picks which field of that record it shows, and some fields show an alternative text
 * or a countdown. The view holder finds its child views by comparing its item view against the
 * adapter's stored header, footer and last inflated content view, so onCreateViewHolder must store
 * a content view before building its holder.
 */
package com.ixdarel.userdvehiclemerchant.vehiclemanager.engine.vehicledetail.modifydetail.readyinfos;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixdarel.userdvehiclemerchant.R;
import com.ixdarel.userdvehiclemerchant.intimeauction.showdetail.AuctionModel;
import com.ixdarel.userdvehiclemerchant.widget.CountDownTimerViewNor;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class BuyNowPriceAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private View VIEW_HEADER, VIEW_FOOTER,ViewContent ,ViewAdd;
    private List contentList;
    private List<AuctionModel> dataList;
    private String myprice;
    private String currentprice;
    public static final String TAG = "BasicDetailAdapter";
    /**
     * Row-kind codes returned by getItemViewType and switched on in onCreateViewHolder; any
     * position matching none of the checks gets -1.
     */
    private int TYPE_CONTENT = 1000, TYPE_ADD = 1001, TYPE_HEADER = 1002, TYPE_FOOTER = 1003;
    /**
     * Set by refreshEdit, which also triggers a full rebind.
     */
    private Boolean b = false;
    /**
     * When this equals 4, the second content row shows 无 and the third row shows myPrice from
     * setUpDealStatus instead of the record's own price.
     */
    private int dealstatus = 0; // 成交状态
    private String myPrice = null;
    private String s1,s2;
    /**
     * Holds a View visibility constant; it is applied to the header title both when the header
     * holder is built and on every header bind.
     */
    private int TabTitle;
    private HashMap<String, String> mEditMap = new HashMap<>();

    public BuyNowPriceAdapter(Context context) {
        this.context = context;
    }

    /**
     * The cast means contentList must be an ArrayList or null, because any other List type throws
     * ClassCastException here; s1 and s2 become the header's title and report texts.
     */
    public void refresh(List contentList, List<AuctionModel> dataList,String s1,String s2,int visible) {
        this.contentList = (ArrayList)contentList;
        this.dataList = dataList;
        this.s1 = s1;
        this.s2 = s2;
        TabTitle = visible;
        // 必须调用改变（增加或删除）数据列表的方法来刷新页面,否则页面上有缓存
        notifyDataSetChanged();
    }

    public void refreshEdit(boolean b) {
        this.b = b;
        notifyDataSetChanged();
    }

    /**
     * Stores the deal status and the deal price that the third content row uses when the status is
     * 4, then rebinds every row so both the header and the price rows pick up the change.
     */
    public void setUpDealStatus(int i, String dealPrice, int visible) {
        this.dealstatus = i;
        myPrice = dealPrice;
        TabTitle = visible;
        notifyDataSetChanged();
    }

    /**
     * Rebinds only adapter positions 3 and 4; with a header present these are content indexes 2
     * and 3, the my-price row and the markup row.
     */
    public void refreshMypriceCurrentPrice(String myprice, String currentprice){
        this.myprice = myprice;
        this.currentprice = currentprice;
        notifyItemChanged(3);
        notifyItemChanged(4);
    }

    /**
     * With a null parent the layout's root layout parameters are not applied, which is why
     * addHeaderView and addFooterView set their own match-parent width.
     */
    public View getLayout(int layoutId){
        return  LayoutInflater.from(context).inflate(layoutId, null);
    }

    @Override
    public int getItemViewType(int position) {
        // Content is tested before the header, so position 0 can only be the header because
        // content starts at position 1.
        return isContentView(position) ? TYPE_CONTENT : isHeadView(position)?TYPE_HEADER:(isFootView(position)? TYPE_FOOTER:-1);

    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        // ViewContent is overwritten with each newly inflated row so that the holder constructor
        // can recognise it by identity and look up the content widgets.
        if (viewType == TYPE_CONTENT) {
            ViewContent = getLayout(R.layout.body_buy_now_prices);
            viewHolder = new BuyNowPriceViewHolder(ViewContent, context);
        }else if(viewType == TYPE_HEADER){
            // Header and footer holders wrap the single stored view instead of inflating a new
            // one.
            viewHolder = new BuyNowPriceViewHolder(VIEW_HEADER, context);
        }else if(viewType == TYPE_FOOTER){
            viewHolder = new BuyNowPriceViewHolder(VIEW_FOOTER, context);
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder self, int position) {
        if (isHeadView(position)){
            ((BuyNowPriceViewHolder) self).getmTvHead().setVisibility(TabTitle);
            ((BuyNowPriceViewHolder) self).getmTvHead().setText(s1);
            ((BuyNowPriceViewHolder) self).getmTvHead().setTextColor(Color.parseColor("#FF6F73"));
            ((BuyNowPriceViewHolder) self).getmTvHeadReport().setText(s2);
        }else if(isContentView(position)){
            // Content rows start at adapter position 1, after the header, so position 1 maps to
            // index 0 (start price) and position 7 maps to index 6 (result countdown).
            int contentPos = position - 1;
            ((BuyNowPriceViewHolder) self).getmTvBodyTitle().setText(((String) contentList.get(contentPos)));
            switch (contentPos) {
                case 0:
                    // A null or 暂无 start price shows 暂无; any other value gets the 万元 suffix, so
                    // "12.5" shows as "12.5万元". The countdown view is hidden in every branch of
                    // the price rows.
                    if (dataList.get(0).getStart_price() == null || dataList.get(0).getStart_price().equals("暂无")) {
                        ((BuyNowPriceViewHolder) self).getmTvBodyContent().setVisibility(View.VISIBLE);
                        ((BuyNowPriceViewHolder) self).getTimerview_detail_bid_nor().setVisibility(View.GONE);
                        ((BuyNowPriceViewHolder) self).getmTvBodyContent().setText("暂无");
                    } else {
                        ((BuyNowPriceViewHolder) self).getmTvBodyContent().setVisibility(View.VISIBLE);
                        ((BuyNowPriceViewHolder) self).getTimerview_detail_bid_nor().setVisibility(View.GONE);
                        ((BuyNowPriceViewHolder) self).getmTvBodyContent().setText(indentifyEmptyText(dataList.get(0).getStart_price() == null ? "- -" : dataList.get(0).
                                getStart_price(),"万元"));
                    }
                    break;
                case 1:
                    // A null auction price shows "- -". Otherwise a deal status of 4 or a price of
                    // 无 shows 无, and any other value is shown with 万元.
                    if (dataList.get(0).getAuction_price() != null) {
                        ((BuyNowPriceViewHolder) self).getmTvBodyContent().setVisibility(View.VISIBLE);
                        ((BuyNowPriceViewHolder) self).getTimerview_detail_bid_nor().setVisibility(View.GONE);

                        if (dealstatus != 4 && !dataList.get(0).getAuction_price().equals("无")) {
                            ((BuyNowPriceViewHolder) self).getmTvBodyContent().setVisibility(View.VISIBLE);
                            ((BuyNowPriceViewHolder) self).getTimerview_detail_bid_nor().setVisibility(View.GONE);
                            ((BuyNowPriceViewHolder) self).getmTvBodyContent().setText(indentifyEmptyText(dataList.get(0).getAuction_price() == null ? "- -" : dataList.get(0).getAuction_price(),"万元"));
                        } else { // 成交状态为4或无成交价时
                            ((BuyNowPriceViewHolder) self).getmTvBodyContent().setVisibility(View.VISIBLE);
                            ((BuyNowPriceViewHolder) self).getTimerview_detail_bid_nor().setVisibility(View.GONE);
                            ((BuyNowPriceViewHolder) self).getmTvBodyContent().setText(indentifyEmptyText("无"));
                        }
                    } else {
                        ((BuyNowPriceViewHolder) self).getmTvBodyContent().setVisibility(View.VISIBLE);
                        ((BuyNowPriceViewHolder) self).getTimerview_detail_bid_nor().setVisibility(View.GONE);
                        ((BuyNowPriceViewHolder) self).getmTvBodyContent().setText("- -");
                    }
                    break;
                case 2:
                    // With deal status 4 the price passed to setUpDealStatus is shown; if it is
                    // null, the row shows "- -".
                    if (dealstatus == 4) {
                        ((BuyNowPriceViewHolder) self).getmTvBodyContent().setVisibility(View.VISIBLE);
                        ((BuyNowPriceViewHolder) self).getTimerview_detail_bid_nor().setVisibility(View.GONE);
                        ((BuyNowPriceViewHolder) self).getmTvBodyContent().setText(indentifyEmptyText(myPrice,"万元"));
                    } else {
                        // For other statuses the record's own price is used, and an empty string
                        // shows 无; the value must not be null, because equals is called on it.
                        if(!dataList.get(0).getMyPrice().equals("")){
                            ((BuyNowPriceViewHolder) self).getmTvBodyContent().setVisibility(View.VISIBLE);
                            ((BuyNowPriceViewHolder) self).getTimerview_detail_bid_nor().setVisibility(View.GONE);
                            ((BuyNowPriceViewHolder) self).getmTvBodyContent().setText(indentifyEmptyText(dataList.get(0).getMyPrice().equals("") ? "无" : dataList.get(0).getMyPrice(),"万元"));
                        }else {
                            ((BuyNowPriceViewHolder) self).getmTvBodyContent().setVisibility(View.VISIBLE);
                            ((BuyNowPriceViewHolder) self).getTimerview_detail_bid_nor().setVisibility(View.GONE);
                            ((BuyNowPriceViewHolder) self).getmTvBodyContent().setText(indentifyEmptyText(dataList.get(0).getMyPrice().equals("") ? "无" : "无"));
                        }

                    }
                    break;
                case 3:
                    // Markup uses the same 暂无 rule as the start price but the 元 suffix instead of
                    // 万元.
                    if (dataList.get(0).getMarkup_price() == null || dataList.get(0).getMarkup_price().equals("暂无")) {
                        ((BuyNowPriceViewHolder) self).getmTvBodyContent().setVisibility(View.VISIBLE);
                        ((BuyNowPriceViewHolder) self).getTimerview_detail_bid_nor().setVisibility(View.GONE);
                        ((BuyNowPriceViewHolder) self).getmTvBodyContent().setText("暂无");
                    } else {
                        ((BuyNowPriceViewHolder) self).getmTvBodyContent().setVisibility(View.VISIBLE);
                        ((BuyNowPriceViewHolder) self).getTimerview_detail_bid_nor().setVisibility(View.GONE);
                        ((BuyNowPriceViewHolder) self).getmTvBodyContent().setText(indentifyEmptyText(dataList.get(0).getMarkup_price() == null ? "- -" : dataList.get(0).getMarkup_price(),"元"));
                    }
                    break;
                case 4:
                    // Commission follows the markup rule, with 暂无 for null and the 元 suffix
                    // otherwise.
                    if (dataList.get(0).getCommission() == null || dataList.get(0).getCommission().equals("暂无")) {
                        ((BuyNowPriceViewHolder) self).getmTvBodyContent().setVisibility(View.VISIBLE);
                        ((BuyNowPriceViewHolder) self).getTimerview_detail_bid_nor().setVisibility(View.GONE);
                        ((BuyNowPriceViewHolder) self).getmTvBodyContent().setText("暂无");
                    } else {
                        ((BuyNowPriceViewHolder) self).getmTvBodyContent().setVisibility(View.VISIBLE);
                        ((BuyNowPriceViewHolder) self).getTimerview_detail_bid_nor().setVisibility(View.GONE);
                        ((BuyNowPriceViewHolder) self).getmTvBodyContent().setText(indentifyEmptyText(dataList.get(0).getCommission() == null ? "- -" : dataList.get(0).getCommission(),"元"));
                    }
                    break;
                case 5:
                    // Any value other than 无 must parse as an integer count of seconds, or
                    // Integer.parseInt throws NumberFormatException; 无 shows "- -" in the text
                    // view instead of a countdown.
                    if (!dataList.get(0).getIntervalTime().equals("无")){
                        String milstring = dataList.get(0).getIntervalTime();
                        int mils = Integer.parseInt(milstring);
                        // The seconds are split into days, hours, minutes and seconds, with s
                        // holding minutes and m holding seconds. For example, 90061 gives day 1, h
                        // 1, s 1 and m 1, and the call passes them in hours, minutes, seconds
                        // order.
                        int day = mils/(60* 60 * 24);
                        int h = (mils -(60*60*24)*day)/(60*60);
                        int s = (mils -(60* 60 * 24)*day-h*60*60)/60;
                        int m = mils -(60* 60 * 24)*day-h*60*60-s*60;
                        ((BuyNowPriceViewHolder) self).getTimerview_detail_bid_nor().setVisibility(View.VISIBLE);
                        ((BuyNowPriceViewHolder) self).getmTvBodyContent().setVisibility(View.GONE);
                        ((BuyNowPriceViewHolder) self).getTimerview_detail_bid_nor().getDays(day);
                        ((BuyNowPriceViewHolder) self).getTimerview_detail_bid_nor().setTime(h,s,m);

                    }else{
                        ((BuyNowPriceViewHolder) self).getTimerview_detail_bid_nor().setVisibility(View.GONE);
                        ((BuyNowPriceViewHolder) self).getmTvBodyContent().setVisibility(View.VISIBLE);
                        ((BuyNowPriceViewHolder) self).getmTvBodyContent().setText("- -");
                    }
                    break;
                //拍卖结果显示
                case 6:
                    // The result countdown uses the same seconds split and the same
                    // NumberFormatException rule as the interval row.
                    if (!dataList.get(0).getResultSeconds().equals("无")){
                        String milstring = dataList.get(0).getResultSeconds();
                        int mils = Integer.parseInt(milstring);
                        int day = mils/(60* 60 * 24);
                        int h = (mils - (60*60*24)*day)/(60*60);
                        int s = (mils - (60* 60 * 24)*day-h*60*60)/60;
                        int m = mils - (60* 60 * 24)*day-h*60*60-s*60;
                        ((BuyNowPriceViewHolder) self).getTimerview_detail_bid_nor().setVisibility(View.VISIBLE);
                        ((BuyNowPriceViewHolder) self).getmTvBodyContent().setVisibility(View.GONE);
                        ((BuyNowPriceViewHolder) self).getTimerview_detail_bid_nor().getDays(day);
                        ((BuyNowPriceViewHolder) self).getTimerview_detail_bid_nor().setTime(h,s,m);
                        //添加点击事件
                        ((BuyNowPriceViewHolder) self).getTimerview_detail_bid_nor().setOnTimeClickListener(new CountDownTimerViewNor.OnTimeClickListener() {
                            // When the timer reports its callback, the timer hides itself; the
                            // text view is already GONE, so the row then shows neither.
                            @Override
                            public void onTimeListClick(int setOnTime) {
                                ((BuyNowPriceViewHolder) self).getTimerview_detail_bid_nor().setVisibility(View.GONE);
                            }
                        });

                    }else{
                        ((BuyNowPriceViewHolder) self).getTimerview_detail_bid_nor().setVisibility(View.GONE);
                        ((BuyNowPriceViewHolder) self).getmTvBodyContent().setVisibility(View.VISIBLE);
                        ((BuyNowPriceViewHolder) self).getmTvBodyContent().setText("- -");
                    }
                    break;
            }
        }
    }
    @Override
    public int getItemCount() {
        // The count is the titles plus one for each attached header or footer, so seven titles
        // with both attached give 9 rows.
        int count = (contentList == null ? 0 : contentList.size());
        if (null != VIEW_HEADER) {
            count++;
        }
        if (null != VIEW_FOOTER) {
            count++;
        }
        return count;
    }

    /**
     * 判断是否有addheaderView
     */

    private boolean haveHeaderView(){
        return null != VIEW_HEADER;
    }
    /**
     * 判断是否有addfooterView
     */

    private boolean haveFooterView()  {
        return null != VIEW_FOOTER;
    }

    public void addHeaderView(View headView){
        // Only the first call takes effect; a later header view is ignored, not swapped in.
        if (!haveHeaderView()){
            final ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            headView.setLayoutParams(layoutParams);
            VIEW_HEADER = headView;
            notifyItemInserted(0);
        }
    }

    public void addFooterView(View footViewer){
        if (!haveFooterView()) {
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            footViewer.setLayoutParams(layoutParams);
            VIEW_FOOTER = footViewer;
            // VIEW_FOOTER is already set at this point, so getItemCount includes the footer and
            // count minus one is the footer's own position.
            notifyItemInserted(getItemCount() - 1);
        }
    }

    /**
     * 是否为头布局
     */

    private boolean isHeadView(int position){
        return haveHeaderView() && position == 0;
    }

    /**
     * 是否为底部布局
     */
    private boolean isFootView(int position){
        // The footer is the last position, which with a header and n titles is n + 1, just past
        // the last content row.
        return haveFooterView() && position == getItemCount() -1;
    }

    /**
     * 是否为内容视图
     */
    private boolean isContentView(int position){
        // Content rows are positions 1 through contentList.size(); position 0 is never content.
        // With a null list, no position counts as content.
        int count = (null == contentList ? 0 : contentList.size());
        if (position <= count && position >= 1)
            return true;
        else
            return false;
    }


    /**
     * One holder class serves all three row kinds; only the fields for its kind are filled, so
     * calling another kind's getter returns null.
     */
    private class BuyNowPriceViewHolder extends RecyclerView.ViewHolder {
        private TextView mTvBodyTitle; //标题名
        private TextView mTvBodyContent; //标题内容
        private TextView mTvHead; //车辆详情
        private TextView mTvHeadReport; //车辆报告
        private View mVgreen;
        private CountDownTimerViewNor mTtimerview_detail_bid_nor;

        public CountDownTimerViewNor getTimerview_detail_bid_nor(){
            return  mTtimerview_detail_bid_nor;
        }

        public TextView getmTvHeadReport(){
            return mTvHeadReport;
        }

        public TextView getmTvBodyContent(){
            return  mTvBodyContent;
        }
        public TextView getmTvHead(){
            return  mTvHead;
        }
        public TextView getmTvBodyTitle(){
            return  mTvBodyTitle;
        }
        public BuyNowPriceViewHolder(View itemView, Context context) {
            super(itemView);
            // Identity comparison works only because onCreateViewHolder stores the just-inflated
            // view in ViewContent before building this holder.
            if (itemView == ViewContent){
                mTvBodyTitle = (TextView) itemView.findViewById(R.id.tv_buy_now_price_title);
                mTvBodyContent = (TextView) itemView.findViewById(R.id.tv_buy_now_price_content_one);
                mTtimerview_detail_bid_nor = (CountDownTimerViewNor) itemView.findViewById(R.id.timerview_detail_bid_nor);
            }
            if (itemView == VIEW_HEADER) {
                mTvHead = (TextView)itemView.findViewById(R.id.tv_head_vehicle_detail);
                mTvHeadReport = (TextView)itemView.findViewById(R.id.tv_head_vehicle_report);
                mVgreen =  itemView.findViewById(R.id.v_green);
                // The header starts with the report text and the v_green view hidden;
                // onBindViewHolder later sets the report text but does not change this visibility.
                mTvHeadReport.setVisibility(View.GONE);
                mVgreen.setVisibility(View.GONE);
                mTvHeadReport.setTextSize(10F);
                mTvHead.setVisibility(TabTitle);

            }
            // The footer is looked up with the header's title id and hides it, so the footer's
            // layout must contain that id or the lookup returns null and setVisibility throws.
            if (itemView == VIEW_FOOTER){
                mTvHead = (TextView)itemView.findViewById(R.id.tv_head_vehicle_detail);
                mTvHead.setVisibility(View.GONE);
            }
        }

        public void bind(int pos){

        }
    }

    /**
     * Returns "- -" for null and the text unchanged otherwise; no unit is added.
     */
    private String indentifyEmptyText(String content){
        if(content == null){
            return  "- -";
        }else{
            return  content;
        }
    }

    /**
     * 内容后追加单位，内容为空时显示 "- -"
     */
    private String indentifyEmptyText(String conten,String danwei){
        // For example, "3" with 万元 gives "3万元", while null gives "- -" with no unit, whatever the
        // unit argument.
        if(conten != null){
            return  conten+danwei;
        }else{
            return  "- -";
        }
    }

}
