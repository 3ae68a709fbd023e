/*
 * A bottom-anchored dialog edits a working copy of a CustomHabitBean in one of two views: a form
 * (viewMode 0) or an icon picker (viewMode 1). Switching views dismisses this same instance and
 * shows it again under TAG, so onCreateView inflates whichever binding matches viewMode while the
 * habit and flags survive in fields. Callers set the listeners and then call showWithBean, which
 * stores the bean and the modes. In the form, pickerMode chooses between a list of comma-joined
 * time slots and one hour/minute wheel pair. A bitmask of name, time and week validity enables OK,
 * and OK writes the form into the bean and hands it to onConfirm.
 */
package com.ellerix.parent.dialog

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.ellerix.common.data.bean.CustomHabitBean
import com.ellerix.common.data.bean.HabitLibItem
import com.ellerix.common.utils.CharLengthFilter
import com.ellerix.common.utils.TimeUtils
import com.ellerix.common.utils.ToastUtils
import com.ellerix.common.utils.addFilter
import com.ellerix.parent.adapter.ItemListWrapper
import com.ellerix.parent.adapter.habit.CustomHabitTimeAdapter
import com.ellerix.parent.adapter.habit.PhotoGridAdapter
import com.ellerix.parent.binding.CustomHabitEditBinding
import com.ellerix.parent.binding.HabitIconSelectorBinding
import com.ellerix.parent.viewmodel.habit.HabitViewModel
import com.zhpan.indicator.IndicatorView
import com.zhpan.indicator.option.IndicatorOptions

class CustomHabitEditorDialog : DialogFragment() {

    /**
     * Used as the lazy initializer for timeAdapter, so one adapter is built on first use and then
     * reused each time this instance is shown again.
     */
    private object AdapterFactory : () -> CustomHabitTimeAdapter {
        override fun invoke(): CustomHabitTimeAdapter = CustomHabitTimeAdapter()
    }

    /**
     * Only one of the two bindings is inflated per onCreateView, chosen by viewMode; neither is
     * cleared when the view switches.
     */
    private var editBinding: CustomHabitEditBinding? = null
    private var iconBinding: HabitIconSelectorBinding? = null
    private var habit: CustomHabitBean? = null
    /**
     * The Boolean result decides whether OK dismisses the dialog: true closes it, false keeps it
     * open.
     */
    private var onConfirm: ((CustomHabitEditorDialog, CustomHabitBean) -> Boolean)? = null
    private var onExtraClick: ((CustomHabitEditorDialog) -> Unit)? = null
    /**
     * Holds the raw value passed to setCountValue; the text shown is the clamped one.
     */
    private var count = 0
    private var showDelete = false
    private var showExtraButton = false
    private var viewMode = 0
    /**
     * 0 selects the multi-slot time list; any other value selects the hour and minute wheels.
     */
    private var pickerMode = 0
    /**
     * Bit set of FLAG_NAME, FLAG_TIME and FLAG_WEEK; OK is enabled only when it equals FLAG_ALL.
     */
    private var validMask = 0
    /**
     * Icon chosen in the picker but not yet saved; it reaches habit.url only through the save
     * button.
     */
    private var selectedUrl: String? = null

    private val timeAdapter: CustomHabitTimeAdapter by lazy(AdapterFactory)
    /**
     * Needs a context, so it is resolved the first time the keyboard is hidden, after the fragment
     * is attached.
     */
    private val inputMethodLazy = lazy {
        requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    }

    /**
     * Opens the habit library as a child dialog; a pick overwrites the working habit through copy
     * and then reloads the form from it.
     */
    private fun showLibraryPicker(list: List<HabitLibItem>) {
        CustomHabitDialog()
            .setOnHabitSelectedListener { selected ->
                habit?.let { bean ->
                    bean.copy(selected)
                }
                refreshFields()
            }
            .showHabitLib(childFragmentManager, list)
    }

