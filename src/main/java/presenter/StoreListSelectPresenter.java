package presenter;

/**
 * The agent picker loads the same LPay shops as the shop list.
 */
public class StoreListSelectPresenter extends StoreListPresenter {
}
