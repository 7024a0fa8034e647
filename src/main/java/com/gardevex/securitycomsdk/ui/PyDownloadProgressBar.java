/*
 * A TextView that paints a filled rectangle under its text, as wide as the progress, with the text
 * chosen by the current DownloadState. A tap does something different in each state. NULL_URL
 * calls the retry listener, RUNNING switches to IDLE and reports a pause, IDLE switches to RUNNING
 * and reports a resume, COMPLETED asks for an install, and NO_TEXT does nothing. setState and
 * setProgress apply their change on the main thread, and progress reaching 100 forces COMPLETED.
 */
package com.gardevex.securitycomsdk.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.gardevex.securitycomsdk.bean.DownloadState;
import com.syleno.client.R;

/**
 * The download bar of the component update: fills with the progress and tells the state. A tap
 * retries after a failed check, pauses or resumes the download, or installs the finished file.
 * Its setters may be called from any thread.
 */
public class PyDownloadProgressBar extends AppCompatTextView {

    public interface OnRetryListener {
        void onRetry();
    }

    public interface OnActionListener {
        void onResume();

        void onInstall();

        void onPause();
    }

    private final Paint fill = new Paint();
    /**
     * Starts as NO_TEXT, so taps do nothing until a state is set.
     */
    private DownloadState state = DownloadState.NO_TEXT;
    private int progress;
    /**
     * Only changes the RUNNING text. It is assigned directly, not posted, and is read at the next
     * refresh.
     */
    private long totalSize;
    private OnRetryListener onRetryListener;
    private OnActionListener onActionListener;

    public PyDownloadProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setBackgroundResource(R.drawable.bg_corner_ffffff_stroke_fe6902_4dp);
        fill.setColor(ContextCompat.getColor(context, R.color.color_FE6902));
        setOnClickListener(v -> onTap());
    }

    private void onTap() {
        if (state == DownloadState.NULL_URL && onRetryListener != null) {
            onRetryListener.onRetry();
        } else if (state == DownloadState.RUNNING && onActionListener != null) {
            // The state changes first so the label updates at once; only then is the listener
            // told.
            setState(DownloadState.IDLE);
            onActionListener.onPause();
        } else if (state == DownloadState.IDLE && onActionListener != null) {
            setState(DownloadState.RUNNING);
            onActionListener.onResume();
        } else if (state == DownloadState.COMPLETED && onActionListener != null) {
            onActionListener.onInstall();
        }
    }

    private void onUi(Runnable action) {
        // On the main thread the action runs at once, so the new value is shown when the setter
        // returns. From other threads it is posted and applied later, in posting order.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            action.run();
        } else {
            post(action);
        }
    }

    public void setState(DownloadState newState) {
        onUi(() -> {
            state = newState;
            refresh();
        });
    }

    public void setTotalSize(long totalSize) {
        this.totalSize = totalSize;
    }

    public void initProgress(int value) {
        setProgress(value);
    }

    public void setProgress(int value) {
        onUi(() -> {
            // Clamps to 0..100, so 130 becomes 100 and -5 becomes 0. Reaching 100 switches to
            // COMPLETED whatever the current state, even a paused one.
            progress = Math.max(0, Math.min(100, value));
            if (progress == 100) {
                state = DownloadState.COMPLETED;
            }
            refresh();
        });
    }

    public void setOnRetryListener(OnRetryListener listener) {
        this.onRetryListener = listener;
    }

    public void setOnActionListener(OnActionListener listener) {
        this.onActionListener = listener;
    }

    private void refresh() {
        switch (state) {
            case NULL_URL:
                setText(R.string.sdk_retry);
                break;
            case IDLE:
                setText(R.string.sdk_resume);
                break;
            case COMPLETED:
                setText(R.string.sdk_install);
                break;
            case RUNNING:
                // Example: progress 42 with totalSize 2097152 shows "42% of 2048 KB". The division
                // truncates, and a totalSize of 0 shows just "42%".
                setText(progress + "%" + (totalSize > 0 ? " of " + (totalSize / 1024) + " KB" : ""));
                break;
            default:
                setText("");
        }
        // Makes onDraw repaint the fill for the new progress.
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The fill is drawn before super.onDraw so the text sits on top. Its width is width times
        // progress over 100, so a 300 px wide bar at 42 fills 126 px.
        canvas.drawRect(0, 0, getWidth() * progress / 100f, getHeight(), fill);
        super.onDraw(canvas);
    }
}
