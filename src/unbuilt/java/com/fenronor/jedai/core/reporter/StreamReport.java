package com.fenronor.jedai.core.reporter;

import com.fenronor.jedai.core.internal.FileRequest;
import com.fenronor.jedai.core.internal.HttpRequest;

/**
 * Encapsulates file report
 */
public class StreamReport extends Report {

    private final String mFilePath;

    /**
     * @param url The report's URL
     * @param filePath Path of the file that will be sent
     */
    public StreamReport(String url, String filePath) {
        super(url);
        mFilePath = filePath;
    }

    @Override
    public HttpRequest createRequest() {
        FileRequest request = new FileRequest(mUrl, mFilePath);
        updateHeaders(request);
        return request;
    }

    /**
     * @return File path
     */
    public String getFilePath() {
        return mFilePath;
    }
}
