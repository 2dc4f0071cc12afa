/*
 * Displays an editable form in a RecyclerView with an optional header view, one row per title in
 * the content list, and an optional footer view; row positions shift by one when a header is
 * present. Each content row pairs its title with an edit field, filled from the field of the first
 * detail object that matches the row's index. Row index 3 also hosts a nested six-column grid of
 * the given item labels. Callers supply data through refresh and toggle editing through
 * refreshEdit, and both rebind every row. Accepted text edits go into one shared map keyed by row
 * title, and the whole map is posted on EventBus under TAG.
 */
package com.ixdarel.userdvehiclemerchant.vehiclemanager.engine.vehicledetail.modifydetail.readyinfos;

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

import com.ixdarel.userdvehiclemerchant.R;
import com.ixdarel.userdvehiclemerchant.vehiclemanager.engine.vehicledetail.ModelDetail;
import com.ixdarel.userdvehiclemerchant.vehiclemanager.engine.vehicledetail.ReadyAddInfoAdapter;
import com.ixdarel.userdvehiclemerchant.widget.FullyGridLayoutManager;
import com.ixdarel.userdvehiclemerchant.widget.SpacesItemDecoration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.simple.eventbus.EventBus;

public class RcReadyInfosAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private List contentList;
    private List<ModelDetail> dataList;
    private View ViewAdd;
    /**
     * Holds the most recently inflated content view. ReadyInfoViewHolder's constructor compares
     * its item view against this field, so the field must be set right before a content holder is
     * constructed.
     */
    private View ViewContent;
    private String headTitle;
    /**
     * Header and footer are single view instances recognised by identity; when non-null, each adds
     * one position to the item count.
     */
    private View VIEW_HEADER;
    private View VIEW_FOOTER;
    private int TYPE_CONTENT = 1000;
    private int TYPE_ADD = 1001;
    private int TYPE_HEADER = 1002;
    private int TYPE_FOOTER = 1003;
    private List<String> readyproduce;
    private ReadyAddInfoAdapter mReadyAddAdapter;
    private FullyGridLayoutManager fullyGridLayoutManager;
    /**
     * Keeps the latest accepted text of every edited row, keyed by row title. The same instance
     * lives as long as the adapter and is posted on every change, so receivers see all edits made
     * so far.
     */
    private HashMap<String, String> mEditMap = new HashMap<>();
    /**
     * One decoration instance is reused for the nested grid so it can be removed before being
     * re-added on each rebind.
     */
    private SpacesItemDecoration mSpacesDecoration = new SpacesItemDecoration(2);

    public static final String TAG = "ReadyInfoAdapter";
    /**
     * Applied to every content row's edit field on bind; false until refreshEdit(true) is called.
     */
    private Boolean editable = false;

    public RcReadyInfosAdapter(Context context) {
        this.context = context;
    }

    /**
     * Replaces all data and rebinds every row. The titles list is cast to ArrayList, so any other
     * List implementation throws ClassCastException. datas must hold at least one element before
     * content rows bind, because only element 0 is read.
     */
    public void refresh(List constances, List<ModelDetail> datas, String head, List<String> readyproduces) {
        contentList = (ArrayList) constances;
        dataList = datas;
        headTitle = head;
        readyproduce = readyproduces;
        this.notifyDataSetChanged();
    }

    /**
     * Only stores the flag; the fields pick it up when notifyDataSetChanged rebinds the rows.
     */
    public void refreshEdit(boolean edit) {
        editable = edit;
        this.notifyDataSetChanged();
    }

    /**
     * Inflates with no parent, returning a detached view that RecyclerView attaches later.
     */
    public View getLayout(int layoutId) {
        return LayoutInflater.from(context).inflate(layoutId, null);
    }

    /**
     * Example: with a header, five titles and a footer, position 0 is the header, 1 to 5 are
     * content and 6 is the footer; a position outside all three gets -1.
     */
    @Override
    public int getItemViewType(int position) {

        // Header is tested first, then footer, then content.
        return isHeadView(position) ? TYPE_HEADER : isFootView(position) ? TYPE_FOOTER : isContentView(position) ? TYPE_CONTENT : -1;
    }

    @Override

    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder vh = null;
        if (viewType == TYPE_CONTENT) {
            ViewContent = getLayout(R.layout.body_vehicle_detail_content);
            vh = new ReadyInfoViewHolder(ViewContent, context);
        } else if (viewType == TYPE_HEADER) {
            vh = new ReadyInfoViewHolder(VIEW_HEADER, context);
        } else if (viewType == TYPE_FOOTER) {
            vh = new ReadyInfoViewHolder(VIEW_FOOTER, context);
        }
        return vh;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        if (isHeadView(position)) {
            ((ReadyInfoViewHolder) viewHolder).getmTvHead().setText(headTitle);
        } else if (isContentView(position)) {
            // Converts the adapter position to an index into the titles; for example, with a
            // header, position 1 gives contentPos 0.
            final int contentPos = position - (haveHeaderView() ? 1 : 0);
            final ReadyInfoViewHolder holder = (ReadyInfoViewHolder) viewHolder;
            // Detaches the watcher from this holder's previous binding before the text is
            // replaced. Otherwise the setText calls below would record the new row's value under
            // the old row's title, and watchers would pile up on a recycled field.
            if (holder.mBodyWatcher != null) {
                holder.getmTvBodyData().removeTextChangedListener(holder.mBodyWatcher);
            }
            ((ReadyInfoViewHolder) viewHolder).getmTvBodyTitle().setText((String) contentList.get(contentPos));
            ((ReadyInfoViewHolder) viewHolder).getmTvBodyData().setEnabled(editable);
            // The row index picks getReadystatus, getStarttime, getEndtime, getReadyproduce or
            // getReadymoney of element 0, so titles must be given in that order to line up. For an
            // index above 4, the field keeps the text it already held.
            switch (contentPos) {
                case 0:
                    ((ReadyInfoViewHolder) viewHolder).getmTvBodyData().setText(dataList.get(0).getReadystatus());
                    break;
                case 1:
                    ((ReadyInfoViewHolder) viewHolder).getmTvBodyData().setText(dataList.get(0).getStarttime());
                    break;
                case 2:
                    ((ReadyInfoViewHolder) viewHolder).getmTvBodyData().setText(dataList.get(0).getEndtime());
                    break;
                case 3:
                    ((ReadyInfoViewHolder) viewHolder).getmTvBodyData().setText(dataList.get(0).getReadyproduce());
                    ((ReadyInfoViewHolder) viewHolder).getmRcReadyAdd().setVisibility(View.VISIBLE);
                    // A new nested adapter over the readyproduce labels is built on every bind of
                    // this row.
                    mReadyAddAdapter = new ReadyAddInfoAdapter(context, readyproduce);
                    ((ReadyInfoViewHolder) viewHolder).getmRcReadyAdd().setAdapter(mReadyAddAdapter);
                    ((ReadyInfoViewHolder) viewHolder).getmRcReadyAdd().setItemViewCacheSize(0);
                    ((ReadyInfoViewHolder) viewHolder).getmRcReadyAdd().setHasFixedSize(true);
                    // Six columns per nested grid row. The shared decoration is removed before
                    // being added, so repeated binds of the same nested list don't stack spacing.
                    fullyGridLayoutManager = new FullyGridLayoutManager(context, 6);
                    ((ReadyInfoViewHolder) viewHolder).getmRcReadyAdd().removeItemDecoration(mSpacesDecoration);
                    ((ReadyInfoViewHolder) viewHolder).getmRcReadyAdd().addItemDecoration(mSpacesDecoration);
                    ((ReadyInfoViewHolder) viewHolder).getmRcReadyAdd().setLayoutManager(fullyGridLayoutManager);
                    fullyGridLayoutManager.setSmoothScrollbarEnabled(true);
                    ((ReadyInfoViewHolder) viewHolder).getmRcReadyAdd().setFocusable(false);
                    break;
                case 4:
                    ((ReadyInfoViewHolder) viewHolder).getmTvBodyData().setText(dataList.get(0).getReadymoney());
                    break;
            }
            // the watcher compares this tag with its own position before acting
            ((ReadyInfoViewHolder) viewHolder).getmTvBodyData().setTag(contentPos);

            // The new watcher captures this binding's contentPos and holder. It is attached only
            // after the text above is set, so binding itself posts nothing.
            holder.mBodyWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    int viewPos = (int) holder.getmTvBodyData().getTag();
                    if (viewPos == contentPos) {
                        // Empty text or the placeholder "- -" shows a short toast naming the row
                        // title and leaves the map unchanged; text of 40 or more characters is
                        // dropped without notice.
                        if (s.toString().isEmpty() || s.toString().equals("- -") || s.toString().equals("")) {
                            Toast.makeText(context, "请输入" + contentList.get(contentPos), Toast.LENGTH_SHORT).show();
                        } else if (s.length() < 40) {
                            if (mEditMap.get(contentList.get(contentPos)) != null)
                                mEditMap.remove(contentList.get(contentPos));
                            // Stores the text under the row title, replacing any earlier value for
                            // that row, then posts the whole map tagged with TAG.
                            mEditMap.put((String) contentList.get(contentPos), s.toString());
                            EventBus.getDefault().post(mEditMap, TAG);
                        }
                    }

                }
            };
            holder.getmTvBodyData().addTextChangedListener(holder.mBodyWatcher);

        }
    }

    @Override
    public int getItemCount() {
        // Titles plus one for each present header or footer; for example, five titles with only a
        // header gives 6.
        int size = contentList == null ? 0 : contentList.size();
        if (VIEW_HEADER != null) {
            size++;
        }
        if (VIEW_FOOTER != null) {
            size++;
        }
        return size;
    }

    /**
     * Has fields for all three row kinds, but only those matching its item view are looked up and
     * the rest stay null. Content getters therefore work only on content holders, and getmTvHead
     * only on header or footer holders.
     */
    private class ReadyInfoViewHolder extends RecyclerView.ViewHolder {
        private TextView mTvHead;
        private TextView mTvBodyTitle;
        private EditText mEdtBodyData;
        private RecyclerView mRcReadyAdd;
        private ImageView mImgAddReadyInfos;
        /**
         * The watcher currently attached to mEdtBodyData, kept so the next bind can remove it
         * first.
         */
        private TextWatcher mBodyWatcher;

        /**
         * Looks the image up in the shared header view on first call, which needs a header to have
         * been added.
         */
        public ImageView getmImgAddReadyInfos() {
            if (mImgAddReadyInfos == null) {
                mImgAddReadyInfos = ((ImageView) VIEW_HEADER.findViewById(R.id.img_add_vehicle_detail));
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
            // The kind of holder is decided by object identity against the adapter's current view
            // fields, not by the view type code.
            if (itemView == ViewContent) {
                mTvBodyTitle = (TextView) itemView.findViewById(R.id.tv_body_detail_title);
                mEdtBodyData = (EditText) itemView.findViewById(R.id.edt_body_detail_data);
                mRcReadyAdd = (RecyclerView) itemView.findViewById(R.id.rc_add_ready_detail);
            }
            if (itemView == VIEW_HEADER) {
                mTvHead = (TextView) itemView.findViewById(R.id.tv_head_vehicle_detail);
                mImgAddReadyInfos = (ImageView) itemView.findViewById(R.id.img_add_vehicle_detail);
            }
            // A footer reuses the header's title view id and hides that view.
            if (itemView == VIEW_FOOTER) {
                mTvHead = (TextView) itemView.findViewById(R.id.tv_head_vehicle_detail);
                mTvHead.setVisibility(View.GONE);
            }
        }

        public void bind(final int position) {
        }
    }

    private boolean haveHeaderView() {
        return VIEW_HEADER != null;
    }

    private boolean haveFooterView() {
        return VIEW_FOOTER != null;
    }

    /**
     * Only the first header is accepted and later calls are ignored. The view gets full-width,
     * wrap-content layout params and is announced as an insertion at position 0.
     */
    public void addHeaderView(View view) {
        if (!haveHeaderView()) {
            ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            view.setLayoutParams(lp);
            VIEW_HEADER = view;
            notifyItemInserted(0);
        }

    }

    public void addFooterView(View view) {
        if (!haveFooterView()) {
            ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            view.setLayoutParams(lp);
            VIEW_FOOTER = view;
            // VIEW_FOOTER is already set here, so getItemCount() - 1 is the footer's own position.
            notifyItemInserted(getItemCount() - 1);
        }

    }

    private boolean isHeadView(int position) {
        return haveHeaderView() && position == 0;
    }

    private boolean isFootView(int position) {
        // Uses getItemCount, so the footer is always the last position.
        return haveFooterView() && (position == getItemCount() - 1);
    }

    private boolean isContentView(int position) {
        // With no content list, no position counts as content.
        int temp = contentList == null ? 0 : contentList.size();
        int offset = haveHeaderView() ? 1 : 0;
        // Content spans [offset, size + offset); for example, with a header and five titles,
        // positions 1 to 5.
        return position < temp + offset && position >= offset;
    }
}
