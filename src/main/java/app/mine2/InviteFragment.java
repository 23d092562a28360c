/*
 * Shows the signed-in user's invite records as a paged list that switches to an empty-state text
 * when there are none. onViewCreated wires the RecyclerView, InviteRecordAdapter and refresh
 * layout, attaches InviteRefreshListener for refresh and load-more, then loads page 1 via
 * refreshData. page, items and the single request are shared with that listener, which appends
 * later pages. refreshData resets page and replaces the list. Each successful response shows
 * emptyView or the refresh layout, depending on whether items holds any rows.
 */
package app.mine2;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.belvitec.zhizun.R;
import com.belvitec.zhizun.model.InviteRecordEntity;
import com.belvitec.zhizun.model.UserEntity;
import com.belvitec.zhizun.view.activity.mine.LoginActivity;

import java.util.ArrayList;

import app.api.MiscListRequest;
import app.base.BaseFragment;
import app.util.StringUtils;
import app.mine.InviteRecordAdapter;
import app.net.ApiError;
import app.net.RequestCallback;
import app.util2.AppUtils;
import app.util2.DbHelper;
import app.util2.ToastUtil;

/**
 * 邀请记录
 */
public class InviteFragment extends BaseFragment {

    public static final int FIRST_PAGE = 0;

    public SmartRefreshLayout refreshLayout;
    public RecyclerView recyclerView;
    /**
     * Shown in place of the refresh layout when the list is empty.
     */
    public TextView emptyView;

    public InviteRecordAdapter adapter;

    public ArrayList<InviteRecordEntity> items = new ArrayList<>();
    public int page = 1;

    /**
     * Reused for every page; both refresh and load-more read its result.
     */
    public final MiscListRequest request = new MiscListRequest(10);

    public final void refreshData() {
        page = 1;
        UserEntity user = AppUtils.getCurrentUser();
        if (user != null) {
            StringUtils.putAppended(new StringBuilder(), page, "", request, "pageNo");
            request.addParam("pageSize", "10");
            request.send(new RequestCallback() {
                @Override
                public void onSuccess() {
                    refreshLayout.finishRefresh();
                    // Clearing first makes a refresh replace earlier pages instead of stacking on
                    // them.
                    items.clear();
                    items.addAll((ArrayList<InviteRecordEntity>) request.result);
                    // With at least one record the list is shown and the adapter gets the shared
                    // list; with zero records only emptyView is shown and the adapter is left as
                    // it was.
                    if (items.size() > 0) {
                        emptyView.setVisibility(View.GONE);
                        refreshLayout.setVisibility(View.VISIBLE);
                        adapter.records = items;
                        adapter.notifyDataSetChanged();
                    } else {
                        emptyView.setVisibility(View.VISIBLE);
                        refreshLayout.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onFailure(ApiError error) {
                    StringUtils.showMessage(
                            StringUtils.newBuilder(""), error.message,
                            getActivity(), Toast.LENGTH_SHORT
                    );
                    refreshLayout.finishRefresh();
                    // On failure the list is shown instead of the empty text, so rows already
                    // loaded stay visible.
                    emptyView.setVisibility(View.GONE);
                    refreshLayout.setVisibility(View.VISIBLE);
                    // Code 1001 is handled as an expired login: cached user rows are deleted, a
                    // toast is shown and LoginActivity opens; database errors are only printed.
                    if (error.code == 1001) {
                        try {
                            DbHelper.getDb().delete(UserEntity.class);
                            ToastUtil.showToast(getActivity(), "登陆过期请重新登录！",
                                    Toast.LENGTH_SHORT);
                            startActivity(
                                    new Intent(getActivity(), LoginActivity.class));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            });
        } else {
            startActivity(new Intent(getActivity(), LoginActivity.class));
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.f_invite_record, container, false);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        refreshLayout = view.findViewById(R.id.ir_refresh_layout);

        recyclerView = view.findViewById(R.id.ir_recycler_view);
        emptyView = view.findViewById(R.id.ir_empty_view);

        recyclerView.setHasFixedSize(true);

        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(manager);
        recyclerView.setNestedScrollingEnabled(false);

        getActivity();
        adapter = new InviteRecordAdapter();
        recyclerView.setAdapter(adapter);

        refreshLayout.setRefreshHeader(new ClassicsHeader(getActivity()));
        refreshLayout.setRefreshFooter(new ClassicsFooter(getActivity()));

        // Two listener instances on the same fragment: one for pull-to-refresh, one for load-more.
        refreshLayout.setOnRefreshListener(new InviteRefreshListener(this));
        refreshLayout.setOnLoadMoreListener(new InviteRefreshListener(this));

        // Loads the first page right after the views are bound.
        this.refreshData();
    }
}
