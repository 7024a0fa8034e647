package mvp;

import base.EmptyPresenter;

/**
 * Presenter base of the screens whose view is a VerifyCodeView.
 */
public class BaseVerifyCodePresenter extends EmptyPresenter<VerifyCodeView> {
}
