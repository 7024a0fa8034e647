package mvp;

import base.EmptyPresenter;

/**
 * Presenter base of the screens whose view is a CheckUserView.
 */
public class BaseCheckUserPresenter extends EmptyPresenter<CheckUserView> {
}
