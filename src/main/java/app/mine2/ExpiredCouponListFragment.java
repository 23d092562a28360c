/*
 * Keeps a page counter, a growing list of MyCouponEntity and one CouponRequest, all of which this
 * fragment and ExpiredCouponListener use. onViewCreated looks up the refresh layout and
 * RecyclerView, attaches a SimpleCouponAdapter, installs the header, footer and listeners, and
 * only then triggers the first reload. reload restarts from page one and, on success, swaps in
 * request.coupons. Both reload and the listener's load-more open the login screen instead of
 * sending when AppUtils reports no current user.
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
import app.mine.SimpleCouponAdapter;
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

/**
 * Shows expired coupons in pages of ten, requested with type "3"; ExpiredCouponListener handles the
 * gestures.
 */
public class ExpiredCouponListFragment extends BaseFragment {
    public RecyclerView recyclerView;
    public SmartRefreshLayout refreshLayout;
    public ArrayList<MyCouponEntity> items = new ArrayList<>();
    /**
     * The page last requested; reload resets it to 1, and the listener moves it up when a
     * load-more is sent and back down when one fails.
     */
    public int pageNo = 1;
    public SimpleCouponAdapter adapter;
    /**
     * Reused for refresh and load-more alike; whichever callback runs reads its rows from the
     * coupons field.
     */
    public final CouponRequest request = new CouponRequest(0);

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
                    // Replaces everything shown, so the pages added by load-more are dropped and
                    // pageNo is back at 1.
                    items.addAll(request.coupons);
                    adapter.coupons = items;
                    adapter.notifyDataSetChanged();
                }

                @Override
                public void onFailure(ApiError apiError) {
                    StringUtils.showMessage(StringUtils.newBuilder(""), apiError.message, getActivity(), Toast.LENGTH_SHORT);
                    refreshLayout.finishRefresh();
                    // For code 1001 the stored UserEntity rows are removed, a login-expired toast
                    // shows and the login screen opens; pageNo stays at 1.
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
        return inflater.inflate(R.layout.fragment_coupon_list, container, false);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        refreshLayout = view.findViewById(R.id.refresh_layout);
        recyclerView = view.findViewById(R.id.recycler_view);
        recyclerView.setHasFixedSize(true);
        RecyclerView.LayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(linearLayoutManager);
        // With nested scrolling off, this list does not pass its scroll to a scrolling parent.
        recyclerView.setNestedScrollingEnabled(false);
        adapter = new SimpleCouponAdapter(getActivity());
        recyclerView.setAdapter(adapter);
        // The classic header and footer are the indicators that finishRefresh and finishLoadMore
        // close.
        refreshLayout.setRefreshHeader(new ClassicsHeader(getActivity()));
        refreshLayout.setRefreshFooter(new ClassicsFooter(getActivity()));
        // pull-to-refresh listener
        refreshLayout.setOnRefreshListener(new ExpiredCouponListener(this));
        // load-more listener
        refreshLayout.setOnLoadMoreListener(new ExpiredCouponListener(this));
        // Called last because its callbacks need refreshLayout and adapter from the lines above.
        reload();
    }
}