    private fun updateCountDisplay(value: Int) {
        // Clamps to 0..10, e.g. 12 shows "10" and disables the add button, while 0 disables the
        // minus button.
        val newValue = value.coerceIn(0, 10)
        editBinding?.let { binding ->
            binding.integralText.setText(newValue.toString())
            binding.minusIntegralButton.isEnabled = newValue > 0
            binding.addIntegralButton.isEnabled = newValue < 10
        }
    }

    /**
     * Throws if the edit form has not been inflated yet.
     */
    private fun getEditBinding(): CustomHabitEditBinding = editBinding!!

    private fun getIconBinding(): HabitIconSelectorBinding = iconBinding!!

    /**
     * Used by showWithBean when it receives no bean.
     */
    private fun createDefaultHabit(): CustomHabitBean =
        CustomHabitBean("", null, "", "", "", 0, 0, false)

    private fun getInputMethodManager(): InputMethodManager = inputMethodLazy.value

    /**
     * Joins the adapter's slots with commas, e.g. ["07:00", "19:30"] gives "07:00,19:30"; an empty
     * list gives "".
     */
    private fun joinExecutionTimes(): String {
        val list = timeAdapter.getItemsCopy()
        val builder = StringBuilder()
        list.forEachIndexed { index, time ->
            builder.append(time)
            if (index < list.size - 1) {
                builder.append(',')
            }
        }
        return builder.toString()
    }

    /**
     * Builds "HH:mm" from the wheels' zero-padded items, e.g. "08:30"; a wheel without a current
     * item contributes "00".
     */
    private fun buildTimeString(): String {
        val builder = StringBuilder()
        builder.append(getEditBinding().hourWheel.currentData?.toString() ?: "00")
        builder.append(':')
        builder.append(getEditBinding().minuteWheel.currentData?.toString() ?: "00")
        return builder.toString()
    }

    private fun hideKeyboard() {
        getInputMethodManager().hideSoftInputFromWindow(getEditBinding().edtName.windowToken, 0)
    }

    /**
     * Back returns to the form without saving, and save writes the chosen icon into the habit
     * first. With no url on the habit it goes straight back to the form.
     */
    private fun setupIconPicker() {
        val binding = getIconBinding()
        binding.backText.setOnClickListener { reopenInMode(0) }

        val iconUrl = habit?.url
        if (iconUrl == null) {
            reopenInMode(0)
            return
        }
        selectedUrl = iconUrl

        binding.saveText.setOnClickListener {
            selectedUrl?.let { habit?.url = it }
            reopenInMode(0)
        }

        // Shows the current icon center-cropped, with the photo drawable on load error.
        Glide.with(this)
            .load(iconUrl)
            .apply(RequestOptions()
                .error(com.ellerix.parent.R.drawable.__picker_ic_photo_black_48dp)
                .transform(com.bumptech.glide.load.resource.bitmap.CenterCrop()))
            .into(getIconBinding().selectedIcon)

        setupIconAdapter(iconUrl)
    }

    /**
     * Returns early when the view model has no icons, which leaves the grid empty.
     */
    private fun setupIconAdapter(initialUrl: String) {
        val habitVm = ViewModelProvider(requireActivity()).get(HabitViewModel::class.java)
        val icons = habitVm.habitIcons ?: return

        // Split the icons into pages of at most 30
        val pages = ArrayList<List<String>>()
        var index = 0
        while (index < icons.size) {
            val row = ArrayList<String>()
            var count = 0
            // The post-increment compares before counting up, so each page gets at most 30 urls,
            // e.g. 65 icons make pages of 30, 30 and 5.
            while (count++ < 30 && index < icons.size) {
                row.add(icons[index++].url)
            }
            pages.add(row)
        }

        val adapter = PhotoGridAdapter(requireContext(), pages, initialUrl)
        getIconBinding().vpIconList.offscreenPageLimit = 1
        getIconBinding().vpIconList.setAdapter(adapter)

        // A tap only updates the preview and selectedUrl; the preview's current drawable serves as
        // placeholder so it doesn't go blank while the new image loads.
        adapter.setSelectListener { url, _ ->
            Glide.with(requireContext())
                .load(url)
                .apply(RequestOptions()
                    .error(com.ellerix.parent.R.drawable.__picker_ic_photo_black_48dp)
                    .transform(com.bumptech.glide.load.resource.bitmap.CenterCrop())
                    .placeholder(getIconBinding().selectedIcon.drawable))
                .into(getIconBinding().selectedIcon)
            selectedUrl = url
        }

        val indicator: IndicatorView = getIconBinding().indicator
        val options = IndicatorOptions().apply {
            // One indicator dot per page; the two colors are packed color ints.
            setPageSize(pages.size)
            setCheckedColor(-5723992)
            setNormalColor(-2565928)
        }
        indicator.setIndicatorOptions(options)
        getIconBinding().indicator.setupWithViewPager(getIconBinding().vpIconList)
    }

