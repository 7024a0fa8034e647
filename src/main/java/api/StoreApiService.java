/*
 * Holds a single parameterless GET that yields the store list inside a BaseResponse, as an RxJava
 * Observable.
 */
package api;

import java.util.List;

import app.loan.model.StoreInfo;
import io.reactivex.Observable;
import response.BaseResponse;
import retrofit2.http.GET;

/**
 * The LPay agent shop directory.
 */
public interface StoreApiService {

    @GET("api/lpay/stores")
    Observable<BaseResponse<List<StoreInfo>>> queryLPayStoreList();
}
