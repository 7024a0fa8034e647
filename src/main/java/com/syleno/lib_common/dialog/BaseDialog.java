/*
 * Before initView and initListener run, onCreate stretches the window to full width with content
 * height and applies the stored gravity, so the hooks see a sized window with their views in
 * place. Gravity may be set before or after creation: the field carries it into onCreate, and
 * later calls update the window at once.
 */
package com.syleno.lib_common.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.ToastUtils;

/**
 * Base of the app's dialogs: on first show it sets the layout, then calls initView and
 * initListener. A tap outside the input views named by getInputIds hides the keyboard.
 */
public abstract class BaseDialog extends Dialog {

    public final Activity activity;
    public final Context context;
    /**
     * Defaults to CENTER; onCreate reads it, so a value set before show takes effect.
     */
    private int gravity = Gravity.CENTER;

    public BaseDialog(Activity activity) {
        this(activity, tools.DialogTheme.resolve(activity));
    }

    public BaseDialog(Activity activity, int theme) {
        super(activity, theme);
        this.activity = activity;
        this.context = activity;
    }

    public abstract int getLayoutId();

    public abstract void initView();

    public abstract void initListener();

    /**
     * Null by default, which turns keyboard hiding off entirely.
     */
    public int[] getInputIds() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        Window window = getWindow();
        if (window != null) {
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setGravity(gravity);
        }
        initView();
        initListener();
    }

    public void setGravity(int gravity) {
        this.gravity = gravity;
        if (getWindow() != null) {
            getWindow().setGravity(gravity);
        }
    }

    public String getString(int resId) {
        return context.getString(resId);
    }

    public void showToast(String msg) {
        // Null or empty messages show nothing.
        if (!TextUtils.isEmpty(msg)) {
            ToastUtils.showShort(msg);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int[] ids = getInputIds();
        View focus = getCurrentFocus();
        // Also needs a non-null id list and a focused view; the event always continues to super,
        // so the tap still reaches its target.
        if (ev.getAction() == MotionEvent.ACTION_DOWN && ids != null && focus != null && !isInside(ids, ev)) {
            KeyboardUtils.hideSoftInput(focus);
        }
        return super.dispatchTouchEvent(ev);
    }

    private boolean isInside(int[] ids, MotionEvent ev) {
        Rect rect = new Rect();
        for (int id : ids) {
            View view = findViewById(id);
            // Raw screen coordinates are tested against each view's visible screen rectangle, e.g.
            // a tap at (100, 500) on an input spanning (0, 450) to (1080, 550) counts as inside;
            // an id not found or a view fully hidden counts as outside.
            if (view != null && view.getGlobalVisibleRect(rect) && rect.contains((int) ev.getRawX(), (int) ev.getRawY())) {
                return true;
            }
        }
        return false;
    }
}
