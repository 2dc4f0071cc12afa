/*
 * Builds editable label and value rows for a RecyclerView from a list of Person rows, using three
 * layouts chosen by each row's type. Binding fills the label from infoNames and the value from
 * data. It also wires clicks to an OnItemClickListener and attaches a TextSwitcher watcher to the
 * value field. Each watcher passes text changes to the hosting Context through SaveEditListene and
 * posts a shared position-to-text map on EventBus under the tag "BASICINFO". It also trims numeric
 * entries in some rows. Watchers are tracked per holder and removed before each rebind, so a
 * recycled row never reports edits under its old position.
 */
package com.ixdarel.userdvehiclemerchant.instore.newadd;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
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

public class NewAddAdapterBasicInfo extends RecyclerView.Adapter<NewAddAdapterBasicInfo.ViewHolder> {

    private ArrayList<Person> data;
    private String[] infoNames;

    public NewAddAdapterBasicInfo(Context context, ArrayList<Person> data, String[] infoName) {
        this.data = data;
        this.infoNames = infoName;
        this.context = context;
    }

    private Context context;

    public static final int ONE_TEXT_VIEW_TYPE = 0;
    public static final int TWO_TEXT_VIEW_TYPE = 1;
    public static final int GRID_VIEW_TYP = 2;

    /**
     * Called from every click handler bound below; it must be set before any row is clicked, and
     * clicked views' tags must be Strings or null because of the cast.
     */
    private OnItemClickListener mOnItemClickListener = null;

    public void setmOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    @Override
    public int getItemViewType(int position) {
        // Example: type 0 gives ONE_TEXT_VIEW_TYPE; any type outside 0 to 2 falls back to
        // TWO_TEXT_VIEW_TYPE here.
        return data.get(position).getType() == 0 ? ONE_TEXT_VIEW_TYPE
                : data.get(position).getType() == 1 ? TWO_TEXT_VIEW_TYPE : data.get(position).getType() == 2 ? GRID_VIEW_TYP : TWO_TEXT_VIEW_TYPE;
    }

    @Override
    public NewAddAdapterBasicInfo.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View itemView = null;
        switch (viewType) {
            case ONE_TEXT_VIEW_TYPE:
                itemView = LayoutInflater.from(context).inflate(R.layout.recycle_item_instore_one, null);
                break;
            case TWO_TEXT_VIEW_TYPE:
                itemView = LayoutInflater.from(context).inflate(R.layout.recycle_item_instore_three, null);
                break;
            case GRID_VIEW_TYP:
                itemView = LayoutInflater.from(context).inflate(R.layout.recycle_item_instore_two, null);
                break;
        }
        return new ViewHolder(itemView);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private Map<Integer, View> mCacheView = new HashMap<>();
        /**
         * Every watcher currently attached to this holder's value field, so clearWatchers can
         * detach them on rebind.
         */
        private ArrayList<TextWatcher> mWatchers = new ArrayList<>();

        public ViewHolder(View itemView) {
            super(itemView);
        }

