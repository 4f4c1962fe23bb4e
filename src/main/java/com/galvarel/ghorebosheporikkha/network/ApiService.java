/*
 * Declares the app's HTTP endpoints as a Retrofit interface. Each method only builds a Call, and
 * nothing is sent until the caller executes or enqueues it. Relative paths resolve against the
 * base URL of whichever Retrofit instance creates the implementation, while the payment method
 * names a full URL and so goes to that host instead. Methods that take a token put the caller's
 * string unchanged into the Authorization header; the others have no such parameter here.
 * Paginated methods send the page number in the URL query, even on form POSTs.
 */
package com.galvarel.ghorebosheporikkha.network;

import com.galvarel.ghorebosheporikkha.Models.AllCombined;
import com.galvarel.ghorebosheporikkha.Models.Bookmark.Folder;
import com.galvarel.ghorebosheporikkha.Models.Bookmark.FolderResponse;
import com.galvarel.ghorebosheporikkha.Models.BookmarksResponsePaginated;
import com.galvarel.ghorebosheporikkha.Models.Message;
import com.galvarel.ghorebosheporikkha.Models.PageResponse;
import com.galvarel.ghorebosheporikkha.Models.Result.QuestionResponse;
import com.galvarel.ghorebosheporikkha.Models.Result.ResponseAnswerSequence;
import com.galvarel.ghorebosheporikkha.Models.Result.ResultResponse;
import com.galvarel.ghorebosheporikkha.Models.Result.ResultResponseForUser;
import com.galvarel.ghorebosheporikkha.Models.SingleExam;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface ApiService {
    /**
     * The token is sent exactly as given, so any scheme prefix the server expects must already be
     * part of the string.
     */
    @GET("auth/v94634132/getUpcommingExamMessageAndUserInfo")
    Call<AllCombined> getUpcommingExamMessageAndUserInfo(@Header("Authorization") String token);

    /**
     * Retrofit turns non-String fields into text with toString, so marks 12.5f and exam 7 go in
     * the form body as marks_obtained=12.5 and exam_id=7.
     */
    @POST("auth/v94634132/answers")
    @FormUrlEncoded
    Call<String> sendAnswer(@Field("q_ans") String ans, @Field("marks_obtained") float marks_obtained,
                            @Field("exam_id") int exam_id, @Field("new_version") int new_version);


    @GET("auth/v94634132/getuser")
    Call<TokenResponse> getuser(@Header("Authorization") String token);

    /**
     * The path has no shared auth prefix, so it resolves directly against the base URL, and only
     * the refresh token travels, as a form field with no Authorization header.
     */
    @POST("refresh")
    @FormUrlEncoded
    Call<AccessToken> refresh(@Field("refresh_token") String  refresh_token);

    /**
     * The folder name is the only input, and the result is parsed into a Folder.
     */
    @POST("auth/v94634132/createFolder")
    @FormUrlEncoded
    Call<Folder> createBookmarsFolderNamed(@Field("name") String name);

    @GET("auth/v94634132/getAllFolders")
    Call<FolderResponse> getAllFoldersForCurrentUser(@Header("Authorization") String token);

    /**
     * The filters go in the form body and the page in the query string, so page 2 posts to
     * getArchiveExamsForModuleWithPagination?page=2.
     */
    @POST("auth/v94634132/getArchiveExamsForModuleWithPagination")
    @FormUrlEncoded
    Call<PageResponse> getArchiveExamsForModuleWithPagination(@Field("exam_sub_category") String exam_sub_category,
                                                              @Field("module_name") String module_name,
                                                              @Query("page") int page);

    /**
     * Combines the header token with a page query, so page 3 requests
     * getAttendedExamsForUser?page=3.
     */
    @GET("auth/v94634132/getAttendedExamsForUser")
    Call<PageResponseAttendedExams> getAttendedExamsForUser(@Header("Authorization") String token, @Query("page") int page);

    /**
     * The exam id goes in the form body and the page in the URL query.
     */
    @POST("auth/v94634132/getResultForExamWithPagination")
    @FormUrlEncoded
    Call<ResultResponse> getResultForExamWithPagination(@Field("exam_id") int exam_id, @Query("page") int page);

    /**
     * The exam id replaces {id}, so exam 15 requests getExamWithID/15.
     */
    @GET("auth/v94634132/getExamWithID/{id}")
    Call<SingleExam> getExamWithID(@Header("Authorization") String token, @Path("id") int exam_id);

    /**
     * For exam 15 and page 3 the request is getQuestionsForExamPaginated/15?page=3.
     */
    @GET("auth/v94634132/getQuestionsForExamPaginated/{id}")
    Call<QuestionsResponsePaginated> getQuestionsForExamPaginated(@Header("Authorization") String token,
                                                                  @Path("id") int exam_id,
                                                                  @Query("page") int page);

    /**
     * Sends the same three form fields as removeBookmark; only the path differs.
     */
    @POST("auth/v94634132/bookmarks")
    @FormUrlEncoded
    Call<String> addBookmark(@Field("folder_id") int folder_id, @Field("exam_id") int exam_id,
                             @Field("question_id") int question_id);

    /**
     * The path's fixed segments are sent exactly as written, and folder, exam and question go as
     * form fields.
     */
    @POST("auth/v94634132/removebookmark/420/bookmark")
    @FormUrlEncoded
    Call<String> removeBookmark(@Field("folder_id") int folder_id, @Field("exam_id") int exam_id,
                                @Field("question_id") int question_id);


    /**
     * The folder id fills {id} and the page goes in the query.
     */
    @GET("auth/v94634132/getAllPaginatedBookmarksForFolderId/{id}")
    Call<BookmarksResponsePaginated> getBookmarksPaginatedForFolderId(@Header("Authorization") String token,
                                                       @Path("id") int folder_id,
                                                       @Query("page") int page);

    /**
     * Each of the next three calls is keyed only by exam_id in the form body.
     */
    @POST("auth/v94634132/getResultForUser")
    @FormUrlEncoded
    Call<ResultResponseForUser> getResultForUserForExam(@Field("exam_id") int exam_id);

    @POST("auth/v94634132/getCorrectAnswersSequenceInCharactersForExam")
    @FormUrlEncoded
    Call<ResponseAnswerSequence> getCorrectAnswersSequenceInCharactersForExam(@Field("exam_id") int exam_id);

    /**
     * Picks one question by exam and serial number, both sent as form fields.
     */
    @POST("auth/v94634132/getQuestionForExamAndQuestionSerialNumber")
    @FormUrlEncoded
    Call<QuestionResponse> getQuestionForExamAndQuestionSerialNumber(@Field("exam_id") int exam_id,
                                                                     @Field("serial") int serial);



    /**
     * The long id fills {id}, while the transaction id, amount and description go in the form
     * body.
     */
    @POST("auth/v94634132/starttransaction/{id}/exam")
    @FormUrlEncoded
    Call<String> startTransaction(@Path("id") long id, @Field("tran_id") String tran_id,
                               @Field("amount") float amount, @Field("description") String description);


    /**
     * The folder to delete is identified only by its id field.
     */
    @POST("auth/v94634132/deleteFolder")
    @FormUrlEncoded
    Call<String> deleteFolderWithId(@Field("folder_id") int folder_id);


    /**
     * Every argument, the store credentials included, becomes a form field, and the reply is
     * parsed into SSLCommerzResponse, from which the caller reads GatewayPageURL.
     */
    @POST("https://securepay.sslcommerz.com/gwprocess/v4/api.php")
    @FormUrlEncoded
    Call<SSLCommerzResponse> getPaymentURLFromSSLCommerz(@Field("store_id") String store_id,
                                                         @Field("store_passwd") String store_passwd,
                                                         @Field("total_amount") float total_amount,
                                                         @Field("currency") String currency,
                                                         @Field("tran_id") String tran_id,
                                                         @Field("success_url") String success_url,
                                                         @Field("fail_url") String fail_url,
                                                         @Field("cancel_url") String cancel_url,
                                                         @Field("emi_option") int emi_option,
                                                         @Field("cus_name") String cus_name,
                                                         @Field("cus_email") String cus_email,
                                                         @Field("cus_add1") String cus_add1,
                                                         @Field("cus_add2") String cus_add2,
                                                         @Field("cus_city") String cus_city,
                                                         @Field("cus_state") String cus_state,
                                                         @Field("cus_postcode") String cus_postcode,
                                                         @Field("cus_country") String cus_country,
                                                         @Field("cus_phone") String cus_phone,
                                                         @Field("cus_fax") String cus_fax,
                                                         @Field("shipping_method") String shipping_method,
                                                         @Field("value_a") String value_a,
                                                         @Field("value_b") String value_b,
                                                         @Field("value_c") String value_c,
                                                         @Field("value_d") String value_d,
                                                         @Field("product_name") String product_name,
                                                         @Field("product_category") String product_category,
                                                         @Field("product_profile") String product_profile,
                                                         @Field("product_amount") float product_amount,
                                                         @Field("vat") float vat,
                                                         @Field("discount_amount") float discount_amount,
                                                         @Field("convenience_fee") float convenience_fee );

    /**
     * Like refresh, this path lies outside the auth prefix, and it posts the transaction id
     * together with the validation id.
     */
    @POST("ipn")
    @FormUrlEncoded
    Call<String> sendValIdToIpnSSL(@Field("tran_id") String tran_id, @Field("val_id") String val_id);

    @POST("auth/v94634132/signupstudent")
    @FormUrlEncoded
    Call<String> studentsignup(@Field("name")String name,
                               @Field("email") String email,
                               @Field("device_id")String deviceid,
                               @Field("password") String password,
                               @Field("c_password")String ccpassword,
                               @Field("university")String university,
                               @Field("dpt")String dpt,
                               @Field("google_id")String google_id,
                               @Field("google_email")String google_email,
                               @Field("google_display_name")String google_display_name,
                               @Field("google_img")String google_img
    );

    /**
     * Login sends only the Google id and gets back a TokenResponse.
     */
    @POST("auth/v94634132/login")
    @FormUrlEncoded
    Call<TokenResponse> login(@Field("google_id") String google_id);

    @GET("auth/v94634132/logout")
    Call<String> logout(@Header("Authorization") String token);

    /**
     * Here google_id goes in the query with no header, while getMessage below uses the same path
     * but sends only the header and expects a list.
     */
    @GET("auth/v94634132/getUserWithGoogleId")
    Call<TokenResponse> getUserWithGoogleId(@Query("google_id") String google_id);

    @GET("auth/v94634132/getUserWithGoogleId")
    Call<List<Message>> getMessage(@Header("Authorization") String token);

    /**
     * Annotation order does not matter to Retrofit, and the reply must be a JSON array, which
     * becomes a list of TokenResponse.
     */
    @FormUrlEncoded
    @POST("auth/v94634132/userswithdeviceid")
    public  Call<List<TokenResponse>> getuserswithdeviceid(@Field("device_id")String deviceid);






    @GET("auth/v94634132/getcurrenttime")
    @Headers({
            "Content-Type: application/json;charset=utf-8",
            "Accept: application/json"
    })
public Call<String> getcurrenttime(@Header("Authorization") String token);


    /**
     * The three profile fields go as form data with no token parameter.
     */
    @POST("auth/v94634132/editProfile")
    @FormUrlEncoded
    public Call<TokenResponse> editProfile(@Field("name") String name, @Field("university") String university,
                                           @Field("dpt") String dpt);
    
    /**
     * Each Google detail is URL-encoded into the query string of a GET, and any null value is left
     * out.
     */
    @GET("auth/v94634132/saveGoogleDetailsForUser")
    public Call<TokenResponse> saveGoogleDetailsForUser(@Header("Authorization") String token,
            @Query("google_email") String google_email,
            @Query("google_display_name") String google_display_name,
            @Query("google_id") String google_id,
            @Query("google_img") String google_img);
}
