/*
 * Shows a list of Person rows in a RecyclerView as read-only label and value rows. getItemViewType
 * maps each row's type to a layout, and onCreateViewHolder inflates it. onBindViewHolder then
 * fills the row from data and from the infoNames array, which is indexed by the same position.
 * Grid rows at positions 9, 13, 14 and 15 get a wrap-content value field and a visible unit label.
 * Each ViewHolder keeps the layout's default look so a reused row can be reset before those
 * changes are applied.
 */
package com.ixdarel.userdvehiclemerchant.instore.newadd;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixdarel.userdvehiclemerchant.R;
import com.ixdarel.userdvehiclemerchant.instore.bean.Person;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class DetailsBasicInfoAdapter extends RecyclerView.Adapter<DetailsBasicInfoAdapter.ViewHolder> {

    private ArrayList<Person> data;
    /**
     * Labels indexed by adapter position, so this array must have at least as many entries as
     * data.
     */
    private String[] infoNames;

    public DetailsBasicInfoAdapter(Context context, ArrayList<Person> data, String[] infoName) {
        this.data = data;
        this.infoNames = infoName;
        this.context = context;
    }

    private Context context;

    public static final int ONE_TEXT_VIEW_TYPE = 0;
    public static final int TWO_TEXT_VIEW_TYPE = 1;
    public static final int GRID_VIEW_TYP = 2;

    @Override
    public int getItemViewType(int position) {
        // Example: type 2 gives GRID_VIEW_TYP, while any type outside 0 to 2, such as 5, falls
        // back to ONE_TEXT_VIEW_TYPE.
        return data.get(position).getType() == 0 ? ONE_TEXT_VIEW_TYPE
                : data.get(position).getType() == 1 ? TWO_TEXT_VIEW_TYPE : data.get(position).getType() == 2 ? GRID_VIEW_TYP : ONE_TEXT_VIEW_TYPE;
    }

    @Override
    public DetailsBasicInfoAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View itemView = null;
        switch (viewType) {
            case ONE_TEXT_VIEW_TYPE:
                itemView = LayoutInflater.from(context).inflate(R.layout.recycle_item_instore_one, null);
                break;
            case GRID_VIEW_TYP:
                itemView = LayoutInflater.from(context).inflate(R.layout.recycle_item_instore_two, null);
                break;
        }
        return new ViewHolder(itemView);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * Views found per resource id for this holder's item view, so each id is looked up only
         * once; a null result is cached too.
         */
        private Map<Integer, View> mCacheView = new HashMap<>();
        /**
         * Default layout params, unit visibility and unit text of a grid row, captured on its
         * first grid bind and restored on each later bind.
         */
        private ViewGroup.LayoutParams gridContentParams;
        private int gridUnitVisibility;
        private CharSequence gridUnitText;

        public ViewHolder(View itemView) {
            super(itemView);
        }

        /**
         * Returns the cached view for resId, or looks it up in itemView on the first call and
         * stores the result.
         */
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
    public void onBindViewHolder(DetailsBasicInfoAdapter.ViewHolder holder, int position) {

        int itemViewType = getItemViewType(position);

        switch (itemViewType) {
            case ONE_TEXT_VIEW_TYPE:
                showOneTextView(holder, position);
                break;
            case GRID_VIEW_TYP:
                showGridView(holder, position);
        }
    }

    private void showOneTextView(ViewHolder holder, int position) {
        EditText infoContent = (EditText) holder.findViewById(R.id.et_instore_info_content);
        TextView infoName = (TextView) holder.findViewById(R.id.tv_info_name);
        infoName.setText(infoNames[position]);

        infoContent.setText(data.get(position).getName());
        // Disabled, so the value is shown but cannot be edited.
        infoContent.setEnabled(false);
    }

    private void showGridView(ViewHolder holder, int position) {
        EditText clickbordle = (EditText) holder.findViewById(R.id.et_instore_info_content);
        clickbordle.setText(data.get(position).getName());
        TextView infoName = (TextView) holder.findViewById(R.id.tv_info_name);
        TextView tv_employer = (TextView) holder.findViewById(R.id.tv_employer);
        infoName.setText(infoNames[position]);

        clickbordle.setEnabled(false);

        // Runs only on this holder's first grid bind, while the views still have their inflated
        // settings, so the captured values are the layout's defaults.
        if (holder.gridContentParams == null) {
            holder.gridContentParams = clickbordle.getLayoutParams();
            holder.gridUnitVisibility = tv_employer.getVisibility();
            holder.gridUnitText = tv_employer.getText();
        }
        // Restored before the position checks below, so a holder that showed position 9 and is
        // reused for position 10 loses the wrap-content width and the unit label.
        clickbordle.setLayoutParams(holder.gridContentParams);
        tv_employer.setVisibility(holder.gridUnitVisibility);
        tv_employer.setText(holder.gridUnitText);

        // Each of positions 9, 13, 14 and 15 sets the same input type, a wrap-content by
        // match-parent field and a visible label, and differs only in the unit text.
        if (position == 9) {
            clickbordle.setInputType(8194);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
            clickbordle.setLayoutParams(params);
            tv_employer.setVisibility(View.VISIBLE);
            tv_employer.setText("万公里");
        }
        if (position == 13) {
            clickbordle.setInputType(8194);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
            clickbordle.setLayoutParams(params);
            tv_employer.setVisibility(View.VISIBLE);
            tv_employer.setText("KM/H");
        }
        if (position == 14) {
            clickbordle.setInputType(8194);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
            clickbordle.setLayoutParams(params);
            tv_employer.setVisibility(View.VISIBLE);
            tv_employer.setText("L");
        }
        if (position == 15) {
            clickbordle.setInputType(8194);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
            clickbordle.setLayoutParams(params);
            tv_employer.setVisibility(View.VISIBLE);
            tv_employer.setText("万元");
        }
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows, so no binding method is called.
        return data == null ? 0 : data.size();
    }
}
