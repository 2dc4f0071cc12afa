/*
 * Wraps a ViewPager that shows one page per model string. Each page is inflated from the layout
 * given to setData and filled by the Adapter. setData copies the models into mModels and installs
 * a new PagerAdapter that reads that list, so the pages reflect the latest call. A tap on a page
 * goes to OnItemClickListener with that page's model and position, and page changes go to
 * OnItemClickListeners with the new position. Set the Adapter before pages are built, because a
 * page created without one stays unfilled.
 */
package com.ixdarel.userdvehiclemerchant.widget;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 图片轮播：每页用 setData 给的布局，内容由 Adapter 填充；
 * 点击一页回调 OnItemClickListener，翻页回调 OnItemClickListeners（当前页位置）
 */
public class BGABanner extends FrameLayout {

    public interface Adapter {
        void fillBannerItem(BGABanner banner, View itemView, Object model, int position);
    }

    public interface OnItemClickListener {
        void onBannerItemClick(BGABanner banner, View itemView, Object model, int position);
    }

    public interface OnItemClickListeners {
        void onBannerItemClickPosLocal(int position);
    }

    private final ViewPager mViewPager;
    private Adapter mAdapter;
    private OnItemClickListener mOnItemClickListener;
    private OnItemClickListeners mOnItemClickListeners;
    private int mLayoutResId;
    private final List<Object> mModels = new ArrayList<>();
    private List<String> mTips;

    public BGABanner(Context context) {
        this(context, null);
    }

    public BGABanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        mViewPager = new ViewPager(context);
        addView(mViewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // Reports the position of each newly selected page, whether a swipe or setCurrentItem
        // selected it.
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (mOnItemClickListeners != null) {
                    mOnItemClickListeners.onBannerItemClickPosLocal(position);
                }
            }
        });
    }

    public void setAdapter(Adapter adapter) {
        mAdapter = adapter;
    }

    public void setData(int layoutResId, List<String> models, List<String> tips) {
        // Without a count, every model becomes a page, and a null list gives zero pages.
        setData(layoutResId, models, tips, models == null ? 0 : models.size());
    }

    /** count：显示的页数（不超过 models 的个数） */
    public void setData(int layoutResId, List<String> models, List<String> tips, int count) {
        mLayoutResId = layoutResId;
        mTips = tips;
        mModels.clear();
        if (models != null) {
            // Stops at whichever limit comes first: 5 models with count 3 give 3 pages, while
            // count 8 gives all 5.
            for (int i = 0; i < models.size() && i < count; i++) {
                mModels.add(models.get(i));
            }
        }
        // A new adapter on each call makes the pager drop the previous pages and rebuild them from
        // mModels.
        mViewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return mModels.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // Each page's key object is its own view, as returned by instantiateItem.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, final int position) {
                // Inflated against the container so it gets layout params, but not attached;
                // addView below attaches it.
                View itemView = LayoutInflater.from(getContext()).inflate(mLayoutResId, container, false);
                if (mAdapter != null) {
                    mAdapter.fillBannerItem(BGABanner.this, itemView, mModels.get(position), position);
                }
                // The listener is read at click time, so a listener set after the page was built
                // still gets the tap. The position is the page index captured here.
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mOnItemClickListener != null) {
                            mOnItemClickListener.onBannerItemClick(BGABanner.this, v, mModels.get(position), position);
                        }
                    }
                });
                container.addView(itemView);
                return itemView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // Removes the view that instantiateItem added, so a page is not kept once the
                // pager lets it go.
                container.removeView((View) object);
            }
        });
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    public void setOnItemClickListener(OnItemClickListeners listener) {
        mOnItemClickListeners = listener;
    }

    public void setPageTransformer(ViewPager.PageTransformer transformer) {
        // Passing true makes the pager draw its pages in reverse order while the transformer is
        // applied.
        mViewPager.setPageTransformer(true, transformer);
    }

    public void setCurrentItem(int item) {
        mViewPager.setCurrentItem(item);
    }
}
