/*
 * Provides a base activity that inflates its ViewBinding and, when isMvp is true, creates a
 * presenter by reflection during onCreate. It then hands control to the subclass through initView
 * and then initData. Subclasses adjust behavior through hooks such as isMvp, isBinding,
 * getTopView, hideSoftByEditViewIds and filterViewByIds. Touch and key dispatch are intercepted to
 * hide the soft keyboard. Helpers cover toasts, a single reusable loading dialog and starting
 * other activities. EventBus registration made in onCreate is undone in onDestroy, along with
 * presenter detachment and dialog dismissal.
 */
package base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.viewbinding.ViewBinding;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.syleno.lib_common.dialog.LoadingDialog;
import com.syleno.lib_common.widget.TopView;
import com.tencent.mars.xlog.Log;

import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;

import event.MessageEvent;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import util.EventBusHelper;
import util.GenericUtils;

public abstract class BaseMvpActivity<P extends EmptyPresenter, VB extends ViewBinding> extends AppCompatActivity {

    public VB binding;

    public P presenter;

    public String tag = "";

    public LoadingDialog loadingDialog;

    public Context context;

    public Activity getActivity() {
        return this;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // tag holds the local class name and serves as the log tag here and in subclasses such as
        // the web activity's clients.
        tag = getLocalClassName();
        context = this;
        // Lays the content out behind the status bar and requests dark status bar icons, before
        // any content view is set.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
        //强制竖屏
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        disableAutofill();
        // Paired with the unregister call in onDestroy; MessageEvent posts reach onMessageEvent
        // only between the two.
        EventBusHelper.register(this);
        // When isBinding returns false, no content view is set here and binding stays null, so the
        // subclass must set its own content.
        if (isBinding()) {
            initViewBinding();
        }
        // The presenter comes from GenericUtils.newInstance with index 0 and receives this
        // activity as its view; a null result aborts creation with a RuntimeException. Both
        // binding and presenter exist before initView and initData run, so those hooks may use
        // them.
        if (isMvp()) {
            presenter = (P) GenericUtils.newInstance(this, 0);
            if (presenter != null) {
                presenter.attachView(this);
            } else {
                throw new RuntimeException("Please add the Presenter generic to the implementation class....");
            }
        }
        initView();
        initData();

        // Shows the connection state on the title bar once at start; later updates arrive through
        // onMessageEvent.
        if (getTopView() != null) {
            getTopView().update(com.blankj.utilcode.util.NetworkUtils.isConnected());
        }
    }

    @Override
    public void onDestroy() {
        // Flushes the log first, then unregisters, detaches the presenter (dropping its view
        // reference and clearing its disposables), dismisses the dialog, and calls super last.
        Log.appenderFlush(false);
        EventBusHelper.unregister(this);
        if (presenter != null) {
            presenter.detach();
        }
        if (loadingDialog != null) {
            loadingDialog.dismissDialog();
        }
        super.onDestroy();
    }

    public abstract boolean isMvp();

    public boolean isBinding() {
        return true;
    }


    //初始化VB类，获取到view的
    public final void initViewBinding() {
        try {
            // Reads the second type argument of the direct generic superclass, so the concrete
            // class must extend BaseMvpActivity with explicit type arguments; for Foo extends
            // BaseMvpActivity<FooPresenter, ActivityFooBinding> this yields ActivityFooBinding,
            // whose static inflate(LayoutInflater) is then invoked with a null receiver.
            Class<VB> vbClass = (Class<VB>) ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[1];
            Method method = vbClass.getDeclaredMethod("inflate", LayoutInflater.class);
            Object invoke = method.invoke(null, getLayoutInflater());
            binding = (VB) invoke;
            setContentView(binding.getRoot());
        } catch (Exception e) {
            Log.e(tag, "initViewBinding error :" + (e.getCause() != null ? e.getCause().getMessage() : e.getMessage()));
            throw new RuntimeException("Please add the ViewBinding generic to the implementation class....");
        }
    }

    /**
     * 初始化控件
     */
    public abstract void initView();

    public abstract void initData();

