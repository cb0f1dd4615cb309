/*
 * Lets the user pick an area from a sectioned list with a letter side bar, and returns the chosen
 * area to the caller. initView asks the view model to load the data once. The view model then
 * publishes two lists: letter names for the side bar, and the merged list of headers and items for
 * the adapter. Touching a letter scrolls to that letter's section. Tapping a non-header row
 * finishes the screen with the item under the key "area".
 */
package com.dorravel.tumi.activity

import android.os.Bundle
import androidx.activity.viewModels
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import app.club.AreaSectionAdapter
import app.databinding.ContactListBinding
import app.model.ListSection as Area
import app.viewmodel.AreaViewModel
import com.dorravel.tumi.R
import io.common.base.BaseBindingAdaptActivity

class AreaActivity : BaseBindingAdaptActivity<ContactListBinding>(R.layout.activity_area) {
    private val viewModel: AreaViewModel by viewModels()

    /**
     * Created on first use, so the intent is read only after the activity exists. The "showTel"
     * extra defaults to true when the extra, the extras or the intent is missing.
     */
    private val adapter by lazy {
        AreaSectionAdapter(
            null,
            intent?.extras?.getBoolean("showTel", true) ?: true
        )
    }

    override fun initView(savedInstanceState: Bundle?) {
        binding().contactList.adapter = adapter
        binding().setViewModel(viewModel)
        binding().sideBar.setOnTouchLetterChangeListener { letter ->
            scrollToLetter(letter)
        }
        adapter.setOnItemClickListener { baseAdapter, _, position ->
            val item = baseAdapter.data[position] as Area
            // Header rows are section titles, so taps on them return nothing and the screen stays
            // open.
            if (item.isHeader) return@setOnItemClickListener
            finishWithResult(bundleOf("area" to item))
        }
        viewModel.getAreaData()
    }

    override fun observeViewModel() {
        viewModel.areaNames.observe(this) {
            showLetters(it)
        }
        viewModel.mergedAreas.observe(this) {
            showAreas(it)
        }
    }

    private fun showAreas(list: List<Area>?) {
        adapter?.setList(list)
    }

    private fun showLetters(list: List<String>?) {
        binding().sideBar?.apply {
            setLetters(list)
        }
    }

    private fun scrollToLetter(letter: String) {
        val position = adapter.findPositionByLetter(letter)
        // A result of -1 means no row matches the letter, so the list stays where it is. An offset
        // of 0 puts the matching row at the top of the visible list.
        if (position != -1) {
            val layoutManager = binding().contactList.layoutManager as LinearLayoutManager
            layoutManager.scrollToPositionWithOffset(position, 0)
        }
    }
}
