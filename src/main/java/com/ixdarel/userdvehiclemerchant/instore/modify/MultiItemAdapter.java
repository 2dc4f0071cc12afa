/*
 * Binds a list of Person rows to a RecyclerView form where each row shows a label from infoNames
 * and a value from Person.getName(), using one of three layouts chosen by the row's type.
 * onCreateViewHolder inflates by type, and onBindViewHolder hands the row to one show method,
 * which fills it, wires clicks to OnItemClickListener and attaches a per-holder TextSwitcher. Each
 * text change goes to the hosting Context through SaveEditListene and is also posted on EventBus
 * under the tag BASICINFO, as a position-to-text map shared by all rows. When mSource is "市场统一入库",
 * the value fields and rows are disabled.
 */
package com.ixdarel.userdvehiclemerchant.instore.modify;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixdarel.userdvehiclemerchant.R;
import com.ixdarel.userdvehiclemerchant.instore.bean.Person;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.simple.eventbus.EventBus;

public class MultiItemAdapter extends RecyclerView.Adapter<MultiItemAdapter.ViewHolder> {
    private ArrayList<Person> data;
    public static final int ONE_TEXT_VIEW_TYPE = 0;
    public static final int TWO_TEXT_VIEW_TYPE = 1;
    public static final int GRID_VIEW_TYP = 2;
    private String[] infoNames;
    private Context context;
    /**
     * Shared by every TextSwitcher, this holds the latest trimmed text for each row position; the
     * whole map is reposted on each edit, and entries are never removed here.
     */
    private Map<Integer, String> map = new HashMap<>();
    private String mSource;    //判断市场统一入库在基本信息不可以编辑

    public MultiItemAdapter(Context context, ArrayList<Person> data, String[] infoName, String mSource) {
        this.data = data;
        this.infoNames = infoName;
        this.context = context;
        this.mSource = mSource;
    }

    /**
     * 获取当前item的viewtype
     *
     * @param position
     * @return
     */
    @Override
    public int getItemViewType(int position) {
        // Person type 0 maps to the single-field layout, 1 to the second layout and 2 to the
        // grid-style layout; any other type, e.g. 5, falls back to ONE_TEXT_VIEW_TYPE, so
        // onCreateViewHolder only ever receives the three handled types.
        return data.get(position).getType() == 0 ? ONE_TEXT_VIEW_TYPE : data.get(position).getType() == 1 ? TWO_TEXT_VIEW_TYPE :
                data.get(position).getType() == 2 ? GRID_VIEW_TYP : ONE_TEXT_VIEW_TYPE;
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = null;
        switch (i) {
            case ONE_TEXT_VIEW_TYPE:
                view = LayoutInflater.from(context).
                        inflate(R.layout.recycle_item_instore_one, null);
                break;
            // Layout names do not follow the type names: TWO_TEXT_VIEW_TYPE uses
            // recycle_item_instore_three and GRID_VIEW_TYP uses recycle_item_instore_two.
            case TWO_TEXT_VIEW_TYPE:
                view = LayoutInflater.from(context).
                        inflate(R.layout.recycle_item_instore_three, null);
                break;
            case GRID_VIEW_TYP:
                view = LayoutInflater.from(context).
                        inflate(R.layout.recycle_item_instore_two, null);
                break;
        }
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int position) {
        int ItemViewType = getItemViewType(position);

        switch (ItemViewType) {
            case ONE_TEXT_VIEW_TYPE:
                showOneTextView(viewHolder, position);
                break;
            case TWO_TEXT_VIEW_TYPE:
                showTwoTextView(viewHolder, position);
                break;
            case GRID_VIEW_TYP:
                showGridView(viewHolder, position);
                break;


        }
    }