    /**
     * Returning a TopView lets onCreate and onMessageEvent update it; the default null turns both
     * updates off.
     */
    public TopView getTopView() {
        return null;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent eventMsg) {
        if (eventMsg != null) {
            if (getTopView() != null) {
                getTopView().update(eventMsg.getData());
            }
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Every Enter key event, press and release alike, is consumed after hiding the keyboard,
        // so no view ever receives Enter.
        if (event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
            //点击软键盘回车
            KeyboardUtils.hideSoftInput(this);
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * 点击这些 id 以外的区域时隐藏软键盘
     */
    public int[] hideSoftByEditViewIds() {
        return null;
    }

    /**
     * 触摸事件需要过滤的view
     */
    public View[] filterViewByIds() {
        return null;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only ACTION_DOWN can hide the keyboard; later events of the gesture pass straight to
        // super. A down inside any filterViewByIds view, or in an activity that lists no ids,
        // dispatches normally. Otherwise, when an EditText holds focus and the touch falls outside
        // every listed id, the keyboard is hidden and focus cleared before dispatch continues.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View[] tempView = filterViewByIds();
            if (isTouchView(tempView, ev)) {
                return super.dispatchTouchEvent(ev);
            }
            int[] ids = hideSoftByEditViewIds();
            if (ids == null || ids.length == 0) {
                return super.dispatchTouchEvent(ev);
            }
            View view = getCurrentFocus();
            if (isFocusEditText(view)) {
                if (isTouchView(ids, ev)) {
                    return super.dispatchTouchEvent(ev);
                }
                KeyboardUtils.hideSoftInput(view);
                view.clearFocus();
            }
        }
        // An IllegalArgumentException thrown during dispatch is logged and the event reported as
        // unhandled instead of crashing the activity.
        try {
            return super.dispatchTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            Log.e(tag, "dispatchTouchEvent IllegalArgumentException : " + e.getMessage());
            return false;
        }
    }

    /**
     * 判断触摸的view是否要拦截消息
     * @return true 拦截消息
     */
    public boolean isTouchView(View[] views, MotionEvent ev) {
        // A null or empty array matches nothing. Bounds are exclusive on every side and compare
        // event coordinates with on-screen view positions: a 50x40 view at (100, 200) matches x
        // strictly between 100 and 150 and y strictly between 200 and 240, so a touch at x = 100
        // misses.
        if (views != null && views.length != 0) {
            int[] location = new int[2];
            for (View view : views) {
                view.getLocationOnScreen(location);
                int left = location[0], top = location[1];
                if (ev.getX() > left && ev.getX() < (left + view.getWidth()) &&
                        ev.getY() > top && ev.getY() < (top + view.getHeight())) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 判断触摸的view是否要拦截消息
     *
     * @return true 拦截消息
     */
    public boolean isTouchView(int[] ids, MotionEvent ev) {
        // Same exclusive bounds test as the View overload, but views are looked up by id and ids
        // not found in this activity are skipped; null ids are not checked here, and
        // dispatchTouchEvent filters null and empty arrays before calling.
        int[] location = new int[2];
        for (int id : ids) {
            View view = findViewById(id);
            if (view != null) {
                view.getLocationOnScreen(location);
                int left = location[0], top = location[1];
                if (ev.getX() > left && ev.getX() < (left + view.getWidth()) &&
                        ev.getY() > top && ev.getY() < (top + view.getHeight())) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 判断焦点是否在当前的 EditText上
     */
    public boolean isFocusEditText(View view, int... ids) {
        // True only for an EditText whose id is among ids; with no ids given it returns false.
        if (view instanceof EditText) {
            EditText temp = (EditText) view;
            for (int id : ids) {
                if (view.getId() == id) {
                    return true;
                }
            }

        }
        return false;
    }

    /**
     * 判断焦点是否在当前的 EditText上
     */
    public boolean isFocusEditText(View view) {
        // Any EditText counts regardless of id; a null view gives false.
        if (view instanceof EditText) {
            return true;
        }
        return false;
    }

    public void clearViewFocus(View view, int... ids) {
        // Clears focus only when the view's own id is in ids; a null view or no ids does nothing.
        if (view == null || ids == null || ids.length <= 0) {
            return;
        }
        for (int id : ids) {
            if (view.getId() == id) {
                view.clearFocus();
                return;
            }
        }
    }

    public void showToast(String strMsg) {
        if (!TextUtils.isEmpty(strMsg)) {
            // The default toast maker is shared, so the center gravity set here persists for later
            // toasts; null or empty messages show nothing.
            ToastUtils.getDefaultMaker().setGravity( Gravity.CENTER, 0, 0);
            ToastUtils.showShort(strMsg);
        }
    }

    public void showToastAtTop(String strMsg) {
        if (!TextUtils.isEmpty(strMsg)) {
            // Shows this toast at the top with a 30 pixel vertical offset, then restores center
            // gravity so following toasts do not stay at the top.
            ToastUtils.getDefaultMaker().setGravity( Gravity.TOP, 0, 30);
            ToastUtils.showShort(strMsg);
            ToastUtils.getDefaultMaker().setGravity( Gravity.CENTER, 0, 0);
        }
    }

    /**
     * 显示加载框
     */
    public void showLoading() {
        // Skips when the activity is finishing or destroyed; one LoadingDialog is created on first
        // use and reused by later calls.
        if (!com.blankj.utilcode.util.ActivityUtils.isActivityAlive(this)) {
            return;
        }
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
        }
        loadingDialog.show();
    }

    /**
     * 取消等待框
     */
    public void dismissLoading() {
        if (!com.blankj.utilcode.util.ActivityUtils.isActivityAlive(this)) {
            return;
        }
        // Dismisses only a dialog that is showing; the instance is kept for the next showLoading.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismissDialog();
        }
    }

    /**
     * API level 26以上系统会尝试触发自动填充框架功能。关闭。
     */
    public final void disableAutofill() {
        // Autofill exists from API 26; excluding the decor view and all descendants turns it off
        // for the whole window.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            getWindow().getDecorView().setImportantForAutofill(View.IMPORTANT_FOR_AUTOFILL_NO_EXCLUDE_DESCENDANTS);
        }
    }

    public void gotoOther(Class<?> cls) {
        Intent intent = new Intent(this, cls);
        startActivity(intent);
    }

    public void gotoOther(Intent intent) {
        startActivity(intent);
    }

    /**
     * requestCode comes back with the result in onActivityResult.
     */
    public void gotoOtherForResult(Class<?> cls, int requestCode) {
        Intent intent = new Intent(this, cls);
        startActivityForResult(intent, requestCode);
    }

    public void gotoOtherForResult(Intent intent, int requestCode) {
        startActivityForResult(intent, requestCode);
    }

}
