package app.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import app.session.User
import app.session.UserSession
import core.common.viewmodel.BaseViewModel
import kotlinx.coroutines.Dispatchers

/** The launcher's user data: the stored user, read off the main thread (null when none). */
class LauncherViewModel : BaseViewModel() {

    val userData: LiveData<User?> = liveData(Dispatchers.IO) {
        emit(UserSession.getOrLoadUser())
    }
}
