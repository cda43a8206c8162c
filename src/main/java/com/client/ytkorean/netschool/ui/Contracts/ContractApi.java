/*
 * Static helpers that build calls on the ContractsApi Retrofit service at the base URL and return
 * Observables with the RxSchedulers.ioMain transformer applied; each request is made when a caller
 * subscribes. fetchContract asks for the contract of one sign type. verifyCard sends real-name
 * data with the card number, and any code, AES-encoded. uploadSignature posts a file with its sign
 * type as a multipart form.
 */
package com.client.ytkorean.netschool.ui.Contracts;

import android.text.TextUtils;

import com.client.ytkorean.library_base.module.BaseData;
import com.client.ytkorean.library_base.net.RetrofitClient;
import com.client.ytkorean.library_base.net.ApiConfig;
import com.client.ytkorean.library_base.utils.AESUtil;
import com.client.ytkorean.library_base.utils.RxSchedulers;
import com.client.ytkorean.netschool.module.contracts.ContractsBean;
import com.client.ytkorean.netschool.module.netBody.VerifyCardBody;
import com.client.ytkorean.netschool.module.netBody.VerifyCardBody1;

import java.io.File;
import java.util.List;

import io.reactivex.Observable;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class ContractApi {

    public static Observable<ContractsBean> fetchContract(int signType) {
        return RetrofitClient.getInstance(ApiConfig.Host.BASE_URL).create(ContractsApi.class).getFullContract(signType)
                .compose(RxSchedulers.ioMain());
    }

    public static Observable<BaseData> verifyCard(String name, String cardNumber, String mobile, String code) {
        // Without the last value only the name and the encrypted card number are sent
        if (TextUtils.isEmpty(code)) {
            return RetrofitClient.getInstance(ApiConfig.Host.BASE_URL).create(ContractsApi.class).validateRealName(new VerifyCardBody1(name,
                    AESUtil.encode(cardNumber)))
                    .compose(RxSchedulers.ioMain());
        } else {
            return RetrofitClient.getInstance(ApiConfig.Host.BASE_URL).create(ContractsApi.class).validateRealName(new VerifyCardBody(name,
                    AESUtil.encode(cardNumber), mobile, AESUtil.encode(code)))
                    .compose(RxSchedulers.ioMain());
        }

    }

    public static Observable<BaseData> uploadSignature(File file, int signType) {
        // The file part gets a multipart/form-data content type. The sign type goes in a separate
        // text part named sg, and the file part carries the file's own name.
        RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        MultipartBody.Builder builder = new MultipartBody.Builder();
        builder.setType(MultipartBody.FORM);
        builder.addFormDataPart("sg", String.format("%d", signType));
        builder.addFormDataPart("file", file.getName(), requestFile);
        // build throws when no part was added; the two calls above make sure it has parts.
        List<MultipartBody.Part> parts = builder.build().parts();

        return RetrofitClient.getInstance(ApiConfig.Host.BASE_URL).create(ContractsApi.class).insertUserContract(parts)
                .compose(RxSchedulers.ioMain());
    }
}
