/*
 * Lists download platforms for a game and follows download progress. onCreate marks the window
 * secure, reads the game id and name, and attaches a PlatformDownloadAdapter to the list. For a
 * logged-in user it then sends a type-14 request with type 1, whose callback receives this
 * activity; guests are sent to login. While the screen is in front, this activity is registered as
 * an observer on the DownloadManager singleton and the adapter as a listener. onResume adds both
 * and refreshes every row, and onPause removes both.
 */
package com.belvitec.zhizun.view.activity.common;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.belvitec.zhizun.R;
import com.belvitec.zhizun.common.manager.DownloadManager;
import com.belvitec.zhizun.model.PlatformInfoEntity;
import com.belvitec.zhizun.model.UserEntity;
import com.belvitec.zhizun.view.activity.base.BaseAppcompatActivity;
import com.belvitec.zhizun.view.activity.home.DownloadManagerActivity;
import com.belvitec.zhizun.view.activity.mine.LoginActivity;
import com.belvitec.zhizun.view.activity.mine.NewCustomerActivity;

import app.adapter.PlatformDownloadAdapter;
import app.api.MiscListRequest;
import app.download.holder.PlatformInfoViewHolder;
import app.ui.callbacks.PlatformGameDownloadCallback;
import app.util2.AppUtils;

import java.util.ArrayList;
import java.util.ListIterator;

import listener.DownloadProgressObserver;

/**
 * 平台游戏下载类
 */
public class PlatformGameDownloadActivity extends BaseAppcompatActivity implements DownloadProgressObserver{
    public String tag = "PlatformGameDownloadActivity";

    public String gameId;

    public TextView downloadManagerButton;
    public ListView platformList;
    public ImageView backButton;
    public LinearLayout emptyLayout;
    public LinearLayout listContainer;
    public TextView customerButton;
    public LinearLayout bottomLayout;
    public View closeButton;

    public PlatformDownloadAdapter downloadAdapter;
    public ArrayList<PlatformInfoEntity> platforms = new ArrayList<>();

    public String gameName = "";

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        //防止截取活动内容
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        // The secure flag is added above, before super.onCreate and setContentView, so the window
        // is secure from its first frame. This blocks screenshots and blanks the screen in the
        // recent-apps preview.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_platform_game_download);

        try {
            // 取游戏ID。
            Intent intent = getIntent();
            if (intent != null) {
                gameId = intent.getStringExtra("gameId");
                // getStringExtra returns null for a missing extra, which replaces the empty-string
                // default.
                gameName = intent.getStringExtra("gameName");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        downloadManagerButton = findViewById(R.id.download_manager_text_view);
        platformList = findViewById(R.id.platform_download_list);
        backButton = findViewById(R.id.platform_back_image_view);
        emptyLayout = findViewById(R.id.platform_empty_relative_layout);
        customerButton = findViewById(R.id.customer_text_view);
        listContainer = findViewById(R.id.platform_content_linear_layout);
        bottomLayout = findViewById(R.id.bottom_linear_layout);
        closeButton = findViewById(R.id.close_view);

        // 初始化Adapter
        downloadAdapter = new PlatformDownloadAdapter(this);
        platformList.setAdapter(downloadAdapter);

        // 设置ListView的高度
        AppUtils.setListViewHeightByChildren(platformList);

        backButton.setOnClickListener(clickListener);
        customerButton.setOnClickListener(clickListener);
        closeButton.setOnClickListener(clickListener);
        downloadManagerButton.setOnClickListener(clickListener);

        UserEntity currentUser = AppUtils.getCurrentUser();
        MiscListRequest request = null;
        // Guests get no request here. LoginActivity opens on top, and this screen stays open
        // behind it.
        if (currentUser != null) {
            request = new MiscListRequest(14);
            request.addParam("gameId",gameId);
            request.addParam("type","1");
            request.send(new PlatformGameDownloadCallback(this, request));
        } else {
            startActivity(new Intent(PlatformGameDownloadActivity.this, LoginActivity.class));
        }
    }

    /**
     * Routes taps by view id, and back and close both finish. The user is read on each tap, so the
     * customer-service check reflects the current login.
     */
    public View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            UserEntity userInfo = AppUtils.getCurrentUser();
            switch (v.getId()){
                case R.id.platform_back_image_view:
                    finish();
                    break;
                case R.id.close_view:
                    finish();
                    break;
                case R.id.customer_text_view:
                    if(userInfo != null){
                        Intent intent = new Intent(PlatformGameDownloadActivity.this, NewCustomerActivity.class);
                        intent.putExtra("userInfo",userInfo);
                        intent.putExtra("gameName",gameName);
                        intent.putExtra("type",1);
                        startActivity(intent);
                    }else {
                        startActivity(new Intent(PlatformGameDownloadActivity.this, LoginActivity.class));
                    }
                    break;
                case R.id.download_manager_text_view:
                    Intent intent = new Intent(PlatformGameDownloadActivity.this, DownloadManagerActivity.class);
                    startActivity(intent);
                    break;
            }
        }
    };

    /**
     * Unregisters this observer and the adapter, holding the lock on the DownloadManager instance
     * while changing its static observers and listeners collections. Progress calls therefore stop
     * reaching this screen while it is not in front.
     */
    @Override
    public final void onPause() {
        super.onPause();
        synchronized (DownloadManager.getInstance()) {
            DownloadManager.observers.remove(this);
        }
        PlatformDownloadAdapter adapter = downloadAdapter;

        if (adapter != null) {
            synchronized (DownloadManager.getInstance()) {
                DownloadManager.listeners.remove(adapter);
            }
        }
    }

    /**
     * Runs only when coming back from a stopped state, before onStart and onResume. It hands the
     * platforms list to the adapter and redraws the list.
     */
    @Override
    public final void onRestart() {
        super.onRestart();
        PlatformDownloadAdapter adapter = downloadAdapter;

        if (adapter != null && this.platforms != null) {
            adapter.items = this.platforms;
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();

        // Pairs with the removal in onPause.
        DownloadManager.getInstance().addObserver(this);

        PlatformDownloadAdapter adapter = downloadAdapter;
        if (adapter != null) {
            DownloadManager.getInstance().addListener(adapter);

            // 对列表中的每一行数据刷新其显示状态
            ListIterator iterator = this.downloadAdapter.holders.listIterator();
            while (iterator.hasNext()) {
                ((PlatformInfoViewHolder) iterator.next()).refreshStatus();
            }
        }
    }

    @Override
    public final void onDownloadCountChanged(int count) {

    }
}
