package mvp;

import base.EmptyPresenter;

/**
 * Presenter base of the screens whose view is a LoginShortcutView.
 */
public class BaseUpgradePresenter extends EmptyPresenter<LoginShortcutView> {
}
