package mvp;

import base.EmptyPresenter;

/**
 * Presenter base of the screens whose view is a LoginSmsView.
 */
public class BaseCaptchaPresenter extends EmptyPresenter<LoginSmsView> {
}
