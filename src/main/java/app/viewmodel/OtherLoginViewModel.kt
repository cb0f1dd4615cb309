/*
 * Drives third-party sign-in with Google and Facebook and turns each result into a User posted on
 * uiState. On the Google path, signInWithGoogle checks Play services and starts the sign-in
 * activity, and the returned Intent goes to handleSignInIntent, which reads the account and calls
 * repository.otherUserLogin in viewModelScope. On the Facebook path, loginByFacebook registers a
 * callback on callbackManager and starts login; the host must forward results through
 * onActivityResult so the callback fires. On success, a Graph "me" request hands the profile to
 * FacebookGraphCallback, which calls the same repository login. Both paths post the user and log a
 * sign-up when user.isLogin is false, and the options, Google client and callback manager are
 * built lazily on first use.
 */
package app.viewmodel

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.base.TumiAppHolder
import app.bootstrap.AnalyticsTracker
import app.session.User
import app.tasks.LoginTask
import com.blankj.utilcode.util.ToastUtils
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.GraphRequest
import com.facebook.GraphResponse
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.tasks.Task
import com.dorravel.tumi.R
import com.dorravel.tumi.model.keepproguard.FacebookInfo
import core.common.viewmodel.BaseViewModel
import lib.common.dialog.DialogHelper
import lib.common.event.EventBusHelper
import core.common.coroutine.CoroutineUtils
import lib.common.util.GsonUtils
import lib.common.util.Logger
import org.json.JSONObject

open class OtherLoginViewModel : BaseViewModel() {
    companion object {
        /**
         * Request code given to the Play services error dialog when the user can resolve the
         * availability problem.
         */
        private const val REQUEST_GOOGLE_LOGIN = 233
        /**
         * Request code under which signInWithGoogle starts the Google sign-in activity.
         */
        private const val RC_SIGN_IN = 17
    }

    @JvmField protected val repository = LoginTask()

    private val uiState: MutableLiveData<User> = MutableLiveData()

    /**
     * The holder uses GoogleSignInOptionsProvider as its initializer, so the options are built
     * only when the client first needs them.
     */
    private val signInOptionsHolder = lazy(GoogleSignInOptionsProvider())
    private val signInOptions by signInOptionsHolder

    /**
     * The client is created on first access of signInClient with the application context rather
     * than an activity, and it reuses the lazily built options.
     */
    private val signInClientHolder: Lazy<GoogleSignInClient> =
        lazy { GoogleSignIn.getClient(TumiAppHolder.getApp(), signInOptions) }
    val signInClient by signInClientHolder

    /**
     * The same CallbackManager instance must receive both registerCallback and onActivityResult,
     * or Facebook results never reach the registered callback.
     */
    private val callbackManagerHolder = lazy(CallbackManagerProvider())
    val callbackManager by callbackManagerHolder

    fun getUiState(): LiveData<User> = uiState
    /**
     * Public so that FacebookGraphCallback, which holds only a view model reference, can post the
     * logged-in user.
     */
    fun getMutableUiState(): MutableLiveData<User> = uiState

    fun getRepository(): LoginTask = repository;

    /**
     * Returns true only for ConnectionResult.SUCCESS; any other code shows either the
     * resolvable-error dialog or a toast, then returns false so callers stop.
     */
    fun checkPlayServices(activity: Activity): Boolean {
        val resultCode =
            GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(TumiAppHolder.getApp())
        if (resultCode != ConnectionResult.SUCCESS) {
            if (GoogleApiAvailability.getInstance().isUserResolvableError(resultCode)) {
                GoogleApiAvailability.getInstance().getErrorDialog(activity, resultCode, OtherLoginViewModel.REQUEST_GOOGLE_LOGIN)
                    .show()
            } else {
                ToastUtils.showShort(R.string.google_service_not_supported)
            }
            return false
        }
        return true
    }

    fun signInWithGoogle(activity: Activity) {
        if (!checkPlayServices(activity)) {
            return
        }

        val signInIntent = signInClient.signInIntent
        activity.startActivityForResult(signInIntent, RC_SIGN_IN)
    }

