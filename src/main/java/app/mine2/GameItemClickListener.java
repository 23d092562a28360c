/*
 * Opens the detail screen for a tapped game row. It looks the game up by the tapped position in
 * the list backing the rows and passes its id as a text extra.
 */
package app.mine2;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.belvitec.zhizun.model.PlatformInfoEntity;
import com.belvitec.zhizun.view.activity.common.GameDetailActivity;

import java.util.List;

public final class GameItemClickListener implements AdapterView.OnItemClickListener {
  public final GameListFragment fragment;
  public final List games;

  public GameItemClickListener(GameListFragment fragment, List games) {
    this.fragment = fragment;
    this.games = games;
  }


  @Override
  public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    Intent intent = new Intent();
    // Position indexes games directly, so this list must be the one the adapter shows. The numeric
    // id becomes a string by prefixing an empty string.
    intent.putExtra("gameId", "" + ((PlatformInfoEntity) games.get(position)).gameId);
    intent.setClass(fragment.getActivity(), GameDetailActivity.class);
    fragment.getActivity().startActivity(intent);
  }
}
