/*
 * Turns strings into Base64 text after masking their chars or bytes with XOR, and back again, in
 * four paired schemes. The first uses a key chosen by the caller for each char. The second uses a
 * fixed byte key of 18 chained through the previous output. The third uses the fixed key 18 alone.
 * The fourth URL-encodes first and uses a key that cycles with position. Each decoding method
 * undoes only its own partner, so both ends must use the same pair. The class also reads a raw
 * resource as one string and writes text to a file on external storage.
 */
package com.bririvan.yalebao.secret;

import android.content.Context;
import android.os.Environment;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;

/**
 * 加密,解密
 */
public class SecretUtil {

    /**
     * Each char is XORed with the low 16 bits of key; the result is encoded to bytes in the
     * default charset and then Base64-encoded, and with Base64.DEFAULT the output is line-wrapped
     * and ends in a newline. For example, 'A' (0x41) with key 1 becomes '@' (0x40) before the
     * Base64 step.
     */
    public static String jiami1(String plain,int key) {
        StringBuffer miwen = new StringBuffer();
        for (int i = 0; i < plain.length(); i++) {
            char y = (char) (((int) plain.charAt(i)) ^ key);
            miwen = miwen.append(y);
        }
        String t = "" + miwen;
        byte[] encode = android.util.Base64.encode(t.getBytes(), android.util.Base64.DEFAULT);//base64编码
        String s = new String(encode);
        return "" + s;//返回加密后的字符串
    }

    /**
     * Reverses jiami1: it Base64-decodes the input, turns the bytes back into chars with the
     * default charset, then XORs each char with the same key, because applying one XOR key twice
     * restores the char.
     */
    public static String jiemi1(String encoded,int key) {
        String Strs1 = new String(android.util.Base64.decode("" + encoded, android.util.Base64.DEFAULT));
        StringBuffer miwen0 = new StringBuffer();
        for (int i = 0; i < Strs1.length(); i++) {
            char y = (char) (((int) Strs1.charAt(i)) ^ key);
            miwen0 = miwen0.append(y);

        }
        return "" + miwen0;
    }


    //字符串加密
    public static String encrypt(String data) {
        byte[] firstresult = data.getBytes();
        if (firstresult == null) {
            return null;
        }

        int dataLen = firstresult.length;
        int encryptKey = 18;
        int dynamicKey = encryptKey;
        // Each output byte is the input byte XORed with the previous output byte, and the first
        // byte is XORed with 18. For example, "AB" gives 0x41^0x12=0x53, then 0x42^0x53=0x11.
        for (int i = 0; i < dataLen; i++) {
            firstresult[i] ^= dynamicKey;
            dynamicKey = firstresult[i];
        }
        String s1 = new String(firstresult);
        //下面是base64编码
        byte[] encode = android.util.Base64.encode(s1.getBytes(), android.util.Base64.DEFAULT);//进行base64编码
        return new String(encode);
    }

    //字符串解密
    public static String decrypt(String s) {
        //先进行base64解码
        byte[] decoded = android.util.Base64.decode("" + s, android.util.Base64.DEFAULT);//base64解码
        String Strs = new String(decoded);


        if (Strs == null) {
            return null;
        }

        byte[] firstresult = Strs.getBytes();
        int dataLen = firstresult.length;
        int encryptKey1 = 18;
        int dynamicKey = encryptKey1;
        // Walks from the end so that firstresult[i-1] is still the masked byte when byte i is
        // restored. Going forward would XOR with bytes that are already restored. Continuing the
        // example, 0x11^0x53 gives 0x42.
        for (int i = dataLen - 1; i > 0; i--) {
            int array_value_before = firstresult[i - 1];
            firstresult[i] ^= array_value_before;
        }
        // The first byte had no previous output byte, so it is unmasked with the starting key 18,
        // and 0x53^0x12 gives back 0x41.
        firstresult[0] ^= dynamicKey;
        return new String(firstresult);
    }
    public static String encrypt2(String data) {
        byte[] firstresult = data.getBytes();
        if (firstresult == null) {
            return null;
        }
        int dataLen = firstresult.length;
        int encryptKey = 18;
        int dynamicKey = encryptKey;
        // Every byte gets the same key 18, so the identical loop in decrypt2 undoes it.
        for (int i = 0; i < dataLen; i++) {
            firstresult[i] ^= dynamicKey;
        }
        String s1 = new String(firstresult);
        //下面是base64编码
        byte[] encode = android.util.Base64.encode(s1.getBytes(), android.util.Base64.DEFAULT);//进行base64编码
        return new String(encode);
    }
    public static String decrypt2(String s) {
        //先进行base64解码
        byte[] decoded = android.util.Base64.decode("" + s, android.util.Base64.DEFAULT);//base64解码
        String Strs = new String(decoded);

        byte[] firstresult = Strs.getBytes();
        if (firstresult == null) {
            return null;
        }

        int dataLen = firstresult.length;
        int encryptKey1 = 18;
        int dynamicKey = encryptKey1;
        for (int i = 0; i < dataLen; i++) {
            firstresult[i] ^= dynamicKey;
        }
        return new String(firstresult);
    }

