/*
 * Drives the user info screen of a fresh account from the Mine tab and checks each edit in three
 * places: the fake server's Store.Account, the UserSession, and the other screens that show the
 * same fields. The avatar reuses RealAuthTest's photo and pick to answer the image selector. Sex
 * goes through AppRun.pick, while the nickname and signature open their own edit activities, whose
 * results are handed back to the info screen with AppRun.returnResult. The second test covers the
 * edit screens' rules: empty text cannot be sent by the button or by the keyboard's Done, and
 * unchanged text just closes the screen.
 */
package com.caldazo.yymw.biz.mine;

import static com.caldazo.yymw.AppRun.next;
import static com.caldazo.yymw.AppRun.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.caldazo.yymw.AppRun;
import com.caldazo.yymw.R;
import com.caldazo.yymw.UserSession;
import com.caldazo.yymw.biz.main.MainActivity2;
import com.caldazo.yymw.biz.mine.setting.SettingActivity;
import com.caldazo.yymw.biz.mine.userinfo.UserInfoActivity;
import com.caldazo.yymw.biz.mine.userinfo.editnick.EditNickActivity;
import com.caldazo.yymw.biz.mine.userinfo.editsign.EditSignActivity;
import com.caldazo.yymw.server.Store;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

/** Job 2: the user info screen: avatar, sex, nickname and signature; the edit screens' rules. */
@RunWith(RobolectricTestRunner.class)
public class UserInfoTest {

    @Before
    public void setUp() {
        AppRun.server();
    }

    private static UserInfoActivity openUserInfo(MainActivity2 main) {
        main.findViewById(R.id.ll_userinfo).performClick();
        return next(main, UserInfoActivity.class);
    }

    @Test
    public void avatarSexNicknameAndSignatureReachTheServerAndTheScreens() throws Exception {
        Store.Account account = AppRun.freshUser();
        MainActivity2 main = AppRun.openMineTab();
        UserInfoActivity info = openUserInfo(main);

        // Avatar: the image selector opens; the chosen picture is compressed, uploaded and set.
        String picture = RealAuthTest.photo("me");
        RealAuthTest.pick(info, R.id.ll_avatar, picture);
        // The account starts with the default header path, so any other value means the server
        // recorded the new upload.
        waitUntil("the new avatar on the server", () -> !"uploads/header/default.png".equals(account.header));
        synchronized (AppRun.server().store()) {
            // The header path has to name a file the store actually holds, and the read is made
            // under the store's lock.
            assertNotNull("the uploaded file", AppRun.server().store().upload(account.header));
        }
        waitUntil("the avatar in the session", () -> account.header.equals(UserSession.getHeader()));
        // The avatar row becomes clickable again only once the upload has finished.
        waitUntil("the upload done", () -> info.findViewById(R.id.ll_avatar).isClickable());
        // The test expects the compress-and-upload step to leave the file the user picked in
        // place.
        assertTrue("the picked picture stays on the device", new File(picture).exists());

        // Sex through the picker.
        info.findViewById(R.id.ll_sex).performClick();
        // Picker index 1 is 女, which the server stores as sex "2".
        AppRun.pick(1);
        waitUntil("the sex", () -> "女".equals(((TextView) info.findViewById(R.id.tv_sex)).getText().toString()));
        assertEquals("2", account.sex);

        // Nickname.
        info.findViewById(R.id.ll_nick).performClick();
        EditNickActivity nick = next(info, EditNickActivity.class);
        ((EditText) nick.findViewById(R.id.et_name)).setText("新名字");
        nick.findViewById(R.id.btn_enter).performClick();
        waitUntil("the nickname saved", nick::isFinishing);
        // The finished edit screen's result is delivered to the info screen here, which is what
        // makes tv_name show the new name.
        AppRun.returnResult(info, nick);
        assertEquals("新名字", account.nickname);
        assertEquals("新名字", ((TextView) info.findViewById(R.id.tv_name)).getText().toString());

        // Signature.
        info.findViewById(R.id.ll_sign).performClick();
        EditSignActivity sign = next(info, EditSignActivity.class);
        ((EditText) sign.findViewById(R.id.et_name)).setText("早睡早起");
        sign.findViewById(R.id.btn_enter).performClick();
        waitUntil("the signature saved", sign::isFinishing);
        AppRun.returnResult(info, sign);
        assertEquals("早睡早起", account.sign);
        assertEquals("早睡早起", ((TextView) info.findViewById(R.id.tv_sign)).getText().toString());

        // The Mine tab and Settings show the new values.
        AppRun.idleFor(100);
        assertEquals("新名字", ((TextView) main.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("早睡早起", ((TextView) main.findViewById(R.id.tv_sign)).getText().toString());
        main.findViewById(R.id.rl_setting).performClick();
        SettingActivity settings = next(main, SettingActivity.class);
        assertEquals("新名字", ((TextView) settings.findViewById(R.id.tv_name)).getText().toString());
    }

    @Test
    public void editScreensSendNoEmptyTextAndCloseOnUnchangedText() {
        Store.Account account = AppRun.freshUser();
        MainActivity2 main = AppRun.openMineTab();
        UserInfoActivity info = openUserInfo(main);

        info.findViewById(R.id.ll_nick).performClick();
        EditNickActivity nick = next(info, EditNickActivity.class);
        EditText name = nick.findViewById(R.id.et_name);
        name.setText("");
        // With empty text the button is disabled, so the empty-text rule is reached through the
        // keyboard's Done action below.
        assertFalse("no empty nickname can be sent", nick.findViewById(R.id.btn_enter).isEnabled());
        // The screen is given focus on the field before the editor action is sent.
        shadowOf(nick).setCurrentFocus(name);
        name.onEditorAction(EditorInfo.IME_ACTION_DONE);
        assertEquals("内容不能为空", AppRun.toast());
        assertFalse(nick.isFinishing());
        name.setText(account.nickname);
        // Sending the account's current nickname is expected to close the screen without an error
        // message.
        AppRun.tap(nick.findViewById(R.id.btn_enter));
        assertTrue("unchanged text just closes", nick.isFinishing());

        info.findViewById(R.id.ll_sign).performClick();
        EditSignActivity sign = next(info, EditSignActivity.class);
        EditText text = sign.findViewById(R.id.et_name);
        text.setText("");
        shadowOf(sign).setCurrentFocus(text);
        // Resetting the toasts ensures the check below sees the signature screen's message, not
        // the nickname screen's identical earlier one.
        ShadowToast.reset();
        text.onEditorAction(EditorInfo.IME_ACTION_DONE);
        assertEquals("内容不能为空", AppRun.toast());
        AppRun.idleFor(100);
        assertFalse(sign.isFinishing());
        // A fresh account's signature is empty and nothing was sent, so it is still "".
        assertEquals("", account.sign);
    }
}
