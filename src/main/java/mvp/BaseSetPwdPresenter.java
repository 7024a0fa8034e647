package mvp;

import base.EmptyPresenter;

/**
 * Presenter base of the screens whose view is a SetPwdView.
 */
public class BaseSetPwdPresenter extends EmptyPresenter<SetPwdView> {
}
