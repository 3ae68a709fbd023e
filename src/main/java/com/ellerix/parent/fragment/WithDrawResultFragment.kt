/*
 * Shows the outcome of account cancellation. create stores an int code in the arguments, and
 * onActivityCreated reveals the success panel for 200 or the error panel for any other value. The
 * confirm button finishes the host activity.
 */
package com.ellerix.parent.fragment

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import com.ellerix.common.base.BaseFragment
import com.ellerix.parent.R

class WithDrawResultFragment : BaseFragment() {
    override fun onPageInit() {

    }

    override fun onPageDestroy() {

    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_with_draw_result
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        requireView().findViewById<Button>(R.id.btn_confirm)!!.setOnClickListener { onConfirmClick(it) }
        // The button is wired before this check, so without arguments it still works but neither
        // panel becomes visible.
        val args = arguments ?: return
        // getInt yields 0 when the key is absent, and 0 leads to the error panel.
        val code = args.getInt(ARG_CODE_KEY)
        if (code == 200) {
            showSuccessPanel()
        } else {
            showErrorPanel()
        }
    }

    private fun showErrorPanel() {
        requireView().findViewById<LinearLayout>(R.id.ll_error)!!.visibility = View.VISIBLE
    }

    private fun showSuccessPanel() {
        requireView().findViewById<LinearLayout>(R.id.ll_success)!!.visibility = View.VISIBLE
    }

    private fun onConfirmClick(v: View) {
        activity?.finish()
    }

    companion object {
        /**
         * This private key shadows the package-level ARG_CODE_KEY inside this class, so "code" is
         * used both when writing and when reading the argument.
         */
        private const val ARG_CODE_KEY = "code"

        @JvmStatic
        fun create(code: Int): WithDrawResultFragment {
            val fragment = WithDrawResultFragment()
            val bundle = Bundle()
            bundle.putInt(ARG_CODE_KEY, code)
            fragment.arguments = bundle
            return fragment
        }
    }
}
