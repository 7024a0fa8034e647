package contract;

/**
 * The LPay agent shop list to pick an agent from.
 */
public interface StoreListSelectView extends StoreListView {
}
