/*
 * Screen that lists game categories as a vertical tab bar, with each tab backed by its own
 * GameListFragment. onViewCreated inflates and wires the tab layout, the search button and a tab
 * listener. The category request is sent from onResume, but only the first time the fragment
 * resumes while visible. CategoryCallback then fills the fragments list and the tabs when the
 * reply comes back.
 */
package app.category;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import app.api.MiscListRequest;
import app.base.BaseFragment;

import com.belvitec.zhizun.R;
import com.belvitec.zhizun.model.GameTypeEntity;
import com.belvitec.zhizun.view.activity.home.SearchActivity;
import com.belvitec.zhizun.view.customize.tablayout.VerticalTabLayout;

import java.util.ArrayList;

public class CategoryFragment extends BaseFragment {

    public VerticalTabLayout tabLayout;
    /**
     * Set once the category request has been sent, so later resumes do not rebuild the tabs.
     */
    public boolean loaded = false;

    public String tag = "CategoryFragment";
    /**
     * Null until onResume creates it right before the request. CategoryCallback adds one fragment
     * to it per category.
     */
    public ArrayList<Fragment> fragments;


    public CategoryFragment(){

    }

    /**
     * Opens SearchActivity only when the clicked view has the search button's id.
     */
    public View.OnClickListener searchClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if(v.getId() == R.id.search_button){
                Intent intent = new Intent(getActivity(), SearchActivity.class);
                startActivity(intent);
            }
        }
    };

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_category, container, false);
    }

    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        tabLayout = view.findViewById(R.id.tabLayout);
        ImageView searchButton = view.findViewById(R.id.search_button);
        searchButton.setOnClickListener(this.searchClickListener);
        // A single listener handles tab selection for the whole bar.
        tabLayout.addOnTabSelectedListener(new TabSelectionListener(this));
    }

    public void onPause() {
        super.onPause();
    }

    public void onResume() {
        super.onResume();
        isVisible();
        // isVisible is false while the fragment is hidden or not added. In that case loading waits
        // for a later resume.
        if ( !this.loaded && isVisible() ) {
            ArrayList<GameTypeEntity> allTypes = new ArrayList<GameTypeEntity>();

            fragments = new ArrayList<Fragment>();
            // 加载分类列表
            MiscListRequest miscListRequest = new MiscListRequest(8);
            miscListRequest.send(new CategoryCallback(this, miscListRequest));

            // The flag is set right after sending, not on success, so a failed request is not sent
            // again on the next resume.
            this.loaded = true;
        }

    }
}
