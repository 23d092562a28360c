/*
 * Shows the locally stored games whose btnStatus equals 5, read once from the database when the
 * view is created. The same list goes to the row adapter and to the click listener that opens a
 * game's details. When the query fails or finds nothing, the list is hidden and a text view
 * reports that no installed game was found.
 */
package app.mine2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import app.mine.PlatformListAdapter;
import app.util2.DbHelper;
import com.belvitec.zhizun.R;
import com.belvitec.zhizun.model.PlatformInfoEntity;
import app.base.BaseFragment;

import java.util.List;

import org.xutils.ex.DbException;

public class GameListFragment extends BaseFragment {
  public ListView listView;

  public TextView emptyView;
  public PlatformListAdapter adapter;

  @Override
  public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    return inflater.inflate(R.layout.game_fragment, container, false);
  }
  @Override
  public final void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    listView = view.findViewById(R.id.listView);
    emptyView = view.findViewById(R.id.empty_view);

    adapter = new PlatformListAdapter(getActivity());
    listView.setAdapter(adapter);
    List list = null;
    // 读取游戏列表
    try {
      list = DbHelper.getDb().selector(PlatformInfoEntity.class).where("btnStatus", "=", 5).findAll();
    } catch (DbException e) {
      e.printStackTrace();
    }
    // 更新游戏列表
    if (list == null || list.size() == 0) {
      listView.setVisibility(View.GONE);
      emptyView.setVisibility(View.VISIBLE);
      emptyView.setText("未发现已安装游戏");
    } else {
      listView.setVisibility(View.VISIBLE);
      emptyView.setVisibility(View.GONE);

      adapter.platforms = list;
      adapter.notifyDataSetChanged();
      // The listener is set only when there are rows. It shares list with the adapter, so a tapped
      // position maps to the same entity that drew the row.
      listView.setOnItemClickListener(new GameItemClickListener(this, list));
    }
  }

}
