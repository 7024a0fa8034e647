package mvp;

import base.EmptyPresenter;

/**
 * Presenter base of the screens whose view is a VerifyView.
 */
public class BaseVerifyPresenter extends EmptyPresenter<VerifyView> {
}
