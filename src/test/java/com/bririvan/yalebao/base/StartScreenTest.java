/*
 * Starts the launcher with no signed-in user, draws its whole window into a bitmap under native
 * graphics, and writes it out as a PNG. The test prints the window's text and requires it to
 * contain 登录.
 */
package com.bririvan.yalebao.base;

import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.bririvan.yalebao.TestApp;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import com.bririvan.yalebao.AppTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** The app's start: the launcher's first screen, drawn to target/screens/MainActivity.png. */
@RunWith(AppTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartScreenTest {

    @Test
    public void launcherShowsTheSignInForm() throws Exception {
        TestApp.server();
        CustomApplication.app.userBaseBean = null;
        // visible() attaches the window so the decor view has a laid-out size to draw.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        View root = main.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File("target/screens/MainActivity.png");
        // Creates target/screens if absent; the PNG is then overwritten on each run.
        png.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        String text = TestApp.text(root);
        System.out.println("MainActivity (" + png + "):\n" + text);
        assertTrue(text.contains("登录"));
    }
}
