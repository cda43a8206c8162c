/*
 * Static entry points for the user-profile requests. Each method builds a MeService from the
 * shared RetrofitClient for the base URL, calls one endpoint, and composes the result with
 * RxSchedulers.ioMain(). Presenters subscribe to the returned Observable and register the
 * Disposable through addSubscription. The request runs only once something subscribes, because
 * Retrofit observables are cold.
 */
package com.altetor.client.ui.me;

import com.client.ytkorean.library_base.module.BaseData;
import com.client.ytkorean.library_base.module.UserBean;
import com.client.ytkorean.library_base.net.NetConstants;
import com.client.ytkorean.library_base.net.RetrofitClient;
import com.client.ytkorean.library_base.utils.RxSchedulers;
import com.altetor.client.bean.me.InterWebToken;
import com.altetor.client.bean.me.MyCreationBean;

import io.reactivex.Observable;

public class MeApi {
    public static Observable<UserBean> getUserInfo() {
        return RetrofitClient.getInstance(NetConstants.Url.BASE_URL)
                .create(MeService.class).fetchUser().compose(RxSchedulers.ioMain());
    }

    public static Observable<InterWebToken> getZoomToken() {
        return RetrofitClient.getInstance(NetConstants.Url.BASE_URL)
                .create(MeService.class).fetchZoomToken().compose(RxSchedulers.ioMain());
    }

    public static Observable<MyCreationBean> getCreations(int page, int pageSize) {
        return RetrofitClient.getInstance(NetConstants.Url.BASE_URL)
                .create(MeService.class).listWorks(page, pageSize).compose(RxSchedulers.ioMain());
    }

    /**
     * Sends the id as the workId query parameter. The caller decides success by checking whether
     * BaseData's msg is "success".
     */
    public static Observable<BaseData> deleteWork(int id) {
        return RetrofitClient.getInstance(NetConstants.Url.BASE_URL)
                .create(MeService.class).deleteWork(id).compose(RxSchedulers.ioMain());
    }
}
