/*
 * Shows the filter conditions the user has already chosen as rows that can be removed, with an
 * optional header view at position 0 and an optional footer view at the end. Content rows read
 * `contentList` at index position - 1. While the cache flag is on, binding a row finds its label
 * in the fixed label arrays. The matching index is passed to the related option adapter through
 * `refreshCacheCondition`, so that adapter can mark the stored choice again. Tapping a row's
 * cancel icon maps its label through `fromTag`. For a known key, it removes the row and posts that
 * key on EventBus with the tag "FilterActivity_condition". `refresh` must run before any content
 * row is bound.
 */
package com.ixdarel.userdvehiclemerchant.vehiclemanager.engine.filter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixdarel.userdvehiclemerchant.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.simple.eventbus.EventBus;

/**
 * Every element of `contentList` is cast to String during binding, so T must in practice be
 * String.
 */
public class RcConditionAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private List<T> contentList;
    /**
     * Only the size of this list is used: it sets the upper bound of the add range in `isAddView`.
     */
    private List<Add> addList;
    /**
     * Null means there is no footer; `addFooterView` sets it once and `getItemCount` counts it
     * while it is non-null.
     */
    private View VIEW_FOOTER;
    /**
     * Null means there is no header; when set, the header takes position 0 and pushes content to
     * start at 1.
     */
    private View VIEW_HEADER;
    /**
     * View type codes returned by `getItemViewType`; `onCreateViewHolder` builds holders only for
     * the content, header and footer codes.
     */
    private int TYPE_CONTENT = 1000;
    private int TYPE_ADD = 1001;
    private int TYPE_HEADER = 1002;
    private int TYPE_FOOTER = 1003;
    /**
     * Holds the content row inflated most recently, so the holder constructor can recognise it by
     * reference.
     */
    private View ViewContent;
    private View ViewAdd;
    private String[] conditionListT = {"标价", "里程", "车型", "产地", "年限", "颜色", "变速箱"};
    /**
     * A label's index in one of these arrays is what reaches the matching option adapter, e.g.
     * "5-7万" is index 3 here, so the price adapter gets `refreshCacheCondition(3, true)`.
     */
    private String[] priceList = {"不限标价", "3万以下", "3-5万", "5-7万", "7-9万", "9-12万", "12-16万", "16-20万", "20万以上"};
    private String[] mileageList = {"不限里程", "1万以内", "1万-3万", "3万-6万", "6万-10万", "10万以上"};
    private String[] vehicleTypeList = {"微型车", "小型车", "紧凑型车", "中型车", "中大型车", "SUV", "MPV", "跑车", "豪华车", "面包车", "皮卡", "CROSS", "客车", "货车", "微卡"};
    private String[] fromList = {"国产", "进口", "合资"};
    private String[] yearList = {"不限", "1年内", "1-3年", "3-5年", "5-8年", "8-10年", "10年以上"};
    private String[] colorList = {"其他", "黄色", "红色", "蓝色", "银色", "白色", "黑色", "紫色", "绿色", "粉色", "银灰色", "香槟色", "橙色", "深灰色", "咖啡色", "多彩色"};
    private String[] speedList = {"手自一体", "自动挡", "手动档"};

    private String title;
    /**
     * Maps a shown condition label to the key used by the cancel switch and by the "不限" suffix
     * lookup in binding.
     */
    private HashMap fromTag;
    /**
     * While true, binding a content row pushes the stored choice into the option adapters; it is
     * unboxed, so it must not be null when rows bind.
     */
    private Boolean mCacheStatus;
    private RcPriceAdapter mRcPriceAdapter;
    private RcMileageAdapter mRcMileageAdapter;
    private RcVehicleModelAdapter mRcVehicleModelAdapter;
    private RcDischargeAdapter mRcDischargeAdapter;
    private RcUserTimesAdapter mRcUserTimesAdapter;
    private RcColorsAdapter mRcColorsAdapter;
    private RcSpeedCBAdapter mRcSpeedCBAdapter;

    public RcConditionAdapter(Context cxt) {
        this.context=cxt;
    }

    /**
     * Replaces every piece of state at once and rebinds all rows; the adapters passed here are the
     * ones later told about stored choices.
     */
    public void refresh(List<T> contentList, ArrayList<Add> addList, String title,HashMap fromTag,
                        RcPriceAdapter mRcPriceAdapter,RcMileageAdapter rcMileageAdapter,
                        RcVehicleModelAdapter mRcVehicleModelAdapter,RcDischargeAdapter mRcDischargeAdapter,
                        RcUserTimesAdapter mRcUserTimesAdapter,RcColorsAdapter mRcColorsAdapter,
                        RcSpeedCBAdapter mRcSpeedCBAdapter,Boolean cacheStatus) {
        // The cast requires the caller to pass an `ArrayList`; the list is stored by reference,
        // not copied.
        this.contentList = (ArrayList) contentList;
        this.addList = addList;
        this.title = title;
        this.fromTag = fromTag;
        this.mCacheStatus = cacheStatus;
        this.mRcPriceAdapter = mRcPriceAdapter;
        this.mRcMileageAdapter = rcMileageAdapter;
        this.mRcVehicleModelAdapter = mRcVehicleModelAdapter;
        this.mRcDischargeAdapter = mRcDischargeAdapter;
        this.mRcUserTimesAdapter = mRcUserTimesAdapter;
        this.mRcColorsAdapter = mRcColorsAdapter;
        this.mRcSpeedCBAdapter = mRcSpeedCBAdapter;
        notifyDataSetChanged();
    }

    /**
     * Clears the caller's list in place, because `refresh` kept the reference; it needs `refresh`
     * to have run first.
     */
    public void refreshCancel() {
        contentList.clear();
        notifyDataSetChanged();
    }

    public View getLayout(int layout) {
        // Inflating with a null parent means the XML root's layout params are not applied to the
        // returned view.
        return LayoutInflater.from(context).inflate(layout, null);
    }

    @Override
    public int getItemViewType(int position) {
        // Content is checked first, so with a header and three items, positions 1–3 are content,
        // position 0 is the header and the last position is the footer; -1 is returned when no
        // check matches.
        if (isContentView(position)) {
            return TYPE_CONTENT;
        } else if (isAddView(position)) {
            return TYPE_ADD;
        } else if (isHeadView(position)) {
            return TYPE_HEADER;
        } else if (isFootView(position)) {
            return TYPE_FOOTER;
        }
        return -1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        if (viewType == TYPE_CONTENT) {
            // A new row is inflated for each holder and stored before the constructor runs,
            // because the constructor picks its views by comparing against this field.
            ViewContent = getLayout(R.layout.body_filter_content);
            holder = new RPriceViewHolder(ViewContent, context);
        } else if (viewType == TYPE_HEADER) {
            holder = new RPriceViewHolder(VIEW_HEADER, context);
        } else if (viewType == TYPE_FOOTER) {
            holder = new RPriceViewHolder(VIEW_FOOTER, context);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (isHeadView(position)) {
            ((RPriceViewHolder) holder).getmTvFilterSel().setText(title);
            ((RPriceViewHolder) holder).getmTvFilterSel().setVisibility(View.GONE);
            ((RPriceViewHolder) holder).getrl_filter().setVisibility(View.VISIBLE);
        } else if (isContentView(position)) {
            ((RPriceViewHolder) holder).getmTvPrice().setText((String) contentList.get(position - 1));
            // The index is position - 1 because position 0 belongs to the header.
            String str = (String) contentList.get(position - 1);
            // Only the exact label "不限" takes this branch. The `fromTag` value for it is appended,
            // e.g. a mapped value of "标价" makes "不限标价", and the price adapter is reset to index 0.
            if (str.equals("不限")) {
                String str2 = (String) contentList.get(position - 1);
                str = str+(String) fromTag.get(str2);

                if (mCacheStatus && str.equals("不限标价")) {
                    mRcPriceAdapter.refreshCacheCondition(0,mCacheStatus);
                }
                if (mCacheStatus && str.equals("不限里程")) {
                    mRcMileageAdapter.refreshCacheCondition(0,mCacheStatus);
                }
            } else {
                // Each loop checks one array and notifies only that array's adapter. The
                // `yearList` entry at index 0 equals "不限", which takes the branch above, so it
                // never matches here.
                for (int i=0;i<priceList.length;i++) {
                    if (priceList[i].equals((String) contentList.get(position - 1)) && mCacheStatus) {
                        mRcPriceAdapter.refreshCacheCondition(i,mCacheStatus);
                    }
                }
                for (int i=0;i<mileageList.length;i++) {
                    if (mileageList[i].equals((String) contentList.get(position - 1)) && mCacheStatus) {
                        mRcMileageAdapter.refreshCacheCondition(i,mCacheStatus);
                    }
                }
                for (int i=0;i<vehicleTypeList.length;i++) {
                    if (vehicleTypeList[i].equals((String) contentList.get(position - 1)) && mCacheStatus) {
                        mRcVehicleModelAdapter.refreshCacheCondition(i,mCacheStatus);
                    }
                }
                for (int i=0;i<fromList.length;i++) {
                    if (fromList[i].equals((String) contentList.get(position - 1)) && mCacheStatus) {
                        mRcDischargeAdapter.refreshCacheCondition(i,mCacheStatus);
                    }
                }
                for (int i=0;i<yearList.length;i++) {
                    if (yearList[i].equals((String) contentList.get(position - 1)) && mCacheStatus) {
                        mRcUserTimesAdapter.refreshCacheCondition(i,mCacheStatus);
                    }
                }
                for (int i=0;i<colorList.length;i++) {
                    if (colorList[i].equals((String) contentList.get(position - 1)) && mCacheStatus) {
                        mRcColorsAdapter.refreshCacheCondition(i,mCacheStatus);
                    }
                }
                for (int i=0;i<speedList.length;i++) {
                    if (speedList[i].equals((String) contentList.get(position - 1)) && mCacheStatus) {
                        mRcSpeedCBAdapter.refreshCacheCondition(i,mCacheStatus);
                    }
                }
            }
            ((RPriceViewHolder) holder).getmImgCancelFilter().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The row's label must be a key of `fromTag`, because a switch on a null
                    // String throws.
                    String strIds = (String) fromTag.get((String) contentList.get(position-1));

                    switch (strIds) {
                        case "不限标价"://价格
                        case "标价":
                        case "不限里程"://里程
                        case "里程":
                        case "车型":
                        case "产地":
                        case "年限":
                        case "颜色"://颜色
                        case "变速箱":
                            // The row is removed before the post, and the full rebind shifts later
                            // rows down by one; the posted key tells subscribers which condition
                            // was dropped.
                            contentList.remove(position-1);
                            notifyDataSetChanged();
                            EventBus.getDefault().post(strIds,"FilterActivity_condition");
                            break;
                        // Keys outside the list leave the row in place and post nothing.
                        default:break;
                    }
                }
            });
        } else if (isFootView(position)) {
            ((RPriceViewHolder) holder).getmTvFilterSel().setText("xx");
        }
    }

    @Override
    public int getItemCount() {
        // The total is the content size plus one for each header or footer that is present.
        int itemCount =(contentList == null) ? 0 : contentList.size();
        if(haveHeaderView()){
            itemCount++;
        }
        if(haveFooterView()){
            itemCount++;
        }
        return itemCount;
    }
    private boolean haveHeaderView(){
        return VIEW_HEADER != null;
    }
    private boolean haveFooterView(){
        return VIEW_FOOTER != null;
    }

    /**
     * =================header 相关处理====================
     * @param headerView
     */
    public void addHeaderView(View headerView){
        // Only the first header is accepted; later calls are ignored.
        if(!haveHeaderView()){
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            headerView.setLayoutParams(params);
            VIEW_HEADER=headerView;

            // Reports the new row at 0, which moves every content row down by one.
            notifyItemInserted(0);
        }
    }

    public void addFooterView(View footerView){
        if(!haveFooterView()){
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            footerView.setLayoutParams(params);
            VIEW_FOOTER=footerView;
            // `getItemCount` already counts the new footer, so count - 1 is the footer's own
            // position.
            notifyItemInserted(getItemCount()-1);
        }
    }

    private boolean isHeadView(int position){
        return haveHeaderView() && position == 0 ;
    }

    private boolean isFootView(int position){
        // The footer is always the last position, whatever the content size.
        return haveFooterView() && (position == getItemCount()-1);
    }

    private boolean isContentView(int position){
        // Content occupies positions 1 through size inclusive, which assumes position 0 is taken
        // by a header.
        int ready = (contentList == null) ? 1 : contentList.size();
        return position <= ready && position >= 1;
    }

    private boolean isAddView(int position){
        int ready = (contentList == null) ? 0 : contentList.size();
        int add = (addList == null) ? 0 : addList.size();
        // With three content items and an add list of five, positions 4 and 5 fall in this range.
        return position > ready && position <= add;
    }

    /**
     * Which fields are filled depends on which view the holder wraps, and views are matched by
     * reference. Getters for views that were not looked up return null.
     */
    private class RPriceViewHolder extends RecyclerView.ViewHolder {
        private TextView mTvPrice;
        private TextView mTvHead;
        private FrameLayout mFlCondition;
        private TextView mTvConditionContent;
        private ImageView mImgCancelFilter;
        private TextView mTvFilterSel;
        private RelativeLayout rl_filter;

        public TextView getmTvFilterSel() {
            return mTvFilterSel;
        }

        public RelativeLayout getrl_filter() {
            return rl_filter;
        }

        public TextView getmTvPrice() {
            return mTvPrice;
        }



        public ImageView getmImgCancelFilter() {
            return mImgCancelFilter;
        }


        public RPriceViewHolder(View itemView,Context context) {
            super(itemView);
            if (itemView == ViewContent) {
               mTvPrice = (TextView) itemView.findViewById(R.id.tv_body_price);
                mImgCancelFilter = (ImageView) itemView.findViewById(R.id.img_cancel_filter);
                // Content rows always show their cancel icon.
                mImgCancelFilter.setVisibility(View.VISIBLE);
            }
            if (itemView == VIEW_HEADER) {
                rl_filter = (RelativeLayout) itemView.findViewById(R.id.rl_filter);
                mTvHead = (TextView) itemView.findViewById(R.id.tv_title_ready);
                mTvFilterSel = (TextView) itemView.findViewById(R.id.tv_filter_sel);
                // Header rows hide `tv_title_ready` and show `tv_filter_sel`, which binding then
                // fills with the title.
                mTvHead.setVisibility(View.GONE);
                mTvFilterSel.setVisibility(View.VISIBLE);
            }
            if (itemView == VIEW_FOOTER) {
                mTvHead = (TextView) itemView.findViewById(R.id.tv_title_ready);
            }
        }

        public void bind(int position) {

        }
    }
}
