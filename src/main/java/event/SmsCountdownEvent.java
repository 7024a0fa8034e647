package event;

/**
 * One tick of an SMS resend countdown, or its end when finished.
 */
public class SmsCountdownEvent {

    public final String type;
    public final boolean finished;
    public final long remainingSeconds;

    /**
     * type tells which countdown ticked, so a screen can skip other countdowns; remainingSeconds
     * counts down to the end.
     */
    public SmsCountdownEvent(String type, boolean finished, long remainingSeconds) {
        this.type = type;
        this.finished = finished;
        this.remainingSeconds = remainingSeconds;
    }

    public boolean isFinished() {
        return finished;
    }

    public String getType() {
        return type;
    }

    public long getRemainingSeconds() {
        return remainingSeconds;
    }
}
