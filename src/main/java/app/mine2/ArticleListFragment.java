/*
 * Shows articles in a list with pull-to-refresh and load-more. onViewCreated wires the list,
 * adapter and refresh layout, attaches separate ArticleListCallback instances for refresh and
 * load-more, and loads the first page at once. loadArticles sends the shared request for page 1.
 * On success it replaces the contents of articles with the request's articles and hands that list
 * to the adapter.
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

import app.adapter.ArticleListAdapter;
import app.api.ArticleListRequest;
import app.base.BaseFragment;
import app.net.ApiError;
import app.net.RequestCallback;
import app.util2.AppUtils;
import app.util2.ToastUtil;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.belvitec.zhizun.R;
import com.belvitec.zhizun.model.ArticleEntity;
import com.belvitec.zhizun.view.activity.mine.LoginActivity;

import java.util.ArrayList;

/**
 * Article list of type "0" in pages of ten; ArticleListCallback does the refresh and load-more.
 */
public class ArticleListFragment extends BaseFragment {
    public RecyclerView recyclerView;
    public SmartRefreshLayout refreshLayout;
    public ArrayList<ArticleEntity> articles = new ArrayList<>();
    public int pageNo = 1;
    public ArticleListAdapter adapter;
    /**
     * One request object serves every load, and its parameters are set again before each send.
     */
    public final ArticleListRequest request = new ArticleListRequest(1);

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Reuses the coupon list layout, so the ids looked up below come from that layout.
        return inflater.inflate(R.layout.fragment_my_coupon_list, container, false);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        refreshLayout = view.findViewById(R.id.refresh_layout);
        recyclerView = view.findViewById(R.id.recycler_view);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setNestedScrollingEnabled(false);
        adapter = new ArticleListAdapter(getActivity());
        recyclerView.setAdapter(adapter);
        refreshLayout.setRefreshHeader(new ClassicsHeader(getActivity()));
        refreshLayout.setRefreshFooter(new ClassicsFooter(getActivity()));
        refreshLayout.setOnRefreshListener(new ArticleListCallback(this));
        refreshLayout.setOnLoadMoreListener(new ArticleListCallback(this));
        loadArticles();
    }

    /**
     * Loads page 1 again and replaces the list with it.
     */
    public final void loadArticles() {
        // pageNo is reset before the login check, so a redirect to login still leaves the counter
        // at 1.
        pageNo = 1;
        // Without a stored user no request is sent, and the login screen opens instead.
        if (AppUtils.getCurrentUser() == null) {
            startActivity(new Intent(getActivity(), LoginActivity.class));
            return;
        }
        request.addParam("pageNo", pageNo + "");
        request.addParam("pageSize", "10");
        request.addParam("type", "0");
        request.send(new RequestCallback() {
            @Override
            public void onSuccess() {
                // The header is finished on both outcomes so the refresh animation ends either
                // way.
                refreshLayout.finishRefresh();
                // Clearing and refilling the same list keeps adapter.articles pointing at it after
                // each success.
                articles.clear();
                articles.addAll(request.articles);
                adapter.articles = articles;
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(ApiError error) {
                refreshLayout.finishRefresh();
                ToastUtil.showToast(getActivity(), error.message + "", Toast.LENGTH_SHORT);
            }
        });
    }
}
