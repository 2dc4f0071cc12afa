/*
 * Adapter for a photo grid over a list of YlrImgModel, where an entry with a null image is the add
 * tile and stays last. Clicks report the row position to a listener. As a DragMethod, it reorders
 * the list in onMove and rebinds all rows in onUp. getImages collects the chosen images in display
 * order.
 */
package com.ixdarel.userdvehiclemerchant.vehiclemanager.addcar.base;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.ixdarel.userdvehiclemerchant.R;
import com.ixdarel.userdvehiclemerchant.vehiclemanager.addcar.bean.YlrImgModel;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 车辆、行驶证照片的九宫格：列表末尾是“添加”格（图片为 null），可拖动排序
 */
public class RecyclerAdapter extends RecyclerView.Adapter<RecyclerAdapter.ViewHolder> implements DragMethod {

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    private Context mContext;
    /**
     * The list is stored as passed in, not copied, so reordering here also reorders the caller's
     * list.
     */
    private ArrayList<YlrImgModel> mList;
    private OnItemClickListener mListener;

    public RecyclerAdapter(Context context, ArrayList<YlrImgModel> list) {
        mContext = context;
        mList = list;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }

    /** 已选的照片（不含“添加”格） */
    public List<ImageItem> getImages() {
        ArrayList<ImageItem> images = new ArrayList<>();
        for (YlrImgModel model : mList) {
            if (model.getImageItem() != null) {
                images.add(model.getImageItem());
            }
        }
        return images;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_addcar_img, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        ImageItem item = mList.get(position).getImageItem();
        if (item == null) {
            holder.iv_img.setImageResource(R.mipmap.ic_add);
        } else if (ImagePicker.getInstance().getImageLoader() != null && mContext instanceof Activity) {
            ImagePicker.getInstance().getImageLoader().displayImage((Activity) mContext, item.path,
                    holder.iv_img, 300, 300);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    // The layout position is read at click time, so it reflects moves made after
                    // the row was bound.
                    mListener.onItemClick(holder.getLayoutPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    @Override
    public void onMove(int fromPosition, int toPosition) {
        // “添加”格固定在最后
        if (toPosition >= mList.size() - 1 || fromPosition >= mList.size() - 1) {
            // With 3 photos and the add tile at index 3, moves to or from index 3 are ignored, so
            // photos can move only among indices 0 to 2.
            return;
        }
        // Adjacent swaps shift every item between the two positions by one, matching
        // notifyItemMoved. Moving 0 to 2 turns A B C into B C A.
        if (fromPosition < toPosition) {
            for (int i = fromPosition; i < toPosition; i++) {
                Collections.swap(mList, i, i + 1);
            }
        } else {
            for (int i = fromPosition; i > toPosition; i--) {
                Collections.swap(mList, i, i - 1);
            }
        }
        notifyItemMoved(fromPosition, toPosition);
    }

    @Override
    public void onSwiped(int position) {
    }

    @Override
    public void onUp() {
        // Rebinds every row once the drag is released.
        notifyDataSetChanged();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_img;

        ViewHolder(View itemView) {
            super(itemView);
            iv_img = (ImageView) itemView.findViewById(R.id.iv_img);
        }
    }
}
