/*
 * Starts an app status check as a Runnable: run makes sure the shared LorreRel instance has a
 * context and a GraphQL request object, then sends the status query. AppStatusResultCallback
 * carries the answer back to the listener held here.
 */
package io.lorrerel.common;

import java.util.Locale;

class AppStatusChecker implements Runnable {

    LorreRel lorreRel;
    LorreRelAppStatusResultListener listener;


    AppStatusChecker(LorreRel _lorreRel, LorreRelAppStatusResultListener _listener) {
        lorreRel = _lorreRel;
        listener = _listener;
    }

    @Override
    public void run() {

        LorreRelLog.v("checkAppStatus - " + String.valueOf(listener));

        if(lorreRel.applicationContext == null || lorreRel.graphQLRequest==null){
            listener.onFailure(new LorreRelError(LorreRelError.CODE_NOT_INITALIZE, "LorreRel SDK not initialized"));
            return;
        }

        if(listener == null) {
            LorreRelLog.w("statusListener is null. ignored!");
            return;
        }

        // Locale.ENGLISH turns GOOGLE into "google" whatever the device locale is.
        lorreRel.graphQLRequest.checkAppStatus(
                lorreRel.projectId, lorreRel.store.name().toLowerCase(Locale.ENGLISH),
                new  AppStatusResultCallback(this)
                );

    }

}
