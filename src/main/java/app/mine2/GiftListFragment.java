/*
 * Pages through MyGiftEntity records from a MiscListRequest sent with type "3", ten per page, and
 * shows them with a GiftAdapter. onViewCreated sets up the views and two GiftListListener
 * instances before calling reload. reload resets pageNo to 1 and, on success, replaces items with
 * request.result. GiftListListener's load-more bumps pageNo, sends the same request and appends.
 * reload's callbacks close the refresh indicator, and the listener's callbacks close the load-more
 * footer.
 */
package app.mine2;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.api.MiscListRequest;
import app.base.BaseFragment;
import app.mine.GiftAdapter;
import app.net.ApiError;
import app.net.RequestCallback;
import app.util.StringUtils;
import app.util2.AppUtils;
import app.util2.DbHelper;
import app.util2.ToastUtil;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.belvitec.zhizun.R;
import com.belvitec.zhizun.model.MyGiftEntity;
import com.belvitec.zhizun.model.UserEntity;
import com.belvitec.zhizun.view.activity.mine.LoginActivity;

import java.util.ArrayList;

public class GiftListFragment extends BaseFragment {
    public RecyclerView recyclerView;
    public SmartRefreshLayout refreshLayout;
    /**
     * Owned here and assigned to adapter.gifts after every response, so the adapter always shows
     * this one list.
     */
    public ArrayList<MyGiftEntity> items = new ArrayList<>();
    public int pageNo = 1;
    public GiftAdapter adapter;
    /**
     * One request object for both refresh and load-more; each send sets pageNo, pageSize and type
     * first.
     */
    public final MiscListRequest request = new MiscListRequest(11);

    public final void reload() {
        pageNo = 1;
        if (AppUtils.getCurrentUser() != null) {
            request.addParam("pageNo", pageNo + "");
            request.addParam("pageSize", "10");
            request.addParam("type", "3");
            request.send(new RequestCallback() {
                @Override
                public void onSuccess() {
                    refreshLayout.finishRefresh();
                    items.clear();
                    // An unchecked cast of result to a MyGiftEntity list; elements of another type
                    // fail only when the adapter reads them.
                    items.addAll((ArrayList<MyGiftEntity>) request.result);
                    adapter.gifts = items;
                    // notifyDataSetChanged redraws every row because items was cleared and
                    // refilled.
                    adapter.notifyDataSetChanged();
                }

                @Override
                public void onFailure(ApiError apiError) {
                    StringUtils.showMessage(StringUtils.newBuilder(""), apiError.message, getActivity(), Toast.LENGTH_SHORT);
                    refreshLayout.finishRefresh();
                    // On code 1001 the stored user is deleted, a login-expired toast shows and the
                    // login screen opens; failures in that block are printed and skipped.
                    if (apiError.code == 1001) {
                        try {
                            DbHelper.getDb().delete(UserEntity.class);
                            ToastUtil.showToast(getActivity(), "登陆过期请重新登录！", Toast.LENGTH_SHORT);
                            startActivity(new Intent(getActivity(), LoginActivity.class));
                        } catch (Exception exception) {
                            exception.printStackTrace();
                        }
                    }
                }
            });
        } else {
            // Without a current user no request goes out; the login screen opens instead.
            startActivity(new Intent(getActivity(), LoginActivity.class));
        }
    }

    @Nullable
    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_gift_list, container, false);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        refreshLayout = view.findViewById(R.id.gift_refresh_layout);
        recyclerView = view.findViewById(R.id.gift_recycler_view);
        recyclerView.setHasFixedSize(true);
        RecyclerView.LayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setNestedScrollingEnabled(false);
        adapter = new GiftAdapter(getActivity());
        recyclerView.setAdapter(adapter);
        refreshLayout.setRefreshHeader(new ClassicsHeader(getActivity()));
        refreshLayout.setRefreshFooter(new ClassicsFooter(getActivity()));
        // pull-to-refresh listener
        refreshLayout.setOnRefreshListener(new GiftListListener(this));
        // load-more listener
        refreshLayout.setOnLoadMoreListener(new GiftListListener(this));
        // Runs after adapter and refreshLayout are set, because its callbacks need them.
        reload();
    }
}
