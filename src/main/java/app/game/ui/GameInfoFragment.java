/*
 * Builds the info tab for one game and starts two requests from onCreateView. The detail request's
 * callback fills the introduction and the horizontal screenshot list. The list request's
 * GameInfoVipCallback fills the vertical VIP list and shows or hides its container. The callbacks
 * write into this fragment's public views, adapters and lists, so all of them are created before
 * either request is sent. Which callback class handles the detail request depends on whether a
 * current user exists.
 */
package app.game.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.ScreenshotAdapter;
import app.adapter.VipAdapter;
import app.api.DetailRequest;
import app.api.MiscListRequest;
import app.base.BaseFragment;
import app.util2.AppUtils;

import com.belvitec.zhizun.R;
import com.belvitec.zhizun.model.GameScreenEntity;
import com.belvitec.zhizun.model.UserEntity;
import com.belvitec.zhizun.model.VipEntity;

import java.util.ArrayList;

public final class GameInfoFragment extends BaseFragment {
    public TextView introText;
    public LinearLayout vipContainer;
    public RecyclerView screenshotRecycler;
    public RecyclerView vipRecycler;
    public ScreenshotAdapter screenshotAdapter;
    public VipAdapter vipAdapter;
    public String gameId;
    public String tag = "GameInfoFragment";
    /**
     * GameInfoVipCallback replaces this list wholesale on each successful response.
     */
    public ArrayList<VipEntity> vipList = new ArrayList();
    /**
     * Each successful detail callback appends one entry per screenshot URL; nothing here clears
     * it.
     */
    public ArrayList<GameScreenEntity> screenshotList = new ArrayList();

    public GameInfoFragment() {
    }

    public GameInfoFragment(String gameId) {
        this.gameId = gameId;
        // Kept as an argument too, so a fragment that the system recreates still knows its game.
        Bundle arguments = new Bundle();
        arguments.putString("gameId", gameId);
        setArguments(arguments);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup group, Bundle bundle) {
        this.gameId = getArguments().getString("gameId");
        View view = inflater.inflate(R.layout.fragment_game_info, group, false);
        this.screenshotRecycler = view.findViewById(R.id.vip_recycler);
        this.vipRecycler = view.findViewById(R.id.vip_adapter_recycler);
        this.introText = view.findViewById(R.id.game_info_intro_text);
        this.vipContainer = view.findViewById(R.id.vip_info_container);
        ScreenshotAdapter screenshotAdapter = new ScreenshotAdapter(getActivity());
        this.screenshotAdapter = screenshotAdapter;
        // Screenshots scroll sideways while the VIP list below stacks vertically, and both have
        // nested scrolling turned off.
        this.screenshotRecycler.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        this.screenshotRecycler.setAdapter(screenshotAdapter);
        this.screenshotRecycler.setNestedScrollingEnabled(false);
        this.vipAdapter = new VipAdapter(getActivity());
        this.vipRecycler.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        this.vipRecycler.setAdapter(this.vipAdapter);
        this.vipRecycler.setNestedScrollingEnabled(false);
        UserEntity currentUser = AppUtils.getCurrentUser();
        DetailRequest detailRequest = new DetailRequest(1);
        // Concatenation turns the id into a String even when it is null, in which case it becomes
        // the text "null".
        detailRequest.addParam("gameId", "" + this.gameId);
        // logged-in users load the details through the user request variant
        if (currentUser != null) {
            detailRequest.send(new GameDetailLoggedInCallback(this, detailRequest));
        } else {
            detailRequest.send(new GameDetailGuestCallback(this, detailRequest));
        }
        // Neither callback depends on the other's result, so the VIP area and the screenshot area
        // can fill in either order.
        MiscListRequest miscListRequest = new MiscListRequest(18);
        miscListRequest.addParam("gameId", "" + this.gameId);
        miscListRequest.send(new GameInfoVipCallback(this, miscListRequest));
        return view;
    }
}