    /**
     * Binds a single-field row; infoNames must have an entry for every position in data.
     */
    private void showOneTextView(ViewHolder viewHolder, final int position) {
        EditText infoContent = (EditText) viewHolder.findViewById(R.id.et_instore_info_content);
        TextView infoName = (TextView) viewHolder.findViewById(R.id.tv_info_name);
        final LinearLayout ll_instore_layout_item = (LinearLayout) viewHolder.findViewById(R.id.ll_instore_layout_item);
        //判断是不是 从市场统一入库 （基本信息不可编辑，其他都是可以编辑的）
        if ("市场统一入库".equals(mSource)) {
            infoContent.setEnabled(false);
            ll_instore_layout_item.setEnabled(false);
        }
        infoName.setText(infoNames[position]);
        // The old watcher is removed before setText so that loading the bound value fires neither
        // SaveEdit nor an EventBus post; a watcher for this position is then attached for the
        // user's edits.
        detachWatcher(viewHolder, infoContent);
        infoContent.setText(data.get(position).getName());
        attachWatcher(viewHolder, infoContent, position);
        ll_instore_layout_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnItemClickListener.OnClick(v, position);
            }
        });
        // A click on the field is forwarded with the row layout as the view, so the listener sees
        // the same view whether the field or the row was tapped.
        infoContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mOnItemClickListener.OnClick(ll_instore_layout_item, position);
            }
        });

    }


    private void showTwoTextView(ViewHolder viewHolder, final int position) {
        TextView infoName = (TextView) viewHolder.findViewById(R.id.tv_info_name);
        TextView infoContent = (TextView) viewHolder.findViewById(R.id.et_instore_info_content);
        final RelativeLayout ll_instore_layout_item = (RelativeLayout) viewHolder.findViewById(R.id.ll_instore_layout_item);
        RadioButton dateSelect = (RadioButton) viewHolder.findViewById(R.id.ib_date_select);
        // Here the watcher is attached before setText, so loading the bound value runs the watcher
        // itself: SaveEdit receives the old and the new text, and the map is posted.
        attachWatcher(viewHolder, infoContent, position);
        //判断是不是 从市场统一入库 （基本信息不可编辑，其他都是可以编辑的）
        if ("市场统一入库".equals(mSource)) {
            infoContent.setEnabled(false);
            ll_instore_layout_item.setEnabled(false);
        }
        if (position == 3 || position == 4) {
            dateSelect.setVisibility(View.VISIBLE);
        }
        infoName.setText(infoNames[position]);
        infoContent.setText(data.get(position).getName());
        ll_instore_layout_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnItemClickListener.OnClick(v, position);
            }
        });
        infoContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mOnItemClickListener.OnClick(view, position);
            }
        });
    }

    private void showGridView(ViewHolder viewHolder, final int position) {
        // Requires the Context to be an Activity; whichever view currently holds focus is cleared
        // before this row's EditText is rebound.
        View view = ((Activity) context).getCurrentFocus();
        if (view != null) {
            view.clearFocus();
        }
        EditText clickbordle = (EditText) viewHolder.findViewById(R.id.et_instore_info_content);
        TextView employer = (TextView) viewHolder.findViewById(R.id.tv_employer);
        RadioButton button = (RadioButton) viewHolder.findViewById(R.id.ib_date_select);
        final RelativeLayout ll_instore_layout_item = (RelativeLayout) viewHolder.findViewById(R.id.ll_instore_layout_item);
        TextView infoName = (TextView) viewHolder.findViewById(R.id.tv_info_name);
        //判断是不是 从市场统一入库 （基本信息不可编辑，其他都是可以编辑的）
        if ("市场统一入库".equals(mSource)) {
            clickbordle.setEnabled(false);
            ll_instore_layout_item.setEnabled(false);
        }
        attachWatcher(viewHolder, clickbordle, position);
        infoName.setText(infoNames[position]);
        clickbordle.setText(data.get(position).getName());
        ll_instore_layout_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnItemClickListener.OnClick(v, position);
            }
        });
        // Row 1 is read-only whatever the source; rows 11 and 12 take decimal numbers, shrink the
        // field to its content and show the employer label beside it, and row 11 also sets the
        // label to the unit text. afterTextChanged limits what these two rows accept.
        switch (position) {
            case 1:
                clickbordle.setEnabled(false);
                break;
            case 11:
                clickbordle.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
                clickbordle.setLayoutParams(params);
                employer.setVisibility(View.VISIBLE);
                employer.setText("万公里");
                employer.setHint("请输入");
                break;
            case 12:
                clickbordle.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
                clickbordle.setLayoutParams(layoutParams);
                employer.setVisibility(View.VISIBLE);
                employer.setHint("请输入");
                break;

        }

    }

    private void detachWatcher(ViewHolder holder, TextView view) {
        if (holder.watcher != null) {
            view.removeTextChangedListener(holder.watcher);
            holder.watcher = null;
        }
    }

    /**
     * Replaces the holder's watcher rather than adding another, so a recycled holder stops writing
     * edits under the position it was bound to before.
     */
    private void attachWatcher(ViewHolder holder, TextView view, int position) {
        detachWatcher(holder, view);
        holder.watcher = new TextSwitcher(position);
        view.addTextChangedListener(holder.watcher);
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }


    /**
     * Caches each child looked up by id, so later binds of a recycled holder skip the tree search;
     * a null result is cached too, because containsKey decides.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        private Map<Integer, View> mCacheView = new HashMap<>();
        private TextSwitcher watcher;

        public ViewHolder(View itemView) {
            super(itemView);
        }

        public View findViewById(int id) {
            View view;
            if (mCacheView.containsKey(id)) {

                view = mCacheView.get(id);
            } else {
                view = itemView.findViewById(id);
                mCacheView.put(id, view);
            }

            return view;
        }
    }


    /**
     * Captures the position at attach time and reports edits for it; the Context must implement
     * SaveEditListene, or the casts below throw ClassCastException.
     */
    class TextSwitcher implements TextWatcher {
        private int position;

        public TextSwitcher(int position) {
            this.position = position;
        }


        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            // s is the text before the change, so the listener first receives the previous content
            // for this position and then the new content from afterTextChanged.
            SaveEditListene saveEditListene = (SaveEditListene) context;
            if (s != null) {
                saveEditListene.SaveEdit(position, s.toString());
            }
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Records and posts before any trimming below; each s.delete or s.clear changes the
            // Editable and re-enters this method, which records and posts again.
            map.put(position, s.toString().trim());
            EventBus.getDefault().post(map, "BASICINFO");
            SaveEditListene saveEditListene = (SaveEditListene) context;
            if (s != null) {
                saveEditListene.SaveEdit(position, s.toString());
            }
            // Rows 11 and 12 allow at most four digits before the dot and two after it; every
            // check reads temp, the snapshot taken before any delete.
            if (position==12||position==11){
                String temp = s.toString();
                int posDot = temp.indexOf(".");
                int posFrom = temp.length() - posDot;
                // Without a dot, at most four characters: "12345" loses the fifth and becomes
                // "1234".
                if (temp.length()>4&&posDot<=0){
                    s.delete(4, 5);
                }
                // With the dot past index 4, the digit before the dot is removed: "12345." has
                // posDot 5, so index 4 goes and "1234." remains.
                if (posDot > 4) {
                    s.delete(posDot-1, posDot);
                    return;
                }
                // With more than two decimals, the third decimal is removed: "1.234" has posDot 1
                // and three decimals, so index 4 is deleted, leaving "1.23".
                if (posDot> 0 && temp.length() - posDot - 1 > 2) {
                    s.delete(posDot + 3, posDot + 4);
                }
                // posFrom is 1 only for a lone "." (posDot 0, length 1) or for empty text (posDot
                // -1, length 0), and either is cleared.
                if (posDot<= 0 && posFrom == 1) {
                    s.clear();
                }
            }


        }
    }

    /**
     * Must be set through setmOnItemClickListener before any row or field is clicked, since the
     * click handlers call it directly.
     */
    private OnItemClickListener mOnItemClickListener = null;

    public void setmOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    //点击条目的事件调用
    public interface OnItemClickListener {
        void OnClick(View view, int position);
    }

    //输入的状态被保存的事件
    public interface SaveEditListene {
        void SaveEdit(int position, String content);
    }

}
