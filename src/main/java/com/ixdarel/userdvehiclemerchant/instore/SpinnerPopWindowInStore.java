/*
 * Displays a list of DropDownInfo entries in a popup window, with each entry's getDbname() text in
 * a RecyclerView row, and reports the tapped row's index to a listClickListener. The constructor
 * inflates the content view, registers the instance on the default EventBus and builds the adapter
 * over the caller's list. getInstance keeps one shared instance in a static field. The first
 * call's context and list are used, and later calls return that instance and ignore their
 * arguments.
 */
package com.ixdarel.userdvehiclemerchant.instore;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ixdarel.userdvehiclemerchant.R;
import com.ixdarel.userdvehiclemerchant.common.AbstractSpinerAdapter;
import com.ixdarel.userdvehiclemerchant.instore.bean.DropDownInfo;

import java.util.List;

import org.simple.eventbus.EventBus;

public class SpinnerPopWindowInStore extends PopupWindow {

    private RecyclerView mRecyclerViewOutputMethod;
    private SpinnerPopWindowInStore.listClickListener mListClickListener;
    private OutputMethodAdapter mOutputMethodAdapter;
    private List<DropDownInfo> mOutputMethodArrayList;
    private Display mDisplay;
    private AbstractSpinerAdapter mAdapter;
    private Context mContext;
    private AbstractSpinerAdapter.IOnItemSelectListener mItemSelectListener;
    /**
     * Shared instance for getInstance; once created it stays set and keeps the first caller's
     * context.
     */
    public static SpinnerPopWindowInStore sSpinnerPopWindowInStore;


    /**
     * Must be set before any row is tapped, because the row click handler calls mListClickListener
     * without a null check.
     */
    public void setOnListClickListener(listClickListener listClickListener) {
        mListClickListener = listClickListener;
    }

    public static SpinnerPopWindowInStore getInstance(Context context, List<DropDownInfo> outputMethodArrayList) {
        if (sSpinnerPopWindowInStore == null)
            sSpinnerPopWindowInStore = new SpinnerPopWindowInStore(context, outputMethodArrayList);
        return sSpinnerPopWindowInStore;
    }

    public SpinnerPopWindowInStore(Context context, List<DropDownInfo> outputMethodArrayList) {
        super(context);
        // The list is stored by reference, and the adapter built in init() reads this field, so it
        // must be assigned before init() runs.
        mOutputMethodArrayList = outputMethodArrayList;
        mContext = context;
        init();
        WindowManager manager = (WindowManager) context.getSystemService(context.WINDOW_SERVICE);
        mDisplay = manager.getDefaultDisplay();
    }

    public void setAdatper(AbstractSpinerAdapter adapter) {
        mAdapter = adapter;
    }

    public void setItemListener(AbstractSpinerAdapter.IOnItemSelectListener listener) {
        this.mItemSelectListener = listener;
    }


    private void init() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.spinner_in_store, null);
        setContentView(view);
        // Registers this popup with the default EventBus at construction, so the shared instance
        // from getInstance registers once.
        EventBus.getDefault().register(this);
        mRecyclerViewOutputMethod = (RecyclerView)view.findViewById(R.id.recycleview_output_method);
        mRecyclerViewOutputMethod.setLayoutManager(new LinearLayoutManager(mContext));
        mOutputMethodAdapter = new OutputMethodAdapter(mOutputMethodArrayList);
        mRecyclerViewOutputMethod.setAdapter(mOutputMethodAdapter);
    }

    private class OutputMethodAdapter extends RecyclerView.Adapter<OutputMethodViewHolder> {
        private List<DropDownInfo> mOutputMethodArrayList;

        OutputMethodAdapter(List<DropDownInfo> outputMethodArrayList) {
            this.mOutputMethodArrayList = outputMethodArrayList;
        }

        @Override
        public OutputMethodViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            final View view = LayoutInflater.from(mContext).inflate(R.layout.recycle_item_in_store_car_info, parent, false);
            return new OutputMethodViewHolder(view);
        }

        @Override
        public void onBindViewHolder(final OutputMethodViewHolder holder, final int position) {
            // Rows show only the getDbname() text of the entry at this index.
            holder.onBind(mOutputMethodArrayList.get(position).getDbname(),position);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The index captured here is the one from this bind; if the list changes
                    // without a fresh bind, a tap reports that older index.
                    mListClickListener.onListClick(position);
                }
            });
        }


        @Override
        public int getItemCount() {
            // Row count follows the list's current size; a null list throws here when the
            // RecyclerView first asks for the count.
            return mOutputMethodArrayList.size();
        }

    }

    private class OutputMethodViewHolder extends RecyclerView.ViewHolder {

        private TextView mTextView;
        private LinearLayout mItem;

        OutputMethodViewHolder(View view) {
            super(view);
            mTextView = (TextView)view.findViewById(R.id.tv_instore_recycle_item);
            mItem = (LinearLayout)view.findViewById(R.id.llyt_recycle_item);
        }

        void onBind(String outputMethod, final int position) {
            mTextView.setText(outputMethod);
        }
    }


    /**
     * Callback that receives a tapped row's adapter position, counted from 0 in the list passed to
     * the constructor.
     */
    public interface listClickListener {
        void onListClick(int position);
    }

    public interface clickListener {
        void onClick(View view);
    }

}
