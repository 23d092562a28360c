/*
 * Handles the reply to the category request that CategoryFragment sends. For every returned type,
 * it creates a GameListFragment that carries the type's id under "type_id". Then, if the fragment
 * still has an activity, it gives the types to the vertical tab layout, binds the fragments to the
 * container and selects the first tab. A failure shows the error message as a short toast.
 */
package app.category;

import android.os.Bundle;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import app.adapter.CategoryTabAdapter;
import app.api.MiscListRequest;
import app.util.StringUtils;
import app.net.ApiError;
import app.net.RequestCallback;
import com.belvitec.zhizun.R;
import com.belvitec.zhizun.model.GameTypeEntity;

import java.util.ArrayList;

public final class CategoryCallback implements RequestCallback {
    public final CategoryFragment owner;
    public final MiscListRequest request;

    public CategoryCallback(CategoryFragment owner, MiscListRequest request) {
        this.owner = owner;
        this.request = request;
    }

    @Override
    public final void onSuccess() {
        // The result is read as a list of GameTypeEntity. Its order sets both the tab order and
        // the fragment order, so tab i always matches fragment i.
        ArrayList types = (ArrayList) this.request.result;
        int idx = 0;
        while(idx < types.size()) {
            GameListFragment gameListFragment = new GameListFragment();
            // Fragments are added to the list that onResume created just before sending. This loop
            // runs before the activity check, so the list fills even when nothing is shown.
            this.owner.fragments.add(gameListFragment);
            Bundle bundle = new Bundle();
            int typeId = ((GameTypeEntity) types.get(idx)).id;
            bundle.putInt("type_id", typeId);
            gameListFragment.setArguments(bundle);
            ++idx;
        }
        // A reply that arrives after the fragment has left its activity has nowhere to show.
        if (this.owner.getActivity() == null) {
            return;
        }
        this.owner.tabLayout.setTabAdapter(new CategoryTabAdapter(types));
        this.owner.tabLayout.setupWithFragment(this.owner.getActivity().getSupportFragmentManager(),
                R.id.fragmentContainer, this.owner.fragments);
        // The first tab is selected after setup so that its fragment is shown straight away.
        this.owner.tabLayout.setTabSelected(0);
    }

    @Override
    public final void onFailure(ApiError error) {
        FragmentActivity activity = this.owner.getActivity();
        // Only the server's message is shown, in a short toast on the owner's activity.
        StringUtils.showMessage(StringUtils.newBuilder(""), error.message, activity, Toast.LENGTH_SHORT);
    }
}
