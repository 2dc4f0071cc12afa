/*
 * Shows a read-only vehicle condition checklist in a RecyclerView. Each content row shows a
 * numbered title from contentList and a status label, text color and left icon decoded from one
 * field of the first AuctionModel's CountckBean. Rows 0 to 3 decode status codes with different
 * tables from rows 4 to 10, so in the two groups the codes "0" and "1" give opposite results. When
 * row 10 binds, the adapter counts the passing statuses and posts that count on EventBus. Header
 * and footer views are optional and come from the caller, and each holder finds its kind by
 * comparing its view with ViewContent, VIEW_HEADER and VIEW_FOOTER.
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

import org.simple.eventbus.EventBus;

public class VehicleConditionAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static final String TAG = "BasicDetailAdapter";
    /**
     * EventBus tag under which countNormal's result is posted while row 10 binds.
     */
    public static final String TAG_NORMALCOUNT = "BasicDetailAdapter_normalCount";
    private int TYPE_CONTENT  = 1000;
    private int TYPE_ADD      = 1001;
    private int TYPE_HEADER   = 1002;
    private int TYPE_FOOTER   = 1003;
    private View VIEW_HEADER;
    private View VIEW_FOOTER;
    /**
     * Latest inflated content view; onCreateViewHolder assigns it just before it builds the
     * holder, so the constructor can recognise a content row.
     */
    private View ViewContent;

    private View ViewAdd;
    private List contentList;
    private Context context;
    private List<AuctionModel> dataList;
    private String headTitle;
    private String reportTitle;
    private String reportNote;
    private Boolean editable=false;
    private HashMap<String,String> mEditMap=new HashMap<>();
    private String[]conditionData={"无","不正常","正常"};
    private String    defaultStatus = "无";
    public VehicleConditionAdapter(Context context) {
        this.context = context;
    }

    /**
     * contentList must be null or an ArrayList, or the cast throws ClassCastException; dataList
     * needs a first element with a non-null getCountck() before rows 0 to 10 bind.
     */
    public void refresh(List contentList, List<AuctionModel> dataList, String headTitle, String reportTitle, String reportNote){
        this.contentList = (ArrayList)contentList;
        this.dataList=dataList;
        this.headTitle=headTitle;
        this.reportTitle=reportTitle;
        this.reportNote=reportNote;
        notifyDataSetChanged();
    }


    /**
     * Stores the flag and rebinds every row through notifyDataSetChanged.
     */
    public void refreshEdit(boolean isEdit){
        this.editable=isEdit;
        notifyDataSetChanged();
    }

    private class BasicDetailViewHolder extends RecyclerView.ViewHolder {
        private TextView mTvHead;
        private TextView mTvBodyTitle;
        private EditText mEdtBodyData;
        private TextView mTvHeadReport;
        private LinearLayout mLlItems;
        private ImageView mImgFlag;
        private TextView mTvReportTitle;
        private RelativeLayout mRlReport;
        private TextView mTvReportLook;
        private TextView tv_body_detail_data;

        public TextView getTv_body_detail_data() {
            return tv_body_detail_data;
        }

        public TextView getmTvHeadReport() {
            return mTvHeadReport;
        }

        public TextView getmTvHead() {
            return mTvHead;
        }

        public ImageView getmImgFlag() {
            return mImgFlag;
        }

        public TextView getmTvBodyTitle() {
            return mTvBodyTitle;
        }

        /**
         * Returns the EditText, typed as a TextView; content rows keep it hidden.
         */
        public TextView getmTvBodyData() {
            return mEdtBodyData;
        }

        public TextView getmTvReportTitle() {
            return mTvReportTitle;
        }

        /**
         * An identity comparison with the adapter's view fields picks which child views to look
         * up; a view that matches none of them leaves every field null.
         */
        public BasicDetailViewHolder(View itemView, Context context) {
            super(itemView);
            //判断item类型 更新UI
            if(itemView == ViewContent) {
                mTvBodyTitle = (TextView) itemView.findViewById(R.id.tv_body_detail_title);
                mEdtBodyData = (EditText) itemView.findViewById(R.id.edt_body_detail_data);

                tv_body_detail_data = (TextView) itemView.findViewById(R.id.tv_body_detail_data);
                mLlItems = (LinearLayout) itemView.findViewById(R.id.ll_items);
                mImgFlag = (ImageView) itemView.findViewById(R.id.img_flag);
                mImgFlag.setVisibility(View.GONE);
                // Content row colors are fixed once when the holder is created;
                // setLpictureTextColor later overwrites the status text color for each row.
                mLlItems.setBackgroundColor(Color.parseColor("#30333f"));
                mTvBodyTitle.setTextColor(Color.parseColor("#8f9194"));
                mEdtBodyData.setTextColor(Color.parseColor("#8f9194"));
                // The EditText is hidden and the plain TextView is shown in its place, so statuses
                // are display-only.
                mEdtBodyData.setVisibility(View.GONE);
                tv_body_detail_data.setVisibility(View.VISIBLE);
                tv_body_detail_data.setTextColor(Color.parseColor("#8f9194"));
            }

            /*
            添加 Header 或者 Footer 的时候只需要添加文本就可以了
             */
            if(itemView == VIEW_HEADER) {
                mTvHead = (TextView) itemView.findViewById(R.id.tv_head_vehicle_detail);
                mRlReport = (RelativeLayout) itemView.findViewById(R.id.rl_head_vehicle_report_title);
                mTvReportTitle = (TextView) itemView.findViewById(R.id.tv_head_vehicle_report_title);
                mTvReportLook = (TextView) itemView.findViewById(R.id.tv_head_vehicle_report_look);
                // The header shows its report title bar without the look link.
                mRlReport.setVisibility(View.VISIBLE);
                mTvReportLook.setVisibility(View.GONE);
            }

            if(itemView == VIEW_FOOTER) {
                mTvHead = (TextView) itemView.findViewById(R.id.tv_head_vehicle_detail);
                mTvHead.setVisibility(View.GONE);
            }

        }

        public void bind(final int position) {

        }
    }

    //获取正常展示Item的View 【每次调用都是新的View】
    public View getLayout(int layoutId){

        return LayoutInflater.from(context).inflate(layoutId, null);
    }

    @Override
    public int getItemViewType(int position) {
        // Content is checked before footer, so a position gets TYPE_FOOTER only when it lies past
        // the content range; there is no header type, and unmatched positions get -1.
        return isContentView(position) ? TYPE_CONTENT : (isFootView(position) ? TYPE_FOOTER:-1);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any other viewType, including -1, yields a null holder.
        RecyclerView.ViewHolder holder = null;
        if(viewType == TYPE_CONTENT){
            // ViewContent is assigned before the holder is built, because the constructor compares
            // its itemView with this field.
            ViewContent = getLayout(R.layout.body_vehicle_detail_content);
            holder = new BasicDetailViewHolder(ViewContent,context);
        }
        else if(viewType == TYPE_FOOTER){
            holder = new BasicDetailViewHolder(VIEW_FOOTER,context);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // With a header added, position 0 takes this branch and receives headTitle and
        // reportTitle; every other content position falls through to the next branch.
        if(isHeadView(position)) {
            //头部显示
            ((BasicDetailViewHolder)holder).getmTvHead().setText(headTitle);
            ((BasicDetailViewHolder)holder).getmTvReportTitle().setText(reportTitle);
        }else if(isContentView(position)){
            // contentPos is the raw position with no header offset, and titles are numbered from
            // 1, so position 0 with the title "X" shows "1.X".
            int contentPos = position;
            //主体显示
            ((BasicDetailViewHolder)holder).getmTvBodyTitle().setText((position+1)+"."+contentList.get(contentPos).toString());//标题
            // Each case from 0 to 10 passes one CountckBean field and its row index to
            // setLpictureTextColor, where the index picks the decoding tables; positions past 10
            // get only their title.
            switch (contentPos){

                case 0:

                        setLpictureTextColor(((BasicDetailViewHolder) holder).getTv_body_detail_data(), dataList.get(0).getCountck().getNoise(), 0);


                    break;
                case 1:

                    setLpictureTextColor(((BasicDetailViewHolder)holder).getTv_body_detail_data(),dataList.get(0).getCountck().getWatertight(),1);



                    break;
                case 2:

                    setLpictureTextColor(((BasicDetailViewHolder)holder).getTv_body_detail_data(),dataList.get(0).getCountck().getOil_leak(),2);

                    break;
                case 3:

                    setLpictureTextColor(((BasicDetailViewHolder)holder).getTv_body_detail_data(),dataList.get(0).getCountck().getOverhaul(),3);

                    break;
                case 4:

                        setLpictureTextColor(((BasicDetailViewHolder) holder).getTv_body_detail_data(), dataList.get(0).getCountck().getIdling(), 4);
                    break;
                case 5:
                    setLpictureTextColor(((BasicDetailViewHolder)holder).getTv_body_detail_data(),dataList.get(0).getCountck().getTransmission(),5);

                    break;
                case 6:

                        setLpictureTextColor(((BasicDetailViewHolder) holder).getTv_body_detail_data(), dataList.get(0).getCountck().getBraking(), 6);

                    break;
                case 7:
                    setLpictureTextColor(((BasicDetailViewHolder)holder).getTv_body_detail_data(),dataList.get(0).getCountck().getTurn(),7);

                    break;
                case 8:
                    setLpictureTextColor(((BasicDetailViewHolder)holder).getTv_body_detail_data(),dataList.get(0).getCountck().getShock_absorption(),8);

                    break;
                case 9:
                    setLpictureTextColor(((BasicDetailViewHolder)holder).getTv_body_detail_data(),dataList.get(0).getCountck().getVariator(),9);
                    break;
                case 10:
                    setLpictureTextColor(((BasicDetailViewHolder)holder).getTv_body_detail_data(),dataList.get(0).getCountck().getExhaust_color(),10);
                    // Counts the passing statuses from the data and posts the count under
                    // TAG_NORMALCOUNT when row 10 binds.
                    EventBus.getDefault().post((Integer)countNormal(),TAG_NORMALCOUNT);
                    break;


            }
        }
    }

    @Override
    public int getItemCount() {
        // Number of titles plus one each for an attached header and footer; for example 11 titles
        // with a footer give 12.
        int begin = contentList==null?0:contentList.size();
        if(haveHeaderView()) begin ++ ;
        if(haveFooterView()) begin ++ ;
        return begin;
    }

    // Rows 0 to 3 pass with "0", rows 4 to 10 with "1" (the codes selImagePreFour and selImage show
    // as passing).
    private int countNormal() {
        // Reads the same CountckBean that the rows display, so dataList must be non-empty here as
        // well.
        AuctionModel.CountckBean countck = dataList.get(0).getCountck();
        int count = 0;
        for (String s : new String[]{countck.getNoise(), countck.getWatertight(), countck.getOil_leak(), countck.getOverhaul()}) {
            if ("0".equals(s)) count++;
        }
        for (String s : new String[]{countck.getIdling(), countck.getTransmission(), countck.getBraking(), countck.getTurn(),
                countck.getShock_absorption(), countck.getVariator(), countck.getExhaust_color()}) {
            if ("1".equals(s)) count++;
        }
        return count;
    }

    private boolean haveHeaderView() {
        return VIEW_HEADER != null;
    }

    private boolean haveFooterView() {
        return VIEW_FOOTER != null;
    }

    /**
     * 添加 HeaderView
     */
    public void addHeaderView(View headerView) {
        // Only the first header is accepted; later calls are ignored.
        if (!haveHeaderView()) {
            final ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(
                                    ViewGroup.LayoutParams.MATCH_PARENT,
                                    ViewGroup.LayoutParams.WRAP_CONTENT);
            headerView.setLayoutParams(lp);
            // Assigned before notifyItemInserted so that getItemCount and isHeadView already count
            // the header.
            VIEW_HEADER = headerView;
            /**
             * 当添加头部局部刷新时用。最主要是确定增加头部之后位置
             */
            notifyItemInserted(0);
        }
    }

    /**
     * 添加 FooterView
     */
    public void addFooterView(View footerView) {
        // Only the first footer is accepted; later calls are ignored.
        if (!haveFooterView()) {
            final ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            footerView.setLayoutParams(lp);
            // VIEW_FOOTER is set first so that getItemCount() below already includes the footer,
            // which makes getItemCount() - 1 its position.
            VIEW_FOOTER = footerView;
            /**
             * 当添加尾部局部刷新时用。最主要是确定增加尾部之后位置
             */
            notifyItemInserted(getItemCount() - 1);
        }
    }

    private boolean isHeadView(int position) {
        return haveHeaderView() && position == 0;
    }

    private boolean isFootView(int position){
        // The footer always takes the last position, so its index moves whenever contentList
        // changes size.
        return haveFooterView() && position == (getItemCount() - 1);
    }


    private boolean isContentView(int position) {
        // Accepts positions from 0 through contentList.size() inclusive, so 11 titles give
        // positions 0 to 11, and a null list gives 0 and 1.
        return position <= (contentList==null?1:contentList.size()) && position >= 0;
    }


    //前四项显示有/无，其余显示正常/不正常，并设置对应颜色和左侧图标
    private void setLpictureTextColor(TextView lefticonTextView,String status,int i){
        // Rows past index 3 use selStatus and selImage. The label is mapped back to a code only to
        // pick its color: 不正常 uses selStatusColor("0"), 正常 uses "1", and 无 and 未评估 both get the
        // default color.
        if(i>3){
            lefticonTextView.setText(selStatus(status));
            if(selStatus(status).equals("无")){
                lefticonTextView.setTextColor(selStatusColor(""));
            }else if(selStatus(status).equals("不正常")){
                lefticonTextView.setTextColor(selStatusColor("0"));
            }else if(selStatus(status).equals("正常")){
                lefticonTextView.setTextColor(selStatusColor("1"));
            }else if(selStatus(status).equals("未评估")){
                lefticonTextView.setTextColor(selStatusColor(null));
            }


            // setCompoundDrawables draws with the drawable's current bounds, so setBounds is
            // required; without it the icon has empty bounds and does not appear.
            Drawable drawable = AppCompatResources.getDrawable(context, selImage(status));
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            lefticonTextView.setCompoundDrawables(drawable,null,null,null);
        }else{
            // Rows 0 to 3 label "1" as 有 and "0" as 无 and color them with the opposite codes: 有
            // uses selStatusColorPreFour("0") and 无 uses "1"; null, empty or any other code shows
            // 未评估 in the default color.
            lefticonTextView.setText(selStatusPreFour(status));
            if(selStatusPreFour(status).equals("有")){
                lefticonTextView.setTextColor(selStatusColorPreFour("0"));
            }else if(selStatusPreFour(status).equals("无")){
                lefticonTextView.setTextColor(selStatusColorPreFour("1"));
            }else if(selStatusPreFour(status).equals("未评估")){
                lefticonTextView.setText("未评估");
                lefticonTextView.setTextColor(selStatusColorPreFour(""));
            }


            // The icon follows the same reversal, so a "0" status shows the complete_test icon
            // here.
            Drawable drawable = AppCompatResources.getDrawable(context, selImagePreFour(status));
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            lefticonTextView.setCompoundDrawables(drawable,null,null,null);
        }



    }

    /**
     * Unknown codes keep the blank icon.
     */
    private int selImage(String status){
        // Null, empty and "2" pick the blank icon explicitly; "0" picks no_test and "1" picks
        // complete_test.
        int statusImage = R.drawable.blank_test;
        if(status==null||status.equals("2")||status.equals("")){
            statusImage= R.drawable.blank_test;
        }else if(status.equals("0")){
            statusImage= R.drawable.no_test;
        }else if(status.equals("1")){
            statusImage= R.drawable.complete_test;
        }
        return statusImage;
    }

    /**
     * Codes are reversed from selImage: "0" is the passing result, and "1" shows
     * the failing icon.
     */
    private int selImagePreFour(String status){
        // Null and empty stay blank, and "2" is unlisted, so it also keeps the blank icon.
        int statusImage = R.drawable.blank_test;
        if(status==null||status.equals("")){
            statusImage= R.drawable.blank_test;
            }else if(status.equals("1")){
            statusImage= R.drawable.no_test;
            }else if(status.equals("0")){
            statusImage= R.drawable.complete_test;
        }
        return statusImage;
    }

    /**
     * Label for rows past index 3: "2" gives 无, "0" gives 不正常 and "1" gives 正常; null, empty or any
     * other code keeps 未评估.
     */
    private String selStatus(String status){
        String connectionStatus="未评估";
        if(status!=null){
            if(status.equals("")){
                connectionStatus="未评估";
            }else if(status.equals("2")){
                connectionStatus = "无";
            }else if(status.equals("0")){
                connectionStatus = "不正常";
            }else if(status.equals("1")){
                connectionStatus = "正常";
            }
        }
        return connectionStatus;
    }


    /**
     * Label for rows 0 to 3: "1" gives 有 and "0" gives 无; null, empty, "2" and any other code keep
     * 未评估.
     */
    private String selStatusPreFour(String status){
        String connectionStatus="未评估";
        if(status!=null){
            if(status.equals("")){
                connectionStatus="未评估";
            }else if(status.equals("1")){
                connectionStatus = "有";
            }else if(status.equals("0")){
                connectionStatus = "无";
            }
        }
        return connectionStatus;
    }

    /**
     * Null, empty, "2" and unknown codes all get the default color; only "0" and "1" get their own
     * colors.
     */
    private int selStatusColor(String status){
        int connectionStatus=Color.parseColor("#8f9194");
        if(status==null){
            connectionStatus=Color.parseColor("#8f9194");
        }else if(status.equals("2")||status.equals("")){
            connectionStatus =Color.parseColor("#8f9194");
        }else if(status.equals("0")){
            connectionStatus =Color.parseColor("#f76a7b");
        }else if(status.equals("1")){
            connectionStatus = Color.parseColor("#00A699");
        }
        return connectionStatus;
    }

    /**
     * Same mapping as selStatusColor except that "2" is not listed, but it still falls through to
     * the default color.
     */
    private int selStatusColorPreFour(String status){
        int connectionStatus=Color.parseColor("#8f9194");
        if(status==null){
            connectionStatus=Color.parseColor("#8f9194");
        }else if(status.equals("")){
            connectionStatus =Color.parseColor("#8f9194");
        }else if(status.equals("0")){
            connectionStatus =Color.parseColor("#f76a7b");
        }else if(status.equals("1")){
            connectionStatus = Color.parseColor("#00A699");
        }
        return connectionStatus;
    }


}
