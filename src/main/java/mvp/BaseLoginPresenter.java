package mvp;

import base.EmptyPresenter;

/**
 * Presenter base of the screens whose view is a LoginPwdView.
 */
public class BaseLoginPresenter extends EmptyPresenter<LoginPwdView> {
}
