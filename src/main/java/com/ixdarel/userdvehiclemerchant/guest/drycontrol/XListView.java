/*
 * ListView with a text header that follows a downward drag at the top and starts a refresh, and a
 * text footer that starts loading more when tapped or when scrolling stops at the last row. Both
 * requests reach the caller through IXListViewListener. mPullRefreshing and mPullLoading block new
 * requests until the caller calls stopRefresh or stopLoadMore. A running refresh also blocks
 * load-more, and setPullLoadEnable controls whether the footer appears at all.
 */
package com.ixdarel.userdvehiclemerchant.guest.drycontrol;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

/**
 * 下拉刷新、上拉加载更多的列表
 */
public class XListView extends ListView implements AbsListView.OnScrollListener {

    /** 下拉超过这个距离（px）松手就刷新 */
    private static final int PULL_DISTANCE = 120;

    /**
     * May stay null; then pulls and taps still change the header and footer text but nobody is
     * notified.
     */
    private IXListViewListener mListViewListener;
    private TextView mHeaderView;
    private TextView mFooterView;
    private boolean mPullLoadEnable;
    private boolean mPullRefreshing;
    private boolean mPullLoading;
    /**
     * -1 means no previous Y is known; it is reset when a gesture ends so the next move starts
     * fresh.
     */
    private float mLastY = -1;
    /**
     * Accumulated drag distance of the current gesture, counted only while the first row is
     * visible; it is compared with PULL_DISTANCE on release.
     */
    private float mPullY;
    /**
     * When non-empty, shown as a second header line after the pull hint.
     */
    private String mRefreshTime = "";

    public XListView(Context context) {
        super(context);
        initView(context);
    }

    public XListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public XListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    private void initView(Context context) {
        mHeaderView = new TextView(context);
        mHeaderView.setGravity(Gravity.CENTER);
        mHeaderView.setVisibility(View.GONE);
        // Added as a non-selectable header and hidden until the user pulls.
        addHeaderView(mHeaderView, null, false);
        mFooterView = new TextView(context);
        mFooterView.setGravity(Gravity.CENTER);
        mFooterView.setPadding(0, 20, 0, 20);
        mFooterView.setText("查看更多");
        mFooterView.setVisibility(View.GONE);
        mFooterView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                startLoadMore();
            }
        });
        // The footer is non-selectable as well, so only its own click listener reacts to taps.
        addFooterView(mFooterView, null, false);
        // The list listens to its own scroll state to start load-more when scrolling stops at the
        // end.
        super.setOnScrollListener(this);
    }

    public void setPullLoadEnable(boolean enable) {
        mPullLoadEnable = enable;
        // Disabling also clears mPullLoading, so a load that was in progress no longer blocks a
        // later re-enable.
        mFooterView.setVisibility(enable ? View.VISIBLE : View.GONE);
        if (!enable) {
            mPullLoading = false;
        }
    }

    public void setXListViewListener(IXListViewListener l) {
        mListViewListener = l;
    }

    public void setRefreshTime(String time) {
        mRefreshTime = time;
    }

    public void stopRefresh() {
        mPullRefreshing = false;
        // Until this is called, pulls are ignored and load-more is refused.
        mHeaderView.setVisibility(View.GONE);
    }

    public void stopLoadMore() {
        mPullLoading = false;
        mFooterView.setText("查看更多");
    }

    private void startLoadMore() {
        // Load-more is refused while disabled, while a load is already running, or during a
        // refresh.
        if (!mPullLoadEnable || mPullLoading || mPullRefreshing) {
            return;
        }
        mPullLoading = true;
        mFooterView.setText("正在加载...");
        if (mListViewListener != null) {
            mListViewListener.onLoadMore();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mLastY = ev.getRawY();
                mPullY = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                // If the DOWN was not seen, the first move only records the position and gives a
                // delta of 0.
                if (mLastY == -1) {
                    mLastY = ev.getRawY();
                }
                float delta = ev.getRawY() - mLastY;
                mLastY = ev.getRawY();
                // Tracks pulls only at the top and when no refresh is running. Once mPullY is
                // positive, upward moves also count. For example, dragging down 150 px passes 120
                // and shows the release text; moving back up 40 px leaves 110 and shows the pull
                // text again.
                if (getFirstVisiblePosition() == 0 && !mPullRefreshing && (delta > 0 || mPullY > 0)) {
                    mPullY += delta;
                    mHeaderView.setVisibility(mPullY > 0 ? View.VISIBLE : View.GONE);
                    String time = mRefreshTime == null || mRefreshTime.length() == 0 ? "" : "\n上次更新：" + mRefreshTime;
                    mHeaderView.setText((mPullY > PULL_DISTANCE ? "松开刷新" : "下拉刷新") + time);
                }
                break;
            // Every other action, including UP and CANCEL, ends the gesture.
            default:
                mLastY = -1;
                // A refresh starts only if the release happens past 120 px. Otherwise the header
                // hides, unless an earlier refresh is still showing its text.
                if (mPullY > PULL_DISTANCE && !mPullRefreshing) {
                    mPullRefreshing = true;
                    mHeaderView.setText("正在刷新...");
                    if (mListViewListener != null) {
                        mListViewListener.onRefresh();
                    }
                } else if (!mPullRefreshing) {
                    mHeaderView.setVisibility(View.GONE);
                }
                mPullY = 0;
                break;
        }
        // The base class still gets every event, so the list scrolls normally during a pull.
        return super.onTouchEvent(ev);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // getCount includes the header and footer rows, so this fires when scrolling stops with
        // the footer row on screen; startLoadMore still checks whether load-more is enabled.
        if (scrollState == SCROLL_STATE_IDLE && getLastVisiblePosition() == getCount() - 1) {
            startLoadMore();
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }

    /**
     * 刷新、加载更多的回调
     */
    public interface IXListViewListener {
        void onRefresh();

        void onLoadMore();
    }
}
