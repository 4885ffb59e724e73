/*
 * A BaseRequest that attaches the project id given at construction as a "projectId" header
 * whenever appendHeader runs.
 */
package io.lorrerel.common;

import okhttp3.Request;

public class ProjectIdRequest extends BaseRequest {

    String projectId;

    public ProjectIdRequest(String server, String projectId, boolean debug) {
        super(server, debug);
        this.projectId = projectId;
    }

    @Override
    protected void appendHeader(Request.Builder hd, String requestId, String method) {
        hd.addHeader("projectId", projectId);
    }
}
