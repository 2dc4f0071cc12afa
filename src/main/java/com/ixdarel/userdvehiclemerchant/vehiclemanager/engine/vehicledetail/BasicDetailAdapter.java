/*
 * Lists one section of vehicle details as RecyclerView rows: an optional header view at position
 * 0, one editable row per label in contentList, and an optional footer view last. Each content row
 * shows its label and, for label indexes 0 to 7, a value read from the first ModelDetail in
 * dataList. refresh supplies the labels, the data and the header title, and refreshEdit switches
 * the value fields between read-only and editable. Each accepted edit is stored in one map keyed
 * by label, and that map is posted on the default EventBus under the tag BasicDetailAdapter.
 */
package com.ixdarel.userdvehiclemerchant.vehiclemanager.engine.vehicledetail;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ixdarel.userdvehiclemerchant.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.simple.eventbus.EventBus;

public class BasicDetailAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static final String TAG = "BasicDetailAdapter";
    /**
     * 数据列表
     */
    private List<ModelDetail> dataList;
    /**
     * 内容列表
     */
    private List contentList;
    /***
     * 上下文
     */
    private Context context;
    /**
     * 内容视图Item
     */
    private View ViewContent;
    /**
     * 添加视图Item
     */
    private View ViewAdd;
    /**
     * 头视图Item
     */
    private View VIEW_HEADER;
    /**
     * 尾部视图Item
     */
    private View VIEW_FOOTER;//尾部视图
    /**
     * 内容视图类型标识
     */
    private int TYPE_CONTENT = 1000;
    /**
     * 添加视图类型标识
     */
    private int TYPE_ADD = 1001;
    /**
     * 头视图类型标识
     */
    private int TYPE_HEADER = 1002;
    /**
     * 尾部视图类型标识
     */
    private int TYPE_FOOTER = 1003;
    /**
     * 支持编辑
     */
    private Boolean editEnabled = false;
    /**
     * 标题
     */
    private String headTitle;

    /**
     * Holds the latest edited value per label text. Entries persist across rebinds and refresh
     * calls, and this same map object, not a copy, is posted after each accepted edit.
     */
    private HashMap<String,String> mEditMap = new HashMap<>();

    /***
     * 构造方法
     * => 获取当前上下文
     * @param context
     */
    public BasicDetailAdapter(Context context) {
        this.context = context;
    }

    /***
     * 数据刷新
     */
    public void refresh(List contentList, List<ModelDetail> dataList, String headTitle) {
        // The cast requires an ArrayList, so any other List type throws ClassCastException here.
        // Both lists are kept by reference, not copied.
        this.contentList = (ArrayList<String>) contentList;
        this.dataList = dataList;
        this.headTitle = headTitle;
        notifyDataSetChanged();
    }

    /***
     * 编辑刷新
     */
    public void refreshEdit(boolean b) {
        // The full rebind reapplies setEnabled with the new flag to every visible content row.
        this.editEnabled = b;
        notifyDataSetChanged();
    }

    /***
     * 获取视图
     *
     * @param layout
     * @return
     */
    public View getLayout(int layout) {
        // Inflating with a null parent drops the layout_* attributes declared on the layout's root
        // view.
        return LayoutInflater.from(context).inflate(layout, null);
    }

    /***
     * 标识视图类型
     * @return
     */
    @Override
    public int getItemViewType(int position) {
        // Content is tested first, and positions 1 to contentList.size() count as content. With 8
        // labels, a header and a footer, the count is 10: position 0 is the header, 1 to 8 are
        // content and 9 is the footer. A position that matches no case gets -1.
        if (isContentView(position)) {
            return TYPE_CONTENT;//内容视图
        } else if (isHeadView(position)) {
            return TYPE_HEADER;//头视图
        } else if (isFootView(position)) {
            return TYPE_FOOTER;//尾部视图
        }
        return -1;
    }

    /***
     * 自定义绑定ViewHolder
     * => 绑定ViewHolder,将特定类型的布局文件转换成View
     * => 绑定对应的Item类型
     * @param parent
     * @param viewType
     * @return
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BasicDetailViewHolder holder = null;
        if (viewType == TYPE_CONTENT) {
            // ViewContent must point at the new view before the holder is built, because the
            // holder constructor recognises a content row by comparing its view with this field.
            ViewContent = getLayout(R.layout.body_vehicle_detail_content);
            holder = new BasicDetailViewHolder(ViewContent, context);
        } else if (viewType == TYPE_HEADER) {
            holder = new BasicDetailViewHolder(VIEW_HEADER, context);
        } else if (viewType == TYPE_FOOTER) {
            holder = new BasicDetailViewHolder(VIEW_FOOTER, context);
        }
        return holder;
    }


    /***
     * 绑定数据
     => 纠正位置
     * @param holder
     * @param position
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Header rows only receive the title passed to refresh, and footer rows are not bound at
        // all.
        if (isHeadView(position)) {
            ((BasicDetailViewHolder) holder).getmTvHead().setText(headTitle);
        } else if (isContentView(position)) {
            // Content rows start at position 1, so subtracting 1 gives the contentList index. This
            // mapping assumes the header occupies position 0.
            final int pos = position - 1;
            ((BasicDetailViewHolder) holder).getmTvBodyTitle().setText((String) contentList.get(pos));
            ((BasicDetailViewHolder) holder).getmTvBodyData().setEnabled(editEnabled);
            ((BasicDetailViewHolder) holder).getmTvBodyData().setTag(pos);
            // Label indexes 0 to 7 each read one field of dataList.get(0), so dataList needs at
            // least one element. At index 3 a mileage of 12 shows as 12 followed by the unit, and
            // null shows the placeholder - -.
            switch (pos) {
                case 0:
                    ((BasicDetailViewHolder) holder).getmTvBodyData().setText(dataList.get(0).getF_brand());
                    break;
                case 1:
                    ((BasicDetailViewHolder) holder).getmTvBodyData().setText(dataList.get(0).getF_identify_number());
                    break;
                case 2:
                    ((BasicDetailViewHolder) holder).getmTvBodyData().setText(dataList.get(0).getF_productiondate());
                    break;
                case 3:
                    ((BasicDetailViewHolder) holder).getmTvBodyData().setText(indentifyEmptyText(dataList.get(0).getF_mileage(),"万公里"));
                    break;
                case 4:
                    ((BasicDetailViewHolder) holder).getmTvBodyData().setText(dataList.get(0).getF_env_standards());
                    break;
                case 5:
                    ((BasicDetailViewHolder) holder).getmTvBodyData().setText(dataList.get(0).getF_gear_mode());
                    break;
                case 6:
                    ((BasicDetailViewHolder) holder).getmTvBodyData().setText(dataList.get(0).getF_color());
                    break;
                case 7:
                    ((BasicDetailViewHolder) holder).getmTvBodyData().setText(dataList.get(0).getF_vehicletype());
                    break;
            }

            ((BasicDetailViewHolder) holder).getmTvBodyData().addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void afterTextChanged(Editable editable) {
                    // The tag holds the index set by the latest bind, while pos is fixed when this
                    // watcher was added. A recycled EditText keeps the watchers from earlier
                    // binds, so only the one whose pos matches the row now shown acts on the edit.
                    if((Integer) ((BasicDetailViewHolder) holder).getmTvBodyData().getTag() == pos){
                        // An empty value or the placeholder - - only raises a toast naming the
                        // label, and mEditMap is left unchanged.
                        if (editable.toString().isEmpty() || editable.toString().equals("- -") || editable.toString().equals("")){
                            Toast.makeText(context,"请输入"+contentList.get(pos),Toast.LENGTH_SHORT).show();
                        } else if (editable.length() < 40) {
                            if (mEditMap.get(contentList.get(pos)) != null){
                                mEditMap.remove(contentList.get(pos));
                            }
                            // Keys are label strings, so each field keeps only its latest value.
                            // For example, editing two fields leaves two entries in the posted
                            // map.
                            mEditMap.put((String) contentList.get(pos),editable.toString());
                            EventBus.getDefault().post(mEditMap,"BasicDetailAdapter");
                        }
                    }
                }
            });

        }
    }

    /***
     * 获取数据总数
     * @return
     */
    @Override
    public int getItemCount() {
        int count = 0;
        count = (contentList == null ? 0 : contentList.size());
        if (VIEW_HEADER != null) {
            count++;
        }
        if (VIEW_FOOTER != null) {
            count++;
        }
        return count;
    }

    /***
     * 检测视图是否存在
     * @return
     */
    private boolean haveHeaderView() {
        return VIEW_HEADER != null;
    }

    private boolean haveFooterView() {
        return VIEW_FOOTER != null;
    }

    /**
     * 添加头视图
     *
     * @param headerView
     */
    public void addHeaderView(View headerView) {
        // Only the first header is kept, and later calls do nothing. It gets full width and
        // wrapped height before being announced at position 0.
        if (!haveHeaderView()) {
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            headerView.setLayoutParams(layoutParams);
            VIEW_HEADER = headerView;
            notifyItemInserted(0);
        }
    }

    /**
     * 添加尾部
     * @param footerView
     */
    public void addFooterView(View footerView) {
        if (!haveFooterView()) {
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            footerView.setLayoutParams(layoutParams);
            VIEW_FOOTER = footerView;
            // getItemCount already includes the new footer at this point, so the insert targets
            // the new last position. For example, 8 labels and a header give 10 rows, with the
            // footer at 9.
            notifyItemInserted(getItemCount() - 1);
        }
    }

    /**
     * 检测是否为首个视图
     *
     * @param position
     * @return
     */
    private boolean isHeadView(int position) {
        return haveHeaderView() && position == 0;
    }

    /**
     * 检测是否为尾部视图
     *
     * @param position
     * @return
     */
    private boolean isFootView(int position) {
        return haveFooterView() && position == getItemCount() - 1;
    }

    /**
     * 检测是否为内容视图
     *
     * @param position
     * @return
     */
    private boolean isContentView(int position) {
        return position <= (contentList == null ? +1 : contentList.size()) && position >= 1;
    }

    /**
     * 值为空时显示占位文本,否则拼接单位
     *
     * @param string  模板值
     * @param unit    业务单位
     * @return
     */
    private String indentifyEmptyText(String string, String unit) {
        // Null becomes the placeholder - -, and any other value, even an empty one, gets the unit
        // appended.
        if (string != null) {
            string = string + unit;
        } else {
            string = "- -";
        }
        return string;
    }

    /***
     * 视图绘制ViewHolder
     */
    private class BasicDetailViewHolder extends RecyclerView.ViewHolder {
        /***
         * 版块头布局
         */
        private TextView mTvHead;
        private View v_green;
        private RelativeLayout mRlItemBack;

        /***
         * 内容布局头布局
         */
        private TextView mTvBodyTitle;
        private EditText mEdtBodyData;

        public TextView getmTvHead() {
            return mTvHead;
        }

        public TextView getmTvBodyTitle() {
            return mTvBodyTitle;
        }

        public TextView getmTvBodyData() {
            return mEdtBodyData;
        }

        /***
         * 绑定数据
         * @param itemView
         */
        public BasicDetailViewHolder(View itemView, Context context) {
            // The row type is found by comparing this view with the adapter's ViewContent,
            // VIEW_HEADER and VIEW_FOOTER fields. A view matching none of them leaves every view
            // field null.
            super(itemView);
            if (itemView == ViewContent) {
                mTvBodyTitle = (TextView) itemView.findViewById(R.id.tv_body_detail_title);
                mEdtBodyData = (EditText) itemView.findViewById(R.id.edt_body_detail_data);
            }

            if (itemView == VIEW_HEADER) {
                mTvHead = (TextView) itemView.findViewById(R.id.tv_head_vehicle_detail);
                v_green = itemView.findViewById(R.id.v_green);
                mRlItemBack = (RelativeLayout) itemView.findViewById(R.id.rl_item_back);
                // A header layout must contain views with the ids v_green and rl_item_back,
                // otherwise these calls throw. The marker is hidden and the row gets a white
                // background.
                v_green.setVisibility(View.GONE);
                mRlItemBack.setBackgroundColor(Color.parseColor("#ffffff"));
            }

            if (itemView == VIEW_FOOTER) {
                // The footer reuses the header's title id and hides that title, so a footer layout
                // must include tv_head_vehicle_detail.
                mTvHead = (TextView) itemView.findViewById(R.id.tv_head_vehicle_detail);
                mTvHead.setVisibility(View.GONE);
            }
        }

        /****
         * 绑定数据
         * @param position
         */
        public void bind(final int position) {

        }
    }


}
