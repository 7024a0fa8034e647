/*
 * Declares the loan backend's endpoints for Retrofit, each returning an RxJava Observable of a
 * BaseResponse typed with the model that endpoint yields. Object is the type where the answer's
 * data is not read as a model. The calls cover login and verification, device binding, the loan
 * application, the current loan and repayment, repayment history, phone lock reporting and file
 * URLs. POST bodies are either string maps whose keys the caller chooses or dedicated parameter
 * objects. GETs carry their input as query parameters or take none. Paths are relative and resolve
 * against the Retrofit instance's base URL.
 */
package api;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.contact.PageData;
import app.loan.model.ApplyRecord;
import app.loan.model.AuthStatus;
import app.loan.model.BonusInfo;
import app.loan.model.ContactInfo;
import app.loan.model.ContractInfo;
import app.loan.model.LoanPlan;
import app.loan.model.LoanRepayInfo;
import app.loan.model.OrderInfo;
import app.loan.model.PaymentResult;
import app.loan.model.PhoneInfo;
import app.loan.model.PhoneLockInfo;
import app.loan.model.RepayCardInfo;
import app.loan.model.ChargesInfo;
import app.loan.model.TransactionInfo;
import app.loan.model.UrlInfo;
import app.loan.model.UserLevelInfo;
import app.loan.param.RepayParams;
import io.reactivex.Observable;
import model.UpgradeInfo;
import model.UserInfo;
import model.VerifyCodeResult;
import params.LoginParams;
import params.RepayListParams;
import response.BaseResponse;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * The loan backend. Requests with parameters are POSTed as JSON, the others are GETs; every
 * answer comes in the BaseResponse envelope.
 */
public interface ApiService {

    @POST("api/user/checkUser")
    Observable<BaseResponse<AuthStatus>> checkUser(@Body HashMap<String, String> params);

    @POST("api/user/login")
    Observable<BaseResponse<UserInfo>> login(@Body LoginParams params);

    @POST("api/sms/send")
    Observable<BaseResponse<Object>> sendVerifyCode(@Body HashMap<String, String> params);

    @POST("api/sms/verify")
    Observable<BaseResponse<VerifyCodeResult>> verifyCode(@Body HashMap<String, String> params);

    @POST("api/user/checkNin")
    Observable<BaseResponse<Object>> checkNin(@Body HashMap<String, String> params);

    @POST("api/user/setPassword")
    Observable<BaseResponse<Object>> setPassword(@Body HashMap<String, String> params);

    @GET("api/user/logout")
    Observable<BaseResponse<Object>> logout();

    @GET("api/app/upgrade")
    Observable<BaseResponse<UpgradeInfo>> checkUpgrade();

    @POST("api/push/token")
    Observable<BaseResponse<Object>> uploadFcmToken(@Body HashMap<String, String> params);

    @POST("api/device/bind")
    Observable<BaseResponse<Object>> bindCommonDevice(@Body HashMap<String, String> params);

    /**
     * Yields the PhoneInfo list that DeviceListAdapter shows.
     */
    @POST("api/device/query")
    Observable<BaseResponse<List<PhoneInfo>>> queryCommonDevice(@Body HashMap<String, String> params);

    /**
     * applyNo goes in the query string; the answer is a single ApplyRecord.
     */
    @GET("api/apply/record")
    Observable<BaseResponse<ApplyRecord>> getApplyRecord(@Query("applyNo") String applyNo);

    /**
     * Takes any Map rather than a HashMap; the answer is a BonusInfo.
     */
    @POST("api/apply/submitDeviceInfo")
    Observable<BaseResponse<BonusInfo>> submitDeviceInfo(@Body Map<String, String> params);

    @GET("api/loan/current")
    Observable<BaseResponse<LoanRepayInfo>> queryCurRepay();

    @POST("api/loan/detail")
    Observable<BaseResponse<LoanPlan>> queryLoanDetail(@Body Map<String, String> params);

    @GET("api/repay/accounts")
    Observable<BaseResponse<List<RepayCardInfo>>> queryRepayAccount();

    @GET("api/system/config")
    Observable<BaseResponse<ContactInfo>> querySystemConfig();

    /**
     * Reads the user level endpoint with accountNo as a query parameter and yields a
     * UserLevelInfo.
     */
    @GET("api/lpay/userLevel")
    Observable<BaseResponse<UserLevelInfo>> queryLoan(@Query("accountNo") String accountNo);

    @POST("api/repay/charges")
    Observable<BaseResponse<List<ChargesInfo>>> queryPaymentCharges(@Body Map<String, String> params);

    /**
     * Posts the whole RepayParams object as the body; the answer is an OrderInfo.
     */
    @POST("api/repay/submit")
    Observable<BaseResponse<OrderInfo>> queryChargeDetail(@Body RepayParams params);

    /**
     * The answer is a PaymentResult for the keys the caller puts in params.
     */
    @POST("api/repay/status")
    Observable<BaseResponse<PaymentResult>> queryChargeInfo(@Body Map<String, String> params);

    /**
     * loanId goes in the query string; the answer is the ContractInfo list that
     * PhoneLoanHistoryAdapter shows.
     */
    @GET("api/history/contracts")
    Observable<BaseResponse<List<ContractInfo>>> queryRepayHistory(@Query("loanId") String loanId);

    /**
     * The body wraps the RepayListParams query with a PageParams page number and size; the answer
     * is one page of TransactionInfo, the type RepayListAdapter lists.
     */
    @POST("api/history/repayments")
    Observable<BaseResponse<List<TransactionInfo>>> queryRepayList(@Body PageData<RepayListParams> pageData);

    @POST("api/phoneLock/report")
    Observable<BaseResponse<Object>> reportPhoneLock(@Body HashMap<String, String> params);

    @POST("api/phoneLock/info")
    Observable<BaseResponse<PhoneLockInfo>> queryPhoneLockInfo(@Body HashMap<String, String> params);

    @GET("api/file/url")
    Observable<BaseResponse<List<UrlInfo>>> queryFileUrl(@Query("fileUrl") String fileUrl);
}
