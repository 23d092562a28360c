/*
 * Covers the FAQ screens and the feedback screens by driving their activities under Robolectric
 * against the backend. FAQ navigation is followed one hop at a time. Each tap's started intent is
 * rebuilt into the next activity by next, and list rows are reached through row, which forces a
 * layout so the RecyclerView has view holders. The feedback cases check input validation, the
 * one-second tap guard, the submitted type, the list of past feedback, and the logout path taken
 * when the stored token has expired.
 */
package com.belvitec.zhizun.view.activity.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belvitec.zhizun.R;
import com.belvitec.zhizun.model.UserEntity;

import app.util2.AppUtils;
import app.util2.DbHelper;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import support.Jobs;

/** J40 FAQ groups, questions and answer page; J41 feedback and its list. */
@RunWith(RobolectricTestRunner.class)
public class HelpTest {
    @Before
    public void setUp() throws Exception {
        Jobs.backend();
    }

    private static View row(RecyclerView list, int position) {
        // Measuring at a fixed width and at most 1920 high, then laying out at the measured
        // height, makes the RecyclerView bind its visible rows. Without this,
        // findViewHolderForAdapterPosition finds no holder and reading itemView throws.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        // Checking the component first gives a clear failure if the tap opened a different screen.
        // The same intent is reused so its extras reach the new activity.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    @Test
    public void faqOpensAGroupAndAQuestionPage() {
        QuestionGroupActivity groups = Robolectric.buildActivity(QuestionGroupActivity.class).setup().get();
        assertEquals("常见问题", groups.titleView.getText().toString());
        // Groups load asynchronously and the backend serves two. The first group's name becomes
        // the question screen's title.
        Jobs.await("groups", () -> groups.adapter.getItemCount() == 2);
        row(groups.recyclerView, 0).performClick();
        QuestionActivity questions = next(groups, QuestionActivity.class);
        assertEquals("充值问题", questions.titleView.getText().toString());
        Jobs.await("questions", () -> questions.adapter.getItemCount() == 2);
        View first = row(questions.recyclerView, 0);
        assertEquals("充值后多久到账？", ((TextView) first.findViewById(R.id.view_question_item_title)).getText().toString());
        first.performClick();
        QuestionWebActivity answer = next(questions, QuestionWebActivity.class);
        assertEquals("问题详情", answer.titleView.getText().toString());
        assertEquals("充值后多久到账？", ((TextView) answer.findViewById(R.id.newTittle)).getText().toString());
        // The answer page loads the backend's page for question 1, which is the first row tapped.
        assertEquals(Jobs.backend().baseUrl() + "/page/question/1", shadowOf(answer.webView).getLastLoadedUrl());
    }

    @Test
    public void feedbackIsCheckedSentAndListed() throws InterruptedException {
        // Sending feedback needs a logged-in user; the returned entity is not needed here.
        Jobs.loggedInUser("13800000041");
        FeedBackActivity feedback = Robolectric.buildActivity(FeedBackActivity.class).setup().get();
        Jobs.click(feedback, R.id.tv_feedback_submit);
        assertEquals("请输入反馈信息", Jobs.toast());
        // 200 copies of one character reach the length limit, and the app rejects the text with a
        // toast as it is typed, before any submit.
        Jobs.type(feedback, R.id.et_feedback_content, new String(new char[200]).replace('\0', '长'));
        assertEquals("您输入的内容超过200字了", Jobs.toast());
        Jobs.type(feedback, R.id.et_feedback_content, "充值未到账");
        Jobs.click(feedback, R.id.rb_two);
        // a second tap within a second is ignored
        Jobs.click(feedback, R.id.tv_feedback_submit);
        // The blocked tap never reads the chosen radio button, so type stays null. This depends on
        // the earlier submit tap still falling within the same second.
        assertFalse(feedback.isFinishing());
        assertNull(feedback.type);
        // Sleeping just over 1000 ms clears the guard. The next tap reads rb_two, recorded as type
        // 3, and sends the feedback, after which the screen finishes.
        Thread.sleep(1001);
        Jobs.click(feedback, R.id.tv_feedback_submit);
        assertEquals("3", feedback.type);
        Jobs.await("sent", () -> "反馈成功！".equals(Jobs.toast()));
        assertTrue(feedback.isFinishing());

        // The list screen shows the single feedback just sent, together with the pending answer
        // text the backend gives it.
        Jobs.click(feedback, R.id.tv_feedback_list);
        FeedBackListActivity list = next(feedback, FeedBackListActivity.class);
        Jobs.await("list", () -> list.feedBackAdapter.getItemCount() == 1);
        View item = row(list.recyclerView, 0);
        assertEquals("充值未到账", ((TextView) item.findViewById(R.id.ac_feedback_list_tv_question)).getText().toString());
        assertEquals("客服受理中，耐心等待", ((TextView) item.findViewById(R.id.ac_feedback_list_tv_answer)).getText().toString());
    }

    @Test
    public void expiredSessionClearsTheUserAndOpensLogin() throws Exception {
        UserEntity user = Jobs.loggedInUser("13800000042");
        // Saving a token the backend refuses makes the next authenticated request fail as an
        // expired session.
        user.token = "expired";
        DbHelper.getDb().saveOrUpdate(user);
        FeedBackActivity feedback = Robolectric.buildActivity(FeedBackActivity.class).setup().get();
        Jobs.type(feedback, R.id.et_feedback_content, "无法登录");
        Jobs.click(feedback, R.id.tv_feedback_submit);
        // The current user becoming null shows that the app cleared the stored user; the login
        // screen is then the next started activity.
        Jobs.await("refused", () -> AppUtils.getCurrentUser() == null);
        assertEquals("登陆过期请重新登录！", Jobs.toast());
        assertEquals(LoginActivity.class.getName(),
                shadowOf(feedback).getNextStartedActivity().getComponent().getClassName());
    }
}
