/*
 * Shows a paged list of either followed users or fans, picking the API call from an integer "type"
 * argument. setupViews copies that argument into type, and loadPage then fetches pages of 10 from
 * the follow record when type is 0 and from the fans record for any other value. Each row binds
 * its Friend and opens that user's profile on a debounced click.
 */
package app.call.home

import android.view.View
import app.api.ApiClient
import app.bootstrap.AppNavigator
import app.databinding.ItemUserBinding
import app.model.Friend
import com.blankj.utilcode.util.ClickUtils
import com.dorravel.tumi.R
import ui.paging.PagingBindFragment

class FriendsAdapter : PagingBindFragment<Friend, ItemUserBinding>(pageSize = 10) {

    /**
     * Until setupViews runs, this defaults to 0, which selects the follow record.
     */
    private var type = 0

    override suspend fun loadPage(page: Int, pageSize: Int): List<Friend> {
        return if (type == 0) ApiClient.instance.apiService.getFollowRecord(page, pageSize)
        else ApiClient.instance.apiService.getFansRecord(page, pageSize)
    }

    override fun getLayoutId(): Int {
        return R.layout.adapter_friends
    }

    override fun bindItem(holder: BindingViewHolder, item: Friend?, binding: ItemUserBinding) {
        binding?.setUserInfo(item)
        binding?.root?.click {
            AppNavigator.openProfile(item?.userId)
        }
    }

    override fun isItemSame(oldItem: Friend, newItem: Friend): Boolean {
        // Rows are matched by userId alone, so other field changes are left to content comparison.
        return oldItem.userId == newItem.userId
    }

    override fun setupViews() {
        // If the arguments or the key are missing, the value is 0, which selects the follow
        // record.
        type = arguments?.getInt("type", 0) ?: 0;
    }
}

/** Sets a click listener debounced over 1000 ms. */
private inline fun <reified T : View> T.click(crossinline block: (T) -> Unit) {
    try {
        ClickUtils.applySingleDebouncing(this, 1000L) { block(it as T) }
    } catch (e: Throwable) {
        e.printStackTrace()
    }
}
