/*
 * Binds a Retrofit callback to a BaseActivity or BaseFragment and a request code. When the call
 * finishes, the callback routes the response or failure to the matching static handler for that
 * screen type. forTarget builds a handler only for those two types and returns null otherwise. The
 * public constructor stores any object and leaves requestCode at 0.
 */
package app.base;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ResponseHandler {

    private Object target = null;

    private int requestCode;

    public Callback callback = new Callback() {

        @Override
        public void onFailure(Call call, Throwable t) {

            // Any target that is not a BaseActivity takes the fragment path, so the cast needs a
            // BaseFragment there.
            if (target != null && target instanceof BaseActivity) {

                BaseActivity.showError(t, (BaseActivity) target);
            } else {
                BaseFragment.showError(t, (BaseFragment) target);
            }
        }

        @Override
        public void onResponse(Call call,
                               Response response) {

            // With a null target the response is dropped and nothing is called.
            if (target != null) {

                if (target instanceof BaseActivity) {
                    BaseActivity.handleResponse(call, response, (BaseActivity) target, requestCode);
                } else {
                    BaseFragment.handleResponse(call,response,(BaseFragment)target,requestCode);
                }
            }
        }
    };

    public ResponseHandler(Object target) {
        this.target = target;
    }

    private ResponseHandler(Object target,
                            int requestCode) {

        if (target instanceof BaseActivity) {
            this.target = target;
            this.requestCode = requestCode;
        }

        if (target instanceof BaseFragment) {
            this.target = target;
            this.requestCode = requestCode;
            ((BaseFragment)target).getActivity();
        }
    }

    public static ResponseHandler forTarget(Object target,
                                            int requestCode) {

        if (target instanceof BaseActivity) {
            return new ResponseHandler(target, requestCode);
        } else if (target instanceof BaseFragment) {
            return new ResponseHandler(target, requestCode);
        }

        return null;
    }

    public void complete() {

    }
}
