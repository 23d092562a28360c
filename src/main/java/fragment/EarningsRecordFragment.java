/*
 * Shows the current user's earnings, ten records per page, inside a SmartRefreshLayout, using one
 * reused MiscListRequest. onViewCreated wires the list and both listeners, then starts the first
 * refresh. onRefresh and onLoadMore set pageNo and call load. The reply either replaces or extends
 * items and closes the matching indicator. pageNo, items and request carry state from one call to
 * the next, and the adapter reads items directly. A failed reply shows the server's message, and
 * error code 1001 also deletes the stored user and opens login.
 */
package fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.api.MiscListRequest;
import app.base.BaseFragment;
import app.callback.OnLoadMoreListener;
import app.callback.OnRefreshListener;
import app.mine.EarningsAdapter;
import app.net.ApiError;
import app.net.RequestCallback;
import app.util2.AppUtils;
import app.util2.DbHelper;
import app.util2.ToastUtil;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.belvitec.zhizun.R;
import com.belvitec.zhizun.model.EarningsRecordEntity;
import com.belvitec.zhizun.model.UserEntity;
import com.belvitec.zhizun.view.activity.mine.LoginActivity;

import java.util.ArrayList;

/**
 * 收益记录: the user's earnings in pages of ten, with pull to refresh and load more.
 */
public class EarningsRecordFragment extends BaseFragment implements OnRefreshListener, OnLoadMoreListener {
    public RecyclerView recyclerView;
    public SmartRefreshLayout refreshLayout;
    /**
     * The adapter is given this same list object, so rows added or cleared here appear once
     * notifyDataSetChanged runs.
     */
    public ArrayList<EarningsRecordEntity> items = new ArrayList<>();
    /**
     * Counts pages from 1. A refresh sets it to 1 and each load more adds one, e.g. 1 → 2 → 3, and
     * a failed load more takes it back.
     */
    public int pageNo = 1;
    public EarningsAdapter adapter;
    /**
     * One request object serves every page. Its params are set again before each send, and its
     * result is read in the callback.
     */
    public final MiscListRequest request = new MiscListRequest(3);

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.f_invite_record, container, false);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        refreshLayout = view.findViewById(R.id.ir_refresh_layout);
        recyclerView = view.findViewById(R.id.ir_recycler_view);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setNestedScrollingEnabled(false);
        adapter = new EarningsAdapter();
        adapter.records = items;
        recyclerView.setAdapter(adapter);
        refreshLayout.setRefreshHeader(new ClassicsHeader(getActivity()));
        refreshLayout.setRefreshFooter(new ClassicsFooter(getActivity()));
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
        // Loads page 1 at once, so the list fills without a pull.
        onRefresh();
    }

    /** 下拉刷新: page 1 replaces the list. */
    @Override
    public void onRefresh() {
        pageNo = 1;
        load(true);
    }

    /** 上拉加载: the next page is appended. */
    @Override
    public void onLoadMore() {
        pageNo++;
        load(false);
    }

    /**
     * first picks the mode: clear the list and finish the refresh, or append and finish the load
     * more. The page number itself must already be set in pageNo.
     */
    public final void load(final boolean first) {
        // With no stored user nothing is sent. Neither indicator is finished here.
        if (AppUtils.getCurrentUser() == null) {
            startActivity(new Intent(getActivity(), LoginActivity.class));
            return;
        }
        // pageNo is read at send time, so callers must change it before calling load.
        request.addParam("pageNo", pageNo + "");
        request.addParam("pageSize", "10");
        request.send(new RequestCallback() {
            @Override
            public void onSuccess() {
                if (first) {
                    refreshLayout.finishRefresh();
                    // The list is cleared only when the reply arrives, so the old rows stay on
                    // screen while the refresh runs.
                    items.clear();
                } else {
                    refreshLayout.finishLoadMore();
                }
                // The reply is appended after any clearing, so a refresh that returns an empty
                // page leaves the list empty.
                items.addAll((ArrayList) request.result);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(ApiError error) {
                if (first) {
                    refreshLayout.finishRefresh();
                } else {
                    refreshLayout.finishLoadMore();
                    // Undoes onLoadMore's increment so the next pull asks for the same page again.
                    // For example, a failed page 3 leaves pageNo at 2.
                    pageNo--;
                }
                ToastUtil.showToast(getActivity(), error.message + "", Toast.LENGTH_SHORT);
                // 登录过期
                if (error.code == 1001) {
                    try {
                        // Deleting the stored UserEntity rows ends the session before the login
                        // screen opens.
                        DbHelper.getDb().delete(UserEntity.class);
                        ToastUtil.showToast(getActivity(), "登陆过期请重新登录！", Toast.LENGTH_SHORT);
                        startActivity(new Intent(getActivity(), LoginActivity.class));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }
}
