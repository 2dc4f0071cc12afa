/*
 * Drives a RecyclerView that shows one vehicle's auction details as an optional header, a run of
 * title/value rows and an optional footer. refresh() supplies the row titles, a data list whose
 * first AuctionModel fills every row and the header, and the header texts, then rebinds
 * everything. Positions are laid out on the assumption that the header sits at 0, the content rows
 * at 1..n and the footer last, and the view-type, binding and holder code all rely on that layout.
 * While editing is not closed, each row's value view gets a TextWatcher that stores edits in a
 * shared map keyed by row title and posts that map on the EventBus under TAG.
 */
package com.ixdarel.userdvehiclemerchant.vehiclemanager.engine.vehicledetail.modifydetail.readyinfos;

import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.content.res.AppCompatResources;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ixdarel.android.frame.utils.ActivitySkipUtil;
import com.ixdarel.userdvehiclemerchant.R;
import com.ixdarel.userdvehiclemerchant.dialog.ConfirmCancleDialog;
import com.ixdarel.userdvehiclemerchant.intimeauction.ReportTestActivity;
import com.ixdarel.userdvehiclemerchant.intimeauction.showdetail.AuctionBasicArgumentActivity;
import com.ixdarel.userdvehiclemerchant.intimeauction.showdetail.AuctionModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.simple.eventbus.EventBus;

/**
 * @description  待拍车详细界面活动列表适配器
 */