    /**
     * Each click steps from the count field, not from the text, and setCountValue clamps what is
     * shown.
     */
    private fun setupCounter(initialCount: Int) {
        setCountValue(initialCount)
        val binding = getEditBinding()
        binding.minusIntegralButton.setOnClickListener {
            setCountValue(count - 1)
        }
        binding.addIntegralButton.setOnClickListener {
            setCountValue(count + 1)
        }
    }

    /**
     * Dismisses at once when there is no habit. Otherwise mode 0 shows the slot list and any other
     * value shows the wheels.
     */
    private fun setupEditForm(mode: Int) {
        val current = habit
        if (current == null) {
            dismiss()
            return
        }

        val binding = getEditBinding()
        if (mode == 0) {
            binding.firstGroup.visibility = View.VISIBLE
            binding.secondGroup.visibility = View.GONE
            val existing = current.execution_time
            // The empty check matters because "".split(',') yields [""], which would add one blank
            // slot and mark the time as valid.
            setupTimeAdapter(if (existing.isEmpty()) emptyList() else existing.split(','))
        } else {
            binding.firstGroup.visibility = View.GONE
            binding.secondGroup.visibility = View.VISIBLE
            setupTimeWheels(current.execution_time)
        }

        // showExtraButton drives the delete text, which calls onExtraClick; showDelete drives the
        // library link below.
        if (showExtraButton) {
            binding.deleteHabitText.visibility = View.VISIBLE
            binding.deleteHabitText.setOnClickListener { onExtraClick?.invoke(this) }
        } else {
            binding.deleteHabitText.visibility = View.GONE
        }

        val habitVm = ViewModelProvider(requireActivity()).get(HabitViewModel::class.java)
        if (showDelete) {
            binding.goLibText.visibility = View.VISIBLE
            binding.goLibText.setOnClickListener {
                hideKeyboard()
                // Uses the library already cached in the view model. Otherwise it shows loading
                // and fetches into a one-shot LiveData whose observer removes itself after the
                // first value, so a later post can't reopen the picker; a null result shows a
                // toast.
                val cached = habitVm.habitLibLiveData.value
                if (cached == null) {
                    habitVm.showLoading()
                    val result = MutableLiveData<List<HabitLibItem>?>()
                    result.observe(this, object : Observer<List<HabitLibItem>?> {
                        override fun onChanged(list: List<HabitLibItem>?) {
                            habitVm.hideLoading()
                            if (list == null) {
                                ToastUtils.toast("")
                            } else {
                                showLibraryPicker(list)
                            }
                            result.removeObserver(this)
                        }
                    })
                    habitVm.fetchHabitLib(result)
                } else {
                    showLibraryPicker(cached)
                }
            }
        } else {
            binding.goLibText.visibility = View.GONE
        }

        binding.cancelText.setOnClickListener { dismiss() }
        // The form is written into the same habit object before onConfirm runs, so the bean keeps
        // the edits even when the listener returns false and the dialog stays open.
        binding.okText.setOnClickListener {
            fillBean(current)
            if (onConfirm?.invoke(this, current) == true) {
                dismiss()
            }
        }

        binding.edtName.addFilter(CharLengthFilter(14))
        // Handles only IME_ACTION_DONE (6), clearing focus and hiding the keyboard; other actions
        // fall through to default handling.
        binding.edtName.setOnEditorActionListener { _, actionId, _ ->
            if (actionId != 6) return@setOnEditorActionListener false
            binding.edtName.clearFocus()
            (requireContext().getSystemService(Context.INPUT_METHOD_SERVICE)
                    as InputMethodManager)
                .hideSoftInputFromWindow(binding.edtName.windowToken, 2)
            true
        }
        // Registered before setText below, so loading the initial name already sets or clears
        // FLAG_NAME; a blank or whitespace-only name clears it.
        binding.edtName.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable?) {
                val text = editable?.toString()
                setValidFlag(FLAG_NAME, !text.isNullOrBlank())
            }

