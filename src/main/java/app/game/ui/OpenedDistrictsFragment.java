/*
 * Shows one game's opened districts in a list under a SmartRefreshLayout. onCreateView builds the
 * list and adapter, loads page 1 through loadFirstPage, then registers OpenedDistrictsLoadCallback
 * instances for pull-to-refresh and load-more. Both paths reuse the single request object, the
 * shared districts list and pageNo held here: refresh resets to page 1 and replaces the list,
 * while load-more advances the page and appends.
 */
package app.game.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.DistrictAdapter;
import app.net.ApiError;
import app.api.MiscListRequest;
import app.net.RequestCallback;
import app.base.BaseFragment;
import app.util.StringUtils;

import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.belvitec.zhizun.R;
import com.belvitec.zhizun.model.DistrictEntity;

import java.util.ArrayList;

/**
 * District list of type "1" (servers already opened) for one game, with pull to refresh and pages
 * of 10.
 */
public final class OpenedDistrictsFragment extends BaseFragment {
    public DistrictAdapter adapter;
    public String gameId;
    public SmartRefreshLayout refreshLayout;
    public RecyclerView recyclerView;
    /**
     * The list is owned here and handed to the adapter by reference, so clearing or appending
     * changes what the adapter shows after notifyDataSetChanged.
     */
    public ArrayList<DistrictEntity> districts = new ArrayList<>();
    public int pageNo = 1;
    /**
     * One request object serves every load, and the callbacks read its result after each response,
     * so its parameters are rewritten before each send.
     */
    public final MiscListRequest request = new MiscListRequest(2);

    public OpenedDistrictsFragment() {
    }

    public OpenedDistrictsFragment(String gameId) {
        this.gameId = gameId;
        // Kept as an argument too, so a fragment that the system recreates still knows its game.
        Bundle arguments = new Bundle();
        arguments.putString("gameId", gameId);
        setArguments(arguments);
    }

    public final void loadFirstPage() {
        // Resetting to 1 lets a later load-more continue from page 2. For example, after three
        // load-mores pageNo is 4, and a refresh brings it back to 1.
        this.pageNo = 1;
        StringUtils.putAppended(new StringBuilder(), this.pageNo, "", this.request, "pageNo");
        this.request.addParam("pageSize", "10");
        this.request.addParam("gameId", this.gameId);
        this.request.addParam("type", "1");
        this.request.send(new RequestCallback() {
            @Override
            public final void onSuccess() {
                try {
                    // The refresh indicator stops first, so it ends even if reading the result
                    // throws below.
                    OpenedDistrictsFragment.this.refreshLayout.finishRefresh();
                    // Clearing before adding makes a refresh replace everything: 30 rows shown
                    // from three pages become just the rows of page 1.
                    OpenedDistrictsFragment.this.districts.clear();
                    OpenedDistrictsFragment.this.districts.addAll((ArrayList) OpenedDistrictsFragment.this.request.result);
                    OpenedDistrictsFragment.this.adapter.districts = OpenedDistrictsFragment.this.districts;
                    OpenedDistrictsFragment.this.adapter.notifyDataSetChanged();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public final void onFailure(ApiError error) {
                FragmentActivity activity = OpenedDistrictsFragment.this.getActivity();
                StringUtils.showMessage(StringUtils.newBuilder(""), error.message, activity, Toast.LENGTH_SHORT);
                // finishRefresh also runs on failure so the header stops; pageNo stays at 1.
                OpenedDistrictsFragment.this.refreshLayout.finishRefresh();
            }
        });
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup group, Bundle bundle) {
        this.gameId = getArguments().getString("gameId");
        View view = inflater.inflate(R.layout.recyclerview_smartrefresh_2, group, false);
        this.refreshLayout = view.findViewById(R.id.refresh_layout_general);
        RecyclerView recyclerView = view.findViewById(R.id.recyclerView_general);
        this.recyclerView = recyclerView;
        recyclerView.setHasFixedSize(true);
        this.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        this.recyclerView.setNestedScrollingEnabled(false);
        getActivity();
        DistrictAdapter districtAdapter = new DistrictAdapter();
        this.adapter = districtAdapter;
        this.recyclerView.setAdapter(districtAdapter);
        // The views and adapter are set up before this call because the first-page callback writes
        // into refreshLayout and adapter.
        loadFirstPage();
        this.refreshLayout.setRefreshHeader(new ClassicsHeader(getActivity()));
        this.refreshLayout.setRefreshFooter(new ClassicsFooter(getActivity()));
        // the same callback type handles pull-to-refresh and loading more
        this.refreshLayout.setOnRefreshListener(new OpenedDistrictsLoadCallback(this));
        // The load-more listener is a separate instance from the refresh one; each holds only the
        // fragment, so all paging state lives in the fragment.
        this.refreshLayout.setOnLoadMoreListener(new OpenedDistrictsLoadCallback(this));
        return view;
    }
}