public class AuctionDetailAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Also used as the EventBus tag for posts of the edited-values map, so subscribers must listen
     * on this exact string.
     */
    public static final String TAG = "BasicDetailAdapter";

    /**
     * Cast to Activity when launching the report and basic-argument screens, so it must be an
     * Activity for those clicks to work.
     */
    private Context context;
    /**
     * Header and footer are single shared views; ViewContent holds the most recently inflated
     * content row so the holder constructor can recognise it by identity.
     */
    private View VIEW_HEADER,
            VIEW_FOOTER,
            ViewContent,
            ViewAdd;
    /**
     * Arbitrary view-type codes returned by getItemViewType and matched in onCreateViewHolder.
     */
    private int TYPE_CONTENT = 1000,
            TYPE_ADD = 1001,
            TYPE_HEADER = 1002,
            TYPE_FOOTER = 1003;
    /**
     * bEdit sets whether value views are enabled on the next bind; isClose, when true, stops text
     * watchers from being attached, so edits are no longer recorded.
     */
    private Boolean bEdit = true, isClose = false;  //是否可以编辑的标志
    /**
     * Keyed by row title from contentList; the same map instance is posted on every accepted edit,
     * so it carries all edits so far.
     */
    private HashMap<String, String> mEditMap = new HashMap<>();  //修改后的参数集合
    /**
     * Sent to both detail screens launched from this list as their vehicle identifier.
     */
    private String CarId;
    private String headText;
    private String reportTitle;
    private String reportLookText;
    private String basicTitle;
    /**
     * Initial visibility for the header icon, though the price check in the header bind decides
     * its final visibility.
     */
    private int mVisible = View.GONE;
    /**
     * Row titles; index i is shown at adapter position i + 1.
     */
    private List contentList;
    /**
     * Only element 0 is read; the header and every row need it to be non-empty before binding.
     */
    private List<AuctionModel> dataList;
    /**
     * Header icon is shown only when this is non-null and not "0", "0.0" or "0.00".
     */
    private String price;  //1元竞拍


    /*dialog*/
    private ConfirmCancleDialog mConfirmCancleDialog;


    /**
     * Data arrives later through refresh(); until then contentList is null and the header and
     * footer alone determine the item count.
     */
    public AuctionDetailAdapter(Context context) {
        this.context = context;
    }

    /**
     * @param contents          列表标题
     * @param data              列表数据
     * @param textHead          列表头部
     * @param reportTitle       报告标题
     * @param labCheckPortTitle 报告查看按钮名称
     * @param labCheckForm      车辆清单按钮名称
     * @param position          车辆清单按钮是否显示
     * @param cancleDialog      车辆清单点击弹出框
     */
    public void refresh(List contents, List<AuctionModel> data, String textHead, String reportTitle, String labCheckPortTitle, String labCheckForm, int position, ConfirmCancleDialog cancleDialog, String price) {
        // The cast requires the caller to pass an ArrayList, otherwise a ClassCastException is
        // thrown here; notifyDataSetChanged() at the end rebinds header, rows and footer with the
        // new values.
        contentList = (ArrayList<String>) contents;
        dataList = data;
        headText = textHead;
        this.reportTitle = reportTitle;
        this.reportLookText = labCheckPortTitle;
        basicTitle = labCheckForm;
        mVisible = position;
        mConfirmCancleDialog = cancleDialog;
        this.price = price;
        notifyDataSetChanged();
    }


    /**
     * Takes effect through the full rebind, which re-applies setEnabled on every visible value
     * view.
     */
    public void refreshEdit(boolean flag) {
        bEdit = flag;
        notifyDataSetChanged();
    }

    public void sendCarId(String Carid) {
        CarId = Carid;
    }

    /**
     * Unlike refreshEdit, this does not notify, so it only affects rows bound after the call.
     */
    public void closeEdtable(Boolean isclose) {
        isClose = isclose;
    }

    /**
     * Inflating with no parent means the layout root's layout_ attributes are not applied.
     */
    public View getLayout(int layoutId) {
        return LayoutInflater.from(context).inflate(layoutId, null);
    }

    /**
     * Content is checked first, so with a header and 9 titles positions 1..9 are content, 0 is
     * header and 10 is footer; any other position yields -1.
     */
    @Override
    public int getItemViewType(int position) {
        return isContentView(position) ? TYPE_CONTENT : isHeadView(position) ? TYPE_HEADER : isFootView(position) ? TYPE_FOOTER : -1;
    }

    /**
     * A view type that matches none of the branches leaves the holder null.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        RecyclerView.ViewHolder holder = null;
        // A fresh content view is inflated per holder and remembered in ViewContent just before
        // the holder is built, because the constructor compares against that field to decide which
        // child views to look up.
        if (i == TYPE_CONTENT) {
            ViewContent = getLayout(R.layout.body_vehicle_detail_content);
            holder = new BasicDetailViewHolder(ViewContent, context);
        } else if (i == TYPE_HEADER) {
            //header
            holder = new BasicDetailViewHolder(VIEW_HEADER, context);
        } else if (i == TYPE_FOOTER) {
            //footer
            holder = new BasicDetailViewHolder(VIEW_FOOTER, context);
        }
        // Header and footer holders all wrap the one shared view set through
        // addHeaderView/addFooterView.
        return holder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {

        // Header bind: texts come from refresh(); the icon visibility from mVisible is overwritten
        // by the price check, so for example price "1.00" shows it and "0.0" or null hides it.
        if (isHeadView(position)) {  //头布局
            ((BasicDetailViewHolder) holder).getmTvHead().setText(headText);
            ((BasicDetailViewHolder) holder).getmTvReportTitle().setText(reportTitle);
            ((BasicDetailViewHolder) holder).getmTvReportLook().setText(reportLookText);

            ((BasicDetailViewHolder) holder).getmImg_add_vehicle_detail().setVisibility(mVisible);
            ((BasicDetailViewHolder) holder).getmImg_add_vehicle_detail().setImageDrawable(AppCompatResources.getDrawable(context, R.drawable.one_price_icon));
            ((BasicDetailViewHolder) holder).getmImg_add_vehicle_detail().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Requires refresh() to have supplied a dialog; otherwise the icon click has
                    // nothing to show.
                    mConfirmCancleDialog.show();
                }
            });
            /*一元竞拍*/


            if (price != null && !"0.00".equals(price) && !"0.0".equals(price) && !"0".equals(price)) {
                ((BasicDetailViewHolder) holder).getmImg_add_vehicle_detail().setVisibility(View.VISIBLE);
            } else
                ((BasicDetailViewHolder) holder).getmImg_add_vehicle_detail().setVisibility(View.GONE);


            /*报告是否可以查看*/
            if (dataList.get(0).getReport_flag())
                ((BasicDetailViewHolder) holder).getmTvReportLook().setTextColor(Color.parseColor("#F96630"));
            else
                ((BasicDetailViewHolder) holder).getmTvReportLook().setTextColor(context.getResources().getColor(R.color.gray));
            ((BasicDetailViewHolder) holder).getmTvReportLook().setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Re-reads the flag at click time, so a later refresh() with new data
                            // changes the behaviour without rebinding.
                            if (dataList.get(0).getReport_flag() == true) {
                                Bundle bundle = new Bundle();
                                //跳转到车辆报告界面
                                bundle.putString("ReportTestActivity_carid", CarId);
                                // Brand, series and type are joined with no separator, e.g. "A" +
                                // "B" + "C" gives "ABC".
                                bundle.putString("ReportTestActivity_car_brand", dataList.get(0).getBrand() + dataList.get(0).getCar_set() + dataList.get(0).getCar_type());
                                ActivitySkipUtil.skipActivity((Activity) context, ReportTestActivity.class, bundle);
                            } else {
                                Toast.makeText(context, "当前车辆暂无检测报告", Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
            );
        } else if (isContentView(position)) {  //列表类目
            // Converts the adapter position to a contentList index, e.g. position 3 reads title 2.
            position = position - 1;

            ((BasicDetailViewHolder) holder).getmTvBodyTitle().setText((String) contentList.get(position));
            ((BasicDetailViewHolder) holder).getmTvBodyData().setEnabled(bEdit);
            ((BasicDetailViewHolder) holder).getmTvBodyData().setTag(position);
            // The old watcher is removed before any setText below, so rebinding a recycled holder
            // does not feed this row's programmatic text into the previous row's watcher.
            if (((BasicDetailViewHolder) holder).mBodyWatcher != null) {
                ((BasicDetailViewHolder) holder).getmTvBodyData().removeTextChangedListener(((BasicDetailViewHolder) holder).mBodyWatcher);
                ((BasicDetailViewHolder) holder).mBodyWatcher = null;
            }
            ((BasicDetailViewHolder) holder).getmTvBodyData().setTextColor(((BasicDetailViewHolder) holder).mBodyDefaultColors);
            ((BasicDetailViewHolder) holder).getmTvBodyData().setOnClickListener(null);
            // Back to the adapter position, because the switch cases are numbered from 1 to match
            // positions 1..9.
            position = position + 1;
            // Each case picks one AuctionModel field; null values display as "- -", which the
            // watcher treats as empty.
            switch (position) {
                case 1:
                    ((BasicDetailViewHolder) holder).getmTvBodyData().setText(indentifyEmptyText(dataList.get(0).getPlate_number()));
                    break;
                case 2:
                    ((BasicDetailViewHolder) holder).getmTvBodyData().setText(indentifyEmptyText(dataList.get(0).getCar_type()));
                    break;
                case 3:
                    ((BasicDetailViewHolder) holder).getmTvBodyData().setText(indentifyEmptyText(dataList.get(0).getRegistration_date()));
                    break;
                case 4:
                    ((BasicDetailViewHolder) holder).getmTvBodyData().setText(indentifyEmptyText(dataList.get(0).getStart_time()));
                    break;
                case 5:
                    ((BasicDetailViewHolder) holder).getmTvBodyData().setText(indentifyEmptyText(dataList.get(0).getAuction_date()));
                    break;
                case 6:
                    ((BasicDetailViewHolder) holder).getmTvBodyData().setText(indentifyEmptyText(indentifyEmptyText(dataList.get(0).getBit_times())));
                    break;
                case 7:
                    ((BasicDetailViewHolder) holder).getmTvBodyData().setText(indentifyEmptyText(dataList.get(0).getAuction_price()));
                    break;
                case 8:
                    ((BasicDetailViewHolder) holder).getmTvBodyData().setText(indentifyEmptyText(dataList.get(0).getRemark()));
                    ((BasicDetailViewHolder) holder).getmTvBodyData().setTextColor(context.getResources().getColor(R.color.red));
                    break;
                // Row 9 is a link, not a value: its fixed text opens the basic-argument screen;
                // other rows clear the listener above so recycled holders do not keep it.
                case 9:
                    ((BasicDetailViewHolder) holder).getmTvBodyData().setText("查看");
                    ((BasicDetailViewHolder) holder).getmTvBodyData().setTextColor(Color.parseColor("#F96630"));
                    ((BasicDetailViewHolder) holder).getmTvBodyData().setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    Bundle basic_bundle = new Bundle();
                                    basic_bundle.putString("auction_basic_par", CarId);
                                    basic_bundle.putString("auction_basic_Title", basicTitle);
                                    // Uses basicTitle (the refresh() labCheckForm argument) as the
                                    // opened screen's title.
                                    ActivitySkipUtil.skipActivity((Activity) context, AuctionBasicArgumentActivity.class, basic_bundle);
                                }
                            }
                    );
                    break;
                default:
                    break;
            }
            // The contentList index of this row, captured for the watcher and compared with the
            // view's tag.
            final int finalPosition = position - 1;
            // The watcher is attached only after setText, so the bound value itself never reaches
            // the map or triggers a toast.
            if (!isClose) {
                ((BasicDetailViewHolder) holder).mBodyWatcher =
                        new TextWatcher() {
                            @Override
                            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                            }

                            @Override
                            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                            }

                            @Override
                            public void afterTextChanged(Editable editable) {
                                // The tag is rewritten on every bind, so a watcher left on a
                                // holder that now shows another row ignores the change.
                                if (((Integer) ((BasicDetailViewHolder) holder).getmTvBodyData().getTag()).intValue() == finalPosition) {
                                    // Accepts only real input; the "- -" placeholder counts as
                                    // empty.
                                    if ((!editable.toString().isEmpty()) && (!editable.toString().equals("- -")) && (!editable.toString().equals(""))) {
                                        // Entries of 40 or more characters are dropped without a
                                        // message and the map keeps its previous value.
                                        if (editable.length() < 40) {
                                            if (mEditMap.get(contentList.get(finalPosition)) != null)
                                                mEditMap.remove((String) contentList.get(finalPosition));
                                            mEditMap.put((String) contentList.get(finalPosition), editable.toString());
                                            // Posts the whole map, not just the changed entry, so
                                            // subscribers see every edited title with its latest
                                            // text.
                                            EventBus.getDefault().post(mEditMap, TAG);
                                        }
                                    } else if (editable.toString().isEmpty() || editable.toString().equals("- -") || editable.toString().equals("")) {
                                        // Prompts with the row title, e.g. title "Plate" gives
                                        // "请输入Plate".
                                        Toast.makeText(context, "请输入" + (String) contentList.get(finalPosition), Toast.LENGTH_SHORT).show();
                                    }
                                }
                            }
                        };
                ((BasicDetailViewHolder) holder).getmTvBodyData().addTextChangedListener(((BasicDetailViewHolder) holder).mBodyWatcher);

            }
        }
    }

    @Override
    public int getItemCount() {

        // Content rows plus one each for the header and footer when they are set; with 9 titles
        // and both set this is 11.
        int itemContent = contentList == null ? 0 : contentList.size();

        if (VIEW_HEADER != null) {
            itemContent++;
        }

        if (VIEW_FOOTER != null) {
            itemContent++;
        }

        return itemContent;

    }


    /**
     * head头部
     *
     * @return boolean
     */
    private boolean haveHeaderView() {
        return VIEW_HEADER != null;
    }

    /**
     * foot底部
     *
     * @return boolean
     */
    private boolean haveFooterView() {
        return VIEW_FOOTER != null;
    }

    /**
     * 添加头部
     *
     * @param headerView header来源
     */
    public void addHeaderView(View headerView) {

        // Only the first header is kept; later calls are ignored. It is stretched to full width
        // before storing so it spans the list.
        if (!haveHeaderView()) {
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            headerView.setLayoutParams(params);
            VIEW_HEADER = headerView;

            // The header always takes position 0, which isContentView relies on when it starts
            // content at 1.
            notifyItemInserted(0);

        }

    }

    /**
     * 添加尾部
     *
     * @param footerView footer来源
     */
    public void addFooterView(View footerView) {
        // Only the first footer is kept, with the same full-width layout params as the header.
        if (!haveFooterView()) {
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            footerView.setLayoutParams(params);
            VIEW_FOOTER = footerView;
            // VIEW_FOOTER is already set here, so getItemCount() includes it and count - 1 is the
            // footer's slot.
            notifyItemInserted(getItemCount() - 1);

        }
    }

    private boolean isHeadView(int position) {
        // Position 0 counts as the header only once one is added.
        return haveHeaderView() && position == 0;
    }

    private boolean isFootView(int position) {
        // Recomputes the count each call, so the footer stays last as titles change.
        return haveFooterView() && position == getItemCount() - 1;
    }

    private boolean isContentView(int position) {

        // Content occupies positions 1..size; a null list is treated as a range of just position
        // 1.
        int itemContent = contentList == null ? 1 : contentList.size();

        // Positions past the last title, such as the footer slot, are not content.
        if (position > itemContent) {
            return false;
        }

        // Position 0 is reserved for the header.
        if (position < 1) {
            return false;
        }
        return true;
    }

    /**
     * 自定义ViewHolder
     */
    private class BasicDetailViewHolder extends RecyclerView.ViewHolder {
        /**
         * Only the fields for the view kind this holder wraps are set; the rest stay null, which
         * is why binding branches on position before using them.
         */
        private TextView mTvHead,
                mTvHeadReport,
                mTvBodyTitle,
                mTvBodyData,
                mTvReportTitle,
                mTvReportLook;
        private EditText mEdtBodyData;
        private RelativeLayout mRlReport,
                mRlItemBack;
        private View mVGreen;
        private ImageView mImg_add_vehicle_detail;
        /**
         * Watcher currently attached to mTvBodyData, kept so the next bind can remove it.
         */
        private TextWatcher mBodyWatcher;
        /**
         * Captured at creation so each bind can restore the original colour after rows 8 and 9
         * turned the text red or orange.
         */
        private ColorStateList mBodyDefaultColors;


        public ImageView getmImg_add_vehicle_detail() {
            return mImg_add_vehicle_detail;
        }

        public EditText getmEdtBodyData() {
            return mEdtBodyData;
        }

        public TextView getmTvHeadReport() {
            return mTvHeadReport;
        }

        public TextView getmTvHead() {
            return mTvHead;
        }

        public TextView getmTvBodyTitle() {
            return mTvBodyTitle;
        }

        public TextView getmTvBodyData() {
            return mTvBodyData;
        }

        public TextView getmTvReportTitle() {
            return mTvReportTitle;
        }

        public TextView getmTvReportLook() {
            return mTvReportLook;
        }

        /**
         * 构造器
         *
         * @param itemView itemView
         */
        public BasicDetailViewHolder(View itemView, Context context) {

            // The kind of holder is decided by identity comparison with the adapter's current
            // ViewContent, VIEW_HEADER and VIEW_FOOTER views.
            super(itemView);
            // Content rows show the TextView value and hide the EditText.
            if (itemView == ViewContent) {  //内容部分
                mTvBodyTitle = (TextView) itemView.findViewById(R.id.tv_body_detail_title);
                mEdtBodyData = (EditText) itemView.findViewById(R.id.edt_body_detail_data);
                mTvBodyData = (TextView) itemView.findViewById(R.id.tv_body_detail_data);
                // Read before any bind changes the colour, so it reflects the layout's default.
                mBodyDefaultColors = mTvBodyData.getTextColors();
                mEdtBodyData.setVisibility(View.GONE);
                mTvBodyData.setVisibility(View.VISIBLE);
            }

            // The header shows the report title row instead of the plain report text, on a white
            // background with the green marker hidden.
            if (itemView == VIEW_HEADER) {
                mTvHead = (TextView) itemView.findViewById(R.id.tv_head_vehicle_detail);
                mTvHeadReport = (TextView) itemView.findViewById(R.id.tv_head_vehicle_report);
                mRlReport = (RelativeLayout) itemView.findViewById(R.id.rl_head_vehicle_report_title);
                mTvReportTitle = (TextView) itemView.findViewById(R.id.tv_head_vehicle_report_title);
                mTvReportLook = (TextView) itemView.findViewById(R.id.tv_head_vehicle_report_look);
                mImg_add_vehicle_detail = (ImageView) itemView.findViewById(R.id.img_add_vehicle_detail);
                mRlReport.setVisibility(View.VISIBLE);
                mTvHeadReport.setVisibility(View.GONE);
                // A starting colour only; binding replaces it with orange or gray according to the
                // report flag.
                mTvReportLook.setTextColor(context.getResources().getColor(R.color.grass_green));
                mRlItemBack = (RelativeLayout) itemView.findViewById(R.id.rl_item_back);
                mRlItemBack.setBackgroundColor(Color.parseColor("#ffffff"));
                mRlItemBack = (RelativeLayout) itemView.findViewById(R.id.rl_item_back);
                mVGreen = itemView.findViewById(R.id.v_green);
                mVGreen.setVisibility(View.GONE);
            }

            // The footer layout is expected to contain the same head TextView id, which is hidden
            // here.
            if (itemView == VIEW_FOOTER) {
                mTvHead = (TextView) itemView.findViewById(R.id.tv_head_vehicle_detail);
                mTvHead.setVisibility(View.GONE);
            }


        }

        public void bind(int position) {

        }
    }

    /**
     * 确认该值是否为空
     *
     * @param stringData
     * @return
     */
    public String indentifyEmptyText(String stringData) {
        // Maps null to the "- -" placeholder; any other string, including an empty one, is
        // returned unchanged.
        if (stringData == null) {
            return "- -";
        } else
            return stringData;
    }
}