            override fun beforeTextChanged(charSequence: CharSequence?, start: Int,
                                           count: Int, after: Int) {
            }

            override fun onTextChanged(charSequence: CharSequence?, start: Int,
                                       before: Int, count: Int) {
            }
        })
        binding.edtName.setText(current.name)
        binding.clockSwitch.isChecked = current.needClock
        binding.weekDaySelector.setData(current.week)
        // The week bit changes only through this listener's reports.
        binding.weekDaySelector.onItemSelectStateChangeListener = { selected ->
            setValidFlag(FLAG_WEEK, selected)
        }

        // An empty url takes the first icon from the view model, or stays empty when there are no
        // icons.
        if (current.url.isEmpty()) {
            val icons = habitVm.habitIcons
            current.url = icons?.getOrNull(0)?.url ?: ""
        }
        Glide.with(this)
            .load(current.url)
            .apply(RequestOptions().error(com.ellerix.parent.R.drawable.__picker_ic_photo_black_48dp))
            .into(binding.iconImage)

        setupCounter(current.every_integral)
        // The form is saved into the habit before switching, because the form is rebuilt from the
        // habit when the picker returns.
        binding.iconImage.setOnClickListener {
            hideKeyboard()
            fillBean(current)
            reopenInMode(1)
        }
    }

    /**
     * In wheel mode a time is always selected, so the time bit is set at once. Items run
     * "00".."23" and "00".."59", so an item's index equals its value, which setTimeWheels relies
     * on.
     */
    private fun setupTimeWheels(timeText: String) {
        setValidFlag(FLAG_TIME, true)
        getEditBinding().hourWheel.setDividerColor(0)
        getEditBinding().minuteWheel.setDividerColor(0)
        getEditBinding().hourWheel.setLineSpacingMultiplier(1.1f)
        getEditBinding().minuteWheel.setLineSpacingMultiplier(1.1f)
        getEditBinding().hourWheel.setTextSize(
            resources.getDimension(com.ellerix.parent.R.dimen.dp_15) / 3.0f)
        getEditBinding().minuteWheel.setTextSize(
            resources.getDimension(com.ellerix.parent.R.dimen.dp_15) / 3.0f)
        getEditBinding().hourWheel.setItemsVisibleCount(3)
        getEditBinding().minuteWheel.setItemsVisibleCount(3)

        val hours = ArrayList<String>()
        for (h in 0..23) {
            hours.add(String.format("%02d", h))
        }
        getEditBinding().hourWheel.setAdapter(ItemListWrapper(hours))

        val minutes = ArrayList<String>()
        for (m in 0..59) {
            minutes.add(String.format("%02d", m))
        }
        getEditBinding().minuteWheel.setAdapter(ItemListWrapper(minutes))

        setTimeFromString(timeText)
    }

    /**
     * In list mode the time is valid only while at least one slot exists; onCountChanged keeps the
     * bit in step as slots are added or removed.
     */
    private fun setupTimeAdapter(times: List<String>) {
        setValidFlag(FLAG_TIME, times.isNotEmpty())
        timeAdapter.replaceItems(times)
        timeAdapter.setCallback(object : CustomHabitTimeAdapter.Callback {
            override fun onAddRequested() {
                hideKeyboard()
                val picker = HabitTimePickerDialog()
                // The add picker starts at the current clock time, and addItem returning false
                // means the slot already exists, which shows a toast.
                val currentTime = TimeUtils.long2Str("HH:mm")
                picker.setCurrentTime(currentTime)
                picker.setOnTimeSelectedListener { time ->
                    val slot = String.format("%02d:%02d", time.first, time.second)
                    if (!timeAdapter.addItem(slot)) {
                        ToastUtils.toast("\u5df2\u5b58\u5728\u76f8\u540c\u65f6\u95f4")
                    }
                }.showPicker(childFragmentManager)
            }

            override fun onEditRequested(item: String, onSave: (String) -> Unit) {
                hideKeyboard()
                val picker = HabitTimePickerDialog()
                val parts = item.split(':')
                // Parses "HH:mm"; a missing or non-numeric part falls back to 12 or 30.
                picker.setTime(parts.getOrNull(0)?.toIntOrNull() ?: 12, parts.getOrNull(1)?.toIntOrNull() ?: 30)
                picker.setOnTimeSelectedListener { time ->
                    onSave(String.format("%02d:%02d", time.first, time.second))
                }
                picker.showPicker(requireActivity().supportFragmentManager)
            }

            override fun onCountChanged(newCount: Int) {
                setValidFlag(FLAG_TIME, newCount > 0)
            }
        })
        getEditBinding().timeSelectorList.setAdapter(timeAdapter)
    }

    /**
     * Reloads every form field from the habit after a library pick; it returns early when there is
     * no habit.
     */
    private fun refreshFields() {
        val current = habit ?: return
        val binding = getEditBinding()
        binding.edtName.setText(current.name)

        if (pickerMode == 0) {
            val slots = current.execution_time.split(',')
            timeAdapter.replaceItems(slots)
        } else {
            setTimeFromString(current.execution_time)
        }

        binding.weekDaySelector.setData(current.week)
        Glide.with(this)
            .load(current.url)
            .apply(RequestOptions().error(com.ellerix.parent.R.drawable.__picker_ic_photo_black_48dp))
            .into(binding.iconImage)
        binding.clockSwitch.isChecked = current.needClock

        setCountValue(current.every_integral)
        binding.integralText.setText(current.every_integral.toString())
    }

    /**
     * Writes the form into the bean; isEnabled is always set to true, and the time string depends
     * on pickerMode.
     */
    private fun fillBean(bean: CustomHabitBean) {
        val binding = getEditBinding()
        bean.name = binding.edtName.text.toString()
        bean.week = binding.weekDaySelector.getSelectString()
        bean.isEnabled = true
        bean.execution_time = if (pickerMode == 0) joinExecutionTimes() else buildTimeString()
        bean.needClock = binding.clockSwitch.isChecked
        // Parses the shown (clamped) text rather than count; only code sets that text, always to a
        // number.
        bean.every_integral = Integer.parseInt(binding.integralText.text.toString())
    }

    /**
     * Selects by index, which equals the value because of how setupTimeWheels fills the wheels.
     */
    private fun setTimeWheels(hour: Int, minute: Int) {
        val binding = getEditBinding()
        binding.hourWheel.setCurrentItem(hour)
        binding.minuteWheel.setCurrentItem(minute)
    }

    /**
     * E.g. "07:45" selects 7 and 45, while "" or "ab" falls back to 8 and 30.
     */
    private fun setTimeFromString(timeText: String) {
        val parts = timeText.split(':')
        setTimeWheels(parts.getOrNull(0)?.toIntOrNull() ?: 8, parts.getOrNull(1)?.toIntOrNull() ?: 30)
    }

    /**
     * Sets or clears one bit, e.g. mask 5 (name and week) plus FLAG_TIME gives 7 and enables OK,
     * and clearing FLAG_NAME from 7 gives 6.
     */
    private fun setValidFlag(flag: Int, enabled: Boolean) {
        setValidMask(if (enabled) validMask or flag else validMask and flag.inv())
    }

    private fun setCountValue(value: Int) {
        count = value
        updateCountDisplay(value)
    }

    // The OK button is enabled only once name, time and week are all valid
    private fun setValidMask(mask: Int) {
        validMask = mask
        // Safe-call because the form may not be inflated, e.g. in icon mode.
        editBinding?.okText?.isEnabled = mask == FLAG_ALL
    }

    /**
     * No-op when already in that mode. The fragment manager is read before dismiss, and the same
     * instance is shown again so onCreateView inflates the view for the new mode.
     */
    private fun reopenInMode(mode: Int) {
        if (viewMode == mode) return
        val fm: FragmentManager = parentFragmentManager
        dismiss()
        viewMode = mode
        show(fm, TAG)
    }

    fun setOnExtraClickListener(
        listener: ((CustomHabitEditorDialog) -> Unit)?
    ): CustomHabitEditorDialog {
        onExtraClick = listener
        return this
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NO_TITLE, com.ellerix.parent.R.style.dialogstyle)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Without a habit there is nothing to edit, so the dialog closes and no view is created.
        if (habit == null) {
            dismiss()
            return null
        }

        val root: View
        if (viewMode == 1) {
            iconBinding = HabitIconSelectorBinding.inflate(inflater, container, false)
            setupIconPicker()
            root = getIconBinding().root
        } else {
            editBinding = CustomHabitEditBinding.inflate(inflater, container, false)
            setupEditForm(pickerMode)
            root = getEditBinding().root
        }
        return root
    }

    /**
     * Width -1 is MATCH_PARENT and height -2 is WRAP_CONTENT, giving a full-width sheet pinned to
     * the bottom.
     */
    override fun onStart() {
        super.onStart()
        isCancelable = true
        dialog?.window?.let { window: Window ->
            window.attributes?.let { params: WindowManager.LayoutParams ->
                params.width = -1
                params.height = -2
                params.gravity = Gravity.BOTTOM
                window.attributes = params
            }
        }
        dialog?.setCanceledOnTouchOutside(true)
    }

    fun setOnConfirmListener(
        listener: ((CustomHabitEditorDialog, CustomHabitBean) -> Boolean)?
    ): CustomHabitEditorDialog {
        onConfirm = listener
        return this
    }

    /**
     * Dismisses any instance already showing under TAG, then always opens in the form view; mode
     * picks the time input and the two flags pick the optional links.
     */
    fun showWithBean(
        fragmentManager: FragmentManager,
        bean: CustomHabitBean?,
        mode: Int = MODE_CREATE,
        showDeleteButton: Boolean = true,
        showExtra: Boolean = false
    ) {
        (fragmentManager.findFragmentByTag(TAG) as? CustomHabitEditorDialog)?.dismiss()
        // Works on bean.new_() rather than the caller's object, or on a blank default bean when
        // none is given.
        habit = bean?.new_() ?: createDefaultHabit()
        viewMode = 0
        pickerMode = mode
        showDelete = showDeleteButton
        showExtraButton = showExtra
        show(fragmentManager, TAG)
    }

    companion object {
        const val TAG = "CustomHabitEditorDialog"
        const val MODE_CREATE = 0
        const val MODE_EDIT = 1
        const val RESULT_SAVE = 1
        const val RESULT_CANCEL = 0

        private const val FLAG_NAME = 1
        private const val FLAG_TIME = 2
        private const val FLAG_WEEK = 4
        /**
         * Equals FLAG_NAME or FLAG_TIME or FLAG_WEEK (1 | 2 | 4).
         */
        private const val FLAG_ALL = 7
    }
}
