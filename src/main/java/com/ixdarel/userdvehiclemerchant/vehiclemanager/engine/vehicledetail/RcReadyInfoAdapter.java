/*
 * Shows a detail section in a RecyclerView: an optional header view at position 0, one row per
 * title in contentList, and an optional footer after them. Callers attach the header and footer
 * with addHeaderView/addFooterView, then call refresh to supply the titles, a ModelDetail list
 * whose first element fills the first five rows, the header text and a string list for a nested
 * grid. refreshEdit switches the row fields between read-only and editable by rebinding every row.
 * Each row's EditText gets a TextWatcher that stores accepted text in one shared map keyed by row
 * title and posts that map on EventBus under TAG. Row index 3 also hosts a six-column grid driven
 * by ReadyAddInfoAdapter and wires an add image that opens ReadyInfosActivity.
 */
package com.ixdarel.userdvehiclemerchant.vehiclemanager.engine.vehicledetail;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.ixdarel.android.frame.utils.ActivitySkipUtil;
import com.ixdarel.userdvehiclemerchant.R;
import com.ixdarel.userdvehiclemerchant.vehiclemanager.engine.vehicledetail.modifydetail.readyinfos.ReadyInfosActivity;
import com.ixdarel.userdvehiclemerchant.widget.FullyGridLayoutManager;
import com.ixdarel.userdvehiclemerchant.widget.SpacesItemDecoration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.simple.eventbus.EventBus;

