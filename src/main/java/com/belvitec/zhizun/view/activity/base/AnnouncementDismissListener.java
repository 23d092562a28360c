/*
 * Runs when the dialog held by the given handler is dismissed: it requests the article list
 * filtered by the announcement slug and passes the result to AppAnnouncementCallback, which is
 * bound to the main activity.
 */
package com.belvitec.zhizun.view.activity.base;

import android.content.DialogInterface;

import app.api.ArticleListRequest;

import app.ui.listeners.AppAnnouncementCallback;

public final class AnnouncementDismissListener implements DialogInterface.OnDismissListener {

    /** 外部类实例句柄 */
    public final MainActivity.DialogHandler owner;

    public AnnouncementDismissListener(final MainActivity.DialogHandler dialogHandler) {
        owner = dialogHandler;
    }

    @Override
    public final void onDismiss(final DialogInterface dialog) {
        //显示公告
        final MainActivity mainActivity = owner.mainActivity;
        // The activity is read from the handler when the dialog closes, not when this listener is
        // built.
        final ArticleListRequest request = new ArticleListRequest(0);
        // 请求公告的Slug
        request.addParam("slug", "APPAnnouncement");
        request.send(new AppAnnouncementCallback(mainActivity, request));
    }
}
