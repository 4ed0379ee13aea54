/*
 * Each method maps one account request to an Observable of its Gson model through Retrofit, and
 * nothing is sent until that Observable is subscribed. The interface holds no state, so the calls
 * can be made in any order.
 */
package ecom.balancika.com.ecommerce.api;

import ecom.balancika.com.ecommerce.screen.home.fragment.account.entity.AllowRegister;
import ecom.balancika.com.ecommerce.screen.home.fragment.account.entity.OrderStatusResponse;
import ecom.balancika.com.ecommerce.screen.home.fragment.account.entity.UserInfoResponse;
import ecom.balancika.com.ecommerce.screen.login.entity.LoginResponse;
import ecom.balancika.com.ecommerce.screen.pin_map.entity.AddShipAddress;
import ecom.balancika.com.ecommerce.screen.pin_map.entity.AddShipAddressResponse;
import ecom.balancika.com.ecommerce.screen.signup.entity.CheckPhoneNumberResponse;
import ecom.balancika.com.ecommerce.screen.signup.entity.CheckUserNameResponse;
import ecom.balancika.com.ecommerce.screen.signup.entity.SignUpResponse;
import ecom.balancika.com.ecommerce.screen.updateuser.entity.UploadImageResponse;
import ecom.balancika.com.ecommerce.screen.updateuser.entity.User;

import io.reactivex.Observable;
import okhttp3.MultipartBody;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * The account endpoints: login, whether sign-up is allowed, the sign-up checks and sign-up, a
 * user's info (with ship addresses) and order-status counts, update, photo upload, and adding
 * ship addresses.
 */
public interface UserApi {
    /**
     * Form-encoded, so the user name and password travel in the request body rather than in the
     * URL.
     */
    @FormUrlEncoded
    @POST("api/login")
    Observable<LoginResponse> login(@Field("userName") String userName, @Field("password") String password);

    @GET("api/allowregister")
    Observable<AllowRegister> checkAllowRegister();

    /**
     * A query-only lookup on one user name, answered with its own model, as the phone check below
     * is.
     */
    @GET("api/check/username")
    Observable<CheckUserNameResponse> checkUsername(@Query("userName") String userName);

    @GET("api/check/phone")
    Observable<CheckPhoneNumberResponse> checkPhone(@Query("tel") String tel);

    /**
     * signUp and updateUser send the same User body and read the same answer model; only the verb
     * differs, POST here and PUT below.
     */
    @POST("api/users")
    Observable<SignUpResponse> signUp(@Body User user);

    @PUT("api/users")
    Observable<SignUpResponse> updateUser(@Body User user);

    /**
     * ConfirmAddressActivity reads the ship addresses of the first entry of this answer's data.
     */
    @GET("api/users/{userId}")
    Observable<UserInfoResponse> getUserInfo(@Path("userId") String userId);

    @GET("api/users/{userId}/orderstatus")
    Observable<OrderStatusResponse> getOrderStatus(@Path("userId") String userId);

    /**
     * Multipart: the single Part carries the file, and the user id fills the path.
     */
    @Multipart
    @POST("api/users/{userId}/image")
    Observable<UploadImageResponse> uploadImage(@Part MultipartBody.Part file, @Path("userId") String userId);

    /**
     * The new address goes as a Gson body, with the user identified inside it rather than in the
     * path.
     */
    @POST("api/shipaddresses")
    Observable<AddShipAddressResponse> addShipAddress(@Body AddShipAddress shipAddress);
}
