/*
 * A popup window that pages through a list of image address strings in a ViewPager, one
 * PictureView per page, and opens at a chosen position. The constructor copies the given strings
 * into the window's own list, then inflates the layout and attaches an inline PagerAdapter. That
 * adapter takes its page count and image sources from the copied list, and ImageProvider loads
 * each image into its page view. getInstance keeps one shared window in a static field, so
 * whatever the first call passes stays in use afterwards. The listener setters only store the
 * listeners they are given.
 */
package com.ixdarel.userdvehiclemerchant.vehiclemanager.engine.speedchangingbox.transmission.transfercase.preview;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.Toast;

import com.ixdarel.android.frame.utils.ImageProvider;
import com.ixdarel.userdvehiclemerchant.R;
import com.ixdarel.userdvehiclemerchant.common.AbstractSpinerAdapter;

import java.util.ArrayList;

public class SpinnerPopWindowPreView extends PopupWindow {

    /**
     * Set by the first getInstance call and never reset in this class, so it keeps the first
     * caller's context, position and list.
     */
    private static SpinnerPopWindowPreView sSpinnerPopWindowPreView;
    private Context mContext;
    private View.OnClickListener mClickListerer;
    private listClickListener mListClickListener;
    private AbstractSpinerAdapter.IOnItemSelectListener mItemSelectListener;
    private Toast mToast;
    private int mPos;
    private ViewPager viewPager;
    private PictureView pictureView;


    private int[] images = {R.mipmap.ic_car, R.mipmap.ic_car, R.mipmap.ic_add, R.mipmap.ic_car};
    private ImageView[] imageViews = new ImageView[images.length];

    private ArrayList<String> mBitmapArrayList = new ArrayList<>();
    private Display mDisplay;


    /**
     * 接口定义了按键监听接口
     */
    public interface clickListener {
        public void onClick(View v);
    }

    public interface listClickListener {
        public void onListClick(int position);
    }

    public void setOnListClickListener(listClickListener onListClickListener) {
        this.mListClickListener = onListClickListener;
    }

    /**
     * The strings are copied into the window's own list before init runs, because the pager
     * adapter built there reads its count and sources from that list. A null bitmapArrayList
     * throws at size().
     */
    public SpinnerPopWindowPreView(Context context, int pos, ArrayList<String> bitmapArrayList) {
        super(context);

        mContext = context;
        mPos = pos;
        if (mBitmapArrayList != null) mBitmapArrayList.clear();
        for (int i = 0; i < bitmapArrayList.size(); i++)
            mBitmapArrayList.add(bitmapArrayList.get(i));
        init();
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        mDisplay = windowManager.getDefaultDisplay();
    }

    /**
     * Later calls return the existing window and ignore their arguments. A different position or
     * list needs a window built with the constructor.
     */
    public static SpinnerPopWindowPreView getInstance(Context context, int pos, ArrayList<String> bitmapArrayList) {
        if (sSpinnerPopWindowPreView == null) {
            sSpinnerPopWindowPreView = new SpinnerPopWindowPreView(context, pos, bitmapArrayList);
        }
        return sSpinnerPopWindowPreView;
    }

    public void setItemListener(AbstractSpinerAdapter.IOnItemSelectListener listener) {
        mItemSelectListener = listener;
    }

    private void init() {

        View view = LayoutInflater.from(mContext).inflate(R.layout.view_pager_photos, null);

        setContentView(view);

        viewPager = (ViewPager) view.findViewById(R.id.view_pager);
        PagerAdapter pagerAdapter = new PagerAdapter() {
            @Override
            public int getCount() {
                return mBitmapArrayList.size();
            }

            @Override
            public boolean isViewFromObject(View v, Object obj) {
                // Each page is keyed by its own view, because instantiateItem returns the
                // PictureView it added to the container.
                return v == obj;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // Each page gets a new PictureView, so the pictureView field only holds the one
                // created most recently.
                pictureView = new PictureView(mContext);
                // String concatenation passes the list entry to ImageProvider as text, and a null
                // entry becomes the string null.
                ImageProvider.getInstance().loadImage(pictureView, "" + mBitmapArrayList.get(position));
                container.addView(pictureView);
                return pictureView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
            }
        };

        viewPager.setAdapter(pagerAdapter);
        // This runs after setAdapter so the position is applied against the loaded page count.
        // ViewPager clamps it into 0..count-1.
        viewPager.setCurrentItem(mPos);

    }


    private void showToast() {
        mToast = Toast.makeText(mContext, "请检查网络连接是否正常", Toast.LENGTH_SHORT);
        mToast.setGravity(Gravity.CENTER, 0, 0);
        mToast.show();
    }


}
