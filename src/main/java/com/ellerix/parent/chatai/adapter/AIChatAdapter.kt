/*
 * Adapts a list of ChatBean records to a RecyclerView chat screen with user messages, AI replies,
 * a looping "more" reply and loading tips, choosing the row kind from each bean's is_ai_reply
 * value. The adapter's own list mData holds the data. Callers change it through the add and remove
 * methods, which send the matching notify calls, and user actions go back through the OnClick
 * listener set with setOnClick. When an AI reply is bound with canPlay 1 or 2, a reveal is started
 * that rewrites the content of the last item in the list, not of the bound position, and refreshes
 * that row on the main thread. The reveal runs either as a coroutine on the given lifecycle scope
 * or as a repeating java.util.Timer.
 */
package com.ellerix.parent.chatai.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.animation.LinearInterpolator
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.recyclerview.widget.RecyclerView
import com.ellerix.common.data.constant.UserManager
import com.ellerix.common.utils.DensityUtils
import com.ellerix.common.utils.GlideUtil
import com.ellerix.common.utils.MyLog
import com.ellerix.parent.R
import com.ellerix.parent.chatai.ChatGPTActivity
import com.ellerix.parent.chatai.bean.ChatBean
import com.luck.picture.lib.thread.PictureThreadUtils
import java.util.Timer
import java.util.TimerTask
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class AIChatAdapter(val context: Context,private val lifecycleOwner: LifecycleCoroutineScope) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * getListData hands out this same list, so changes made through it reach the screen only when
     * the caller notifies the adapter.
     */
    private val mData = mutableListOf<ChatBean>()
    /**
     * Loaded once, on the first tip row that needs it, and then shared by every tip row.
     */
    private val anim by lazy { AnimationUtils.loadAnimation(context, R.anim.load_set) }


    /**
     * Used for view type 1 and also type 2, which inflates item_more, so both layouts must provide
     * these IDs or the fields stay null.
     */
    class ViewHolderIn(itemView: View):RecyclerView.ViewHolder(itemView){
        var image: ImageView? = itemView.findViewById(R.id.im_item_in_image)
        var content: TextView? = itemView.findViewById(R.id.tv_item_in_content)
        var date: TextView? = itemView.findViewById(R.id.tv_item_in_date)
        var copy: ImageButton? = itemView.findViewById(R.id.ib_in_copy_bt)
    }
    class ViewHolderOut(itemView: View):RecyclerView.ViewHolder(itemView){
        var image: ImageView? = itemView.findViewById(R.id.im_item_out_image)
        var content: TextView? = itemView.findViewById(R.id.tv_item_out_content)
        var date: TextView? = itemView.findViewById(R.id.tv_item_out_date)
        var copy: ImageButton? = itemView.findViewById(R.id.ib_out_copy_bt)
        var resent: ImageButton? = itemView.findViewById(R.id.ib_out_resent_bt)
    }


    /**
     * layout is the row's root view, so hiding it hides the whole tip.
     */
    class ViewHolderTip(itemView: View):RecyclerView.ViewHolder(itemView){
        var layout: View? = itemView
        var content: TextView? = itemView.findViewById(R.id.item_tv_tip_content)
        var image: ImageView? = itemView.findViewById(R.id.item_im_load)
    }

    class ViewHolderEmpty(itemView: View):RecyclerView.ViewHolder(itemView){

    }


    private var onClick:OnClick?=null

    /**
     * copy and resent receive the item and its current adapter position; isShow gets false when a
     * reveal starts and true when it finishes.
     */
    interface OnClick{
        fun copy(bean:ChatBean,position: Int)
        fun resent(bean:ChatBean,position: Int)
        fun isShow(boolean:Boolean)
    }

    fun setOnClick(onClick: OnClick){
        this.onClick=onClick
    }

    fun getItemBean(position: Int):ChatBean{
        return mData[position]
    }

    override fun getItemCount(): Int {
        return mData.size
    }

    override fun getItemViewType(position: Int): Int {
        // 0 is a user message, 1 an AI reply, 2 the looping reply, and any other value a loading
        // tip (see onCreateViewHolder).
        return mData[position].is_ai_reply
    }


    @SuppressLint("NotifyDataSetChanged")
    fun setListData(listData: MutableList<ChatBean>){
        mData.clear()
        mData.addAll(listData)
        notifyDataSetChanged()
    }


    fun getListData() : MutableList<ChatBean>{
        return mData
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if(holder is ViewHolderIn){
            // canPlay is set back to 0 before the reveal starts, so the notifyItemChanged calls it
            // makes rebind this row without starting it again.
            if(mData[position].canPlay==1){
                mData[position].canPlay=0
                onClick?.isShow(false)
                typewriterTexts(mData[position].content) {
                    if (it==true){
                        onClick?.isShow(true)
                    }
                }
            }else if(mData[position].canPlay==2){
                // A 100dp minimum width keeps the bubble from shrinking while the trailing
                // characters cycle. For example, with content of 6 characters and 3 trailing, the
                // first 3 characters stay shown and characters 4 to 6 appear one by one, every
                // 200ms.
                mData[position].canPlay=0
                holder.content?.minWidth= DensityUtils.dip2px(context,100f)
                typewriterTextMore(mData[position].content, 3)
            }

            // Reads content as it stands now, and the running reveal changes it on each tick, so
            // every rebind shows the current prefix.
            holder.content?.text = mData[position].content
            holder.date?.text = mData[position].create_datetime+"  以下内容为AI生成"
            holder.copy?.visibility = View.GONE
            if(mData[position].isTip){
                holder.copy?.visibility = View.GONE
            }else{
                holder.copy?.visibility = View.VISIBLE
            }
            // This check runs last, so the copy button's visibility ends up decided by canCopy
            // alone.
            if(mData[position].canCopy){
                holder.copy?.visibility = View.VISIBLE
            }else{
                holder.copy?.visibility = View.GONE
            }
            // The listener reads the holder's current position on click, so it stays correct after
            // inserts or removals.
            holder.copy?.setOnClickListener {
                val pos = holder.adapterPosition
                if (pos != RecyclerView.NO_POSITION) onClick?.copy(mData[pos],pos)
            }
        }else if(holder is ViewHolderOut){
            holder.content?.text = mData[position].content
            holder.date?.text = mData[position].create_datetime
            if(mData[position].sendSuc){
                holder.resent?.visibility = View.GONE
            }else{
                holder.resent?.visibility = View.VISIBLE
            }
            holder.copy?.visibility = View.VISIBLE

            // The avatar is set only when a profile value exists. A blank one gets the default
            // drawable, and a null one leaves whatever the recycled view showed before.
            val profile=UserManager.UserInfo.get()?.profile
            if (profile != null ) {
                if (profile.isNotBlank()) {
                    GlideUtil.displayImage(
                            holder.image,
                            profile,
                            true,
                            DensityUtils.dip2px(context, 10.19f)
                    )
                } else {
                    GlideUtil.displayImage(
                            holder.image,
                            R.drawable.ic_profile_parent,
                            DensityUtils.dip2px(context, 10.19f)
                    )
                }
            }
            holder.copy?.setOnClickListener {
                val pos = holder.adapterPosition
                if (pos != RecyclerView.NO_POSITION) onClick?.copy(mData[pos],pos)
            }
            holder.resent?.setOnClickListener {
                val pos = holder.adapterPosition
                if (pos != RecyclerView.NO_POSITION) onClick?.resent(mData[pos],pos)
            }
        }else if(holder is ViewHolderTip){
            if(!mData[position].isShow){
                holder.layout?.visibility = View.GONE
            }else{
                holder.layout?.visibility = View.VISIBLE
                // While loadSuc is false the row shows "加载中" with the shared animation spinning at
                // a steady rate. Once it is true, the row shows the bean's content and the
                // animation is cancelled.
                if (!mData[position].loadSuc){
                    holder.content?.text = "加载中"
                    anim?.startOffset = 0;
                    holder.image?.visibility = View.VISIBLE
                    anim.interpolator = LinearInterpolator()
                    holder.image?.startAnimation(anim)
                }else{
                    holder.content?.text =  mData[position].content
                    holder.image?.animation?.cancel()
                    holder.image?.visibility = View.GONE
                }
            }
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val holder:RecyclerView.ViewHolder
        when(viewType){
            0 -> {
                holder = ViewHolderOut(LayoutInflater.from(context).inflate(R.layout.item_chat_out, parent, false))
            }
            1->{
                holder = ViewHolderIn(LayoutInflater.from(context).inflate(R.layout.item_chat_in, parent, false))
            }
            2->{
                holder = ViewHolderIn(LayoutInflater.from(context).inflate(R.layout.item_more, parent, false))
            }
            else->{
                holder = ViewHolderTip(LayoutInflater.from(context).inflate(R.layout.item_chat_load, parent, false))
            }
        }
        return holder

    }


    @SuppressLint("NotifyDataSetChanged")
    fun addData(data: ChatBean){
        // contains goes by ChatBean equality, so a bean equal to one already in the list is
        // ignored without notifying.
        if (!mData.contains(data)) {
            mData.add(data)
            notifyDataSetChanged()
        }
    }

    fun addData(position:Int,data: ChatBean){
        if (!mData.contains(data)) {
            mData.add(position,data)
            notifyItemInserted(position)
        }
    }

    /**
     * Sends no notify, so the caller has to refresh the inserted range itself.
     */
    fun addListData(position:Int,listData: MutableList<ChatBean>?){
        if(listData!=null){
            mData.addAll(position,listData)
        }
    }

    fun removeData(position: Int) {
        if (position >= 0 && position < mData.size) {
            mData.removeAt(position)
            notifyItemRemoved(position)
            // Rebinds everything from the removed index on, so positions read during binding match
            // the shifted list.
            notifyItemRangeChanged(position, itemCount)
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    fun addListData(data:ArrayList<ChatBean>?){
        if (data != null) {
            mData.addAll(data)
            notifyDataSetChanged()
        }
    }
    /**
     * Prepends a batch, as when older history is loaded, and notifies only the inserted range, so
     * the rows on screen keep their state.
     */
    fun addListDataFromHead(data:ArrayList<ChatBean>?){
        if (data != null) {
            mData.addAll( 0,data)
            notifyItemRangeInserted(0,data.size)
        }
    }

    fun addListDataFromHead(data:ChatBean){
        mData.add(0,data)
        notifyItemRangeInserted(0,1)
        // Rebinds every row after the new head, since each one moved down by one position.
        notifyItemRangeChanged(1, mData.size - 1);
    }


    /**
     * Clears the last item, then on a Timer thread appends one character per tick and posts a row
     * refresh to the UI thread. When the text runs out it calls action(true) on the timer thread
     * and cancels itself. The timer is registered in ChatGPTActivity.timers.
     */
    private fun typewriterText(text: String, delayMillis: Long = 50, action: (isSuc:Boolean) -> Unit) {
        var index = 0
        mData[itemCount - 1].content = "";
        val timer = Timer()//实例化Timer类
        ChatGPTActivity.timers.add(timer)
        timer.scheduleAtFixedRate(object : TimerTask() {
            override fun run() {
                MyLog.d("position---->${itemCount - 1}")
                var content = mData[itemCount - 1].content
                if (index < text.length) {
                    mData[itemCount - 1].content = content + text[index]
                    index += 1
                    PictureThreadUtils.runOnUiThread {
                        notifyItemChanged(itemCount - 1)
                    }
                } else {
                    action(true)
                    timer.cancel()
                }
            }
        }, delayMillis, delayMillis)
    }

    /**
     * Needs text to be at least endLength long, or substring throws. This class never cancels the
     * timer; it is only added to ChatGPTActivity.mTimers, and it keeps looping the trailing
     * characters until that happens.
     */
    private fun typewriterTextMore(text: String, endLength: Int, delayMillis: Long = 200){
        var index = text.length - endLength
        val startStr = text.substring(0, index)
        mData[itemCount - 1].content = startStr
        val timer = Timer()
        ChatGPTActivity.mTimers.add(timer)
        timer.scheduleAtFixedRate(object : TimerTask() {
            override fun run() {
                // Each tick runs entirely on the UI thread, so index and content change on the
                // same thread that binds rows.
                PictureThreadUtils.runOnUiThread {
                    var content = mData[itemCount - 1].content
                    // 检查是否还有更多字符需要显示
                    if (index < text.length) {
                        mData[itemCount - 1].content = content + text[index]
                        index++
                    } else {
                        // 如果没有更多字符，重置为初始字符串
                        mData[itemCount - 1].content = startStr
                        // Goes back to the first trailing character, so the next tick starts the
                        // cycle again.
                        index = text.length - endLength
                    }
                    notifyItemChanged(itemCount - 1)
                }
            }
        }, delayMillis, delayMillis)
    }

    /**
     * Runs on the lifecycle scope, so the reveal stops when that lifecycle is destroyed. For "Hi!"
     * with the default 50ms delay, the content becomes "H" at 50ms, "Hi" at 100ms and "Hi!" at
     * 150ms, and then action(true) is called. With empty text the loop never runs, so action is
     * never called.
     */
    private fun typewriterTexts(text: String, delayMillis: Long = 50, action: (isSuc:Boolean) -> Unit){
        mData[itemCount - 1].content = "";
        lifecycleOwner.launch {
             for(i in 0 until text.length) {
                 delay(delayMillis)
                 // Sets a prefix of the text instead of appending, so each step writes the whole
                 // expected string. The target is read again on every step, so it is whichever
                 // item is last at that moment.
                 mData[itemCount - 1].content = text.take(i + 1)
                 withContext(Dispatchers.Main){
                     notifyItemChanged(itemCount - 1)
                 }
                 if((i+1)==text.length){
                     action(true)
                 }
             }
        }
    }
}
