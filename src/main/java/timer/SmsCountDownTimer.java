package timer;

import android.os.CountDownTimer;

import event.SmsCountdownEvent;
import util.EventBusHelper;

/**
 * Counts down an SMS resend wait, posting a SmsCountdownEvent of its type each tick and a
 * finished one at the end.
 */
public class SmsCountDownTimer extends CountDownTimer {

    private final String type;

    public SmsCountDownTimer(long millisInFuture, long countDownInterval, String type) {
        super(millisInFuture, countDownInterval);
        this.type = type;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Rounds up to whole seconds, so a count of 0 only comes with the finished event. For
        // example, 1500 ms gives 2, 1000 ms gives 1 and 1 ms gives 1.
        EventBusHelper.post(new SmsCountdownEvent(type, false, (millisUntilFinished + 999) / 1000));
    }

    @Override
    public void onFinish() {
        EventBusHelper.post(new SmsCountdownEvent(type, true, 0));
    }

    /**
     * After cancel, onFinish is not called, so no finished event is posted.
     */
    public void stop() {
        cancel();
    }
}
