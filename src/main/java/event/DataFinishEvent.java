package event;

/**
 * Posted after a repayment finished, so the loan screens load again.
 */
public class DataFinishEvent {
}
