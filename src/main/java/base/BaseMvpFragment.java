/*
 * Provides a base fragment that inflates its ViewBinding by reflection in onCreateView, optionally
 * creates and attaches a presenter, calls initView, and returns the binding root. Data loading is
 * deferred to lazyInit. lazyInit runs on the first onResume while the fragment is not hidden, and
 * again after each view recreation. The fragment registers with EventBus when its view is created.
 * In onDestroy it unregisters, detaches the presenter and removes its root view from the parent.
 */
package base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.blankj.utilcode.util.ToastUtils;
import com.tencent.mars.xlog.Log;

import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import event.MessageEvent;

import fragment.BaseFragment;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import util.EventBusHelper;
import util.GenericUtils;

public abstract class BaseMvpFragment<P extends EmptyPresenter, VB extends ViewBinding> extends BaseFragment {

    public Activity activity;

    public P presenter;

    /**
     * 是否初始化了数据
     */
    public boolean lazyInitDone = false;

    public VB binding;
    /**
     * 根view,用于初始化。
     */
    public View rootView;

    public Context context;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The host context must be an Activity; any other context makes this cast throw.
        this.activity = (Activity) context;
        this.context = context;
    }

    //初始化VB类，获取到view的
    public final void initViewBinding(ViewGroup container) {
        try {
            Type superclass = getClass().getGenericSuperclass();
            // Takes the second type argument of the direct generic superclass, so the concrete
            // fragment must extend BaseMvpFragment with explicit type arguments. inflate runs with
            // attachToParent false, so the container only supplies layout parameters and the
            // framework attaches the returned root.
            Class<VB> vbClass = (Class<VB>) ((ParameterizedType) superclass).getActualTypeArguments()[1];
            Method method = vbClass.getDeclaredMethod("inflate", LayoutInflater.class, ViewGroup.class, boolean.class);
            Object invoke = method.invoke(null, getLayoutInflater(), container, false);
            binding = (VB) invoke;
            rootView = binding.getRoot();
        } catch (Exception e) {
            // Reflection failures are logged and rethrown as a RuntimeException, so no view is
            // created without a binding.
            Log.e(tag, "initViewBinding error :" + (e.getCause() != null ? e.getCause().getMessage() : e.getMessage()));
            throw new RuntimeException("Please add the ViewBinding generic to the implementation class....");
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        EventBusHelper.register(this);
        initViewBinding(container);
        // When isMvp is true, the presenter is attached before initView, so initView can use both
        // binding and presenter; a null result from GenericUtils aborts with a RuntimeException.
        if (isMvp()) {
            presenter = (P) GenericUtils.newInstance(this, 0);
            if (presenter != null) {
                presenter.attachView(this);
            } else {
                throw new RuntimeException("Please add the Presenter generic to the implementation class....");
            }
        }
        initView();
        return rootView;
    }

    public abstract boolean isMvp();

    /**
     * 初始化控件
     */
    public abstract void initView();

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusHelper.unregister(this);
        if (null != presenter) {
            presenter.detach();
        }
        // Detaches the root view from any parent that still holds it.
        if (rootView != null) {
            ViewGroup viewGroup = (ViewGroup) rootView.getParent();
            if (viewGroup != null) {
                viewGroup.removeView(rootView);
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the flag makes lazyInit run again on the next onResume after the view is
        // recreated; binding is dropped because it references the destroyed views.
        lazyInitDone = false;
        binding = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        // A fragment resumed while hidden keeps lazyInitDone false, so lazyInit waits for a later
        // onResume in which it is visible.
        if (!lazyInitDone && !isHidden()) {
            lazyInit();
            Log.d(tag, "lazyInit........");
            lazyInitDone = true;
        }
    }

    /**
     * 该方法主要作用是fragment的懒加载.
     */
    public abstract void lazyInit();

    public void showToast(String strMsg) {
        if (!TextUtils.isEmpty(strMsg)) {
            ToastUtils.getDefaultMaker().setGravity(Gravity.CENTER, 0, 0);
            ToastUtils.showShort(strMsg);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent eventMsg) {

    }

}
