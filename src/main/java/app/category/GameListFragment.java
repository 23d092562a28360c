/*
 * Paged list of games for one category, whose id comes from the "type_id" argument set by
 * CategoryCallback. onViewCreated builds a vertical RecyclerView with GameListAdapter inside a
 * pull-to-refresh layout. It registers GameListRefreshCallback for both refresh and load-more,
 * then sends the request for the first page. One GameListRequest is shared by every page and every
 * callback: each callback copies that request's games field into the games list that the adapter
 * shows, while pageNo tracks the page last asked for.
 */
package app.category;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.GameListAdapter;
import app.api.GameListRequest;
import app.base.BaseFragment;
import app.util2.AppUtils;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.belvitec.zhizun.R;
import com.belvitec.zhizun.model.GameEntity;
import com.belvitec.zhizun.model.UserEntity;

import java.util.ArrayList;

public class GameListFragment extends BaseFragment {

    public RecyclerView recyclerView;
    public SmartRefreshLayout refreshLayout;

    /**
     * Set the first time onResume runs while the fragment is visible.
     */
    public boolean loaded = false;
    /**
     * The shared request. Page, size and type params are added again before every send.
     */
    public final GameListRequest requester = new GameListRequest(0);

    /**
     * Pages start at 1. Load-more raises this before sending, and the load-more failure callbacks
     * lower it again.
     */
    public int pageNo = 1;
    public static final int DEFAULT_TYPE_ID = 0;


    public GameListAdapter adapter;

    /**
     * The adapter points at this list. Refresh-type callbacks clear it and refill it, while
     * load-more callbacks append to it.
     */
    public ArrayList<GameEntity> games = new ArrayList<GameEntity>();
    public int typeId;

    public GameListFragment() {
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_game_list, container, false);
    }

    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // typeId
        try {
            // If there are no arguments, typeId keeps the int default of 0.
            Bundle bundle = getArguments();
            if ( bundle != null ) {
                this.typeId = bundle.getInt("type_id");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        this.recyclerView = view.findViewById(R.id.recyclerView);
        this.refreshLayout = view.findViewById(R.id.refreshLayout);
        
        this.recyclerView.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this.getActivity());
        this.recyclerView.setLayoutManager(layoutManager);
        this.recyclerView.setNestedScrollingEnabled(false);
        this.adapter = new GameListAdapter(this.getActivity());
        this.recyclerView.setAdapter(this.adapter);

        this.refreshLayout.setRefreshHeader(new ClassicsHeader(this.getActivity()));
        this.refreshLayout.setRefreshFooter(new ClassicsFooter(this.getActivity()));
        // One callback class serves both gestures because it implements both listener interfaces.
        this.refreshLayout.setOnRefreshListener(new GameListRefreshCallback(this));
        this.refreshLayout.setOnLoadMoreListener(new GameListRefreshCallback(this));

        // 加载游戏列表
        UserEntity currentUser = AppUtils.getCurrentUser();
        this.pageNo = 1;
        // Params are sent as strings; for example, typeId 3 gives pageNo "1", pageSize "10",
        // typeId "3".
        this.requester.addParam("pageNo", this.pageNo+"");
        this.requester.addParam("pageSize", "10");
        this.requester.addParam("typeId", this.typeId+"");
        // Signed-in users send normally, with GameListRefreshCallback handling the reply. Guests
        // use sendWithoutLogin with GameListResetCallback. Both replace the list with page 1.
        if(currentUser != null){
            this.requester.send(new GameListRefreshCallback(this));
        } else {
            this.requester.sendWithoutLogin(new GameListResetCallback(this));
        }
    }

    public void onPause() {
        super.onPause();
    }

    public void onResume() {
        super.onResume();
        if ( !this.loaded && isVisible() ) {

            this.loaded = true;
        }

    }
}
