/*
 * Shows a grid of vehicle photos fetched by URL, with an optional header and footer, and lets the
 * user check the photos to share. refresh() stores the lists and maps and starts a
 * RefreshAsynTask. That task fetches each URL through Glide at 300x300, writes it as a PNG into
 * appDir, and records the file Uri by index in the static mMapLists, reporting progress to a
 * static bar and text. Checking a cell copies its Uri into mMapListChange, adds a MorePicbean to
 * picbeen and posts picbeen's size on the EventBus; unchecking reverses this. Context, dialog,
 * progress views, URLs and directory live in static fields, so the adapter constructor must run
 * before a RefreshAsynTask is built, and clearCatch nulls them.
 */
package com.ixdarel.userdvehiclemerchant.vehiclemanager.engine.takephotos;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.StatFs;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.format.Formatter;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.ixdarel.android.frame.utils.ActivitySkipUtil;
import com.ixdarel.userdvehiclemerchant.R;
import com.ixdarel.userdvehiclemerchant.dialog.LoginDialog;
import com.ixdarel.userdvehiclemerchant.dialog.VehicleManageOutputDialog;
import com.ixdarel.userdvehiclemerchant.instore.photo.TakePhotoActivity;
import com.ixdarel.userdvehiclemerchant.vehiclemanager.engine.filter.Add;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ExecutionException;

import org.simple.eventbus.EventBus;

/**
 * The type parameter only types contentList, whose size decides which positions are content cells.
 */
