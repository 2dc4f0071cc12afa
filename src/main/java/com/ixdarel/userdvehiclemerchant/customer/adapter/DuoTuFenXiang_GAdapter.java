/*
 * Backs a grid of selectable images. Each DuoTuFenXiang_Model supplies a bitmap plus selected and
 * QR flags. getView draws the image with a checkbox and, for selected non-QR items, overlays the
 * shared tag and logo bitmaps. Tapping a cell toggles its model's selection, capped at nine
 * selected, and then calls setTitle on the owning DuoTuFenXiang_Ay. That owner also provides
 * gridView_h for the image height and is used as the Context for inflating and toasts.
 */
package com.ixdarel.userdvehiclemerchant.customer.adapter;

import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.Toast;

import com.ixdarel.userdvehiclemerchant.R;
import com.ixdarel.userdvehiclemerchant.customer.bean.DuoTuFenXiang_Model;
import com.ixdarel.userdvehiclemerchant.customer.view.DuoTuFenXiang_Ay;

import java.util.ArrayList;

/**
 *  Gridview Adapter
 */
public class DuoTuFenXiang_GAdapter extends BaseAdapter {
    /**
     * Starts empty, so the grid shows no cells until data is supplied.
     */
    private ArrayList<DuoTuFenXiang_Model> itemData = new ArrayList<>();
    private DuoTuFenXiang_Ay mContext;

    /**
     * Shared by every selected non-QR cell; a null bitmap simply leaves the overlay blank.
     */
    private Bitmap tag_Bitmap, logo_Bitmap;

    public DuoTuFenXiang_GAdapter(DuoTuFenXiang_Ay mContext) {
        this.mContext = mContext;
    }

    public DuoTuFenXiang_GAdapter(DuoTuFenXiang_Ay mContext, ArrayList<DuoTuFenXiang_Model> itemData) {
        this.mContext = mContext;
        this.itemData = itemData;
    }

    public void setData(ArrayList<DuoTuFenXiang_Model> imagesData_List) {
        // Swaps in the caller's list by reference and redraws the grid.
        itemData = imagesData_List;
        notifyDataSetChanged();
    }

    public void setTag_Bitmap(Bitmap tag_Bitmap) {
        // Does not redraw; only cells drawn or tapped afterwards pick up the new bitmap.
        this.tag_Bitmap = tag_Bitmap;
    }

    public Bitmap getTag_Bitmap() {
        return tag_Bitmap;
    }

    public void setLogo_Bitmap(Bitmap logo_Bitmap) {
        this.logo_Bitmap = logo_Bitmap;
    }

    public Bitmap getLogo_Bitmap() {
        return logo_Bitmap;
    }

    /**
     * Walks the whole list on every call; the click handler uses it to enforce the nine-image cap.
     */
    private int getSelectedCount() {
        int counter = 0;
        for (int i = 0, count = itemData.size(); i < count; i++) {
            if (itemData.get(i).isSeleted())
                ++counter;
        }
        return counter;
    }

    @Override
    public int getCount() {
        return itemData.size();
    }

    @Override
    public Object getItem(int position) {
        return itemData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Final so the click listener below can update this model.
        final DuoTuFenXiang_Model model = itemData.get(position);
        final ViewHolder holder;
        // A new row inflates its views and stores the holder as the view's tag. A recycled row
        // reuses that holder, which is why every view below is reset on each call.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.duotufenxiang_grid_item, null);
            holder.select_cb = (CheckBox) convertView.findViewById(R.id.select_cb);
            holder.car_iv = (ImageView) convertView.findViewById(R.id.car_iv);
            ViewGroup.LayoutParams params = holder.car_iv.getLayoutParams(); // 图片高度为网格高度的五分之一
            // Integer division: a gridView_h of 1000 gives 200 px. This runs only when a row is
            // inflated, so recycled rows keep their earlier height.
            params.height = mContext.gridView_h / 5;
            holder.car_iv.setLayoutParams(params);
            holder.tag_iv = (ImageView) convertView.findViewById(R.id.tag_iv);
            holder.logo_iv = (ImageView) convertView.findViewById(R.id.logo_iv);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.car_iv.setImageBitmap(model.getImage());
        // Three cases: selected non-QR shows both overlays, while selected QR and unselected both
        // clear them.
        if (model.isSeleted()) {
            holder.select_cb.setChecked(true);
            if (!model.isQR_Code()) {
                holder.tag_iv.setImageBitmap(tag_Bitmap);
                holder.logo_iv.setImageBitmap(logo_Bitmap);
            } else {
                holder.tag_iv.setImageBitmap(null);
                holder.logo_iv.setImageBitmap(null);
            }
        } else {
            holder.select_cb.setChecked(false);
            holder.tag_iv.setImageBitmap(null);
            holder.logo_iv.setImageBitmap(null);
        }

        // set onclick listen
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The checkbox state decides the toggle, and the model is updated alongside it so
                // a later rebind draws the same state.
                if (holder.select_cb.isChecked()) {
                    holder.select_cb.setChecked(false);
                    model.setSeleted(false);
                    holder.tag_iv.setImageBitmap(null);
                    holder.logo_iv.setImageBitmap(null);
                } else {
                    // With nine already selected, tapping a tenth shows the toast and returns
                    // before setTitle, leaving nothing changed.
                    if (getSelectedCount() >= 9) {
                        Toast.makeText(mContext, "最多只能选取9张", Toast.LENGTH_SHORT).show();
                        return;
                    } else {
                        holder.select_cb.setChecked(true);
                        model.setSeleted(true);
                        // A QR image gets the check mark but no overlays; its overlays are already
                        // blank because it was unselected.
                        if (!model.isQR_Code()) {
                            holder.tag_iv.setImageBitmap(tag_Bitmap);
                            holder.logo_iv.setImageBitmap(logo_Bitmap);
                        }
                    }
                }
                // Runs after a select or a deselect, but not after a selection rejected by the
                // cap.
                mContext.setTitle();
            }
        });
        return convertView;
    }

    class ViewHolder {
        CheckBox select_cb;
        ImageView car_iv, logo_iv, tag_iv;
    }

}
