package listener;

/**
 * Asked for the next page when a list is scrolled to its loading footer.
 */
public interface OnLoadMoreListener {

    /**
     * The list asks for the next page through this single call.
     */
    void onLoadMore(boolean isReload);
}
