package support;

import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import androidx.core.content.FileProvider;

import com.belvitec.zhizun.R;
import com.belvitec.zhizun.common.manager.DownloadManager;
import com.belvitec.zhizun.model.SmsCodeEntity;
import com.belvitec.zhizun.model.UserEntity;
import com.belvitec.zhizun.view.activity.mine.LoginActivity;

import com.sun.net.httpserver.HttpServer;

import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Paths;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import app.api.MiscListRequest;
import app.api.UserActionRequest;
import app.net.ApiError;
import app.net.RequestCallback;
import app.util2.AppUtils;
import app.util2.DbHelper;
import backend.BackendServer;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** Test support: the stand-in backend on 127.0.0.1, waiting for replies, and a signed-up user. */
public final class Jobs {
    private static BackendServer backend;

    /** Starts the stand-in once per sandbox and points the app's API hosts at it. */
    public static BackendServer backend() {
        if (backend == null) {
            try {
                backend = BackendServer.start(0, Paths.get("stubs/backend/data.json"));
            } catch (java.io.IOException e) {
                throw new IllegalStateException(e);
            }
        }
        System.setProperty("api.host", backend.baseUrl());
        // the device's shared storage, which the storage checks look at
        ShadowEnvironment.addExternalDir("sdcard");
        // each test gets a fresh device: the local database, the download service's database and screens, and
        // FileProvider's storage roots follow this test's storage
        DbHelper.daoConfig = null;
        DownloadManager.dbManager = null;
        DownloadManager.listeners.clear();
        try {
            Field roots = FileProvider.class.getDeclaredField("sCache");
            roots.setAccessible(true);
            ((Map<?, ?>) roots.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        return backend;
    }

    /** Runs the main looper until done holds (replies arrive on other threads), at most 10 s. */
    public static void await(String what, BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for " + what);
            }
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        ShadowLooper.idleMainLooper();
    }

    /** Runs step with the API hosts pointed where nothing answers, until the app shows the failed request. */
    public static void failing(Runnable step) {
        answeredBy("http://127.0.0.1:1", "网络连接失败", step);
    }

    /** Runs step with the API hosts pointed at a server that finds every login expired (code 1001). */
    public static void expired(Runnable step) {
        HttpServer expiry;
        try {
            expiry = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
        expiry.createContext("/", exchange -> {
            byte[] body = "{\"code\":1001,\"msg\":\"登陆过期请重新登录！\"}".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        expiry.start();
        try {
            answeredBy("http://127.0.0.1:" + expiry.getAddress().getPort(), "登陆过期请重新登录！", step);
        } finally {
            expiry.stop(0);
        }
    }

    /** Runs step with the API hosts pointed at host until the app shows the toast shown, then points them back. */
    private static void answeredBy(String host, String shown, Runnable step) {
        System.setProperty("api.host", host);
        try {
            ShadowToast.reset();
            step.run();
            await(shown, () -> shown.equals(toast()));
        } finally {
            System.setProperty("api.host", backend.baseUrl());
        }
    }

    /** Pulls a list up for its next page, as a user does, letting the layout's animation run. */
    public static void loadMore(SmartRefreshLayout layout) {
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        layout.autoLoadMore();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }

    public static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    public static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    public static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        assertNotNull("no view " + activity.getResources().getResourceEntryName(id), view);
        view.performClick();
    }

    /** Signs a phone up on the stand-in through the app's own requests (sendCode, then signIn). */
    public static void signUp(String phone, String password) {
        final MiscListRequest codeRequest = new MiscListRequest(17);
        codeRequest.addParam("phone", phone);
        codeRequest.addParam("type", "1");
        final String[] state = {null};
        codeRequest.send(callback(state));
        await("sendCode", () -> state[0] != null);
        SmsCodeEntity sms = (SmsCodeEntity) codeRequest.payload;
        UserActionRequest signIn = new UserActionRequest(3, 0);
        signIn.addParam("phone", phone);
        signIn.addParam("password", AppUtils.md5(password));
        signIn.addParam("code", backend().lastCode(phone));
        signIn.addParam("codeId", String.valueOf(sms.codeId));
        signIn.addParam("type", "1");
        state[0] = null;
        signIn.send(callback(state));
        await("signIn", () -> state[0] != null);
        if (!"ok".equals(state[0])) {
            throw new AssertionError(state[0]);
        }
    }

    /** Signs up and logs in through LoginActivity, as a user does; returns the stored user. */
    public static UserEntity loggedInUser(String phone) {
        backend();
        signUp(phone, "abc123");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.account_input, phone);
        type(login, R.id.password_input, "abc123");
        click(login, R.id.login_button);
        await("login", () -> AppUtils.getCurrentUser() != null && phone.equals(AppUtils.getCurrentUser().account));
        return AppUtils.getCurrentUser();
    }

    private static RequestCallback callback(final String[] state) {
        return new RequestCallback() {
            @Override
            public void onSuccess() {
                state[0] = "ok";
            }

            @Override
            public void onFailure(ApiError error) {
                state[0] = "failed: " + error.message;
            }
        };
    }
}
