/*
 * Shows a loading indicator for a context, with an optional message.
 */
package app.network;

import android.content.Context;

public interface LoadingController {

    void showLoading(Context context, String message);
}
