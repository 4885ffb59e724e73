package io.lorrerel.common;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 퍼미션을 획득하는 헬퍼이다.
 */
public class LorreRelPermission implements PermissionCompat.PermissionCompatHelper.PermissionCompatCallback {

    /**
     * 퍼미션 획득에 대한 결과값을 전달 받는 리스너이다.
     */
    public interface onPermissionResult {

        /**
         * 퍼미션 허용 결과를 전달한다.
         *
         * @param requestCode   요청 코드
         * @param perms         획득한 퍼미션
         */
        void onPermissionsGranted(int requestCode, @NonNull List<String> perms);

        /**
         * 퍼미션 거부 결과를 전달한다.
         *
         * @param requestCode   요청 코드
         * @param perms         획득하지 못한 퍼미션
         */
        void onPermissionsDenied(int requestCode, @NonNull List<String> perms);
    }

    /**
     * Helper that requests runtime permissions and forwards the outcome to one listener. Each
     * request replaces the previous listener, so only the latest caller receives results.
     */
    private Activity activity = null;
    private onPermissionResult listener = null;

    /**
     * 생성자
     *
     * @param target    activity
     */
    public LorreRelPermission(@NonNull Activity target) {

        // Kept despite @NonNull because that annotation is not enforced at runtime.
        if (target == null) {
            throw new IllegalArgumentException("Can't check permissions for null activity");
        }

        this.activity = target;
    }

    /**
     * 특정 퍼미션의 상태를 확인한다.
     */
    private boolean hasPermission(Context context, @NonNull String... perms) {
        return PermissionCompat.PermissionCompatHelper.hasPermissions(context, perms);
    }

    /**
     * 퍼미션의 거부 결과를 전달한다.
     *
     * @param requestCode   요청 코드
     * @param perms         획득하지 못한 퍼미션 (List&lt;&gt;)
     */
    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {

        LorreRelLog.d("onPermissionsDenied:" + requestCode + ":" + perms.size());

        if (listener != null) listener.onPermissionsDenied(requestCode, perms);
    }

    /**
     * 퍼미션의 허용 결과를 전달한다.
     *
     * @param requestCode   요청 코드
     * @param perms         획득한 퍼미션 (List&lt;&gt;)
     */
    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {

        LorreRelLog.d("onPermissionsGranted:" + requestCode + ":" + perms.size());

        if (listener != null) listener.onPermissionsGranted(requestCode, perms);
    }

    /**
     * 퍼미션 요청 결과를 전달받아 처리한다.
     *
     * @param requestCode   요청 코드
     * @param permissions       퍼미션 (String[])
     * @param grantResults  퍼미션의 승인 결과 (int[])
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {

        LorreRelLog.d("onRequestPermissionsResult - " + requestCode + ", " + Arrays.toString(permissions) + ", " + Arrays.toString(grantResults));

        // PermissionCompatHelper splits the results into granted and denied lists and calls back
        // into this object, which then forwards them to the listener.
        PermissionCompat.PermissionCompatHelper.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    /**
     * 퍼미션 획득을 시도한다.
     *
     * @param requestCode   요청 코드
     * @param message       퍼미션 요청 시 전달되는 메세지
     * @param listener      퍼미션 허용 결과를 전달받기 위한 리스너
     * @param permissions   획득할 퍼미션
     */
    public void requestPermissions(int requestCode, @NonNull String message, @NonNull onPermissionResult listener, @NonNull String... permissions) {

        // An empty or null permission list returns without calling the listener at all.
        if(permissions != null && permissions.length > 0) {

            LorreRelLog.d("requestPermissions - " + Arrays.toString(permissions));
        }else{

            LorreRelLog.e("permissions is empty! Did you input permissions?");
            return;
        }

        if (activity == null) {
            LorreRelLog.e("Require activity! Did you set activity?");
            return;
        }

        // The listener is stored before the request so that the asynchronous result callbacks can
        // reach it.
        this.listener = LorreRelUtils.checkNotNull(listener);

        // When everything is already granted, the listener is called synchronously with every
        // requested permission, and no system dialog is shown.
        if (hasPermission(activity, permissions)) {

            List<String> hasPerms = new ArrayList<>();
            for (String sz : permissions) hasPerms.add(sz);

            listener.onPermissionsGranted(requestCode, hasPerms);
        } else {

            try {

                PermissionCompat.PermissionCompatHelper.requestPermissions(activity, message, requestCode, permissions);
            }catch (Exception e){

                LorreRelLog.e("exception requestPermissions", e);
            }
        }
    }

    /**
     * @param activity             해당 권한의 permission핸들러를 포함한 activity
     * @param deniedPermissionList 확인하고자하는 permission목록
     * @return 그 중 permanently deny (set not show again) 된 것이 하나라도 있으면 {@code true}
     */
    public boolean somePermissionPermanentlyDenied(@NonNull Activity activity, @NonNull List<String> deniedPermissionList) {
        return PermissionCompat.PermissionCompatHelper.somePermissionPermanentlyDenied(activity, deniedPermissionList);
    }
}
