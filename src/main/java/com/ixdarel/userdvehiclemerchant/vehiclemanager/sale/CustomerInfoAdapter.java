/*
 * Displays a customer-information form as a RecyclerView list: an optional header, one row per
 * title in contentList, and an optional footer, with every row's value read from the first
 * ModelDetail in dataList. The islook flag chooses between two row layouts. The edit layout uses
 * hints, number keyboards and a popup chooser for the source row. The look layout shows stored
 * values, with a gray placeholder for empties. Text typed into a row is collected in mEditMap
 * under that row's title, and the whole map is posted on EventBus with the tag
 * "CustomerInfoAdapter" after each accepted change. The source row's label arrives as an EventBus
 * event tagged TAG_READYSTATUS, which updates ready_status and rebinds that row.
 */
package com.ixdarel.userdvehiclemerchant.vehiclemanager.sale;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ixdarel.userdvehiclemerchant.R;
import com.ixdarel.userdvehiclemerchant.vehiclemanager.engine.vehicledetail.ModelDetail;
import com.ixdarel.userdvehiclemerchant.vehiclemanager.engine.vehicledetail.edit.popwindow.SpinnerPopWindowReadyInfo;
import com.ixdarel.userdvehiclemerchant.vehiclemanager.model.OutputMethod;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * Position layout: 0 is the header, 1 through contentList.size() are content rows, and the footer
 * sits at getItemCount() - 1.
 */