public class RcGridPhotosAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Static so the static task and saveImageToGallery can reach it; a second adapter instance
     * overwrites it.
     */
    private static Context context;
    private List<T> contentList;
    private List<Add> addList;
    /**
     * View type codes returned by getItemViewType, kept distinct by offsetting from this base.
     */
    private int TYPE_CONTENT = 1000;
    private int TYPE_ADD = TYPE_CONTENT + 1;
    private int TYPE_HEADER = TYPE_CONTENT + 2;
    private int TYPE_FOOTER = TYPE_CONTENT + 3;
    private View VIEW_FOOTER;
    private View VIEW_HEADER;
    private View ViewContent;
    private View ViewAdd;
    private String code_s;
    private int lookCount;


    private String s;
    private static LoginDialog mLoginDialog;
    private int mCurrentPosition;
    private String mAlbumPath;
    private static Display display;
    /**
     * Maps a grid position to an image path; refreshImg replaces the whole map and
     * refreshAlbumPhoto writes the slot at mCurrentPosition.
     */
    private HashMap<Integer, String> mBitmapPath = new HashMap<>();
    private HashMap<Integer, String> mBitmapPathAdd = new HashMap<>();
    /**
     * Shared URL list that sets the item count, feeds Glide in onBindViewHolder and is walked by
     * the background task.
     */
    private static ArrayList<String> imageUrls;
    private static File appDir = null;
    private RefreshAsynTask refreshAsynTask;
    private static File currentFile;
    private static ProgressBar mProgressBar;
    private static TextView tv_percent;
    private double percent;
    /**
     * Selected photos, one entry per content index, since every add is guarded by a scan for the
     * same index.
     */
    private List<MorePicbean> picbeen = new ArrayList<>();
    private onClickChoiceListener mClickListner;
    /**
     * Callbacks get the cell's tag image view when a photo is chosen or cancelled.
     */
    public interface onClickChoiceListener{
        void onClickCancle(ImageView imageView);
        void onClickChoice(ImageView imageView);
    }

    /**
     * Static nested task, so it only touches the adapter's static fields, never an instance.
     */
    public static class RefreshAsynTask extends AsyncTask<String, Integer, String> {
        private TextView tv;
        int current = 0;

        /**
         * Shows the dialog as soon as the task is built, on the constructing thread, so
         * mLoginDialog must already be set by an adapter constructor; onPostExecute dismisses it.
         */
        public RefreshAsynTask() {
            mLoginDialog.setmTip("更新中...");
            mLoginDialog.show();
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... params) {
            // Glide's get() blocks until the bitmap is ready, which is why this runs on the
            // background thread. Each URL is fetched twice: once with result caching to test for a
            // non-null bitmap, then again for the bitmap that is saved.
            for (int i = 0; i < imageUrls.size(); i++) {
                // A failed image is skipped; the loop goes on with the next one.
                try {
                    if (!isCancelled()) {
                        if (Glide.with(context)
                                .load(imageUrls.get(i))
                                .asBitmap()
                                .diskCacheStrategy(DiskCacheStrategy.RESULT)
                                .into(300, 300)
                                .get() != null) {
                            final Bitmap bitmap = Glide.with(context)
                                    .load(imageUrls.get(i))
                                    .asBitmap()
                                    .into(300, 300)
                                    .get();
                            saveImageToGallery(context, bitmap, i);
                            // Integer percent of URLs done, counted only for saved images; with 3
                            // URLs the steps are 3*... that is (1*100)/3=33, then 66, then 100.
                            publishProgress((i + 1) * 100 / imageUrls.size());
                        }
                    }
                } catch (InterruptedException e) {
                    e.printStackTrace();
                } catch (ExecutionException e) {
                    e.printStackTrace();
                }
                // Checked after every item so a cancel stops the loop between downloads instead of
                // only at the start of one.
                if (isCancelled()) {
                    break;
                }
            }

            return null;

        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            super.onProgressUpdate(values);
            // Runs on the UI thread; the first update makes the bar and text visible.
            tv_percent.setVisibility(View.VISIBLE);
            mProgressBar.setVisibility(View.VISIBLE);
            mProgressBar.setProgress(values[0]);
            tv_percent.setText("位图优化中，已完成" + values[0] + "%");
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            // AsyncTask calls onPostExecute only when the task wasn't cancelled, so a cancelled
            // run leaves the dialog and progress views as they are here.
            mLoginDialog.dismiss();
            tv_percent.setVisibility(View.GONE);
            mProgressBar.setVisibility(View.GONE);
        }
    }

    /**
     * Index to saved-file Uri, filled by saveImageToGallery; a cell can be selected only once its
     * index has an entry here.
     */
    private static HashMap<Integer, Uri> mMapLists = new HashMap<>();
    private ArrayList<Uri> uriList;
    /**
     * The selected subset of mMapLists, keyed by content index; refresh swaps in the caller's map
     * and the getter and setter expose it.
     */
    private HashMap<Integer, Uri> mMapListChange = new HashMap<>();
    /**
     * Counts check and uncheck events in the checked listener; the count posted on the bus is
     * picbeen's size, not this field.
     */
    private int selCount = 0;
    private Boolean isAllSel = false;
    private List<Integer> list;

    /**
     * Writes the static context, display, progress views and dialog, then creates the helper list.
     */
    public RcGridPhotosAdapter(Context context, Display display, ProgressBar progressBar, TextView tv_percent, LoginDialog mLoginDialog) {
        RcGridPhotosAdapter.context = context;
        RcGridPhotosAdapter.display = display;
        mProgressBar = progressBar;
        RcGridPhotosAdapter.tv_percent = tv_percent;
        RcGridPhotosAdapter.mLoginDialog = mLoginDialog;
        initbus();
    }

    private void initbus() {
        list = new ArrayList<>();
    }

    /**
     * Stores everything, resets the file name buffer before the task can call saveImageToGallery,
     * refreshes the grid and starts the task. An AsyncTask can be executed only once, so each call
     * needs a new RefreshAsynTask.
     */
    public void refresh(List<T> contentList, ArrayList<Add> addList, String s, ArrayList<String> images, File file,
                        ArrayList<Uri> uriList, HashMap<Integer, Uri> mMapListChange, HashMap<Integer, Uri> mMapLists, RefreshAsynTask refreshAsynTask) {
        this.contentList = (ArrayList<T>) contentList;
        this.addList = addList;
        this.s = s;
        imageUrls = images;
        appDir = file;
        this.uriList = uriList;
        this.mMapListChange = mMapListChange;
        this.refreshAsynTask = refreshAsynTask;
        RcGridPhotosAdapter.mMapLists = mMapLists;
        mFileName = new StringBuffer();
        notifyDataSetChanged();
        // One over the URL count, e.g. 4 URLs give 0.25; an empty list gives 1/0.0, which is
        // Infinity rather than an exception.
        percent = 1 / (Double.parseDouble(imageUrls.size() + "")) * 1;
        refreshAsynTask.execute();
    }

    /**
     * Replaces the map reference instead of copying entries, so later changes to the caller's map
     * show up here.
     */
    public void refreshImg(HashMap mBitmapPathslist) {
        this.mBitmapPath = mBitmapPathslist;
        notifyDataSetChanged();
    }

    /**
     * Stores the chosen path in the slot set by selectDialog; the remove before put has the same
     * effect as put alone.
     */
    public void refreshAlbumPhoto(String path) {
        mAlbumPath = path;
        if (mBitmapPath.get(mCurrentPosition) != null) {
            mBitmapPath.remove(mCurrentPosition);
        }
        mBitmapPath.put(mCurrentPosition, mAlbumPath);
        notifyDataSetChanged();
    }


    /**
     * Request code 2 sends the picked image to the hosting activity's onActivityResult.
     */
    private void openAlbum(int position) {
        Intent intent = new Intent("android.intent.action.GET_CONTENT");
        intent.setType("image/*");
        ((Activity) context).startActivityForResult(intent, 2);
    }

    /**
     * Inflates with no parent, so the root layout's own layout params are not applied.
     */
    public View getLayout(int layoutId) {
        return LayoutInflater.from(context).inflate(layoutId, null);
    }


    @Override
    public int getItemViewType(int position) {
        // Tested in order content, add, header, footer. With a header and 3 content items,
        // position 0 fails the content test (it needs at least 1) and becomes the header, 1 to 3
        // are content, and with a footer position 4 is the footer. If nothing matches the result
        // is -1.
        return isContentView(position) ? TYPE_CONTENT : isAddView(position) ? TYPE_ADD : isHeadView(position) ? TYPE_HEADER : isFootView(position) ? TYPE_FOOTER : -1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Stays null for any view type without a branch below.
        RecyclerView.ViewHolder holder = null;
        if (viewType == TYPE_CONTENT) {
            // Must be assigned before the holder is built, because the holder's constructor finds
            // its views by comparing itemView with ViewContent.
            ViewContent = getLayout(R.layout.list_item_grid_share);
            holder = new RcPhotosViewHolder(ViewContent, context);
        } else if (viewType == TYPE_HEADER) {
            holder = new RcPhotosViewHolder(VIEW_HEADER, context);
        } else if (viewType == TYPE_FOOTER) {
            holder = new RcPhotosViewHolder(VIEW_FOOTER, context);
        }
        return holder;
    }

    private Bitmap pic_bitmap;

    public Bitmap getPic_bitmap() {
        return pic_bitmap;
    }

    public void setPic_bitmap(Bitmap pic_bitmap) {
        this.pic_bitmap = pic_bitmap;
    }

    /**
     * Same as the first constructor, but also keeps the given bitmap for getPic_bitmap.
     */
    public RcGridPhotosAdapter(Context context, Display display, ProgressBar progressBar, TextView tv_percent, LoginDialog mLoginDialog, Bitmap btimap) {
        RcGridPhotosAdapter.context = context;
        RcGridPhotosAdapter.display = display;
        mProgressBar = progressBar;
        RcGridPhotosAdapter.tv_percent = tv_percent;
        RcGridPhotosAdapter.mLoginDialog = mLoginDialog;
        this.pic_bitmap=btimap;
        initbus();
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        if (isHeadView(position)) {
            ((RcPhotosViewHolder) holder).getmTvHead().setText(s);
        } else if (isContentView(position)) {
            // Subtracts one for the header slot at position 0; this index is used for imageUrls,
            // mMapLists, mMapListChange and picbeen.
            final int contentPos = position - 1;
            ((RcPhotosViewHolder) holder).getmRlshareGrid().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Free storage is checked first; when it is too low, isAvailableMemory shows a
                    // toast, unchecks the box and nothing else happens.
                    if (isAvailableMemory((RcPhotosViewHolder) holder)) {
                        if (mMapLists.get(contentPos) == null) {
                            Toast.makeText(context, "该图片未上传，请选中其它图片分享", Toast.LENGTH_SHORT).show();
                        } else {
                            isAllSel = true;
                            if (((RcPhotosViewHolder) holder).getmCkGridPhotos().isChecked()) {
                                ((RcPhotosViewHolder) holder).getmCkGridPhotos().setChecked(false);
                                if (mMapListChange.get(contentPos) != null) {
                                    mMapListChange.remove(contentPos);
                                }
                                // Removes only the first entry with this index and stops, which is
                                // enough because adds never create duplicates.
                                if (picbeen.size() > 0) {
                                    int i = 0;
                                    while (i < picbeen.size()) {
                                        if (picbeen.get(i).getInteger() == contentPos) {
                                            picbeen.remove(i);
                                            break;
                                        }
                                        i++;
                                    }
                                }
                                if (mClickListner != null) {
                                    mClickListner.onClickCancle(((RcPhotosViewHolder) holder).getTag_pic());
                                }
                            } else {
                                ((RcPhotosViewHolder) holder).getmCkGridPhotos().setChecked(true);
                                if (mMapListChange.get(contentPos) != null) {
                                    mMapListChange.remove(contentPos);
                                }
                                mMapListChange.put(contentPos, mMapLists.get(contentPos));
                                // When picbeen is empty the entry is added here, and the scan
                                // below then finds it, so isAdd turns false and the entry isn't
                                // added twice.
                                if (picbeen.size() == 0) {
                                    picbeen.add(new MorePicbean(contentPos, mMapLists.get(contentPos)));
                                }
                                boolean isAdd = true;
                                for (int i = 0; i < picbeen.size(); i++) {
                                    if (picbeen.get(i).getInteger() == contentPos) {
                                        isAdd = false;
                                    }
                                }
                                if (isAdd) {
                                    picbeen.add(new MorePicbean(contentPos, mMapLists.get(contentPos)));
                                }
                                if (mClickListner != null) {
                                    mClickListner.onClickChoice(((RcPhotosViewHolder) holder).getTag_pic());
                                }
                            }
                        }
                    }
                }
            });
            ((RcPhotosViewHolder) holder).getmCkGridPhotos().setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                // Fires on any checked change, including the setChecked calls made by the cell
                // click and by onBindViewHolder.
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // The choice callback runs before the storage and upload checks, so it fires
                    // even if the box is unchecked again below.
                    if (isChecked) {
                        if (mClickListner != null) {
                            mClickListner.onClickChoice(((RcPhotosViewHolder) holder).getTag_pic());
                        }
                        if (isAvailableMemory((RcPhotosViewHolder) holder)) {
                            if (mMapLists.get(contentPos) == null) {
                                Toast.makeText(context, "该图片未上传，请选中其它图片分享", Toast.LENGTH_SHORT).show();
                                ((RcPhotosViewHolder) holder).getmCkGridPhotos().setChecked(false);
                            } else {
                                if (mMapListChange.get(contentPos) != null) {
                                    mMapListChange.remove(contentPos);
                                }
                                mMapListChange.put(contentPos, mMapLists.get(contentPos));
                                if (picbeen.size() == 0) {
                                    picbeen.add(new MorePicbean(contentPos, mMapLists.get(contentPos)));
                                }
                                boolean isAdd = true;
                                for (int i = 0; i < picbeen.size(); i++) {
                                    if (picbeen.get(i).getInteger() == contentPos) {
                                        isAdd = false;
                                    }
                                }
                                if (isAdd) {
                                    picbeen.add(new MorePicbean(contentPos, mMapLists.get(contentPos)));
                                }
                                // Subscribers to this tag get the current number of selected
                                // photos, e.g. 3 after a third distinct cell is checked.
                                selCount += 1;
                                EventBus.getDefault().post(picbeen.size(), "com.ixdarel.userdvehiclemerchant.vehiclemanager.engine.takephotos.GridTwelvePhotosActivity_sel_count");
                            }
                        }
                    } else {
                        ((RcPhotosViewHolder) holder).getmCkGridPhotos().setChecked(false);
                        // On uncheck the cancel callback runs first; the selection is then removed
                        // only when storage is sufficient.
                        if (mClickListner != null) {
                            mClickListner.onClickCancle(((RcPhotosViewHolder) holder).getTag_pic());
                        }
                        if (isAvailableMemory((RcPhotosViewHolder) holder)) {
                            if (mMapListChange.get(contentPos) != null) {
                                mMapListChange.remove(contentPos);
                            }
                            if (picbeen.size() > 0) {
                                int i = 0;
                                while (i < picbeen.size()) {
                                    if (picbeen.get(i).getInteger() == contentPos) {
                                        picbeen.remove(i);
                                        break;
                                    }
                                    i++;
                                }
                            }
                            // The upload check runs after removal, so an unuploaded cell shows the
                            // toast and the count is not posted.
                            if (mMapLists.get(contentPos) == null) {
                                Toast.makeText(context, "该图片未上传，请选中其它图片分享", Toast.LENGTH_SHORT).show();
                                ((RcPhotosViewHolder) holder).getmCkGridPhotos().setChecked(false);
                            } else {
                                selCount -= 1;
                                EventBus.getDefault().post(picbeen.size(), "com.ixdarel.userdvehiclemerchant.vehiclemanager.engine.takephotos.GridTwelvePhotosActivity_sel_count");
                            }
                        }
                    }

                }
            });

            // Shows a thumbnail at 10% size first and falls back to the default image while
            // loading or on error; both original and resized data are disk cached.
            Glide.with(context)
                    .load(imageUrls.get(contentPos))
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(R.mipmap.ic_default)
                    .error(R.mipmap.ic_default)
                    .dontAnimate()
                    .thumbnail(0.1f)
                    .into(((RcPhotosViewHolder) holder).getmImgGridPhotos());
            ((RcPhotosViewHolder) holder).tag_pic.setImageBitmap(BitmapFactory.decodeResource(context.getResources(),R.mipmap.ic_launcher));
            // Holders are recycled, so the check state is rebuilt from picbeen on every bind. A
            // matching entry checks the box and ends the scan; the box is unchecked only when no
            // entry matches. These setChecked calls run the listener set above.
            if (picbeen.size() > 0) {
                // With picbeen holding indexes 2 and 5, binding index 5 matches at i=1 and checks
                // the box; binding index 3 reaches the last entry without a match and unchecks it.
                // An empty picbeen skips the loop, so setChecked isn't called.
                for (int i = 0; i < picbeen.size(); i++) {
                    if (contentPos == picbeen.get(i).getInteger()) {
                        Toast.makeText(context, contentPos + "", Toast.LENGTH_SHORT).show();
                        ((RcPhotosViewHolder) holder).getmCkGridPhotos().setChecked(true);
                        break;
                   }else if (i == picbeen.size() - 1){
                        ((RcPhotosViewHolder) holder).getmCkGridPhotos().setChecked(false);
                        ((RcPhotosViewHolder) holder).tag_pic.setImageBitmap(BitmapFactory.decodeResource(context.getResources(),R.mipmap.ic_launcher));
                    }
                }
            }
        }
    }

    /**
     * Builds a bottom dialog whose three buttons take their labels from s, t and k: the top one
     * picks from the album, the center one opens TakePhotoActivity with the position under
     * "PhotoPostion", the third only closes.
     */
    private void selectDialog(final int position, String s, String t, String k) {
        final VehicleManageOutputDialog promptDialog = new VehicleManageOutputDialog((Activity) context, R.style.dialog_entry, 0);
        promptDialog.getWindow().setGravity(Gravity.BOTTOM);
        promptDialog.setButtonText(s, t, k);
        promptDialog.setButtonColor(context.getResources().getColor(R.color.text_black));
        promptDialog.setCbtopClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Recorded before the album opens so refreshAlbumPhoto later writes the result
                // into this slot.
                mCurrentPosition = position;
                // Without storage write permission only the request (code 1) is made; the album is
                // not opened from here in that case.
                if (ContextCompat.checkSelfPermission((Activity) context, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(((Activity) context), new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
                } else {
                    openAlbum(position);
                }
                promptDialog.dismiss();
            }
        });
        promptDialog.setCbcenterClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                Bundle b = new Bundle();
                b.putInt("PhotoPostion", position);
                ActivitySkipUtil.skipActivity((Activity) context, TakePhotoActivity.class
                        , b);
                promptDialog.dismiss();
            }
        });
        promptDialog.setOutStoreClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                promptDialog.dismiss();
            }
        });

        // Stretches the dialog to the full display width.
        promptDialog.setDialogwidth(display.getWidth());
        promptDialog.show();
        promptDialog.setCanceledOnTouchOutside(true);
    }

    @Override
    public int getItemCount() {
        // Counts URLs rather than contentList, plus one each for header and footer; 12 URLs with a
        // header give 13.
        int begin = imageUrls == null ? 0 : imageUrls.size();
        begin += haveHeaderView() ? 1 : 0;
        begin += haveFooterView() ? 1 : 0;
        return begin;
    }

    private boolean haveHeaderView() {
        return VIEW_HEADER != null;
    }

    private boolean haveFooterView() {
        return VIEW_FOOTER != null;
    }

    public void addHeaderView(View headerView) {
        if (!haveHeaderView()) {
            // The header spans the full width and takes only the height its content needs.
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            headerView.setLayoutParams(params);
            VIEW_HEADER = headerView;
            // The header always sits at position 0.
            notifyItemInserted(0);
        }
    }

    public void addFooterView(View footerView) {
        if (!haveFooterView()) {
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            footerView.setLayoutParams(params);
            VIEW_FOOTER = footerView;
            // VIEW_FOOTER is set first, so getItemCount already includes the footer and the last
            // index is where it was inserted.
            notifyItemInserted(getItemCount() - 1);
        }
    }

    private boolean isHeadView(int position) {
        return haveHeaderView() && position == 0;
    }

    private boolean isFootView(int position) {
        // Depends on getItemCount, so the footer moves whenever the URL count changes.
        return haveFooterView() && position == getItemCount() - 1;
    }

    private boolean isContentView(int position) {
        // Content spans positions 1 to contentList's size; a null list still counts position 1 as
        // content.
        return position <= (contentList == null ? 1 : contentList.size()) && position >= 1;
    }

    private boolean isAddView(int position) {
        // True only for positions after the content and up to addList's size, so it needs addList
        // to be larger than contentList.
        return position > (contentList == null ? 0 : contentList.size()) && position <= (addList == null ? 0 : addList.size());
    }

    /**
     * Fields are filled by matching itemView by identity against the content, header or footer
     * view; those not matched stay null.
     */
    private class RcPhotosViewHolder extends RecyclerView.ViewHolder {
        private TextView mTvHead;
        private TextView tv_filter_sel;
        private RelativeLayout mRlshareGrid;
        private ImageView mImgGridPhotos;
        private CheckBox mCkGridPhotos;
        private ImageView tag_pic;
        private LinearLayout mLlGridPhotos;

        public TextView getTv_filter_sel() {
            return tv_filter_sel;
        }

        public TextView getmTvHead() {
            return mTvHead;
        }

        public RelativeLayout getmRlshareGrid() {
            return mRlshareGrid;
        }

        public ImageView getmImgGridPhotos() {
            return mImgGridPhotos;
        }

        public CheckBox getmCkGridPhotos() {
            return mCkGridPhotos;
        }

        public ImageView getTag_pic() {
            return tag_pic;
        }

        public LinearLayout getmLlGridPhotos() {
            return mLlGridPhotos;
        }

        public RcPhotosViewHolder(View itemView, Context context) {
            super(itemView);
            // The content check works because onCreateViewHolder sets ViewContent to the new view
            // just before calling this constructor.
            if (itemView == ViewContent) {
                mRlshareGrid = ((RelativeLayout) itemView.findViewById(R.id.rl_share_grid));
                mRlshareGrid.setBackgroundResource(R.color.gray_bg);
                mImgGridPhotos = ((ImageView) itemView.findViewById(R.id.img_share));
                mCkGridPhotos = ((CheckBox) itemView.findViewById(R.id.ck_share));
                tag_pic= ((ImageView) itemView.findViewById(R.id.img));
            }
            // Header and footer holders both read tv_title_ready; only the header also reads
            // tv_filter_sel.
            if (itemView == VIEW_HEADER) {
                mTvHead = ((TextView) itemView.findViewById(R.id.tv_title_ready));
                tv_filter_sel = (TextView) itemView.findViewById(R.id.tv_filter_sel);
            }
            if (itemView == VIEW_FOOTER) {
                mTvHead = ((TextView) itemView.findViewById(R.id.tv_title_ready));
            }
        }

        public void bind(int position) {

        }
    }

    //------------------保存下载图片-----------------------
    private static StringBuffer mFileName;

    /**
     * Reuses the static name buffer, clearing it and naming the file from the current time in
     * milliseconds plus ".png" inside appDir. PNG is lossless, so the quality value 30 has no
     * effect. The stream is closed in finally, and the file's Uri is then stored at this position
     * in mMapLists.
     */
    public static void saveImageToGallery(Context context, Bitmap bmp, int position) {
        if (mFileName.length() > 0) {
            mFileName.delete(0, mFileName.length());
        }
        mFileName.append(System.currentTimeMillis() + ".png");
        currentFile = new File(appDir, mFileName.toString());
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(currentFile);
            bmp.compress(Bitmap.CompressFormat.PNG, 30, fos);
            fos.flush();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        mMapLists.put(position, Uri.fromFile(new File(currentFile.getPath())));
    }

    /**
     * Free space of the data partition, from block size times available blocks, formatted as text
     * with a unit that isAvailableMemory parses.
     */
    private String getRomAvailableSize() {
        File path = Environment.getDataDirectory();
        StatFs stat = new StatFs(path.getPath());
        long blockSize = stat.getBlockSize();
        long availableBlocks = stat.getAvailableBlocks();
        return Formatter.formatFileSize(context, blockSize * availableBlocks);
    }

    /**
     * Minimum free space in megabytes before a photo can be selected.
     */
    private Double testMemorySize = 30.0;

    private Boolean isAvailableMemory(RecyclerView.ViewHolder holder) {
        String romSurplusSize = getRomAvailableSize();
        // Drops the last three characters, a space and the two-letter unit: "2.50 GB" becomes
        // 2.50, then 2560 after the GB multiply, while "25.00 MB" stays 25 and fails the 30 limit.
        Double localMemorySize = Double.parseDouble(romSurplusSize.substring(0, romSurplusSize.length() - 3));
        if (romSurplusSize.contains("GB")) {
            localMemorySize *= 1024;
        } else if (romSurplusSize.contains("MB")) {

        }
        // On failure the box is unchecked as well, which fires the checked listener again with
        // isChecked false.
        if (localMemorySize < testMemorySize) {
            Toast.makeText(context, "检测到您的内存存储可用空间不足，请到系统文件管理器清理您的内存空间", Toast.LENGTH_SHORT).show();
            ((RcPhotosViewHolder) holder).getmCkGridPhotos().setChecked(false);
            return false;
        }
        return true;
    }

    /**
     * Empties the shared URL list and refills it from a comma-split string, so "a,b" gives [a, b];
     * the list passed to refresh is changed in place.
     */
    private ArrayList<String> obtainImgUrl(String addpic) {
        if (!imageUrls.isEmpty()) {
            imageUrls.clear();
        }
        String[] strings = addpic.split(",");
        for (int i = 0, len = strings.length; i < len; i++) {
            imageUrls.add(strings[i].toString());
        }
        return imageUrls;
    }

    /**
     * Nulls the static references so the context and views are released; after this getItemCount
     * counts only the header and footer.
     */
    public void clearCatch() {
        mLoginDialog = null;
        imageUrls = null;
        context = null;
        currentFile = null;
        mProgressBar = null;
        tv_percent = null;
        appDir = null;
        mMapLists = null;
    }

    /**
     * Decodes only the bounds, not the pixels, and returns {width, height}; BitmapFactory leaves
     * both at -1 when the file can't be decoded.
     */
    public static int[] getImageWidthHeight(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        return new int[]{options.outWidth, options.outHeight};
    }

    public void setmClickListner(onClickChoiceListener mClickListner) {
        this.mClickListner = mClickListner;
    }

    public onClickChoiceListener getmClickListner() {
        return mClickListner;
    }

    /**
     * Replaces the selection map by reference, so later changes by either side are seen by the
     * other.
     */
    public void setmMapListChange(HashMap<Integer, Uri> mapListChange) {
        this.mMapListChange=mapListChange;
    }
    public HashMap<Integer, Uri> getmMapListChange() {
        return mMapListChange;
    }
}
