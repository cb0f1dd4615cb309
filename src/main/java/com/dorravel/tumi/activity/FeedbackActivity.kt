/*
 * Collects a feedback message, an optional contact string and up to six photos, and sends them
 * through FeedbackViewModel. The text fields write into the view model as they change.
 * PhotoAdapter holds the photo grid and keeps the add placeholder as the last item while fewer
 * than six photos are picked. On submit the placeholder is filtered out, the picked photos are
 * sent, and the screen closes when the returned result emits.
 */
package com.dorravel.tumi.activity

import android.annotation.SuppressLint
import android.os.Bundle
import androidx.activity.viewModels
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.dorravel.tumi.R
import app.databinding.ImageItemBinding
import app.databinding.PublishBaseBinding
import app.viewmodel.FeedbackViewModel
import com.dorravel.tumi.widget.KeyboardObservable
import com.blankj.utilcode.util.ClickUtils
import io.common.base.BaseBindingAdaptActivity
import lib.common.base.BaseBindingAdapter
import lib.common.picker.PhotoPicker
import lib.common.ext.ImagePreview
import lib.common.ext.onTextChanged
import lib.common.ext.dp
import lib.common.ext.grid
import lib.common.ext.isNotNullOrEmpty
import lib.common.ext.loadImage
import lib.common.ext.visible
import io.library.picture.models.album.entity.Photo

class FeedbackActivity(

) : BaseBindingAdaptActivity<PublishBaseBinding>(R.layout.activity_feedback) {

    // Placeholder item that opens the photo picker
    private val addPhoto by lazy {
        // The placeholder is recognised everywhere only by the name "add", so any photo carrying
        // that name would be treated as the placeholder and left out of the submission.
        Photo("").apply { name = "add" }
    }

    private val adapter by lazy {
        // The grid starts with only the placeholder, and this same instance is appended again
        // after deletions.
        PhotoAdapter(this, mutableListOf(addPhoto))
    }

    private val viewModel: FeedbackViewModel by viewModels()

    @SuppressLint("SetTextI18n")
    override fun initView(savedInstanceState: Bundle?) {
        lifecycle.addObserver(KeyboardObservable(this, null, null));

        mBinding.photoList.adapter = adapter
        mBinding.contentInput.onTextChanged {
            viewModel.content = it?.toString() ?: ""
            // The counter shows the typed length against 30 without trimming the text; e.g. 12
            // characters shows 12/30, and a null text shows 0/30.
            mBinding.countView.text = "${it?.length ?: 0}/30"
        }
        mBinding.contactInput.onTextChanged {
            viewModel.contact = it?.toString() ?: ""
        }

        mBinding.photoList.grid(4, dp(5), false)

        try {
            // A one-second debounce keeps a double tap from submitting the same feedback twice.
            ClickUtils.applySingleDebouncing(mBinding.submitButton, 1000L) {
                val photos = adapter.data
                // adapter.data still contains the placeholder, so it is dropped before sending;
                // finish() runs on the first value the returned observable emits, whatever that
                // value is.
                viewModel.feedback(photos.filter { it.name != "add" }).observe(this) {
                    finish()
                }
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    inner class PhotoAdapter(val activity: FeedbackActivity, data: MutableList<Photo>) :
        BaseBindingAdapter<Photo, ImageItemBinding>(R.layout.adapter_feedback, data) {

        override fun convert(holder: BaseDataBindingHolder<ImageItemBinding>, item: Photo) {
            // imageView acts as the delete control on a photo, so it is hidden on the placeholder
            // cell.
            holder.dataBinding?.imageView.visible(item.name != "add")
            if (item.name == "add") {
                holder.dataBinding?.deleteImage?.setImageResource(R.drawable.icon_add)
                try {
                    ClickUtils.applySingleDebouncing(holder.itemView, 1000L) {
                        // Each picked photo is inserted at the placeholder's position, which
                        // pushes the placeholder one slot later. Once the list holds more than six
                        // items the placeholder is removed. E.g. five photos plus the placeholder
                        // make six items; one more pick makes seven, so the placeholder goes and
                        // six photos remain.
                        PhotoPicker.openAlbum(activity, false) { photo ->
                            addData(holder.layoutPosition, photo)
                            if (data.size > 6) {
                                remove(item)
                            }
                        }
                    }
                } catch (e: Throwable) {
                    e.printStackTrace()
                }
            } else {
                holder.dataBinding?.deleteImage?.also { iv ->
                    iv.loadImage(item.uri)
                    iv.setOnClickListener { v ->
                        val photos = data.filter { it.name != "add" }
                            .map { it.path }
                        // Because the placeholder is always last, a photo's layoutPosition equals
                        // its index in the filtered path list, so the preview opens on the tapped
                        // photo.
                        ImagePreview.show(
                            activity,
                            photos as ArrayList<String>,
                            holder.layoutPosition,
                            recyclerView
                        )
                    }
                }
                holder.dataBinding?.imageView?.let { iv ->
                    try {
                        ClickUtils.applySingleDebouncing(iv, 1000L) {
                            remove(item)
                            // The placeholder is appended only when it is not already last, which
                            // happens after it was removed at six photos; e.g. deleting one of six
                            // photos leaves five and brings the add cell back.
                            if (data.isEmpty() || data.isNotNullOrEmpty() && data.last().name != "add") {
                                addData(addPhoto)
                            }
                        }
                    } catch (e: Throwable) {
                        e.printStackTrace()
                    }
                }
            }
        }
    }

}
