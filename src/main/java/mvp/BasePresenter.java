package mvp;

import base.EmptyPresenter;

/**
 * Presenter base of the history screens; the pageable is the attached view.
 */
public class BasePresenter extends EmptyPresenter<Object> {

    /**
     * Returns the attached view itself, which the caller casts to its paging type.
     */
    public Object getPageable() {
        return getView();
    }
}
