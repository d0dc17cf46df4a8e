// Stand-in for TedPermission's builder API: check() hands the request on to PermissionX (served library).
package com.gun0912.tedpermission;

import android.content.Context;
import android.content.ContextWrapper;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.permissionx.guolindev.PermissionX;

import java.util.Arrays;

public class TedPermission {
    private TedPermission() {
    }

    public static Builder with(Context context) {
        return new Builder(context);
    }

    public static class Builder {
        private final Context context;
        private PermissionListener listener;
        private CharSequence deniedMessage;
        private String[] permissions = new String[0];

        private Builder(Context context) {
            this.context = context;
        }

        public Builder setPermissionListener(PermissionListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder setDeniedMessage(CharSequence deniedMessage) {
            this.deniedMessage = deniedMessage;
            return this;
        }

        public Builder setPermissions(String... permissions) {
            this.permissions = permissions;
            return this;
        }

        /** Asks through PermissionX; when any is denied, shows the denied message as a Toast. */
        public void check() {
            FragmentActivity activity = findActivity(context);
            PermissionX.init(activity).permissions(Arrays.asList(permissions))
                    .request((allGranted, grantedList, deniedList) -> {
                        // The denied message shows as a Toast here, while the library shows it in
                        // a dialog that can also open the app's settings.
                        if (!allGranted && deniedMessage != null) {
                            Toast.makeText(activity, deniedMessage, Toast.LENGTH_LONG).show();
                        }
                        if (listener == null) {
                            return;
                        }
                        if (allGranted) {
                            listener.onPermissionGranted();
                        } else {
                            listener.onPermissionDenied(deniedList);
                        }
                    });
        }

        /**
         * Walks ContextWrapper base contexts up to a FragmentActivity and throws on any other
         * Context, such as an application context, while the library starts its own activity and
         * so accepts any Context.
         */
        private static FragmentActivity findActivity(Context context) {
            Context current = context;
            while (!(current instanceof FragmentActivity)) {
                if (!(current instanceof ContextWrapper)) {
                    throw new IllegalArgumentException("TedPermission stand-in needs a FragmentActivity context");
                }
                current = ((ContextWrapper) current).getBaseContext();
            }
            return (FragmentActivity) current;
        }
    }
}
