/*
 * Fetches the activity list for the attached news view. getActivityList builds a fixed set of form
 * parameters from the platform entity and the view's context, shows a loading state, and posts
 * them to the activity endpoint. The callback hides the loading state on success and on error, and
 * on success it parses the response into an ActivityList for the view. Both callback paths do
 * nothing once the view has detached.
 */
package com.meldaro.twplatform.modules.news;

import com.efun.core.res.EfunResConfiguration;
import com.efun.core.tools.EfunLocalUtil;
import com.meldaro.twplatform.entrance.PlatformEntity;
import com.meldaro.twplatform.http.DomainHelper;
import com.meldaro.twplatform.http.RequestBean;
import com.meldaro.twplatform.http.RequestCallback;
import com.meldaro.twplatform.http.RequestTask;
import com.meldaro.twplatform.modules.base.BasePresenter;
import com.meldaro.twplatform.modules.news.bean.ActivityList;
import com.meldaro.twplatform.util.GsonUtil;

import java.util.HashMap;
import java.util.Map;

public class NewsPresenter extends BasePresenter<NewsBaseFragment> {

    /**
     * 獲取活動信息
     */

    public void getActivityList(PlatformEntity params) {
        // With no attached view there is no context for language, version or domains, so no
        // request is made and no loading indicator is shown.
        if (isViewDetachView()) {
            return;
        }
        mView.showLoading();
        Map<String, String> map = new HashMap<>();
        map.put("serverCode", params.getServerCode());
        map.put("isPayactivity", "103");
        map.put("language", EfunResConfiguration.getSDKLanguage(mView.getContext()));
        map.put("gameCode", params.getGameCode());
        map.put("gameVersion", EfunLocalUtil.getVersionName(mView.getContext()));
        map.put("version", "android");
        map.put("platform", "tn");
        map.put("packageVersion", "3.3.2");
        map.put("fromType", "sdk");
        map.put("sdk", "sdk");
        // The request carries both a preferred and a spare domain, each read from the view's
        // context.
        RequestBean bean = new RequestBean.Builder().preferredDomain(DomainHelper.getActivityPreferredUrl(mView.getContext()))
                .spareDomain(DomainHelper.getActivitySpareUrl(mView.getContext()))
                .interfaceAddr("act_getActivityList.shtml")
                .params(map)
                .callback(new RequestCallback() {
                    @Override
                    public void onSuccess(String t) {
                        // The response can arrive after the view has detached, and this check
                        // keeps the callback from calling into a view that is gone.
                        if (!isViewDetachView()) {
                            mView.hideLoading();
                            // The JSON body maps directly onto ActivityList and is handed to the
                            // view only while it is still attached.
                            ActivityList activityList = GsonUtil.getGson().fromJson(t, ActivityList.class);
                            mView.setActivityList(activityList);
                        }
                    }

                    @Override
                    public void onError() {
                        // On error the loading state is cleared, but the view gets no list and no
                        // error message.
                        if (!isViewDetachView()) {
                            mView.hideLoading();
                        }
                    }
                })
                .build();
        // The request is sent as a POST once the callback and parameters are fully built.
        RequestTask.newTask(bean, RequestTask.RequestType.POST).execute();
    }
}
