/*
 * Drives the contract screens: each public method starts one ContractApi request, registers the
 * subscription through addSubscription, and routes the outcome to the attached ContractsView. A
 * response whose message equals "success" goes to the matching show method. Any other message, and
 * any error the Observable emits, goes to error() with that text.
 */
package com.client.ytkorean.netschool.ui.Contracts;

import com.client.ytkorean.library_base.base.presenter.BasePresenter;

import java.io.File;

public class ContractsPresenter extends BasePresenter<ContractsView> implements ContractsMarker {
    public ContractsPresenter(ContractsView view) {
        super(view);
    }

    public void loadContract(int type) {
        addSubscription(ContractApi.fetchContract(type)
                .subscribe(response -> {
                    // The literal comes first so a null message is never dereferenced; null or any
                    // other text takes the error branch and is passed on unchanged.
                    if ("success".equals(response.getMsg())) {
                        mView.showContract(response);
                    } else {
                        mView.error(response.getMsg());
                    }
                }, throwable -> {
                    // Errors emitted by the Observable end up here; the view receives the
                    // exception message, which may be null.
                    mView.error(throwable.getMessage());
                }));
    }

    public void uploadContractFile(File file, int type) {
        addSubscription(ContractApi.uploadSignature(file, type)
                .subscribe(response -> {
                    if ("success".equals(response.getMsg())) {
                        mView.showUploadResult(response);
                    } else {
                        mView.error(response.getMsg());
                    }
                }, throwable -> {
                    mView.error(throwable.getMessage());
                }));
    }


    public void submitVerification(String name, String id, String phone, String code) {
        addSubscription(ContractApi.verifyCard(name, id, phone, code)
                .subscribe(response -> {
                    if ("success".equals(response.getMsg())) {
                        mView.showSubmitResult(response);
                    } else {
                        mView.error(response.getMsg());
                    }
                }, throwable -> {
                    mView.error(throwable.getMessage());
                }));
    }
}
