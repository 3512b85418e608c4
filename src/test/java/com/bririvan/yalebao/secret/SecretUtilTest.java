/*
 * Runs each encode/decode pair of SecretUtil on a sample and expects the sample back unchanged. It
 * also checks that saveFile stores its first argument as a text file under external storage.
 * Robolectric supplies the Android Environment that both saveFile and the test read.
 */
package com.bririvan.yalebao.secret;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Environment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Each encode/decode pair gives back what went in, and saveFile writes its file. */
@RunWith(RobolectricTestRunner.class)
public class SecretUtilTest {

    @Test
    public void pairsGiveBackWhatWentIn() {
        String plain = "memberid=7&room=fast ssc";
        // Both calls get the same second argument, 23, so this pair is checked with one key on
        // both sides.
        assertEquals(plain, SecretUtil.jiemi1(SecretUtil.jiami1(plain, 23), 23));
        assertEquals(plain, SecretUtil.decrypt(SecretUtil.encrypt(plain)));
        assertEquals(plain, SecretUtil.decrypt2(SecretUtil.encrypt2(plain)));
        // The URL holds a non-ASCII character, so the gaga pair is also checked on multi-byte
        // text.
        assertEquals("http://127.0.0.1:5566/Api?a=1&b=二", SecretUtil.gagaJiemi(SecretUtil.gagaJiami("http://127.0.0.1:5566/Api?a=1&b=二")));
    }

    @Test
    public void saveFileWritesUnderIpFolder() throws Exception {
        new SecretUtil().saveFile("127.0.0.1", "server");
        // The file is expected in an ip folder at the external storage root, named by the second
        // argument plus .txt.
        File saved = new File(Environment.getExternalStorageDirectory(), "ip/server.txt");
        assertTrue(saved.exists());
        // The file is read as UTF-8 and must equal the first argument exactly, with nothing such
        // as a newline added.
        assertEquals("127.0.0.1", new String(Files.readAllBytes(saved.toPath()), StandardCharsets.UTF_8));
    }
}
