/*
 * Accepts or refuses a friend request and emits the ship id once the background update block is
 * started. Confirm writes status 1 and refuse writes status 2 to both the friendship and the
 * message.
 */
package app.viewmodel

import androidx.lifecycle.LiveData
import app.tasks.FriendTask
import core.common.viewmodel.BaseViewModel
import core.common.coroutine.CoroutineUtils

class FriendViewModel : BaseViewModel() {
    fun confirmRequest(userId: String?, shipId: String, createTime: Long): LiveData<String> = CoroutineUtils.loadLiveData {
        CoroutineUtils.runInBackground {
            // A null userId skips both updates, but shipId is still emitted.
            if (userId != null) {
                FriendTask.updateFriendShip(userId, shipId, 1)
                FriendTask.updateFriendMessage("1", createTime)
            }
        }
        emit(shipId)
    }

    fun refuseRequest(userId: String?, shipId: String, createTime: Long): LiveData<String> = CoroutineUtils.loadLiveData {
        CoroutineUtils.runInBackground {
            // Unlike confirm, a null userId becomes an empty string and both updates still run.
            FriendTask.updateFriendShip(userId ?: "", shipId, 2)
            FriendTask.updateFriendMessage("2", createTime)
        }
        emit(shipId)
    }
}
