package com.elletor.common.utils.oss;

import java.util.List;
import java.util.Map;

/**
 * The outcome of an upload: the URL of each uploaded file by its local path, and the local paths
 * that failed (empty when all went up).
 */
public interface UploadListener {
    void onUploadComplete(Map<String, Object> successUrls, List<String> failedFiles);
}
