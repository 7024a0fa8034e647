package app.contact;

/**
 * Page number (from 1) and page size of a paged request.
 */
public class PageParams {

    /**
     * Counted from 1, so the first page is pageNo 1.
     */
    public int pageNo;
    public int pageSize;

    public PageParams(int pageNo, int pageSize) {
        this.pageNo = pageNo;
        this.pageSize = pageSize;
    }
}
