package app.contact;

/**
 * Paged request: the query in data and the page wanted in page.
 */
public class PageData<T> {

    /**
     * Sent as the body's "data" field, with the page beside it.
     */
    public T data;
    public PageParams page;

    public void setData(T data) {
        this.data = data;
    }

    public void setPage(PageParams page) {
        this.page = page;
    }
}
