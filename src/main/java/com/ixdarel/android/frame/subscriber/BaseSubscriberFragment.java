/*
 * Base for fragments. onCreateView hands onInit a wrapping inflater that records each view
 * inflated while onInit runs, so findViewById works before the fragment has its own view. The
 * recorded list and the building flag are reset in a finally block, whether onInit returns or
 * throws. The class also provides empty loading hooks, a toast helper, and one shared click
 * listener that forwards to onClick.
 */
package com.ixdarel.android.frame.subscriber;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import org.xmlpull.v1.XmlPullParser;

import java.util.ArrayList;
import java.util.List;

/**
 * 订阅者 Fragment 基类：onCreateView 返回 onInit 的视图，提供加载提示、吐司、点击分发和带类型的 findViewById。
 */
public abstract class BaseSubscriberFragment extends Fragment {

    /** onInit 期间填充出的视图，视图返回前 findViewById 在其中查找 */
    private final List<View> mInflatedViews = new ArrayList<View>();
    /**
     * True only while onInit runs, so views inflated after onCreateView returns are not recorded.
     */
    private boolean mBuilding;

    private final View.OnClickListener mClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            BaseSubscriberFragment.this.onClick(v);
        }
    };

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mInflatedViews.clear();
        mBuilding = true;
        try {
            // The wrapper uses the given inflater's context, so inflating through it works as the
            // original does.
            return onInit(new RecordingInflater(inflater, inflater.getContext()), container, savedInstanceState);
        } finally {
            mBuilding = false;
            // Once the view is returned, the fragment's own view is searched instead. Clearing the
            // list means the recorded views are no longer held.
            mInflatedViews.clear();
        }
    }

    /**
     * 构建并返回 Fragment 的视图
     */
    protected abstract View onInit(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    protected void loadStart() {
    }

    protected void loadStart(String tip, int type) {
    }

    protected void loadFinish() {
    }

    protected void toastMsg(String msg) {
        // getContext returns null while the fragment is detached, so call this only while it is
        // attached.
        Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
    }

    protected void addClickListener(View view) {
        // 有的界面在某些模式下不建出控件（如未弹出的排序窗），此时无需监听
        if (view != null) {
            view.setOnClickListener(mClickListener);
        }
    }

    protected void addClickListener(View root, int viewId) {
        // root must not be null. An id that is not found gives null, which addClickListener skips.
        addClickListener(root.findViewById(viewId));
    }

    /**
     * addClickListener 添加的控件被点击
     */
    protected void onClick(View view) {
    }

    /**
     * 在 Fragment 视图中查找；onInit 尚未返回视图时，在正在填充的视图中查找
     */
    protected <T extends View> T findViewById(int id, Class<T> clazz) {
        View view = null;
        // getView is null until onCreateView has returned, and only then are the recorded views
        // searched.
        if (getView() != null) {
            view = getView().findViewById(id);
        }
        // Searches the recorded views in inflation order and stops at the first match.
        for (int i = 0; view == null && i < mInflatedViews.size(); i++) {
            view = mInflatedViews.get(i).findViewById(id);
        }
        return clazz.cast(view);
    }

    protected <T extends View> T findViewById(View root, int id, Class<T> clazz) {
        return clazz.cast(root.findViewById(id));
    }

    /**
     * 交给 onInit 的填充器：照常由原填充器填充，onInit 期间记下填充出的视图
     */
    private class RecordingInflater extends LayoutInflater {

        private final LayoutInflater mOriginal;

        RecordingInflater(LayoutInflater original, Context context) {
            // LayoutInflater's copy constructor keeps the original's factories for the given
            // context.
            super(original, context);
            this.mOriginal = original;
        }

        @Override
        public LayoutInflater cloneInContext(Context newContext) {
            // A cloned inflater is wrapped again, so views inflated through the clone are also
            // recorded.
            return new RecordingInflater(mOriginal.cloneInContext(newContext), newContext);
        }

        @Override
        public View inflate(int resource, ViewGroup root, boolean attachToRoot) {
            // LayoutInflater's shorter inflate overloads call one of these two, so every inflation
            // through this object is recorded.
            return record(mOriginal.inflate(resource, root, attachToRoot));
        }

        @Override
        public View inflate(XmlPullParser parser, ViewGroup root, boolean attachToRoot) {
            return record(mOriginal.inflate(parser, root, attachToRoot));
        }

        private View record(View view) {
            // With attachToRoot true, inflate returns the root, so the root is what gets recorded
            // and searched.
            if (mBuilding && view != null) {
                mInflatedViews.add(view);
            }
            return view;
        }
    }
}