public class RcReadyInfoAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Used both as the EventBus tag for the edit map and as the text of the toast shown when the
     * add image is clicked.
     */
    public static final String TAG = "ReadyInfoAdapter";

    /**
     * Row titles, one row per element; elements are cast to String when bound and are also the
     * keys of mEditMap.
     */
    private List contentList;

    /**
     * Strings passed unchanged to the nested ReadyAddInfoAdapter when row index 3 is bound.
     */
    private List<String> readyproduce;
    private ReadyAddInfoAdapter mReadyAddAdapter;
    private FullyGridLayoutManager fullyGridLayoutManager;

    //=====================================简单封装=====================================//
    private View VIEW_HEADER;
    private View VIEW_FOOTER;
    private View ViewContent;
    private View ViewAdd;
    private int TYPE_ADD = 1001;
    private int TYPE_CONTENT = 1000;
    private int TYPE_HEADER = 1002;
    private int TYPE_FOOTER = 1003;
    /**
     * Only element 0 is ever read, so refresh must supply at least one element before any of row
     * indexes 0 to 4 is bound.
     */
    private List<ModelDetail> dataList;
    private String headText;
    /**
     * One map for all rows, kept across rebinds and refreshes; each accepted edit adds or replaces
     * the entry for its row title, and the same map instance is posted every time.
     */
    private HashMap<String, String> mEditMap = new HashMap<>();
    private Boolean editable = false;
    private Context context;


    public RcReadyInfoAdapter(Context context) {
        this.context = context;
    }

    // 统筹刷新
    public void refresh(List contentList, List<ModelDetail> dataList, String headText, List<String> readyproduce) {
        // The cast requires an ArrayList or null; any other List implementation throws
        // ClassCastException here.
        this.contentList = (ArrayList) contentList;
        this.dataList = dataList;
        this.headText = headText;
        this.readyproduce = readyproduce;
        notifyDataSetChanged();

    }

    public void refreshEdit(boolean editable) {  //设置是否可编辑
        this.editable = editable;
        notifyDataSetChanged();
    }

    /**
     * Inflating with a null root means the layout's own root layout params are not applied to the
     * returned view.
     */
    public View getLayout(int id) {
        return LayoutInflater.from(context).inflate(id, null);
    }

    @Override
    public int getItemViewType(int position) {

        // The content check comes first. With a header, a footer and 5 titles the count is 7:
        // position 0 is the header, positions 1 to 5 are content and 6 is the footer; any position
        // that matches none of the three gives -1.
        return isContentView(position) ? TYPE_CONTENT : (isHeadView(position)) ? TYPE_HEADER : isFootView(position) ? TYPE_FOOTER : -1;

    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        if (viewType == TYPE_CONTENT) {
            // ViewContent must be reassigned before the holder is built, because the holder's
            // constructor recognises a content row by comparing its view with this field.
            ViewContent = getLayout(R.layout.body_vehicle_detail_content);
            holder = new ReadyInfoViewHolder(ViewContent, context);
        } else if (viewType == TYPE_HEADER) {
            // Header and footer are single shared view instances, so each can back only one
            // holder.
            holder = new ReadyInfoViewHolder(VIEW_HEADER, context);
        } else if (viewType == TYPE_FOOTER) {
            holder = new ReadyInfoViewHolder(VIEW_FOOTER, context);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        if (isHeadView(position)) {
            ((ReadyInfoViewHolder) holder).getmTvHead().setText(headText);
        } else if (isContentView(position)) {
            // Content rows start at position 1, leaving position 0 for the header; contentPos
            // indexes contentList and picks the field below.
            final int contentPos = position - 1;
            ((ReadyInfoViewHolder) holder).getmTvBodyTitle().setText((String) contentList.get(contentPos));
            ((ReadyInfoViewHolder) holder).getmTvBodyData().setEnabled(editable);
            ((ReadyInfoViewHolder) holder).getmTvBodyData().setTag(contentPos);
            // The previous watcher is removed before setText so that filling the field from data
            // does not fire afterTextChanged and post an edit; the new watcher is only attached
            // after the text is set.
            if (((ReadyInfoViewHolder) holder).mBodyWatcher != null) {
                ((ReadyInfoViewHolder) holder).getmTvBodyData().removeTextChangedListener(((ReadyInfoViewHolder) holder).mBodyWatcher);
            }
            ((ReadyInfoViewHolder) holder).getmRcReadyAdd().setVisibility(View.GONE);
            // Indexes 0 to 4 each show one field of dataList.get(0); rows at index 5 or above get
            // their title but no data text.
            switch (contentPos) {
                case 0:
                    ((ReadyInfoViewHolder) holder).getmTvBodyData().setText(dataList.get(0).getReadystatus());
                    break;
                case 1:
                    ((ReadyInfoViewHolder) holder).getmTvBodyData().setText(dataList.get(0).getStarttime());
                    break;
                case 2:
                    ((ReadyInfoViewHolder) holder).getmTvBodyData().setText(dataList.get(0).getEndtime());
                    break;
                case 3:
                    ((ReadyInfoViewHolder) holder).getmTvBodyData().setText(dataList.get(0).getReadyproduce());
                    ((ReadyInfoViewHolder) holder).getmRcReadyAdd().setVisibility(View.VISIBLE);

                    // A new nested adapter is created on every bind of this row, replacing the one
                    // stored in the field.
                    mReadyAddAdapter = new ReadyAddInfoAdapter(context, readyproduce);

                    ((ReadyInfoViewHolder) holder).getmRcReadyAdd().setAdapter(mReadyAddAdapter);
                    ((ReadyInfoViewHolder) holder).getmRcReadyAdd().setItemViewCacheSize(0);
                    ((ReadyInfoViewHolder) holder).getmRcReadyAdd().setHasFixedSize(true);

                    // Six columns; the manager is also rebuilt on every bind and replaces the
                    // previous one.
                    fullyGridLayoutManager = new FullyGridLayoutManager(context, 6);
                    // addItemDecoration adds another decoration on each call, so the per-holder
                    // flag keeps rebinding from stacking spacing.
                    if (!((ReadyInfoViewHolder) holder).mReadyAddDecorated) {
                        ((ReadyInfoViewHolder) holder).getmRcReadyAdd().addItemDecoration(new SpacesItemDecoration(2));
                        ((ReadyInfoViewHolder) holder).mReadyAddDecorated = true;
                    }
                    ((ReadyInfoViewHolder) holder).getmRcReadyAdd().setLayoutManager(fullyGridLayoutManager);
                    fullyGridLayoutManager.setSmoothScrollbarEnabled(true);
                    ((ReadyInfoViewHolder) holder).getmRcReadyAdd().setFocusable(false);

                    ((ReadyInfoViewHolder) holder).getmImgAddReadyInfos().setVisibility(View.VISIBLE);
                    ((ReadyInfoViewHolder) holder).getmImgAddReadyInfos().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The image comes from getmImgAddReadyInfos, which for a content
                            // holder looks it up in the header view; the click needs context to be
                            // an Activity, otherwise the cast throws ClassCastException.
                            Toast.makeText(context, TAG, Toast.LENGTH_SHORT).show();
                            ActivitySkipUtil.skipActivity((Activity) context, ReadyInfosActivity.class);
                        }
                    });
                    break;
                case 4:
                    ((ReadyInfoViewHolder) holder).getmTvBodyData().setText(dataList.get(0).getReadymoney());
                    break;
            }
            ((ReadyInfoViewHolder) holder).mBodyWatcher = new TextWatcher() {

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // The tag was set to contentPos during binding; the watcher acts only while
                    // the field is still tagged with the row it was built for.
                    if ((Integer) ((ReadyInfoViewHolder) holder).getmTvBodyData().getTag() == contentPos) {
                        // Empty text or the "- -" placeholder only prompts for the row title and
                        // leaves the map unchanged.
                        if (s.toString().isEmpty() || s.toString().equals("- -") || s.toString().equals("")) {
                            Toast.makeText(context, "请输入" + contentList.get(contentPos), Toast.LENGTH_SHORT).show();
                        } else if (s.length() < 40) {

                            // Text of 40 or more characters is neither stored nor posted; accepted
                            // text replaces any earlier entry for the same title.
                            if (mEditMap.get((String) contentList.get(contentPos)) != null) {
                                mEditMap.remove((String) contentList.get(contentPos));
                            }
                            mEditMap.put((String) contentList.get(contentPos), s.toString());
                            EventBus.getDefault().post(mEditMap, TAG);

                        }
                    }
                }

            };
            ((ReadyInfoViewHolder) holder).getmTvBodyData().addTextChangedListener(((ReadyInfoViewHolder) holder).mBodyWatcher);

        }

    }


    @Override
    public int getItemCount() {
        // A null list counts as 0 rows; the header and footer each add 1, so 5 titles with both
        // give 7.
        int count = (contentList == null ? 0 : contentList.size());
        if (VIEW_HEADER != null) {
            count++;
        }

        if (VIEW_FOOTER != null) {
            count++;

        }
        return count;
    }

    //=====================================添加HeaderView和FootView=====================================//


    private boolean haveHeaderView() {
        return VIEW_HEADER != null;
    }

    private boolean haveFooterView() {
        return VIEW_FOOTER != null;
    }

    /**
     * Only the first header is kept; later calls are ignored. Its width is forced to match the
     * parent and its height to wrap its content.
     */
    public void addHeaderView(View headerView) {
        if (!haveHeaderView()) {
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            headerView.setLayoutParams(params);
            VIEW_HEADER = headerView;
            notifyItemInserted(0);
        }

    }

    public void addFooterView(View footerView) {
        if (!haveFooterView()) {
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            footerView.setLayoutParams(params);
            VIEW_FOOTER = footerView;
            // VIEW_FOOTER is already set here, so getItemCount includes the footer and the
            // notified index is the last position.
            notifyItemInserted(getItemCount() - 1);
        }
    }

    private boolean isHeadView(int position) {
        return haveHeaderView() && position == 0;
    }

    private boolean isFootView(int position) {
        // With no footer this is always false, so the last content row is never mistaken for the
        // footer.
        return haveFooterView() && position == getItemCount() - 1;
    }

    private boolean isContentView(int position) {
        // A null list is treated as size 1, so position 1 still counts as content even though
        // getItemCount counts no rows.
        int listSize = (contentList == null ? 1 : contentList.size());
        return position <= listSize && position >= 1;
    }


    //=====================================ViewHolder=====================================//

    private class ReadyInfoViewHolder extends RecyclerView.ViewHolder {
        private TextView mTvBodyTitle;
        private EditText mEdtBodyData;
        private TextView mTvHead;
        private RecyclerView mRcReadyAdd;
        private ImageView mImgAddReadyInfos;
        private TextWatcher mBodyWatcher;
        /**
         * Set the first time this holder is bound as row index 3, so the spacing decoration is
         * added only once per holder.
         */
        private boolean mReadyAddDecorated;

        public ImageView getmImgAddReadyInfos() {
            if (mImgAddReadyInfos == null) {
                // Only reached when the constructor did not set the field, which is the case for
                // content holders; the image is then taken from the header view.
                mImgAddReadyInfos = (ImageView) VIEW_HEADER.findViewById(R.id.img_add_vehicle_detail);
            }
            return mImgAddReadyInfos;
        }

        public TextView getmTvHead() {
            return mTvHead;
        }

        public TextView getmTvBodyTitle() {
            return mTvBodyTitle;
        }

        public TextView getmTvBodyData() {
            return mEdtBodyData;
        }

        public RecyclerView getmRcReadyAdd() {
            return mRcReadyAdd;
        }

        public ReadyInfoViewHolder(View itemView, Context context) {
            super(itemView);
            if (itemView == ViewContent) {
                mTvBodyTitle = (TextView) itemView.findViewById(R.id.tv_body_detail_title);
                mEdtBodyData = (EditText) itemView.findViewById(R.id.edt_body_detail_data);
                mRcReadyAdd = (RecyclerView) itemView.findViewById(R.id.rc_add_ready_detail);
            }
            if (itemView == VIEW_HEADER) {
                mTvHead = (TextView) itemView.findViewById(R.id.tv_head_vehicle_detail);
                mImgAddReadyInfos = (ImageView) itemView.findViewById(R.id.img_add_vehicle_detail);
            }
            if (itemView == VIEW_FOOTER) {
                // The footer layout is expected to contain the same header TextView id, which is
                // hidden here.
                mTvHead = (TextView) itemView.findViewById(R.id.tv_head_vehicle_detail);
                mTvHead.setVisibility(View.GONE);
            }
        }

        public void bind(int position) {

        }
    }


}
