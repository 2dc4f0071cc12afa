/*
 * Base for the app's pages. onCreate adds the page to ActivityStackManager and then calls the
 * subclass onInit, and onDestroy removes it. Views registered through addClickListener share one
 * listener that forwards to the overridable onClick. The loading methods are empty hooks for
 * subclasses. Permission results are passed to PermissionsManager so its pending requests can
 * finish.
 */
package com.ixdarel.android.frame.subscriber;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Toast;

import com.ixdarel.android.frame.permissions.PermissionsManager;
import com.ixdarel.android.frame.utils.ActivityStackManager;

import org.simple.eventbus.EventBus;

/**
 * 订阅者 Activity 基类：onCreate 中调用 onInit，提供加载提示、吐司、点击分发和带类型的 findViewById。
 * 不在 EventBus 注册（由子类自行注册）。
 */
public abstract class BaseSubscriberActivity extends AppCompatActivity {

    /**
     * Only holds the default bus. Registration is left to subclasses.
     */
    protected EventBus mEventBus = EventBus.getDefault();

    /** 所有 addClickListener 的控件都转到 onClick(View) */
    private final View.OnClickListener mClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            BaseSubscriberActivity.this.onClick(v);
        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Added before onInit, so a finishAllActivity call made during onInit also closes this
        // page.
        ActivityStackManager.create().addActivity(this);
        onInit(savedInstanceState);
    }

    /**
     * 页面初始化（设置布局等）
     */
    protected abstract void onInit(@Nullable Bundle savedInstanceState);

    @Override
    protected void onDestroy() {
        // Removing a page that was never added does nothing.
        ActivityStackManager.create().removeActivity(this);
        super.onDestroy();
    }

    /**
     * 开始加载（子类显示加载框）
     */
    protected void loadStart() {
    }

    protected void loadStart(String msg, int arrowResource) {
    }

    /**
     * 加载结束（子类关闭加载框）
     */
    protected void loadFinish() {
    }

    protected void toastMsg(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    protected void addClickListener(View... views) {
        for (View view : views) {
            // 有的界面在某些模式下不建出控件（如未弹出的排序窗），此时无需监听
            if (view != null) {
                view.setOnClickListener(mClickListener);
            }
        }
    }

    protected void addClickListener(int viewId) {
        // An id that is not found gives null, and the varargs form skips it.
        addClickListener(findViewById(viewId));
    }

    /**
     * addClickListener 添加的控件被点击
     */
    protected void onClick(View view) {
    }

    protected <T extends View> T findViewById(int id, Class<T> clazz) {
        // Class.cast throws ClassCastException when the view has the wrong type, and returns null
        // when no view has the id.
        return clazz.cast(findViewById(id));
    }

    protected <T extends View> T findViewById(View root, int id, Class<T> clazz) {
        return clazz.cast(root.findViewById(id));
    }

    public EventBus getEventBus() {
        return mEventBus;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Every request code is forwarded. PermissionsManager matches results by permission name.
        PermissionsManager.getInstance().notifyPermissionsChange(permissions, grantResults);
    }
}
