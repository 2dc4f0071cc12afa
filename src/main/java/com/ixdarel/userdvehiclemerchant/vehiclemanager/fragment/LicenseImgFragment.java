/*
 * Shows the licence photos in the static AddCarActivity.licenseimageList as a three-column grid
 * with long-press dragging, tap to pick and tap to preview, following the vehicle photo grid but
 * with its own request code. Tapping the last or only cell opens the picker, and the picker's
 * result replaces the first list entry with the picked images. Tapping another cell opens the
 * preview, and the list the preview returns replaces the whole list. The picker is launched
 * without calling initAlbum first, so it runs with whatever settings the ImagePicker instance
 * already holds; initAlbum is called only after results arrive.
 */
package com.ixdarel.userdvehiclemerchant.vehiclemanager.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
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

public class LicenseImgFragment extends SubcriberFragment {
    private View view;
    private RecyclerView recyclerView;
    private RecyclerAdapter adapter;
    /**
     * Request code 2 for the picker, distinct from the vehicle grid's 1; the preview shares code
     * 4, but each result returns to the fragment that started it.
     */
    private int IMAGE_PICKER_LICENSEIMG = 2;
    private int REQUEST_CODE_PREVIEW = 4;

    @Override
    protected View onNewInit(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_linsenceimg, container, false);
        initView();
        return view;
    }

    private void initView(){
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerview);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(),3));
        adapter = new RecyclerAdapter(getContext(), AddCarActivity.licenseimageList);
        recyclerView.setAdapter(adapter);

        //设置拖拽排序以及回调
        final ItemTouchHelper helper = new ItemTouchHelper(new CallbackWrap(adapter));
        helper.attachToRecyclerView(recyclerView);

        //实现长按拖拽，最后一个不能拖拽
        recyclerView.addOnItemTouchListener(new OnTouchListener(recyclerView) {
            @Override
            public void onLongClick(RecyclerView.ViewHolder vh) {
                // Keeps whatever entry sits at size()-1 from being dragged, so it stays at the end
                // of the grid.
                if(vh.getLayoutPosition() != AddCarActivity.licenseimageList.size()-1)
                    helper.startDrag(vh);
            }
        });

        //点击选择图片，和预览图片
        adapter.setOnItemClickListener(new RecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // With a list of size 3, tapping position 2 opens the picker and positions 0 or 1
                // open the preview; a list of size 1 always opens the picker.
                if (AddCarActivity.licenseimageList.size() == 1 || position >= AddCarActivity.licenseimageList.size()-1) {
                    Intent intent = new Intent(getContext(), ImageGridActivity.class);
                    startActivityForResult(intent, IMAGE_PICKER_LICENSEIMG);
                } else {
                    //点击图片预览
                    Intent intentPreview = new Intent(getContext(), ImagePreviewDelActivity.class);
                    // The ArrayList cast selects the Serializable putExtra overload; the preview
                    // sends its resulting list back under EXTRA_IMAGE_ITEMS.
                    intentPreview.putExtra(ImagePicker.EXTRA_IMAGE_ITEMS, (ArrayList<ImageItem>) adapter.getImages());
                    intentPreview.putExtra(ImagePicker.EXTRA_SELECTED_IMAGE_POSITION, position);
                    intentPreview.putExtra(ImagePicker.EXTRA_FROM_ITEMS,true);
                    startActivityForResult(intentPreview, REQUEST_CODE_PREVIEW);
                }
            }
        });
    }

    private void initAlbum(int selectNum) {
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new PicassoImageLoader());
        imagePicker.setShowCamera(true);  //显示拍照按钮
        imagePicker.setCrop(true);        //允许裁剪
        imagePicker.setSaveRectangle(true); //是否按矩形区域保存
        // Each picker launch allows at most one image to be selected.
        imagePicker.setSelectLimit(1);    //选中数量限制
        imagePicker.setStyle(CropImageView.Style.RECTANGLE);  //裁剪框的形状
        imagePicker.setFocusWidth(800);   //裁剪框的宽度。单位像素
        imagePicker.setFocusHeight(800);  //裁剪框的高度。单位像素
        imagePicker.setOutPutX(1000);//保存文件的宽度。单位像素
        imagePicker.setOutPutY(1000);//保存文件的高度。单位像素
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //行驶证照片选择数据返回
        if(resultCode == ImagePicker.RESULT_CODE_ITEMS){
            if (data != null && requestCode == IMAGE_PICKER_LICENSEIMG) {
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
                // Index 0 is dropped before the picks are appended, so a one-entry list plus one
                // pick ends as that single picked image, and [X, Y] with pick Z becomes [Y, Z].
                AddCarActivity.licenseimageList.remove(0);
                for (ImageItem imageItem:images) {
                    // Picked images get the extra constructor argument 1, as in the vehicle grid;
                    // images rebuilt from the preview use the three-argument form.
                    AddCarActivity.licenseimageList.add(new YlrImgModel("",imageItem, "", 1));
                }
                adapter.notifyDataSetChanged();
            }else{
                // Shown when data is null or the request code is not 2.
                toastMsg("没有数据");
            }
            initAlbum(1 - AddCarActivity.licenseimageList.size());

            //行驶证照片预览删除结果返回
        }else if(resultCode == ImagePicker.RESULT_CODE_BACK){
            //预览图片返回
            if (data != null && requestCode == REQUEST_CODE_PREVIEW) {
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_IMAGE_ITEMS);
                if(AddCarActivity.licenseimageList != null){
                    // The list is rebuilt from the preview's returned images alone, and no entry
                    // is appended after them.
                    AddCarActivity.licenseimageList.clear();
                    for(int i=0;i<images.size();i++){
                        AddCarActivity.licenseimageList.add(new YlrImgModel("",images.get(i), ""));
                    }
                    adapter.notifyDataSetChanged();
                }
            }
            initAlbum(2 - AddCarActivity.licenseimageList.size());
        }
    }
}
