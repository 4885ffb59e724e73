package io.lorrerel.common;

import android.content.Context;
import android.provider.Settings;

import device.DeviceInfo;

/**
 * The SDK's facade, so far only the part the platform server clients read: the context, store and
 * device of the app, the session values sent as request headers, and the GraphQL client built for
 * the server that the system property lorrerel.server_url names.
 */
public class LorreRel {
    static final String SERVER_URL = "lorrerel.server_url";

    private static LorreRel instance;

    Context applicationContext;
    String projectId;
    StoreType store = StoreType.NONE;
    DeviceInfo deviceInfo;
    GraphQLRequest graphQLRequest;
    String token = "";
    String channel = "";
    String channelId = "";
    String channelToken = "";
    String adid = "";
    String gpgId = "";

    public static LorreRel getInstance() {
        if (instance == null) {
            instance = new LorreRel();
        }
        return instance;
    }

    void init(Context context, String projectId, StoreType store) {
        this.applicationContext = context.getApplicationContext();
        this.projectId = projectId;
        this.store = store;
        this.deviceInfo = new DeviceInfo(applicationContext);
        this.graphQLRequest = new GraphQLRequest(System.getProperty(SERVER_URL));
    }

    public boolean isReady() {
        return applicationContext != null;
    }

    public Context getApplicationContext() {
        return applicationContext;
    }

    public String getProjectId() {
        return projectId;
    }

    public StoreType getStore() {
        return store;
    }

    public DeviceInfo getDeviceInfo() {
        return deviceInfo;
    }

    public String getToken() {
        return token;
    }

    public String getChannel() {
        return channel;
    }

    public String getChannelId() {
        return channelId;
    }

    public String getChannelToken() {
        return channelToken;
    }

    public String getAdid() {
        return adid;
    }

    public String getGpgId() {
        return gpgId;
    }

    public String getAID() {
        return Settings.Secure.getString(applicationContext.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
