/*
 * Builds a dismissible dialog showing three fixed rich-text paragraphs whose key phrases are
 * highlighted in one accent color. All setup happens in the constructor: the layout is inflated,
 * attached, sized to full screen width and filled with text, so a caller only needs to construct
 * it and call show().
 */
package com.ellerix.parent.fragment.encourage

import android.app.Dialog
import android.content.Context
import android.text.Html
import android.view.LayoutInflater
import android.view.WindowManager
import com.ellerix.parent.R
import com.ellerix.parent.binding.DialogTaskQuestionBinding

class TaskQuestionDialog(
    context: Context
) : Dialog(context, R.style.dialogstyle) {

    /**
     * Lazy, but first read by setContentView in init, so inflation still happens during
     * construction.
     */
    private val binding by lazy { DialogTaskQuestionBinding.inflate(LayoutInflater.from(context)) }

    init {
        setContentView(binding.root)
        setCancelable(true)
        setCanceledOnTouchOutside(true)
        // Reassigning the attributes pushes the size change to the window; width spans the screen
        // while height follows the content.
        window?.let { window ->
            val attributes = window.attributes
            attributes.width = WindowManager.LayoutParams.MATCH_PARENT
            attributes.height = WindowManager.LayoutParams.WRAP_CONTENT
            window.attributes = attributes
        }

        // fromHtml turns each font color tag into a colored span, so only the tagged phrases
        // render in the accent color.
        binding.tvValue1.text =
            Html.fromHtml("专注力是认知活动的动力功能，认知活动得以顺利开展的推动力正是专注力。专注力有好坏之分，相比注意力来说，更多的是一种<font color='#00DAAF'>社会适应能力。</font>")
        binding.tvValue2.text =
            Html.fromHtml("注意力是先天就有的，而专注力不是天生的，需要<font color='#00DAAF'>后天</font>培养，是一个<font color='#00DAAF'>持续且坚持</font>的状态。")
        binding.tvValue3.text =
            Html.fromHtml("家长要做的是<font color='#00DAAF'>设置合理的任务时间</font>（如可以根据孩子写作业的时间去合理设置）和<font color='#00DAAF'>合适的奖励</font>（建议了解孩子的需求兴趣点，和孩子沟通好奖励获取的规则），您也可以在孩子完成任务时进行<font color='#00DAAF'>适当的表扬</font>更能促进专注力任务达成。")
    }
}
