package mvp;

/**
 * The phone loan history screen, served by the history presenter.
 */
public interface PhoneLoanHistoryView extends RepayView {
}
