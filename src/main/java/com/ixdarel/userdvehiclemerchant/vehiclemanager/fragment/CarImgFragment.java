/*
 * Shows the photos in AddCarActivity.carimageList, a static list shared with that activity, as a
 * three-column grid whose last cell is an add entry built with a null image. Tapping that cell
 * sets up the ImagePicker instance through initAlbum and opens the picker, and tapping any other
 * cell opens the preview screen. onActivityResult rewrites the shared list from the returned
 * images, puts the add entry back at the end and refreshes the adapter. The drag and click checks
 * rely on the add entry staying last.
 */
package com.ixdarel.userdvehiclemerchant.vehiclemanager.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixdarel.userdvehiclemerchant.R;
import com.ixdarel.userdvehiclemerchant.subcriber.SubcriberFragment;
import com.ixdarel.userdvehiclemerchant.vehiclemanager.addcar.AddCarActivity;
import com.ixdarel.userdvehiclemerchant.vehiclemanager.addcar.base.CallbackWrap;
import com.ixdarel.userdvehiclemerchant.vehiclemanager.addcar.base.OnTouchListener;
import com.ixdarel.userdvehiclemerchant.vehiclemanager.addcar.base.RecyclerAdapter;
import com.ixdarel.userdvehiclemerchant.vehiclemanager.addcar.bean.YlrImgModel;
import com.ixdarel.userdvehiclemerchant.vehiclemanager.engine.vehicledetail.modifydetail.PicassoImageLoader;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.imagepicker.ui.ImagePreviewDelActivity;
import com.lzy.imagepicker.view.CropImageView;

import java.util.ArrayList;

public class CarImgFragment extends SubcriberFragment {
    private View view;
    private RecyclerView recyclerView;
    private RecyclerAdapter adapter;
    /**
     * Request code for the picker; only a result carrying it adds images in onActivityResult.
     */
    private int IMAGE_PICKER_CARIMG = 1;
    /**
     * Request code for the preview; fragment results return to the fragment that started them, so
     * the license grid also using 4 does not mix results with this one.
     */
    private int REQUEST_CODE_PREVIEW = 4;

    @Override
    protected View onNewInit(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_carimg, container, false);
        initView();
        return view;
    }

    private void initView() {
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerview);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        adapter = new RecyclerAdapter(getContext(), AddCarActivity.carimageList);
        recyclerView.setAdapter(adapter);

        //设置拖拽排序以及回调
        final ItemTouchHelper helper = new ItemTouchHelper(new CallbackWrap(adapter));
        helper.attachToRecyclerView(recyclerView);

        //实现长按拖拽，最后一个不能拖拽
        recyclerView.addOnItemTouchListener(new OnTouchListener(recyclerView) {
            @Override
            public void onLongClick(RecyclerView.ViewHolder vh) {
                // Index size()-1 is the add entry, so it never reaches startDrag; with 4 photos
                // plus the add entry, only positions 0 to 3 can be dragged.
                if (vh.getLayoutPosition() != AddCarActivity.carimageList.size() - 1)
                    helper.startDrag(vh);
            }
        });

        //点击选择图片，和预览图片
        adapter.setOnItemClickListener(new RecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // With 4 photos plus the add entry, size is 5: tapping position 4 opens the picker
                // with a limit of 12 - 5 = 7, while positions 0 to 3 open the preview.
                if (AddCarActivity.carimageList.size() == 1 || position >= AddCarActivity.carimageList.size() - 1) {
                    initAlbum(12 - AddCarActivity.carimageList.size());
                    Intent intent = new Intent(getContext(), ImageGridActivity.class);
                    startActivityForResult(intent, IMAGE_PICKER_CARIMG);
                } else {
                    //点击图片预览
                    Intent intentPreview = new Intent(getContext(), ImagePreviewDelActivity.class);
                    // Casting to ArrayList selects the Serializable putExtra overload; the preview
                    // sends its resulting list back under the same key, which onActivityResult
                    // reads.
                    intentPreview.putExtra(ImagePicker.EXTRA_IMAGE_ITEMS, (ArrayList<ImageItem>) adapter.getImages());
                    intentPreview.putExtra(ImagePicker.EXTRA_SELECTED_IMAGE_POSITION, position);
                    intentPreview.putExtra(ImagePicker.EXTRA_FROM_ITEMS, true);
                    startActivityForResult(intentPreview, REQUEST_CODE_PREVIEW);
                }
            }
        });
    }

    /**
     * Sets up the ImagePicker singleton that both fragments share, so these settings stay in force
     * for the next launch. It also runs right before each picker launch, so every launch uses
     * this fragment's limit.
     */
    private void initAlbum(int selectNum) {
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new PicassoImageLoader());
        imagePicker.setShowCamera(true);  //显示拍照按钮
        imagePicker.setCrop(true);        //允许裁剪
        imagePicker.setSaveRectangle(true); //是否按矩形区域保存
        // With callers passing 12 - size, a list holding only the add entry allows 11 picks.
        imagePicker.setSelectLimit(selectNum);    //选中数量限制
        imagePicker.setStyle(CropImageView.Style.RECTANGLE);  //裁剪框的形状
        imagePicker.setFocusWidth(800);   //裁剪框的宽度。单位像素
        imagePicker.setFocusHeight(800);  //裁剪框的高度。单位像素
        imagePicker.setOutPutX(1000);//保存文件的宽度。单位像素
        imagePicker.setOutPutY(1000);//保存文件的高度。单位像素
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        //车辆图片选择数据返回
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            if (data != null && requestCode == IMAGE_PICKER_CARIMG) {
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
                if (AddCarActivity.carimageList != null) {
                    // Taking the add entry off first and appending it after the loop keeps new
                    // photos ahead of it, so [A, B, add] plus picks C and D becomes [A, B, C, D,
                    // add].
                    AddCarActivity.carimageList.remove(AddCarActivity.carimageList.size()-1);//先移除末尾的添加图标，最后再补回
                    for (int i = 0; i < images.size(); i++) {
                        // Picked images use the four-argument constructor with 1, while images
                        // rebuilt from the preview use the three-argument one.
                        AddCarActivity.carimageList.add(new YlrImgModel("", images.get(i), "", 1));
                    }
                    AddCarActivity.carimageList.add(new YlrImgModel("", null, ""));
                    adapter.notifyDataSetChanged();
                }
                adapter.notifyDataSetChanged();
            } else {
                // Reached when data is null or the request code is not the picker's.
                toastMsg("没有数据");
            }
            initAlbum(12 - AddCarActivity.carimageList.size());

            //车辆图片预览删除结果返回
        } else if (resultCode == ImagePicker.RESULT_CODE_BACK) {
            //预览图片返回
            if (data != null && requestCode == REQUEST_CODE_PREVIEW) {
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_IMAGE_ITEMS);
                if(AddCarActivity.carimageList != null){
                    // The list is rebuilt from the preview's returned images alone, and the add
                    // entry is then appended again so it stays last.
                    AddCarActivity.carimageList.clear();
                    for(int i=0;i<images.size();i++){
                        AddCarActivity.carimageList.add(new YlrImgModel("",images.get(i), ""));
                    }
                    AddCarActivity.carimageList.add(new YlrImgModel("", null, ""));
                    adapter.notifyDataSetChanged();
                }
            }
            initAlbum(12 - AddCarActivity.carimageList.size());
        }
        Log.i("test1", "carimageList=" + AddCarActivity.carimageList.size());
    }
}
