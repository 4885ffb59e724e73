package io.lorrerel.common;

import network.HttpRequest;

public class LorreRelLicenseRestfulRequest extends BaseRequest {
    String projectid;

    public LorreRelLicenseRestfulRequest(String url, String projectid, boolean isPost) {
        super(url, isPost);

        this.projectid = projectid;
    }

    @Override
    protected void appendHeader(HttpRequest.HeaderBuilder headerBuilder, String url, String data) {
        headerBuilder.addHeader("projectId", this.projectid);
        headerBuilder.addHeader("versionname", LorreRel.getInstance().getDeviceInfo().getVersionName());
        headerBuilder.addHeader("versioncode", LorreRel.getInstance().getDeviceInfo().getVersionCode());
    }
}
