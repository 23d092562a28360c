/*
 * Shows the signed-in user's recharge records in a paged list of ten rows per page, with
 * pull-to-refresh and load-more. reload fetches page 1 and replaces the shown rows.
 * RechargeListCallback handles both gestures, calling reload for refresh and requesting the next
 * page for load-more. Both paths share this fragment's request, records list and pageNo.
 */
package app.mine2;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.belvitec.zhizun.R;
import com.belvitec.zhizun.model.MyRechargeGameEntity;
import com.belvitec.zhizun.model.UserEntity;
import com.belvitec.zhizun.view.activity.mine.LoginActivity;

import app.mine.RechargeGameAdapter;
import app.api.MiscListRequest;
import app.util.StringUtils;
import app.util2.AppUtils;
import app.util2.DbHelper;
import app.util2.ToastUtil;
import app.base.BaseFragment;
import app.net.ApiError;
import app.net.RequestCallback;

import java.util.ArrayList;

public class MyRechargeFragment extends BaseFragment {
    public static final int DEFAULT_FLAG = 0;
    public SmartRefreshLayout refreshLayout;
    /**
     * One list object is kept for the fragment's lifetime. It is cleared and refilled rather than
     * replaced, so the adapter keeps pointing at the same instance.
     */
    public ArrayList<MyRechargeGameEntity> records = new ArrayList<>();
    public RecyclerView recyclerView;
    public RechargeGameAdapter adapter;
    /**
     * 1-based index of the last page requested. reload resets it to 1 and load-more advances it.
     */
    public int pageNo = 1;

    /**
     * Called once from onViewCreated and again on every pull-down refresh. With no stored user it
     * opens LoginActivity instead of sending a request.
     */
    public final void reload() {
        pageNo = 1;
        UserEntity user = AppUtils.getCurrentUser();
        if (user != null) {
            // The request object is reused across calls, so each call sets pageNo, pageSize and
            // userId again before sending.
            StringUtils.putAppended(new StringBuilder(), pageNo, "", request, "pageNo");
            request.addParam("pageSize", "10");
            StringUtils.putAppended(new StringBuilder(), user.userId, "", request, "userId");
            request.send(new RequestCallback() {
                @Override
                public final void onSuccess() {
                    refreshLayout.finishRefresh(); // 结束刷新
                    // Clearing before adding makes a refresh replace the list instead of appending
                    // to pages already loaded.
                    records.clear(); // 清空数据集
                    records.addAll((ArrayList<MyRechargeGameEntity>) request.result);
                    adapter.games = records;
                    adapter.notifyDataSetChanged();
                }

                @Override
                public final void onFailure(ApiError e) {// 获取数据失败
                    StringUtils.showMessage(StringUtils.newBuilder(""), e.message, getActivity(), Toast.LENGTH_SHORT);
                    refreshLayout.finishRefresh(); // 结束刷新
                    // On an expired token, the stored user rows are deleted, a re-login toast
                    // shows and the login screen opens. Any error in these steps is only printed.
                    if (e.code == 1001) {// token过期
                        try {
                            DbHelper.getDb().delete(UserEntity.class);// 清除缓存用户信息
                            ToastUtil.showToast(getActivity(), "登陆过期请重新登录！", Toast.LENGTH_SHORT);
                            startActivity(new Intent(getActivity(), LoginActivity.class));
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                }
            });
        } else {
            startActivity(new Intent(getActivity(), LoginActivity.class));
        }
    }

    /**
     * Declared below reload but initialized with the instance, so it exists before onViewCreated
     * calls reload.
     */
    public final MiscListRequest request = new MiscListRequest(12);

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle state) {
        return inflater.inflate(R.layout.layout_my_recharge, container, false);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        refreshLayout = view.findViewById(R.id.refreshLayout);
        this.recyclerView = view.findViewById(R.id.recycler_view);
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(manager);
        recyclerView.setNestedScrollingEnabled(false);
        this.adapter = new RechargeGameAdapter(getActivity());
        recyclerView.setAdapter(adapter);

        refreshLayout.setRefreshHeader(new ClassicsHeader(getActivity()));
        refreshLayout.setRefreshFooter(new ClassicsFooter(getActivity()));
        // Two separate instances serve refresh and load-more. Neither holds state beyond the
        // fragment reference.
        refreshLayout.setOnRefreshListener(new RechargeListCallback(this));
        refreshLayout.setOnLoadMoreListener(new RechargeListCallback(this));
        // Initial load of page 1.
        reload();
    }
}
