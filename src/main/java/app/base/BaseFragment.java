/*
 * Fragment counterpart of BaseActivity's result path: ResponseHandler's callback calls the static
 * showError or handleResponse. These hide the shared loading dialog through the host activity,
 * then either log the error or pass the cast body to onResult. Errors are only logged, never shown
 * to the user.
 */
package app.base;

import android.support.v4.app.Fragment;
import android.util.Log;

import app.base.model.ApiResponse;
import app.dialog.LoadingDialog;
import retrofit2.Call;
import retrofit2.Response;

public abstract class BaseFragment extends Fragment {

    public static void showError(Throwable t, BaseFragment target) {
        // getActivity() must return a BaseActivity, or this cast throws ClassCastException.
        LoadingDialog.hide((BaseActivity) target.getActivity());
        target.logError(t.getMessage());
    }

    public static void handleResponse(Call<ApiResponse> call,
                                      Response response,
                                      BaseFragment target,
                                      int requestCode) {
        LoadingDialog.hide((BaseActivity) target.getActivity());
        target.onResult((ApiResponse) response.body(), requestCode, response);
    }

    /**
     * Called when a response is received.
     */
    protected void onResult(ApiResponse result, int requestCode, Response response) {
    }

    protected void logError(String errorMessage) {

        // String.valueOf turns a null message into the text null before it is logged.
        Log.e("Message:", String.valueOf(errorMessage));
    }
}
