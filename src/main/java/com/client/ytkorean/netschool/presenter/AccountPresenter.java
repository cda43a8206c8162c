/*
 * Runs six account requests for a UserCenterView and sends each reply to a pair of view callbacks.
 * Every method has the same shape. It subscribes to one NetSchoolApi observable and passes the
 * subscription to addSubscription from BasePresenter. A reply counts as good only when its msg
 * equals "success". Any other msg, null included, goes to that method's error callback, and a
 * stream error goes to the same callback with the throwable's message, which can be null. The
 * methods share no state besides mView.
 */
package com.client.ytkorean.netschool.presenter;

import com.client.ytkorean.library_base.base.presenter.BasePresenter;
import com.client.ytkorean.library_base.module.BaseData;
import com.client.ytkorean.netschool.module.my.NumAreaBean;
import com.client.ytkorean.netschool.module.my.UserInfoBean;
import com.client.ytkorean.netschool.module.netBody.MessageCodeDomainBody;
import com.client.ytkorean.netschool.api.NetSchoolApi;
import com.client.ytkorean.netschool.mvp.view.ReviewContract;
import com.client.ytkorean.netschool.mvp.view.UserCenterView;

import io.reactivex.functions.Consumer;

import java.io.File;

public class AccountPresenter extends BasePresenter<UserCenterView> implements ReviewContract {

    public AccountPresenter(UserCenterView view) {
        super(view);
    }

    public void loadUserInfo() {
        addSubscription(NetSchoolApi.getUserInfo().subscribe(new Consumer<UserInfoBean>() {
            @Override
            public void accept(UserInfoBean bean) {
                // The string constant is on the left, so a null msg is treated as a failure
                // instead of throwing; the view then gets showUserCenterError(null).
                if ("success".equals(bean.getMsg())) {
                    mView.showUserCenterInfo(bean);
                } else {
                    mView.showUserCenterError(bean.getMsg());
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable e) {
                // Stream errors use the same callback as rejected replies, so the view cannot tell
                // a server refusal from a transport failure.
                mView.showUserCenterError(e.getMessage());
            }
        }));
    }

    /**
     * type is final so the anonymous success callback can hand it back; verifyCode(1) ends with
     * onSignSuccess(data, 1), which tells the view which value was sent to updateUserSex.
     */
    public void verifyCode(final int type) {
        addSubscription(NetSchoolApi.updateUserSex(type).subscribe(new Consumer<BaseData>() {
            @Override
            public void accept(BaseData data) {
                if ("success".equals(data.getMsg())) {
                    mView.onSignSuccess(data, type);
                } else {
                    mView.showAreaError(data.getMsg());
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable e) {
                mView.showAreaError(e.getMessage());
            }
        }));
    }

    /**
     * The file goes to updateUserIcon and the reply is a UserInfoBean, so on success the view gets
     * the returned user info rather than a bare status.
     */
    public void uploadAvatar(File file) {
        addSubscription(NetSchoolApi.updateUserIcon(file).subscribe(new Consumer<UserInfoBean>() {
            @Override
            public void accept(UserInfoBean data) {
                if ("success".equals(data.getMsg())) {
                    mView.showUserInfoUpdate(data);
                } else {
                    mView.showCenterError(data.getMsg());
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable e) {
                mView.showCenterError(e.getMessage());
            }
        }));
    }

    /**
     * The whole NumAreaBean from getSmsCountryList reaches showNumArea; reading any list inside it
     * is left to the view.
     */
    public void loadNumArea() {
        addSubscription(NetSchoolApi.getSmsCountryList().subscribe(new Consumer<NumAreaBean>() {
            @Override
            public void accept(NumAreaBean bean) {
                if ("success".equals(bean.getMsg())) {
                    mView.showNumArea(bean);
                } else {
                    mView.showNumAreaError(bean.getMsg());
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable e) {
                mView.showNumAreaError(e.getMessage());
            }
        }));
    }

    /**
     * body is passed to changePhone as given; success carries no payload to the view, only the
     * onRefreshSuccess2 signal.
     */
    public void sendMessageCode(MessageCodeDomainBody body) {
        addSubscription(NetSchoolApi.changePhone(body).subscribe(new Consumer<BaseData>() {
            @Override
            public void accept(BaseData data) {
                if ("success".equals(data.getMsg())) {
                    mView.onRefreshSuccess2();
                } else {
                    mView.showUpdateError(data.getMsg());
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable e) {
                mView.showUpdateError(e.getMessage());
            }
        }));
    }

    /**
     * type, phone and code go to alertPhone in that order; on success onLogoutSuccess runs with no
     * data, and both failure kinds go to showPlanError.
     */
    public void bindAccount(int type, String phone, String code) {
        addSubscription(NetSchoolApi.alertPhone(type, phone, code).subscribe(new Consumer<BaseData>() {
            @Override
            public void accept(BaseData data) {
                if ("success".equals(data.getMsg())) {
                    mView.onLogoutSuccess();
                } else {
                    mView.showPlanError(data.getMsg());
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable e) {
                mView.showPlanError(e.getMessage());
            }
        }));
    }
}
