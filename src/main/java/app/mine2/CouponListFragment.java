/*
 * Lists MyCouponEntity items from a CouponRequest sent with type "1", ten per page, with
 * CouponListListener handling pull-to-refresh and load-more. reload restarts at page one and
 * replaces items. The listener's load-more raises pageNo, sends the same request object and
 * appends to items. Both paths read their rows from request.coupons and point adapter.coupons at
 * items before notifying the adapter.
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

import app.api.CouponRequest;
import app.base.BaseFragment;
import app.mine.UsedCouponAdapter;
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
import com.belvitec.zhizun.model.MyCouponEntity;
import com.belvitec.zhizun.model.UserEntity;
import com.belvitec.zhizun.view.activity.mine.LoginActivity;

import java.util.ArrayList;

public class CouponListFragment extends BaseFragment {
    public RecyclerView recyclerView;
    public SmartRefreshLayout refreshLayout;
    /**
     * The same list instance for the fragment's lifetime: reload clears it and load-more appends
     * to it, so the adapter sees every page loaded since the last refresh.
     */
    public ArrayList<MyCouponEntity> items = new ArrayList<>();
    /**
     * The page last requested: reload sets it to 1, and CouponListListener adds one before each
     * load-more and takes it back when that load fails.
     */
    public int pageNo = 1;
    public UsedCouponAdapter adapter;
    public final CouponRequest request = new CouponRequest(0);

    public final void reload() {
        pageNo = 1;
        if (AppUtils.getCurrentUser() != null) {
            request.addParam("pageNo", pageNo + "");
            request.addParam("pageSize", "10");
            request.addParam("type", "1");
            request.send(new RequestCallback() {
                @Override
                public void onSuccess() {
                    // Only the refresh indicator is closed here; load-more responses close the
                    // footer with finishLoadMore in the listener.
                    refreshLayout.finishRefresh();
                    items.clear();
                    // Replaces rather than appends: after three pages have been loaded, a refresh
                    // leaves only page one's rows.
                    items.addAll(request.coupons);
                    adapter.coupons = items;
                    adapter.notifyDataSetChanged();
                }

                @Override
                public void onFailure(ApiError apiError) {
                    StringUtils.showMessage(StringUtils.newBuilder(""), apiError.message, getActivity(), Toast.LENGTH_SHORT);
                    refreshLayout.finishRefresh();
                    // Code 1001 clears the stored user, shows a login-expired toast and opens
                    // login; any exception there is printed and ignored.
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
            startActivity(new Intent(getActivity(), LoginActivity.class));
        }
    }

    @Nullable
    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_my_coupon_list, container, false);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        refreshLayout = view.findViewById(R.id.refresh_layout);
        recyclerView = view.findViewById(R.id.recycler_view);
        recyclerView.setHasFixedSize(true);
        RecyclerView.LayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setNestedScrollingEnabled(false);
        adapter = new UsedCouponAdapter(getActivity());
        recyclerView.setAdapter(adapter);
        refreshLayout.setRefreshHeader(new ClassicsHeader(getActivity()));
        refreshLayout.setRefreshFooter(new ClassicsFooter(getActivity()));
        // pull-to-refresh listener
        refreshLayout.setOnRefreshListener(new CouponListListener(this));
        // load-more listener
        refreshLayout.setOnLoadMoreListener(new CouponListListener(this));
        // Must follow the view setup above, since the reload callbacks touch refreshLayout and
        // adapter.
        reload();
    }
}
