/*
 * Shows a popup list of filter and sort options for the vehicle manager, built from the
 * OutputMethod list handed to the constructor. init inflates the popup layout and wires a
 * RecyclerView with a vertical LinearLayoutManager to OutputMethodAdapter, which binds each entry
 * through OutputMethodViewHolder. Each bound row turns its title key into a display label. When
 * tapped, a row reports its position to the listClickListener set through setOnListClickListener.
 * getInstance keeps one shared instance in a static field, so the list given on its first call is
 * the one every later caller sees.
 */
package com.ixdarel.userdvehiclemerchant.vehiclemanager.engine.speedchangingbox;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.ixdarel.userdvehiclemerchant.R;
import com.ixdarel.userdvehiclemerchant.common.AbstractSpinerAdapter;
import com.ixdarel.userdvehiclemerchant.vehiclemanager.model.OutputMethod;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SpinnerPopWindowMessage extends PopupWindow {
    public static final String Brand_TAG = "com.ixdarel.shop.a4sshop_guest.service.receive_try_drive.SpinnerPopWindowBrandInfo";
    public static final String Type_TAG = "com.ixdarel.shop.a4sshop_guest.service.receive_try_drive.SpinnerPopWindowTypeInfo";
    public static final String TAG = "com.ixdarel.shop.a4sshop_guest.service.receive_try_drive.SpinnerPopWindowType";
    private String date;
    private View parent;
    private List<JSONObject> mCategoryString = new ArrayList<>();
    private Context mContext;
    private AbstractSpinerAdapter mAdapter;

    private View.OnClickListener mClickListerer;
    private Boolean mIsOpentype = true;
    private String brandname;
    private String brandid;
    private String key;
    private String phonenum;
    private ListView mListView;
    private TextView mTv_message_people;
    private TextView dialog;
    private TextView title_brand;
    private AbstractSpinerAdapter.IOnItemSelectListener mItemSelectListener;
    private ArrayList<Integer> mIDList = new ArrayList<>();
    private JSONArray category;
    private JSONArray type;
    private Map<String, String> mMap = new HashMap<>();
    private String mContent;
    private TextView mTvContent;
    private TextView mTvDate;
    private String mTime;
    private String mPhone;
    private Toast mToast;
    private listClickListener mListClickListener;
    private RecyclerView mRecyclerViewOutputMethod;
    private OutputMethodAdapter mOutputMethodAdapter;
    private ArrayList<OutputMethod> mOutputMethodArrayList;
    private Display mDisplay;

    /**
     * Callback for row taps; onListClick receives the adapter position of the tapped row, which
     * indexes into the list passed to the constructor.
     */
    public interface listClickListener {
        void onListClick(int position);
    }

    public SpinnerPopWindowMessage(Context context, ArrayList<OutputMethod> arrayList) {
        super(context);
        // The list must be stored before init runs, because init hands it to OutputMethodAdapter;
        // swapping these lines would give the adapter a null list and getItemCount would fail.
        this.mOutputMethodArrayList = arrayList;
        mContext = context;
        init();
        WindowManager wm = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        mDisplay = wm.getDefaultDisplay();
    }


    public interface clickListener {
        void onClick(View view);
    }

    /**
     * Must be called before the user taps any row, because the row click handler calls this
     * listener without checking it for null.
     */
    public void setOnListClickListener(listClickListener listener) {
        this.mListClickListener = listener;
    }

    /**
     * Returns the cached instance once one exists, so the context and list arguments only matter
     * on the very first call; later calls get the popup bound to the first list even if they pass
     * a different one.
     */
    public static SpinnerPopWindowMessage getInstance(Context context, ArrayList<OutputMethod> arrayList) {
        if (sSpinnerPopWindowMessage == null) {
            sSpinnerPopWindowMessage = new SpinnerPopWindowMessage(context, arrayList);
        }
        return sSpinnerPopWindowMessage;
    }

    public static SpinnerPopWindowMessage sSpinnerPopWindowMessage;

    public void setAdatper(AbstractSpinerAdapter adapter) {
        this.mAdapter = adapter;
        mListView.setAdapter(mAdapter);
    }


    public void setItemListener(AbstractSpinerAdapter.IOnItemSelectListener listener) {
        this.mItemSelectListener = listener;

    }

    /**
     * 初始化
     */
    private void init() {
        // The layout is inflated without a parent, so the root's layout parameters are ignored and
        // the PopupWindow sizes the content view itself.
        View view = LayoutInflater.from(mContext).inflate(R.layout.popupwindow_mymessage, null);
        setContentView(view);
        mRecyclerViewOutputMethod = (RecyclerView) view.findViewById(R.id.recycleview_output_method);
        mRecyclerViewOutputMethod.setLayoutManager(new LinearLayoutManager(mContext));
        // The adapter keeps a reference to the same list object, so it reads sizes and items from
        // the caller's list at bind time.
        mOutputMethodAdapter = new OutputMethodAdapter(mOutputMethodArrayList);
        mRecyclerViewOutputMethod.setAdapter(mOutputMethodAdapter);
    }

    /**
     * Builds a fresh Toast on each call and centers it on screen with zero offsets; the text asks
     * the user to check the network connection.
     */
    private void showToast() {
        mToast = Toast.makeText(mContext, "请检查网络连接是否正常", Toast.LENGTH_SHORT);
        mToast.setGravity(Gravity.CENTER, 0, 0);
        mToast.show();
    }


    /**
     * Adapter over the OutputMethod list; it inflates one row per item and leaves the text mapping
     * to OutputMethodViewHolder.onBind.
     */
    private class OutputMethodAdapter extends RecyclerView.Adapter<OutputMethodViewHolder> {

        private ArrayList<OutputMethod> mOutputMethodArrayList;

        public OutputMethodAdapter(ArrayList<OutputMethod> arrayList) {
            this.mOutputMethodArrayList = arrayList;
        }

        @Override
        public OutputMethodViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflating with the RecyclerView as parent but attachToRoot false lets the row keep
            // its layout parameters while RecyclerView attaches it itself.
            View view = LayoutInflater.from(mContext).inflate(R.layout.list_item_vehicle_manage_output_composite_method, parent, false);
            return new OutputMethodViewHolder(view);
        }

        @Override
        public void onBindViewHolder(OutputMethodViewHolder holder, final int position) {
            holder.onBind(mOutputMethodArrayList.get(position));
            // The click handler captures the position as it was at bind time, so a tap on the
            // third row calls onListClick(2).
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mListClickListener.onListClick(position);
                }
            });
        }

        @Override
        public int getItemCount() {
            return mOutputMethodArrayList.size();
        }
    }

    private class OutputMethodViewHolder extends RecyclerView.ViewHolder {

        private TextView mTextView;

        public OutputMethodViewHolder(View itemView) {
            super(itemView);
            mTextView = (TextView) itemView.findViewById(R.id.tv_show_output_method_list_item);
        }

        /**
         * Maps a fixed set of title keys to the labels shown to the user, testing them with equals
         * in order and stopping at the first match; for example a title of 综合排序1 shows 时间由远到近 and
         * 整备3 shows 整备完成. getOutputMethodTitle must not return null, since equals is called on its
         * result.
         */
        public void onBind(OutputMethod outputMethod) {
            if (outputMethod.getOutputMethodTitle().equals("类型0")) {
                mTextView.setText("充值");
            } else if (outputMethod.getOutputMethodTitle().equals("类型1")) {
                mTextView.setText("购买");
            } else if (outputMethod.getOutputMethodTitle().equals("类型2")) {
                mTextView.setText("分配");
            } else if (outputMethod.getOutputMethodTitle().equals("状态0")) {
                mTextView.setText("充值成功");
            } else if (outputMethod.getOutputMethodTitle().equals("状态1")) {
                mTextView.setText("购买成功");
            } else if (outputMethod.getOutputMethodTitle().equals("状态2")) {
                mTextView.setText("分配成功");
            } else if (outputMethod.getOutputMethodTitle().equals("正常出库0")) {
                mTextView.setText("全部");
            } else if (outputMethod.getOutputMethodTitle().equals("正常出库1")) {
                mTextView.setText("正常出库");
            } else if (outputMethod.getOutputMethodTitle().equals("正常出库2")) {
                mTextView.setText("押金出库");
            } else if (outputMethod.getOutputMethodTitle().equals("正常出库3")) {
                mTextView.setText("特批出库");
            } else if (outputMethod.getOutputMethodTitle().equals("综合排序0")) {
                mTextView.setText("时间由近到远");
            } else if (outputMethod.getOutputMethodTitle().equals("综合排序1")) {
                mTextView.setText("时间由远到近");
            } else if (outputMethod.getOutputMethodTitle().equals("整备综合排序0")) {
                mTextView.setText("库龄最短");
            } else if (outputMethod.getOutputMethodTitle().equals("整备综合排序1")) {
                mTextView.setText("库龄最长");
            } else if (outputMethod.getOutputMethodTitle().equals("库存排序0")) {
                mTextView.setText("在库时间升序");
            } else if (outputMethod.getOutputMethodTitle().equals("库存排序1")) {
                mTextView.setText("在库时间降序");
            } else if (outputMethod.getOutputMethodTitle().equals("来源0")) {
                mTextView.setText("商户自增");
            } else if (outputMethod.getOutputMethodTitle().equals("来源1")) {
                mTextView.setText("市场统一入库");
            } else if (outputMethod.getOutputMethodTitle().equals("排序0")) {
                mTextView.setText("在售");
            } else if (outputMethod.getOutputMethodTitle().equals("排序1")) {
                mTextView.setText("已售");
            } else if (outputMethod.getOutputMethodTitle().equals("整备0")) {
                mTextView.setText("全部整备");
            } else if (outputMethod.getOutputMethodTitle().equals("整备1")) {
                mTextView.setText("未整备");
            } else if (outputMethod.getOutputMethodTitle().equals("整备2")) {
                mTextView.setText("整备中");
            } else if (outputMethod.getOutputMethodTitle().equals("整备3")) {
                mTextView.setText("整备完成");
            } else {
                mTextView.setText(outputMethod.getOutputMethodTitle());
                mIDList.add(Integer.valueOf(outputMethod.getType()));
            }
        }
    }


}