        public View findViewById(int resId) {
            View view;
            if (mCacheView.containsKey(resId)) {
                view = mCacheView.get(resId);
            } else {
                view = itemView.findViewById(resId);
                mCacheView.put(resId, view);
            }
            return view;
        }

    }

    @Override
    public void onBindViewHolder(NewAddAdapterBasicInfo.ViewHolder holder, int position) {

        int itemViewType = getItemViewType(position);

        switch (itemViewType) {
            case ONE_TEXT_VIEW_TYPE:
                showOneTextView(holder, position);
                break;
            case TWO_TEXT_VIEW_TYPE:
                showSecondTextView(holder, position);
                break;
            case GRID_VIEW_TYP:
                showGridView(holder, position);
                break;
        }
    }

    private void showOneTextView(ViewHolder holder, final int position) {
        EditText infoContent = (EditText) holder.findViewById(R.id.et_instore_info_content);
        final TextView infoName = (TextView) holder.findViewById(R.id.tv_info_name);
        final LinearLayout ll_instore_layout_item = (LinearLayout) holder.findViewById(R.id.ll_instore_layout_item);
        infoName.setText(infoNames[position]);


        // Old watchers are removed before setText, so filling in the new row's text is not
        // reported under the position the holder showed before.
        clearWatchers(holder, infoContent);
        infoContent.setText(data.get(position).getName());
        ll_instore_layout_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // view is the row layout, so its own tag is passed along.
                mOnItemClickListener.OnClick(view, position, (String) view.getTag());
            }
        });

        infoContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The row layout is passed as the clicked view, but the tag comes from the value
                // field.
                mOnItemClickListener.OnClick(ll_instore_layout_item, position, (String) view.getTag());
            }
        });

        // Added after setText, so the initial text is not reported as an edit.
        addWatcher(holder, infoContent, new TextSwitcher(position));

    }

    private void showGridView(ViewHolder holder, final int position) {
        final EditText clickbordle = (EditText) holder.findViewById(R.id.et_instore_info_content);
        final RelativeLayout ll_instore_layout_item = (RelativeLayout) holder.findViewById(R.id.ll_instore_layout_item);

        TextView infoName = (TextView) holder.findViewById(R.id.tv_info_name);
        infoName.setText(infoNames[position]);

        clearWatchers(holder, clickbordle);
        clickbordle.setText(data.get(position).getName());

        // This watcher also keeps the field reference; the two-argument constructor is used only
        // here.
        addWatcher(holder, clickbordle, new TextSwitcher(position, clickbordle));


        // Per-position input rules; positions not listed keep whatever key listener or input type
        // the field already has.
        switch (position) {

            case 0:
                // Only the characters in the identify_number_can_input string resource are
                // accepted in position 0.
                clickbordle.setKeyListener(new DigitsKeyListener() {
                    @Override
                    public int getInputType() {
                        return 8192;

                    }

                    @Override
                    protected char[] getAcceptedChars() {
                        return context.getResources().getString(R.string.identify_number_can_input).toCharArray();
                    }
                });
                break;
            case 4:
                // Positions 4, 5 and 6 share one input type and differ only in the unit hint;
                // afterTextChanged also trims their text.
                clickbordle.setInputType(8194);
                clickbordle.setHint("单位/万公里");
                break;
            case 5:
                clickbordle.setInputType(8194);
                clickbordle.setHint("单位/L");
                break;
            case 6:
                clickbordle.setInputType(8194);
                clickbordle.setHint("单位/万元");
                break;

        }


        infoName.setText(infoNames[position]);


        clickbordle.setText(data.get(position).getName());
        addWatcher(holder, clickbordle, new TextSwitcher(position));
        ll_instore_layout_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mOnItemClickListener.OnClick(view, position, (String) view.getTag());
            }
        });

    }

    private void showSecondTextView(ViewHolder holder, final int position) {
        final TextView clickbordle = (TextView) holder.findViewById(R.id.et_instore_info_content);
        final RadioButton dateSelect = (RadioButton) holder.findViewById(R.id.ib_date_select);
        final RelativeLayout ll_instore_layout_item = (RelativeLayout) holder.findViewById(R.id.ll_instore_layout_item);
        TextView infoName = (TextView) holder.findViewById(R.id.tv_info_name);
        infoName.setText(infoNames[position]);
        clearWatchers(holder, clickbordle);
        clickbordle.setText(data.get(position).getName());
        // Set in both branches because a recycled holder keeps the visibility from its previous
        // row.
        if (position == 2 || position == 3) {
            dateSelect.setVisibility(View.VISIBLE);

        } else {
            dateSelect.setVisibility(View.GONE);
        }
        ll_instore_layout_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                mOnItemClickListener.OnClick(view, position, (String) view.getTag());
            }
        });
        clickbordle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mOnItemClickListener.OnClick(view, position, (String) view.getTag());
            }
        });
        addWatcher(holder, clickbordle, new TextSwitcher(position));
    }

    /**
     * Detaches every watcher tracked by the holder from view and empties the list; with an empty
     * list it does nothing.
     */
    private void clearWatchers(ViewHolder holder, TextView view) {
        for (TextWatcher watcher : holder.mWatchers) {
            view.removeTextChangedListener(watcher);
        }
        holder.mWatchers.clear();
    }

    /**
     * Attaches and records the watcher together, so clearWatchers can later remove it.
     */
    private void addWatcher(ViewHolder holder, TextView view, TextWatcher watcher) {
        view.addTextChangedListener(watcher);
        holder.mWatchers.add(watcher);
    }


    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    public interface OnItemClickListener {
        void OnClick(View view, int position, String tag);
    }

    /**
     * One map shared by all rows and watchers, keyed by position and holding the latest trimmed
     * text; the same instance is posted on each change.
     */
    private Map<Integer, String> map = new HashMap<>();


    interface mapListener {
        void savedata(Map<Integer, String> map);
    }


    /**
     * Watches one row's value field and reports its text under the position captured when the row
     * was bound.
     */
    class TextSwitcher implements TextWatcher {

        private int position;
        private EditText mileager;

        public TextSwitcher(int position, EditText mileager) {
            this.position = position;
            this.mileager = mileager;
        }

        public TextSwitcher(int position) {
            this.position = position;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            // The hosting Context must implement SaveEditListene, or this cast throws
            // ClassCastException; here it receives the text as it was before the change.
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

            // Stored trimmed in the map, but reported to SaveEdit untrimmed below.
            String content = s.toString().trim();

            map.put(position, content);
            // Posted on every change, so subscribers to "BASICINFO" always get the whole map.
            EventBus.getDefault().post(map, "BASICINFO");

            SaveEditListene saveEditListene = (SaveEditListene) context;
            if (s != null) {

                saveEditListene.SaveEdit(position, s.toString());

            }

            // Positions 4 and 6 allow up to four integer digits and two decimals. Each delete
            // below changes s, which runs afterTextChanged again with the shorter text, so the
            // checks repeat until the text passes.
            if (position == 6 || position == 4) {

                String temp = s.toString();
                int posDot = temp.indexOf(".");
                // posFrom is 1 only when the text is empty or is a lone "."; the check before
                // s.clear() uses this.
                int posFrom = temp.length() - posDot;

                //不带小数点时最多四位
                if (temp.length() > 4 && posDot <= 0) {
                    // Example: "12345" has no dot, so the fifth character is removed, giving
                    // "1234".
                    s.delete(4, 5);
                }

                //整数部分最多四位
                if (posDot > 4) {
                    // Example: "12345." has its dot at index 5, so the digit before the dot is
                    // removed, giving "1234.".
                    s.delete(posDot - 1, posDot);
                    return;
                }

                //只能输入两位小数
                if (posDot > 0 && temp.length() - posDot - 1 > 2) {
                    // Example: "12.345" has its dot at index 2 and three decimals, so the
                    // character at index 5 is removed, giving "12.34".
                    s.delete(posDot + 3, posDot + 4);
                }

                // Example: "." has posDot 0 and length 1, so posFrom is 1 and the field is
                // cleared; for empty text clear changes nothing.
                if (posDot <= 0 && posFrom == 1) {
                    s.clear();

                }


            }

            if (position == 5) {
                String temp = s.toString();
                int posDot = temp.indexOf(".");
                int posFrom = temp.length() - posDot;

                // Example: "123456" has six characters, so the fifth is removed, giving "12346",
                // which has only five and passes on the next call.
                if (temp.length() > 5) {
                    s.delete(4, 5);
                }

                if (posDot <= 0 && posFrom == 1) {
                    s.clear();

                }


            }
        }

    }

    public interface SaveEditListene {
        void SaveEdit(int position, String content);
    }

}
