/*
 * Fills a grid from two parallel arrays of resource ids, one for images and one for strings. The
 * row count comes from the image array, so the text array must be at least as long. Each cell is
 * forced to the height given to the constructor, and an id of 0 in either array hides that image
 * or text.
 */
package com.ixdarel.userdvehiclemerchant.customer.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixdarel.userdvehiclemerchant.R;

public class GridAdapter extends BaseAdapter {

    /**
     * Drawable resource ids indexed by position; 0 means no image.
     */
    private int[] ImageItems;
    private int[] TextItems;
    private Context mContext;
    /**
     * In pixels, because it is written straight into LayoutParams.height.
     */
    private int itemHeight;

    public GridAdapter(Context mContext, int[] mImageItems, int[] mTextItems, int lyParamItemHeight) {
        this.mContext = mContext;
        this.TextItems = mTextItems;
        this.ImageItems = mImageItems;
        this.itemHeight = lyParamItemHeight;
    }

    @Override
    public int getCount() {
        return ImageItems.length;
    }

    @Override
    public Object getItem(int position) {
        // Returns the image resource id as a boxed Integer.
        return ImageItems[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.grid_item, null);
            holder.textView = (TextView) convertView.findViewById(R.id.tv_name);
            holder.imageView = (ImageView) convertView.findViewById(R.id.iv_img);
            holder.mLyGridItem = (LinearLayout) convertView.findViewById(R.id.item_height);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // 将子项高度设为传入的itemHeight
        RelativeLayout.LayoutParams linearParams = (RelativeLayout.LayoutParams) holder.mLyGridItem.getLayoutParams();
        linearParams.height = itemHeight;
        holder.mLyGridItem.setLayoutParams(linearParams);
        // The id is passed to setText(int), so it must be a string resource id; 0 hides the text
        // instead.
        if (TextItems[position] == 0) {
            holder.textView.setVisibility(View.GONE);
        } else {
            holder.textView.setVisibility(View.VISIBLE);
            holder.textView.setText(TextItems[position]);
        }
        if (ImageItems[position] == 0) {
            holder.imageView.setVisibility(View.GONE);
        } else {
            // VISIBLE is set again explicitly because a recycled cell may have been hidden for an
            // earlier position.
            holder.imageView.setVisibility(View.VISIBLE);
            holder.imageView.setImageResource(ImageItems[position]);
        }
        return convertView;
    }

    class ViewHolder {
        TextView textView;
        ImageView imageView;
        LinearLayout mLyGridItem;
    }
}
