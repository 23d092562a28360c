/*
 * Lists the platform downloads stored in the local database and keeps their progress live.
 * loadDownloads queries the database, filters the rows and swaps the adapter's list. The adapter
 * is registered with DownloadManager in onResume and removed in onPause, so progress updates only
 * reach it while the screen is visible. loadDownloads is public so it can be called again after a
 * row changes.
 */
package com.belvitec.zhizun.view.activity.home;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.belvitec.zhizun.R;
import com.belvitec.zhizun.common.manager.DownloadManager;
import com.belvitec.zhizun.model.PlatformInfoEntity;
import com.belvitec.zhizun.view.activity.base.BaseAppcompatActivity;

import java.util.ArrayList;
import java.util.List;

import app.adapter.PlatformAdapter;
import app.util2.DbHelper;

/**
 * 下载管理: every stored platform download that is neither new (btnStatus 0) nor opened (5),
 * newest first. The adapter takes progress from DownloadManager while the screen is resumed.
 */
public class DownloadManagerActivity extends BaseAppcompatActivity {
    public ImageView backButton;
    public ListView listView;
    public PlatformAdapter adapter;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_download_manager);

        backButton = findViewById(R.id.common_head_iv_back);
        TextView titleView = findViewById(R.id.common_head_tv_title);
        listView = findViewById(R.id.ac_download_manager_list);
        titleView.setText("下载管理");

        adapter = new PlatformAdapter(this);
        listView.setAdapter(adapter);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The adapter must exist before this call, because loadDownloads writes into it.
        loadDownloads();
    }

    /**
     * Reads the list again from the database, for example after a row was cancelled.
     */
    public final void loadDownloads() {
        // Starts empty, so if the query throws, the screen shows an empty list rather than old
        // rows.
        List<PlatformInfoEntity> downloads = new ArrayList<>();
        try {
            // Status 0 is excluded in the query itself, and orderBy with true sorts downTime
            // descending, so the newest comes first.
            List<PlatformInfoEntity> stored = DbHelper.getDb().selector(PlatformInfoEntity.class)
                    .where("btnStatus", "!=", 0)
                    .orderBy("downTime", true)
                    .findAll();
            if (stored != null) {
                for (PlatformInfoEntity entity : stored) {
                    // Status 5 is removed here in Java. A row with status 5 is dropped even though
                    // the query kept it.
                    if (entity.btnStatus != 5) {
                        downloads.add(entity);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The list is replaced, not merged, so each call shows exactly the current database rows.
        adapter.platforms = downloads;
        adapter.notifyDataSetChanged();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // From here on, DownloadManager can push progress to the adapter.
        DownloadManager.getInstance().addListener(adapter);
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Removal edits the static listeners list directly while holding the manager instance's
        // lock, so it is not interleaved with other code that locks the same instance.
        synchronized (DownloadManager.getInstance()) {
            DownloadManager.listeners.remove(adapter);
        }
    }
}
