/*
 * Base for centered dialogs, where subclasses supply a layout resource and bind their views, and
 * onCreate does the shared window setup around them. onCreate makes the window background
 * transparent, hides any title view, inflates getLayoutResId(), allows cancelling by an outside
 * touch, calls bindViews through setupContent and then centers the window. bindViews therefore
 * runs after setContentView, so findViewById works inside it.
 */
package app.sync;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

public abstract class BaseDialog extends Dialog {

    public BaseDialog(Context context) {
        super(context);
    }

    public abstract int getLayoutResId();

    public abstract void bindViews();


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window= getWindow();
        if (window == null){
            AppLogger.error("onCreate fail, window is null");
            // With no window, nothing is inflated and bindViews is never called.
            return;
        }
        window.setBackgroundDrawableResource(android.R.color.transparent);
        try {
            //去除标题栏
            View titleView = findViewById(android.R.id.title);
            if (titleView != null){
                titleView.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            AppLogger.error("onCreate exception: "+e.toString());
        }
        setContentView(getLayoutResId());
        setCanceledOnTouchOutside(true);
        setupContent();
        WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.gravity = Gravity.CENTER;
        window.setAttributes(wlp);
    }

    @Override
    public void show() {
        try {
            super.show();
        } catch (Throwable e) {
            // Any Throwable from showing, not only exceptions, is logged and swallowed.
            AppLogger.error("show exception: "+e.toString());
        }
    }

    public final void setupContent() {
        bindViews();
    }
}