    /**
     * Only forwards to the Facebook callback manager; Google sign-in results are handled through
     * handleSignInIntent instead.
     */
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        callbackManager.onActivityResult(requestCode, resultCode, data)
    }

    fun handleSignInIntent(data: Intent?) {
        val completedTask = GoogleSignIn.getSignedInAccountFromIntent(data)
        handleSignInResult(completedTask)
    }

    fun handleSignInResult(completedTask: Task<GoogleSignInAccount>) {
        try {
            // getResult throws ApiException when sign-in failed, and the catch below swallows it;
            // a null account only logs a warning.
            completedTask.getResult(ApiException::class.java)?.let { account ->
                var log = "${account.email}\n"
                log += "${account.id}\n"
                log += "${account.account?.name}\n"
                log += "${account.displayName}\n"
                log += "${account.photoUrl?.toString()}\n"
                log += "${account.givenName}\n"
                // Runs in viewModelScope so the call is tied to this view model's lifetime;
                // postValue lets the result be set from a non-main thread.
                CoroutineUtils.launch(viewModelScope) {
                    // The Google account id serves as the provider user id, and a missing name or
                    // photo becomes an empty string.
                    val user = repository.otherUserLogin(
                        "${account.id}",
                        account.displayName ?: "",
                        account.photoUrl?.toString() ?: "",
                        "google"
                    )
                    getMutableUiState().postValue(user)
                    // not an existing user: record the sign-up
                    if (!user.isLogin) {
                        AnalyticsTracker.INSTANCE.logSignUp("google")
                    }
                }

                Logger.debug(log)
            } ?: Logger.warn("账号为空")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun loginByFacebook(activity: Activity) {
        // The loading dialog stays up until onError or onCancel dismisses it.
        DialogHelper.showLoading()
        // Registered before logInWithReadPermissions so that the result forwarded through
        // onActivityResult reaches this callback.
        LoginManager.getInstance().registerCallback(callbackManager, object : FacebookCallback<LoginResult> {
            override fun onError(error: FacebookException) {
                DialogHelper.dismissLoading()
                ToastUtils.showShort(R.string.text_user_info_get_error)
            }

            override fun onSuccess(result: LoginResult?) {
                val token = result?.accessToken
                // Fetches the profile with the login token, and FacebookGraphCallback handles the
                // response for this view model.
                val request = GraphRequest.newMeRequest(token, FacebookGraphCallback(this@OtherLoginViewModel))
                val parameters = Bundle()
                // FacebookInfo is parsed from these fields, with the picture URL nested under
                // picture.data.url.
                parameters.putString(
                    "fields",
                    "id,name,link,gender,birthday,email,picture,locale"
                )
                request.parameters = parameters
                request.executeAsync()
            }

            override fun onCancel() {
                DialogHelper.dismissLoading()
            }
        })
        // Asks only for the public_profile and email read permissions.
        LoginManager.getInstance()
            .logInWithReadPermissions(activity, listOf("public_profile", "email"))
    }

    /**
     * Turns the Graph "me" JSON into a repository login; nothing happens when obj is null or the
     * parsed id is missing.
     */
    class FacebookGraphCallback(private val viewModel: OtherLoginViewModel) : GraphRequest.GraphJSONObjectCallback {
        override fun onCompleted(obj: JSONObject?, response: GraphResponse?) {
            if (obj != null) {
                // The raw JSON string is broadcast on the event bus before it is parsed.
                EventBusHelper.post(obj.toString())
                val info = GsonUtils.fromJson(obj.toString(), FacebookInfo::class.java)
                val name = info?.name
                val id = info?.id
                val url = info?.picture?.data?.url
                // The id is required as the provider user id, while the name and picture URL fall
                // back to empty strings.
                if (id != null) {
                    CoroutineUtils.launch(viewModel.viewModelScope) {
                        val user = viewModel.getRepository().otherUserLogin(
                            id,
                            name ?: "",
                            url ?: "",
                            "facebook"
                        )
                        viewModel.getMutableUiState().postValue(user)
                        // not an existing user: record the sign-up
                        if (!user.isLogin) {
                            AnalyticsTracker.INSTANCE.logSignUp("facebook")
                        }
                    }
                }
            }
        }
    }

    /**
     * Implements Function0 so it can be passed straight to lazy() as the initializer.
     */
    class GoogleSignInOptionsProvider : Function0<GoogleSignInOptions> {
        override fun invoke(): GoogleSignInOptions {
            // Builds on the default sign-in and adds email, id and profile, which supply the
            // account fields read in handleSignInResult.
            return GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail()
                .requestId()
                .requestProfile()
                /////生成 GoogleSignInOptions 对象
                .build()
        }
    }

    /**
     * Also a Function0 for lazy(), so each view model gets its own CallbackManager on first use.
     */
    class CallbackManagerProvider : Function0<CallbackManager> {
        override fun invoke(): CallbackManager {
            return CallbackManager.Factory.create()
        }

    }


}
