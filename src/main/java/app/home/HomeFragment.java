/*
 * Builds the home screen. onCreateView inflates the layout, keeps the views it later updates in
 * fields, and wires four game lists, the pull-to-refresh layout and one click listener; it then
 * calls loadData. loadData starts nine requests: one for the banner, four for the game lists and
 * four for the ad slots. Their callbacks write back into those fields, so the views must be bound
 * before loadData runs. Each adNList field is shared: loadAds replaces it when a reply arrives,
 * and clickListener reads its first entry when that slot is tapped.
 */
package app.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;
import android.widget.Toast;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.belvitec.zhizun.R;
import com.belvitec.zhizun.model.HomeAdEntity;
import com.belvitec.zhizun.model.UserEntity;
import com.belvitec.zhizun.view.activity.home.DownloadManagerActivity;
import com.belvitec.zhizun.view.activity.home.ExpressActivity;
import com.belvitec.zhizun.view.activity.home.HomeAdWebActivity;
import com.belvitec.zhizun.view.activity.home.MoreDownloadsActivity;
import com.belvitec.zhizun.view.activity.home.NewActivity;
import com.belvitec.zhizun.view.activity.home.RecommendActivity;
import com.belvitec.zhizun.view.activity.home.SearchActivity;
import com.belvitec.zhizun.view.activity.home.ServerActivity;
import com.belvitec.zhizun.view.activity.home.TurnoverActivity;
import com.belvitec.zhizun.view.activity.mine.CustomerActivity;
import com.belvitec.zhizun.view.activity.mine.QuestionGroupActivity;
import com.youth.banner.Banner;

import java.util.ArrayList;

import app.net.ApiError;
import app.net.RequestCallback;
import app.base.BaseFragment;
import app.gamelist.HomeDownloadsGameAdapter;
import app.gamelist.HomeNewGameAdapter;
import app.gamelist.HomeRecommendGameAdapter;
import app.gamelist.HomeTurnoverGameAdapter;
import app.api.GameListRequest;
import app.api.MiscListRequest;
import app.util.StringUtils;
import app.util2.AppUtils;

/**
 * The view fields stay null until onCreateView binds them, and BannerLoadCallback reads banner
 * directly from outside this class.
 */
public class HomeFragment extends BaseFragment {

    public LinearLayout searchLayout;
    public ImageView downloadIcon;
    public ImageView customerIcon;
    public SmartRefreshLayout refreshLayout;
    public Banner banner;

    public RelativeLayout expressLayout;
    public RelativeLayout serverLayout;
    public RelativeLayout questionLayout;
    public RelativeLayout newLayout;
    public RelativeLayout recommendLayout;
    public RelativeLayout turnoverLayout;
    public RelativeLayout moreDownloadsLayout;

    /**
     * Each adapter's gameList is replaced, not appended to, when its loadList reply arrives, so a
     * second reply replaces the first page rather than adding to it.
     */
    public HomeNewGameAdapter firstAdapter;
    public HomeRecommendGameAdapter secondAdapter;
    public HomeTurnoverGameAdapter thirdAdapter;
    public HomeDownloadsGameAdapter fourthAdapter;

    public RecyclerView firstRecycler;
    public RecyclerView secondRecycler;
    public RecyclerView thirdRecycler;
    public RecyclerView fourthRecycler;

    public LinearLayout ad1Layout;
    public TextView ad1Title;
    public TextView ad1Subtitle;
    public ImageView ad1Image;

    public LinearLayout ad2Layout;
    public TextView ad2Title;
    public TextView ad2Subtitle;
    public ImageView ad2Image;

    public LinearLayout ad3Layout;
    public TextView ad3Title;
    public TextView ad3Subtitle;
    public ImageView ad3Image;

    public LinearLayout ad4Layout;
    public TextView ad4Title;
    public TextView ad4Subtitle;
    public ImageView ad4Image;

