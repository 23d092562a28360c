/*
 * Shows a paged list of BalanceLogEntity records from a MiscListRequest sent with type "2" and a
 * page size of ten. onViewCreated wires the RecyclerView, a ConsumeLogAdapter and the
 * SmartRefreshLayout, then calls reload for page one. reload resets pageNo, fills in the request
 * and, on success, swaps the response into items. The paging fields are public, and the refresh
 * and load-more listeners are each built with a reference to this fragment.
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
import app.mine.ConsumeLogAdapter;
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
import com.belvitec.zhizun.model.BalanceLogEntity;
import com.belvitec.zhizun.model.UserEntity;
import com.belvitec.zhizun.view.activity.mine.LoginActivity;

import java.util.ArrayList;

public class BalanceLogFragment extends BaseFragment {
    public RecyclerView recyclerView;
    public SmartRefreshLayout refreshLayout;
    /**
     * The single list handed to the adapter; reload empties and refills it in place instead of
     * creating a new one.
     */
    public ArrayList<BalanceLogEntity> items = new ArrayList<>();
    public int pageNo = 1;
    public ConsumeLogAdapter adapter;
    /**
     * Created once and sent again on every reload; its pageNo, pageSize and type parameters are
     * set just before each send, and the rows are read back from its result field.
     */
    public final MiscListRequest request = new MiscListRequest(0);

    public final void reload() {
        pageNo = 1;
        if (AppUtils.getCurrentUser() != null) {
            request.addParam("pageNo", pageNo + "");
            request.addParam("pageSize", "10");
            request.addParam("type", "2");
            request.send(new RequestCallback() {
                @Override
                public void onSuccess() {
                    refreshLayout.finishRefresh();
                    items.clear();
                    // result must be an ArrayList of BalanceLogEntity; the cast is unchecked, so a
                    // wrong element type only fails where the rows are read.
                    items.addAll((ArrayList<BalanceLogEntity>) request.result);
                    adapter.logs = items;
                    adapter.notifyDataSetChanged();
                }

                @Override
                public void onFailure(ApiError apiError) {
                    StringUtils.showMessage(StringUtils.newBuilder(""), apiError.message, getActivity(), Toast.LENGTH_SHORT);
                    refreshLayout.finishRefresh();
                    // On code 1001 the stored UserEntity rows are deleted, a login-expired toast
                    // shows and the login screen opens; an exception in these steps is printed and
                    // dropped.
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
            // No request is sent without a signed-in user; the login screen opens instead.
            startActivity(new Intent(getActivity(), LoginActivity.class));
        }
    }

    @Nullable
    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_consume_record, container, false);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        refreshLayout = view.findViewById(R.id.consume_refresh_layout);
        recyclerView = view.findViewById(R.id.consume_recycler_view);
        recyclerView.setHasFixedSize(true);
        RecyclerView.LayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setNestedScrollingEnabled(false);
        adapter = new ConsumeLogAdapter();
        recyclerView.setAdapter(adapter);
        refreshLayout.setRefreshHeader(new ClassicsHeader(getActivity()));
        refreshLayout.setRefreshFooter(new ClassicsFooter(getActivity()));
        // pull-to-refresh listener
        refreshLayout.setOnRefreshListener(new BalanceLogListener(this));
        // load-more listener
        refreshLayout.setOnLoadMoreListener(new BalanceLogListener(this));
        // reload runs last because both of its callbacks use refreshLayout and adapter, which are
        // only assigned above.
        reload();
    }
}
