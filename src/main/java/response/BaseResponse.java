package response;

/**
 * The backend's envelope: code "0" is success, any other code is an error whose text is msg.
 * Paged answers also carry pageInfo.
 */
public class BaseResponse<T> {

    public String code;
    public String msg;
    public T data;
    public PageInfo pageInfo;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }

    public PageInfo getPageInfo() {
        return pageInfo;
    }

    /**
     * Only the exact string "0" counts as success. A null code, or "00", is an error.
     */
    public boolean isSuccess() {
        return "0".equals(code);
    }

    public static class PageInfo {
        public int total;
        public int pageNo;
        public int pageSize;

        public int getTotal() {
            return total;
        }

        public int getPageNo() {
            return pageNo;
        }

        public int getPageSize() {
            return pageSize;
        }
    }
}
