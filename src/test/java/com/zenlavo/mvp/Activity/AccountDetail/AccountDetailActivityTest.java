/*
 * Drives the account detail screen reached through MineTestBase's mine() and checks that each edit
 * reaches both the server profile and the local Token values. The nickname saves once and is then
 * locked. The gender radio choice is sent and comes back after a relaunch. A gallery pick is
 * uploaded, while a cancelled pick reports failure. pickFromGallery opens the picker and hands
 * back its intent, which the avatar test feeds to receiveResult.
 */
package com.zenlavo.mvp.Activity.AccountDetail;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.RadioButton;

import com.zenlavo.R;
import com.zenlavo.mvp.Activity.Main.MainActivity;
import com.zenlavo.mvp.Activity.Mine.MineTestBase;
import com.zenlavo.mvp.Activity.Nickname.NicknameActivity;
import com.zenlavo.mvp.Bean.Token;

import org.junit.Test;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import apphost.Host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AccountDetailActivityTest extends MineTestBase {

    /**
     * Reads the checked state of a radio button on whichever activity Host currently shows.
     */
    private static boolean checked(int id) {
        return ((RadioButton) Host.current().findViewById(id)).isChecked();
    }

    /**
     * Goes through the portrait dialog's gallery item and returns the last entry of Host.external,
     * asserting it is a pick request, so the caller can answer it with a result.
     */
    private Intent pickFromGallery() {
        click(R.id.rl_mine_account_detail_head_portrait);
        clickInDialog(R.id.tv_head_portrait_gallery);
        Intent pick = Host.external.get(Host.external.size() - 1);
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        return pick;
    }

    @Test
    public void nicknameIsSetOnce() throws Exception {
        mine();
        click(R.id.rl_personer_nickname);
        // A new user has no nickname, so the placeholder text shows.
        assertEquals("未设置", text(R.id.tv_mine_account_detail_nickname));
        assertTrue(click(R.id.rl_mine_account_detail_nickname) instanceof NicknameActivity);
        // Saving empty input only toasts, and the nickname screen stays open.
        click(R.id.btn_nickname_save);
        assertEquals("请输入昵称", toast());
        assertTrue(Host.current() instanceof NicknameActivity);
        type(R.id.et_nickname, "小诺");
        assertTrue(click(R.id.btn_nickname_save) instanceof AccountDetailActivity);
        assertEquals("小诺", Token.getNick_name());
        assertEquals("小诺", profile().get("userNick").getAsString());
        assertEquals("小诺", text(R.id.tv_mine_account_detail_nickname));
        // Once a nickname exists, the row no longer opens the editor: the detail screen stays and
        // a toast says the name can be set only once.
        assertTrue(click(R.id.rl_mine_account_detail_nickname) instanceof AccountDetailActivity);
        assertEquals("昵称只能设置一次！", toast());
        assertTrue(Host.back() instanceof MainActivity);
        // The main screen shows the new name with its label prefix, so the change is visible there
        // too.
        assertEquals("昵称：小诺", text(R.id.tv_mine_nickname));
        assertTrue(click(R.id.iv_mine_enter) instanceof AccountDetailActivity);
    }

    @Test
    public void genderReachesServerAndShowsNextTime() throws Exception {
        mine();
        click(R.id.rl_personer_nickname);
        // Neither gender is preselected for a new user.
        assertFalse(checked(R.id.rb_detail_woman) || checked(R.id.rb_detail_man));
        click(R.id.rb_detail_woman);
        assertTrue(Host.back() instanceof MainActivity);
        // The profile stores woman as "2" and man as "1" in its sex field.
        assertEquals("2", profile().get("sex").getAsString());
        Host.launch();
        click(R.id.lay_personal_centerfour);
        click(R.id.rl_personer_nickname);
        // After the relaunch the woman button is checked again, so the earlier choice is read back
        // from the profile.
        assertTrue(checked(R.id.rb_detail_woman));
        click(R.id.rb_detail_man);
        // Leaving through the title bar's back button also sends the change.
        assertTrue(click(R.id.ll_main_back) instanceof MainActivity);
        assertEquals("1", profile().get("sex").getAsString());
    }

    @Test
    public void avatarFromGalleryIsUploaded() throws Exception {
        mine();
        Activity a = click(R.id.rl_personer_nickname);
        String before = profile().get("userHeader").getAsString();
        // A cancelled result with no data must end in the failure toast.
        shadowOf(a).receiveResult(pickFromGallery(), Activity.RESULT_CANCELED, null);
        Host.follow();
        assertEquals("头像上传失败", toast());
        Intent pick = pickFromGallery();
        File png = new File(a.getFilesDir(), "face.png");
        // Writes a 40×30 RGB PNG into the activity's files directory; its file URI is the data of
        // the OK result.
        ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "png", png);
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        Host.follow();
        assertEquals("头像上传成功", toast());
        String head = profile().get("userHeader").getAsString();
        assertNotEquals(before, head);
        // The new header URL lies under the server's upload path and is also kept in Token.
        assertTrue(head.startsWith(server.baseUrl() + "upload/"));
        assertEquals(head, Token.getHeader_img());
    }
}
