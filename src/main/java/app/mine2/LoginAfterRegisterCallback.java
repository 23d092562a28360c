/*
 * Finishes registration by storing the user from the login reply as the only saved UserEntity,
 * then closing the hosting activity. On failure it only shows the server message.
 */
package app.mine2;

import android.widget.Toast;

import app.api.UserRequest;
import app.util2.AppUtils;
import app.util2.DbHelper;
import app.util2.ToastUtil;
import app.util.StringUtils;
import com.belvitec.zhizun.model.UserEntity;
import app.net.ApiError;
import app.net.RequestCallback;

import org.xutils.DbManager;
import org.xutils.ex.DbException;

public final class LoginAfterRegisterCallback implements RequestCallback {

	public final RegisterPasswordFragment fragment;
	public final UserRequest request;

	public LoginAfterRegisterCallback(RegisterPasswordFragment fragment, UserRequest request) {
		this.fragment = fragment;
		this.request = request;
	}

	@Override
	public void onSuccess() {
		ToastUtil.showToast(fragment.getActivity(), "登陆成功!", Toast.LENGTH_SHORT);
		try {
			UserEntity user = new UserEntity();
			user = request.user;
			user.token = request.user.token;
			user.userId = request.user.userId;
			user.nickname = request.user.nickname;
			user.account = request.user.account;

			// 先删除再插入
			DbManager db = DbHelper.getDb();
			db.delete(UserEntity.class);
			db.saveOrUpdate(user);
						
			int userId = AppUtils.getCurrentUser().userId;
			String token = AppUtils.getCurrentUser().token;
			// The activity closes only after the database steps succeed; a DbException skips this
			// and leaves the screen open.
			fragment.getActivity().finish();

		} catch (DbException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onFailure(ApiError error) {
		StringUtils.showMessage(StringUtils.newBuilder(""), error.message, fragment.getActivity(),
				Toast.LENGTH_SHORT);
	}
}
