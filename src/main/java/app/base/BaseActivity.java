/*
 * Gives screens one shared path for requests: dispatch shows the component's loading indicator and
 * then calls the handler, and ResponseHandler's callback later calls the static handleResponse or
 * showError. Both of these hide the shared loading dialog first, then either pass the body to
 * onResult or show an error toast.
 */
package app.base;

import android.content.ComponentCallbacks2;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.widget.Toast;

import app.base.model.ApiResponse;
import app.dialog.LoadingDialog;
import app.network.component.AppComponent;
import retrofit2.Call;
import retrofit2.Response;

public abstract class BaseActivity extends AppCompatActivity implements ComponentCallbacks2 {

    public static void showError(Throwable t, BaseActivity target) {
        LoadingDialog.hide(target);
        target.showErrorToast(t.getMessage());
    }

    public static void handleResponse(Call<ApiResponse> call,
                                      Response response,
                                      BaseActivity target,
                                      int requestCode) {
        LoadingDialog.hide(target);
        // The body is cast to ApiResponse without a check, so a body of any other type throws
        // ClassCastException here.
        target.onResult((ApiResponse) response.body(), requestCode, response);
    }

    /**
     * Called when a response is received.
     */
    protected void onResult(ApiResponse result, int requestCode, Response response) {
    }

    protected void dispatch(AppComponent component, ResponseHandler handler) {

        // With the DialogNotifier controller, a null message makes the dialog show its default
        // "Loading" text.
        dispatchWithMessage(component, handler, null);
    }

    protected void dispatchWithMessage(AppComponent component,
                                       ResponseHandler handler,
                                       String message) {
        component.provideLoadingController()
                .showLoading(this, message);
        handler.complete();
    }

    protected void showErrorToast(String errorMessage) {

        // String concatenation turns a null message into the text null rather than failing.
        Toast.makeText(this, "Error: " + errorMessage, Toast.LENGTH_LONG).show();
        Log.e("Message:", String.valueOf(errorMessage));
    }
}
