/*
 * Interprets the app status query result. A maintenance entry that is enabled for the current
 * store wins and is reported with a localized message. Otherwise an update entry triggers a second
 * query for the update URL, and with neither entry the listener gets plain success. Results and
 * failures go to the listener held by the AppStatusChecker that created this callback.
 */
package io.lorrerel.common;

import android.text.TextUtils;

import java.util.Locale;

class AppStatusResultCallback implements LorreRelNetworkListener {

    AppStatusChecker checker;

    AppStatusResultCallback(AppStatusChecker _checker) {
        checker = _checker;
    }

    @Override
    public void onSuccess(Object data ) {
        // Any other payload type here would throw ClassCastException.
        onAppStatusResponse((CheckAppStatusQuery.Data)data);
    }

    public void onAppStatusResponse(CheckAppStatusQuery.Data data) {

        // 점검 중
        if(data.getMaintenanceApp() != null) {

            CheckAppStatusQuery.Store _store = data.getMaintenanceApp().getStore();

            // Maintenance counts only when this SDK's store flag is exactly "1". A null store
            // block, or a store not listed in the switch, leaves it false and falls through to the
            // update check.
            boolean enabled = false;
            if ( _store != null) {
                switch (checker.lorreRel.store) {
                    case GOOGLE:
                        if (!TextUtils.isEmpty(_store.getGoogle()) && _store.getGoogle().equals("1"))
                            enabled = true;
                        break;

                    case ONE:
                        if (!TextUtils.isEmpty(_store.getOne()) && _store.getOne().equals("1"))
                            enabled = true;
                        break;

                    case GALAXY:
                        if (!TextUtils.isEmpty(_store.getGalaxy()) && _store.getGalaxy().equals("1"))
                            enabled = true;
                        break;
                }
            }

            if(enabled) {
                String language = LorreRelLocale.getServerLanguage(checker.lorreRel.applicationContext);
                LorreRelLog.d("language - " + language);

                String message = "";

                // First choice is the first message whose lang string contains the server language
                // by substring, so a lang of "ko,en" matches "ko".
                for(CheckAppStatusQuery.Message msg : data.getMaintenanceApp().getMessage()) {
                    if(msg.getLang().contains(language)) {
                        message = msg.getValue();
                        break;
                    }
                }

                // Second choice is the first message flagged as default, then the bundled resource
                // text.
                if(TextUtils.isEmpty(message))
                    for(CheckAppStatusQuery.Message msg : data.getMaintenanceApp().getMessage()) {
                        if(msg!=null && msg.getDefaultValue()!=null && msg.getDefaultValue()==true  ) {
                            message = msg.getValue();
                            break;
                        }
                    }


                if(TextUtils.isEmpty(message)) {
                    message = LorreRelUtils.getStringByRes(LorreRel.getInstance().getApplicationContext(), R.string.maintenance_default_message);
                }

                LorreRelAppStatus status = new LorreRelAppStatus(
                        message,
                        data.getMaintenanceApp().getUrl(),
                        data.getMaintenanceApp().getStartedAt(),
                        data.getMaintenanceApp().getEndedAt());
                checker.listener.onMainternance(status);
                // Returning here skips the update check while maintenance is active.
                return;
            }

        }

        // 업데이트 필요 여부
        if(data.getUpdateApp() != null) {

            // The original status data travels with the follow-up callback, which needs it once
            // the URL arrives.
            checker.lorreRel.graphQLRequest.getUpdateAppUrl(
                    checker.lorreRel.projectId, checker.lorreRel.store.name().toLowerCase(Locale.ENGLISH),
                    new UpdateCheckResultCallback(this,data)
            );

        }
        else {
            checker.listener.onSuccess();
        }

    }

    @Override
    public void onFailure(LorreRelError error) {
        LorreRelLog.w(error.toString());
        checker.listener.onFailure(error);
    }

}
