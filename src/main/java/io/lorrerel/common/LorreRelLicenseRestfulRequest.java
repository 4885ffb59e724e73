/*
 * Adds three headers through the appendHeader hook: projectId from the constructor, and the app's
 * version name and version code from LorreRel's device info. The url and data arguments are not
 * used.
 */
package io.lorrerel.common;

import okhttp3.Request;

public class LorreRelLicenseRestfulRequest extends BaseRequest {
    String projectid;

    public LorreRelLicenseRestfulRequest(String url, String projectid, boolean isPost) {
        super(url, isPost);

        this.projectid = projectid;
    }

    @Override
    protected void appendHeader(Request.Builder headerBuilder, String url, String data) {
        headerBuilder.addHeader("projectId", this.projectid);
        headerBuilder.addHeader("versionname", LorreRel.getInstance().getDeviceInfo().getVersionName());
        headerBuilder.addHeader("versioncode", LorreRel.getInstance().getDeviceInfo().getVersionCode());
    }
}
