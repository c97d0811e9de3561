// Stand-in for the Alibaba Cloud OSS SDK (com.alibaba.sdk.android.oss): the object storage client. The
// storage service is outside and not rebuilt; this client keeps the bytes of each uploaded file under its
// bucket and object key in a local folder (the app's files/oss/<bucket>/<key>). A file that cannot be read or
// kept fails with a ClientException, which the caller takes as a failed upload.
package com.alibaba.sdk.android.oss;

import android.content.Context;

import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

public class OSSClient implements OSS {

    private final String endpoint;
    private final File root;

    public OSSClient(Context context, String endpoint, OSSCredentialProvider credentialProvider,
                     ClientConfiguration conf) {
        this.endpoint = endpoint;
        // The credentials and configuration are ignored here, unlike the SDK, which uses them for
        // its network requests.
        this.root = new File(context.getApplicationContext().getFilesDir(), "oss");
    }

    @Override
    public void putObject(PutObjectRequest request) throws ClientException {
        File source = request.getUploadFilePath() == null ? null : new File(request.getUploadFilePath());
        if (source == null || !source.isFile()) {
            throw new ClientException("no file to upload to " + endpoint + ": " + request.getUploadFilePath());
        }
        File target = new File(new File(root, String.valueOf(request.getBucketName())), request.getObjectKey());
        try {
            target.getParentFile().mkdirs();
            Files.copy(source.toPath(), target.toPath(), StandardCopyOption.REPLACE_EXISTING);
        } catch (IOException e) {
            throw new ClientException("cannot keep " + request.getObjectKey() + ": " + e.getMessage());
        }
    }
}