public class CustomerInfoAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static final String TAG = "CustomerInfoAdapter";
    /**
     * Any String posted on EventBus under this tag reaches obtainReadyStatus and becomes the
     * source row's label.
     */
    public static final String TAG_READYSTATUS = "com.ixdarel.userdvehiclemerchant.vehiclemanager.sale.CustomerInfoAdapter";
    /**
     * One header view and one footer view are shared. onCreateViewHolder wraps the same instance
     * each time, and the holder constructor recognises them by identity.
     */
    private View VIEW_HEADER;//头部view
    private View VIEW_FOOTER;//底部view
    /**
     * Holds the most recently inflated content row. The holder constructor compares itemView with
     * it, so it must be assigned just before each content holder is built.
     */
    private View ViewContent;
    private View ViewAdd;
    /**
     * View type codes returned by getItemViewType. A position that matches no region gets -1.
     */
    private int TYPE_CONTENT = 1000;
    private int TYPE_ADD=1001;
    private int TYPE_HEADER=1002;
    private int TYPE_FOOTER=1003;
    private String headerText;
    private List contentList;
    private Context context;
    /**
     * Only element 0 is ever read while binding, so the list must hold at least one item before
     * any content row is bound.
     */
    private List<ModelDetail> dataList;
    /**
     * Content EditTexts stay disabled until refreshEdit(true) is called.
     */
    private Boolean canEdit=false;
    /**
     * Accepted row values keyed by the row title from contentList. The same map instance is posted
     * on every change, so it carries every row entered so far.
     */
    private HashMap<String,String> mEditMap=new HashMap<>();
    private SpinnerPopWindowReadyInfo spinnerPopWindowReadyInfo;
    /**
     * Label shown on the source row in edit mode. It starts at the placeholder "请选择" and is
     * replaced by obtainReadyStatus.
     */
    private String ready_status="请选择";
    /**
     * Defaults to 0, so rows bind in edit mode until lookSaleOrder(1) is called.
     */
    private int islook;

    public CustomerInfoAdapter(Context context) {
        //注册EventBus
        // The screen that builds this adapter unregisters it in its onDestroy.
        EventBus.getDefault().register(this);
        // Used for inflation, resources and toasts. backgroundAlpha casts it to Activity, so the
        // source-row chooser needs an Activity context.
        this.context=context;
    }
    public void refresh(List contentList,List<ModelDetail> dataList,String headerText){
        // The cast requires an ArrayList; any other List implementation throws ClassCastException
        // here.
        this.contentList= (ArrayList) contentList;
        this.dataList=dataList;
        this.headerText=headerText;
        notifyDataSetChanged();
    }
    @Subscriber(tag = CustomerInfoAdapter.TAG_READYSTATUS)
    private void obtainReadyStatus(String status){
        ready_status=status;
        // With the header at position 0, position 4 is true_pos 3, the source row, so only that
        // row rebinds to show the new label.
        notifyItemChanged(4);
    }
    //查看订单传1，编辑订单传0
    public void lookSaleOrder(int isedit){
        // Only stores the mode and rebinds nothing, so it has to be called before refresh or
        // refreshEdit for the rows to pick it up.
        islook=isedit;
    }

    public void refreshEdit(boolean isedit){
        this.canEdit=isedit;
        // Rebinds every row so that each EditText's enabled state follows the new flag.
        notifyDataSetChanged();
    }
    public View getLayout(int layoutId){
        // Inflated without a parent, so the layout root's own layout parameters are not applied.
        return LayoutInflater.from(context).inflate(layoutId, null);
    }
    @Override
    public int getItemViewType(int position) {
        // When a header is present, the three checks cover separate ranges, so their order does
        // not change the result.
        if(isContentView(position)){
            return TYPE_CONTENT;//内容布局
        }
        if(isHeadView(position)){
            return TYPE_HEADER;
        }
        if(isFootView(position)){
            return TYPE_FOOTER;
        }
        return -1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ProcedureViewHolder holder=null;
        //进行判断显示类型，来创建返回不同的View
        if (viewType == TYPE_CONTENT) {
            // ViewContent has to be set before the constructor runs, because the holder chooses
            // its child lookups by comparing itemView with this field.
            ViewContent=getLayout(R.layout.body_vehicle_detail_content);
            holder = new ProcedureViewHolder(ViewContent,context);
        }
        else if(viewType == TYPE_HEADER){
            // Every header holder wraps the same VIEW_HEADER instance.
            holder=new ProcedureViewHolder(VIEW_HEADER,context);
        }
        else if(viewType == TYPE_FOOTER){
            holder=new ProcedureViewHolder(VIEW_FOOTER,context);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        if(isHeadView(position)){
            ((ProcedureViewHolder)holder).getmTvHead().setText(headerText);
        }else if(isContentView(position)){
            // Content rows start at position 1, so subtracting one gives the contentList index.
            // For example, position 1 maps to title 0.
            final int true_pos=position-1;
            ((ProcedureViewHolder)holder).getmTvBodyTitle().setText((String) contentList.get(true_pos));
            ((ProcedureViewHolder)holder).getmTvBodyData().setEnabled(canEdit);
            ((ProcedureViewHolder)holder).getmTvBodyData().setTag(true_pos);
            ((ProcedureViewHolder)holder).getmTvBodyData().setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
            ((ProcedureViewHolder)holder).getmTvBodyData().setVisibility(View.VISIBLE);
            ((ProcedureViewHolder)holder).getmCkTextData().setVisibility(View.GONE);
            // true_pos selects which field of dataList.get(0) the row shows. In edit mode a row
            // goes through mustSelTC, which can only set a hint. In look mode it writes the value
            // and lets changeTC replace empties with a gray placeholder.
            switch (true_pos){
                case 0://客户类型
                    if(islook==0){
                        // indentifyEmptyText turns a null value into "- -", so mustSelTC sets the
                        // hint only when the stored value is exactly "必填".
                        mustSelTC(((ProcedureViewHolder) holder).getmTvBodyData(),indentifyEmptyText(dataList.get(0).getF_customertype(),""));
                    }else if(islook==1){
                        ((ProcedureViewHolder) holder).getmTvBodyData().setText(indentifyEmptyText(dataList.get(0).getF_customertype(),""));
                        // The raw value is passed here, so a null customer type shows "无" in gray.
                        // Rows that pass through indentifyEmptyText show "- -" for null, because
                        // changeTC does not match that placeholder.
                        changeTC(((ProcedureViewHolder) holder).getmTvBodyData(),dataList.get(0).getF_customertype());
                    }
                    break;
                case 1://电话
                    if(islook==0){
                        mustSelTC(((ProcedureViewHolder) holder).getmTvBodyData(),indentifyEmptyText(dataList.get(0).getF_phone(),""));
                        ((ProcedureViewHolder) holder).getmTvBodyData().setInputType(InputType.TYPE_CLASS_NUMBER);
                    }else if(islook==1){
                        ((ProcedureViewHolder) holder).getmTvBodyData().setText(indentifyEmptyText(dataList.get(0).getF_phone(),""));
                        changeTC(((ProcedureViewHolder) holder).getmTvBodyData(),indentifyEmptyText(dataList.get(0).getF_phone(),""));
                    }
                    break;
                case 2://客户名称
                    if(islook==0){
                        mustSelTC(((ProcedureViewHolder) holder).getmTvBodyData(),indentifyEmptyText(dataList.get(0).getF_customername(),""));
                    }else if(islook==1){
                        ((ProcedureViewHolder) holder).getmTvBodyData().setText(indentifyEmptyText(dataList.get(0).getF_customername(),""));
                        changeTC(((ProcedureViewHolder) holder).getmTvBodyData(),indentifyEmptyText(dataList.get(0).getF_customername(),""));
                    }
                    break;
                case 3://来源标识
                    if(islook==0){
                        ((ProcedureViewHolder) holder).getmTvBodyData().setVisibility(View.GONE);
                        ((ProcedureViewHolder) holder).getmCkTextData().setVisibility(View.VISIBLE);
                        // Only the three known labels are written. Any other status leaves the
                        // text from the previous bind on the view.
                        if(ready_status.equals("请选择")){
                            ((ProcedureViewHolder) holder).getmCkTextData().setText(ready_status);
                        }else if(ready_status.equals("商户自增")){
                            ((ProcedureViewHolder) holder).getmCkTextData().setText("商户自增");
                        }else if(ready_status.equals("客服推送")){
                            ((ProcedureViewHolder) holder).getmCkTextData().setText("客服推送");
                        }
                        mustSelTC(((ProcedureViewHolder) holder).getmCkTextData(),indentifyEmptyText(dataList.get(0).getF_source(),""));
                        ((ProcedureViewHolder) holder).getmCkTextData().setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Builds the chooser anchored on this row's bottom divider, with
                                // no item list and position 5 (true_pos 3 plus 2).
                                initDataBrand(null,((ProcedureViewHolder) holder).getDivider_bottom(),true_pos+2);
                            }
                        });
                    }else if(islook==1){
                        ((ProcedureViewHolder) holder).getmTvBodyData().setVisibility(View.VISIBLE);
                        ((ProcedureViewHolder) holder).getmCkTextData().setVisibility(View.GONE);
                        ((ProcedureViewHolder) holder).getmTvBodyData().setText(indentifyEmptyText(dataList.get(0).getF_source(),""));
                        changeTC(((ProcedureViewHolder) holder).getmTvBodyData(),indentifyEmptyText(dataList.get(0).getF_source(),""));
                        // Stored codes "0" and "1" are replaced after changeTC has run, so they
                        // show as the two source labels. Any other value stays as written, and
                        // null stays "- -".
                        if("0".equals(dataList.get(0).getF_source())){
                            ((ProcedureViewHolder) holder).getmTvBodyData().setText("商户自增");
                        }else if("1".equals(dataList.get(0).getF_source())){
                            ((ProcedureViewHolder) holder).getmTvBodyData().setText("客服推送");
                        }
                    }
                    break;
                case 4://身份证号
                    ((ProcedureViewHolder) holder).getmTvBodyData().setVisibility(View.VISIBLE);
                    // In edit mode the id card row only switches to a number keyboard. It sets
                    // neither a hint nor text.
                    if(islook==0){
                        ((ProcedureViewHolder) holder).getmTvBodyData().setInputType(InputType.TYPE_CLASS_NUMBER);
                    }else if(islook==1){
                        ((ProcedureViewHolder) holder).getmTvBodyData().setText(indentifyEmptyText(dataList.get(0).getF_idcard(),""));
                        changeTC(((ProcedureViewHolder) holder).getmTvBodyData(),indentifyEmptyText(dataList.get(0).getF_idcard(),""));
                    }
                    break;
                case 5://客户地址
                    if(islook==0){
                        mustSelTC(((ProcedureViewHolder) holder).getmTvBodyData(),indentifyEmptyText(dataList.get(0).getF_customeraddress(),""));
                    }else if(islook==1){
                        ((ProcedureViewHolder) holder).getmTvBodyData().setText(indentifyEmptyText(dataList.get(0).getF_customeraddress(),""));
                        changeTC(((ProcedureViewHolder) holder).getmTvBodyData(),indentifyEmptyText(dataList.get(0).getF_customeraddress(),""));
                    }
                    break;
                case 6://付款人
                    if(islook==0){
                        mustSelTC(((ProcedureViewHolder) holder).getmTvBodyData(),indentifyEmptyText(dataList.get(0).getF_payer(),""));
                    }else if(islook==1){
                        ((ProcedureViewHolder) holder).getmTvBodyData().setText(indentifyEmptyText(dataList.get(0).getF_payer(),""));
                        changeTC(((ProcedureViewHolder) holder).getmTvBodyData(),indentifyEmptyText(dataList.get(0).getF_payer(),""));
                    }
                    break;
                case 7://开户银行
                    if(islook==0){
                        mustSelTC(((ProcedureViewHolder) holder).getmTvBodyData(),indentifyEmptyText(dataList.get(0).getF_bank(),""));
                    }else if(islook==1){
                        ((ProcedureViewHolder) holder).getmTvBodyData().setText(indentifyEmptyText(dataList.get(0).getF_bank(),""));
                        changeTC(((ProcedureViewHolder) holder).getmTvBodyData(),indentifyEmptyText(dataList.get(0).getF_bank(),""));
                    }
                    break;
                case 8://其他费用
                    if(islook==0){
                        ((ProcedureViewHolder) holder).getmTvBodyData().setInputType(InputType.TYPE_CLASS_NUMBER);
                        // Edit mode appends the 万 unit, so a stored "3" reaches mustSelTC as "3万".
                        // A null value stays "- -" without the unit.
                        mustSelTC(((ProcedureViewHolder) holder).getmTvBodyData(),indentifyEmptyText(dataList.get(0).getF_othercost(),"万"));
                    }else if(islook==1){
                        ((ProcedureViewHolder) holder).getmTvBodyData().setText(indentifyEmptyText(dataList.get(0).getF_othercost()));
                        changeTC(((ProcedureViewHolder) holder).getmTvBodyData(),indentifyEmptyText(dataList.get(0).getF_othercost()));
                        ((ProcedureViewHolder) holder).getmTvBodyData().setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                            }
                        });
                    }
                    break;
                case 9://银行卡号
                    if(islook==0){
                        mustSelTC(((ProcedureViewHolder) holder).getmTvBodyData(),indentifyEmptyText(dataList.get(0).getF_cardno(),""));
                    }else if(islook==1){
                        ((ProcedureViewHolder) holder).getmTvBodyData().setText(indentifyEmptyText(dataList.get(0).getF_cardno(),""));
                        changeTC(((ProcedureViewHolder) holder).getmTvBodyData(),indentifyEmptyText(dataList.get(0).getF_cardno(),""));
                    }
                    break;
                case 10://其他账号
                    if(islook==0){
                        mustSelTC(((ProcedureViewHolder) holder).getmTvBodyData(),indentifyEmptyText(dataList.get(0).getF_otheraccount(),""));
                    }else if(islook==1){
                        ((ProcedureViewHolder) holder).getmTvBodyData().setText(indentifyEmptyText(dataList.get(0).getF_otheraccount(),""));
                        changeTC(((ProcedureViewHolder) holder).getmTvBodyData(),indentifyEmptyText(dataList.get(0).getF_otheraccount(),""));
                    }
                    break;
            }
            // The watcher from this holder's previous bind is detached first. Without this, each
            // rebind would stack another watcher on the same EditText, and every one would fire on
            // each keystroke.
            if(((ProcedureViewHolder)holder).mTextWatcher!=null){
                ((ProcedureViewHolder)holder).getmTvBodyData().removeTextChangedListener(((ProcedureViewHolder)holder).mTextWatcher);
            }
            ((ProcedureViewHolder)holder).mTextWatcher=new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void afterTextChanged(Editable editable) {
                    // Holders are reused and the watcher is replaced on every bind, so a watcher
                    // acts only while the view's tag still equals the row it was created for.
                    if((int)((ProcedureViewHolder)holder).getmTvBodyData().getTag()==true_pos){
                        // The "- -" placeholder counts as empty. Clearing a row, or leaving the
                        // placeholder, removes its entry and shows a toast naming the row title,
                        // and no event is posted for the removal.
                        if(editable.toString().isEmpty()||editable.toString().equals("- -")||editable.toString().equals("")){
                            mEditMap.remove((String) contentList.get(true_pos));
                            Toast.makeText(context, "请输入"+(String) contentList.get(true_pos), Toast.LENGTH_SHORT).show();
                        }else{
                            // Text of 40 characters or more is ignored. The map keeps whatever
                            // value the row had before and nothing is posted.
                            if(editable.length()<40){
                                //去除map中已添加的对应的key，防止向map中添加重复的key
                                if(mEditMap.get((String) contentList.get(true_pos))!=null){
                                    mEditMap.remove((String) contentList.get(true_pos));
                                }
                                //添加到map，第一个为真实存储的key,第二个存储的值为该控件的值,
                                mEditMap.put((String) contentList.get(true_pos),editable.toString());
                                //发送到EventBus
                                EventBus.getDefault().post(mEditMap,"CustomerInfoAdapter");
                            }
                        }
                    }
                }
            };
            ((ProcedureViewHolder)holder).getmTvBodyData().addTextChangedListener(((ProcedureViewHolder)holder).mTextWatcher);
        }
    }
    //填充布局的数量
    @Override
    public int getItemCount() {
        // Titles give the content rows, and the header and footer add one each. For example, 11
        // titles with both attached give 13 items, with the footer at position 12.
        int begin=contentList==null?0:contentList.size();
        if(haveHeaderView()){
            begin++;
        }
        return haveFooterView()?begin+1:begin;
    }
    //判断是否有头部布局
    private boolean haveHeaderView() {
        return VIEW_HEADER != null;
    }
    //判断是否有尾布局
    private boolean haveFooterView() {
        return VIEW_FOOTER != null;
    }
    //添加头部布局
    public void addHeaderView(View headerView) {
        // Only the first header is kept; later calls are ignored.
        if (!haveHeaderView()) {
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            headerView.setLayoutParams(params);
            VIEW_HEADER = headerView;
            notifyItemInserted(0);
        }
    }
    //添加尾布局
    public void addFooterView(View footerView) {
        if (!haveFooterView()) {
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            footerView.setLayoutParams(params);
            VIEW_FOOTER = footerView;
            // VIEW_FOOTER is assigned before this call, so getItemCount() already counts the
            // footer and getItemCount() - 1 is its position.
            notifyItemInserted(getItemCount() - 1);
        }
    }

    /**
     * 判断当前索引是否是头部View
     */
    private boolean isHeadView(int position) {
        // The header can only occupy position 0.
        return haveHeaderView() && position == 0;
    }

    /**
     * 判断当前位置是否是尾部View
     */
    private boolean isFootView(int position) {
        // Depends on getItemCount(), so the footer's position moves whenever contentList changes
        // size.
        return haveFooterView() && position == getItemCount() - 1;
    }

    private boolean isContentView(int position) {
        int count=contentList==null?0:contentList.size();
        // Positions 1 through contentList.size() are content, which assumes a header occupies
        // position 0. With a null list, no position is content.
        return position <= count && position >= 1;
    }
    //自定义ViewHolder
    private class ProcedureViewHolder extends RecyclerView.ViewHolder{
        TextView mTvHead;
        TextView mTvBodyTitle;
        EditText mEdtBodyData;
        TextView mCkTextData;
        ImageView divider_bottom;
        /**
         * The watcher currently attached to mEdtBodyData, kept so the next bind can remove it
         * before adding a new one.
         */
        TextWatcher mTextWatcher;
        public TextView getmCkTextData() {
            return mCkTextData;
        }
        public ImageView getDivider_bottom() {
            return divider_bottom;
        }

        private View v_green;
        private RelativeLayout mRlItemBack;
        public TextView getmTvHead() {
            return mTvHead;
        }

        public TextView getmTvBodyTitle() {
            return mTvBodyTitle;
        }

        /**
         * Returns the EditText typed as TextView, which still offers setInputType, setTag and text
         * listeners to the binding code.
         */
        public TextView getmTvBodyData() {
            return mEdtBodyData;
        }
        public ProcedureViewHolder(View itemView,Context context) {
            super(itemView);
            // Identity checks, not view types, choose the lookups, so a content holder must be
            // built while ViewContent still points at its itemView.
            if(itemView==ViewContent){
                mTvBodyTitle=(TextView)itemView.findViewById(R.id.tv_body_detail_title);
                mEdtBodyData=(EditText) itemView.findViewById(R.id.edt_body_detail_data);
                mCkTextData=(TextView)itemView.findViewById(R.id.ck_body_detail_data);
                divider_bottom=(ImageView) itemView.findViewById(R.id.divider_ready_bottom);
                mTvBodyTitle.setTextColor(Color.parseColor("#666666"));
                mEdtBodyData.setHintTextColor(Color.parseColor("#cccccc"));
                mEdtBodyData.setTextColor(Color.parseColor("#666666"));

            }
            if(itemView==VIEW_HEADER){
                mTvHead=(TextView)itemView.findViewById(R.id.tv_head_vehicle_detail);
                v_green =itemView.findViewById(R.id.v_green);
                mRlItemBack=(RelativeLayout)itemView.findViewById(R.id.rl_item_back);
                // Header styling: the v_green view is hidden and the row background is set to
                // white.
                v_green.setVisibility(View.GONE);
                mRlItemBack.setBackgroundColor(Color.parseColor("#ffffff"));
            }
            if(itemView==VIEW_FOOTER){
                // The footer is searched with the header's text id, and that text is hidden.
                mTvHead=(TextView)itemView.findViewById(R.id.tv_head_vehicle_detail);
                mTvHead.setVisibility(View.GONE);
            }
        }
        public void bind(final int position) {

        }
    }
    /**
     * Builds a new chooser on every call from the given list, anchor view and position, replacing
     * the one held in spinnerPopWindowReadyInfo. Its dismiss listener restores full window
     * opacity.
     */
    private void initDataBrand(ArrayList<OutputMethod> list,View view,int pos) {
        spinnerPopWindowReadyInfo=new SpinnerPopWindowReadyInfo(context,list,view,pos,"","");
        //添加pop窗口关闭事件，主要是实现关闭时改变背景的透明度
        spinnerPopWindowReadyInfo.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1f);
                if(spinnerPopWindowReadyInfo != null && spinnerPopWindowReadyInfo.isShowing()){
                    spinnerPopWindowReadyInfo.dismiss();
                }
            }
        });
    }

    /**
     * 	设置屏幕的背景透明度
     */
    protected void backgroundAlpha(float bgAlpha) {
        // Window alpha runs from 0 (transparent) to 1 (opaque). The chooser's dismiss listener
        // passes 1f.
        WindowManager.LayoutParams lp =((Activity)context).getWindow().getAttributes();
        lp.alpha = bgAlpha;
        ((Activity)context).getWindow().setAttributes(lp);
    }

    /**
     * Only null, "" or a bare "万" becomes gray "无". Any other text, including the "- -"
     * placeholder, is left as already set.
     */
    private void changeTC(TextView v,String content){
        if(content==null||content.equals("")||content.equals("万")){
            v.setText("无");
            v.setTextColor(context.getResources().getColor(R.color.gray));
        }
    }

    /**
     * content must be non-null; indentifyEmptyText never returns null. Only "必填" sets the hint,
     * and every other value leaves the view unchanged.
     */
    private void mustSelTC(TextView v,String content){
        if(content.equals("必填")){
            v.setHint(content);
        }else if (content.equals("选填")){
        }
    }

    /**
     * Appends the unit only to non-null values. For example, "5" with "万" gives "5万", while null
     * gives "- -" without the unit.
     */
    private String indentifyEmptyText(String s,String unit){
        if(s!=null){
            return s+unit;
        }else{
            return "- -";
        }
    }
    /**
     * Same as the two-argument form with no unit: null becomes "- -", and anything else is
     * returned as is.
     */
    private String indentifyEmptyText(String s){
        if(s==null){
            return "- -";
        }else{
            return s;
        }
    }
}
