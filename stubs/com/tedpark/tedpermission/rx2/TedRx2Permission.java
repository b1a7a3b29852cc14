package com.tedpark.tedpermission.rx2;

import android.content.Context;

import com.gun0912.tedpermission.TedPermission;
import com.gun0912.tedpermission.TedPermissionResult;

import io.reactivex.Observable;

/**
 * Stand-in for the TedPermission RxJava 2 library, which no registry here serves. It shows no
 * dialog: the request reports whether the device has already granted every permission asked.
 */
public class TedRx2Permission {

    public static Builder with(Context context) {
        return new Builder(context);
    }

    public static class Builder {
        private final Context mContext;
        private String[] mPermissions = {};

        Builder(Context context) {
            mContext = context;
        }

        public Builder setPermissions(String... permissions) {
            mPermissions = permissions;
            return this;
        }

        public Observable<TedPermissionResult> request() {
            // Missing permissions give false at once, where the library would ask the user.
            return Observable.fromCallable(() -> new TedPermissionResult(TedPermission.isGranted(mContext, mPermissions)));
        }
    }
}