    /**
     * These start empty rather than null so that clickListener can call size() before any ad reply
     * arrives; loadAds later swaps in the whole reply list.
     */
    public ArrayList<HomeAdEntity> ad1List = new ArrayList<>();
    public ArrayList<HomeAdEntity> ad2List = new ArrayList<>();
    public ArrayList<HomeAdEntity> ad3List = new ArrayList<>();
    public ArrayList<HomeAdEntity> ad4List = new ArrayList<>();

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_home1, container, false);

        searchLayout = view.findViewById(R.id.layout_search);
        downloadIcon = view.findViewById(R.id.icon_download);
        customerIcon = view.findViewById(R.id.icon_customer);
        refreshLayout = view.findViewById(R.id.refresh_layout);
        NestedScrollView scrollView = view.findViewById(R.id.scroll_view);
        banner = view.findViewById(R.id.banner);
        expressLayout = view.findViewById(R.id.layout_express);
        serverLayout = view.findViewById(R.id.layout_server);
        questionLayout = view.findViewById(R.id.layout_question);
        TextView couponText = view.findViewById(R.id.txt_coupon);
        TextView voucherText = view.findViewById(R.id.txt_voucher);
        TextView pointsText = view.findViewById(R.id.txt_points);
        TextView activitiesText = view.findViewById(R.id.txt_activities);
        newLayout = view.findViewById(R.id.layout_new);
        recommendLayout = view.findViewById(R.id.layout_recommend);
        turnoverLayout = view.findViewById(R.id.layout_turnover);
        moreDownloadsLayout = view.findViewById(R.id.layout_more_downloads);
        firstRecycler = view.findViewById(R.id.recycler_first);
        secondRecycler = view.findViewById(R.id.recycler_second);
        thirdRecycler = view.findViewById(R.id.recycler_third);
        fourthRecycler = view.findViewById(R.id.recycler_fourth);
        ad1Layout = view.findViewById(R.id.layout_ad_1);
        ad1Title = view.findViewById(R.id.txt_ad_1_title);
        ad1Subtitle = view.findViewById(R.id.txt_ad_1_subtitle);
        ad1Image = view.findViewById(R.id.img_ad_1);

        ad2Layout = view.findViewById(R.id.layout_ad_2);
        ad2Title = view.findViewById(R.id.txt_ad_2_title);
        ad2Subtitle = view.findViewById(R.id.txt_ad_2_subtitle);
        ad2Image = view.findViewById(R.id.img_ad_2);

        ad3Layout = view.findViewById(R.id.layout_ad_3);
        ad3Title = view.findViewById(R.id.txt_ad_3_title);
        ad3Subtitle = view.findViewById(R.id.txt_ad_3_subtitle);
        ad3Image = view.findViewById(R.id.img_ad_3);

        ad4Layout = view.findViewById(R.id.layout_ad_4);
        ad4Title = view.findViewById(R.id.txt_ad_4_title);
        ad4Subtitle = view.findViewById(R.id.txt_ad_4_subtitle);
        ad4Image = view.findViewById(R.id.img_ad_4);

        ViewFlipper newsFlipper = view.findViewById(R.id.flipper_news);

        // Each adapter is given the host activity, which getActivity() returns here because the
        // fragment is attached while onCreateView runs.
        firstAdapter = new HomeNewGameAdapter(getActivity());
        secondAdapter = new HomeRecommendGameAdapter(getActivity());
        thirdAdapter = new HomeTurnoverGameAdapter(getActivity());
        fourthAdapter = new HomeDownloadsGameAdapter(getActivity());

        // The list does not scroll by itself. setHasFixedSize(true) lets RecyclerView assume that
        // item changes do not change its own size, the manager refuses vertical scrolling, and
        // nested scrolling is off so the list takes no part in scrolls shared with a parent.
        firstRecycler.setHasFixedSize(true);
        // NoVerticalScrollManager and NoVerticalScrollLinearManager behave the same here: both are
        // vertical LinearLayoutManagers that report no vertical scrolling.
        NoVerticalScrollManager firstManager = new NoVerticalScrollManager(getActivity());
        firstRecycler.setLayoutManager(firstManager);
        firstRecycler.setNestedScrollingEnabled(false);
        firstRecycler.setAdapter(firstAdapter);

        // Same three settings as the first list; only the adapter type and the manager class
        // differ.
        secondRecycler.setHasFixedSize(true);
        NoVerticalScrollLinearManager secondManager = new NoVerticalScrollLinearManager(getActivity());
        secondRecycler.setLayoutManager(secondManager);
        secondRecycler.setNestedScrollingEnabled(false);
        secondRecycler.setAdapter(secondAdapter);

        // Same setup again, for the list that thirdAdapter fills.
        thirdRecycler.setHasFixedSize(true);
        NoVerticalScrollManager thirdManager = new NoVerticalScrollManager(getActivity());
        thirdRecycler.setLayoutManager(thirdManager);
        thirdRecycler.setNestedScrollingEnabled(false);
        thirdRecycler.setAdapter(thirdAdapter);

        // Same setup again, for the list that fourthAdapter fills.
        fourthRecycler.setHasFixedSize(true);
        NoVerticalScrollLinearManager fourthManager = new NoVerticalScrollLinearManager(getActivity());
        fourthRecycler.setLayoutManager(fourthManager);
        fourthRecycler.setNestedScrollingEnabled(false);
        fourthRecycler.setAdapter(fourthAdapter);

        // The header and footer are the refresh library's classic pull indicators, built from the
        // host activity.
        refreshLayout.setRefreshHeader(new ClassicsHeader(getActivity()));
        refreshLayout.setRefreshFooter(new ClassicsFooter(getActivity()));
        // The same HomeListener type is passed to both setOnRefreshListener() and setOnLoadMoreListener(), as two
        // separate instances.
        refreshLayout.setOnRefreshListener(new HomeListener(this));
        // Load-more is disabled, so the listener registered next is in place but the footer does
        // not trigger it unless load-more is enabled again.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnLoadMoreListener(new HomeListener(this));

        // One shared listener serves every tappable view and dispatches on view id, so any view
        // added here also needs a case in clickListener or its taps do nothing.
        searchLayout.setOnClickListener(clickListener);
        downloadIcon.setOnClickListener(clickListener);
        customerIcon.setOnClickListener(clickListener);

        expressLayout.setOnClickListener(clickListener);
        serverLayout.setOnClickListener(clickListener);
        questionLayout.setOnClickListener(clickListener);

        newLayout.setOnClickListener(clickListener);
        recommendLayout.setOnClickListener(clickListener);
        turnoverLayout.setOnClickListener(clickListener);
        moreDownloadsLayout.setOnClickListener(clickListener);

        // searchLayout already has clickListener, so setting it again only replaces it with the
        // same listener, and a tap still opens a single SearchActivity.
        searchLayout.setOnClickListener(clickListener);
        searchLayout.setOnClickListener(clickListener);

        // Ad slots open HomeAdWebActivity with their first entry; a tap that comes before the ad
        // reply finds an empty list and sends no extra.
        ad1Layout.setOnClickListener(clickListener);
        ad2Layout.setOnClickListener(clickListener);
        ad3Layout.setOnClickListener(clickListener);
        ad4Layout.setOnClickListener(clickListener);

        // This runs last so every field the callbacks touch is already bound; called before the
        // findViewById lines, it would leave those fields null when replies come in.
        loadData();

        return view;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        // It only defers to the base class; all setup happens in onCreateView.
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * Calls send for each request in turn. Each callback updates only its own views and fields, so
     * the order in which replies complete does not matter.
     */
    public final void loadData() {
        MiscListRequest request = new MiscListRequest(1);
        request.addParam("ruleId", "2");
        // BannerLoadCallback is given both the fragment and the request so it can read
        // request.result and fill the banner on success.
        request.send(new BannerLoadCallback(this, request));

        loadList(1);
        loadList(2);
        loadList(3);
        loadList(4);

        loadAds(1);
        loadAds(2);
        loadAds(3);
        loadAds(4);

    }

    /**
     * Loads the first page of ten games for one list type. Type 1 feeds firstAdapter and type 4
     * feeds fourthAdapter: new games, recommended, turnover chart, download chart. Any other type
     * fetches data that is then dropped.
     */
    public final void loadList(int type) {
        // The user is only compared with null below; none of its fields are added to the request.
        UserEntity user = AppUtils.getCurrentUser();
        GameListRequest request = new GameListRequest(1);
        request.addParam("pageNo", "1");
        request.addParam("pageSize", "10");
        // "" + type turns the int into its decimal text, so 3 becomes "3".
        request.addParam("type", "" + type);
        // a signed-in user sends the request through the authorized path
        if (user != null) {
            user.toString();
            // This callback is identical to the one in the else branch, so signed-in and
            // signed-out users get the same handling of the reply.
            request.send(new RequestCallback() {
                @Override
                public void onSuccess() {
                    try {
                        // The request's list object goes to the adapter itself, not a copy, so the
                        // adapter and request.games share one list.
                        ArrayList list = request.games;
                        // If the reply left games null, toString() throws here, the catch below
                        // prints it, and the adapter keeps its previous list.
                        list.toString();
                        // The switch uses the type captured from the call, not anything in the
                        // reply; for example, loadList(3) always fills thirdAdapter.
                        switch (type) {
                            case 1:
                                list.size();
                                firstAdapter.gameList = list;
                                // notifyDataSetChanged rebinds every row, since no finer change
                                // information is given.
                                firstAdapter.notifyDataSetChanged();
                                break;
                            case 2:
                                list.size();
                                secondAdapter.gameList = list;
                                secondAdapter.notifyDataSetChanged();
                                break;
                            case 3:
                                list.size();
                                thirdAdapter.gameList = list;
                                thirdAdapter.notifyDataSetChanged();
                                break;
                            case 4:
                                list.size();
                                fourthAdapter.gameList = list;
                                fourthAdapter.notifyDataSetChanged();
                                break;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(ApiError error) {
                    // A failure leaves the adapter unchanged and reports error.message with the
                    // short toast duration.
                    StringUtils.showMessage(StringUtils.newBuilder(""), error.message, getActivity(), Toast.LENGTH_SHORT);
                }

            });
        } else {
            // Used when no user is signed in; its handling of the reply matches the signed-in
            // callback above.
            request.send(new RequestCallback() {
                @Override
                public void onSuccess() {
                    try {
                        ArrayList list = request.games;
                        list.toString();
                        switch (type) {
                            case 1:
                                list.size();
                                firstAdapter.gameList = list;
                                firstAdapter.notifyDataSetChanged();
                                break;
                            case 2:
                                list.size();
                                secondAdapter.gameList = list;
                                secondAdapter.notifyDataSetChanged();
                                break;
                            case 3:
                                list.size();
                                thirdAdapter.gameList = list;
                                thirdAdapter.notifyDataSetChanged();
                                break;
                            case 4:
                                list.size();
                                fourthAdapter.gameList = list;
                                fourthAdapter.notifyDataSetChanged();
                                break;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(ApiError error) {
                    StringUtils.showMessage(StringUtils.newBuilder(""), error.message, getActivity(), Toast.LENGTH_SHORT);
                }

            });
        }
    }

    /**
     * Fetches one ad slot, where types 1 to 4 match ad1 to ad4. The reply's list replaces that
     * slot's adNList field, and only its first entry is shown. Any other type matches no case, so
     * the reply is dropped.
     */
    public final void loadAds(int type) {
        MiscListRequest request = new MiscListRequest(9);
        // The type travels as text, so loadAds(2) sends "2".
        request.addParam("type", "" + type);
        request.send(new RequestCallback() {
            @Override
            public void onSuccess() {
                try {
                    // each ad slot shows the first entry of its list, or is hidden when empty
                    switch (type) {
                        case 1:
                            // The field is reassigned before the size check, so clickListener sees
                            // this reply even when it is empty. A result that is not an ArrayList
                            // throws at the cast, and the old list stays.
                            ad1List = (ArrayList) request.result;
                            if (ad1List.size() > 0) {
                                ad1List.toString();
                                // Only index 0 is displayed; later entries stay in the list but
                                // are never shown or opened.
                                HomeAdEntity ad1 = ad1List.get(0);

                                // Visibility is set on every reply, so a slot hidden by an empty
                                // reply shows again once a later reply has entries.
                                ad1Layout.setVisibility(View.VISIBLE);
                                ad1Title.setText(ad1.title);
                                // The subtitle comes from the entry's recommend field.
                                ad1Subtitle.setText(ad1.recommend);
                                // Image loading is handed to AppUtils together with the host
                                // activity.
                                AppUtils.loadImageInActivity(ad1Image, ad1.pic, getActivity());
                            } else {
                                // An empty reply hides the slot, and a view that is GONE receives
                                // no taps.
                                ad1Layout.setVisibility(View.GONE);
                            }
                            ad1List.size();
                            break;

                        case 2:
                            // Same handling as slot 1, using the second ad views and ad2List.
                            ad2List = (ArrayList) request.result;
                            if (ad2List.size() > 0) {
                                HomeAdEntity ad2 = ad2List.get(0);

                                ad2Layout.setVisibility(View.VISIBLE);
                                ad2Title.setText(ad2.title);
                                ad2Subtitle.setText(ad2.recommend);
                                AppUtils.loadImageInActivity(ad2Image, ad2.pic, getActivity());
                            } else {
                                ad2Layout.setVisibility(View.GONE);
                            }
                            ad2List.size();
                            break;

                        case 3:
                            // Same handling as slot 1, using the third ad views and ad3List.
                            ad3List = (ArrayList) request.result;
                            if (ad3List.size() > 0) {
                                HomeAdEntity ad3 = ad3List.get(0);

                                ad3Layout.setVisibility(View.VISIBLE);
                                ad3Title.setText(ad3.title);
                                ad3Subtitle.setText(ad3.recommend);
                                AppUtils.loadImageInActivity(ad3Image, ad3.pic, getActivity());
                            } else {
                                ad3Layout.setVisibility(View.GONE);
                            }
                            ad3List.size();
                            break;

                        case 4:
                            // Same handling as slot 1, using the fourth ad views and ad4List.
                            ad4List = (ArrayList) request.result;
                            if (ad4List.size() > 0) {
                                HomeAdEntity ad4 = ad4List.get(0);

                                ad4Layout.setVisibility(View.VISIBLE);
                                ad4Title.setText(ad4.title);
                                ad4Subtitle.setText(ad4.recommend);
                                AppUtils.loadImageInActivity(ad4Image, ad4.pic, getActivity());
                            } else {
                                ad4Layout.setVisibility(View.GONE);
                            }

                            ad4List.size();
                            break;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(ApiError error) {
                // A failure leaves the slot and its list as they were.
                StringUtils.showMessage(StringUtils.newBuilder(""), error.message, getActivity(), Toast.LENGTH_SHORT);
            }

        });

    }

    /**
     * This is assigned as a field initializer, so it already exists when onCreateView registers it
     * on each view.
     */
    public View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            Intent intent;
            // view.getId() picks the target screen; an id with no case does nothing.
            switch (view.getId()) {
                case R.id.layout_search:
                    intent = new Intent(getActivity(), SearchActivity.class);
                    startActivity(intent);
                    break;
                case R.id.icon_download:
                    intent = new Intent(getActivity(), DownloadManagerActivity.class);
                    startActivity(intent);
                    break;
                case R.id.icon_customer:
                    intent = new Intent(getActivity(), CustomerActivity.class);
                    startActivity(intent);
                    break;
                case R.id.layout_ad_1:
                    // The first ad entry travels as the "homeAdEntity" extra, so HomeAdEntity must
                    // stay a type that putExtra accepts, such as Parcelable or Serializable. With
                    // an empty list, the activity opens with no extra.
                    intent = new Intent(getActivity(), HomeAdWebActivity.class);
                    if (ad1List.size() > 0) {
                        intent.putExtra("homeAdEntity", ad1List.get(0));
                    }
                    startActivity(intent);
                    break;
                case R.id.layout_ad_2:
                    // Same as ad slot 1, using ad2List.
                    intent = new Intent(getActivity(), HomeAdWebActivity.class);
                    if (ad2List.size() > 0) {
                        intent.putExtra("homeAdEntity", ad2List.get(0));
                    }
                    startActivity(intent);
                    break;
                case R.id.layout_ad_3:
                    // Same as ad slot 1, using ad3List.
                    intent = new Intent(getActivity(), HomeAdWebActivity.class);
                    if (ad3List.size() > 0) {
                        intent.putExtra("homeAdEntity", ad3List.get(0));
                    }
                    startActivity(intent);
                    break;
                case R.id.layout_ad_4:
                    // Same as ad slot 1, using ad4List.
                    intent = new Intent(getActivity(), HomeAdWebActivity.class);
                    if (ad4List.size() > 0) {
                        intent.putExtra("homeAdEntity", ad4List.get(0));
                    }
                    startActivity(intent);
                    break;
                // Each of the remaining cases opens one screen with no extras.
                case R.id.layout_express:
                    intent = new Intent(getActivity(), ExpressActivity.class);
                    startActivity(intent);
                    break;
                case R.id.layout_server:
                    intent = new Intent(getActivity(), ServerActivity.class);
                    startActivity(intent);
                    break;
                case R.id.layout_question:
                    intent = new Intent(getActivity(), QuestionGroupActivity.class);
                    startActivity(intent);
                    break;
                case R.id.layout_new:
                    intent = new Intent(getActivity(), NewActivity.class);
                    startActivity(intent);
                    break;
                case R.id.layout_recommend:
                    intent = new Intent(getActivity(), RecommendActivity.class);
                    startActivity(intent);
                    break;
                case R.id.layout_turnover:
                    intent = new Intent(getActivity(), TurnoverActivity.class);
                    startActivity(intent);
                    break;
                case R.id.layout_more_downloads:
                    intent = new Intent(getActivity(), MoreDownloadsActivity.class);
                    startActivity(intent);
                    break;
            }
        }
    };

}
