// Host launcher: starts the app under Robolectric as Android does (the manifest's launcher activity,
// the stand-in server on 127.0.0.1), follows it until it waits for the user, then prints the showing
// activity and its texts and saves a PNG of its window to target/app-start.png.
package apphost;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        Activity activity = Host.launch();
        View decor = activity.getWindow().getDecorView();
        System.out.println("Showing: " + activity.getClass().getName());
        System.out.println("Texts: " + Host.texts(decor));
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/app-start.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Window saved to target/app-start.png");
    }
}
