// Stand-in for the okhttputils library (com.zhy.http.okhttp): no registry serves it here.
package com.zhy.http.okhttp.callback;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import okhttp3.Response;

/** Saves the response body as destFileDir/destFileName and hands that File to onResponse. */
public abstract class FileCallBack extends Callback<File> {
    private final String destFileDir, destFileName;

    public FileCallBack(String destFileDir, String destFileName) {
        this.destFileDir = destFileDir;
        this.destFileName = destFileName;
    }

    @Override
    public File parseNetworkResponse(Response response) throws IOException {
        File file = new File(destFileDir, destFileName);
        file.getParentFile().mkdirs();
        Files.copy(response.body().byteStream(), file.toPath(), StandardCopyOption.REPLACE_EXISTING);
        return file;
    }
}
