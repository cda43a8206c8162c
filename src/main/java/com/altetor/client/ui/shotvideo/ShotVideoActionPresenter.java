package com.altetor.client.ui.shotvideo;

import com.client.ytkorean.library_base.base.presenter.BasePresenter;
import com.client.ytkorean.library_base.module.BaseData;
import com.altetor.client.bean.shotvideo.ShotVideoBean;

/**
 * Sends one-off counters for share, like and play. Only a msg exactly equal to "success" counts as
 * success. Any other msg, including null, goes to the matching error callback.
 */
public class ShotVideoActionPresenter extends BasePresenter<ShotVideoActionView> implements IShotVideoActionPresenter {
    public ShotVideoActionPresenter(ShotVideoActionView baseView) {
        super(baseView);
    }

    public void shareVideo(String videoId){
        // The detail page calls this when a video has played to its end: it counts the play.
        io.reactivex.Observable<BaseData> likeVideoRequest = ShotVideoRepository.addPlayCountRequest(videoId);
        addSubscription(likeVideoRequest.subscribe(baseData -> {
            if("success".equals(baseData.getMsg())){
                mView.onShareSuccess();
            } else {
                mView.showShareError(baseData.getMsg());
            }
        }, throwable -> mView.showShareError(throwable.getMessage())));
    }

    public void likeVideo(String videoId){
        // The detail page calls this when a share has succeeded: it counts the share.
        io.reactivex.Observable<BaseData> likeVideoRequest = ShotVideoRepository.addShareCountRequest(videoId);
        addSubscription(likeVideoRequest.subscribe(baseData -> {
            if("success".equals(baseData.getMsg())){
                mView.onLikeSuccess();
            } else {
                mView.showLikeError(baseData.getMsg());
            }
        }, throwable -> mView.showLikeError(throwable.getMessage())));
    }

    public void countPlay(String videoId){
        // The detail page calls this from the like button and a double tap, and onPlaySuccess flips
        // the like: it toggles the like.
        io.reactivex.Observable<BaseData> likeVideoRequest = ShotVideoRepository.likeVideoRequest(videoId);
        addSubscription(likeVideoRequest.subscribe(baseData -> {
            if("success".equals(baseData.getMsg())){
                mView.onPlaySuccess();
            } else {
                mView.showPlayError(baseData.getMsg());
            }
        }, throwable -> mView.showPlayError(throwable.getMessage())));
    }

    /**
     * Loads a single page. An empty successful page shows nothing. A non-success reply or a
     * failure shows the same fixed toast.
     */
    public void loadVideos(int pageIndex, String type) {
        io.reactivex.Observable<ShotVideoBean> videoBeanObservable = ShotVideoRepository.fetchVideos(pageIndex, type);
        addSubscription(videoBeanObservable.subscribe(videoBean -> {
            if ("success".equals(videoBean.getMsg())) {
                if (videoBean.getData() != null && videoBean.getData().size() > 0) {
                    mView.showVideos(videoBean.getData());
                }
            } else {
                mView.showToast("没有更多作品啦！");
            }
        }, throwable -> mView.showToast("没有更多作品啦！")));
    }

}
