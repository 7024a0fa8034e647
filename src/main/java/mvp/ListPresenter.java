package mvp;

import base.EmptyPresenter;

/**
 * Presenter base of the paged lists; the pageable is the attached view.
 */
public class ListPresenter extends EmptyPresenter<Object> {

    /**
     * Returns the attached view itself, which the caller casts to its paging type.
     */
    public Object getPageable() {
        return getView();
    }
}