    //url加密
    public static String gagaJiami( String url )
    {
        // URL-encoding first turns the input into ASCII. XOR with keys below 0x20 keeps each char
        // below 0x80, so t.getBytes() yields one byte per char in UTF-8.
        try {
          url = URLEncoder.encode(url, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        char [] s=url.toCharArray();
        int N=s.length;
        int key=0x12;
        String t ="";
        for (int i=0;i<N;i++)
        {
            // The key cycles with position, because i%9 adds 0 to 8. For example, indices 0, 8 and
            // 9 use 0x12, 0x1A and 0x12 again.
            char z=(char)(s[i]^(i%9+key));
            t+=z;
        }
        String t2="";
        t2= android.util.Base64.encodeToString(t.getBytes(), android.util.Base64.DEFAULT);//base64编码
        return t2;
    }
    //url解密
    public static String gagaJiemi( String url )
    {
        // Reverses gagaJiami: it Base64-decodes the input, applies the same position-based XOR
        // again, then URL-decodes the result.
        url= new String(android.util.Base64.decode(url.getBytes(),android.util.Base64.DEFAULT));
        char [] s=url.toCharArray();
        int N=s.length;
        int key=0x12;
        String t ="";
        for ( int i=0;i<N;i++)
        {
            char z=(char)(s[i]^(i%9+key));
            t+=z;
        }
        try {
            t =URLDecoder.decode(t, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return t;
    }
    public static String getEnString(Context mContext,int i) {
        // Opens the raw resource whose id is i and joins its lines. Because readLine drops line
        // terminators, the lines end up with nothing between them.
        InputStream is = mContext.getResources().openRawResource(i);
        InputStreamReader inputStreamReader = null;
        try {
            inputStreamReader = new InputStreamReader(is, "utf-8");
        } catch (UnsupportedEncodingException e1) {
            e1.printStackTrace();

        }
        BufferedReader reader = new BufferedReader(inputStreamReader);
        StringBuffer sb = new StringBuffer("");
        String line;

        // On a read error the stack trace is printed and the text read so far is returned.
        try {
            while ((line = reader.readLine()) != null) {
                sb.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return sb.toString();
    }

    /**
     * 将内容保存到外部存储的ip目录下，写入成功返回true
     */
    public boolean saveFile(String toSaveString, String name) {
        // The file goes to the "ip" folder under the external storage root, named by name plus
        // ".txt".
        String filePath = Environment.getExternalStorageDirectory().getAbsolutePath()
                + File.separator + "ip" + File.separator + name + ".txt";
        File saveFile = new File(filePath);
        try {
            // Parent folders are created before the file so that createNewFile does not fail on a
            // missing directory.
            if (!saveFile.exists()) {
                File dir = new File(saveFile.getParent());
                dir.mkdirs();
                saveFile.createNewFile();
            }
            // FileOutputStream truncates existing content, so the file holds only the new text,
            // written as bytes in the default charset. Try-with-resources closes the stream even
            // if write throws.
            try (FileOutputStream outStream = new FileOutputStream(saveFile)) {
                outStream.write(toSaveString.getBytes());
            }
            // Any FileNotFoundException or IOException is printed and reported as false.
            return true;
        } catch (FileNotFoundException e) {

            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return false;
    }

}
