/*
 * Checks that a user with a real name set on the server can open the pass screen from the tools
 * tab. It verifies the department and post shown there, then decodes the QR image and checks that
 * it holds a pass URL for the user's mobile number.
 */
package com.zenlavo.mvp.Activity.AYardPass;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.zenlavo.AppTestBase;
import com.zenlavo.R;
import com.zenlavo.mvp.Bean.Token;

import org.junit.Test;

import apphost.Host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class AYardPassActivityTest extends AppTestBase {

    @Test
    public void staffPassShowsPostAndQrCode() throws Exception {
        String mobile = newMobile(), token = register(mobile, "abc123");
        // The real name is set through the API before the app launches, and the token is stored so
        // the launched app uses this user's session.
        post("personal/real-name", "token", token, "realName", "李娜", "idCard", "110101199003071234");
        Token.setToken(token);
        Host.launch();
        click(R.id.lay_personal_center);
        assertTrue(click(R.id.tv_tool_qrcode) instanceof AYardPassActivity);
        assertEquals("财富管理一部", text(R.id.tv_department));
        assertEquals("高级理财经理", text(R.id.tv_professional));
        Bitmap qr = ((BitmapDrawable) ((ImageView) Host.current().findViewById(R.id.iv_code_picture)).getDrawable()).getBitmap();
        // The bitmap's pixels are copied into an int array so that ZXing's RGBLuminanceSource can
        // binarize and decode them.
        int[] px = new int[qr.getWidth() * qr.getHeight()];
        qr.getPixels(px, 0, qr.getWidth(), 0, 0, qr.getWidth(), qr.getHeight());
        String url = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(qr.getWidth(), qr.getHeight(), px)))).getText();
        // Only the prefix up to the query string is checked; the URL is passed as the message so a
        // failure shows what was decoded.
        assertTrue(url, url.startsWith(server.baseUrl() + "pass/" + mobile + "?"));
    }
}
