/*
 * Shows the questions of one question group in a pull-to-refresh list. onCreate reads the group
 * from the launching Intent, titles the screen with the group's name, and wires the RecyclerView,
 * adapter and refresh layout. It then calls loadQuestions, which fetches page one for that group
 * and on success refills the questions list that the adapter shares. Both refresh listeners are
 * QuestionCallback objects holding this activity, and the back button finishes it.
 */
package com.belvitec.zhizun.view.activity.mine;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.api.MiscListRequest;
import app.mine.QuestionAdapter;
import app.mine.callback.QuestionCallback;
import app.util2.ToastUtil;

import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.belvitec.zhizun.R;
import com.belvitec.zhizun.model.QuestionEntity;
import com.belvitec.zhizun.model.QuestionGroupEntity;
import com.belvitec.zhizun.view.activity.base.BaseAppcompatActivity;

import app.util.StringUtils;

import app.net.ApiError;
import app.net.RequestCallback;

import java.util.ArrayList;

//常见问题列表
public class QuestionActivity extends BaseAppcompatActivity {
    public ImageView backButton;
    public TextView titleView;
    public RecyclerView recyclerView;
    public SmartRefreshLayout refreshLayout;
    /**
     * Becomes the adapter's data after the first successful load. loadQuestions clears and refills
     * this same instance instead of replacing it.
     */
    public ArrayList<QuestionEntity> questions = new ArrayList<>();
    public QuestionBackListener backListener = new QuestionBackListener();
    public QuestionGroupEntity groupEntity;
    public QuestionAdapter adapter;
    /**
     * Page number sent with the request. loadQuestions resets it to 1 before every fetch.
     */
    public int pageNo = 1;
    /**
     * One request object is reused by every load, so each call adds its parameters to the same
     * instance again.
     */
    public final MiscListRequest request = new MiscListRequest(15);

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_question_list);
        // Any failure while reading the extra is printed and swallowed, so groupEntity keeps its
        // previous value, which is null on a fresh start.
        try {
            Intent intent = getIntent();
            if (intent != null) {
                groupEntity = (QuestionGroupEntity) intent.getSerializableExtra("questionGroupEntity");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        backButton = findViewById(R.id.backButton);
        titleView = findViewById(R.id.titleView);
        refreshLayout = findViewById(R.id.refreshLayout);
        recyclerView = findViewById(R.id.recyclerView);
        titleView.setText(groupEntity.name);//设置标题

        // Tells the RecyclerView that adapter changes do not alter its own size, so updates to the
        // items skip a full re-layout of the view.
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        // With nested scrolling off, the list does not pass its scroll deltas to the enclosing
        // refresh layout as nested-scroll events.
        recyclerView.setNestedScrollingEnabled(false);
        //创建并设置Adapter
        adapter = new QuestionAdapter(this);
        recyclerView.setAdapter(adapter);

        refreshLayout.setRefreshHeader(new ClassicsHeader(this));
        refreshLayout.setRefreshFooter(new ClassicsFooter(this));
        // Both setOnRefreshListener and setOnLoadMoreListener get their own QuestionCallback for this activity,
        // each holding a reference back to it.
        refreshLayout.setOnRefreshListener(new QuestionCallback(this));
        refreshLayout.setOnLoadMoreListener(new QuestionCallback(this));
        backButton.setOnClickListener(backListener);
        //开始加载
        loadQuestions();
    }

    /**
     * 加载问题
     */
    public final void loadQuestions() {
        // Every load asks for page 1 with a page size of 10. The selected group's id is passed
        // under the key ruleId, and the freshly reset pageNo under pageNo.
        pageNo = 1;
        StringUtils.putAppended(new StringBuilder(), groupEntity.id, "", request, "ruleId");
        StringUtils.putAppended(new StringBuilder(), pageNo, "", request, "pageNo");
        request.addParam("pageSize", "10");

        request.send(new RequestCallback() {
            @Override
            public final void onSuccess() {
                // The pull indicator is stopped before the data swap, so it stops even if the cast
                // below throws.
                QuestionActivity.this.refreshLayout.finishRefresh();
                QuestionActivity.this.questions.clear();
                // The cast assumes request.result holds a list of QuestionEntity; clearing first
                // means a reload shows only the latest page.
                QuestionActivity.this.questions.addAll((ArrayList) request.result);
                // The adapter points at the same list object, so later clear and addAll calls
                // change its data directly. notifyDataSetChanged is still needed to redraw the
                // rows.
                adapter.questions = QuestionActivity.this.questions;
                adapter.notifyDataSetChanged();
            }

            @Override
            public final void onFailure(ApiError error) {
                // The server's message is shown as a toast and the previously shown rows stay
                // untouched. finishRefresh stops the pull indicator on failure too.
                ToastUtil.showToast(QuestionActivity.this, StringUtils.newBuilder("").append(error.message).toString(), Toast.LENGTH_SHORT);
                QuestionActivity.this.refreshLayout.finishRefresh();
            }
        });
    }

    //关闭按钮监听
    public class QuestionBackListener implements View.OnClickListener {
        @Override
        public final void onClick(View v) {
            // Checks the view id, so only a click on the back button closes the screen.
            if (v.getId() == R.id.backButton) {
                finish();
            }
        }
    }
}
