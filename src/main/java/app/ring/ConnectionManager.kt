/*
 * Turns the device's network callbacks into LiveData: init registers a listener that posts into
 * state, and observers read it through getConnectionState.
 */
package app.ring

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.blankj.utilcode.util.NetworkUtils

/** Watches the device's network: DisConnect when it is lost, Connect when it is back. */
object ConnectionManager {

    enum class ConnectionState { Connect, DisConnect }

    /**
     * Holds no value until the first callback; postValue lets callbacks arrive on any thread.
     */
    private val state = MutableLiveData<ConnectionState>()

    fun getConnectionState(): LiveData<ConnectionState> = state

    /**
     * Every call registers one more listener.
     */
    fun init() {
        NetworkUtils.registerNetworkStatusChangedListener(object : NetworkUtils.OnNetworkStatusChangedListener {
            override fun onDisconnected() = state.postValue(ConnectionState.DisConnect)

            override fun onConnected(networkType: NetworkUtils.NetworkType?) = state.postValue(ConnectionState.Connect)
        })
    }
}
